/*
 * Handles unit-of-measure groups on the CRUD template. A group is identified by its dimension
 * unit. The other three unit associations are loaded only through initialize.
 */
package com.renlera.estoque.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.estoque.domain.GrupoUnidadeMedida;

import java.io.Serializable;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class GrupoUnidadeMedidaDAO extends RenleraCRUDDAOTemplate<GrupoUnidadeMedida> implements UniqueKeyDAO<GrupoUnidadeMedida> {

	@Override
	protected void initialize(GrupoUnidadeMedida grupoUnidadeMedida) {
		dao.initialize(grupoUnidadeMedida.getUnidadeMedidaArea());
		dao.initialize(grupoUnidadeMedida.getUnidadeMedidaDimensao());
		dao.initialize(grupoUnidadeMedida.getUnidadeMedidaVolume());
		dao.initialize(grupoUnidadeMedida.getUnidadeMedidaComprimento());
	}
	
	@Override
	public Serializable queryUniqueKeyId(GrupoUnidadeMedida grupoUnidadeMedida) {
		StringBuilder hql = new StringBuilder();
		
		hql.append("select grum.id from GrupoUnidadeMedida grum ");
		hql.append(" where grum.unidadeMedidaDimensao.id = ? ");
			
		// unidadeMedidaDimensao must be non-null, because its id is read here.
		return (Serializable) dao.uniqueResult(hql.toString(), grupoUnidadeMedida.getUnidadeMedidaDimensao().getIdUnidadeMedida());
	}

	@Override
	protected Class<GrupoUnidadeMedida> getBeanClazz() {
		return GrupoUnidadeMedida.class;
	}
	
	@Override
	public List<GrupoUnidadeMedida> queryByExample(GrupoUnidadeMedida example) {
		// Only the dimension unit is passed to dao.initialize for each result, not the four units
		// that initialize covers.
		List<GrupoUnidadeMedida> result = super.queryByExample(example);
		for (GrupoUnidadeMedida grupoUnidadeMedida : result) {
			dao.initialize(grupoUnidadeMedida.getUnidadeMedidaDimensao());
		}
		return result;
	}
}
