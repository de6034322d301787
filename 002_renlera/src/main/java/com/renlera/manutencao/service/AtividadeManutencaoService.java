/*
 * Wraps the generic AtividadeService for maintenance activities. Save pairs the bean with a
 * required-fields validation and hands both to the generic save. Delete delegates directly. The
 * lookups, including the maintenance operations an activity may select, come from
 * AtividadeManutencaoDAO.
 */
package com.renlera.manutencao.service;

import com.renlera.apontamento.service.AtividadeService;
import com.renlera.manutencao.dao.AtividadeManutencaoDAO;
import com.renlera.manutencao.domain.AtividadeManutencao;
import com.renlera.manutencao.domain.OperacaoManutencao;
import com.renlera.manutencao.service.validation.AtividadeManutencaoCamposObrigatoriosValidation;
import com.renlera.validation.RenleraValidation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AtividadeManutencaoService {

	@Resource
	protected AtividadeService atividadeService;
	@Resource
	protected AtividadeManutencaoDAO atividadeManutencaoDAO;

	@Transactional
	public AtividadeManutencao save(AtividadeManutencao bean) {
		// A new list is built on each call, so the validation is bound only to this bean. The
		// generic service receives it as the set of validations to apply.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new AtividadeManutencaoCamposObrigatoriosValidation(bean));

		// The cast assumes the generic save returns the maintenance subtype it was given.
		return (AtividadeManutencao) this.atividadeService.save(bean, validations);
	}

	@Transactional
	public void delete(AtividadeManutencao bean) {
		this.atividadeService.delete(bean);
	}

	public List<OperacaoManutencao> getOperacoesManutencaoSelecionaveis(AtividadeManutencao atividade) {
		return this.atividadeManutencaoDAO.queryOperacoesManutencaoSelecionaveis(atividade);
	}

	public List<AtividadeManutencao> getByExample(AtividadeManutencao example) {
		return this.atividadeManutencaoDAO.queryByExample(example);
	}

	public AtividadeManutencao get(Integer idAtividade) {
		return this.atividadeManutencaoDAO.get(idAtividade);
	}
}
