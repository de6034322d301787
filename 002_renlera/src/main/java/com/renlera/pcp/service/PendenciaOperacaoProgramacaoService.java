/*
 * CRUD service for pending items of scheduled operations, built on the generic template. Before
 * saving, it resolves the OperacaoProgramacao from the pending item's programacao and production
 * operation through ProgramacaoService, then hands over to the template's save with its own
 * validation stack. It also lists the open pending items of an operation.
 */
package com.renlera.pcp.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.pcp.dao.PendenciaOperacaoProgramacaoDAO;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.PendenciaOperacaoProgramacao;
import com.renlera.pcp.service.validation.PendenciaOperacaoProgramacaoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PendenciaOperacaoProgramacaoService extends RenleraCRUDServiceTemplate<PendenciaOperacaoProgramacao> {
	 
	@Resource
	protected PendenciaOperacaoProgramacaoDAO pendenciaOperacaoProgramacaoDAO;
	
	@Resource
	protected ProgramacaoService programacaoService;
	
	@Override
	protected RenleraCRUDDAO<PendenciaOperacaoProgramacao> getCRUDDAO() {
		return pendenciaOperacaoProgramacaoDAO;
	}
	
	@Override
	@Transactional
	public PendenciaOperacaoProgramacao save(PendenciaOperacaoProgramacao pendencia) {
		// Any OperacaoProgramacao already set on the pending item is replaced by the looked-up
		// one, and it is set before super.save runs.
		OperacaoProgramacao operacaoProgramacao = programacaoService.getOperacaoProgramacao(pendencia.getProgramacao(), pendencia.getOperacaoProducao());
		pendencia.setOperacaoProgramacao(operacaoProgramacao);
		return super.save(pendencia);
	}
	
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(PendenciaOperacaoProgramacao pendencia) {
		// The template obtains the before-save validations here; the stack gets the pending item
		// and the inherited handler.
		return new PendenciaOperacaoProgramacaoSaveValidationStack(pendencia, handler);
	}

	/**
	 * Queries by example for items of this operation whose situation is ABERTO.
	 */
	public List<PendenciaOperacaoProgramacao> getPendenciasEmAberto(OperacaoProgramacao operacaoProgramacao) {
		PendenciaOperacaoProgramacao example = new PendenciaOperacaoProgramacao();
		example.setOperacaoProgramacao(operacaoProgramacao);
		example.setDmSituacao(AbertoEncerrado.ABERTO);
		return pendenciaOperacaoProgramacaoDAO.queryByExample(example);
	}
	
}
