package com.renlera.common;

import java.io.Serializable;
import java.util.List;

/**
 * CRUDDAO genérico.
 *
 * @param <T> Entidade a ser usada
 */
public interface RenleraCRUDDAO<T extends Serializable> {

    /**
     * The service returns its own argument, not this result.
     */
    T save(T t);

    List<T> queryByExample(T t);

    T get(Serializable id);

    void delete(T t);

    /**
     * The service's get(id) always passes true.
     */
    T get(Serializable id, boolean initialize);
}
