/*
 * Base for per-company parameter DAOs: subclasses supply the entity class and an initialize hook,
 * and every public method delegates to the injected dao.
 */
package com.renlera.parametros.dao;

import com.renlera.config.database.DAO;
import com.renlera.geral.domain.Empresa;
import com.renlera.parametros.domain.Parametro;

import java.util.List;

import javax.annotation.Resource;

public abstract class ParametroDAOTemplate<T extends Parametro> {

    @Resource
    protected DAO dao;

    public void save(T parametro) {
        dao.save(parametro);
    }

    /**
     * Only each result's empresa goes through dao.initialize here; the subclass hook runs only in
     * get.
     */
    public List<T> queryByExample(T example) {
        List<T> queryResult = dao.queryByExample(getParametroClass(), example);
        for (T parametro : queryResult) {
            dao.initialize(parametro.getEmpresa());
        }
        return queryResult;
    }

    protected abstract Class<T> getParametroClass();

    public T get(Empresa empresa) {
        // The lookup key is the company id, so a null empresa throws, and a miss returns null
        // without any initialization.
        T parametro = (T) dao.get(getParametroClass(), empresa.getIdEmpresa());
        if (parametro != null) {
            dao.initialize(parametro.getEmpresa());
            initialize(parametro);
        }
        return parametro;
    }

    protected abstract void initialize(T parametro);

    public void delete(T parametro) {
        dao.delete(parametro);
    }
}
