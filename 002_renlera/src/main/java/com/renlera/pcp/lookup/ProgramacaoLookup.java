/*
 * Lookup for Programacao records, listed and loaded by numeric id and described by their code
 * cdProgramacao. aplicarFiltros narrows rows by company, production sector, situation and a list
 * of product ids. The product list matches a programming when one of its planned consumptions or
 * one of its production needs uses any of those products. initialize walks the planned
 * consumptions, with their products and units of measure, and the production needs, with their
 * products, passing each to the DAO.
 */
package com.renlera.pcp.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.ConsumoPrevistoProgramacao;
import com.renlera.pcp.domain.NecessidadeProducao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.util.BCHQLUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProgramacaoLookup extends AbstractBCLookup<Programacao> {

	public enum Parameters implements BCLookupParameter{
		DM_SITUACAO,
		ID_EMPRESA,
		ID_SETOR_PRODUCAO,
		IDS_PRODUTOS_COM_CONSUMO_PREVISTO_OU_NECESSIDADE_PRODUCAO;
	}

	@Override
	public Class<Programacao> getLookupClazz() {
		return Programacao.class;
	}

	@Override
	public String getListHql(final String filter, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   prog.id as id ");
		hql.append(" , prog.cdProgramacao as txDescricao ");
		hql.append(" from Programacao prog ");
		// Lets the clauses that aplicarFiltros appends start with 'and'.
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(prog.cdProgramacao) like ? ");
			// Bound unchanged, so any wildcards and upper-casing must already be in the filter to
			// match upper(prog.cdProgramacao).
			params.add(filter);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(final String id, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select prog ");
		hql.append(" from Programacao prog ");
		hql.append(" where prog.id = ? ");
		// A null or non-numeric id throws NumberFormatException before any query is returned.
		params.add(new Integer(id));
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(final StringBuilder hql, final List<Object> params) {
		// Clauses are appended in the order company, sector, situation, and each value is added
		// right after its clause, so params lines up with the placeholders.
		if(parameters.get(Parameters.ID_EMPRESA) != null){
			hql.append(" and prog.empresa.id = ? ");
			params.add(parameters.get(Parameters.ID_EMPRESA));
		}
		if(parameters.get(Parameters.ID_SETOR_PRODUCAO) != null){
			hql.append(" and prog.setorProducao.id = ? ");
			params.add(parameters.get(Parameters.ID_SETOR_PRODUCAO));
		}
		if(parameters.get(Parameters.DM_SITUACAO) != null){
			hql.append(" and prog.dmSituacao = ? ");
			params.add(parameters.get(Parameters.DM_SITUACAO));
		}
		if(parameters.get(Parameters.IDS_PRODUTOS_COM_CONSUMO_PREVISTO_OU_NECESSIDADE_PRODUCAO) != null){
			// 1<>1 is always false, so the group holds only through one of the two exists
			// branches, each of which starts with 'or'. For example, with products [5, 7], a
			// programming matches if it has a planned consumption of 5 or 7, or a production need
			// for 5 or 7.
			hql.append(" and ( 1<>1 ");
			hql.append(" \tor exists ( ");
			hql.append("   \t\tselect 1 from ConsumoPrevistoProgramacao copp ");
			hql.append("   \t\twhere copp.programacao.id = prog.id ");
			// The ids are written into the text by createInCommand, not bound, and the same list
			// feeds both subqueries. A non-List value fails with ClassCastException.
			hql.append(" \t\tand ").append(BCHQLUtils.createInCommand("copp.produto.id", (List<Integer>)parameters.get(Parameters.IDS_PRODUTOS_COM_CONSUMO_PREVISTO_OU_NECESSIDADE_PRODUCAO)));
			hql.append(" \t) ");
			hql.append(" \tor exists ( ");
			hql.append("   \t\tselect 1 from NecessidadeProducao nepr ");
			hql.append("   \t\twhere nepr.programacao.id = prog.id ");
			hql.append(" \t\tand ").append(BCHQLUtils.createInCommand("nepr.produto.id", (List<Integer>)parameters.get(Parameters.IDS_PRODUTOS_COM_CONSUMO_PREVISTO_OU_NECESSIDADE_PRODUCAO)));
			hql.append(" \t) ");
			hql.append(" ) ");
		}
	}
	
	@Override
	public void initialize(final DAO dao, final Programacao programacao) {
		dao.initialize(programacao.getEmpresa());
		dao.initialize(programacao.getSetorProducao());
		// The collection itself is passed to the DAO before the loop reads its elements.
		dao.initialize(programacao.getConsumosPrevistos());
		for(final ConsumoPrevistoProgramacao consumoPrevisto : programacao.getConsumosPrevistos()){
			dao.initialize(consumoPrevisto);
			dao.initialize(consumoPrevisto.getProgramacao());
			dao.initialize(consumoPrevisto.getProduto());
			// Each planned consumption must have a product; a null one throws NullPointerException
			// here, when its units of measure are read.
			dao.initialize(consumoPrevisto.getProduto().getUnidadeMedidaA());
			dao.initialize(consumoPrevisto.getProduto().getUnidadeMedidaB());
			dao.initialize(consumoPrevisto.getProduto().getUnidadeMedidaDimensoes());
			dao.initialize(consumoPrevisto.getProduto().getUnidadeMedidaPesoDensidade());
		}
		// Unlike consumosPrevistos, this collection is not passed to dao.initialize before the
		// loop; only each need and its product are.
		for(final NecessidadeProducao necessidadeProducao : programacao.getNecessidadesProducao()){
			dao.initialize(necessidadeProducao);
			dao.initialize(necessidadeProducao.getProduto());
		}
	}

	@Override
	public void setParameter(final BCLookupParameter parameter, final Object value) {
		// A null value stays in the map, but aplicarFiltros compares each get with null, so that
		// filter is skipped.
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(final Programacao value) {
		final BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdProgramacao());
		// The description is the programming's code, matching the txDescricao column of
		// getListHql.
		result.setTxDescricao(value.getCdProgramacao());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "C01";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("PROGRAMACAO");
	}

}
