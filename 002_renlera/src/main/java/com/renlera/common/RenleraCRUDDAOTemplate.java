package com.renlera.common;

import com.renlera.config.database.DAO;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Resource;

/**
 * Base dos DAOs de CRUD: salva, busca, exclui e consulta por exemplo a entidade de {@link #getBeanClazz()}.
 *
 * @param <T> Entidade a ser usada
 */
public abstract class RenleraCRUDDAOTemplate<T extends Serializable> implements RenleraCRUDDAO<T> {

    @Resource
    protected DAO dao;

    protected abstract Class<T> getBeanClazz();

    /**
     * Inicializa as associações lazy da entidade.
     */
    protected abstract void initialize(T t);

    @Override
    public T save(T t) {
        dao.save(t);
        return t;
    }

    @Override
    public List<T> queryByExample(T t) {
        return dao.queryByExample(getBeanClazz(), t);
    }

    @Override
    public T get(Serializable id) {
        return get(id, true);
    }

    @Override
    public T get(Serializable id, boolean initialize) {
        T t = dao.get(getBeanClazz(), id);
        if (initialize && t != null) {
            initialize(t);
        }
        return t;
    }

    @Override
    public void delete(T t) {
        dao.delete(t);
    }
}
