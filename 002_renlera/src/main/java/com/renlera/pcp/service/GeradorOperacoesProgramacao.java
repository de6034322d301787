/*
 * Builds the starting data for scheduling a production sector. It first makes one quantity entry
 * for each work unit the sector's operations use, then one OperacaoProgramacao for each active
 * sector operation, with principal and secondary quantities read from those entries.
 * gerarOperacoes takes the entry list, as returned by the first method or after it has been
 * edited, as its lookup table.
 */
package com.renlera.pcp.service;

import com.renlera.enums.SimNao;
import com.renlera.pcp.dao.SetorProducaoDAO;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.OperacaoSetorProducao;
import com.renlera.pcp.domain.SetorProducao;
import com.renlera.pcp.domain.UnidadeTrabalhoOperacao;
import com.renlera.pcp.domain.UnidadeTrabalhoOperacaoQuantidade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class GeradorOperacoesProgramacao {
	@Resource
	protected SetorProducaoDAO setorProducaoDAO;
	
	public List<UnidadeTrabalhoOperacaoQuantidade> getQuantidadesPorUnidadeTrabalhoOperacao(SetorProducao setorProducao) {
		// ##############################################
		// ADICIONAR ENTRADAS COM AS UNIDADES DISPONIVEIS
		// ##############################################
		Set<UnidadeTrabalhoOperacao> unidades = setorProducaoDAO.queryUnidadesTrabalhoOperacao(setorProducao);
		// The DAO returns a Set, so each unit appears only once. Sorting by the entries' natural
		// order gives the list a predictable order.
		List<UnidadeTrabalhoOperacaoQuantidade> result = new ArrayList<>();
		for (UnidadeTrabalhoOperacao unidadeTrabalhoOperacao : unidades) {
			result.add(new UnidadeTrabalhoOperacaoQuantidade(unidadeTrabalhoOperacao));
		}
		Collections.sort(result);
		return result;
	}
	
	public List<OperacaoProgramacao> gerarOperacoes(SetorProducao setorProducao, List<UnidadeTrabalhoOperacaoQuantidade> quantidadesPorUnidade) {
		List<OperacaoProgramacao> result = new ArrayList<>();
		// ##############################################
		// ADICIONAR OPERACOES DO SETOR
		// ##############################################
		List<OperacaoSetorProducao> operacoesSetor = setorProducaoDAO.queryOperacoesAtivas(setorProducao);
		for (OperacaoSetorProducao operacaoSetorProducao : operacoesSetor) {
			OperacaoProgramacao operacaoProgramacao = new OperacaoProgramacao();
			OperacaoProducao operacao = operacaoSetorProducao.getOperacao();
			operacaoProgramacao.setOperacaoProducao(operacao);
			// Every generated operation starts blocked on both the principal and secondary flags
			// and is marked as removable.
			operacaoProgramacao.setDmBloqueadaPrincipal(SimNao.SIM);
			operacaoProgramacao.setDmBloqueadaSecundaria(SimNao.SIM);
			operacaoProgramacao.setExcluivel(true);
			// quantidades
			Double quantidadePrincipal = getQuantidadeFromUnidade(operacao.getUnidadeTrabalhoPrincipal(), quantidadesPorUnidade);
			operacaoProgramacao.setQuantidadePrincipal(quantidadePrincipal);
			Double quantidadeSecundaria = getQuantidadeFromUnidade(operacao.getUnidadeTrabalhoSecundaria(), quantidadesPorUnidade);
			operacaoProgramacao.setQuantidadeSecundaria(quantidadeSecundaria);
			result.add(operacaoProgramacao);
		}
		return result;
	}
	
	/**
	 * Linear scan using equals, where the first entry for the unit wins. Returns null when the
	 * operation has no such unit or no entry matches. For example, principal unit U1 with an entry
	 * U1→10.0 gives 10.0, while an operation with no secondary unit gets null for that quantity.
	 */
	private Double getQuantidadeFromUnidade(UnidadeTrabalhoOperacao unidadeTrabalho, List<UnidadeTrabalhoOperacaoQuantidade> quantidadesPorUnidade) {
		if (unidadeTrabalho == null) {
			return null;
		}
		for (UnidadeTrabalhoOperacaoQuantidade unidadeTrabalhoOperacaoQuantidade : quantidadesPorUnidade) {
			if (unidadeTrabalhoOperacaoQuantidade.getUnidadeTrabalhoOperacao().equals(unidadeTrabalho)) {
				return unidadeTrabalhoOperacaoQuantidade.getQuantidade();
			}
		}
		return null;
	}
	
}
