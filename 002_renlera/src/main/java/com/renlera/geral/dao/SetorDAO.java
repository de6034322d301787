/*
 * Sector repository built on RenleraCRUDDAOTemplate. It supplies the entity class, loads areas and
 * trainings for a single sector, and loads areas for search results. It finds a sector's id by its
 * code within an area and lists active sectors in chosen areas that are not in a given id set.
 */
package com.renlera.geral.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.Setor;
import com.renlera.rh.domain.Treinamento;
import com.renlera.util.BCHQLUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@SuppressWarnings("rawtypes")
@Repository
public class SetorDAO extends RenleraCRUDDAOTemplate<Setor> implements UniqueKeyDAO<Setor> {

	@Override
	protected Class<Setor> getBeanClazz() {
		return Setor.class;
	}

	@Override
	public void initialize(Setor setor) {
		dao.initialize(setor.getArea());
		// Trainings are loaded only on this single-sector path, not in queryByExample.
		for(Treinamento treinamento : setor.getTreinamentos()) {
			dao.initialize(treinamento);
		}
	}
	
	@Override
	public List<Setor> queryByExample(Setor example) {
		List<Setor> result = super.queryByExample(example);
		for (Setor pu : result) {
			dao.initialize(pu.getArea());
		}
		return result;
	}

	@Override
	public Serializable queryUniqueKeyId(Setor example) {
		// The unique key is the code plus area id; when either part is missing, null is returned
		// without querying.
		if (example.getArea() != null && 
				example.getArea().getIdArea() != null && 
				!StringUtils.isBlank(example.getCdSetor())) {
			StringBuilder hql = new StringBuilder();
			hql.append("select setor.id from Setor setor ");
			hql.append(" where setor.cdSetor = ? ");
			hql.append(" and setor.area.id = ? ");
			return (Serializable)dao.uniqueResult(hql.toString(), example.getCdSetor(), 
					example.getArea().getIdArea());
		}
		return null;
	}

	public List<Setor> querySetoresAtivosNaoInclusosDaAreas(Empresa empresaLogada, Set<Integer> idsSetores,
			Set<Integer> idsAreas) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select distinct setor from Setor setor ");
		hql.append(" inner join setor.area area ");
		hql.append(" where setor.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		// The IN and NOT IN clauses are built as text by BCHQLUtils, so only the situation value
		// goes through params.
		hql.append(" and ").append(BCHQLUtils.createInCommand("area.id", idsAreas));
		hql.append(" and ").append(BCHQLUtils.createNotInCommand("setor.id", idsSetores));
		hql.append(" order by setor.cdSetor ");
		return dao.query(hql.toString(), params.toArray());
	}
	
}
