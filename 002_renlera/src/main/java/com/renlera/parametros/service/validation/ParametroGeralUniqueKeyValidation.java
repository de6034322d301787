/*
 * Plugs a general parameter into the generic unique-key template. It hands over the DAO to search
 * with, the record given to the constructor and its idParametroGeral, and the label keys used when
 * reporting: NOME for the key field and PARAMETRO_GERAL for the record type. The DAO field is
 * filled by @Resource injection, not by the constructor.
 */
package com.renlera.parametros.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.parametros.dao.ParametroGeralDAO;
import com.renlera.parametros.domain.ParametroGeral;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class ParametroGeralUniqueKeyValidation extends
        UniqueKeyValidationTemplate<ParametroGeral> {

	@Resource
	private ParametroGeralDAO parametroGeralDAO;

	private ParametroGeral parametroGeral;

	public ParametroGeralUniqueKeyValidation(ParametroGeral parametroGeral) {
		this.parametroGeral = parametroGeral;
	}

	@Override
	protected UniqueKeyDAO<ParametroGeral> getBullcontroUniqueKeyDAO() {
		return this.parametroGeralDAO;
	}

	@Override
	protected ParametroGeral getBean() {
		return this.parametroGeral;
	}

	@Override
    protected Serializable getBeanId() {
		return this.parametroGeral.getIdParametroGeral();
	}

	@Override
	protected String getUniqueKeyLabelKey() {
		return "NOME";
	}

	@Override
	protected String getBeanLabelKey() {
		return "PARAMETRO_GERAL";
	}

}
