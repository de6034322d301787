/*
 * Provides CRUD access for pending issues (PendenciaOperacaoProgramacao) raised on a programação's
 * operation, built on RenleraCRUDDAOTemplate. initialize loads the linked operation entry and
 * copies its programação and production operation onto the issue, and queryByExample filters on
 * those same two by id.
 */
package com.renlera.pcp.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.PendenciaOperacaoProgramacao;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PendenciaOperacaoProgramacaoDAO extends RenleraCRUDDAOTemplate<PendenciaOperacaoProgramacao> {

	@Override
	protected Class<PendenciaOperacaoProgramacao> getBeanClazz() {
		return PendenciaOperacaoProgramacao.class;
	}
	
	@Override
	protected void initialize(PendenciaOperacaoProgramacao pendencia) {
		OperacaoProgramacao operacaoProgramacao = pendencia.getOperacaoProgramacao();
		dao.initialize(operacaoProgramacao);
		dao.initialize(operacaoProgramacao.getProgramacao());
		// The programação and production operation are taken from the operation entry and set on
		// the issue, so callers can reach them from the issue itself.
		pendencia.setOperacaoProducao(operacaoProgramacao.getOperacaoProducao());
		dao.initialize(operacaoProgramacao.getOperacaoProducao());
		pendencia.setProgramacao(operacaoProgramacao.getProgramacao());
		dao.initialize(pendencia.getResponsavelDescricao());
		dao.initialize(pendencia.getResponsavelSolucao());
	}

	@Override
	public List<PendenciaOperacaoProgramacao> queryByExample(PendenciaOperacaoProgramacao example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select popr.id as idPendenciaOperacaoProgramacao ");
		hql.append(" ,prog.cdProgramacao as cdProgramacao ");
		hql.append(" ,oper.nmOperacao as nmOperacaoProducao ");
		hql.append(" ,popr.descricao as descricao ");
		hql.append(" ,popr.solucao as solucao ");
		hql.append(" ,popr.dmSituacao as dmSituacao ");
		hql.append(" from PendenciaOperacaoProgramacao popr ");
		hql.append(" inner join popr.operacaoProgramacao oppr ");
		hql.append(" inner join oppr.programacao prog ");
		hql.append(" inner join oppr.operacaoProducao oper ");
		// createWhere builds the filters from the issue's own fields, aliased popr; the
		// programação and operation are matched below by id through the joins.
		hql.append(" where 1=1 ").append(dao.createWhere(PendenciaOperacaoProgramacao.class, example, "popr", params));
		
		if (example.getProgramacao() != null) {
			hql.append(" and prog.id = ? ");
			params.add(example.getProgramacao().getIdProgramacao());
		}
		
		if (example.getOperacaoProducao() != null) {
			hql.append(" and oper.id = ? ");
			params.add(example.getOperacaoProducao().getIdOperacao());
			
		}
		return dao.query(PendenciaOperacaoProgramacao.class, hql.toString(), params.toArray());	
	}
}
