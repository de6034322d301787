/*
 * Repository for revisions of quality artefacts, answering which revision is latest, which are
 * most recent, and which revision number was in force on a date for a training's artefact. The
 * latest revision is picked by highest revision number, while the recent list is ordered by
 * revision date and time; both break ties by highest id. Lookups with a limit pass null as the
 * first query argument and the limit as the third.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.qualidade.domain.RevisaoArtefatoQualidade;
import com.renlera.rh.domain.Treinamento;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class RevisaoArtefatoQualidadeDAO extends RenleraCRUDDAOTemplate<RevisaoArtefatoQualidade> {

	@Override
	protected Class<RevisaoArtefatoQualidade> getBeanClazz() {
		return RevisaoArtefatoQualidade.class;
	}

	@Override
	protected void initialize(RevisaoArtefatoQualidade revisao) {
		dao.initialize(revisao.getArtefatoQualidade());
		dao.initialize(revisao.getUsuarioResponsavel());
	}
	
	/**
	 * Limits the query to one row; returns null when the artefact has no revisions.
	 */
	public RevisaoArtefatoQualidade getUltimaRevisao(ArtefatoQualidade artefatoQualidade) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select reaq from RevisaoArtefatoQualidade reaq ");
		hql.append(" where reaq.artefatoQualidade.id = ? ");
		params.add(artefatoQualidade.getIdArtefatoQualidade());
		hql.append(" order by reaq.nrRevisao desc, reaq.id desc");
		List<RevisaoArtefatoQualidade> result = dao.query(null, hql.toString(), 1, params.toArray()); 
		return CollectionUtils.isEmpty(result) ? null : result.get(0);
	}

	/**
	 * The inner joins drop revisions lacking an artefact or responsible user; results sort by
	 * artefact code, then newest revision number first.
	 */
	@Override
	public List<RevisaoArtefatoQualidade> queryByExample(RevisaoArtefatoQualidade example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select reaq.id as idRevisaoArtefatoQualidade, ");
		hql.append(" reaq.observacoes as observacoes, ");
		hql.append(" reaq.nrRevisao as nrRevisao, ");
		hql.append(" reaq.dtHrRevisao as dtHrRevisao, ");
		hql.append(" arqu.cdArtefato as cdArtefatoQualidade, ");
		hql.append(" usua.nmUsuario as nmUsuarioResponsavel ");
		hql.append(" from RevisaoArtefatoQualidade reaq");
		hql.append(" inner join reaq.artefatoQualidade arqu ");
		hql.append(" inner join reaq.usuarioResponsavel usua ");
		hql.append(" where 1=1 ");
		hql.append(dao.createWhere(RevisaoArtefatoQualidade.class, example, "reaq", params));
		hql.append(" order by arqu.cdArtefato, reaq.nrRevisao desc, reaq.id desc ");
		return dao.query(RevisaoArtefatoQualidade.class, hql.toString(), params.toArray());
	}

	/**
	 * Ordered by revision date and time, not by revision number, so the result can differ from
	 * getUltimaRevisao when numbers and dates disagree.
	 */
	public List<RevisaoArtefatoQualidade> queryLastRevisoes(ArtefatoQualidade artefatoQualidade, int maxResult) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select reaq from RevisaoArtefatoQualidade reaq ");
		hql.append(" where reaq.artefatoQualidade.id = ? ");
		params.add(artefatoQualidade.getIdArtefatoQualidade());
		hql.append(" order by reaq.dtHrRevisao desc , reaq.id desc ");
		return dao.query(null, hql.toString(), maxResult, params.toArray());
	}

	/**
	 * Finds the highest revision number of the training's artefact recorded on or before the given
	 * day.
	 */
	public Integer getNrRevisao(Treinamento treinamento, LocalDate dt) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select max(reaq.nrRevisao) from RevisaoArtefatoQualidade reaq ");
		hql.append(" where reaq.artefatoQualidade.id in ( ");
		hql.append("	select arqu.id from Treinamento trei ");
		hql.append(" 	inner join trei.artefatoQualidade arqu ");
		hql.append(" 	where trei.id = ? ");
		params.add(treinamento.getIdTreinamento());
		hql.append(" ) ");
		hql.append(" and reaq.dtHrRevisao <= ? ");
		// Using 23:59:59.999 makes the comparison include revisions made at any time on the given
		// day itself.
		params.add(dt.toLocalDateTime(new LocalTime(23,59,59,999)));
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		// No matching revision yields a null max, which is reported as 0.
		if (result == null) {
			return 0;
		}
		return result.intValue();
	}
}
