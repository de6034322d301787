package com.renlera.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.components.RenleraComponentId;

import java.io.Serializable;

/**
 * Verifica se a chave única do bean já é usada por outro registro.
 *
 * @param <T> Entidade com chave única
 */
public abstract class UniqueKeyValidationTemplate<T> implements RenleraValidation {

	protected abstract UniqueKeyDAO<T> getBullcontroUniqueKeyDAO();

	protected abstract T getBean();

	protected abstract Serializable getBeanId();

	/**
	 * Chave do label da chave única.
	 */
	protected String getUniqueKeyLabelKey() {
		return "CODIGO";
	}

	/**
	 * Chave do label do bean.
	 */
	protected String getBeanLabelKey() {
		return "REGISTRO";
	}

	protected RenleraValidationMessage getErrorMessage() {
		return new RenleraValidationMessage("X_EM_USO_POR_OUTRO_Y", getRenleraComponentId(), new String[] { getUniqueKeyLabelKey(), getBeanLabelKey() });
	}

	protected RenleraComponentId getRenleraComponentId() {
		return null;
	}

	/**
	 * true: a chave repetida gera um aviso em vez de um erro.
	 */
	protected boolean showWarningMessage() {
		return false;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (result.hasErrors()) {
			return;
		}
		Serializable id = getBullcontroUniqueKeyDAO().queryUniqueKeyId(getBean());
		if (id != null && !id.equals(getBeanId())) {
			if (showWarningMessage()) {
				result.addWarning(getErrorMessage());
			} else {
				result.addError(getErrorMessage());
			}
		}
	}
}
