/*
 * Handles production parameters through the template with its own save validation, and after each
 * save pushes the parameter's area onto all production sectors within the same transaction.
 */
package com.renlera.parametros.service;

import com.renlera.parametros.dao.ParametroDAOTemplate;
import com.renlera.parametros.dao.ParametroProducaoDAO;
import com.renlera.parametros.domain.ParametroProducao;
import com.renlera.parametros.service.validation.ParametroProducaoSaveValidationStack;
import com.renlera.pcp.dao.SetorProducaoDAO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ParametroProducaoService extends ParametroServiceTemplate<ParametroProducao> {
    
    @Resource protected ParametroProducaoDAO parametroProducaoDAO;
    @Resource protected SetorProducaoDAO setorProducaoDAO;
    
    protected ParametroProducaoSaveValidationStack saveValidationStack;

    @Override
    protected ParametroProducaoSaveValidationStack getSaveValidationStack(ParametroProducao parametroProducao) {
        // While the field is null, a new stack bound to this parameter and the inherited handler
        // is built on each call.
        if (saveValidationStack == null) {
            return new ParametroProducaoSaveValidationStack(parametroProducao, handler);
        }
        return saveValidationStack;
    }
    
    @Override
    protected ParametroDAOTemplate<ParametroProducao> getParametroDAO() {
        return parametroProducaoDAO;
    }
    
    @Override
    @Transactional
    public ParametroProducao save(ParametroProducao parametro) {
        // The inherited save validates and persists first, so a validation failure stops the call
        // before any sector is touched.
        super.save(parametro);
        setorProducaoDAO.updateAreaEmTodosOsSetores(parametro.getArea());
        return parametro;
    }
}
