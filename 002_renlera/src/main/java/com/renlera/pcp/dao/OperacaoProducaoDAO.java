/*
 * Loads production operations (OperacaoProducao) for listing, lookup and scheduling screens.
 * Lookups by id or code go through initialize, which loads an operation's associations: the shared
 * operation parts, work units, machine, default goal and every goal. The list, active and pending
 * queries return results without calling initialize. The pending query and the link check both go
 * through Programacao's operacoes collection, so they reflect how operations are planned rather
 * than the operation rows alone.
 */
package com.renlera.pcp.dao;

import com.renlera.apontamento.dao.OperacaoDAO;
import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.domain.MetaOperacaoProducao;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.Programacao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class OperacaoProducaoDAO {

	@Resource
	private DAO dao;

	@Resource
	private OperacaoDAO operacaoDAO;
	
	@Resource
	private MetaOperacaoProducaoDAO metaOperacaoProducaoDAO;
	
	/**
	 * Null is ignored so that lookups that find nothing can pass their result straight in; the
	 * shared part goes through OperacaoDAO first, then each goal, including the default one, goes
	 * through MetaOperacaoProducaoDAO.
	 */
	protected void initialize(OperacaoProducao operacao) {
		if (operacao == null) {
			return;
		}
		
		operacaoDAO.initialize(operacao);
		
		dao.initialize(operacao.getUnidadeTrabalhoPrincipal());
		dao.initialize(operacao.getUnidadeTrabalhoSecundaria());
		dao.initialize(operacao.getMaquina());
		
		metaOperacaoProducaoDAO.initialize(operacao.getMetaPadrao());
		for (MetaOperacaoProducao meta : operacao.getMetas()) {
			metaOperacaoProducaoDAO.initialize(meta);
		}
	}
	
	public List<OperacaoProducao> queryByExample(OperacaoProducao example) {
		// Runs before createWhere, which builds its filters from the example's current state.
		example.refreshTempoTreinamentoPraticoSegundos();
		
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		// Only these aliased columns are selected, for a list view; the class passed to query
		// tells the DAO what type to build for each row.
		hql.append("select ");
		hql.append(" oppr.id as idOperacao ");
		hql.append(",oppr.cdOperacao as cdOperacao ");
		hql.append(",oppr.nmOperacao as nmOperacao ");
		hql.append(",oppr.dmSituacao as dmSituacao ");
		hql.append(",utop1.nmUnidadeTrabalhoOperacao as nmUnidadeTrabalhoPrincipal ");
		hql.append(",utop2.nmUnidadeTrabalhoOperacao as nmUnidadeTrabalhoSecundaria ");		
		hql.append(" from OperacaoProducao oppr ");
		// The inner join leaves out operations with no principal work unit, while the left join
		// keeps those with no secondary one, whose secondary name is then null.
		hql.append(" inner join oppr.unidadeTrabalhoPrincipal  as utop1 ");
		hql.append(" left join oppr.unidadeTrabalhoSecundaria as utop2 ");
		// 1=1 lets every fragment from createWhere start with "and" without checking whether it is
		// the first condition.
		hql.append(" where 1=1 ");
		hql.append(dao.createWhere(OperacaoProducao.class, example, "oppr", params));
		
		hql.append(" order by oppr.cdOperacao ");
		
		return dao.query(OperacaoProducao.class, hql.toString(), params.toArray());
	}

	public OperacaoProducao get(Integer idOperacao) {
		OperacaoProducao operacao = dao.get(OperacaoProducao.class, idOperacao);
		this.initialize(operacao);
		return operacao;
	}
	
	/**
	 * Returns the active operations as loaded, with no initialize call and no ordering.
	 */
	public List<OperacaoProducao> queryOperacoesAtivas() {
		List<Object> params = new ArrayList<Object>();
		
		StringBuilder hql = new StringBuilder();
		hql.append("select oppr from OperacaoProducao oppr ");
		hql.append(" where oppr.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		List<OperacaoProducao> result = dao.query(hql.toString(), params.toArray());
		return result;
	}
	
	public List<OperacaoProducao> queryOperacoesAtivasComProducaoPendente(Empresa empresa, Programacao programacao) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		// distinct collapses an operation that appears in several entries of the same programação
		// into one result.
		hql.append("select distinct(oper) from Programacao prog ");
		hql.append(" inner join prog.operacoes oppr ");
		hql.append(" inner join oppr.operacaoProducao oper ");
		hql.append(" where 1=1 ");
		hql.append(" and prog.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		hql.append(" and prog.id = ? ");
		params.add(programacao.getIdProgramacao());
		// An entry with no closing date still has production pending.
		hql.append(" and oppr.dtEncerramento is null ");
		hql.append(" and oper.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		hql.append(" and prog.empresa.id = ? ");
		params.add(empresa.getIdEmpresa());
		hql.append(" order by oper.nmOperacao ");
		
		return dao.query(hql.toString(), params.toArray());
	}
	
	/**
	 * Counts the programações whose operations list refers to this operation; any count above zero
	 * means it is linked.
	 */
	public boolean possuiVinculoComProgramacao(OperacaoProducao operacaoProducao) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select count(prog.id) from Programacao prog ");
		hql.append(" inner join prog.operacoes oppr ");
		hql.append(" where oppr.operacaoProducao.id = ? ");
		params.add(operacaoProducao.getIdOperacao());
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result.intValue() > 0; 
	}
	
	public OperacaoProducao getByCdOperacao(String cdOperacao) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select oppr from OperacaoProducao oppr ");
		hql.append(" where oppr.cdOperacao = ? ");
		params.add(cdOperacao);
		// uniqueResult expects at most one operation per code; when none is found the null result
		// passes through initialize unchanged.
		OperacaoProducao result = (OperacaoProducao) dao.uniqueResult(hql.toString(), params.toArray());
		this.initialize(result);
		return result;
	}
}
