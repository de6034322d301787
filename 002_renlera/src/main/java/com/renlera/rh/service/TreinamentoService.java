/*
 * CRUD service for trainings with three extra operations: listing active trainings that are not in
 * a given list, renaming the training tied to a quality artifact, and gathering every training
 * related to a company or to a list of operations. All reads go through the training DAO, and the
 * rename is saved through this service.
 */
package com.renlera.rh.service;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.domain.Empresa;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.rh.dao.TreinamentoDAO;
import com.renlera.rh.domain.Treinamento;
import com.renlera.rh.service.validation.TreinamentoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class TreinamentoService extends
		RenleraCRUDServiceTemplate<Treinamento> {

	@Resource
	protected TreinamentoDAO treinamentoDAO;

	@Override
	protected RenleraCRUDDAO<Treinamento> getCRUDDAO() {
		return this.treinamentoDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(
			Treinamento treinamento) {
		return new TreinamentoSaveValidationStack(handler, treinamento);
	}

	public List<Treinamento> getTreinamentosAtivosNaoInclusos(
			List<Treinamento> treinamentosInclusos) {
		// Only ids are passed to the DAO. A null or empty input gives an empty id set rather than
		// null.
		Set<Integer> idsInclusos = new HashSet<Integer>();
		if (CollectionUtils.isNotEmpty(treinamentosInclusos)) {
			for (Treinamento treinamento : treinamentosInclusos) {
				idsInclusos.add(treinamento.getIdTreinamento());
			}
		}
		return this.treinamentoDAO
				.queryTreinamentosAtivosNaoInclusos(idsInclusos);
	}

	public void updateTreinamento(ArtefatoQualidade artefato) {
		Treinamento treinamento = this.treinamentoDAO.getTreinamentoFromArtefato(artefato);
		// An artifact with no training is ignored without error.
		if (treinamento == null) {
			return;
		}
		// The new name is the artifact's formatted string in upper case, which follows the default
		// locale. It is then saved through this service's own save.
		treinamento.setNmTreinamento(artefato.getFormattedString().toUpperCase());
		this.save(treinamento);
	}
	
	public Set<Treinamento> getTreinamentosRelacionados(Empresa empresa, List<Operacao>operacoes){
		// Union of four queries: by company, by operation, by the operations' production sectors,
		// and by those sectors' areas. A training found by several queries appears once, according
		// to its equals and hashCode.
		Set<Treinamento> result = new HashSet<Treinamento>();
		result.addAll(this.treinamentoDAO.queryTreinamentosRelacionados(empresa));
		result.addAll(this.treinamentoDAO.queryTreinamentosRelacionadosOperacoes(operacoes));
		result.addAll(this.treinamentoDAO.queryTreinamentosRelacionadosSetoresOperacoesProducao(operacoes));
		result.addAll(this.treinamentoDAO.queryTreinamentosRelacionadosAreasSetoresOperacoesProducao(operacoes));
		return result;
	}
}
