/*
 * Data access for Operacao built on RenleraCRUDDAOTemplate, adding a load hook and a lookup of the
 * id by the cdOperacao business key.
 */
package com.renlera.apontamento.dao;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.rh.domain.Treinamento;

import java.io.Serializable;

import org.springframework.stereotype.Repository;

@Repository
public class OperacaoDAO extends RenleraCRUDDAOTemplate<Operacao> implements UniqueKeyDAO<Operacao> {
    
    @Override
    protected Class<Operacao> getBeanClazz() {
        return Operacao.class;
    }

    @Override
    public void initialize(Operacao operacao) {
        // A null operacao is ignored instead of failing.
        if (operacao == null) {
            return;
        }
        
        // Refreshes the derived practical-training hours before the training records are
        // initialized.
        operacao.refreshTempoTreinamentoPraticoHoras();
        
        for (Treinamento treinamento : operacao.getTreinamentos()) {
            dao.initialize(treinamento);
        }
    }

    @Override
    public Serializable queryUniqueKeyId(Operacao example) {
        // Without a cdOperacao there is no key to search on, so null is returned and no query
        // runs.
        if (example.getCdOperacao() == null) {
            return null;
        }
        
        StringBuilder hql = new StringBuilder();

        hql.append("select oper.id from Operacao oper ");
        hql.append(" where oper.cdOperacao = ? ");

        // The single ? is bound to cdOperacao. The id comes back as a Serializable, or as whatever
        // dao.uniqueResult gives when no row matches.
        return (Serializable) dao.uniqueResult(hql.toString(), example.getCdOperacao());
    }
    
}
