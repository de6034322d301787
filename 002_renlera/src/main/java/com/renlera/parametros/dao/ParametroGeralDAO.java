/*
 * CRUD DAO for ParametroGeral entries, which are keyed by name and type rather than by company. It
 * resolves the unique key by name, fetches one entry by name and type, and lists entries matching
 * an example ordered by name.
 */
package com.renlera.parametros.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.enums.TipoParametroGeral;
import com.renlera.parametros.domain.ParametroGeral;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.springframework.stereotype.Repository;

@Repository
public class ParametroGeralDAO extends RenleraCRUDDAOTemplate<ParametroGeral> implements UniqueKeyDAO<ParametroGeral> {

    @Override
    protected Class<ParametroGeral> getBeanClazz() {
        return ParametroGeral.class;
    }
    
    @Override
    protected void initialize(ParametroGeral parametroGeral) {
        // Implementação vazia.
    }
    
    @Override
    public Serializable queryUniqueKeyId(ParametroGeral example) {
        StringBuilder hql = new StringBuilder();
        // The unique key checked here is the name alone; the type is not part of it, unlike in
        // getParametro.
        hql.append("select page.id from ParametroGeral page ");
        hql.append(" where page.nmParametroGeral = ? ");
        return (Serializable) dao.uniqueResult(hql.toString(), example.getNmParametroGeral());
    }
    
    public ParametroGeral getParametro(TipoParametroGeral tipoParametroGeral, String nmParametroGeral) {
        StringBuilder hql = new StringBuilder();
        hql.append("select page from ParametroGeral page ");
        hql.append(" where page.nmParametroGeral = ? and page.dmTipoParametroGeral = ? ");
        // Arguments follow the order of the two ? placeholders: name first, then type.
        return (ParametroGeral) dao.uniqueResult(hql.toString(), nmParametroGeral, tipoParametroGeral);
    }
    
    @Override
    public List<ParametroGeral> queryByExample(ParametroGeral example) {
        // No criteria beyond the example itself, and results come sorted ascending by
        // nmParametroGeral.
        List<Criterion> filtrosAdicionais = Collections.emptyList();
        List<Order> ordenacoes = Arrays.asList(Order.asc("nmParametroGeral"));
        return dao.queryByExample(ParametroGeral.class, example, filtrosAdicionais, ordenacoes);
    }

}
