/*
 * Appends extra validations to a stack while the stack is built.
 */
package com.renlera.validation;

public interface RenleraValidationStackCustomizer<T extends RenleraValidationStack> {

	public void addValidations(T stack);
	
}
