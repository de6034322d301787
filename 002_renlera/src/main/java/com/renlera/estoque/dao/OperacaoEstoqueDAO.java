/*
 * Stock operation persistence built on the shared CRUD template. It adds a lookup of the id stored
 * for an operation's code, a check for normal movements that use an operation, and example queries
 * sorted by code. The inherited template uses getBeanClazz and initialize.
 */
package com.renlera.estoque.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.estoque.domain.OperacaoEstoque;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.hibernate.criterion.Order;
import org.springframework.stereotype.Repository;

@Repository
public class OperacaoEstoqueDAO extends RenleraCRUDDAOTemplate<OperacaoEstoque> implements UniqueKeyDAO<OperacaoEstoque> {

    /**
     * Looks up by cdOperacaoEstoque alone, so the result is the id of the stored row with the same
     * code as the given operation.
     */
    @Override
    public Serializable queryUniqueKeyId(OperacaoEstoque operacaoEstoque) {
        StringBuilder hql = new StringBuilder();
        hql.append("select opes.idOperacaoEstoque from OperacaoEstoque opes ");
        hql.append(" where opes.cdOperacaoEstoque = ? ");
        return (Serializable) dao.uniqueResult(hql.toString(), operacaoEstoque.getCdOperacaoEstoque());
    }

    @Override
    protected void initialize(OperacaoEstoque operacaoEstoque) {
        dao.initialize(operacaoEstoque.getEmpresa());
    }

    /**
     * Deletes through dao directly.
     */
    @Override
	public void delete(OperacaoEstoque operacaoEstoque) {
		this.dao.delete(operacaoEstoque);
	}
    
    /**
     * True when at least one movement in situation 'N' references this operation's id.
     */
    public boolean operacaoHasMovimentacao(OperacaoEstoque operacao) {
        StringBuilder hql = new StringBuilder();
        hql.append("select count(moes) from MovimentoEstoque moes ");
        hql.append(" where moes.operacaoEstoque.id = ? and moes.dmSituacao = 'N' ");
        Number qtMovimentos = (Number) dao.uniqueResult(hql.toString(), operacao.getIdOperacaoEstoque());
        return qtMovimentos.longValue() > 0;
    }

    @Override
    public List<OperacaoEstoque> queryByExample(OperacaoEstoque example) {
        // Sorts the matches by code in ascending order. The third argument to queryByExample is
        // passed as null.
        List<Order> orders = Arrays.asList(Order.asc("cdOperacaoEstoque"));
        List<OperacaoEstoque> result = dao.queryByExample(OperacaoEstoque.class, example, null, orders);
        return result;
    }

    @Override
    protected Class<OperacaoEstoque> getBeanClazz() {
        return OperacaoEstoque.class;
    }
}
