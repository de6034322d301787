package com.renlera.components.lookup;

/**
 * Interface que define um parametro de uma Lookup.
 * cada lookup deve criar um enum especifico que represente cada parametro utilizado. 
 *
 */
public interface BCLookupParameter {

}
