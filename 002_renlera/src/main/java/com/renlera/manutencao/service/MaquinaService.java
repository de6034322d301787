/*
 * Persists machines. save validates the machine, records a situation-history entry when its
 * situation changed, synchronizes its files, uploads pending checkpoint checklists and then stores
 * it through MaquinaDAO, while delete defers to the template. Both are published on Spring
 * Integration channels, and updateVerificacaoSituacoes reloads machines and routes each one back
 * through save.
 */
package com.renlera.manutencao.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.service.ArquivoService;
import com.renlera.manutencao.dao.MaquinaDAO;
import com.renlera.manutencao.domain.HistoricoSituacaoMaquina;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.manutencao.domain.PontoVerificacaoMaquina;
import com.renlera.manutencao.service.validation.MaquinaSaveValidationStack;
import com.renlera.sistema.ApplicationBeans;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.springframework.integration.annotation.Payload;
import org.springframework.integration.annotation.Publisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MaquinaService extends RenleraCRUDServiceTemplate<Maquina> {

	@Resource
	protected MaquinaDAO maquinaDAO;
	
	@Resource
	protected PontoVerificacaoMaquinaService pontoVerificacaoMaquinaService;
	
	@Resource
	protected ArquivoService arquivoService;
	
	@Override
	protected RenleraCRUDDAO<Maquina> getCRUDDAO() {
		return maquinaDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(Maquina maquina) {
		return new MaquinaSaveValidationStack(handler, maquina);
	}

	/**
	 * The returned machine is published to the saveMaquina channel, and validation runs before
	 * anything is changed, so a machine that fails validation is neither altered, stored nor
	 * published.
	 */
	@Transactional
	@Override
	@Publisher(channel="saveMaquina")
	public Maquina save(Maquina maquina) {
		getBeforeSaveValidationStack(maquina).validate();
		
		// A changed situation gets a history entry stamped with the current time and the altering
		// user, and the last-check date becomes today.
		if (maquina.situacaoChanged()) {
			HistoricoSituacaoMaquina historico = new HistoricoSituacaoMaquina();
			historico.setDmSituacao(maquina.getDmSituacao());
			historico.setDtHrHistorico(new LocalDateTime());
			historico.setNmUsuarioResponsavel(maquina.getNmUsuarioAlteracao());
			maquina.addHistorico(historico);
			
			maquina.setDtUltimaVerificacaoSituacao(new LocalDate());
		}
		
		arquivoService.synchronizeArquivos(maquina);
		
		if (maquina.hasPontosVerificacao()) {
			for (PontoVerificacaoMaquina ponto : maquina.getPontosVerificacao()) {
				// Only checklists not yet stored, with no idArquivo, are uploaded, so saving again
				// does not upload them a second time; the print months are refreshed for every
				// point either way.
				if (ponto.getChecklist() != null && ponto.getChecklist().getIdArquivo() == null) {
					arquivoService.upload(ponto.getChecklist());
				}
				ponto.refreshMesesImpressaoChecklist();
			}
		}
		
		maquinaDAO.save(maquina);
		
		return maquina;
	}

	@Override
	@Publisher(channel="deleteMaquina")
	@Transactional
	public void delete(@Payload Maquina t) {
		super.delete(t);
	}
	
	/**
	 * Each machine is reloaded by id and only its situation is copied onto the stored copy. The
	 * save goes through the bean fetched by name rather than through this, because a direct
	 * self-call would bypass Spring's proxy and with it the transactional and publishing advice on
	 * save.
	 */
	@Transactional
	public void updateVerificacaoSituacoes(List<Maquina> maquinas) {
		for (Maquina maquina : maquinas) {
			Maquina stored = maquinaDAO.get(maquina.getIdMaquina());
			stored.setDmSituacao(maquina.getDmSituacao());
			stored.setDtUltimaVerificacaoSituacao(new LocalDate());
			((MaquinaService) ApplicationBeans.getBean("maquinaService")).save(stored);
		}
	}
}
