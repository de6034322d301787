/*
 * Holds the production parameter's single Area, whose setter fires a property change named area.
 */
package com.renlera.parametros.domain;

import com.renlera.geral.domain.Area;

@SuppressWarnings("serial")
public class ParametroProducao extends Parametro {

	private Area area;

	public Area getArea() {
		return area;
	}

	public void setArea(Area area) {
		Object oldValue = this.area;
		this.area = area;
		changeSupport.firePropertyChange("area", oldValue, area);
	}

}
