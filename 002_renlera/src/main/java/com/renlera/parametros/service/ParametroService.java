/*
 * Contract for per-company parameter services: fetch by company, query by example, save returning
 * the parameter, and delete.
 */
package com.renlera.parametros.service;

import com.renlera.geral.domain.Empresa;
import com.renlera.parametros.domain.Parametro;

import java.util.List;

public interface ParametroService<T extends Parametro> {
    
    T get(Empresa empresa);
    
    List<T> getByExample(T example);
    
    T save(T parametro);
    
    void delete(T parametro);
}
