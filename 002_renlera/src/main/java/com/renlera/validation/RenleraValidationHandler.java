package com.renlera.validation;

/**
 * The responsability of this component is to handle a {@link RenleraValidationResult}.
 *
 */
public interface RenleraValidationHandler {

	/**
	 * Before each {@link RenleraValidation} is executed, this method will inject the dependencies into the validation.
	 * @param renleraValidation - {@link RenleraValidation}. 
	 */
	void injectDependencies(RenleraValidation renleraValidation);
	/**
	 * After {@link RenleraValidation} execution this method will deal with the result of the validation.
	 * @param result - {@link RenleraValidationResult}.
	 */
	void handle(RenleraValidationResult result);
	
}
