/*
 * Runs the unique-key check for ClienteFornecedor on prefixo instead of the code. It returns the
 * id of the stored record holding the same prefixo, or null when none does.
 */
package com.renlera.geral.dao;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.config.database.DAO;
import com.renlera.geral.domain.ClienteFornecedor;

import java.io.Serializable;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class ClienteFornecedorUniquePrefixoDAO implements UniqueKeyDAO<ClienteFornecedor> {

    /**
     * This class does not extend the CRUD template, so it injects its own DAO for the lookup.
     */
    @Resource private DAO dao;
    
    /* (non-Javadoc)
     * @see com.renlera.common.UniqueKeyDAO#queryUniqueKeyId(com.renlera.common.AbstractDomain)
     */
    @Override
    public Serializable queryUniqueKeyId(ClienteFornecedor clienteFornecedor) {
        StringBuilder hql = new StringBuilder();
        hql.append("select clfo.idClienteFornecedor from ClienteFornecedor clfo");
        hql.append(" where clfo.prefixo = ? ");
        return dao.uniqueResult(hql.toString(), clienteFornecedor.getPrefixo());
    }

}
