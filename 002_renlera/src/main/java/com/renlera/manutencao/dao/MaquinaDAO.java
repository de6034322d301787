/*
 * Data access for Maquina, with CRUD behaviour inherited from RenleraCRUDDAOTemplate. This class
 * supplies the entity class, the loading of lazy associations, an example-based search and lookups
 * by the code cdMaquina. initialize forces loading of the machine's references and collections,
 * then has ArquivoService update thumbnails for the files. queryUniqueKeyId and getByCdMaquina
 * both turn cdMaquina into the surrogate id through one shared query.
 */
package com.renlera.manutencao.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.service.ArquivoService;
import com.renlera.manutencao.domain.ComponenteMaquina;
import com.renlera.manutencao.domain.HistoricoSituacaoMaquina;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.manutencao.domain.PontoVerificacaoMaquina;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class MaquinaDAO extends RenleraCRUDDAOTemplate<Maquina> implements UniqueKeyDAO<Maquina> {

    @Resource
    private ArquivoService arquivoService;

    @Override
    protected Class<Maquina> getBeanClazz() {
        return Maquina.class;
    }

    @Override
    protected void initialize(Maquina maquina) {
        dao.initialize(maquina.getFornecedor());
        dao.initialize(maquina.getLocalizacao());
        dao.initialize(maquina.getUnidadeMedidaDimensoes());
        dao.initialize(maquina.getUnidadeMedidaPeso());
        dao.initialize(maquina.getUnidadeMedidaLeitura());
        dao.initialize(maquina.getGrupoMaquina());
        for (PontoVerificacaoMaquina ponto : maquina.getPontosVerificacao()) {
            dao.initialize(ponto);
            dao.initialize(ponto.getChecklist());
            // Runs only after the point and its checklist are loaded, so the refreshed value is
            // computed from loaded data.
            ponto.refreshMesesImpressaoChecklistFormatted();
        }
        for (ComponenteMaquina componente : maquina.getComponentes()) {
            dao.initialize(componente);
            dao.initialize(componente.getProduto());
            dao.initialize(componente.getProduto().getUnidadeMedidaA());
            dao.initialize(componente.getProduto().getUnidadeMedidaB());
            dao.initialize(componente.getProduto().getUnidadeMedidaDimensoes());
            dao.initialize(componente.getProduto().getUnidadeMedidaPesoDensidade());
        }
        for (HistoricoSituacaoMaquina historico : maquina.getHistoricoSituacao()) {
            dao.initialize(historico);
        }
        // The files collection is initialized before it is iterated, and thumbnails are updated
        // only after every file and its sender are loaded.
        dao.initialize(maquina.getArquivos());
        for (Arquivo arquivo : maquina.getArquivos()) {
            dao.initialize(arquivo);
            dao.initialize(arquivo.getResponsavelEnvio());
        }

        this.arquivoService.updateThumbnails(maquina.getArquivos());
    }

    @Override
    public List<Maquina> queryByExample(Maquina example) {
        final StringBuilder hql = new StringBuilder();
        final List<Object> params = new ArrayList<Object>();

        hql.append("select maqu from Maquina maqu ");
        hql.append(" where 1=1 ");

        // createWhere receives the example, the alias, the shared params list and the two audit
        // field names. The date conditions below add their parameters to that same list after it.
        hql.append(this.dao.createWhere(Maquina.class, example, "maqu", params, "nmUsuarioAlteracao", "dtAlteracao"));

        // Each date bound is optional. Only a start gives '>=', only an end gives '<=', and both
        // give an inclusive range on dtUltimaVerificacaoSituacao.
        if (example.getDtUltimaVerificacaoSituacaoInicial() != null) {
            hql.append(" and maqu.dtUltimaVerificacaoSituacao >= ? ");
            params.add(example.getDtUltimaVerificacaoSituacaoInicial());
        }

        if (example.getDtUltimaVerificacaoSituacaoFinal() != null) {
            hql.append(" and maqu.dtUltimaVerificacaoSituacao <= ? ");
            params.add(example.getDtUltimaVerificacaoSituacaoFinal());
        }

        hql.append(" order by maqu.nmMaquina ");

        final List<Maquina> result = this.dao.query(hql.toString(), params.toArray());
        return result;
    }

    @Override
    public Serializable queryUniqueKeyId(Maquina example) {
        // The unique key is cdMaquina alone; no other field of the example affects the lookup.
        final Integer id = getMaquinaId(example.getCdMaquina());
        return id;
    }

    public Maquina getByCdMaquina(Integer cdMaquina) {
        final Integer id = getMaquinaId(cdMaquina);
        final Maquina maquina = this.dao.load(Maquina.class, id);
        return maquina;
    }

    private Integer getMaquinaId(Integer cdMaquina) {
        // Only the id is selected, so the lookup does not fetch the whole entity; the value is
        // cast to Integer.
        final Integer id = (Integer) this.dao
                .uniqueResult(" select maqu.id from Maquina maqu where maqu.cdMaquina = ? ", cdMaquina);
        return id;
    }

}
