/*
 * Builds and runs three HQL queries for the production artefact position report, each reading the
 * quality artefacts linked to programacoes of one empresa through the injected DAO. The queries
 * split artefacts by state: not yet entered, entered but not exited, and all of them with entry
 * and exit data. Each method grows a StringBuilder and a parameter list side by side, and every
 * "?" appended is matched by one params.add in the same order. Optional filters are appended only
 * when their value is present.
 */
package com.renlera.pcp.report.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.PosicaoArtefatoProducaoReportTipoData;
import com.renlera.exceptions.RenleraException;
import com.renlera.pcp.report.domain.PosicaoArtefatoProducaoReportFilter;
import com.renlera.pcp.report.domain.PosicaoArtefatoProducaoReportView;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

/**
 * Todos os queries de busca de dados utilizados pelo relatorio Posicao Artefato Producao
 */
@Repository
public class PosicaoArtefatoProducaoReportDAO {

    /**
     * Shared query executor injected by the container. The class holds no other state, so each
     * call builds its query from scratch.
     */
    @Resource
    private DAO dao;

    /**
     * Lists artefacts still waiting to enter production, one row per programacao/artefact pair,
     * sorted by programacao code and then artefact code. The date range here always applies to the
     * programacao opening date, and the filter's date type is not consulted.
     */
    public List<PosicaoArtefatoProducaoReportView> queryRegistrosAguardandoEntrada(PosicaoArtefatoProducaoReportFilter filter) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        hql.append(" select ");
        hql.append(" prog.id as idProgramacao ");
        hql.append(" ,prog.cdProgramacao as cdProgramacao ");
        hql.append(" ,arqu.id as idArtefato ");
        hql.append(" ,arqu.cdArtefato || ' - ' || arqu.nmArtefato as nmArtefato ");

        hql.append(" from Programacao prog ");
        hql.append(" inner join prog.artefatosQualidade paqu ");
        hql.append(" inner join paqu.artefatoQualidade arqu ");

        hql.append(" where prog.empresa.id = ? ");
        // The empresa is mandatory: getEmpresa() is dereferenced without a check, so a filter
        // without an empresa fails here before any query runs.
        params.add(filter.getEmpresa().getIdEmpresa());

        if (filter.getDtInicial() != null) {
            hql.append(" and prog.dtAbertura >= ? ");
            params.add(filter.getDtInicial());
        }

        if (filter.getDtFinal() != null) {
            hql.append(" and prog.dtAbertura <= ? ");
            params.add(filter.getDtFinal());
        }

