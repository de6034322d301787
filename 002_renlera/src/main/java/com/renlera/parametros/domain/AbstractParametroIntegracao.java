/*
 * Empty abstract subtype of Parametro that adds no fields or behaviour of its own.
 */
package com.renlera.parametros.domain;

public abstract class AbstractParametroIntegracao extends Parametro {

}
