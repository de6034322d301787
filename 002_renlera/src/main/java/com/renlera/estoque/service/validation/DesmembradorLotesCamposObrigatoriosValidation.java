/*
 * Checks the required fields of a lot split (DesmembradorLotes): date, time, company, product,
 * origin lot, exit and entry operations and locations, and both quantities. Each failing field
 * adds its own not-null error tied to a screen component, and no check stops the others. When the
 * product requires a lot description, DescricaoLoteValidation also runs on the origin and
 * destination filters.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.DesmembradorLotes;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class DesmembradorLotesCamposObrigatoriosValidation implements RenleraValidation {

	private DesmembradorLotes desmembradorLotes;

	public DesmembradorLotesCamposObrigatoriosValidation(DesmembradorLotes desmembradorLotes) {
		this.desmembradorLotes = desmembradorLotes;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (desmembradorLotes.getDtDesmembramento() == null) {
			result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtDesmembramento"));
		}

		if (desmembradorLotes.getHrDesmembramento() == null) {
			result.addFieldNotNullError("HORA", new RenleraComponentId("dfHrDesmembramento"));
		}

		if (desmembradorLotes.getEmpresa() == null) {
			result.addFieldNotNullError("EMPRESA", new RenleraComponentId("lkpEmpresa.tfIdentificador"));
		}

		if (desmembradorLotes.getProduto() == null) {
			result.addFieldNotNullError("PRODUTO", new RenleraComponentId("lkpProduto.tfIdentificador"));
		}

		// The origin lot counts as missing when it is null or has no id, so a lot object that was
		// never saved is rejected.
		if (desmembradorLotes.getLoteOrigem() == null || desmembradorLotes.getLoteOrigem().getIdLote() == null) {
			result.addFieldNotNullError("LOTE_ORIGEM", new RenleraComponentId("loteSelectionOrigem.tfLote"));
		}

		if (desmembradorLotes.getOperacaoEstoqueSaida() == null) {
			result.addFieldNotNullError("OPERACAO_ESTOQUE_SAIDA", new RenleraComponentId("lkpOperacaoEstoqueSaida.tfIdentificador"));
		}

		if (desmembradorLotes.getLocalizacaoEstoqueSaida() == null) {
			// The exit and entry locations report the same key, LOCALIZACAO_ESTOQUE, and differ
			// only by component id, which tells the two fields apart.
			result.addFieldNotNullError("LOCALIZACAO_ESTOQUE", new RenleraComponentId("lkpLocalizacaoEstoqueSaida.tfIdentificador"));
		}

		if (desmembradorLotes.getOperacaoEstoqueEntrada() == null) {
			result.addFieldNotNullError("OPERACAO_ESTOQUE_ENTRADA", new RenleraComponentId("lkpOperacaoEstoqueEntrada.tfIdentificador"));
		}

		if (desmembradorLotes.getLocalizacaoEstoqueEntrada() == null) {
			result.addFieldNotNullError("LOCALIZACAO_ESTOQUE", new RenleraComponentId("lkpLocalizacaoEstoqueEntrada.tfIdentificador"));
		}

		// The non-null guard means a missing product yields only its own error above, instead of
		// failing here.
		if (desmembradorLotes.getProduto() != null && desmembradorLotes.getProduto().isDescricaoLoteObrigatoria()) {
			new DescricaoLoteValidation(new RenleraComponentId("loteSelectionOrigem"), desmembradorLotes.getLoteFilterOrigem()).validate(result);
			new DescricaoLoteValidation(new RenleraComponentId("loteSelectionDestino"), desmembradorLotes.getLoteFilterDestino()).validate(result);
		}

		// The quantities must be positive, not just present: 0 or a negative value gives the same
		// not-null error as null.
		if (desmembradorLotes.getQuantidadeA() == null || desmembradorLotes.getQuantidadeA() <= 0) {
			result.addFieldNotNullError("QUANTIDADE_A", new RenleraComponentId("tfQuantidadeA"));
		}

		if (desmembradorLotes.getQuantidadeB() == null || desmembradorLotes.getQuantidadeB() <= 0) {
			result.addFieldNotNullError("QUANTIDADE_B", new RenleraComponentId("tfQuantidadeB"));
		}

	}

}
