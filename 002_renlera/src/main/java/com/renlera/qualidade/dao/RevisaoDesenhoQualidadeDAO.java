/*
 * Reads revisions of quality drawings through the inherited CRUD template and its dao helper.
 * getUltimaRevisao picks the newest revision of one drawing. queryByExample returns a filtered,
 * projected list of revisions joined to their drawing and responsible user. initialize hands both
 * associations of a loaded revision to dao.initialize.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.qualidade.domain.DesenhoQualidade;
import com.renlera.qualidade.domain.RevisaoDesenhoQualidade;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository
public class RevisaoDesenhoQualidadeDAO extends RenleraCRUDDAOTemplate<RevisaoDesenhoQualidade> {

	@Override
	protected Class<RevisaoDesenhoQualidade> getBeanClazz() {
		return RevisaoDesenhoQualidade.class;
	}

	@Override
	protected void initialize(RevisaoDesenhoQualidade revisao) {
		dao.initialize(revisao.getDesenhoQualidade());
		dao.initialize(revisao.getUsuarioResponsavel());
	}
	
	/**
	 * Takes the first row of revisions sorted by revision number, then id, both descending, so a
	 * tie on nrRevisao goes to the higher id. For example, revisions (nr 2, id 7), (nr 2, id 9)
	 * and (nr 1, id 4) give id 9. Returns null when the drawing has no revisions; desenhoQualidade
	 * itself must not be null.
	 */
	public RevisaoDesenhoQualidade getUltimaRevisao(DesenhoQualidade desenhoQualidade) {
		List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        hql.append("select redq from RevisaoDesenhoQualidade redq ");
        hql.append(" where redq.desenhoQualidade.id = ? ");
        params.add(desenhoQualidade.getIdDesenhoQualidade());

        hql.append(" order by redq.nrRevisao desc, redq.id desc");
        
        List<RevisaoDesenhoQualidade> result = dao.query(null, hql.toString(), 1, params.toArray());
        
        return (CollectionUtils.isEmpty(result) ? null : result.get(0));
	}
	
	@Override
	public List<RevisaoDesenhoQualidade> queryByExample(RevisaoDesenhoQualidade example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		hql.append("select redq.id as idRevisaoDesenhoQualidade, ");
		hql.append(" redq.observacoes as observacoes, ");
		hql.append(" redq.nrRevisao as nrRevisao, ");
		hql.append(" redq.dtHrRevisao as dtHrRevisao, ");
		hql.append(" arqu.cdDesenhoQualidade as cdDesenhoQualidade, ");
		hql.append(" usua.nmUsuario as nmUsuarioResponsavel ");
		
		hql.append(" from RevisaoDesenhoQualidade redq");
		// These inner joins drop any revision whose drawing or responsible user is null.
		hql.append(" inner join redq.desenhoQualidade arqu ");
		hql.append(" inner join redq.usuarioResponsavel usua ");

		hql.append(" where 1=1 ");

		hql.append(dao.createWhere(RevisaoDesenhoQualidade.class, example, "redq", params));
		
		// Rows are grouped by drawing code, with the newest revision first within each drawing.
		hql.append(" order by arqu.cdDesenhoQualidade, redq.nrRevisao desc, redq.id desc ");
		
		return dao.query(RevisaoDesenhoQualidade.class, hql.toString(), params.toArray());
	}
}
