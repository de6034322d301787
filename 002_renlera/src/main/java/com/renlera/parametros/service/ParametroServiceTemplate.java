/*
 * Base for parameter services: subclasses supply the DAO and may supply a validation stack, while
 * reads, saves and deletes all delegate to that DAO.
 */
package com.renlera.parametros.service;

import com.renlera.geral.domain.Empresa;
import com.renlera.parametros.dao.ParametroDAOTemplate;
import com.renlera.parametros.domain.Parametro;
import com.renlera.validation.RenleraValidationFakeStack;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.transaction.annotation.Transactional;

public abstract class ParametroServiceTemplate <T extends Parametro> implements ParametroService<T> {

    @Resource protected RenleraValidationHandler handler;
    
    @Override
    public T get(Empresa empresa) {
        return getParametroDAO().get(empresa);
    }
    
    @Override
    public List<T> getByExample(T example) {
        return getParametroDAO().queryByExample(example);
    }
    
    @Override
    @Transactional
    public T save(T parametro) {
        // Validation comes before the DAO save, so any failure raised by the stack happens before
        // anything is persisted; the same instance passed in is returned.
        getSaveValidationStack(parametro).validate();
        getParametroDAO().save(parametro);
        return parametro;
    }
    
    /**
     * Default for subclasses that do not override it; the stock and production services override
     * it to return their own stacks.
     */
    protected RenleraValidationStack getSaveValidationStack(T parametro) {
        return new RenleraValidationFakeStack();
    }
    
    @Override
    @Transactional
    public void delete(T parametro) {
        getParametroDAO().delete(parametro);
    }
    
    protected abstract ParametroDAOTemplate<T> getParametroDAO();
}
