/*
 * Repository for quality folders (PastaQualidade) that searches folders by their fields and by the
 * artefacts they contain. queryByExampleInitialized runs the search, initializes each folder, and
 * attaches to each artefact its five latest revisions from RevisaoArtefatoQualidadeDAO.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.qualidade.domain.PastaQualidade;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class PastaQualidadeDAO extends RenleraCRUDDAOTemplate<PastaQualidade> {

	@Resource private RevisaoArtefatoQualidadeDAO revisaoArtefatoQualidadeDAO;
	
	@Override
	protected Class<PastaQualidade> getBeanClazz() {
		return PastaQualidade.class;
	}

	@Override
	protected void initialize(PastaQualidade pasta) {
		dao.initialize(pasta.getArtefatos());
		for (ArtefatoQualidade artefatoQualidade : pasta.getArtefatos()) {
			dao.initialize(artefatoQualidade.toString());
		}
	}

	@Override
	public List<PastaQualidade> queryByExample(PastaQualidade example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select paqu from PastaQualidade paqu ");
		hql.append(" where 1=1 ");
		// The excluded properties are skipped by the generic filter; artefatos gets its own
		// handling below.
		hql.append(dao.createWhere(PastaQualidade.class, example, "paqu", params, "nmUsuarioAlteracao", "dtAlteracao" ,"artefatos"));
		// Each artefact adds its own exists subquery, all joined with "and", so a folder must hold
		// every listed artefact; with two artefacts, two subqueries and two id parameters are
		// added.
		if (example.hasArtefatos()) {
			for (ArtefatoQualidade artefatoQualidade : example.getArtefatos()) {
				hql.append(" and exists ( ");
				hql.append(" \tselect 1 from PastaQualidade paqu1 ");
				hql.append(" \tinner join paqu1.artefatos artef ");
				hql.append("\twhere paqu1.id = paqu.id ");
				hql.append(" \tand artef.id = ? ");
				params.add(artefatoQualidade.getIdArtefatoQualidade());
				hql.append(" ) ");
			}
		}
		return dao.query(hql.toString(), params.toArray());		
	}
	
	/**
	 * Costs one revision query per artefact in each folder, on top of the search and the
	 * initialization.
	 */
	public List<PastaQualidade> queryByExampleInitialized(PastaQualidade example) {
		List<PastaQualidade> result = queryByExample(example);
		for (PastaQualidade pastaQualidade : result) {
			initialize(pastaQualidade);
			for (ArtefatoQualidade artefatoQualidade : pastaQualidade.getArtefatos()) {
				artefatoQualidade.setRevisoes(revisaoArtefatoQualidadeDAO.queryLastRevisoes(artefatoQualidade, 5));
			}
		}
		return result;
	}

}
