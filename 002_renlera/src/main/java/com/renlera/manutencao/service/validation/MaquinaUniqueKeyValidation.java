/*
 * Checks that a machine's code is unique by plugging machine-specific hooks into the inherited
 * unique-key template: the injected machine DAO, the machine under validation, its id, and
 * localized labels for the key field and for the entity.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.manutencao.dao.MaquinaDAO;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class MaquinaUniqueKeyValidation extends UniqueKeyValidationTemplate< Maquina > {
    private final Maquina maquina;

    public MaquinaUniqueKeyValidation( final Maquina maquina ) {
        this.maquina = maquina;
    }

    @Resource
    private MaquinaDAO maquinaDAO;

    @Override
    protected UniqueKeyDAO< Maquina > getBullcontroUniqueKeyDAO() {
        return this.maquinaDAO;
    }

    @Override
    protected Maquina getBean() {
        return this.maquina;
    }

    @Override
    protected Serializable getBeanId() {
        // Reads the id from the machine given to the constructor, so that machine must not be null
        // when this is called.
        return this.maquina.getIdMaquina();
    }

    @Override
    protected String getUniqueKeyLabelKey() {
        return DefaultMessages.get( "CODIGO" );
    }

    @Override
    protected String getBeanLabelKey() {
        return DefaultMessages.get( "MAQUINA" );
    }
}
