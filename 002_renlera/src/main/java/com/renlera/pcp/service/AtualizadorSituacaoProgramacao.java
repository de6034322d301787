package com.renlera.pcp.service;

import com.renlera.enums.SituacaoDocumentosRegistrosProducao;
import com.renlera.enums.SituacaoProducao;
import com.renlera.enums.SituacaoProgramacaoDespachos;
import com.renlera.pcp.dao.ProgramacaoDAO;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.ResumoProgramacaoArtefatoQualidade;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AtualizadorSituacaoProgramacao {

	@Resource
	protected ProgramacaoDAO programacaoDAO;

	@Resource
	protected ApontamentoProducaoService apontamentoProducaoService;

	@Resource
	protected DespachoProgramacaoService despachoProgramacaoService;

	/**
	 * Atualiza a situação dos documentos registros de acordo com a movimentação dos artefatos
	 * @param programacao
	 * @return true caso tenha atualizado a situação; false caso contrário
	 */
	public boolean atualizarSituacaoDocumentosRegistros(final Programacao programacao) {
		// Kept before recalculating so the return value can tell whether the situation changed.
		final SituacaoDocumentosRegistrosProducao situacaoOriginal = programacao.getDmSituacaoDocumentosRegistros();

		SituacaoDocumentosRegistrosProducao situacao = getSituacaoConformeArtefatos(programacao);
		programacao.setDmSituacaoDocumentosRegistros(situacao);

		// True on any change, including to or from null; e.g. null -> EM_PRODUCAO and ARQUIVADOS
		// -> null both count.
		return (situacaoOriginal==null && programacao.getDmSituacaoDocumentosRegistros() != null) ||
				(situacaoOriginal!=null && !situacaoOriginal.equals(programacao.getDmSituacaoDocumentosRegistros()));
	}

	/**
	 * The order of the checks decides the result. With no artefacts the situation is ARQUIVADOS,
	 * never AGUARDA_ENTRADA.
	 */
	private SituacaoDocumentosRegistrosProducao getSituacaoConformeArtefatos(final Programacao programacao) {
		final ResumoProgramacaoArtefatoQualidade resumo = programacaoDAO.getResumoArtefatosProducao(programacao);

		// The counts are boxed Integers, so equals is used; == would compare references, not
		// values.
		if (resumo.getQuantidadeArtefatosTotal().equals(0)) {
			return SituacaoDocumentosRegistrosProducao.ARQUIVADOS;
		}
		if (resumo.getQuantidadeArtefatosEntraram().equals(0)) {
			return SituacaoDocumentosRegistrosProducao.AGUARDA_ENTRADA;
		}
		// All artefacts out means archived. This is tested before EM_PRODUCAO, so a finished
		// programming is not reported as in production.
		if (resumo.getQuantidadeArtefatosTotal().equals(resumo.getQuantidadeArtefatosSairam())) {
			return SituacaoDocumentosRegistrosProducao.ARQUIVADOS;
		}
		if (resumo.getQuantidadeArtefatosEntraram() > 0) {
			return SituacaoDocumentosRegistrosProducao.EM_PRODUCAO;
		}

		// Reached only when the entered count is below zero. The caller counts a change to null as
		// an update.
		return null;
	}

	/**
	 * Atualiza a situação da produção da programação de acordo com as operações associadas.
	 * @param programacao
	 */
	public void atualizarSituacaoProducao(final Programacao programacao) {
		// A null programming is ignored, and no situation is set.
		if (programacao==null) {
			return;
		}

		final SituacaoProducao situacaoProducao = getSituacaoConformeOperacoes(programacao);
		programacao.setDmSituacaoProducao(situacaoProducao);
	}
	/**
	 * Retorna a situação da programação de acordo com as seguintes regras:
	 * Aguarda início produção: não possui início de apontamento para qualquer operação programada
	 * Em produção: possui apontamentos sem fim programados
	 * Produção finalizada: todas as operações possuem fim de apontamento programados.
	 * @param programacao
	 * @return
	 */
	private SituacaoProducao getSituacaoConformeOperacoes(final Programacao programacao) {
		// Having no apontamento at all comes first. Open operations are looked at only once some
		// apontamento exists.
		if (!apontamentoProducaoService.programacaoPossuiApontamento(programacao)) {
			return SituacaoProducao.AGUARDA_INICIO_PRODUCAO;
		}

		if (programacaoDAO.possuiOperacoesAbertas(programacao)) {
			return SituacaoProducao.EM_PRODUCAO;
		}

		return SituacaoProducao.PRODUCAO_FINALIZADA;
	}

	/**
	 * Atualiza a situação de despachos da programação de acordo com as seguintes regras:
	 * Finalizado: não necessita despacho e não possui despachos, ou todos os despachos estão finalizados e não necessita novos despachos
	 * Aguarda Saída: nos demais casos
	 * @param programacao
	 * @return true caso tenha sido atualizado a situação; false caso contrário
	 */
	public boolean atualizarSituacaoDespachos(final Programacao programacao) {
		// This never returns null, so the equals call below cannot fail on it.
		final SituacaoProgramacaoDespachos situacao = getSituacaoConformeDespachos(programacao);

		// Compared before the setter so that the old value is still on the programming.
		boolean result = !situacao.equals(programacao.getDmSituacaoDespachos());
		programacao.setDmSituacaoDespachos(situacao);

		return result;
	}

	private SituacaoProgramacaoDespachos getSituacaoConformeDespachos(final Programacao programacao) {
		// A programming that needs no dispatch and has none is finished right away, without
		// looking at dispatch completion.
		if (!programacao.necessitaDespacho() && !despachoProgramacaoService.possuiDespachos(programacao)) {
			return SituacaoProgramacaoDespachos.FINALIZADO;
		}

		if (despachoProgramacaoService.todosDespachosFinalizados(programacao) && !despachoProgramacaoService.necessitaNovosDespachos(programacao)) {
			return SituacaoProgramacaoDespachos.FINALIZADO;
		}

		return SituacaoProgramacaoDespachos.AGUARDA_SAIDA;
	}
}
