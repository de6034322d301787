/*
 * Repository for machine check points (PontoVerificacaoMaquina), built on the injected DAO by
 * assembling HQL strings. It can load points by id, save a point, find the latest exit time of the
 * maintenance records that reference each point, and search points in two ways. Enum conditions
 * are bound as positional parameters. Id lists and periodicity and responsibility codes are
 * written into the query text. Both search methods keep only active points on active machines,
 * ordered by machine name, so results from either can be listed the same way.
 */
package com.renlera.manutencao.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.Periodicidade;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoMaquina;
import com.renlera.enums.TipoResponsabilidadeManutencao;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.manutencao.domain.PontoVerificacaoMaquina;
import com.renlera.manutencao.domain.PontoVerificacaoMaquinaFilter;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Repository;

@Repository
public class PontoVerificacaoMaquinaDAO {

    @Resource
    private DAO dao;

    /**
     * Returns a new mutable empty list for a null or empty id list without querying, so callers
     * can always iterate or add to the result.
     */
    public List<PontoVerificacaoMaquina> loadPontos(List<Integer> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return new ArrayList<PontoVerificacaoMaquina>();
        }

        StringBuilder hql = new StringBuilder();
        hql.append(" select pvma from PontoVerificacaoMaquina pvma ");
        // The id restriction is the fragment that BCHQLUtils.createInCommand returns for pvma.id
        // and the given ids.
        hql.append(" where ").append(BCHQLUtils.createInCommand("pvma.id", ids));

