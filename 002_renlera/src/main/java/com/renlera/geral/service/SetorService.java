/*
 * CRUD service for Setor, built on the shared template. It also offers a query for the active
 * sectors of a company that are not yet included, given the sectors and areas already chosen. Only
 * their ids are passed on to the DAO.
 */
package com.renlera.geral.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.dao.SetorDAO;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.Setor;
import com.renlera.geral.service.validation.SetorSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class SetorService extends RenleraCRUDServiceTemplate<Setor> {

	@Resource
	private SetorDAO setorDAO;

	@Override
	protected RenleraCRUDDAO<Setor> getCRUDDAO() {
		return setorDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(Setor setor) {
		return new SetorSaveValidationStack(setor, handler);
	}
	
	public List<Setor> getSetoresAtivosNaoInclusosDaAreas(Empresa empresaLogada, List<Setor> setoresInclusos, List<Area> areasInclusas) {
		// Ids go into sets, so duplicates collapse. A null or empty list gives an empty set rather
		// than null, and the DAO always receives two sets.
		Set<Integer> idsSetores = new HashSet<Integer>();
		if (CollectionUtils.isNotEmpty(setoresInclusos)) {
			for(Setor setor: setoresInclusos) {
				idsSetores.add(setor.getIdSetor());
			}
		}
		Set<Integer> idsAreas = new HashSet<Integer>();
		if (CollectionUtils.isNotEmpty(areasInclusas)) {
			for(Area area: areasInclusas) {
				idsAreas.add(area.getIdArea());
			}
		}
		return setorDAO.querySetoresAtivosNaoInclusosDaAreas(empresaLogada, idsSetores, idsAreas);
	}
	
}
