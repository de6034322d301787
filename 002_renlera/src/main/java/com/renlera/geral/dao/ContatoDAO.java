/*
 * Gives CRUD access to Contato with no extra associations loaded, plus a lookup of a contact by
 * its owner's code and sequence number.
 */
package com.renlera.geral.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.geral.domain.Contato;

import org.springframework.stereotype.Repository;

@Repository
public class ContatoDAO extends RenleraCRUDDAOTemplate<Contato> {

    @Override
    protected Class<Contato> getBeanClazz() {
        return Contato.class;
    }

    @Override
    protected void initialize(Contato contato) {
    }

    @SuppressWarnings("deprecation")
    public Contato getByCdClienteFornecedorAndSequence(Integer cdClienteFornecedor, Integer seq) {
        StringBuilder hql = new StringBuilder();
        hql.append(" select cont.id from Contato cont ");
        hql.append(" inner join cont.clienteFornecedor clfo  ");
        hql.append(" where clfo.cdClienteFornecedor = ? and cont.seqContato = ? ");
        // The lookup runs in two steps. The query fetches only the id matching both the owner's
        // code and seqContato, then dao.get loads the entity. No match returns null without the
        // second call.
        Integer id = (Integer) dao.uniqueResult(hql.toString(), cdClienteFornecedor, seq);
        return id != null ? (Contato) dao.get(Contato.class, id) : null;
    }
}
