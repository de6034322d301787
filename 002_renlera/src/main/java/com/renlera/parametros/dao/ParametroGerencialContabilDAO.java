/*
 * Loads ParametroGerencialContabil per company and, through the initialize hook, runs
 * dao.initialize on its non-productive setor, internal clients, areas and sector configurations.
 * While walking clients and areas it also fills two comma-separated code strings on the parameter,
 * so a caller of get receives both the loaded objects and the text fields.
 */
package com.renlera.parametros.dao;

import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.gerencial.domain.ConfiguracaoGerencialContabilSetorProducao;
import com.renlera.parametros.domain.ParametroGerencialContabil;
import com.renlera.pcp.domain.SetorProducao;

import org.springframework.stereotype.Repository;

@Repository
public class ParametroGerencialContabilDAO extends ParametroDAOTemplate<ParametroGerencialContabil> {

    @Override
    protected Class<ParametroGerencialContabil> getParametroClass() {
        return ParametroGerencialContabil.class;
    }

    @Override
    protected void initialize(ParametroGerencialContabil parametro) {
        dao.initialize(parametro.getSetorContabilNaoProdutivo());
        initializeClientesInternos(parametro);
        initializeAreasDosCargosProdutivos(parametro);
        initializeConfiguracoesSetores(parametro);
    }

    private void initializeClientesInternos(ParametroGerencialContabil parametro) {
        // Inicializa os códigos de cliente separados por vírgulas.
        dao.initialize(parametro.getClientesInternos());
        // Codes are joined in the collection's iteration order; for example, clients with codes 10
        // and 25 give "10,25", and an empty collection leaves an empty string.
        StringBuilder cdsClientesInternos = new StringBuilder();
        for (ClienteFornecedor cliente : parametro.getClientesInternos()) {
            dao.initialize(cliente);
            // The length check puts a comma only between codes, never before the first one.
            if (cdsClientesInternos.length() > 0) {
                cdsClientesInternos.append(",");
            }
            cdsClientesInternos.append(cliente.getCdClienteFornecedor());
        }
        parametro.setCdsClientesInternos(cdsClientesInternos.toString());
    }

    private void initializeAreasDosCargosProdutivos(ParametroGerencialContabil parametro) {
        // Same pattern as the client codes: areas with codes 3 and 7 yield "3,7" in
        // cdsAreasDosCargosProdutivos.
        dao.initialize(parametro.getAreasDosCargosProdutivos());
        StringBuilder cdsAreasProdutivas = new StringBuilder();
        for (Area area : parametro.getAreasDosCargosProdutivos()) {
            dao.initialize(area);
            if (cdsAreasProdutivas.length() > 0) {
                cdsAreasProdutivas.append(",");
            }
            cdsAreasProdutivas.append(area.getCdArea());
        }
        parametro.setCdsAreasDosCargosProdutivos(cdsAreasProdutivas.toString());
    }

    private void initializeConfiguracoesSetores(ParametroGerencialContabil parametro) {
        // Walks two levels: each configuration's setores, then its list of sectors for
        // apportionment, each of which is passed to dao.initialize.
        dao.initialize(parametro.getConfiguracoesSetores());
        for (ConfiguracaoGerencialContabilSetorProducao configuracao : parametro.getConfiguracoesSetores()) {
            dao.initialize(configuracao.getSetorContabil());
            dao.initialize(configuracao.getSetorProducao());
            dao.initialize(configuracao.getSetoresParaRateioQuandoClienteInterno());
            for (SetorProducao setorProducao : configuracao.getSetoresParaRateioQuandoClienteInterno()) {
                dao.initialize(setorProducao);
            }
        }
    }

}