        if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
            // The fragment from createInCommand is appended as text and adds nothing to params, so
            // it does not shift the positional parameters bound before it.
            hql.append(" and ").append(BCHQLUtils.createInCommand("prog.idProgramacao", filter.getIdsProgramacoes(), true));
        }

        if (StringUtils.isNotBlank(filter.getCdsArtefatos())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("arqu.cdArtefato", filter.getCdsArtefatos(), false));
        }

        // A null entry time is what marks an artefact as awaiting entry, and it is the condition
        // that separates this query from the other two.
        hql.append(" and paqu.dtHrEntrada is null ");

        hql.append(" order by prog.cdProgramacao, arqu.cdArtefato ");

        List<PosicaoArtefatoProducaoReportView> result = dao.query(PosicaoArtefatoProducaoReportView.class, hql.toString(), params.toArray());

        return result;
    }

    /**
     * Lists artefacts that entered production but have not left it, with the entry time and the
     * name of the user who registered the entry. The inner join to responsavelEntrada drops rows
     * whose entry has no responsible user, and no order by is added.
     */
    public List<PosicaoArtefatoProducaoReportView> queryRegistrosAguardandoSaida(PosicaoArtefatoProducaoReportFilter filter) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        hql.append(" select ");
        hql.append(" prog.id as idProgramacao ");
        hql.append(" ,prog.cdProgramacao as cdProgramacao ");
        hql.append(" ,arqu.id as idArtefato ");
        hql.append(" ,arqu.cdArtefato || ' - ' || arqu.nmArtefato as nmArtefato ");
        hql.append(" ,paqu.dtHrEntrada as dtHrEntradaProducao ");
        hql.append(" ,usua.nmUsuario as nmResponsavelEntrada ");

        hql.append(" from Programacao prog ");
        hql.append(" inner join prog.artefatosQualidade paqu ");
        hql.append(" inner join paqu.artefatoQualidade arqu ");
        hql.append(" inner join paqu.responsavelEntrada usua ");

        // Keeps the where clause valid so every following condition can start with "and".
        hql.append(" where 1=1 ");

        hql.append(" and paqu.dtHrEntrada is not null ");
        hql.append(" and paqu.dtHrSaida is null ");

        hql.append(" and prog.empresa.id = ? ");
        params.add(filter.getEmpresa().getIdEmpresa());

        if (filter.getDtInicial() != null) {
            // The filter's date type decides whether the range applies to the programacao opening
            // date or to the entry time. Any other value, null included, throws RenleraException,
            // but only when a start or end date is actually given.
            if (PosicaoArtefatoProducaoReportTipoData.ABERTURA_PROGRAMACAO == filter.getDmTipoData()) {
                hql.append(" and prog.dtAbertura >= ? ");
                params.add(filter.getDtInicial());
            } else if (PosicaoArtefatoProducaoReportTipoData.ENTRADA_PRODUCAO == filter.getDmTipoData()) {
                hql.append(" and paqu.dtHrEntrada >= ? ");
                // dtHrEntrada holds a time, so the start date is widened to midnight; a start date
                // of the 5th binds the 5th at 00:00:00.
                params.add(filter.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
            } else {
                throw new RenleraException("Tipo data invalido");
            }
        }

        if (filter.getDtFinal() != null) {
            if (PosicaoArtefatoProducaoReportTipoData.ABERTURA_PROGRAMACAO == filter.getDmTipoData()) {
                hql.append(" and prog.dtAbertura <= ? ");
                params.add(filter.getDtFinal());
            } else if (PosicaoArtefatoProducaoReportTipoData.ENTRADA_PRODUCAO == filter.getDmTipoData()) {
                hql.append(" and paqu.dtHrEntrada <= ? ");
                // The end date is pushed to 23:59:59 so entries made during the final day are
                // included; an end date of the 10th binds the 10th at 23:59:59.
                params.add(filter.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
            } else {
                throw new RenleraException("Tipo data invalido");
            }
        }

        if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("prog.idProgramacao", filter.getIdsProgramacoes(), true));
        }

        if (StringUtils.isNotBlank(filter.getCdsArtefatos())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("arqu.cdArtefato", filter.getCdsArtefatos(), false));
        }

        if (StringUtils.isNotBlank(filter.getIdsUsuariosResponsaveis())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("usua.id", filter.getIdsUsuariosResponsaveis(), true));
        }

        List<PosicaoArtefatoProducaoReportView> result = dao.query(PosicaoArtefatoProducaoReportView.class, hql.toString(), params.toArray());

        return result;
    }

    /**
     * Lists every artefact of the matching programacoes with entry and exit times and both
     * responsible users, sorted by programacao and artefact code. The left joins keep artefacts
     * that have no entry or exit user yet, with those names returned as null.
     */
    public List<PosicaoArtefatoProducaoReportView> queryResumoPorProgramacao(PosicaoArtefatoProducaoReportFilter filter) {

        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        hql.append(" select ");
        hql.append(" prog.id as idProgramacao ");
        hql.append(" ,prog.cdProgramacao as cdProgramacao ");
        hql.append(" ,arqu.id as idArtefato ");
        hql.append(" ,arqu.cdArtefato || ' - ' || arqu.nmArtefato as nmArtefato ");
        hql.append(" ,paqu.dtHrEntrada as dtHrEntradaProducao ");
        hql.append(" ,usen.nmUsuario as nmResponsavelEntrada ");
        hql.append(" ,paqu.dtHrSaida as dtHrSaidaProducao ");
        hql.append(" ,ussa.nmUsuario as nmResponsavelSaida ");

        hql.append(" from Programacao prog ");
        hql.append(" inner join prog.artefatosQualidade paqu ");
        hql.append(" inner join paqu.artefatoQualidade arqu ");
        hql.append(" left join paqu.responsavelEntrada usen ");
        hql.append(" left join paqu.responsavelSaida ussa ");

        hql.append(" where prog.empresa.id = ? ");
        params.add(filter.getEmpresa().getIdEmpresa());

        if (filter.getDtInicial() != null) {
            if (PosicaoArtefatoProducaoReportTipoData.ABERTURA_PROGRAMACAO == filter.getDmTipoData()) {
                hql.append(" and prog.dtAbertura >= ? ");
                params.add(filter.getDtInicial());
            } else {
                if (PosicaoArtefatoProducaoReportTipoData.ENTRADA_PRODUCAO == filter.getDmTipoData()) {
                    hql.append(" and paqu.dtHrEntrada >= ? ");
                } else {
                    hql.append(" and paqu.dtHrSaida >= ? ");
                }
                params.add(filter.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
            }
        }

        if (filter.getDtFinal() != null) {
            if (PosicaoArtefatoProducaoReportTipoData.ABERTURA_PROGRAMACAO == filter.getDmTipoData()) {
                hql.append(" and prog.dtAbertura <= ? ");
                params.add(filter.getDtFinal());
            } else {
                if (PosicaoArtefatoProducaoReportTipoData.ENTRADA_PRODUCAO == filter.getDmTipoData()) {
                    hql.append(" and paqu.dtHrEntrada <= ? ");
                } else {
                    hql.append(" and paqu.dtHrSaida <= ? ");
                }
                params.add(filter.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
            }
        }

        if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("prog.idProgramacao", filter.getIdsProgramacoes(), true));
        }

        if (StringUtils.isNotBlank(filter.getCdsArtefatos())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("arqu.cdArtefato", filter.getCdsArtefatos(), false));
        }

        if (StringUtils.isNotBlank(filter.getIdsUsuariosResponsaveis())) {
            // The parentheses keep the OR local, so a row matches when either its entry user or
            // its exit user is in the list. Without them the OR would combine with all the earlier
            // "and" conditions.
            hql.append(" and ( ");
            hql.append(BCHQLUtils.createInCommand("usen.id", filter.getIdsUsuariosResponsaveis(), true));
            hql.append(" or ").append(BCHQLUtils.createInCommand("ussa.id", filter.getIdsUsuariosResponsaveis(), true));
            hql.append(" ) ");
        }

        hql.append(" order by prog.cdProgramacao, arqu.cdArtefato ");

        List<PosicaoArtefatoProducaoReportView> result = dao.query(PosicaoArtefatoProducaoReportView.class, hql.toString(), params.toArray());

        return result;
    }

}
