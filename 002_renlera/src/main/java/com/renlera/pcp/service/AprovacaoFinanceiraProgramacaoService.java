/*
 * Handles the financial approval of a production schedule. saveAprovacao sets the approval flag
 * from whether an approval date-time is present, validates, and saves through ProgramacaoService.
 * deleteAprovacao clears the approver, date-time and notes, resets the flag and saves. The list
 * queries delegate to the approval DAO.
 */
package com.renlera.pcp.service;

import com.renlera.enums.SimNao;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.dao.AprovacaoProgramacaoDAO;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.service.validation.AprovacaoFinanceiraProgramacaoSaveValidationStack;
import com.renlera.validation.RenleraValidationServerHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AprovacaoFinanceiraProgramacaoService {
	
	@Resource
	protected ProgramacaoService programacaoService;
	
	@Resource
	protected RenleraValidationServerHandler validationHandler;
	
	@Resource
	protected AprovacaoProgramacaoDAO aprovacaoProgramacaoDAO;
	
	public Programacao saveAprovacao(Programacao programacao){
		
		// The flag is derived before validation, so the validation stack checks a flag that
		// matches the date. A null date always gives NAO.
		programacao.setDmAprovacaoFinanceira(programacao.getDtHrAprovacaoFinanceira() == null ? SimNao.NAO : SimNao.SIM);
		
		new AprovacaoFinanceiraProgramacaoSaveValidationStack(programacao, validationHandler)
			.validate();
		
		programacaoService.save(programacao);
		
		return programacao;
		
	}

	/**
	 * No validation runs here. The cleared schedule is saved directly and the same instance is
	 * returned.
	 */
	public Programacao deleteAprovacao(Programacao programacao) {
		
		programacao.setResponsavelAprovacaoFinanceira(null);
		programacao.setDtHrAprovacaoFinanceira(null);
		programacao.setDmAprovacaoFinanceira(SimNao.NAO);
		programacao.setObservacoesAprovacaoFinanceira(null);
		
		programacaoService.save(programacao);
		
		return programacao;
	}
	
	public Programacao getProgramacao(Integer idProgramacao) {
		return programacaoService.get( idProgramacao );
	}
	
	public List<Programacao> getProgramacoesAprovadas(Programacao example){
		return aprovacaoProgramacaoDAO.queryProgramacoesAprovadasFinanceiramente(example);
	}

	public List<Programacao> getProgramacoesNaoAprovadas(Empresa empresa) {
		return aprovacaoProgramacaoDAO.queryProgramacoesNaoAprovadasFinanceiramente(empresa);
	}
}
