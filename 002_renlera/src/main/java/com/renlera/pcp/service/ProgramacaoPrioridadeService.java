/*
 * Spring service that gives the inherited CRUD template access to ProgramacaoPrioridade records by
 * handing it the injected DAO through getCRUDDAO.
 */
package com.renlera.pcp.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.pcp.dao.ProgramacaoPrioridadeDAO;
import com.renlera.pcp.domain.ProgramacaoPrioridade;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProgramacaoPrioridadeService extends RenleraCRUDServiceTemplate<ProgramacaoPrioridade> {
    
    @Resource
    protected ProgramacaoPrioridadeDAO programacaoPrioridadeDAO;

    /**
     * Returns the container-injected DAO, so an instance created with new instead of taken from
     * the Spring context returns null here.
     */
    @Override
    protected RenleraCRUDDAO<ProgramacaoPrioridade> getCRUDDAO() {
        return programacaoPrioridadeDAO;
    }
    
    
}
