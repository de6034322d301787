/*
 * Handles production sectors. The CRUD template covers persistence, initialization reuses the
 * general sector DAO, and HQL queries return active operations, work units, sectors with pending
 * production and sectors not yet included. Operation, unit and sector queries filter on ATIVO
 * situation, and null or unsaved sectors yield immutable empty collections.
 * updateAreaEmTodosOsSetores writes a single area into every sector row.
 */
package com.renlera.pcp.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.AtivoInativo;
import com.renlera.geral.dao.SetorDAO;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.domain.OperacaoSetorProducao;
import com.renlera.pcp.domain.SetorProducao;
import com.renlera.pcp.domain.UnidadeTrabalhoOperacao;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.hibernate.criterion.Order;
import org.springframework.stereotype.Repository;

/**
 * The unchecked suppression covers the raw empty collections and the untyped query results
 * assigned to generic collections.
 */
@Repository
@SuppressWarnings("unchecked")
public class SetorProducaoDAO extends RenleraCRUDDAOTemplate<SetorProducao> {

	/**
	 * Loads the general sector fields before this class adds the sector's operations.
	 */
	@Resource protected SetorDAO setorDAO;
	
	@Override
	protected Class<SetorProducao> getBeanClazz() {
		return SetorProducao.class;
	}

	/**
	 * Loads the base sector data through setorDAO, then the operation list, then each entry and
	 * its operation.
	 */
	@Override
	protected void initialize(final SetorProducao setor) {
		setorDAO.initialize(setor);
		dao.initialize(setor.getOperacoes());
		for (final OperacaoSetorProducao operacaoSetorProducao : setor.getOperacoes()) {
			dao.initialize(operacaoSetorProducao);
			dao.initialize(operacaoSetorProducao.getOperacao());
		}
	}

	/**
	 * Results are ordered by sector name, and each one also gets its area loaded so the area can
	 * be read alongside the list.
	 */
	@Override
	public List<SetorProducao> queryByExample(final SetorProducao example) {
		final List<Order> orders = Arrays.asList(Order.asc("nmSetor"));
		
		final List<SetorProducao> result = dao.queryByExample(SetorProducao.class, example, null, orders);
		
		for (final SetorProducao setor : result) {
			dao.initialize(setor.getArea());
		}
		return result;
	}
	
