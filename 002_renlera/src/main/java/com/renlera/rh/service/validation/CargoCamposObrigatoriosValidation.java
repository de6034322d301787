/*
 * Checks that a job position has a name, an area and a status, adding a not-null error tied to
 * each missing field's component.
 */
package com.renlera.rh.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.rh.domain.Cargo;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class CargoCamposObrigatoriosValidation implements RenleraValidation {

	private Cargo cargo;
	
	public CargoCamposObrigatoriosValidation(Cargo cargo) {
		this.cargo = cargo;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		// isBlank rejects null, empty and whitespace-only names, so a name of three spaces fails
		// just like a missing one.
		if (StringUtils.isBlank(this.cargo.getNmCargo())){
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmCargo"));
		}
		if (this.cargo.getArea() == null) {
			result.addFieldNotNullError("SETOR", new RenleraComponentId("lkpArea.tfIdentificador"));
		}
		if (this.cargo.getDmSituacao() == null){
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}	
	}

}
