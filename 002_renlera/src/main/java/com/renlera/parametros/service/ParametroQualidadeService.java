/*
 * Handles quality parameters through the template; saving also updates the external-document due
 * dates that depend on the parameter, and a DAO query tells whether a user counts as a quality
 * user.
 */
package com.renlera.parametros.service;

import com.renlera.parametros.dao.ParametroDAOTemplate;
import com.renlera.parametros.dao.ParametroQualidadeDAO;
import com.renlera.parametros.domain.ParametroQualidade;
import com.renlera.qualidade.dao.VerificacaoDocumentoExternoDAO;
import com.renlera.qualidade.service.DocumentoExternoService;
import com.renlera.sistema.domain.Usuario;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ParametroQualidadeService extends ParametroServiceTemplate<ParametroQualidade> {

    @Resource protected ParametroQualidadeDAO parametroQualidadeDAO;
    @Resource protected VerificacaoDocumentoExternoDAO verificacaoDocumentoExternoDAO;
    @Resource protected DocumentoExternoService documentoExternoService;

    @Override
    protected ParametroDAOTemplate<ParametroQualidade> getParametroDAO() {
        return parametroQualidadeDAO;
    }
    
    @Override
    @Transactional
    public ParametroQualidade save(ParametroQualidade parametro) {
        // The parameter is validated and persisted before updateVencimentosRelacionados runs, so
        // the update works from the saved values; both steps run inside the one transaction opened
        // by this method.
        super.save(parametro);
        documentoExternoService.updateVencimentosRelacionados(parametro);
        return parametro;
    }
    
    /**
     * Delegates entirely to the DAO query for the given user.
     */
    public boolean isUsuarioQualidade(Usuario usuario) {
        return parametroQualidadeDAO.isUsuarioQualidade(usuario);
    }
}
