/*
 * Exposes maintenance parameters through the shared template, supplying only its DAO, so reading,
 * saving with the template's default validation stack, and deleting all come from the template.
 */
package com.renlera.parametros.service;

import com.renlera.parametros.dao.ParametroDAOTemplate;
import com.renlera.parametros.dao.ParametroManutencaoDAO;
import com.renlera.parametros.domain.ParametroManutencao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ParametroManutencaoService extends ParametroServiceTemplate<ParametroManutencao> {

    @Resource protected ParametroManutencaoDAO parametroManutencaoDAO;

    @Override
    protected ParametroDAOTemplate<ParametroManutencao> getParametroDAO() {
        return parametroManutencaoDAO;
    }
}
