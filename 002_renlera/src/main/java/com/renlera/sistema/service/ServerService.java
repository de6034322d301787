/*
 * Contract for running one remote call: a request object goes in and a response object comes out.
 */
package com.renlera.sistema.service;

public interface ServerService {
    public Object executeMethod(Object request);
}
