/*
 * CRUD service for Area built on RenleraCRUDServiceTemplate, which gets AreaDAO as its DAO and an
 * AreaSaveValidationStack for the checks before a save. getAreasAtivasDaEmpresaNaoInclusas turns
 * the caller's list of areas already included into a set of ids and lets the DAO query the
 * company's active areas outside that set.
 */
package com.renlera.geral.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.dao.AreaDAO;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.service.validation.AreaSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class AreaService extends RenleraCRUDServiceTemplate<Area>{

	@Resource
	protected AreaDAO areaDAO;

	@Override
	protected RenleraCRUDDAO<Area> getCRUDDAO() {
		return areaDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(final Area area) {
		// handler is inherited from the template superclass; a new stack is built for each area
		// saved.
		return new AreaSaveValidationStack(area, handler);
	}

	/**
	 * A null or empty areasInclusas gives an empty id set, which is still passed to the DAO.
	 * Duplicate areas in the list collapse into one id.
	 */
	public List<Area> getAreasAtivasDaEmpresaNaoInclusas(final Empresa empresaLogada, final List<Area> areasInclusas) {
		final Set<Integer> idsAreas = new HashSet<Integer>();
		if(CollectionUtils.isNotEmpty(areasInclusas)) {
			for (final Area area : areasInclusas) {
				idsAreas.add(area.getIdArea());
			}
		}
		return areaDAO.queryAreasAtivasDaEmpresaNaoInclusas(empresaLogada, idsAreas);
	}

	public Area getByCdArea(final String cdArea) {
		return areaDAO.getByCdArea(cdArea);
	}
}
