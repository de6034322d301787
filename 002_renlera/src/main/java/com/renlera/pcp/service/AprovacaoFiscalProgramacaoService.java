/*
 * Handles the fiscal approval of a production schedule. The save path derives the SIM/NAO flag
 * from the approval date-time, runs the fiscal validation stack, then persists through
 * ProgramacaoService. The delete path nulls the approval fields and saves again. Listings come
 * from the approval DAO.
 */
package com.renlera.pcp.service;

import com.renlera.enums.SimNao;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.dao.AprovacaoProgramacaoDAO;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.service.validation.AprovacaoFiscalProgramacaoSaveValidationStack;
import com.renlera.validation.RenleraValidationServerHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AprovacaoFiscalProgramacaoService {
	
	@Resource
	protected ProgramacaoService programacaoService;
	
	@Resource
	protected RenleraValidationServerHandler validationHandler;
	
	@Resource
	protected AprovacaoProgramacaoDAO aprovacaoProgramacaoDAO;
	
	public Programacao saveAprovacao(Programacao programacao){
		
		// Setting the flag first keeps it consistent with the date field before the validation
		// stack inspects the schedule.
		programacao.setDmAprovacaoFiscal(programacao.getDtHrAprovacaoFiscal() == null ? SimNao.NAO : SimNao.SIM);
		
		new AprovacaoFiscalProgramacaoSaveValidationStack(programacao, validationHandler)
			.validate();
		
		programacaoService.save(programacao);
		
		return programacao;
		
	}

	/**
	 * Skips validation. Approver, date-time and notes are nulled and the flag is reset to NAO
	 * before saving.
	 */
	public Programacao deleteAprovacao(Programacao programacao) {
		
		programacao.setResponsavelAprovacaoFiscal(null);
		programacao.setDtHrAprovacaoFiscal(null);
		programacao.setDmAprovacaoFiscal(SimNao.NAO);
		programacao.setObservacoesAprovacaoFiscal(null);
		
		programacaoService.save(programacao);
		
		return programacao;
	}
	
	public List<Programacao> getProgramacoesAprovadas(Programacao example){
		return aprovacaoProgramacaoDAO.queryProgramacoesAprovadasFiscalmente(example);
	}

	public List<Programacao> getProgramacoesNaoAprovadas(Empresa empresa) {
		return aprovacaoProgramacaoDAO.queryProgramacoesNaoAprovadasFiscalmente(empresa);
	}
}
