/*
 * Gathers the rows for a report of daily preventive check points that production is responsible
 * for. It selects every check point with responsibility PRODUCAO and periodicity DIARIA that has
 * no checklist, optionally for a single machine. Each row carries a "code - name" machine label
 * and the point's description. The DAO maps these rows onto
 * RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoView by their aliases.
 */
package com.renlera.manutencao.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.Periodicidade;
import com.renlera.enums.TipoResponsabilidadeManutencao;
import com.renlera.manutencao.domain.RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoFilter;
import com.renlera.manutencao.domain.RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoView;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoDAO {

    @Resource
    private DAO dao;

    public List<RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoView> queryReportData(RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoFilter filter) {

        List<Object> params = new ArrayList<Object>();

        StringBuilder hql = new StringBuilder();

        hql.append("select ");

        // The aliases maquina and descricaoPontoVerificacao must match the view's properties for
        // the class-based query to fill them. The || concatenation turns code M01 and name Lathe
        // into "M01 - Lathe".
        hql.append(" maqu.cdMaquina || ' - ' || maqu.nmMaquina as maquina ");
        hql.append(" ,pvma.descricao as descricaoPontoVerificacao ");

        hql.append(" from PontoVerificacaoMaquina pvma ");

        hql.append(" inner join pvma.maquina maqu ");

        hql.append(" where pvma.dmResponsabilidade = ? ");
        params.add(TipoResponsabilidadeManutencao.PRODUCAO);

        hql.append(" and pvma.dmPeriodicidade = ? ");
        params.add(Periodicidade.DIARIA);

        // Only points not tied to a checklist are listed.
        hql.append(" and pvma.checklist.id is null ");

        // Without a machine in the filter, points from all machines are returned.
        if (filter.getMaquina() != null) {
            hql.append(" and maqu.id = ? ");
            params.add(filter.getMaquina().getIdMaquina());
        }

        // Sorting by machine code, then description, groups each machine's points together in the
        // report.
        hql.append(" order by maqu.cdMaquina, pvma.descricao ");

        return dao.query(RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoView.class, hql.toString(), params.toArray());
    }

}
