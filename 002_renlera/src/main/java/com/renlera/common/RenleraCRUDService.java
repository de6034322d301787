package com.renlera.common;

import com.renlera.validation.RenleraValidation;

import java.io.Serializable;
import java.util.List;

/**
 * Define um Service genérico.
 *
 * @param <T> Entidade
 */
public interface RenleraCRUDService<T extends Serializable> {

    // SAVE
    T save(T t);

    /**
     * These are added to the before-save stack; the list must not be null.
     */
    T save(T t, List<RenleraValidation> additionalValidations);

    // QUERY-BY-EXAMPLE
    List<T> getByExample(T t);

    // GET
    T get(Serializable id);

    T get(Serializable id, boolean initialize);

    // DELETE
    void delete(T t, List<RenleraValidation> additionalValidations);

    /**
     * Same as the other delete with an empty list.
     */
    void delete(T t);
}
