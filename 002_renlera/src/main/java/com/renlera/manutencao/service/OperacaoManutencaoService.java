/*
 * Thin service for maintenance operations: writes go through the shared OperacaoService, and reads
 * go through the maintenance-specific DAO.
 */
package com.renlera.manutencao.service;

import com.renlera.apontamento.service.OperacaoService;
import com.renlera.manutencao.dao.OperacaoManutencaoDAO;
import com.renlera.manutencao.domain.OperacaoManutencao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OperacaoManutencaoService {

	@Resource
	protected OperacaoService operacaoService;
	
	@Resource
	protected OperacaoManutencaoDAO operacaoManutencaoDAO;
	
	/**
	 * The cast assumes OperacaoService.save hands back the same maintenance subtype it was given.
	 */
	@Transactional
	public OperacaoManutencao save(OperacaoManutencao bean) {
		return (OperacaoManutencao) operacaoService.save(bean);
	}

	@Transactional
	public void delete(OperacaoManutencao bean) {
		operacaoService.delete(bean);
	}

	public List<OperacaoManutencao> getByExample(OperacaoManutencao example) {
		return operacaoManutencaoDAO.queryByExample(example);
	}

	public OperacaoManutencao get(Integer idOperacao) {
		return operacaoManutencaoDAO.get(idOperacao);
	}

	/**
	 * Which operations count as active is decided entirely by the DAO query.
	 */
	public List<OperacaoManutencao> getOperacoesAtivas() {
		return operacaoManutencaoDAO.queryOperacoesAtivas();
	}

}
