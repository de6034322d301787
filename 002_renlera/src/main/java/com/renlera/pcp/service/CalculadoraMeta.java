package com.renlera.pcp.service;

import com.renlera.pcp.domain.MetaOperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.Programacao;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class CalculadoraMeta {
	@Resource
	protected MetaOperacaoProducaoService metaOperacaoProducaoService;

	/**
	 * Calcula o tempo previsto das operacoes programadas a partir da meta adequada
	 * @param programacao
	 */
	public void calcularTempoPrevisto(final Programacao programacao) {

		// A programming without operations is left unchanged.
		if (!programacao.hasOperacoes()) {
			return;
        }

		for (final OperacaoProgramacao operacaoProgramacao : programacao.getOperacoes()) {

			calcularTempoPrevisto(operacaoProgramacao);
		}
	}

	/**
	 * Calcula o tempo previsto de uma operacao da programacao a partir da meta adequada
	 * @param operacaoProgramacao
	 */
	public void calcularTempoPrevisto(final OperacaoProgramacao operacaoProgramacao) {
		MetaOperacaoProducao meta = metaOperacaoProducaoService.getMeta(operacaoProgramacao);

		// Caso a meta seja null, usa a meta padrao
		if (meta==null) {
			// The default meta is expected to exist. The next line dereferences it with no null
			// check.
			meta = metaOperacaoProducaoService.getMetaPadrao(operacaoProgramacao);
		}

		operacaoProgramacao.setIdMeta(meta.getIdMetaOperacaoProducao());

		operacaoProgramacao.setTempoFixoMeta(meta.getTempoFixo());

		operacaoProgramacao.setValorMeta(meta.getMeta());
		operacaoProgramacao.setDmTipoMeta(meta.getDmTipoMeta());
		operacaoProgramacao.setDescricaoMeta(meta.getResposta());

		// Must follow the meta fields copied above, since the forecast time is derived from them.
		operacaoProgramacao.calcularTempoPrevistoSegundos();

		// Refreshed last so that the description reflects the new meta and time.
		operacaoProgramacao.refreshDescricaoMeta();
	}
}
