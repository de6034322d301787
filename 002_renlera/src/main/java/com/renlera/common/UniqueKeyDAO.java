package com.renlera.common;

import java.io.Serializable;

/**
 * Define um UniqueKeyDAO a ser usado que verifica se uma chave já existe.
 *
 * @param <T> As entidades com unique_key
 */
public interface UniqueKeyDAO<T> {

    /**
     * Returns an id used to tell whether t's unique key already exists.
     */
    Serializable queryUniqueKeyId(T t);
}
