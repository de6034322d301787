/*
 * Data access for OperacaoManutencao: searches by example, fetches by id, and lists active
 * operations. Loading related data after a fetch is delegated to OperacaoDAO.
 */
package com.renlera.manutencao.dao;

import com.renlera.apontamento.dao.OperacaoDAO;
import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.manutencao.domain.OperacaoManutencao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class OperacaoManutencaoDAO {

    @Resource
    private DAO dao;

    @Resource
    private OperacaoDAO operacaoDAO;

    public List<OperacaoManutencao> queryByExample(OperacaoManutencao example) {
        // The example's derived seconds value is refreshed before the example is matched, so the
        // search uses the current value.
        example.refreshTempoTreinamentoPraticoSegundos();
        return this.dao.queryByExample(OperacaoManutencao.class, example);
    }

    public OperacaoManutencao get(Integer idOperacao) {
        final OperacaoManutencao operacaoManutencao = this.dao.get(OperacaoManutencao.class, idOperacao);
        // The loaded entity is handed to OperacaoDAO.initialize before it is returned.
        initialize(operacaoManutencao);
        return operacaoManutencao;
    }

    private void initialize(OperacaoManutencao operacao) {
        this.operacaoDAO.initialize(operacao);
    }

    public List<OperacaoManutencao> queryOperacoesAtivas() {
        final List<Object> params = new ArrayList<Object>();

        final StringBuilder hql = new StringBuilder();
        hql.append("select opma from OperacaoManutencao opma ");

        // Only the situation is filtered, and no order by is given, so the database decides the
        // row order.
        hql.append(" where opma.dmSituacao = ? ");
        params.add(AtivoInativo.ATIVO);

        return this.dao.query(hql.toString(), params.toArray());
    }
}
