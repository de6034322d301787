/*
 * Lists production-schedule operations for a management view, grouped into four states that are
 * told apart by two closing dates and by whether any ApontamentoProducao row exists. Every query
 * first has updateDefaultOperacoesQueryHQL write the shared select, joins, where clause and first
 * parameters into the builder and list. After that each query appends its own and-conditions and
 * an ordering by sector code, operation code and schedule code. Each projected alias is mapped
 * into a GerenciamentoOperacaoProgramacaoItem by dao.query.
 */
package com.renlera.pcp.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.pcp.domain.GerenciamentoOperacaoProgramacaoFilter;
import com.renlera.pcp.domain.GerenciamentoOperacaoProgramacaoItem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class GerenciamentoOperacaoProgramacaoDAO {

	@Resource
	private DAO dao;

	/**
	 * Not started means no production record points at the operation and neither closing date is
	 * set.
	 */
	public List<GerenciamentoOperacaoProgramacaoItem> queryOperacoesNaoIniciadas(GerenciamentoOperacaoProgramacaoFilter filter) {
		StringBuilder hql = new StringBuilder();

		List<Object> params = new ArrayList<>();
		this.updateDefaultOperacoesQueryHQL(filter, hql, params);
		// The correlated subquery matches on oppr.id, so it depends on the alias defined in the
		// base query.
		hql.append(" and not exists ( ");
		hql.append("  select 1 from ApontamentoProducao appr ");
		hql.append("  where appr.operacaoProgramacao.id = oppr.id ");
		hql.append(" ) ");
		hql.append(" and oppr.dtEncerramentoApontamento is null ");
		hql.append(" and oppr.dtEncerramento is null ");
		hql.append(" order by sepr.cdSetor, oper.cdOperacao, prog.cdProgramacao ");

		List<GerenciamentoOperacaoProgramacaoItem> result = dao.query(GerenciamentoOperacaoProgramacaoItem.class, hql.toString(), params.toArray());

		return result;
	}

	/**
	 * In progress means at least one production record exists and neither closing date is set yet.
	 */
	public List<GerenciamentoOperacaoProgramacaoItem> queryOperacoesEmAndamento(GerenciamentoOperacaoProgramacaoFilter filter) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		this.updateDefaultOperacoesQueryHQL(filter, hql, params);
		hql.append(" and exists ( ");
		hql.append("  select 1 from ApontamentoProducao appr ");
		hql.append("  where appr.operacaoProgramacao.id = oppr.id ");
		hql.append(" ) ");
		hql.append(" and oppr.dtEncerramentoApontamento is null ");
		hql.append(" and oppr.dtEncerramento is null ");
		hql.append(" order by sepr.cdSetor, oper.cdOperacao, prog.cdProgramacao ");

		return dao.query(GerenciamentoOperacaoProgramacaoItem.class, hql.toString(), params.toArray());
	}

	/**
	 * Closed by production means the record-closing date is set but the supervision closing date
	 * dtEncerramento is still null.
	 */
	public List<GerenciamentoOperacaoProgramacaoItem> queryOperacoesEncerradasProducao(GerenciamentoOperacaoProgramacaoFilter filter) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		this.updateDefaultOperacoesQueryHQL(filter, hql, params);
		hql.append(" and oppr.dtEncerramentoApontamento is not null ");
		hql.append(" and oppr.dtEncerramento is null ");
		hql.append(" order by sepr.cdSetor, oper.cdOperacao, prog.cdProgramacao ");

		return dao.query(GerenciamentoOperacaoProgramacaoItem.class, hql.toString(), params.toArray());
	}

	/**
	 * Closed by supervision means both dates are set. An optional range on dtEncerramento is added
	 * only for bounds that are not null.
	 */
	public List<GerenciamentoOperacaoProgramacaoItem> queryOperacoesEncerradasSupervisao(GerenciamentoOperacaoProgramacaoFilter filter) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		this.updateDefaultOperacoesQueryHQL(filter, hql, params);
		hql.append(" and oppr.dtEncerramentoApontamento is not null ");
		hql.append(" and oppr.dtEncerramento is not null ");

		// Both bounds are inclusive. Their parameters are added in the same order as their
		// placeholders, after the base parameters.
		if (filter.getDtFinalizacaoSupervisaoInicial() != null) {
			hql.append(" and oppr.dtEncerramento >= ? ");
			params.add(filter.getDtFinalizacaoSupervisaoInicial());
		}
		if (filter.getDtFinalizacaoSupervisaoFinal() != null) {
			hql.append(" and oppr.dtEncerramento <= ? ");
			params.add(filter.getDtFinalizacaoSupervisaoFinal());
		}

		hql.append(" order by sepr.cdSetor, oper.cdOperacao, prog.cdProgramacao ");

		return dao.query(GerenciamentoOperacaoProgramacaoItem.class, hql.toString(), params.toArray());
	}

	/**
	 * This must run first on an empty builder and list, because it writes the select, the joins
	 * and the only where keyword, and callers then append "and" clauses. The string it returns
	 * duplicates the builder's content.
	 */
	private String updateDefaultOperacoesQueryHQL(GerenciamentoOperacaoProgramacaoFilter filter, StringBuilder hql, List<Object> params) {

		hql.append("select ");
		hql.append(" oppr as operacaoProgramacao ");
		hql.append(",prog.cdProgramacao as cdProgramacao ");
		hql.append(",sepr.cdSetor || ' - ' || sepr.nmSetor as setor  ");
		hql.append(",oper.nmOperacao as operacao  ");
		hql.append(",oppr.quantidadePrincipal as quantidadePrincipal  ");
		hql.append(",oppr.quantidadeSecundaria as quantidadeSecundaria  ");
		hql.append(",oppr.quantidadeSecundaria as quantidadeSecundaria  ");
		hql.append(",oppr.dmTipoMeta as dmTipoMeta  ");
		hql.append(",oppr.observacoes as observacoes  ");
		hql.append(",utop1.nmUnidadeTrabalhoOperacao as nmUnidadeTrabalhoOperacaoPrincipal  ");
		hql.append(",utop2.nmUnidadeTrabalhoOperacao as nmUnidadeTrabalhoOperacaoSecundaria  ");
		hql.append(" from OperacaoProgramacao oppr ");
		hql.append(" inner join oppr.programacao prog ");
		hql.append(" inner join prog.setorProducao sepr ");
		hql.append(" inner join oppr.operacaoProducao oper ");
		// The inner join drops operations that have no principal work unit. The left join keeps
		// operations without a secondary unit, which then give a null
		// nmUnidadeTrabalhoOperacaoSecundaria.
		hql.append(" inner join oper.unidadeTrabalhoPrincipal as utop1 ");
		hql.append(" left join oper.unidadeTrabalhoSecundaria as utop2 ");

		// When the filter names a schedule by id, only that schedule is listed, whatever its
		// situation. Otherwise every schedule whose situation is ATIVO is listed.
		if ((filter.getProgramacao() != null) && (filter.getProgramacao().getIdProgramacao() != null)) {

			hql.append(" where prog.id = ? ");
			params.add(filter.getProgramacao().getIdProgramacao());
		} else {
			hql.append(" where prog.dmSituacao = ? ");
			params.add(AtivoInativo.ATIVO);
		}

		// Only the setorProducao object is checked for null. Its getIdSetor value is bound as the
		// next parameter.
		if (filter.getSetorProducao() != null) {
			hql.append(" and sepr.id = ? ");
			params.add(filter.getSetorProducao().getIdSetor());
		}

		return hql.toString();
	}
}
