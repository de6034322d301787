package com.renlera.validation;

import com.renlera.i18n.DefaultMessages;

import org.junit.Assert;

/**
 * Test helpers. Each runs the validation on a fresh result and requires exactly one message, whose
 * text matches the required-field message for the label.
 */
public class CamposObrigatoriosTestCase {

	/**
	 * Avalia se uma {@link RenleraValidation} resultou em um error referente a obrigtoriedade de um campo.
	 * @param validation - {@link RenleraValidation}.
	 * @param label - descrição do label do campo. Esse label será usado para mostrar ao usuário em qual campo ele deve preencher.
	 */
	protected void test_Field_Not_Null_Error(RenleraValidation validation, String label) {
		// A null componentId means the component id is not checked.
		this.test_Field_Not_Null_Error(validation, label, null);
	}
	
	/**
	 * Avalia se uma {@link RenleraValidation} resultou em um error referente a obrigtoriedade de um campo.
	 * @param validation - {@link RenleraValidation}.
	 * @param label - descrição do label do campo. Esse label será usado para mostrar ao usuário em qual campo ele deve preencher.
	 * @param componentId - id do componente referente ao campo.
	 */
	protected void test_Field_Not_Null_Error(RenleraValidation validation, String label, String componentId) {
		RenleraValidationResult result = new RenleraValidationResult();
		validation.validate(result);
		
		Assert.assertTrue(result.hasErrors());
		// The ints widen to the double overload; delta 0 means an exact count of one.
		Assert.assertEquals(1, result.getErrors().size(), 0);
		
		RenleraValidationMessage message = (RenleraValidationMessage) result.getErrors().get(0);
		// Both sides are resolved through DefaultMessages with the same label, so the comparison
		// is on the final text, not on the key.
		Assert.assertEquals(DefaultMessages.get("CAMPO_X_OBRIGATORIO", new String[]{label}), message.toString());
		if(componentId != null){
			Assert.assertEquals(componentId, message.getComponentId().toString());
		}
	}
	
	/**
	 * Avalia se uma {@link RenleraValidation} resultou em um warning referente a obrigtoriedade de um campo.
	 * @param validation - {@link RenleraValidation}.
	 * @param label - descrição do label do campo. Esse label será usado para mostrar ao usuário em qual campo ele deve preencher.
	 * @param componentId - id do componente referente ao campo.
	 */
	protected void test_Field_Not_Null_Warning(RenleraValidation validation, String label, String componentId){
		RenleraValidationResult result = new RenleraValidationResult();
		validation.validate(result);
		
		// Only warnings are checked; errors in the same result are not asserted on.
		Assert.assertTrue(result.hasWarnings());
		Assert.assertEquals(1, result.getWarnings().size(), 0);
		
		RenleraValidationMessage message = (RenleraValidationMessage) result.getWarnings().get(0);
		Assert.assertEquals(DefaultMessages.get("X_NAO_FOI_INFORMADO", new String[]{label}), message.toString());
		if(componentId != null){
			Assert.assertEquals(componentId, message.getComponentId().toString());
		}
	}
	
}
