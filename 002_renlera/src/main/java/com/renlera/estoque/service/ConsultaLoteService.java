/*
 * Backs a lot inquiry. save only rewrites the lot description. getDadosLote reloads the lot and
 * fills a new ConsultaLote from other services: stock movements, balances by location, PNC and
 * RACP records, and the receiving items of the lot's input lots. No state is kept between calls.
 */
package com.renlera.estoque.service;

import com.renlera.estoque.domain.ConsultaLote;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.RecebimentoMaterialItem;
import com.renlera.qualidade.domain.PNC;
import com.renlera.qualidade.domain.RACP;
import com.renlera.qualidade.service.PNCService;
import com.renlera.qualidade.service.RACPService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConsultaLoteService
{
    @Resource
    protected LoteService loteService;
    
    @Resource
    protected MovimentoEstoqueService movimentoEstoqueService;
    
    @Resource
    protected SaldoEstoqueService saldoEstoqueService;
    
    @Resource
    protected PNCService pncService;
    
    @Resource
    protected RACPService racpService;
    
    @Resource
    protected LoteRastreabilidadeService loteRastreabilidadeService;
    
    @Resource
    protected RecebimentoMaterialService recebimentoMaterialService;
    
    @Transactional
    public ConsultaLote save(ConsultaLote consultaLote)
    {
        // Only the lot description is persisted, using the filter carried by the inquiry; the same
        // ConsultaLote instance is returned without being reloaded.
        loteService.updateDescricao(consultaLote.getLote(), consultaLote.getLoteFilter());
        
        return consultaLote;
    }

    public ConsultaLote getDadosLote(Lote lote)
    {
        ConsultaLote consultaLote = new ConsultaLote();
        
        // Only the argument's id is used; the parameter is reassigned to the stored lot, and every
        // later query and the result use that lot.
        lote = loteService.get(lote.getIdLote());
        consultaLote.setLote(lote);
        
        List<MovimentoEstoque> movimentos = movimentoEstoqueService.getMovimentos(lote);
        consultaLote.setMovimentos(movimentos);
        
        List<MovimentoEstoque> saldosEstoque = saldoEstoqueService.getSaldosEstoquePorLocalizacao(lote);
        consultaLote.setSaldos(saldosEstoque);
        
        List<PNC> pncs = pncService.getPNCsFromLote(lote);
        consultaLote.setPncs(pncs);
        
        List<RACP> racps = racpService.getRACPsFromLote(lote);
        consultaLote.setRacps(racps);
        
        // Each input lot from the traceability service is looked up in receiving. Lots with no
        // receiving item are skipped, so the list can be shorter than the set. The list's order
        // follows the set's iteration order.
        Set<Lote> lotesEntrada = loteRastreabilidadeService.getTodosLotesEntrada(lote);
        List<RecebimentoMaterialItem> recebimentosItens = new ArrayList<RecebimentoMaterialItem>();
        for (Lote loteEntrada : lotesEntrada)
        {
            RecebimentoMaterialItem item = recebimentoMaterialService.getItem(loteEntrada);
            
            if (item == null) continue;
            
            recebimentosItens.add(item);
        }
        
        consultaLote.setRecebimentosItens(recebimentosItens);
        
        return consultaLote;
    }

}
