/*
 * Computes monitored-hours totals, one query per kind of time record: general unproductive and
 * productive work, PED activity, training evaluation, dispatch, maintenance, production and
 * theoretical training. Each method sums tempoSegundos for records that lie entirely inside the
 * filter's period and tags the single result row with a one-letter tipoHoraMonitorada constant.
 * The rows are mapped into IndicadorHorasMonitoradasView through the aliases segundos and
 * tipoHoraMonitorada. All methods take the same optional employee and production-sector code
 * filters. They share no state besides the injected dao and can be called in any order.
 */
package com.renlera.apontamento.dao;

import com.renlera.apontamento.domain.IndicadorHorasMonitoradasFilter;
import com.renlera.apontamento.domain.IndicadorHorasMonitoradasView;
import com.renlera.config.database.DAO;
import com.renlera.util.BCHQLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class IndicadorHorasMonitoradasDAO {
    
    @Resource
    private DAO dao;
    
    /**
     * Sums general records that have no programacao and tags the total 'I'.
     */
    public List<IndicadorHorasMonitoradasView> pesquisaAtividadeGeralImprodutiva(IndicadorHorasMonitoradasFilter filter) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        StringBuilder hql = new StringBuilder();

        // The aliases segundos and tipoHoraMonitorada name the values handed to
        // IndicadorHorasMonitoradasView, so every method uses these same two names.
        hql.append("select sum(apge.tempoSegundos) as segundos ");
        hql.append(", 'I' as tipoHoraMonitorada ");
        hql.append("from ApontamentoGeral apge ");
        hql.append("inner join apge.funcionario funci ");
        // A left join keeps records that have no sector. A sector filter tests setor.cdSetor,
        // which is null for those records.
        hql.append("left join apge.setor setor ");
        // This method and pesquisaAtividadeGeralProdutiva split ApontamentoGeral on programacao
        // being null or not, so with equal filters each general record falls into exactly one of
        // the two totals.
        hql.append("where apge.programacao is null ");
        // Entry must be at or after the start and exit at or before the end. A record that crosses
        // either edge of the period is left out entirely rather than counted in part.
        hql.append("and apge.dtHrEntrada >= :dtInicial ");
        // Named parameters are bound by name, so the order of the puts does not matter, unlike
        // positional parameters.
        parameters.put("dtInicial", filter.getDtHrInicial());
        hql.append("and apge.dtHrSaida <= :dtFinal ");
        parameters.put("dtFinal", filter.getDtHrFinal());

        // A blank or null code string skips the filter. Each condition is built by createInCommand
        // and added to the HQL text, not bound as a parameter.
        if (StringUtils.isNotBlank(filter.getCdsFuncionarios())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("funci.cdFuncionario", filter.getCdsFuncionarios(), false));
        }

        if (StringUtils.isNotBlank(filter.getCdsSetoresProducao())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("setor.cdSetor", filter.getCdsSetoresProducao(), false));
        }

        // The query has no group by, so it returns one row. If no record matches, the SQL sum is
        // null, not zero.
        return dao.namedQuery(IndicadorHorasMonitoradasView.class, hql.toString(), parameters);
    }
    
    
    /**
     * Sums general records that are linked to a programacao and tags the total 'A'.
     */
    public List<IndicadorHorasMonitoradasView> pesquisaAtividadeGeralProdutiva(IndicadorHorasMonitoradasFilter filter) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        StringBuilder hql = new StringBuilder();

        hql.append("select sum(apge.tempoSegundos) as segundos ");
        hql.append(", 'A' as tipoHoraMonitorada ");
        hql.append("from ApontamentoGeral apge ");
        hql.append("inner join apge.funcionario funci ");
        hql.append("left join apge.setor setor ");
        hql.append("where apge.programacao is not null ");
        hql.append("and apge.dtHrEntrada >= :dtInicial ");
        parameters.put("dtInicial", filter.getDtHrInicial());
        hql.append("and apge.dtHrSaida <= :dtFinal ");
        parameters.put("dtFinal", filter.getDtHrFinal());

        if (StringUtils.isNotBlank(filter.getCdsFuncionarios())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("funci.cdFuncionario", filter.getCdsFuncionarios(), false));
        }

        if (StringUtils.isNotBlank(filter.getCdsSetoresProducao())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("setor.cdSetor", filter.getCdsSetoresProducao(), false));
        }

        return dao.namedQuery(IndicadorHorasMonitoradasView.class, hql.toString(), parameters);
    }
    
    
    /**
     * Sums ApontamentoAtividadePED records and tags the total 'E'.
     */
    public List<IndicadorHorasMonitoradasView> pesquisaAtividadePed(IndicadorHorasMonitoradasFilter filter) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        StringBuilder hql = new StringBuilder();

        hql.append("select sum(atpe.tempoSegundos) as segundos ");
        hql.append(", 'E' as tipoHoraMonitorada ");
        hql.append("from ApontamentoAtividadePED atpe ");
        hql.append("inner join atpe.funcionario funci ");
        hql.append("left join atpe.setor setor ");
        // 1=1 is always true, so every condition that follows can begin with "and".
        hql.append("where 1=1 ");
        hql.append("and atpe.dtHrEntrada >= :dtInicial ");
        parameters.put("dtInicial", filter.getDtHrInicial());
        hql.append("and atpe.dtHrSaida <= :dtFinal ");
        parameters.put("dtFinal", filter.getDtHrFinal());

        if (StringUtils.isNotBlank(filter.getCdsFuncionarios())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("funci.cdFuncionario", filter.getCdsFuncionarios(), false));
        }

        if (StringUtils.isNotBlank(filter.getCdsSetoresProducao())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("setor.cdSetor", filter.getCdsSetoresProducao(), false));
        }

        return dao.namedQuery(IndicadorHorasMonitoradasView.class, hql.toString(), parameters);
    }
    
    /**
     * Sums ApontamentoAvaliacaoTreinamento records and tags the total 'O'.
     */
    public List<IndicadorHorasMonitoradasView> pesquisaAvaliacaoTreinamento(IndicadorHorasMonitoradasFilter filter) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        StringBuilder hql = new StringBuilder();

        hql.append("select sum(aatr.tempoSegundos) as segundos ");
        hql.append(", 'O' as tipoHoraMonitorada ");
        hql.append("from ApontamentoAvaliacaoTreinamento aatr ");
        hql.append("inner join aatr.funcionario funci ");
        hql.append("left join aatr.setor setor ");
        hql.append("where 1=1 ");
        hql.append("and aatr.dtHrEntrada >= :dtInicial ");
        parameters.put("dtInicial", filter.getDtHrInicial());
        hql.append("and aatr.dtHrSaida <= :dtFinal ");
        parameters.put("dtFinal", filter.getDtHrFinal());

        if (StringUtils.isNotBlank(filter.getCdsFuncionarios())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("funci.cdFuncionario", filter.getCdsFuncionarios(), false));
        }

        if (StringUtils.isNotBlank(filter.getCdsSetoresProducao())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("setor.cdSetor", filter.getCdsSetoresProducao(), false));
        }

        return dao.namedQuery(IndicadorHorasMonitoradasView.class, hql.toString(), parameters);
    }
    
    
    /**
     * Sums ApontamentoLogistica records and tags the total 'D'.
     */
    public List<IndicadorHorasMonitoradasView> pesquisaDespachoProgramacao(IndicadorHorasMonitoradasFilter filter) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        StringBuilder hql = new StringBuilder();

        hql.append("select sum(apde.tempoSegundos) as segundos ");
        hql.append(", 'D' as tipoHoraMonitorada ");
        hql.append("from ApontamentoLogistica apde ");
        hql.append("inner join apde.funcionario funci ");
        hql.append("left join apde.setor setor ");
        hql.append("where 1=1 ");
        hql.append("and apde.dtHrEntrada >= :dtInicial ");
        parameters.put("dtInicial", filter.getDtHrInicial());
        hql.append("and apde.dtHrSaida <= :dtFinal ");
        parameters.put("dtFinal", filter.getDtHrFinal());

        if (StringUtils.isNotBlank(filter.getCdsFuncionarios())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("funci.cdFuncionario", filter.getCdsFuncionarios(), false));
        }

        if (StringUtils.isNotBlank(filter.getCdsSetoresProducao())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("setor.cdSetor", filter.getCdsSetoresProducao(), false));
        }

        return dao.namedQuery(IndicadorHorasMonitoradasView.class, hql.toString(), parameters);
    }
    
    
    /**
     * Sums ApontamentoManutencao records and tags the total 'M'.
     */
    public List<IndicadorHorasMonitoradasView> pesquisaManutencao(IndicadorHorasMonitoradasFilter filter) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        StringBuilder hql = new StringBuilder();

        hql.append("select sum(apma.tempoSegundos) as segundos ");
        hql.append(", 'M' as tipoHoraMonitorada ");
        hql.append("from ApontamentoManutencao apma ");
        hql.append("inner join apma.funcionario funci ");
        hql.append("left join apma.setor setor ");
        hql.append("where 1=1 ");
        hql.append("and apma.dtHrEntrada >= :dtInicial ");
        parameters.put("dtInicial", filter.getDtHrInicial());
        hql.append("and apma.dtHrSaida <= :dtFinal ");
        parameters.put("dtFinal", filter.getDtHrFinal());

        if (StringUtils.isNotBlank(filter.getCdsFuncionarios())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("funci.cdFuncionario", filter.getCdsFuncionarios(), false));
        }
        
        if (StringUtils.isNotBlank(filter.getCdsSetoresProducao())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("setor.cdSetor", filter.getCdsSetoresProducao(), false));
        }

        return dao.namedQuery(IndicadorHorasMonitoradasView.class, hql.toString(), parameters);
    }
    
    
    /**
     * Sums ApontamentoProducao records and tags the total 'P'.
     */
    public List<IndicadorHorasMonitoradasView> pesquisaProducao(IndicadorHorasMonitoradasFilter filter) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        StringBuilder hql = new StringBuilder();

        hql.append("select sum(appr.tempoSegundos) as segundos ");
        hql.append(", 'P' as tipoHoraMonitorada ");
        hql.append("from ApontamentoProducao appr ");
        hql.append("inner join appr.funcionario funci ");
        // These two inner joins are used in neither select nor where. They still drop any
        // production record that lacks an operacaoProgramacao, or whose operacaoProgramacao lacks
        // an operacaoProducao.
        hql.append("inner join appr.operacaoProgramacao oppr ");
        hql.append("inner join oppr.operacaoProducao oper ");
        hql.append("left join appr.setor setor ");
        hql.append("where 1=1 ");
        hql.append("and appr.dtHrEntrada >= :dtInicial ");
        parameters.put("dtInicial", filter.getDtHrInicial());
        hql.append("and appr.dtHrSaida <= :dtFinal ");
        parameters.put("dtFinal", filter.getDtHrFinal());

        if (StringUtils.isNotBlank(filter.getCdsFuncionarios())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("funci.cdFuncionario", filter.getCdsFuncionarios(), false));
        }

        if (StringUtils.isNotBlank(filter.getCdsSetoresProducao())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("setor.cdSetor", filter.getCdsSetoresProducao(), false));
        }

        return dao.namedQuery(IndicadorHorasMonitoradasView.class, hql.toString(), parameters);
    }
    
    
    /**
     * Sums ApontamentoTreinamentoTeorico records and tags the total 'T'.
     */
    public List<IndicadorHorasMonitoradasView> pesquisaTreinamentoTeorico(IndicadorHorasMonitoradasFilter filter) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        StringBuilder hql = new StringBuilder();

        hql.append("select sum(aptt.tempoSegundos) as segundos ");
        hql.append(", 'T' as tipoHoraMonitorada ");
        hql.append("from ApontamentoTreinamentoTeorico aptt ");
        hql.append("inner join aptt.funcionario funci ");
        hql.append("left join aptt.setor setor ");
        hql.append("where 1=1 ");
        hql.append("and aptt.dtHrEntrada >= :dtInicial ");
        parameters.put("dtInicial", filter.getDtHrInicial());
        hql.append("and aptt.dtHrSaida <= :dtFinal ");
        parameters.put("dtFinal", filter.getDtHrFinal());

        if (StringUtils.isNotBlank(filter.getCdsFuncionarios())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("funci.cdFuncionario", filter.getCdsFuncionarios(), false));
        }

        if (StringUtils.isNotBlank(filter.getCdsSetoresProducao())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("setor.cdSetor", filter.getCdsSetoresProducao(), false));
        }

        // Like every method here, this returns one summed row, with segundos null when nothing
        // matches.
        return dao.namedQuery(IndicadorHorasMonitoradasView.class, hql.toString(), parameters);
    }

}
