/*
 * Provides the CRUD service for activities by plugging the activity DAO and a save validation
 * stack into the shared CRUD template. It also exposes five fixed activities, each stored under a
 * reserved negative id. Each one is fetched from the DAO the first time it is requested and then
 * kept in a field of this bean for later calls.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.dao.AtividadeDAO;
import com.renlera.apontamento.domain.Atividade;
import com.renlera.apontamento.service.validation.AtividadeSaveValidationStack;
import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AtividadeService extends RenleraCRUDServiceTemplate<Atividade> {

	/**
	 * These fields are lazy caches for the fixed activities. While a field is still null, every
	 * call to its getter queries the DAO again.
	 */
	private Atividade atividadeProducao;
	private Atividade atividadeTreinamento;
	private Atividade atividadeAvaliacaoTreinamento;
	private Atividade atividadeLogistica;
	private Atividade atividadePED;

	@Resource
	protected AtividadeDAO atividadeDAO;
	
	@Override
	protected RenleraCRUDDAO<Atividade> getCRUDDAO() {
		return atividadeDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(Atividade atividade) {
		return new AtividadeSaveValidationStack(handler, atividade);
	}

	public Atividade getAtividadeProducao() {
		if (atividadeProducao==null) {
			// The fixed ids run from -1 to -5, one per getter, so each getter returns the record
			// stored under its reserved id.
			atividadeProducao = atividadeDAO.get(Integer.valueOf(-1)); //Id fixo
		}
		return atividadeProducao;
	}
	
	public Atividade getAtividadeTreinamento() {
		if (atividadeTreinamento==null) {
			atividadeTreinamento = atividadeDAO.get(Integer.valueOf(-2)); //Id fixo
		}
		return atividadeTreinamento;
	}
	
	public Atividade getAtividadeAvaliacaoTreinamento() {
		if (atividadeAvaliacaoTreinamento==null) {
			atividadeAvaliacaoTreinamento = atividadeDAO.get(Integer.valueOf(-3)); //Id fixo
		}
		return atividadeAvaliacaoTreinamento;
	}
	
	/**
	 * This getter is backed by the atividadeLogistica field and loads id -4.
	 */
	public Atividade getAtividadeDespacho() {
		if (atividadeLogistica==null) {
			atividadeLogistica = atividadeDAO.get(Integer.valueOf(-4)); //Id fixo
		}
		return atividadeLogistica;
	}
	
	public Atividade getAtividadePED() {
		if (atividadePED==null) {
			atividadePED = atividadeDAO.get(Integer.valueOf(-5)); //Id fixo
		}
		return atividadePED;
	}
}
