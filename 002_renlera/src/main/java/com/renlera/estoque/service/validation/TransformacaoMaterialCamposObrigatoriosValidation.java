/*
 * Checks a material transformation header: company, date, hour and situation must be set, and it
 * must hold at least one origin and one destination. Field gaps add not-null errors bound to form
 * components, while missing lists add a general X_DEVE_POSSUIR_AO_MENOS_UM_Y message naming the
 * transformation and the missing side.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.TransformacaoMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.collections.CollectionUtils;

public class TransformacaoMaterialCamposObrigatoriosValidation implements RenleraValidation{

	private TransformacaoMaterial transformacao;
	
	public TransformacaoMaterialCamposObrigatoriosValidation(TransformacaoMaterial transformacao){
		this.transformacao = transformacao;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		if(transformacao.getEmpresa() == null){
			result.addFieldNotNullError("EMPRESA", new RenleraComponentId("lkpEmpresa.tfIdentificador"));
		}
		if(transformacao.getDtTransformacaoMaterial() == null){
			result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtTransformacaoMaterial"));
		}
		if(transformacao.getHrTransformacaoMaterial() == null){
			result.addFieldNotNullError("HORA", new RenleraComponentId("dfHrTransformacaoMaterial"));
		}
		if(transformacao.getDmSituacao() == null){
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}
		// CollectionUtils.isEmpty treats a null list and an empty list alike, so either yields the
		// message; with both lists empty, two separate messages are added.
		if(CollectionUtils.isEmpty(transformacao.getOrigens())){
			RenleraValidationMessage message = new RenleraValidationMessage("X_DEVE_POSSUIR_AO_MENOS_UM_Y", new String[]{"TRANSFORMACAO_DE_MATERIAIS", "ORIGEM"});
			result.addError(message);
		}
		if(CollectionUtils.isEmpty(transformacao.getDestinos())){
			RenleraValidationMessage message = new RenleraValidationMessage("X_DEVE_POSSUIR_AO_MENOS_UM_Y", new String[]{"TRANSFORMACAO_DE_MATERIAIS", "DESTINO"});
			result.addError(message);
		}
	}
	
	
	
}
