/*
 * Data access for Area entities on top of the shared CRUD template, running HQL through the
 * inherited dao helper. Most lookups pass the owning Empresa, and sometimes the area's
 * Treinamentos, to the dao's initialize before returning. An area's unique key is its cdArea
 * together with its company id.
 */
package com.renlera.geral.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.Empresa;
import com.renlera.rh.domain.Treinamento;
import com.renlera.util.BCHQLUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class AreaDAO extends RenleraCRUDDAOTemplate<Area> implements UniqueKeyDAO<Area> {

	@Override
	protected Class<Area> getBeanClazz() { return Area.class; }
	
	/**
	 * Initializes the company, then each training of the area; getTreinamentos must not be null or
	 * the loop throws.
	 */
	@Override
	protected void initialize(Area area) {
		this.dao.initialize(area.getEmpresa());
		
		for (Treinamento treinamento : area.getTreinamentos()) {
			this.dao.initialize(treinamento);
		}
	}
	
	@Override
	public Serializable queryUniqueKeyId(Area example) {
		// Only queries when both key parts are present, so a missing company id or a blank code
		// such as "  " returns null.
		if (example.getEmpresa() != null
				&& example.getEmpresa().getIdEmpresa() != null
				&& !StringUtils.isBlank(example.getCdArea())) {
			StringBuilder hql = new StringBuilder();
			hql.append("select area.id from Area area ");
			hql.append(" where area.cdArea = ? ");
			hql.append(" and area.empresa.id = ? ");

			return (Serializable) this.dao.uniqueResult(hql.toString(),
					example.getCdArea(),
					example.getEmpresa().getIdEmpresa());
		}
		return null;
	}
	
	@Override
	public List<Area> queryByExample(Area example) {
		// Only each result's company is initialized here, not its trainings as in
		// initialize(Area).
		List<Area> result = super.queryByExample(example);
		
		for (Area area : result) {
			this.dao.initialize(area.getEmpresa());
		}

		return result;
	}
	
	/**
	 * Returns the company's active areas whose id is not in idsAreas, ordered by code; empresa
	 * must not be null.
	 */
	public List<Area> queryAreasAtivasDaEmpresaNaoInclusas(Empresa empresa, Set<Integer> idsAreas) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		hql.append("select area from Area area ");
		hql.append(" where area.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		hql.append(" and area.empresa.id = ? ");
		params.add(empresa.getIdEmpresa());
		hql.append(" and ").append(BCHQLUtils.createNotInCommand("area.id", idsAreas));
		
		hql.append(" order by area.cdArea ");
		return this.dao.query(hql.toString(), params.toArray());
	}
	
	public Area getByCdArea(String cdArea) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		hql.append("select ");
		hql.append(" area ");
		hql.append(" from Area area ");
		// The query does not filter by company; only the first row returned is used, and null is
		// returned when none match.
		hql.append(" where area.cdArea = ? ");
		params.add(cdArea);
	
		List<Area> result = this.dao.query(null, hql.toString(), 1, params.toArray());
		Area area = result.isEmpty() ? null : result.get(0);
		if (area != null) {
			initialize(area);
		}
		
		return area;
	}
	
}
