package com.renlera.validation;

import com.renlera.exceptions.RenleraException;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

/**
 * The responsability of this component is to throw {@link RenleraException}s (runtime) if the {@link RenleraValidationResult} presents any errors.
 * 
 */
@Service
public class RenleraValidationServerHandler implements RenleraValidationHandler, ApplicationContextAware {

	protected Logger logger;
	private ApplicationContext applicationContext;

	@Override
	public void injectDependencies(RenleraValidation renleraValidation) {
		// Autowires each validation before it runs, so its injected fields are filled.
		// setApplicationContext must have been called first, as Spring does for this bean.
		this.applicationContext.getAutowireCapableBeanFactory().autowireBean(renleraValidation);
	}

	/**
	 * Throws an {@link RenleraException} if the validation result contains erros.
	 */
	@Override
	public void handle(RenleraValidationResult result) {
		// In case that the result contains errors, it should not continue. Therefore it throws an {@link RenleraException}
		if (result.hasErrors()) {
			// Errors stop the flow by throwing. Because the throw leaves the method, warnings and
			// messages are not logged when errors exist.
			RenleraException ex = new RenleraException(result.getErrorsAsString());
			ex.setValidationMessages(result.getErrors());
			ex.setIdsComponentesComErro(result.getIdsComponentesComErro());
			ex.setValidationMessages(result.getErrors());
			throw ex;
		}

		// Just log warnings and infos.
		if (result.hasWarnings()) {
			this.getLogger().warn(result.getWarningsAsString());
		}
		if (result.hasMessages()) {
			this.getLogger().info(result.getMessagesAsString());
		}
	}

	/**
	 * If the protected logger is not set, a logger for the runtime class is looked up on every
	 * call.
	 */
	private Logger getLogger() {
		if (this.logger != null) {
			return this.logger;
		} else {
			return Logger.getLogger(this.getClass());
		}
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}
}
