/*
 * One validation check that records its outcome into a shared result.
 */
package com.renlera.validation;

public interface RenleraValidation {
	
	void validate(RenleraValidationResult validationResult);

}
