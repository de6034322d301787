/*
 * Handles the technical approval of a production schedule. saveAprovacao sets the flag to SIM only
 * when an approval date-time exists, validates, and saves through ProgramacaoService.
 * deleteAprovacao resets the approval fields and also the client-requested delivery date and
 * planned production end, then saves.
 */
package com.renlera.pcp.service;

import com.renlera.enums.SimNao;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.dao.AprovacaoProgramacaoDAO;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.service.validation.AprovacaoTecnicaProgramacaoSaveValidationStack;
import com.renlera.validation.RenleraValidationServerHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AprovacaoTecnicaProgramacaoService {
	
	@Resource
	protected ProgramacaoService programacaoService;
	
	@Resource
	protected RenleraValidationServerHandler validationHandler;
	
	@Resource
	protected AprovacaoProgramacaoDAO aprovacaoProgramacaoDAO;

	public Programacao saveAprovacao(Programacao programacao){
		
		// The flag is derived ahead of validation, so a missing date always yields NAO when the
		// checks run.
		programacao.setDmAprovacaoTecnica(programacao.getDtHrAprovacaoTecnica() == null ? SimNao.NAO : SimNao.SIM);
		
		new AprovacaoTecnicaProgramacaoSaveValidationStack(programacao, validationHandler)
			.validate();
		
		programacaoService.save(programacao);
		
		return programacao;
	}

	/**
	 * Skips validation. Besides the approval fields, it nulls the requested delivery date and the
	 * planned production end date.
	 */
	public Programacao deleteAprovacao(Programacao programacao) {
		
		programacao.setResponsavelAprovacaoTecnica(null);
		programacao.setDtHrAprovacaoTecnica(null);
		programacao.setDmAprovacaoTecnica(SimNao.NAO);
		programacao.setObservacoesAprovacaoTecnica(null);
		programacao.setDtEntregaSolicitadaCliente(null);
		programacao.setDtPrevistaTerminoProducao(null);
		
		programacaoService.save(programacao);
		
		return programacao;
	}
	
	public List<Programacao> getProgramacoesAprovadas(Programacao example){
		return aprovacaoProgramacaoDAO.queryProgramacoesAprovadasTecnicamente(example);
	}

	public List<Programacao> getProgramacoesNaoAprovadas(Empresa empresa) {
		return aprovacaoProgramacaoDAO.queryProgramacoesNaoAprovadasTecnicamente(empresa);
	}

}
