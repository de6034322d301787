/*
 * Feeds a unique-key check on a DesenhoQualidade: each overridden accessor hands
 * UniqueKeyValidationTemplate one piece it asks for, namely the DAO, the bean captured in the
 * constructor, its id, and the label keys used in messages.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.qualidade.dao.DesenhoQualidadeDAO;
import com.renlera.qualidade.domain.DesenhoQualidade;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class DesenhoQualidadeUniqueKeyValidation extends UniqueKeyValidationTemplate<DesenhoQualidade> {

    @Resource
    private DesenhoQualidadeDAO desenhoQualidadeDAO;
    private DesenhoQualidade desenhoQualidade;
    
    public DesenhoQualidadeUniqueKeyValidation(DesenhoQualidade desenhoQualidade) {
        this.desenhoQualidade = desenhoQualidade;
    }
    
    @Override
    protected UniqueKeyDAO<DesenhoQualidade> getBullcontroUniqueKeyDAO() {
        return desenhoQualidadeDAO;
    }

    @Override
    protected DesenhoQualidade getBean() {
        return desenhoQualidade;
    }

    @Override
    protected Serializable getBeanId() {
        return desenhoQualidade.getIdDesenhoQualidade();
    }

    @Override
    protected String getBeanLabelKey() {
        return "DESENHO_QUALIDADE";
    }

    /**
     * The key is labelled CODIGO; component id and warning behaviour are not overridden here, so
     * the template's own implementations apply.
     */
    @Override
    protected String getUniqueKeyLabelKey() {
        return "CODIGO";
    }

}
