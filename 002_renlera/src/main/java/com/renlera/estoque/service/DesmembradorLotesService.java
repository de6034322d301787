/*
 * Saves, reads and cancels lot split documents. Save validates and persists the document. It then
 * runs the document processor's exclusion step, records the source lot's balance at the exit
 * location, and runs the generation step. Last, it refreshes the source and destination lot
 * descriptions. Delete is a soft cancel: it marks the document cancelled, saves it and runs only
 * the exclusion step. Both validation stacks can be preset through protected fields; otherwise a
 * new one is built for each call.
 */
package com.renlera.estoque.service;

import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.dao.DesmembradorLotesDAO;
import com.renlera.estoque.domain.DesmembradorLotes;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.service.validation.DesmembradorLotesDeleteValidationStack;
import com.renlera.estoque.service.validation.DesmembradorLotesSaveValidationStack;
import com.renlera.sistema.service.documento.ProcessadorDocumento;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DesmembradorLotesService
{
    @Resource
    protected DesmembradorLotesDAO desmembradorLotesDAO;
    
    @Resource
    protected ProcessadorDocumento processadorDocumento;
    
    @Resource
    private RenleraValidationHandler handler;
    
    @Resource
    protected LoteService loteService;

    @Resource
    private SaldoEstoqueService saldoEstoqueService;
    
    /**
     * When non-null, this stack is returned for every save in place of a new one, so it checks the
     * document it was built with rather than the one being saved.
     */
    protected DesmembradorLotesSaveValidationStack saveValidationStack;
    
    /**
     * Works the same way as saveValidationStack, but for delete.
     */
    protected DesmembradorLotesDeleteValidationStack deleteValidationStack;

    @Transactional
    public DesmembradorLotes save(DesmembradorLotes desmembradorLotes)
    {
        getSaveValidationStack(desmembradorLotes).validate();
        
        desmembradorLotesDAO.save(desmembradorLotes);

        // The steps run in this order: exclusion, balance refresh, generation. The balance read in
        // updateSaldo therefore falls between the two processor steps.
        processadorDocumento.processarExclusao(desmembradorLotes);
        
        updateSaldo(desmembradorLotes);
        
        processadorDocumento.processarGeracao(desmembradorLotes);
        
        updateDescricaoLotes(desmembradorLotes);
        
        return desmembradorLotes;
    }

    /**
     * Stores on the document the current balance of the source lot at the exit location. If the
     * lot is null, unsaved (no id) or no exit location is set, both quantities become 0.0 instead.
     */
    private void updateSaldo(DesmembradorLotes desmembradorLotes)
    {
    	Lote lote = desmembradorLotes.getLoteOrigem();
    	LocalizacaoEstoque localizacaoEstoque = desmembradorLotes.getLocalizacaoEstoqueSaida();
    	MovimentoEstoque saldoEstoque = new MovimentoEstoque();
    	
        if (lote != null && lote.getIdLote() != null && localizacaoEstoque != null)
        {
            // Example: a lot holding 10 in unit A and 2 in unit B at that location stores 10.0 and
            // 2.0 as the document's saldo quantities.
            saldoEstoque = saldoEstoqueService.getSaldoEstoque(lote, localizacaoEstoque);
            
            desmembradorLotes.setQuantidadeSaldoA(saldoEstoque.getQuantidadeA());
            desmembradorLotes.setQuantidadeSaldoB(saldoEstoque.getQuantidadeB());
        }
        else
        {
            desmembradorLotes.setQuantidadeSaldoA(0D);
            desmembradorLotes.setQuantidadeSaldoB(0D);
        }
    }

    /**
     * Replaces both lots on the document with what updateDescricao returns, each using its own
     * filter; this runs after generation, as the last step of save.
     */
    private void updateDescricaoLotes(DesmembradorLotes desmembradorLotes)
    {
        Lote lote = loteService.updateDescricao(desmembradorLotes.getLoteOrigem(), desmembradorLotes.getLoteFilterOrigem());
        desmembradorLotes.setLoteOrigem(lote);
        
        lote = loteService.updateDescricao(desmembradorLotes.getLoteDestino(), desmembradorLotes.getLoteFilterDestino());
        desmembradorLotes.setLoteDestino(lote);
    }

    private DesmembradorLotesSaveValidationStack getSaveValidationStack(DesmembradorLotes desmembradorLotes)
    {
        if (saveValidationStack != null)
        {
            return saveValidationStack;
        }
        
        return new DesmembradorLotesSaveValidationStack(desmembradorLotes, handler);
    }

    /**
     * Plain DAO reads with no validation, used for lookups and search by example.
     */
    public List<DesmembradorLotes> getByExample(DesmembradorLotes example)
    {
        List<DesmembradorLotes> result = desmembradorLotesDAO.queryByExample(example);
        
        return result;
    }

    public DesmembradorLotes get(Integer idDesmembradorLotes)
    {
        return desmembradorLotesDAO.get(idDesmembradorLotes);
    }

    @Transactional
    public void delete(DesmembradorLotes desmembradorLotes)
    {
        // The record is kept rather than removed: its situation is set to CANCELADO and it is
        // saved. Only exclusion is processed afterwards, with no balance refresh and no
        // generation.
        getDeleteValidationStack(desmembradorLotes).validate();
        desmembradorLotes.setDmSituacao(NormalCancelado.CANCELADO);
        desmembradorLotesDAO.save(desmembradorLotes);
        
        processadorDocumento.processarExclusao(desmembradorLotes);
    }

    private DesmembradorLotesDeleteValidationStack getDeleteValidationStack(DesmembradorLotes desmembradorLotes)
    {
        if (deleteValidationStack != null)
        {
            return deleteValidationStack;
        }
        
        return new DesmembradorLotesDeleteValidationStack(desmembradorLotes, handler);
    }

}