	/**
	 * Gathers the work units of the sector's active operations. Each row carries the principal
	 * unit, always present through the inner join, and an optional secondary one. Example:
	 * operations with units (U1, none) and (U1, U2) give rows [U1, null] and [U1, U2], and the set
	 * keeps U1 and U2 once each, by the unit type's equality.
	 */
	public Set<UnidadeTrabalhoOperacao> queryUnidadesTrabalhoOperacao(final SetorProducao setorProducao) {
		if (setorProducao == null || setorProducao.getIdSetor() == null) {
			// This is the immutable shared empty set, so callers must not add to it.
			return Collections.EMPTY_SET;
		}
		
		final List<Object> params = new ArrayList<Object>();
		final StringBuilder hql = new StringBuilder();
		
		hql.append("select ");
		hql.append(" utpr, utse ");
		hql.append(" from SetorProducao sepr ");
		hql.append(" inner join sepr.operacoes ospr ");
		hql.append(" inner join ospr.operacao oppr ");
		hql.append(" inner join oppr.unidadeTrabalhoPrincipal utpr ");
		hql.append(" left join oppr.unidadeTrabalhoSecundaria utse ");
		
		hql.append(" where sepr.id = ? "); params.add(setorProducao.getIdSetor());
		hql.append(" and oppr.dmSituacao = ? "); params.add(AtivoInativo.ATIVO);
		
		final List<Object[]> queryResult = dao.query(hql.toString(), params.toArray());
		
		final Set<UnidadeTrabalhoOperacao> result = new HashSet<UnidadeTrabalhoOperacao>();
		
		for (final Object[] objects : queryResult) {
			result.add((UnidadeTrabalhoOperacao) objects[0]);
			if (objects[1] != null) {
				result.add((UnidadeTrabalhoOperacao) objects[1]);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the sector's active operation entries in sequence order, with the operation, its
	 * units and its standard goal fetched in the same query. The inner fetch joins drop operations
	 * that lack a standard goal or a principal unit.
	 */
	public List<OperacaoSetorProducao> queryOperacoesAtivas(final SetorProducao setorProducao) {
		if (setorProducao == null || setorProducao.getIdSetor() == null) {
			return Collections.EMPTY_LIST;
		}
		
		final StringBuilder hql = new StringBuilder();
		final List<Object> params = new ArrayList<Object>();
		
		hql.append("select ospr from SetorProducao sepr ");
		hql.append(" inner join sepr.operacoes ospr ");
		hql.append(" inner join fetch ospr.operacao oppr ");
		hql.append(" inner join fetch oppr.unidadeTrabalhoPrincipal ");
		hql.append(" left join fetch oppr.unidadeTrabalhoSecundaria ");
		hql.append(" inner join fetch oppr.metaPadrao ");

		hql.append(" where oppr.dmSituacao = ? "); params.add(AtivoInativo.ATIVO);
		
		hql.append(" and sepr.id = ? "); params.add(setorProducao.getIdSetor());
		
		hql.append(" order by ospr.seqOperacao ");
		
		final List<OperacaoSetorProducao> result = dao.query(hql.toString(), params.toArray());
		return result;
	}
	
	/**
	 * There is no where clause, so every SetorProducao row gets the given area. The area must be
	 * non-null.
	 */
	public void updateAreaEmTodosOsSetores(final Area area) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" update SetorProducao set area.id = ? ");
		
		dao.update(hql.toString(), new Object[] {area.getIdArea()});
	}
	
	/**
	 * Returns distinct active sectors of the company that are linked to an active schedule with at
	 * least one operation still lacking a closing date, ordered by name.
	 */
	public List<SetorProducao> querySetoresAtivosComProducaoPendente(final Empresa empresa) {
		final StringBuilder hql = new StringBuilder();
		final List<Object> params = new ArrayList<Object>();
		
		hql.append("select distinct(sepr) from Programacao prog ");
		hql.append(" inner join prog.setorProducao sepr ");
		hql.append(" where prog.dmSituacao = ? "); params.add(AtivoInativo.ATIVO);
		hql.append(" and sepr.dmSituacao = ? "); params.add(AtivoInativo.ATIVO);
		hql.append(" and prog.empresa.id = ? "); params.add(empresa.getIdEmpresa());
		
		hql.append(" and exists ( ");
		hql.append(" 	select 1 from OperacaoProgramacao oppr ");
		hql.append(" 	where oppr.programacao.id = prog.id ");
		hql.append(" 	and oppr.dtEncerramento is null ");
		hql.append(" ) ");
		
		hql.append(" order by sepr.nmSetor ");
		
		return dao.query(hql.toString(), params.toArray());
	}

	/**
	 * Returns active sectors in the company's areas whose ids are not in the given set; the
	 * utility builds the exclusion clause from that set.
	 */
	public List<SetorProducao> querySetoresAtivosNaoInclusos(final Empresa empresa, final Set<Integer> idsSetoresInclusos) {
		final StringBuilder hql = new StringBuilder();
		final List<Object> params = new ArrayList<Object>();
		
		hql.append("select sepr from SetorProducao sepr ");
		hql.append(" inner join sepr.area area ");
		hql.append(" where area.empresa.id = ? "); params.add(empresa.getIdEmpresa());
		hql.append(" and sepr.dmSituacao = ? "); params.add(AtivoInativo.ATIVO);
		hql.append(" and ").append(BCHQLUtils.createNotInCommand("sepr.id", idsSetoresInclusos));
		
		return dao.query(hql.toString(), params.toArray());
	}
}
