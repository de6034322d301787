/*
 * Loads ParametroManutencao per company; its hook runs dao.initialize on the maintenance area and
 * sector, then on each product group.
 */
package com.renlera.parametros.dao;

import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.parametros.domain.ParametroManutencao;

import org.springframework.stereotype.Repository;

@Repository
public class ParametroManutencaoDAO extends ParametroDAOTemplate<ParametroManutencao> {

    @Override
    protected Class<ParametroManutencao> getParametroClass() {
        return ParametroManutencao.class;
    }

    @Override
    protected void initialize(ParametroManutencao parametro) {
        dao.initialize(parametro.getAreaManutencao());
        dao.initialize(parametro.getSetorManutencao());
        // The product-group collection is iterated directly, and only its elements are passed to
        // dao.initialize.
        for (GrupoProduto grupoProduto : parametro.getGruposProdutos()) {
            dao.initialize(grupoProduto);
        }
    }

}
