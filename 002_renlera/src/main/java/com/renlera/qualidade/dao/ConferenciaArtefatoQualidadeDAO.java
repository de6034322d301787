/*
 * Data access for quality artifact check records, built on the shared CRUD template. Loading a
 * check fills in its artifact and responsible user. One query finds the newest check of a given
 * artifact. The example search lists checks with the artifact code and user name, grouped by
 * artifact with the newest first.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.qualidade.domain.ConferenciaArtefatoQualidade;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ConferenciaArtefatoQualidadeDAO extends RenleraCRUDDAOTemplate<ConferenciaArtefatoQualidade> {

    @Override
    protected Class<ConferenciaArtefatoQualidade> getBeanClazz() {
        return ConferenciaArtefatoQualidade.class;
    }

    /**
     * Loads the artifact and the responsible user so both can be read from the returned check.
     */
    @Override
    protected void initialize(ConferenciaArtefatoQualidade conferenciaArtefatoQualidade) {
        dao.initialize(conferenciaArtefatoQualidade.getArtefatoQualidade());
        dao.initialize(conferenciaArtefatoQualidade.getUsuarioResponsavel());
    }

    /**
     * Returns the newest check for the artifact. Rows are sorted by dtHrConferencia descending,
     * and the higher id wins a tie: of two checks at the same moment with ids 7 and 9, id 9 is
     * returned. Returns null when the artifact has no checks. The artifact must be non-null
     * because its id is read directly.
     */
    public ConferenciaArtefatoQualidade getUltimaConferencia(ArtefatoQualidade artefatoQualidade) {
        List<Object> params = new ArrayList<>();
        StringBuilder hql = new StringBuilder();
        hql.append("select caqu from ConferenciaArtefatoQualidade caqu ");
        hql.append(" where caqu.artefatoQualidade.id = ? ");
        params.add(artefatoQualidade.getIdArtefatoQualidade());
        hql.append(" order by caqu.dtHrConferencia desc, caqu.id desc ");
        List<ConferenciaArtefatoQualidade> result = dao.query(null, hql.toString(), 1, params.toArray());
        return CollectionUtils.isEmpty(result) ? null : result.get(0);
    }

    /**
     * Projection query whose aliases name ConferenciaArtefatoQualidade properties. The inner joins
     * drop checks that lack an artifact or a user. Sorting by artifact code first, then by date
     * and id descending, puts each artifact's latest check at the top of its group.
     */
    @Override
    public List<ConferenciaArtefatoQualidade> queryByExample(ConferenciaArtefatoQualidade example) {

        List<Object> params = new ArrayList<>();
        StringBuilder hql = new StringBuilder();
        hql.append("select caqu.id as idConferenciaArtefatoQualidade, ");
        hql.append(" caqu.observacoes as observacoes, ");
        hql.append(" caqu.dtHrConferencia as dtHrConferencia, ");
        hql.append(" arqu.cdArtefato as cdArtefatoQualidade, ");
        hql.append(" usua.nmUsuario as nmUsuarioResponsavel ");
        hql.append(" from ConferenciaArtefatoQualidade caqu");
        hql.append(" inner join caqu.artefatoQualidade arqu ");
        hql.append(" inner join caqu.usuarioResponsavel usua ");
        hql.append(" where 1=1 ");
        hql.append(dao.createWhere(ConferenciaArtefatoQualidade.class, example, "caqu", params));
        hql.append(" order by arqu.cdArtefato, caqu.dtHrConferencia desc, caqu.id desc ");

        return dao.query(ConferenciaArtefatoQualidade.class, hql.toString(), params.toArray());
    }

}
