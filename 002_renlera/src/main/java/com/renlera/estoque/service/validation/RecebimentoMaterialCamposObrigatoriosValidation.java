/*
 * Checks the header of a RecebimentoMaterial for five required values: situation, company,
 * supplier, and receipt date and time. Each null value adds a not-null error naming the field and
 * pointing at its screen component. All five are checked on every call. Items and accessories are
 * not checked here.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.RecebimentoMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

/**
 * Classe de validação dos campos obrigatórios da transação Recebimento de Material
 * 
 */
public class RecebimentoMaterialCamposObrigatoriosValidation implements RenleraValidation {

	/**
	 * Must be non-null, since validate calls its getters directly.
	 */
	private RecebimentoMaterial recebimentoMaterial;
	
	public RecebimentoMaterialCamposObrigatoriosValidation(RecebimentoMaterial recebimentoMaterial) {
		this.recebimentoMaterial = recebimentoMaterial;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		 
		if( this.recebimentoMaterial.getDmSituacao() == null ) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}
		 
		if( this.recebimentoMaterial.getEmpresa() == null ) {
			result.addFieldNotNullError("EMPRESA", new RenleraComponentId("lkpEmpresa.tfIdentificador"));
		}
		
		if( this.recebimentoMaterial.getFornecedor() == null ) {
			result.addFieldNotNullError("FORNECEDOR", new RenleraComponentId("lkpFornecedor.tfIdentificador"));
		}
		
		// Date and time are separate fields with separate components, so a receipt with a date but
		// no time still gets the HORA error.
		if( this.recebimentoMaterial.getDtRecebimento() == null ) {
			result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtRecebimento"));
		}
		
		if( this.recebimentoMaterial.getHrRecebimento() == null ) {
			result.addFieldNotNullError("HORA", new RenleraComponentId("dfHrRecebimento"));
		}	
	}

}
