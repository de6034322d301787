/*
 * Builds performance statistics for the programmed operations that match a filter. Each view from
 * the DAO gets its goal, its performance from production records and its elapsed time in hours.
 * Views that have a performance feed running sums. The simple means, the time-weighted means and
 * their standard deviations are then derived from those sums.
 */
package com.renlera.pcp.service;

import com.renlera.pcp.dao.ConsultaEstatisticaMetaOperacaoProgramacaoDAO;
import com.renlera.pcp.domain.ConsultaEstatisticaMetaOperacaoProgramacaoFilter;
import com.renlera.pcp.domain.ConsultaEstatisticaMetaOperacaoProgramacaoResult;
import com.renlera.pcp.domain.ConsultaEstatisticaMetaOperacaoProgramacaoView;
import com.renlera.pcp.domain.MetaOperacaoProducao;
import com.renlera.util.Calculadora;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ConsultaEstatisticaMetaOperacaoProgramacaoService {

	@Resource
	protected ConsultaEstatisticaMetaOperacaoProgramacaoDAO consultaEstatisticaMetaOperacaoProgramacaoDAO;

	@Resource
	protected MetaOperacaoProducaoService metaOperacaoProducaoService;

	@Resource
	protected ApontamentoProducaoService apontamentoProducaoService;

	public ConsultaEstatisticaMetaOperacaoProgramacaoResult getEstatisticas(
			ConsultaEstatisticaMetaOperacaoProgramacaoFilter filter) {

		final List<ConsultaEstatisticaMetaOperacaoProgramacaoView> views = consultaEstatisticaMetaOperacaoProgramacaoDAO.queryEstatisticas(filter);

		// Running sums are rounded to 2 decimals at each addition, while each product is taken at
		// 10 decimals before it is added.
		Double somaDesempenhosXTempo = 0d;
		Double somaTempos = 0d;
		Double somaDesempenhos = 0d;
		Double somaRealizado = 0d;
		Double somaRealizadoXTempo = 0d;
		int quantidadeDesempenhos = 0;

		for (ConsultaEstatisticaMetaOperacaoProgramacaoView view : views) {
			view.refreshDescricaoMeta();

			final MetaOperacaoProducao meta = metaOperacaoProducaoService.get(view.getIdMeta());
			view.setMeta(meta);

			Double desempenho = apontamentoProducaoService.getDesempenho(view.getIdOperacaoProgramacao());
			view.setDesempenho(desempenho);

			final Long tempoTotalSegundos = apontamentoProducaoService.getTempoTotalDecorrido(view.getIdOperacaoProgramacao());
			view.setTempoHoras(Calculadora.dividir(tempoTotalSegundos, 3600, 2));

			// A view without a performance stays in the returned list but is left out of every sum
			// and of the count.
			if (desempenho==null) {continue;}
			quantidadeDesempenhos++;
			somaDesempenhos = Calculadora.somar(somaDesempenhos, desempenho, 2);
			somaDesempenhosXTempo = Calculadora.somar(somaDesempenhosXTempo,
					Calculadora.multiplicar(desempenho, view.getTempoHoras(), 10), 2);
			somaTempos = Calculadora.somar(somaTempos, view.getTempoHoras(), 2);

			// Realizado
			desempenho = Calculadora.dividir(desempenho, 100.0, 10);
			final Double realizado = Calculadora.multiplicar(
					view.getValorMeta(),
					desempenho,
					2);
			view.setRealizado(realizado);
			somaRealizado = Calculadora.somar(somaRealizado, view.getRealizado(), 2);
			somaRealizadoXTempo = Calculadora.somar(somaRealizadoXTempo,
					Calculadora.multiplicar(realizado, view.getTempoHoras(), 10), 2);

		}

		final ConsultaEstatisticaMetaOperacaoProgramacaoResult result = new ConsultaEstatisticaMetaOperacaoProgramacaoResult();
		result.setViews(views);

		result.setTempoTotal(somaTempos);

		if (views.size()>0) {
			// Média
			final Double media = Calculadora.dividir(somaDesempenhos, Math.max(quantidadeDesempenhos, 1), 2);
			result.setMedia(media);
			final Double realizadoMedio = Calculadora.dividir(somaRealizado, Math.max(quantidadeDesempenhos, 1), 2);
			result.setRealizadoMedio(realizadoMedio);

			// Desvio padrao media
			final Double desvioPadraoMedia = getDesvioPadrao(views, media);
			result.setDesvioPadraoMedia(desvioPadraoMedia);

			// Média ponderada
			final Double mediaPonderada = Calculadora.dividir(somaDesempenhosXTempo, somaTempos, 2);
			result.setMediaPonderada(mediaPonderada);
			final Double realizadoMedioPonderado = Calculadora.dividir(somaRealizadoXTempo, somaTempos, 2);
			result.setRealizadoMedioPonderado(realizadoMedioPonderado);

			// The same deviation routine is reused, so this measures spread around the weighted
			// mean instead of the simple one.
			final Double desvioPadraoMediaPonderada = getDesvioPadrao(views, mediaPonderada);
			result.setDesvioPadraoMediaPonderada(desvioPadraoMediaPonderada);

		}

		return result;
	}

	/**
	 * Sample standard deviation: the squared differences from the given mean are summed, divided
	 * by the number of views minus one, and square-rooted. For example, 80 and 100 around 90 give
	 * (100 + 100) / 1 = 200, whose root is about 14.14. Zero or one view gives 0.
	 */
	private Double getDesvioPadrao(List<ConsultaEstatisticaMetaOperacaoProgramacaoView> views, Double media) {
		if (views.size()<=1) {
			return 0d;
		}

		Double result = 0d;
		for (ConsultaEstatisticaMetaOperacaoProgramacaoView view : views) {

			Double x = Math.pow(
					Calculadora.subtrair(view.getDesempenho(), media, 10), 2d);
			result = Calculadora.somar(result, x, 10);

		}

		result = Calculadora.dividir(result, views.size()-1, 10);

		result = Math.sqrt(result);

		return result;
	}

}
