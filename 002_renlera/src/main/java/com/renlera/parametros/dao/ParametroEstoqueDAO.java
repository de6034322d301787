/*
 * Binds the template to ParametroEstoque; its initialize hook does nothing, so get only
 * initializes the empresa.
 */
package com.renlera.parametros.dao;

import com.renlera.parametros.domain.ParametroEstoque;

import org.springframework.stereotype.Repository;

@Repository
public class ParametroEstoqueDAO extends ParametroDAOTemplate<ParametroEstoque> {

    @Override
    protected Class<ParametroEstoque> getParametroClass() {
        return ParametroEstoque.class;
    }

    @Override
    protected void initialize(ParametroEstoque parametro) {
        // empty
    }

}
