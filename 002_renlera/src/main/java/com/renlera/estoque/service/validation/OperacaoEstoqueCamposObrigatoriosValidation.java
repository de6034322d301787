/*
 * Checks an OperacaoEstoque for required values and adds one not-null error to the shared result
 * for each missing one, paired with the id of the screen component to highlight. The code and name
 * count as missing when blank, so a code of only spaces fails, while every other field fails only
 * when null. The checks are independent and none returns early, so one call can add up to nine
 * errors.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.OperacaoEstoque;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

/**
 * Validador dos campos obrigatórios da entidade OperacaoEstoque
 * 
 */
public class OperacaoEstoqueCamposObrigatoriosValidation implements RenleraValidation {

	/**
	 * Set once by the constructor and must be non-null, since validate calls its getters with no
	 * null check.
	 */
	private OperacaoEstoque operacaoEstoque;
	
	public OperacaoEstoqueCamposObrigatoriosValidation(OperacaoEstoque operacaoEstoque) {
		this.operacaoEstoque = operacaoEstoque;
	}
	
	public void validate(RenleraValidationResult result) {
		 // StringUtils.isBlank is true for null, empty and whitespace-only text, so "", null and "
		 // " all add the CODIGO error.
		 if(StringUtils.isBlank(this.operacaoEstoque.getCdOperacaoEstoque())) {
		 	result.addFieldNotNullError("CODIGO", new RenleraComponentId("tfCdOperacaoEstoque"));
		 }
		 
		 if(StringUtils.isBlank(this.operacaoEstoque.getNmOperacaoEstoque())) {
			 result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmOperacaoEstoque"));
		 }
		 
		 if(this.operacaoEstoque.getEmpresa() == null) {
 		 	result.addFieldNotNullError("EMPRESA", new RenleraComponentId("lkpEmpresa.tfIdentificador"));
		 }
		 
		 if(this.operacaoEstoque.getDmTipoOperacaoEstoque() == null) {
			result.addFieldNotNullError("TIPO", new RenleraComponentId("cobDmTipoOperacaoEstoque"));
		 }
		 
		 if(this.operacaoEstoque.getDmOperacaoRegularizacao() == null) {
			result.addFieldNotNullError("OPERACAO_REGULARIZACAO", new RenleraComponentId("cobDmOperacaoRegularizacao"));
		 }
		 
		 if(this.operacaoEstoque.getDmOperacaoConsumo() == null) {
			result.addFieldNotNullError("OPERACAO_CONSUMO", new RenleraComponentId("cobDmOperacaoConsumo"));
		 }
		 
		 if(this.operacaoEstoque.getDmOperacaoProducao() == null) {
			result.addFieldNotNullError("OPERACAO_PRODUCAO", new RenleraComponentId("cobDmOperacaoProducao"));
		 }
		 
		 if(this.operacaoEstoque.getDmOperacaoFaturamento() == null) {
			result.addFieldNotNullError("OPERACAO_FATURAMENTO", new RenleraComponentId("cobDmOperacaoFaturamento"));
		 }
		 
		 if(this.operacaoEstoque.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		 }
		 
	}

}
