package com.renlera.validation;

/**
 * Fake {@link RenleraValidationHandler}.
 * It is used when no validation execution is needed.
 * 
 * @see RenleraValidationStack.
 *
 */
public class RenleraValidationFakeHandler implements RenleraValidationHandler{

	/**
	 * No injection, and results are ignored, so errors never raise an exception.
	 */
	@Override
	public void injectDependencies(RenleraValidation renleraValidation) {}

	@Override
	public void handle(RenleraValidationResult result) {}
	
}
