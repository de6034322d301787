/*
 * Required-field rules for a ManifestacaoCliente. Five base fields are always checked, and three
 * further groups apply only once a stage is filled in: analysis, when an analysis owner is set;
 * treatment, when a treatment date exists; and return to the client, when a return date exists.
 * Every group adds to the same result without stopping, so one call can report errors from all of
 * them.
 */
package com.renlera.comercial.service.validation;

import com.renlera.comercial.domain.ManifestacaoCliente;
import com.renlera.components.RenleraComponentId;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoManifestacaoCliente;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class ManifestacaoClienteCamposObrigatoriosValidation implements RenleraValidation {

	private ManifestacaoCliente manifestacao;

	public ManifestacaoClienteCamposObrigatoriosValidation(ManifestacaoCliente manifestacao) {
		this.manifestacao = manifestacao;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		
		// These five checks are independent and apply to every manifestation, whatever stage it
		// has reached.
		if (manifestacao.getCliente() == null) {
			result.addFieldNotNullError("CLIENTE", new RenleraComponentId("lkpCliente.tfIdentificador"));
		}
		if (manifestacao.getDtManifestacao() == null) {
			result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtManifestacao"));
		}
		if (manifestacao.getResponsavelRecebimento() == null) {
			result.addFieldNotNullError("RESPONSAVEL_RECEBIMENTO", new RenleraComponentId("lkpResponsavelRecebimento.tfIdentificador"));
		}
		if (manifestacao.getDmTipo() == null) {
			result.addFieldNotNullError("TIPO", new RenleraComponentId("cobDmTipo"));
		}
		if (StringUtils.isBlank(manifestacao.getDescricao())) {
			result.addFieldNotNullError("DESCRICAO", new RenleraComponentId("tfDescricao"));
		}
		validarManifestacaoComAnalise(result);
		validarManifestacaoComTratativa(result);
		validarManifestacaoComRetornoCliente(result);
	}

	/**
	 * Triggered only by the analysis owner being set; a manifestation without one skips every
	 * analysis rule.
	 */
	private void validarManifestacaoComAnalise(RenleraValidationResult result) {
		if (manifestacao.getResponsavelAnalise() == null) {
			return;
		}
		
		if (manifestacao.getDtAnalise() == null) {
			result.addFieldNotNullError("DATA_ANALISE", new RenleraComponentId("dfDtAnalise"));
		}
		
		// The else-if means a missing treatment decision reports only REALIZAR_TRATATIVA, never
		// the treatment owner as well.
		if (manifestacao.getDmRealizarTratativa() == null) {
			result.addFieldNotNullError("REALIZAR_TRATATIVA", new RenleraComponentId("cobDmRealizarTratativa"));
		} else if (SimNao.SIM == manifestacao.getDmRealizarTratativa() && manifestacao.getResponsavelTratativa() == null) {
			result.addFieldNotNullError("RESPONSAVEL_TRATATIVA", new RenleraComponentId("lkpResponsavelTratativa.tfIdentificador"));
		}
		
		if (manifestacao.getResponsavelRetorno() == null) {
			result.addFieldNotNullError("RESPONSAVEL_RETORNO_PARA_CLIENTE", new RenleraComponentId("lkpResponsavelRetorno.tfIdentificador"));
		}
	}
	
	/**
	 * Triggered by a treatment date alone, so a date entered without an analysis owner still
	 * reports RESPONSAVEL_ANALISE.
	 */
	private void validarManifestacaoComTratativa(RenleraValidationResult result) {
		if (manifestacao.getDtTratativa() == null) {
			return;
		}
		
		//responsavel análise é necessário ter sido preenchido
		if (manifestacao.getResponsavelAnalise() == null) {
			result.addFieldNotNullError("RESPONSAVEL_ANALISE", new RenleraComponentId("lkpResponsavelAnalise.tfIdentificador"));
		}
		
		// Blank text, for example "  ", counts as missing.
		if (StringUtils.isBlank(manifestacao.getDescricaoTratativa())) {
			result.addFieldNotNullError("DESCRICAO_TRATATIVA", new RenleraComponentId("tfDescricaoTratativa"));
		}
	}

	/**
	 * Triggered by a return date; runs even when no treatment or analysis data exists.
	 */
	private void validarManifestacaoComRetornoCliente(RenleraValidationResult result) {
		if (manifestacao.getDtRetornoCliente() == null) {
			return;
		}
		
		//data da tratativa necessária caso seja necesário realizar realizar tratativa
		if (SimNao.SIM == manifestacao.getDmRealizarTratativa() && manifestacao.getDtTratativa() == null) {
			result.addFieldNotNullError("DATA_TRATATIVA", new RenleraComponentId("dfDtTratativa"));
		}
		
		//necessário informar se precisa devolver, caso seja diferente de elogio
		if (TipoManifestacaoCliente.ELOGIO != manifestacao.getDmTipo()) {
			
			if (manifestacao.getDmMercadoriaDevolvida() == null) {
				result.addFieldNotNullError("MERCADORIA_DEVOLVIDA", new RenleraComponentId("cobDmMercadoriaDevolvida"));
			}
			
			if (manifestacao.getDmManifestacaoProcede() == null) {
				result.addFieldNotNullError("MANIFESTACAO_PROCEDE", new RenleraComponentId("cobDmManifestacaoProcede"));
			}
		}
		
	}

}
