/*
 * Gives UniqueKeyValidationTemplate what it needs to check a LocalizacaoEmpresa's unique key. That
 * is the record, its idLocalizacao, a LocalizacaoEmpresaDAO as the key lookup, and the label keys
 * LOCALIZACAO_EMPRESA and CODIGO in place of a custom message.
 */
package com.renlera.geral.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.geral.dao.LocalizacaoEmpresaDAO;
import com.renlera.geral.domain.LocalizacaoEmpresa;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class LocalizacaoEmpresaUniqueKeyValidation extends
		UniqueKeyValidationTemplate<LocalizacaoEmpresa> {

	@Resource
	protected LocalizacaoEmpresaDAO localizacaoEmpresaDAO;
	
	private LocalizacaoEmpresa localizacaoEmpresa;
	
	public LocalizacaoEmpresaUniqueKeyValidation(LocalizacaoEmpresa localizacaoEmpresa){
		this.localizacaoEmpresa = localizacaoEmpresa;
	}
	
	@Override
	protected UniqueKeyDAO<LocalizacaoEmpresa> getBullcontroUniqueKeyDAO() {
		return this.localizacaoEmpresaDAO;
	}

	@Override
	protected LocalizacaoEmpresa getBean() {
		return this.localizacaoEmpresa;
	}

	@Override
	protected Serializable getBeanId() {
		return this.localizacaoEmpresa.getIdLocalizacao();
	}

	@Override
	protected String getBeanLabelKey() {
		return "LOCALIZACAO_EMPRESA";
	}

	/**
	 * Labels the key as the code, the same CODIGO label the required-fields check uses for
	 * tfCdLocalizacao.
	 */
	@Override
	protected String getUniqueKeyLabelKey() {
		return "CODIGO";
	}
}
