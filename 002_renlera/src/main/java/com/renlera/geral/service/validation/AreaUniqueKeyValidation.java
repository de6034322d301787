/*
 * Adapts UniqueKeyValidationTemplate to areas. It supplies the injected AreaDAO, the area and its
 * id, along with the error message shown when the area's code is already in use.
 */
package com.renlera.geral.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.components.RenleraComponentId;
import com.renlera.geral.dao.AreaDAO;
import com.renlera.geral.domain.Area;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class AreaUniqueKeyValidation extends UniqueKeyValidationTemplate<Area> {
	
	@Resource
	private AreaDAO areaDAO;
	
	private Area area;
	
	public AreaUniqueKeyValidation(Area area) {
		this.area = area;
	}

	@Override
	protected UniqueKeyDAO<Area> getBullcontroUniqueKeyDAO() {
		return areaDAO;
	}

	@Override
	protected Area getBean() {
		return area;
	}

	@Override
	protected Serializable getBeanId() {
		return area.getIdArea();
	}

	@Override
	protected RenleraValidationMessage getErrorMessage() {
		
		// Reads area.getEmpresa().getNmFantasia(), so this expects a company to be set. The two
		// arguments fill the X and Y of the message key in order: for example, the code A1 and the
		// company's getNmFantasia() value.
		RenleraValidationMessage error = new RenleraValidationMessage(
				"CODIGO_X_JA_ESTA_EM_USO_POR_OUTRA_AREA_DA_EMPRESA_Y",
				new RenleraComponentId("tfCdArea"),
				true,
				new String[]{ area.getCdArea(), area.getEmpresa().getNmFantasia() });
		
		return error;
	}

}
