/*
 * Binds the template to ParametroPED; its hook repeats the empresa initialization that
 * ParametroDAOTemplate.get performs just before calling it.
 */
package com.renlera.parametros.dao;

import com.renlera.parametros.domain.ParametroPED;

import org.springframework.stereotype.Repository;

@Repository
public class ParametroPEDDAO extends ParametroDAOTemplate<ParametroPED> {

    @Override
    protected Class<ParametroPED> getParametroClass() {
        return ParametroPED.class;
    }

    @Override
    protected void initialize(ParametroPED parametro) {
        dao.initialize(parametro.getEmpresa());
    }

}
