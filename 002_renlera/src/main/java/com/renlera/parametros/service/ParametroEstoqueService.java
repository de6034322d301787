/*
 * Supplies stock parameters through the shared parameter template, contributing its own DAO and a
 * save-time validation stack that the inherited save runs before persisting.
 */
package com.renlera.parametros.service;

import com.renlera.parametros.dao.ParametroDAOTemplate;
import com.renlera.parametros.dao.ParametroEstoqueDAO;
import com.renlera.parametros.domain.ParametroEstoque;
import com.renlera.parametros.service.validation.ParametroEstoqueSaveValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ParametroEstoqueService extends ParametroServiceTemplate<ParametroEstoque> {
    
    @Resource protected ParametroEstoqueDAO parametroEstoqueDAO;
    
    protected ParametroEstoqueSaveValidationStack saveValidationStack;

    @Override
    protected ParametroEstoqueSaveValidationStack getSaveValidationStack(ParametroEstoque parametroEstoque) {
        // While the field is null, a fresh stack bound to the given parameter and the inherited
        // handler is built on each call; a non-null field is returned as is, whatever the
        // argument.
        if (saveValidationStack == null) {
            return new ParametroEstoqueSaveValidationStack(parametroEstoque, handler);
        }
        return saveValidationStack;
    }
    
    @Override
    protected ParametroDAOTemplate<ParametroEstoque> getParametroDAO() {
        return parametroEstoqueDAO;
    }
}
