/*
 * Field annotation, kept at runtime, with a required maxLenght and an optional fieldName that
 * defaults to the NULL constant when omitted.
 */
package com.renlera.components.lookup;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LookupProperty {
	public static final String NULL = "";
	int maxLenght();
	String fieldName() default NULL;
}
