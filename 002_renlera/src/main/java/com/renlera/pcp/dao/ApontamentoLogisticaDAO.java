/*
 * Reads logistics appointments through the generic DAO: loading one by id, filtering by example
 * and date range, listing those joined to a given dispatch or receiving schedule, and taking the
 * latest entry time for a programming. get and both queryApontamentos methods pass each entity
 * through initialize, which first hands it to the general appointment DAO and then asks the
 * generic DAO to initialize its dispatches with their programmings and its schedules with their
 * suppliers. queryByExample returns its rows without that step.
 */
package com.renlera.pcp.dao;

import com.renlera.apontamento.dao.ApontamentoDAO;
import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.config.database.DAO;
import com.renlera.pcp.domain.ApontamentoLogistica;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.domain.Programacao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class ApontamentoLogisticaDAO {

    @Resource
    private DAO dao;

    @Resource
    private ApontamentoDAO apontamentoDAO;

    public ApontamentoLogistica get(Long id) {
        ApontamentoLogistica apontamento = this.dao.get(ApontamentoLogistica.class, id);
        this.initialize(apontamento);
        return apontamento;
    }

    @SuppressWarnings("unchecked")
    public void initialize(ApontamentoLogistica apontamento) {
        this.apontamentoDAO.initialize(apontamento);
        this.dao.initialize(apontamento.getDespachos());
        for (DespachoProgramacao despacho : apontamento.getDespachos()) {
            this.dao.initialize(despacho);
            this.dao.initialize(despacho.getProgramacao());
        }
        for (AgendamentoRecebimentoCompra agendamento : apontamento.getAgendamentos()) {
        	this.dao.initialize(agendamento);
        	this.dao.initialize(agendamento.getFornecedor());
        }
    }

    public List<ApontamentoLogistica> queryByExample(ApontamentoLogistica example) {

        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        hql.append("select ");
        hql.append(" apde.id as idApontamento ");
        hql.append(",apde.dtHrEntrada as dtHrEntrada ");
        hql.append(",apde.dtHrSaida as dtHrSaida ");
        hql.append(",func.nmFuncionario as nmFuncionario ");
        hql.append(" from ApontamentoLogistica apde ");
        hql.append(" inner join apde.funcionario func ");
        // The always-true clause lets every condition appended below begin with "and".
        hql.append(" where 1 = 1 ");
        // createWhere runs before the date clauses, so the values it adds to params sit ahead of
        // theirs, keeping params in the same order as the ? placeholders.
        hql.append(this.dao.createWhere(ApontamentoLogistica.class, example, "apde", params));

        // The date range applies only when no appointment id is set; a search by id ignores
        // dtInicial and dtFinal.
        if (example.getIdApontamento() == null) {
            if (example.getDtInicial() != null) {
                hql.append(" and apde.dtHrEntrada >= ? ");
                // Dates become day bounds: a range from the 1st to the 3rd compares entry times
                // against 00:00:00 on the 1st and 23:59:59 on the 3rd.
                params.add(example.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
            }

            if (example.getDtFinal() != null) {
                hql.append(" and apde.dtHrEntrada <= ? ");
                params.add(example.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
            }
        }

        hql.append(" order by apde.dtHrEntrada ");

        return this.dao.query(ApontamentoLogistica.class, hql.toString(), params.toArray());
    }

    public List<ApontamentoLogistica> queryApontamentos(DespachoProgramacao despachoProgramacao) {

        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        hql.append(" select apde ");
        hql.append(" from ApontamentoLogistica apde ");
        hql.append(" inner join apde.despachos depr ");
        hql.append(" where depr.id = ? ");
        params.add(despachoProgramacao.getIdDespachoProgramacao());
        hql.append(" order by apde.dtHrEntrada ");

        List<ApontamentoLogistica> result = this.dao.query(hql.toString(), params.toArray());

        for (ApontamentoLogistica apontamento : result) {
            this.initialize(apontamento);
        }

        return result;

    }

    /**
     * Takes the largest entry time among appointments joined to any dispatch of the programming;
     * with no such appointment, max yields null, which is returned as is.
     */
    public LocalDateTime getDtUltimoApontamento(Programacao programacao) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        hql.append("select max (apde.dtHrEntrada) from ApontamentoLogistica apde ");
        hql.append(" inner join apde.despachos depr  ");
        hql.append(" where depr.programacao.id = ?  ");
        params.add(programacao.getIdProgramacao());

        return (LocalDateTime) this.dao.uniqueResult(hql.toString(), params.toArray());
    }
    
    /**
     * Mirrors the dispatch overload, but joins through the schedules and matches on the schedule's
     * id.
     */
    public List<ApontamentoLogistica> queryApontamentos(AgendamentoRecebimentoCompra agendamento) {

        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        hql.append(" select apde ");
        hql.append(" from ApontamentoLogistica apde ");
        hql.append(" inner join apde.agendamentos a ");
        hql.append(" where a.id = ? ");
        params.add(agendamento.getId());
        hql.append(" order by apde.dtHrEntrada ");

        List<ApontamentoLogistica> result = this.dao.query(hql.toString(), params.toArray());

        for (ApontamentoLogistica apontamento : result) {
            this.initialize(apontamento);
        }

        return result;

    }

}
