/*
 * Runs validations against one shared RenleraValidationResult, then hands that result to a
 * handler. Subclasses supply the handler and main validations; extra ones appended through
 * addValidation, including by a customizer found by name at construction, run afterwards.
 * getInstance builds an anonymous stack from a fixed handler and validations.
 */
package com.renlera.validation;

import com.renlera.sistema.service.RenleraServices;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public abstract class RenleraValidationStack {
	
	private List<RenleraValidation> additionalValidations = new ArrayList<RenleraValidation>();
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public RenleraValidationStack(){
		try {
			// Bean name is the simple class name with a lowercase first letter plus Customizer,
			// e.g. PedidoStack gives pedidoStackCustomizer; an anonymous subclass has an empty
			// simple name, so substring throws and no customizer applies.
			String customizerName = this.getClass().getSimpleName().substring(0,1).toLowerCase() + this.getClass().getSimpleName().substring(1) + "Customizer"; 
			RenleraValidationStackCustomizer<RenleraValidationStack> customizer = (RenleraValidationStackCustomizer) RenleraServices.getService(customizerName);
			customizer.addValidations(this);
		}catch (Throwable e){
			// The customizer is optional; a stack without one is used as it is.
		}
	}

	public void validate(){
		List<RenleraValidation> validations = this.getValidations();
		RenleraValidationHandler handler = this.getHandler();
		
		RenleraValidationResult result = new RenleraValidationResult();
		
		// A null or empty list from getValidations is skipped.
		if (CollectionUtils.isNotEmpty(validations)){
			for (RenleraValidation validation : validations) {
				// Injection happens before each validate call, so the validation can use its
				// dependencies.
				handler.injectDependencies(validation);
				validation.validate(result);
			}
		}
		
		for (RenleraValidation validation: additionalValidations) {
			handler.injectDependencies(validation);
			validation.validate(result);
		}
		
		handler.handle(result);
	}
	
	public abstract RenleraValidationHandler getHandler();
	
	public abstract List<RenleraValidation> getValidations();

	public void addValidation(RenleraValidation renleraValidation){
		this.additionalValidations.add(renleraValidation);
	}
	
	public static RenleraValidationStack getInstance(final RenleraValidationHandler handler, final RenleraValidation... validations){
		return new RenleraValidationStack() {
			
			@Override
			public List<RenleraValidation> getValidations() {
				List<RenleraValidation> result = new ArrayList<RenleraValidation>();
				for (RenleraValidation renleraValidation : validations) {
					result.add(renleraValidation);
				}
				return result;
			}
			
			@Override
			public RenleraValidationHandler getHandler() {
				return handler;
			}
		};
	}
}
