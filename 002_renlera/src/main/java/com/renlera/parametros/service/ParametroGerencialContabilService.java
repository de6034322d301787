/*
 * Manages management-accounting parameters per company. Reading completes the stored parameter
 * with a blank configuration for each active production sector that has none yet, so every such
 * sector is listed. Saving first reconciles the client and area collections with comma-separated
 * code strings held on the same parameter, then hands off to the inherited validate-and-save.
 */
package com.renlera.parametros.service;

import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.service.AreaService;
import com.renlera.geral.service.ClienteFornecedorService;
import com.renlera.gerencial.domain.ConfiguracaoGerencialContabilSetorProducao;
import com.renlera.parametros.dao.ParametroDAOTemplate;
import com.renlera.parametros.dao.ParametroGerencialContabilDAO;
import com.renlera.parametros.domain.ParametroGerencialContabil;
import com.renlera.pcp.domain.SetorProducao;
import com.renlera.pcp.service.SetorProducaoService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ParametroGerencialContabilService extends ParametroServiceTemplate<ParametroGerencialContabil> {
    
    @Resource protected ParametroGerencialContabilDAO parametroGerencialContabilDAO;
    @Resource protected SetorProducaoService setorProducaoService;
    @Resource protected ClienteFornecedorService clienteFornecedorService;
    @Resource protected AreaService areaService;

    @Override
    protected ParametroDAOTemplate<ParametroGerencialContabil> getParametroDAO() {
        return parametroGerencialContabilDAO;
    }
    
    @Override
    public ParametroGerencialContabil get(Empresa empresa) {
        
        // A company with no stored parameter yields null without sector completion; otherwise the
        // new configurations are appended and the whole list is re-sorted by the configuration
        // type's natural order.
        ParametroGerencialContabil parametro = super.get(empresa);
        if (parametro == null) {
            return null;
        }
        
        List<ConfiguracaoGerencialContabilSetorProducao> configuracoes = getNovasConfiguracoes(parametro);
        parametro.getConfiguracoesSetores().addAll(configuracoes);
        Collections.sort(parametro.getConfiguracoesSetores());
        return parametro;
    }
    
    public List<ConfiguracaoGerencialContabilSetorProducao> getNovasConfiguracoes(ParametroGerencialContabil parametro) {
        
        // Sectors already configured are excluded by id, so only active sectors of the parameter's
        // company that are missing get an entry, holding that sector and an empty list set through
        // setSetoresParaRateioQuandoClienteInterno.
        Set<Integer> idsSetoresConfigurados = parametro.getIdsSetoresProducaoConfigurados();
        List<SetorProducao> setoresNaoInclusos = setorProducaoService.getSetoresAtivosNaoInclusos(parametro.getEmpresa(), idsSetoresConfigurados);
        
        List<ConfiguracaoGerencialContabilSetorProducao> configuracoes = new ArrayList<ConfiguracaoGerencialContabilSetorProducao>();
        for (SetorProducao setorProducao : setoresNaoInclusos) {
            ConfiguracaoGerencialContabilSetorProducao configuracao = new ConfiguracaoGerencialContabilSetorProducao();
            configuracao.setSetorProducao(setorProducao);
            configuracao.setSetoresParaRateioQuandoClienteInterno(new ArrayList<SetorProducao>());
            configuracoes.add(configuracao);
        }
        
        Collections.sort(configuracoes);
        return configuracoes;
    }
    
    @Transactional
    @Override
    public ParametroGerencialContabil save(ParametroGerencialContabil parametro) {
        // Both synchronizations run before the inherited save, so what is persisted matches the
        // code strings.
        synchronizeClientesInternos(parametro);
        synchronizeAreasDosCargosProdutivos(parametro);
        return super.save(parametro);
    }
    
    protected void synchronizeClientesInternos(ParametroGerencialContabil parametro) {
        // Spaces are stripped before splitting on commas, so "1, 2,3" becomes ["1","2","3"]; a
        // blank string means no codes, which empties the collection.
        List<String> cdsClientes = null;
        if (StringUtils.isNotBlank(parametro.getCdsClientesInternos())) {
            cdsClientes = Arrays.asList(parametro.getCdsClientesInternos().replace(" ", "").split(","));
        }
        else {
            cdsClientes = new ArrayList<String>();
        }
        // Clients whose code, as a string, is not listed are removed; with codes 1,2,3 a client
        // with code 4 is dropped. Removals are collected first and applied afterwards, so the list
        // is not changed while it is being iterated.
        if (CollectionUtils.isNotEmpty(parametro.getClientesInternos())) {
            List<ClienteFornecedor> excluir = new ArrayList<ClienteFornecedor>();
            for (ClienteFornecedor cliente : parametro.getClientesInternos()) {
                if (!cdsClientes.contains(cliente.getCdClienteFornecedor().toString())) {
                    excluir.add(cliente);
                }
            }
            parametro.getClientesInternos().removeAll(excluir);
        }
        // Each listed code not already present is looked up and added, and unknown codes are
        // skipped. A non-numeric token, including the empty one produced by "1,,2", makes new
        // Integer throw NumberFormatException.
        for (String cdClienteString : cdsClientes) {
            Integer cdCliente = new Integer(cdClienteString);
            if (!parametro.hasCliente(cdCliente)) {
                ClienteFornecedor cliente = clienteFornecedorService.getByCdClienteFornecedor(cdCliente);
                if (cliente != null) {
                    parametro.add(cliente);
                }
            }
        }
    }
    
    protected void synchronizeAreasDosCargosProdutivos(ParametroGerencialContabil parametro) {
        // Same reconciliation for areas, except that codes stay strings and are compared directly
        // with getCdArea, so no number parsing takes place.
        List<String> cdsAreas = null;
        if (StringUtils.isNotBlank(parametro.getCdsAreasDosCargosProdutivos())) {
            cdsAreas = Arrays.asList(parametro.getCdsAreasDosCargosProdutivos().replace(" ", "").split(","));
        }
        else {
            cdsAreas = new ArrayList<String>();
        }
        if (CollectionUtils.isNotEmpty(parametro.getAreasDosCargosProdutivos())) {
            List<Area> excluir = new ArrayList<Area>();
            for (Area area : parametro.getAreasDosCargosProdutivos()) {
                if (!cdsAreas.contains(area.getCdArea())) {
                    excluir.add(area);
                }
            }
            parametro.getAreasDosCargosProdutivos().removeAll(excluir);
        }
        for (String cdArea : cdsAreas) {
            if (!parametro.hasArea(cdArea)) {
                Area area = areaService.getByCdArea(cdArea);
                if (area != null) {
                    parametro.add(area);
                }
            }
        }
    }
}