        List<PontoVerificacaoMaquina> pontos = dao.query(hql.toString());
        for (PontoVerificacaoMaquina ponto : pontos) {
            // Copies the machine name onto each point so callers can read nmMaquina directly. Each
            // loaded point must have a machine, or this line throws.
            ponto.setNmMaquina(ponto.getMaquina().getNmMaquina());
        }
        return pontos;
    }

    public void save(PontoVerificacaoMaquina ponto) {
        dao.save(ponto);
    }

    /**
     * Maps each point id to the latest dtHrSaida among the maintenance records linked to it
     * through pontosVerificacaoPreventiva. Points never referenced by a record get no key at all,
     * so look them up with get and expect null. Example: point 7 linked to records leaving at
     * 08:00 and 10:30 yields 7 -> 10:30.
     */
    public Map<Integer, LocalDateTime> queryUltimasVerificacoes(List<PontoVerificacaoMaquina> pontos) {
        Map<Integer, LocalDateTime> result = new HashMap<Integer, LocalDateTime>();
        if (CollectionUtils.isEmpty(pontos)) {
            return result;
        }

        List<Integer> idsPontos = new ArrayList<Integer>();
        for (PontoVerificacaoMaquina ponto : pontos) {
            idsPontos.add(ponto.getIdPontoVerificacaoMaquina());
        }
        if (idsPontos.size() == 0) {
            return result;
        }

        StringBuilder hql = new StringBuilder();
        hql.append(" select ");
        hql.append(" pvma.id ");
        hql.append(",max(apma.dtHrSaida) ");

        hql.append(" from ApontamentoManutencao apma ");
        hql.append(" inner join apma.pontosVerificacaoPreventiva pvma ");
        hql.append(" where ").append(BCHQLUtils.createInCommand("pvma.id", idsPontos));
        // Grouping by point id makes max() return one latest exit per point instead of one overall
        // value.
        hql.append("group by pvma.id ");

        List<Object[]> queryResult = dao.query(hql.toString());
        for (Object[] objects : queryResult) {
            // Each row holds the point id in column 0 and its max exit timestamp in column 1, in
            // the order of the select clause.
            result.put((Integer) objects[0], (LocalDateTime) objects[1]);
        }

        return result;
    }

    /**
     * Fetch-joins the machine, so each returned point has its Maquina loaded by the same query.
     */
    public List<PontoVerificacaoMaquina> queryPontos(PontoVerificacaoMaquinaFilter filter) {
        StringBuilder hql = new StringBuilder();
        List<Object> params = new ArrayList<Object>();

        hql.append(" select pvma ");
        hql.append(" from PontoVerificacaoMaquina pvma ");
        hql.append(" inner join fetch pvma.maquina maqu ");

        // "1=1" lets every later condition start with " and ", whichever optional filters apply.
        hql.append(" where 1=1 ");

        hql.append(" and pvma.dmSituacao = ? ");
        params.add(AtivoInativo.ATIVO);

        hql.append(" and maqu.dmSituacao = ? ");
        params.add(SituacaoMaquina.ATIVA);

        // The machine-code restriction applies only when the filter's idsMaquinas text is not
        // blank; otherwise points from every active machine qualify.
        if (StringUtils.isNotBlank(filter.getIdsMaquinas())) {
            hql.append(" and ").append(BCHQLUtils.createInCommand("maqu.cdMaquina", filter.getIdsMaquinas(), true));
        }

        StringBuilder hqlPeriodicidades = getHqlPeriodicidades(filter);
        // If no periodicity flag is SIM, the builder is empty and periodicity is not restricted at
        // all. Selecting none is the same as selecting all.
        if (hqlPeriodicidades.length() > 0) {
            hql.append(" and pvma.dmPeriodicidade in (").append(hqlPeriodicidades).append(") ");
        }

        StringBuilder hqlResponsabilidades = getHqlResponsabilidades(filter);
        // Same rule for responsibilities: no SIM flag means no restriction on dmResponsabilidade.
        if (hqlResponsabilidades.length() > 0) {
            hql.append(" and pvma.dmResponsabilidade in (").append(hqlResponsabilidades).append(") ");
        }

        hql.append(" order by maqu.nmMaquina ");

        return dao.query(hql.toString(), params.toArray());
    }

    /**
     * Builds a comma-separated list of quoted Periodicidade values, one for each flag equal to
     * SIM, in the fixed order daily through annual. A null flag counts as not selected. Example:
     * daily and monthly set gives 'd','m', where d and m are the getValue results.
     */
    private StringBuilder getHqlPeriodicidades(PontoVerificacaoMaquinaFilter filter) {
        StringBuilder hql = new StringBuilder();
        if (SimNao.SIM == filter.getDmPeriodicidadeDiaria()) {
            // A comma goes in only when something is already written, so the list never starts
            // with a comma and has none between a value and the next.
            if (hql.length() > 0) hql.append(",");
            hql.append("'").append(Periodicidade.DIARIA.getValue()).append("'");
        }
        if (SimNao.SIM == filter.getDmPeriodicidadeSemanal()) {
            if (hql.length() > 0) hql.append(",");
            hql.append("'").append(Periodicidade.SEMANAL.getValue()).append("'");
        }
        if (SimNao.SIM == filter.getDmPeriodicidadeMensal()) {
            if (hql.length() > 0) hql.append(",");
            hql.append("'").append(Periodicidade.MENSAL.getValue()).append("'");
        }
        if (SimNao.SIM == filter.getDmPeriodicidadeTrimestral()) {
            if (hql.length() > 0) hql.append(",");
            hql.append("'").append(Periodicidade.TRIMESTRAL.getValue()).append("'");
        }
        if (SimNao.SIM == filter.getDmPeriodicidadeSemestral()) {
            if (hql.length() > 0) hql.append(",");
            hql.append("'").append(Periodicidade.SEMESTRAL.getValue()).append("'");
        }
        if (SimNao.SIM == filter.getDmPeriodicidadeAnual()) {
            if (hql.length() > 0) hql.append(",");
            hql.append("'").append(Periodicidade.ANUAL.getValue()).append("'");
        }
        return hql;
    }

    /**
     * Works like getHqlPeriodicidades, using the three responsibility flags in production,
     * maintenance, management order.
     */
    private StringBuilder getHqlResponsabilidades(PontoVerificacaoMaquinaFilter filter) {
        StringBuilder hql = new StringBuilder();
        if (SimNao.SIM == filter.getDmResponsabilidadeProducao()) {
            if (hql.length() > 0) hql.append(",");
            hql.append("'").append(TipoResponsabilidadeManutencao.PRODUCAO.getValue()).append("'");
        }
        if (SimNao.SIM == filter.getDmResponsabilidadeManutencao()) {
            if (hql.length() > 0) hql.append(",");
            hql.append("'").append(TipoResponsabilidadeManutencao.MANUTENCAO.getValue()).append("'");
        }
        if (SimNao.SIM == filter.getDmResponsabilidadeGerencia()) {
            if (hql.length() > 0) hql.append(",");
            hql.append("'").append(TipoResponsabilidadeManutencao.GERENCIA.getValue()).append("'");
        }
        return hql;
    }

    /**
     * Returns an immutable empty list when machines or periodicities are null or empty, or
     * responsibility is null. This guard also guarantees that the machine and periodicity in-lists
     * below are never empty. Unlike the filter version, this query joins the machine without
     * fetching it.
     */
    public List<PontoVerificacaoMaquina> queryPontos(List<Maquina> maquinas, TipoResponsabilidadeManutencao dmResponsabilidade, Set<Periodicidade> periodicidades) {
        if (
            CollectionUtils.isEmpty(maquinas) ||
            CollectionUtils.isEmpty(periodicidades) ||
            dmResponsabilidade == null
        ) {
            return Collections.emptyList();
        }

        StringBuilder hql = new StringBuilder();
        List<Object> params = new ArrayList<Object>();

        hql.append(" select pvma ");
        hql.append(" from PontoVerificacaoMaquina pvma ");
        hql.append(" inner join pvma.maquina maqu ");

        hql.append(" where 1=1 ");

        hql.append(" and pvma.dmSituacao = ? ");
        params.add(AtivoInativo.ATIVO);

        hql.append(" and maqu.dmSituacao = ? ");
        params.add(SituacaoMaquina.ATIVA);

        // Joins the machine ids with commas. For machines 3 and 9 this gives "3,9".
        StringBuilder idsMaqinas = new StringBuilder();
        for (Maquina maquina : maquinas) {
            if (idsMaqinas.length() > 0) idsMaqinas.append(",");
            idsMaqinas.append(maquina.getIdMaquina());
        }
        hql.append(" and ").append(BCHQLUtils.createInCommand("maqu.id", idsMaqinas.toString(), true));

        // Quoted values follow the Set's iteration order, which only affects the text of the
        // in-list and not which rows match.
        StringBuilder hqlPeriodicidades = new StringBuilder();
        for (Periodicidade periodicidade : periodicidades) {
            if (hqlPeriodicidades.length() > 0) hqlPeriodicidades.append(",");
            hqlPeriodicidades.append("'").append(periodicidade.getValue()).append("'");
        }
        hql.append(" and pvma.dmPeriodicidade in (").append(hqlPeriodicidades).append(") ");

        // Here responsibility is a single value bound as a parameter, not an in-list built from
        // flags.
        hql.append(" and pvma.dmResponsabilidade = ? ");
        params.add(dmResponsabilidade);

        hql.append(" order by maqu.nmMaquina ");

        return dao.query(hql.toString(), params.toArray());
    }

}
