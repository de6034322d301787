/*
 * Checks the mandatory fields of an area before it is saved: code, name, company and status. Each
 * missing value adds its own field error, so all gaps are reported together.
 */
package com.renlera.geral.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.geral.domain.Area;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class AreaCamposObrigatoriosValidation implements RenleraValidation {

	private Area area;
	
	public AreaCamposObrigatoriosValidation(Area area) {
		this.area = area;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {

		// isBlank rejects null, empty and whitespace-only text for the code and name, while the
		// company and status only need to be non-null.
		if (StringUtils.isBlank(area.getCdArea())) {
			result.addFieldNotNullError("CODIGO", new RenleraComponentId("tfCdArea"));
		}
		
		if (StringUtils.isBlank(area.getNmArea())) {
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmArea"));
		}
		
		if (area.getEmpresa() == null) {
			result.addFieldNotNullError("EMPRESA", new RenleraComponentId("lkpEmpresa.tfIdentificador"));
		}
		
		if (area.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}
		
	}

}
