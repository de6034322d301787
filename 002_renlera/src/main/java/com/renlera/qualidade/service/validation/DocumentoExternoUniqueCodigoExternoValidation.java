/*
 * Configures UniqueKeyValidationTemplate for the external code of a DocumentoExterno. The
 * overrides hand over the injected DAO, the bean captured in the constructor, its id, the message
 * label keys, the text field to point errors at, and return true from showWarningMessage; beyond
 * returning these values the class holds no logic of its own.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.components.RenleraComponentId;
import com.renlera.qualidade.dao.DocumentoExternoDAO;
import com.renlera.qualidade.domain.DocumentoExterno;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class DocumentoExternoUniqueCodigoExternoValidation extends UniqueKeyValidationTemplate<DocumentoExterno> {

    private DocumentoExterno documentoExterno;
    
    @Resource
    protected DocumentoExternoDAO documentoExternoDAO;
    
    public DocumentoExternoUniqueCodigoExternoValidation(DocumentoExterno documentoExterno) {
        this.documentoExterno = documentoExterno;
    }
    
    /* (non-Javadoc)
     * @see com.renlera.validation.UniqueKeyValidationTemplate#getBullcontroUniqueKeyDAO()
     */
    @Override
    protected UniqueKeyDAO<DocumentoExterno> getBullcontroUniqueKeyDAO() {
        return documentoExternoDAO;
    }

    /* (non-Javadoc)
     * @see com.renlera.validation.UniqueKeyValidationTemplate#getBean()
     */
    @Override
    protected DocumentoExterno getBean() {
        return documentoExterno;
    }

    /* (non-Javadoc)
     * @see com.renlera.validation.UniqueKeyValidationTemplate#getBeanId()
     */
    @Override
    protected Serializable getBeanId() {
        // Id of the record being checked, supplied alongside the bean.
        return documentoExterno.getIdDocumentoExterno();
    }

    /* (non-Javadoc)
     * @see com.renlera.validation.UniqueKeyValidationTemplate#getBeanLabelKey()
     */
    @Override
    protected String getBeanLabelKey() {
        return "DOCUMENTO_EXTERNO";
    }

    /* (non-Javadoc)
     * @see com.renlera.validation.UniqueKeyValidationTemplate#getUniqueKeyLabelKey()
     */
    @Override
    protected String getUniqueKeyLabelKey() {
        return "CODIGO_EXTERNO";
    }

    /* (non-Javadoc)
     * @see com.renlera.validation.UniqueKeyValidationTemplate#getRenleraComponentId()
     */
    @Override
    protected RenleraComponentId getRenleraComponentId() {
        // A new component id on each call, pointing at the tfCdDocumentoExterno field.
        return new RenleraComponentId("tfCdDocumentoExterno");
    }

    /**
     * Returns true unconditionally; DesenhoQualidadeUniqueKeyValidation does not override this
     * method.
     */
    @Override
    protected boolean showWarningMessage() {
        return true;
    }

}
