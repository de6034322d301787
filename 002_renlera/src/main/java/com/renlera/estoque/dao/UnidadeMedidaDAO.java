/*
 * Reads UnidadeMedida records with HQL strings run by the inherited dao helper. Values are bound
 * to positional ? placeholders in the order they are appended. Lookups by code, by type and group,
 * by a list of types, and the decimal-places query all filter this one entity, and a separate
 * query counts stock movements on products that use a given unit. get(String) turns the code into
 * an id and passes it to the inherited get. The get by type and group passes its result through
 * initialize before returning it.
 */
package com.renlera.estoque.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.TipoUnidadeMedida;
import com.renlera.estoque.domain.GrupoUnidadeMedida;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.util.BCHQLUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.springframework.stereotype.Repository;

@Repository
public class UnidadeMedidaDAO extends RenleraCRUDDAOTemplate<UnidadeMedida> implements UniqueKeyDAO<UnidadeMedida> {

	@Override
	protected Class<UnidadeMedida> getBeanClazz() {
		return UnidadeMedida.class;
	}

	/**
	 * Only cdUnidadeMedida is compared, so two units with the same code map to the same key id.
	 */
	@Override
	public Serializable queryUniqueKeyId(UnidadeMedida unidadeMedida) {
		StringBuilder hql = new StringBuilder();
		hql.append("select unme.idUnidadeMedida from UnidadeMedida unme ");
		hql.append("where unme.cdUnidadeMedida = ? ");
		return (Serializable) dao.uniqueResult(hql.toString(), unidadeMedida.getCdUnidadeMedida());
	}
	
	/**
	 * grupoUnidadeMedida must not be null, because a getter is called on it to fill the second
	 * placeholder.
	 */
	public UnidadeMedida get(TipoUnidadeMedida tipoUnidadeMedida, GrupoUnidadeMedida grupoUnidadeMedida) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select unme from UnidadeMedida unme ");
		hql.append(" where unme.dmTipoUnidadeMedida = ? ");
		params.add(tipoUnidadeMedida);
		hql.append(" and unme.grupoUnidadeMedida.id = ? ");
		params.add(grupoUnidadeMedida.getIdUnidadeMedidaDimensao());
		UnidadeMedida unidadeMedida = (UnidadeMedida) dao.uniqueResult(hql.toString(), params.toArray());
		// initialize tolerates a null result, so an absent match comes back as null without error.
		initialize(unidadeMedida);
		return unidadeMedida;
	}
	
	/**
	 * Does nothing for a null unit. Otherwise it hands the group to dao.initialize, then each of
	 * the group's four unit getters, and skips those four when the group is null.
	 */
	@Override
	protected void initialize(UnidadeMedida unidadeMedida) {
		if (unidadeMedida != null) {
			GrupoUnidadeMedida grupoUnidadeMedida = unidadeMedida.getGrupoUnidadeMedida();
			dao.initialize(grupoUnidadeMedida);
			if (grupoUnidadeMedida != null) {
				dao.initialize((grupoUnidadeMedida.getUnidadeMedidaArea()));
				dao.initialize((grupoUnidadeMedida.getUnidadeMedidaComprimento()));
				dao.initialize((grupoUnidadeMedida.getUnidadeMedidaDimensao()));
				dao.initialize((grupoUnidadeMedida.getUnidadeMedidaVolume()));
			}
		}
	}

	public List<UnidadeMedida> queryByTipos(List<TipoUnidadeMedida> tipos) {
		StringBuilder hql = new StringBuilder();
		hql.append("select unme from UnidadeMedida unme ");
		// createInCommand writes the type values into the query text instead of binding them, so
		// dao.query receives no parameters.
		hql.append(" where ").append(BCHQLUtils.createInCommand("unme.dmTipoUnidadeMedida", tipos));
		hql.append(" order by unme.cdUnidadeMedida ");
		return dao.query(hql.toString());
	}

	/**
	 * Works in two steps: the code is resolved to an id, then the inherited get(id) loads the
	 * entity. When no unit has the code, id is null and that null is passed on.
	 */
	public UnidadeMedida get(String cdUnidadeMedida) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select unme.id from UnidadeMedida unme ");
		hql.append(" where unme.cdUnidadeMedida = ? ");
		params.add(cdUnidadeMedida);
		Integer id = (Integer) dao.uniqueResult(hql.toString(), params.toArray());
		return get(id);
	}
	
	public Integer getQuantidadeCasasDecimais(Integer idUnidadeMedida) {
		return getQuantidadeCasasDecimais(idUnidadeMedida, null);
	}
	
	public Integer getQuantidadeCasasDecimais(String cdUnidadeMedida) {
		return getQuantidadeCasasDecimais(null, cdUnidadeMedida);
	}
	
	/**
	 * Each public overload passes null for one argument, so only the other argument filters.
	 */
	private Integer getQuantidadeCasasDecimais(Integer idUnidadeMedida, String cdUnidadeMedida) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select unme.quantidadeCasasDecimais from UnidadeMedida unme ");
		// 1=1 lets every optional filter start with and. For example, id 5 gives "where 1=1 and
		// unme.idUnidadeMedida = ?" with params [5], and two nulls leave no filter at all.
		hql.append(" where 1=1 ");
		if (idUnidadeMedida != null) {
			hql.append(" and unme.idUnidadeMedida = ? ");
			params.add(idUnidadeMedida);
		}
		if (cdUnidadeMedida != null) {
			hql.append(" and unme.cdUnidadeMedida = ? ");
			params.add(cdUnidadeMedida);
		}
		Integer quantidadeCasasDecimais = (Integer) dao.uniqueResult(hql.toString(), params.toArray());
		return quantidadeCasasDecimais;
	}
	
	public boolean unidadePossuiMovimentacao(UnidadeMedida unidadeMedida) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		// Counts only movements in NORMAL situation, so cancelled movements never mark a unit as
		// used.
		hql.append("select count(moes) from MovimentoEstoque moes ");
		hql.append(" inner join moes.produto prod ");
		hql.append(" where moes.dmSituacao = ? ");
		params.add(NormalCancelado.NORMAL);
		// The same id fills both placeholders, so a movement counts whether the unit is the
		// product's unidadeMedidaA or its unidadeMedidaB.
		hql.append(" and ( prod.unidadeMedidaA.id = ? or prod.unidadeMedidaB.id = ? ) ");
		params.add(unidadeMedida.getIdUnidadeMedida());
		params.add(unidadeMedida.getIdUnidadeMedida());
		Number quantidadeMovimentos = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		// Reading the count as Number accepts whichever numeric type it comes back as. Any count
		// above zero means the unit has movements.
		return (quantidadeMovimentos.longValue() > 0L);
	}

	@Override
	public List<UnidadeMedida> queryByExample(UnidadeMedida example) {
		// No extra criteria are added, so filtering comes only from the example, and results are
		// sorted by nmUnidadeMedida ascending.
		List<Criterion> filters = null;		
		List<Order> orders = Arrays.asList(Order.asc("nmUnidadeMedida"));		
		return dao.queryByExample(UnidadeMedida.class, example, filters, orders);
	}
}
