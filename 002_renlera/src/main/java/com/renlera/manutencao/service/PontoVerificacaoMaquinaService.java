/*
 * Read-only lookups of machine checkpoints, each delegating to PontoVerificacaoMaquinaDAO.
 */
package com.renlera.manutencao.service;

import com.renlera.enums.Periodicidade;
import com.renlera.enums.TipoResponsabilidadeManutencao;
import com.renlera.manutencao.dao.PontoVerificacaoMaquinaDAO;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.manutencao.domain.PontoVerificacaoMaquina;
import com.renlera.manutencao.domain.PontoVerificacaoMaquinaFilter;
import com.renlera.parametros.service.ParametroManutencaoService;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PontoVerificacaoMaquinaService {
	
	@Resource
	protected ParametroManutencaoService parametroManutencaoService;
	
	@Resource
	protected PontoVerificacaoMaquinaDAO pontoVerificacaoMaquinaDAO; 
	
	/**
	 * Returns whatever the DAO loads for the given ids, in the DAO's order.
	 */
	public List<PontoVerificacaoMaquina> loadPontos(List<Integer> ids) {
		return pontoVerificacaoMaquinaDAO.loadPontos(ids);
	}
	
	/**
	 * Filtered results are sorted by PontoVerificacaoMaquina's natural order before they are
	 * returned, which sorts the DAO's list in place.
	 */
	public List<PontoVerificacaoMaquina> getPontos(PontoVerificacaoMaquinaFilter filter) {
		List<PontoVerificacaoMaquina> result = pontoVerificacaoMaquinaDAO.queryPontos(filter);
		Collections.sort(result);
		return result;
	}
	
	/**
	 * Unlike the filter variant, this overload returns the DAO's list unsorted.
	 */
	public List<PontoVerificacaoMaquina> getPontos(List<Maquina> maquinas, TipoResponsabilidadeManutencao dmResponsabilidade, Set<Periodicidade> periodicidades) {
		return pontoVerificacaoMaquinaDAO.queryPontos(maquinas, dmResponsabilidade, periodicidades);
	}
	
}
