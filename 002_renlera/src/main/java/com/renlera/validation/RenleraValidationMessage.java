/*
 * Serializable validation message holding a message key, optional parameters, an optional
 * component id and a flag for already-translated parameters; toString resolves the text through
 * DefaultMessages.
 */
package com.renlera.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.i18n.DefaultMessages;

import java.io.Serializable;

public class RenleraValidationMessage implements Serializable{
	
	private String message;
	private String[] messageParameters;
	/**
	 * Passed to DefaultMessages.get in toString; only the two constructors taking a boolean can
	 * set it true.
	 */
	private boolean parametrosTraduzidos;
	private RenleraComponentId componentId;
	
	public RenleraValidationMessage(String message){
		this(message, null, false, null);
	}

	public RenleraValidationMessage(String message, String[] messageParameters){
		this(message, null, false, messageParameters);
	}
	
	/**
	 * With varargs, a call listing no parameters gets an empty array, not null.
	 */
	public RenleraValidationMessage(String message, boolean parametrosTraduzidos, String... messageParameters){
		this(message, null, parametrosTraduzidos, messageParameters);
	}
	
	public RenleraValidationMessage(String message, RenleraComponentId componentId){
		this(message, componentId, false, null);
	}

	public RenleraValidationMessage(String message, RenleraComponentId componentId, String[] messageParameters){
		this(message, componentId, false, messageParameters);
	}

	/**
	 * Every other constructor delegates here, passing null for any missing component id or
	 * parameters.
	 */
	public RenleraValidationMessage(String message, RenleraComponentId componentId, boolean parametrosTraduzidos, String[] messageParameters){
		super();
		this.message = message;
		this.messageParameters = messageParameters;
		this.componentId = componentId;
		this.parametrosTraduzidos = parametrosTraduzidos;
	}
	
	public String getMessage() {
		return message;
	}

	public String[] getMessageParameters() {
		return messageParameters;
	}
	
	public boolean isParametrosTraduzidos() {
		return parametrosTraduzidos;
	}

	public RenleraComponentId getComponentId() {
		return componentId;
	}

	@Override
	public String toString(){
		// A null key yields null text instead of a lookup.
		if(this.message == null){
			return null;
		}
		
		return DefaultMessages.get(this.message, isParametrosTraduzidos(), this.messageParameters);
	}
}
