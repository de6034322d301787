/*
 * Handles production operations. Saving goes through the generic operation service with an extra
 * required-fields validation, then saves the default goal and every listed goal. Read methods
 * delegate to the DAO. Performance recalculation and its count are handed to the calculator for a
 * date range and are skipped for operations without an id.
 */
package com.renlera.pcp.service;

import com.renlera.apontamento.service.OperacaoService;
import com.renlera.apontamento.service.validation.OperacaoProducaoCamposObrigatoriosValidation;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.dao.OperacaoProducaoDAO;
import com.renlera.pcp.domain.MetaOperacaoProducao;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.validation.RenleraValidation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OperacaoProducaoService {

	@Resource
	protected OperacaoService operacaoService;
	
	@Resource
	protected OperacaoProducaoDAO operacaoProducaoDAO;
	
	@Resource
	protected MetaOperacaoProducaoService metaOperacaoProducaoService;
	
	@Resource
	protected CalculadoraDesempenhoApontamentoProducao calculadoraDesempenhoApontamentoProducao;
	
	@Transactional
	public OperacaoProducao save(OperacaoProducao operacao) {
		// These validations are passed to operacaoService.save, which receives them together with
		// the operation.
		List<RenleraValidation> aditionalValidations = new ArrayList<RenleraValidation>();
		aditionalValidations.add(new OperacaoProducaoCamposObrigatoriosValidation(operacao));
		operacaoService.save(operacao, aditionalValidations);
		// The default goal is saved even when the goal list is null.
		metaOperacaoProducaoService.save(operacao.getMetaPadrao());
		
		if (operacao.getMetas() != null) {
			for (MetaOperacaoProducao meta : operacao.getMetas()) {
				metaOperacaoProducaoService.save(meta);
			}
			
			// The dmIsAssignable flag is cleared on every goal from getTodasMetas, only after all
			// listed goals have been saved and only when getMetas is non-null.
			for (MetaOperacaoProducao meta : operacao.getTodasMetas()) {
				meta.setDmIsAssignable(null);
			}
		}
		
		return operacao;
	}

	@Transactional
	public void recalcularDesempenhos(OperacaoProducao operacaoProducao, LocalDate dtInicial, LocalDate dtFinal) {
		// An operation without an id has nothing to recalculate, so the method returns quietly.
		if (operacaoProducao.getIdOperacao() == null) return;
		calculadoraDesempenhoApontamentoProducao.recalcular(operacaoProducao.getIdOperacao(), dtInicial, dtFinal);		
	}

	@Transactional
	public void delete(OperacaoProducao bean) {
		// Deletion is handed entirely to the generic operation service.
		operacaoService.delete(bean);
	}

	public List<OperacaoProducao> getByExample(OperacaoProducao example) {
		List<OperacaoProducao> result = operacaoProducaoDAO.queryByExample(example);
		return result;
	}

	public OperacaoProducao get(Integer idOperacao) {
		OperacaoProducao operacao = operacaoProducaoDAO.get(idOperacao);
		return operacao;
	}
	
	public List<OperacaoProducao> getOperacoesAtivas() {
		return operacaoProducaoDAO.queryOperacoesAtivas();
	}
	
	public List<OperacaoProducao> getOperacoesAtivasComProducaoPendente(Empresa empresa, Programacao programacao) {
		return operacaoProducaoDAO.queryOperacoesAtivasComProducaoPendente(empresa, programacao);
	}

	public boolean possuiVinculoComProgramacao(OperacaoProducao operacaoProducao) {
		return operacaoProducaoDAO.possuiVinculoComProgramacao(operacaoProducao);
	}

	public OperacaoProducao getByCdOperacao(String cdOperacao) {
		return operacaoProducaoDAO.getByCdOperacao(cdOperacao);
	}

	public Integer getQuantidadeOperacoesProgramacoesRecalcular(OperacaoProducao operacaoProducao, LocalDate dtInicial, LocalDate dtFinal) {
		// Returns 0 for an operation without an id, matching the skip in recalcularDesempenhos.
		if (operacaoProducao.getIdOperacao() == null) {
			return 0;
		}
		// The count is the number of ids the calculator reports for this operation over the same
		// date range.
		return calculadoraDesempenhoApontamentoProducao.getIdsOperacoesProgramacoes(operacaoProducao.getIdOperacao(), dtInicial, dtFinal).size();
	}
	
}
