/*
 * Reads stock-operation suggestions. queryByExample runs the DAO's example query sorted by
 * txDescricao, then loads company, group, subgroup and program for each row. initialize loads
 * those same four relations and also the entry and exit operations and locations. querySugestoes
 * builds HQL with one optional filter per argument and fully initializes each result, so its rows
 * carry more loaded relations than those from queryByExample.
 */
package com.renlera.estoque.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.config.database.RenleraDAO;
import com.renlera.enums.TipoOperacaoEstoque;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.SubGrupoProduto;
import com.renlera.estoque.domain.SugestaoOperacaoEstoque;
import com.renlera.geral.domain.Empresa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.criterion.Order;
import org.springframework.stereotype.Repository;

@Repository
public class SugestaoOperacaoEstoqueDAO extends RenleraCRUDDAOTemplate<SugestaoOperacaoEstoque> {
	
	@Resource
	private RenleraDAO dao;
	
	@Override
	protected Class<SugestaoOperacaoEstoque> getBeanClazz() {
		return SugestaoOperacaoEstoque.class;
	}
	
	@Override
	public List<SugestaoOperacaoEstoque> queryByExample(SugestaoOperacaoEstoque example) {
		// Results come back in ascending txDescricao order.
		List<SugestaoOperacaoEstoque> queryResult = dao.queryByExample(SugestaoOperacaoEstoque.class, example, null, Arrays.asList(Order.asc("txDescricao")));
		for (SugestaoOperacaoEstoque sugestao : queryResult) {
			dao.initialize(sugestao.getEmpresa());
			dao.initialize(sugestao.getGrupoProduto());
			dao.initialize(sugestao.getSubGrupoProduto());
			dao.initialize(sugestao.getPrograma());
		}
		return queryResult;
	}
	
	@Override
	protected void initialize(SugestaoOperacaoEstoque sugestao) {
		dao.initialize(sugestao.getEmpresa());
		dao.initialize(sugestao.getGrupoProduto());
		dao.initialize(sugestao.getSubGrupoProduto());
		dao.initialize(sugestao.getPrograma());
		dao.initialize(sugestao.getOperacaoEstoqueEntrada());
		dao.initialize(sugestao.getLocalizacaoEstoqueEntrada());
		dao.initialize(sugestao.getOperacaoEstoqueSaida());
		dao.initialize(sugestao.getLocalizacaoEstoqueSaida());
	}

	/**
	 * Each null or blank argument drops its filter, so passing all nulls returns every suggestion.
	 * For example, passing only empresa and tipoOperacaoEstoque adds two conditions, with params
	 * [idEmpresa, tipo] in that order.
	 */
	public List<SugestaoOperacaoEstoque> querySugestoes(Empresa empresa, String cdPrograma, GrupoProduto grupoProduto, SubGrupoProduto subGrupoProduto, TipoOperacaoEstoque tipoOperacaoEstoque) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select soes from SugestaoOperacaoEstoque as soes ");
		// The inner join on programa excludes suggestions without a program, even when cdPrograma
		// is blank.
		hql.append(" inner join soes.programa prog ");
		hql.append(" where 1=1 ");
		
		if (empresa != null) {
			hql.append(" and soes.empresa.id = ? ");
			params.add(empresa.getIdEmpresa());
		}
		if (StringUtils.isNotBlank(cdPrograma)) {
			hql.append(" and prog.cdPrograma = ? ");
			params.add(cdPrograma);
		}
		if (grupoProduto != null) {
			hql.append(" and soes.grupoProduto.id = ? ");
			params.add(grupoProduto.getIdGrupoProduto());
		}
		if (subGrupoProduto != null) {
			hql.append(" and soes.subGrupoProduto.id = ? ");
			params.add(subGrupoProduto.getIdSubGrupoProduto());
		}
		if (tipoOperacaoEstoque != null) {
			hql.append(" and soes.dmTipoOperacaoEstoque = ? ");
			// The enum value itself is bound, not its name or ordinal.
			params.add(tipoOperacaoEstoque);
		}
		
		List<SugestaoOperacaoEstoque> queryResult = dao.query(hql.toString(), params.toArray());
		// Each result goes through initialize, which also loads the operations and locations that
		// queryByExample leaves out.
		for (SugestaoOperacaoEstoque sugestaoOperacaoEstoque : queryResult) {
			initialize(sugestaoOperacaoEstoque);
		}
		
		return queryResult;
	}
	
}
