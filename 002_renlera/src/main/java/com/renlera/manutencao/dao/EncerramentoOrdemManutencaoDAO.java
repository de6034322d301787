/*
 * Persists closures of whole maintenance orders on top of the shared CRUD template. initialize
 * relies on OrdemManutencaoDAO to load the order, then loads the two responsible people.
 * queryUniqueKeyId reports a NORMAL closure the order already has, queryByExample searches with an
 * optional closing-date range, and the remaining methods list an order's closures or bulk-delete
 * its cancelled ones.
 */
package com.renlera.manutencao.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.enums.NormalCancelado;
import com.renlera.manutencao.domain.EncerramentoOrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencaoFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class EncerramentoOrdemManutencaoDAO extends RenleraCRUDDAOTemplate<EncerramentoOrdemManutencao> implements UniqueKeyDAO<EncerramentoOrdemManutencao> {
	
	/**
	 * Used so the order is loaded the same way OrdemManutencaoDAO loads it.
	 */
	@Resource
	private OrdemManutencaoDAO ordemManutencaoDAO;

	@Override
	protected Class<EncerramentoOrdemManutencao> getBeanClazz() {
		return EncerramentoOrdemManutencao.class;
	}

	@Override
	protected void initialize(EncerramentoOrdemManutencao encerramento) {
		ordemManutencaoDAO.initialize(encerramento.getOrdemManutencao());
		dao.initialize(encerramento.getResponsavel());
		dao.initialize(encerramento.getResponsavelFeedback());
	}
	
	@Override
	public Serializable queryUniqueKeyId(EncerramentoOrdemManutencao example) {
		if (example.isNormal() && example.getOrdemManutencao() != null && example.getOrdemManutencao().getIdOrdemManutencao() != null) {
			//verifica se já existe encerramento normal para a ordem de manutenção
			StringBuilder hql = new StringBuilder();
			hql.append("select enom.id from EncerramentoOrdemManutencao enom ");
			hql.append(" where enom.ordemManutencao.id = ? "); 
			hql.append(" and enom.dmSituacao = ? ");
			// Gives the id of the NORMAL closure already stored for the order, or null if there is
			// none.
			return (Serializable)dao.uniqueResult(hql.toString(), example.getOrdemManutencao().getIdOrdemManutencao(), NormalCancelado.NORMAL);
		}
		return null;
	}

	@Override
	public List<EncerramentoOrdemManutencao> queryByExample(EncerramentoOrdemManutencao example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		hql.append(" enom.id as idEncerramentoOrdemManutencao, ");
		hql.append(" enom.dtEncerramento as dtEncerramento,  ");
		hql.append(" enom.hrEncerramento as hrEncerramento,  ");
		hql.append(" enom.dmSituacao as dmSituacao,  ");
		hql.append(OrdemManutencaoFormatter.formatGetNumeroFormatadoHQL("orma")).append(" as nrOrdemManutencao ");
		hql.append(" from EncerramentoOrdemManutencao enom ");
		hql.append(" inner join enom.ordemManutencao orma ");
		// The example fields become conditions on enom; the formatted order number is selected as
		// nrOrdemManutencao.
		hql.append(" where 1=1 ").append(dao.createWhere(EncerramentoOrdemManutencao.class, example, "enom", params));
		
		// The dates are compared to dtEncerramento as given, with no time added, and both bounds
		// are inclusive.
		if (example.getDtInicial() != null) {
			hql.append(" and enom.dtEncerramento >= ? ");
			params.add(example.getDtInicial());
		}
		
		if (example.getDtFinal() != null) {
			hql.append(" and enom.dtEncerramento <= ? ");
			params.add(example.getDtFinal());
		}
		
		return dao.query(EncerramentoOrdemManutencao.class, hql.toString(), params.toArray());
	}

	public void deleteEncerramentosCancelados(OrdemManutencao ordemManutencao) {
		List<Object> params = new ArrayList<Object>();
		
		StringBuilder hql = new StringBuilder();
		// The CANCELADO filter is applied inside an id subquery, so only this order's cancelled
		// closures are removed.
		hql.append("delete from EncerramentoOrdemManutencao where id in ( ");
		hql.append("	select enom.id from EncerramentoOrdemManutencao enom ");
		hql.append("	where enom.ordemManutencao.id = ? ");
		params.add(ordemManutencao.getIdOrdemManutencao());
		hql.append("	and enom.dmSituacao = ? "); 
		params.add(NormalCancelado.CANCELADO);
		hql.append(") ");		
		
		dao.delete(hql.toString(), params.toArray());
	}
	
	public List<EncerramentoOrdemManutencao> queryEncerramentos(OrdemManutencao ordemManutencao) {
		StringBuilder hql = new StringBuilder();
		hql.append("select enom from EncerramentoOrdemManutencao enom ");
		hql.append(" where enom.ordemManutencao.id = ? "); 
		
		// Returns all closures of the order, whatever their situation.
		return dao.query(hql.toString(), ordemManutencao.getIdOrdemManutencao());
	}
	
}
