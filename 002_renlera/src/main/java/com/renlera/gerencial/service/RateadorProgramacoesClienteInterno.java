/*
 * Spreads the time of internal-client production orders over destination orders as
 * indirect-production items of a management accounting run. ratear queries the rateable
 * internal-client programações and passes each one, with its production sector's configuration, to
 * gerarRateio. gerarRateio fetches the destination programações for that configuration through a
 * per-call cache. It gives each destination a share of the origin's time in proportion to that
 * destination's own production seconds, and records the share as a PRODUCAO_INDIRETA item linked
 * to the origin.
 */
package com.renlera.gerencial.service;

import com.renlera.enums.TipoContabilidadeGerencialItemProdutivo;
import com.renlera.gerencial.dao.GeradorContabilidadeGerencialDAO;
import com.renlera.gerencial.domain.ConfiguracaoGerencialContabilSetorProducao;
import com.renlera.gerencial.domain.ContabilidadeGerencial;
import com.renlera.gerencial.domain.ContabilidadeGerencialItemProdutivo;
import com.renlera.gerencial.domain.RateioProgramacaoClienteInterno;
import com.renlera.gerencial.domain.SetorContabil;
import com.renlera.pcp.domain.Programacao;
import com.renlera.util.Calculadora;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class RateadorProgramacoesClienteInterno {
	/**
	 * Decimal places kept in each share ratio; the time itself is later rounded to whole seconds.
	 */
	private static final int ARREDONDAMENTO_DECIMAL = 9;
	
	@Resource
	protected GeradorContabilidadeGerencialDAO geradorContabilidadeGerencialDAO;

	public void ratear(ContabilidadeGerencial contabilidadeGerencial) {
		Map<Integer, ConfiguracaoGerencialContabilSetorProducao> configuracaoPorIdSetorProducao = contabilidadeGerencial.getParametroGerencialContabil().getConfiguracaoPorIdSetorProducao();
		// Cache of destination lists keyed by sector configuration; it lives only for this call,
		// so origins with the same configuration reuse one query.
		Map<ConfiguracaoGerencialContabilSetorProducao, List<Programacao>> programacoesDestinoPorConfiguracao = new HashMap<ConfiguracaoGerencialContabilSetorProducao, List<Programacao>>();
		
		List<Programacao> programacoes = geradorContabilidadeGerencialDAO.queryProgramacoesDeClientesInternosRateaveis(contabilidadeGerencial);
		for (Programacao programacao : programacoes) {
			ConfiguracaoGerencialContabilSetorProducao configuracaoSetor = configuracaoPorIdSetorProducao.get(programacao.getSetorProducao().getIdSetor());
			gerarRateio(programacao, contabilidadeGerencial, configuracaoSetor, programacoesDestinoPorConfiguracao);			
		}
	}

	private RateioProgramacaoClienteInterno gerarRateio(Programacao programacao, ContabilidadeGerencial contabilidadeGerencial, ConfiguracaoGerencialContabilSetorProducao configuracaoSetor, Map<ConfiguracaoGerencialContabilSetorProducao, List<Programacao>> programacoesDestinoPorConfiguracao) {
		RateioProgramacaoClienteInterno rateio = new RateioProgramacaoClienteInterno(programacao);
		List<Programacao> programacoesDestino = getProgramacoesDestino(contabilidadeGerencial, configuracaoSetor, programacoesDestinoPorConfiguracao);
		Long tempoTotalProgramacoesDestino = getTempoTotal(programacoesDestino);
		
		for (Programacao programacaoDestino : programacoesDestino) {
			ContabilidadeGerencialItemProdutivo item = new ContabilidadeGerencialItemProdutivo(programacaoDestino, TipoContabilidadeGerencialItemProdutivo.PRODUCAO_INDIRETA);
			item.setProgramacaoOrigem(programacao);
			
			SetorContabil setorContabil = contabilidadeGerencial.getParametroGerencialContabil().getSetorContabil(programacaoDestino);
			item.setSetorContabil(setorContabil);

			// Example: destinations with 300 and 700 production seconds give a total of 1000 and
			// ratios 0.3 and 0.7; an origin of 500 seconds then yields items of 150 and 350
			// seconds.
			Double peRateio = Calculadora.dividir(programacaoDestino.getTempoTotalSegundosApontamentosProducao(), tempoTotalProgramacoesDestino, ARREDONDAMENTO_DECIMAL);
			item.setPeRateioOrigem(peRateio);
			// Each share is rounded on its own, so the shares can add up to slightly more or less
			// than the origin's time. With an empty destination list no item is made.
			Long tempoSegundos = Calculadora.multiplicar(peRateio, rateio.getTempoSegundos(), 0).longValue();
			item.setTempoSegundos(tempoSegundos);
			
			contabilidadeGerencial.add(item);
		}
		
		return rateio;
	}

	private List<Programacao> getProgramacoesDestino(ContabilidadeGerencial contabilidadeGerencial, ConfiguracaoGerencialContabilSetorProducao configuracaoSetor, Map<ConfiguracaoGerencialContabilSetorProducao, List<Programacao>> programacoesDestinoPorConfiguracao) {
		List<Programacao> programacoesDestino = programacoesDestinoPorConfiguracao.get(configuracaoSetor);
		if (programacoesDestino == null) {
			// Queried only when the configuration misses the cache; a non-null result, even an
			// empty list, is stored and reused by later origins.
			programacoesDestino = geradorContabilidadeGerencialDAO.queryProgramacoesDestinoRateio(contabilidadeGerencial, configuracaoSetor);
			programacoesDestinoPorConfiguracao.put(configuracaoSetor, programacoesDestino);
		}

		return programacoesDestino;
	}

	private Long getTempoTotal(List<Programacao> programacoesDestino) {
		Long result = 0L;
		
		for (Programacao programacao : programacoesDestino) {
			result += programacao.getTempoTotalSegundosApontamentosProducao();
		}
		
		return result;
	}
}
