/*
 * Manages RamalEmpresa. Each extension's Empresa is loaded on initialize, and example searches
 * come back sorted by description.
 */
package com.renlera.geral.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.geral.domain.RamalEmpresa;

import java.util.Arrays;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.springframework.stereotype.Repository;

@Repository
public class RamalEmpresaDAO extends RenleraCRUDDAOTemplate<RamalEmpresa>{

	/* (non-Javadoc)
	 * @see com.renlera.common.RenleraCRUDDAOTemplate#getBeanClazz()
	 */
	@Override
	protected Class<RamalEmpresa> getBeanClazz() {
		return RamalEmpresa.class;
	}

	/* (non-Javadoc)
	 * @see com.renlera.common.RenleraCRUDDAOTemplate#initialize(com.renlera.common.AbstractDomain)
	 */
	@Override
	protected void initialize(RamalEmpresa ramal) {
		dao.initialize(ramal.getEmpresa());
	}

    @Override
    public List<RamalEmpresa> queryByExample(RamalEmpresa example) {
        // No extra criteria are added; the example's values alone filter the search, and results
        // are ordered by descricao ascending.
        List<Criterion> filtrosAdicionais = null;
        List<Order> ordenacoes = Arrays.asList(
                Order.asc("descricao")
        );
        return dao.queryByExample(RamalEmpresa.class, example, filtrosAdicionais, ordenacoes );
    }
}
