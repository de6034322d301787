package com.renlera.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * Default validation.
 * The executeSimpleValidation must be implemented. 
 */
public abstract class RenleraSimpleValidation extends RenleraValidationStack {

	private RenleraValidationHandler handler;

	/**
	 * The superclass constructor runs the customizer before this field is set, so getHandler
	 * returns null during customization.
	 */
	public RenleraSimpleValidation(RenleraValidationHandler handler) {
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(this.getSimpleValidation());
		return validations;
	}
	
	/**
	 * The {@link RenleraValidation} that will be executed.
	 * @return {@link RenleraValidation}
	 */
	public RenleraValidation getSimpleValidation(){
		return new RenleraValidation() {			
			@Override
			public void validate(RenleraValidationResult validationResult) {
				executeSimpleValidation(validationResult);
			}
		};
	}
	
	/**
	 * Validation executed by the simple validation. 
	 * @param validationResult
	 */
	public abstract void executeSimpleValidation(RenleraValidationResult validationResult);

}
