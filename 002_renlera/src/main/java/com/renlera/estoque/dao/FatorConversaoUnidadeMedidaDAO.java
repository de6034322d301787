/*
 * Handles conversion factors between an input and an output unit of measure, on top of the CRUD
 * template that supplies dao. The ordered pair of units identifies a factor: queryFatorConversao
 * and queryUniqueKeyId both filter on that pair.
 */
package com.renlera.estoque.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.estoque.domain.FatorConversaoUnidadeMedida;
import com.renlera.estoque.domain.UnidadeMedida;

import java.io.Serializable;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class FatorConversaoUnidadeMedidaDAO extends RenleraCRUDDAOTemplate<FatorConversaoUnidadeMedida> implements UniqueKeyDAO<FatorConversaoUnidadeMedida> {
	
	@Override
	public List<FatorConversaoUnidadeMedida> queryByExample(FatorConversaoUnidadeMedida example) {
		// Each result has both of its units passed through initialize before it is returned.
		List<FatorConversaoUnidadeMedida> queryResult = dao.queryByExample(FatorConversaoUnidadeMedida.class, example);
		for (FatorConversaoUnidadeMedida fator : queryResult) {
			initialize(fator);
		}
		return queryResult;
	}

	@Override
	protected void initialize(FatorConversaoUnidadeMedida fator) {
		dao.initialize(fator.getUnidadeMedidaEntrada());
		dao.initialize(fator.getUnidadeMedidaSaida());
	}

	public FatorConversaoUnidadeMedida queryFatorConversao(UnidadeMedida unidadeEntrada, UnidadeMedida unidadeSaida) {
		StringBuilder hql = new StringBuilder();
		
		hql.append("select fcum from FatorConversaoUnidadeMedida fcum ");
		hql.append(" where fcum.unidadeMedidaEntrada.id = ? ");
		hql.append(" and fcum.unidadeMedidaSaida.id = ? ");
			
		// Direction matters: (A, B) and (B, A) are different rows. Both units must be non-null,
		// since their ids are read here.
		return (FatorConversaoUnidadeMedida) dao.uniqueResult(hql.toString(), unidadeEntrada.getIdUnidadeMedida(), unidadeSaida.getIdUnidadeMedida());
	}

	@Override
	public Serializable queryUniqueKeyId(FatorConversaoUnidadeMedida fatorConversaoUnidadeMedida) {
		StringBuilder hql = new StringBuilder();
		
		hql.append("select fcum.idFatorConversaoUnidadeMedida from FatorConversaoUnidadeMedida fcum ");
		hql.append(" where fcum.unidadeMedidaEntrada.id = ? ");
		hql.append(" and fcum.unidadeMedidaSaida.id = ? ");
			
		// Selects only the id of the row holding the same input and output units, using the same
		// pair lookup as queryFatorConversao.
		return (Serializable) dao.uniqueResult(hql.toString(),
				fatorConversaoUnidadeMedida.getUnidadeMedidaEntrada().getIdUnidadeMedida(),
				fatorConversaoUnidadeMedida.getUnidadeMedidaSaida().getIdUnidadeMedida());
	}

	@Override
	protected Class<FatorConversaoUnidadeMedida> getBeanClazz() {
		return FatorConversaoUnidadeMedida.class;
	}
}
