/*
 * Verifies that a formula has every required value, then checks its components. Each missing value
 * adds its own not-null error pointing at its screen field. All checks run, so one pass lists
 * every gap. An empty component list adds one error for the table. Otherwise each component is
 * handed to the component required-fields check, which writes into the same result.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.pcp.domain.Formula;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class FormulaCamposObrigatoriosValidation implements RenleraValidation {

	private Formula formula;

	public FormulaCamposObrigatoriosValidation(Formula formula) {
		this.formula = formula;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		// The name is text, so blank strings fail too. Every other field below fails only on null.
		if (StringUtils.isBlank(this.formula.getNmFormula())) {
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmFormula"));
		}

		if (this.formula.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}

		if (this.formula.getProduto() == null) {
			result.addFieldNotNullError("PRODUTO_RESULTANTE",
					new RenleraComponentId("lkpProdutoResultado.tfIdentificador"));
		}

		if (this.formula.getTempoMistura() == null) {
			result.addFieldNotNullError("TEMPO_MISTURA_ABREVIADO",
					new RenleraComponentId("tfTempoMistura"));
		}

		if (this.formula.getQuantidadeA() == null) {
			result.addFieldNotNullError("QUANTIDADE_A",
					new RenleraComponentId("tfQuantidadeResultadoA"));
		}

		if (this.formula.getQuantidadeB() == null) {
			result.addFieldNotNullError("QUANTIDADE_B",
					new RenleraComponentId("tfQuantidadeResultadoB"));
		}

		// Minimum and maximum temperature share the TEMPERATURA_DOS_COMPONENTES key and differ
		// only by component id. If both are missing, the same label is reported twice, each on its
		// own field.
		if (this.formula.getTemperaturaComponentesMinima() == null) {
			result.addFieldNotNullError("TEMPERATURA_DOS_COMPONENTES",
					new RenleraComponentId("tfTemperaturaComponentesMinima"));
		}

		if (this.formula.getTemperaturaComponentesMaxima() == null) {
			result.addFieldNotNullError("TEMPERATURA_DOS_COMPONENTES",
					new RenleraComponentId("tfTemperaturaComponentesMaxima"));
		}

		// Cure time works the same way: process and stock minutes share one key and are told apart
		// only by their component ids.
		if (this.formula.getTempoCuraProcessoMinutos() == null) {
			result.addFieldNotNullError("TEMPO_DE_CURA_EM_MINUTOS",
					new RenleraComponentId("tfTempoCuraProcessoMinutos"));
		}

		if (this.formula.getTempoCuraEstoqueMinutos() == null) {
			result.addFieldNotNullError("TEMPO_DE_CURA_EM_MINUTOS",
					new RenleraComponentId("tfTempoCuraEstoqueMinutos"));
		}

		// Unlike temperature and cure time, each density bound has a distinct key, so the four
		// density errors read differently.
		if (this.formula.getDensidadeRealMinima() == null) {
			result.addFieldNotNullError("DENSIDADE_REAL_MINIMA",
					new RenleraComponentId("tfDensidadeRealMinima"));
		}

		if (this.formula.getDensidadeRealMaxima() == null) {
			result.addFieldNotNullError("DENSIDADE_REAL_MAXIMA",
					new RenleraComponentId("tfDensidadeRealMaxima"));
		}

		if (this.formula.getDensidadeProdutoFinalMinima() == null) {
			result.addFieldNotNullError("DENSIDADE_PRODUTO_FINAL_MINIMA",
					new RenleraComponentId("tfDensidadeProdutoFinalMinima"));
		}

		if (this.formula.getDensidadeProdutoFinalMaxima() == null) {
			result.addFieldNotNullError("DENSIDADE_PRODUTO_FINAL_MAXIMA",
					new RenleraComponentId("tfDensidadeProdutoFinalMaxima"));
		}

		// Catches both a null and an empty list. The error targets the components table and fills
		// the X placeholder with COMPONENTES.
		if (CollectionUtils.isEmpty( this.formula.getComponentes())) {

			RenleraValidationMessage error = new RenleraValidationMessage("FORMULA_DEVE_POSSUIR_X",
					new RenleraComponentId("tableComponentes"), new String[] {"COMPONENTES"});
			result.addError(error);

		} else {
			// This line runs only when components exist, so the component check never receives a
			// null or empty list.
			new FormulaComponenteCamposObrigatoriosValidation(
					this.formula.getComponentes()).validate(result);
		}
	}
}
