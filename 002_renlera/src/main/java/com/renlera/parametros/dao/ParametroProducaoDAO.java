/*
 * Binds the template to ParametroProducao; after the empresa, get also runs dao.initialize on the
 * parameter's area through this hook.
 */
package com.renlera.parametros.dao;

import com.renlera.parametros.domain.ParametroProducao;

import org.springframework.stereotype.Repository;

@Repository
public class ParametroProducaoDAO extends ParametroDAOTemplate<ParametroProducao> {

    @Override
    protected Class<ParametroProducao> getParametroClass() {
        return ParametroProducao.class;
    }

    @Override
    protected void initialize(ParametroProducao parametro) {
        dao.initialize(parametro.getArea());
    }

}
