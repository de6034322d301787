/*
 * Reads and queries audit records for the quality module on top of the shared CRUD template, which
 * supplies the dao helper used throughout. Loading an audit fills in its lead auditor, derives its
 * open or closed state from the closing date, and attaches its RAS list from RASService. The
 * search and the closed check follow the same rule: an audit is open exactly when dtEncerramento
 * is null. For numbering, it returns the highest audit number already used in a given year.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.qualidade.domain.Auditoria;
import com.renlera.qualidade.domain.RAS;
import com.renlera.qualidade.service.RASService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

@Repository
public class AuditoriaDAO extends RenleraCRUDDAOTemplate<Auditoria> {

    /**
     * Injected service that supplies the RAS records attached in initialize.
     */
    @Resource private RASService rasService;

    @Override
    protected Class<Auditoria> getBeanClazz() {
        return Auditoria.class;
    }

    /**
     * Prepares a loaded audit for use. It loads the lead auditor, sets dmSituacao to ABERTO when
     * there is no closing date and to ENCERRADO otherwise, and replaces the ras list with what
     * RASService returns for this audit.
     */
    @Override
    protected void initialize(Auditoria auditoria) {
        dao.initialize(auditoria.getAuditorLider());

        auditoria.setDmSituacao(auditoria.getDtEncerramento() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);
        List<RAS> rases = rasService.getRASFromAuditoria(auditoria);
        auditoria.setRas(rases);
    }

    /**
     * dmSituacao is derived rather than stored, so the search turns it into a test on
     * dtEncerramento: ABERTO finds audits with no closing date, and any other non-null value finds
     * closed ones. The inner join leaves out audits that have no lead auditor.
     */
    @Override
    public List<Auditoria> queryByExample(Auditoria example) {
        StringBuilder hql = new StringBuilder();
        List<Object> params = new ArrayList<>();
        hql.append("select  ");
        hql.append("  audi.id as idAuditoria  ");
        hql.append(" ,audi.cdAuditoria as cdAuditoria  ");
        hql.append(" ,audi.dtAbertura as dtAbertura  ");
        hql.append(" ,audi.dtEncerramento as dtEncerramento  ");
        hql.append(" ,auli.nmUsuario as nmAuditorLider  ");
        hql.append(" from Auditoria audi ");
        hql.append(" inner join audi.auditorLider auli ");
        // 1=1 lets every condition appended after it begin with and.
        hql.append(" where 1=1 ");
        hql.append(dao.createWhere(Auditoria.class, example, "audi", params));

        if (example.getDmSituacao() != null) {
            if (AbertoEncerrado.ABERTO == example.getDmSituacao()) {
                hql.append(" and audi.dtEncerramento is null ");
            } else {
                hql.append(" and audi.dtEncerramento is not null ");
            }
        }

        hql.append(" order by audi.cdAuditoria ");
        List<Auditoria> result = dao.query(Auditoria.class, hql.toString(), params.toArray());
        return result;
    }

    /**
     * Returns the highest nrAuditoria recorded for the year, or 0 when the year has none, because
     * max over no rows yields null. For example, a year holding numbers 1, 2 and 5 gives 5.
     */
    public Integer getNrUltimaAuditoria(int nrAno) {
        StringBuilder hql = new StringBuilder();
        List<Object> params = new ArrayList<>();
        hql.append("select max(audi.nrAuditoria) from Auditoria audi ");
        hql.append(" where audi.nrAno = ? ");
        params.add(nrAno);
        Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
        return result != null ? result.intValue() : 0;
    }

    /**
     * Reads the closing date from the database, not from the object passed in, so unsaved changes
     * to dtEncerramento have no effect here. An audit with no id is reported as not closed.
     */
    public boolean isAuditoriaEncerrada(Auditoria auditoria) {
        if (auditoria == null || auditoria.getIdAuditoria() == null) {
            return false;
        }
        StringBuilder hql = new StringBuilder();
        hql.append("select audi.dtEncerramento from Auditoria audi where audi.id = ? ");
        LocalDate dtEncerramento = (LocalDate) dao.uniqueResult(hql.toString(), auditoria.getIdAuditoria());
        return dtEncerramento != null;
    }

}
