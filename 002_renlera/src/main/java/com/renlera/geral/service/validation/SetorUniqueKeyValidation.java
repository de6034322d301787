/*
 * Supplies UniqueKeyValidationTemplate with what it needs to check a Setor's unique key: the
 * Setor, its idSetor, a SetorDAO as the key lookup, and a custom error message naming the code and
 * the area.
 */
package com.renlera.geral.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.components.RenleraComponentId;
import com.renlera.geral.dao.SetorDAO;
import com.renlera.geral.domain.Setor;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class SetorUniqueKeyValidation extends
		UniqueKeyValidationTemplate<Setor> {

	@Resource
	private SetorDAO setorDAO;
	
	private Setor setor;
	
	public SetorUniqueKeyValidation(Setor setor){
		this.setor = setor;
	}
	
	@Override
	protected UniqueKeyDAO<Setor> getBullcontroUniqueKeyDAO() {
		return this.setorDAO;
	}

	@Override
	protected Setor getBean() {
		return this.setor;
	}

	@Override
	protected Serializable getBeanId() {
		return this.setor.getIdSetor();
	}

	@Override
	protected RenleraValidationMessage getErrorMessage() {
		// X takes the setor code and Y the area name; for example, code "01" fills X with "01".
		// The error is attached to tfCdArea. getArea must be non-null here or this throws.
		RenleraValidationMessage error = new RenleraValidationMessage(
				"CODIGO_X_JA_ESTA_EM_USO_POR_OUTRO_SETOR_DA_AREA_Y",
				new RenleraComponentId("tfCdArea"), true, new String[] {
						this.setor.getCdSetor(),
						this.setor.getArea().getNmArea() });
		return error;
	}

}
