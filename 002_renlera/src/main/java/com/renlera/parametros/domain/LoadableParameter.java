/*
 * Runtime-retained field annotation pairing a TipoParametroGeral with a parameter name, the same
 * pair ParametroGeralDAO.getParametro takes to fetch one ParametroGeral.
 */
package com.renlera.parametros.domain;

import com.renlera.enums.TipoParametroGeral;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LoadableParameter {

    public TipoParametroGeral parameterType();

    public String parameterName();

}
