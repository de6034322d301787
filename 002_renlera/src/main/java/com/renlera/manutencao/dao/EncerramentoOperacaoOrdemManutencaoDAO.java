/*
 * Persists closures of single maintenance-order operations on top of the shared CRUD template.
 * initialize loads the closure's operation, responsible person and order, copies the operation and
 * order onto the closure's own fields, and refreshes the order's formatted number and description.
 * queryUniqueKeyId finds a NORMAL closure already held by the same order operation, and the other
 * queries search, list or bulk-delete an order's closures.
 */
package com.renlera.manutencao.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.enums.NormalCancelado;
import com.renlera.manutencao.domain.EncerramentoOperacaoOrdemManutencao;
import com.renlera.manutencao.domain.OperacaoManutencao;
import com.renlera.manutencao.domain.OperacaoOrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencaoFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class EncerramentoOperacaoOrdemManutencaoDAO extends RenleraCRUDDAOTemplate<EncerramentoOperacaoOrdemManutencao> implements UniqueKeyDAO<EncerramentoOperacaoOrdemManutencao> {

	@Override
	protected Class<EncerramentoOperacaoOrdemManutencao> getBeanClazz() {
		return EncerramentoOperacaoOrdemManutencao.class;
	}

	@Override
	protected void initialize(EncerramentoOperacaoOrdemManutencao encerramento) {
		// The order operation is loaded first because both the maintenance operation and the order
		// are reached through it.
		dao.initialize(encerramento.getOperacaoOrdemManutencao());
		OperacaoManutencao operacaoManutencao = encerramento.getOperacaoOrdemManutencao().getOperacaoManutencao();
		dao.initialize(operacaoManutencao);
		// The loaded operation is copied onto the closure so it can be read directly from the
		// closure.
		encerramento.setOperacaoManutencao(operacaoManutencao);
		
		dao.initialize(encerramento.getResponsavel());

		OrdemManutencao ordemManutencao = encerramento.getOperacaoOrdemManutencao().getOrdemManutencao();
		
		dao.initialize(ordemManutencao);
		
		// The formatted number and description are refreshed only after the order is initialized,
		// as they are derived from its loaded fields.
		ordemManutencao.refreshNumeroFormatado();
		ordemManutencao.refreshDescricaoFormatada();
		
		// Every operation of the order is loaded with its operation, order and closure, so the
		// whole order can be shown with this closure.
		dao.initialize(ordemManutencao.getOperacoes());
		for(OperacaoOrdemManutencao operacaoOrdemManutencao : ordemManutencao.getOperacoes()) {
			dao.initialize(operacaoOrdemManutencao.getOperacaoManutencao());
			dao.initialize(operacaoOrdemManutencao.getOrdemManutencao());
			dao.initialize(operacaoOrdemManutencao.getEncerramento());

		}
		
		encerramento.setOrdemManutencao(ordemManutencao);
	}
	
	@Override
	public Serializable queryUniqueKeyId(EncerramentoOperacaoOrdemManutencao example) {
		// Only a NORMAL closure of a saved order operation is checked; otherwise null is returned
		// and no duplicate is reported. CANCELADO closures never count.
		if (example.isNormal() && example.getOperacaoOrdemManutencao() != null && example.getOperacaoOrdemManutencao().getIdOperacaoOrdemManutencao() != null) {
			//verifica se está tentando gravar duplicado a operação com uma ordem de manutenção
			StringBuilder hql = new StringBuilder();
			hql.append("select eoom.id from EncerramentoOperacaoOrdemManutencao eoom ");
			hql.append(" where eoom.operacaoOrdemManutencao.id = ? "); 
			hql.append(" and eoom.dmSituacao = ? ");
			// Returns the id of the NORMAL closure already stored for this order operation, or
			// null when there is none.
			return (Serializable)dao.uniqueResult(hql.toString(), example.getOperacaoOrdemManutencao().getIdOperacaoOrdemManutencao(), NormalCancelado.NORMAL);
		}
		return null;
	}

	@Override
	public List<EncerramentoOperacaoOrdemManutencao> queryByExample(EncerramentoOperacaoOrdemManutencao example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append(" select  ");
		hql.append(" eoom.id as idEncerramentoOperacaoOrdemManutencao, ");
		hql.append(" eoom.dtEncerramento as dtEncerramento, ");
		hql.append(" eoom.hrEncerramento as hrEncerramento, ");
		hql.append(" eoom.dmSituacao as dmSituacao, ");
		hql.append(OrdemManutencaoFormatter.formatGetNumeroFormatadoHQL("orma")).append(" as nrOrdemManutencao, ");
		hql.append(" opma.nmOperacao as nmOperacao ");
		
		hql.append(" from EncerramentoOperacaoOrdemManutencao eoom ");
		hql.append(" inner join eoom.operacaoOrdemManutencao opom ");
		hql.append(" inner join opom.operacaoManutencao opma ");
		hql.append(" inner join opom.ordemManutencao orma ");
		
		// The example fields become conditions on eoom; the selected columns carry aliases such as
		// nrOrdemManutencao and nmOperacao.
		hql.append(" where 1=1 ").append(dao.createWhere(EncerramentoOperacaoOrdemManutencao.class, example, "eoom", params));

		List<EncerramentoOperacaoOrdemManutencao> result = dao.query(EncerramentoOperacaoOrdemManutencao.class, hql.toString(), params.toArray());
		return result;
	}

	public void deleteEncerramentosCancelados(OrdemManutencao ordemManutencao) {
		List<Object> params = new ArrayList<Object>();
		
		StringBuilder hql = new StringBuilder();
		// HQL bulk deletes cannot contain joins, so the join to the order operation is placed in
		// an id subquery; only CANCELADO closures of this order are removed.
		hql.append("delete from EncerramentoOperacaoOrdemManutencao where id in ( ");
		hql.append("	select eoom.id from EncerramentoOperacaoOrdemManutencao eoom ");
		hql.append("	inner join eoom.operacaoOrdemManutencao ooma ");
		hql.append("	where ooma.ordemManutencao.id = ? ");
		params.add(ordemManutencao.getIdOrdemManutencao());
		hql.append("	and eoom.dmSituacao = ? "); 
		params.add(NormalCancelado.CANCELADO);
		hql.append(") ");		
		
		dao.delete(hql.toString(), params.toArray());
	}

	/**
	 * Returns every closure of every operation of the order, NORMAL and CANCELADO alike.
	 */
	public List<EncerramentoOperacaoOrdemManutencao> queryEncerramentosOperacoes(OrdemManutencao ordemManutencao) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append(" select  ");
		hql.append(" eoom from EncerramentoOperacaoOrdemManutencao eoom ");
		hql.append(" inner join eoom.operacaoOrdemManutencao opom ");
		
		hql.append(" where opom.ordemManutencao.id = ? "); 
		params.add(ordemManutencao.getIdOrdemManutencao());

		return dao.query(hql.toString(), params.toArray());
	}
	
	
}
