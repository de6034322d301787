/*
 * Stock-location persistence on top of the shared CRUD template, from which the dao field comes
 * and for which getBeanClazz, initialize and queryByExample are overridden. Locations are matched
 * by code for uniqueness, checked for movements in situation 'N', listed by direct parent, and
 * searched by example sorted by code.
 */
package com.renlera.estoque.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.estoque.domain.LocalizacaoEstoque;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.springframework.stereotype.Repository;

@Repository
public class LocalizacaoEstoqueDAO extends RenleraCRUDDAOTemplate<LocalizacaoEstoque> implements UniqueKeyDAO<LocalizacaoEstoque>{

	@Override
	protected Class<LocalizacaoEstoque> getBeanClazz() {
		return LocalizacaoEstoque.class;
	}

	@Override
	public Serializable queryUniqueKeyId(LocalizacaoEstoque localizacaoEstoque){
		StringBuilder hql = new StringBuilder();
		hql.append("select loes.idLocalizacaoEstoque from LocalizacaoEstoque loes ");
		hql.append(" where loes.cdLocalizacaoEstoque = ? ");
		return (Serializable) dao.uniqueResult(hql.toString(),localizacaoEstoque.getCdLocalizacaoEstoque());
	}

	@Override
	protected void initialize(LocalizacaoEstoque localizacaoEstoque) {
		// Only the empresa association is forced to load; other associations of the location are
		// left as fetched.
		dao.initialize(localizacaoEstoque.getEmpresa());

	}
	
	/**
	 * Counts movements pointing at this location with dmSituacao 'N'; movements in any other
	 * situation are ignored. The count arrives as a Number and is compared through longValue, so a
	 * count of 0 gives false and 1 or more gives true.
	 */
	public boolean localizacaoHasMovimentacao(LocalizacaoEstoque localizacao){
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		hql.append("select count(moes) from MovimentoEstoque moes ");
		hql.append(" where ( moes.localizacaoEstoque.id = ? ) ");
		params.add(localizacao.getIdLocalizacaoEstoque());
		hql.append(" and moes.dmSituacao = 'N' ");
		Number qtMovimentos = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return qtMovimentos.longValue() > 0;
	}

	/**
	 * Returns only direct children, whose localizacaoSuperior is this location; grandchildren and
	 * deeper levels are not included.
	 */
	public List<LocalizacaoEstoque> queryLocalizacoesInferiores(LocalizacaoEstoque localizacaoEstoque) {
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		hql.append("select loes from LocalizacaoEstoque loes ");
		hql.append(" where loes.localizacaoSuperior.id = ? ");
		params.add(localizacaoEstoque.getIdLocalizacaoEstoque());
		List<LocalizacaoEstoque> result = dao.query(hql.toString(), params.toArray());

		return result;
	}

	@Override
	public List<LocalizacaoEstoque> queryByExample(LocalizacaoEstoque example) {
		// No extra criteria are added; matches come back ascending by cdLocalizacaoEstoque.
		List<Criterion> filtrosAdicionais = null;
		List<Order> ordenacoes = Arrays.asList(Order.asc("cdLocalizacaoEstoque"));
		return dao.queryByExample(LocalizacaoEstoque.class,example,filtrosAdicionais,ordenacoes);
	}

}
