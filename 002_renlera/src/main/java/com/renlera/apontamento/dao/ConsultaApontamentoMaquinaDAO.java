/*
 * Looks up machine time records (ApontamentoMaquina) within a date range, optionally narrowed to a
 * set of machine codes. queryApontamentos returns the records themselves, ordered for display, and
 * initializes the employee of each nested record. getMenorEntrada answers a single-day question:
 * the earliest entry time recorded that day. Both methods build HQL with positional parameters and
 * widen calendar dates to the first and last second of the day.
 */
package com.renlera.apontamento.dao;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.apontamento.domain.ApontamentoMaquina;
import com.renlera.apontamento.domain.ConsultaApontamentoMaquinaFilter;
import com.renlera.config.database.DAO;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class ConsultaApontamentoMaquinaDAO {
    
    @Resource
    private DAO dao;
    
    @SuppressWarnings("unchecked")
    public List<ApontamentoMaquina> queryApontamentos(ConsultaApontamentoMaquinaFilter filter) {
        // Parameters are positional, so each add must happen in the same order as its ? appears in
        // the HQL text.
        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        hql.append(" select apon from ApontamentoMaquina apon ");
        hql.append(" inner join apon.maquina maqu ");
        hql.append(" where apon.dtHrEntrada >= ? ");
        // For a start date D, the lower bound becomes D at 00:00:00, so the whole first day is
        // included.
        params.add(filter.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
        hql.append(" and apon.dtHrEntrada <= ? ");
        // The upper bound is the final date at 23:59:59 and is compared with <=, so entries up to
        // that second on the last day match.
        params.add(filter.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));

        // A null or blank code string skips the machine condition, so every machine in the date
        // range is returned; the condition from createInCommand is added to the HQL text itself,
        // not bound as a parameter.
        if (StringUtils.isNotBlank(filter.getCdsMaquinas())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("maqu.cdMaquina", filter.getCdsMaquinas(), false));
        }

        // Rows are grouped by machine name and are chronological within each machine.
        hql.append(" order by maqu.nmMaquina, apon.dtHrEntrada ");

        List<ApontamentoMaquina> result = dao.query(hql.toString(), params.toArray());
        // Each employee record is passed to dao.initialize, one call per nested Apontamento, so a
        // machine with 3 worker records leads to 3 calls.
        for (ApontamentoMaquina apontamentoMaquina : result) {
            for (Apontamento apontamento : apontamentoMaquina.getApontamentosFuncionarios()) {
                dao.initialize(apontamento.getFuncionario());
            }
        }
        
        return result;
    }
    
    
    /**
     * Uses the same 00:00:00 to 23:59:59 window as queryApontamentos, but for a single day; min
     * over no matching rows yields null, so callers get null when nothing was recorded that day.
     */
    public LocalDateTime getMenorEntrada(LocalDate dtApontamento, String cdsMaquinas) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        hql.append("select min(apon.dtHrEntrada) from ApontamentoMaquina apon ");
        hql.append(" inner join apon.maquina maqu ");
        hql.append("where apon.dtHrEntrada >= ? and apon.dtHrEntrada <= ? ");
        params.add(dtApontamento.toLocalDateTime(new LocalTime(0, 0, 0)));
        params.add(dtApontamento.toLocalDateTime(new LocalTime(23, 59, 59)));

        if (StringUtils.isNotBlank(cdsMaquinas)) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("maqu.cdMaquina", cdsMaquinas, false));
        }

        return (LocalDateTime) dao.uniqueResult(hql.toString(), params.toArray());
    }
    
}
