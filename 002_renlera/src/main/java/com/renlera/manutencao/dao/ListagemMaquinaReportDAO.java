/*
 * Lists machines with their group for a report, narrowed by an optional filter, through a single
 * HQL query. queryMaquinas adds one condition for each filter field that is set. It collects the
 * positional parameters in the same order as the '?' placeholders and passes the query text, the
 * parameters and the view class to the injected DAO.
 */
package com.renlera.manutencao.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.SituacaoMaquina;
import com.renlera.manutencao.domain.ListagemMaquinaReportFilter;
import com.renlera.manutencao.domain.ListagemMaquinaReportView;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ListagemMaquinaReportDAO {

    @Resource
    private DAO dao;

    public List<ListagemMaquinaReportView> queryMaquinas(ListagemMaquinaReportFilter filter) {
        final List<Object> params = new ArrayList<Object>();
        final StringBuilder hql = new StringBuilder();

        hql.append(" select ");
        hql.append("  maqu.cdMaquina as idMaquina ");
        hql.append(" ,maqu.nmMaquina as nmMaquina ");
        hql.append(" ,maqu.dmSituacao as dmSituacaoMaquina ");
        hql.append(" ,grma.idGrupoMaquina || ' - ' || grma.nmGrupoMaquina as grupoMaquinaAsString ");
        hql.append(" ,grma.idGrupoMaquina as idGrupoMaquina ");
        hql.append(" ,grma.nmGrupoMaquina as nmGrupoMaquina ");
        hql.append(" from Maquina as maqu ");
        // The left join keeps machines that have no group; for those rows every grma column is
        // null.
        hql.append(" left join maqu.grupoMaquina as grma ");

        // The constant true condition lets each optional clause below start with ' and' without
        // tracking whether it is the first.
        hql.append(" where 1=1");

        // A code-list filter is applied only when it is non-blank, so null, empty or
        // whitespace-only text leaves that column unfiltered.
        if (StringUtils.isNotBlank(filter.getCdsMaquinas())) {
            hql.append(" and").append(BCHQLUtils.createInCommand(" maqu.cdMaquina", filter.getCdsMaquinas(), true));
        }

        if (StringUtils.isNotBlank(filter.getCdsGruposMaquinas())) {
            hql.append(" and").append(
                    BCHQLUtils.createInCommand(" grma.idGrupoMaquina", filter.getCdsGruposMaquinas(), true));
        }

        if (filter.getDmSituacao() != null) {
            hql.append(" and maqu.dmSituacao = ?");
            // The situation added here fills the '?' appended on the line above; no other
            // parameter is collected, so it is always the only positional value.
            if (SituacaoMaquina.ATIVA == filter.getDmSituacao()) {
                params.add(SituacaoMaquina.ATIVA);
            } else if (SituacaoMaquina.INATIVA == filter.getDmSituacao()) {
                params.add(SituacaoMaquina.INATIVA);
            } else if (SituacaoMaquina.INATIVA_TEMPORARIAMENTE == filter.getDmSituacao()) {
                params.add(SituacaoMaquina.INATIVA_TEMPORARIAMENTE);
            }
        }

        // Rows sort by group name and then machine name; machines without a group sort wherever
        // the database places null group names.
        hql.append(" order by grma.nmGrupoMaquina, maqu.nmMaquina");

        final List<ListagemMaquinaReportView> result = dao.query(ListagemMaquinaReportView.class, hql.toString(),
                params.toArray());
        return result;
    }

}
