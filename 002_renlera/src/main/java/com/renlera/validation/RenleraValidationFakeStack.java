package com.renlera.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * Fake {@link RenleraValidationStack}.
 * It gets all methods executed returning a Fake data.
 * It is used when no validation execution is needed.
 * 
 * @see RenleraValidationStack.
 *
 */
public class RenleraValidationFakeStack extends RenleraValidationStack {

	/**
	 * A new fake handler on each call. With no validations of its own, only those added through
	 * addValidation ever run.
	 */
	@Override
	public RenleraValidationHandler getHandler() {
		return new RenleraValidationFakeHandler();
	}

	@Override
	public List<RenleraValidation> getValidations() {
		return new ArrayList<RenleraValidation>();
	}
}
