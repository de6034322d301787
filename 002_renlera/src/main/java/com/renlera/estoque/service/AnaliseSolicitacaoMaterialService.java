/*
 * CRUD service for material request analyses that keeps the purchase requisitions derived from
 * each analysis in step with it. Save first validates and syncs attached files. It then gets the
 * implied requisitions from the conversion component and persists the new ones that have items.
 * After saving the analysis, it saves each requisition with items and deletes each empty one.
 * Delete removes the analysis through the template, then deletes the requisitions extracted from
 * it. Both methods are transactional, so a runtime failure in a later step rolls back the earlier
 * writes.
 */
package com.renlera.estoque.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.compras.domain.RequisicaoCompraMaterial;
import com.renlera.compras.service.RequisicaoCompraMaterialService;
import com.renlera.compras.service.SolicitacaoToRequisicaoCompraMaterialComponent;
import com.renlera.estoque.dao.AnaliseSolicitacaoMaterialDAO;
import com.renlera.estoque.domain.AnaliseSolicitacaoMaterial;
import com.renlera.estoque.service.validation.AnaliseSolicitacaoMaterialDeleteValidationStack;
import com.renlera.estoque.service.validation.AnaliseSolicitacaoMaterialSaveValidationStack;
import com.renlera.geral.service.ArquivoService;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AnaliseSolicitacaoMaterialService extends RenleraCRUDServiceTemplate<AnaliseSolicitacaoMaterial>
{
    @Resource
    protected AnaliseSolicitacaoMaterialDAO analiseSolicitacaoMaterialDAO;
    
    /**
     * Turns an analysis into purchase requisitions; save uses it to derive the list and delete
     * uses it to extract the set to remove.
     */
    @Resource
    protected SolicitacaoToRequisicaoCompraMaterialComponent solicitacaoToRequisicaoCompraMaterialComponent;
    
    @Resource
    protected RequisicaoCompraMaterialService requisicaoCompraMaterialService;
    
    @Resource
    protected ArquivoService arquivoService;

    @Override
    protected RenleraCRUDDAO<AnaliseSolicitacaoMaterial> getCRUDDAO()
    {
        return analiseSolicitacaoMaterialDAO;
    }
    
    @Override
    @Transactional
    public AnaliseSolicitacaoMaterial save(AnaliseSolicitacaoMaterial analise)
    {
        // Validation comes before file sync and requisition work, so an invalid analysis writes
        // nothing.
        getBeforeSaveValidationStack(analise).validate();
        
        // Arquivos
        arquivoService.synchronizeArquivos(analise);
        
        // Requisições de Compra de Material
        List<RequisicaoCompraMaterial> requisicoes = solicitacaoToRequisicaoCompraMaterialComponent.getRequisicoes(analise);
        
        // Para Requisições novas efetua a Persistencia para gerar IDs
        for (RequisicaoCompraMaterial requisicao : requisicoes)
        {
            // First pass: only requisitions without an id that have items are saved now, so they
            // have ids before the analysis is stored. New empty ones are skipped here.
            if (requisicao.hasItens() && requisicao.getIdRequisicaoCompraMaterial() == null)
            {
                // A new requisition with items is saved twice in total: once here to get its id
                // and again in the second pass below.
                requisicaoCompraMaterialService.save(requisicao);
            }
        }
        
        // The analysis is saved between the two requisition passes, after the new requisitions
        // exist and before the final save or delete of each requisition.
        getCRUDDAO().save(analise);
        
        // Requisições de Compra de Material
        for (RequisicaoCompraMaterial requisicao : requisicoes)
        {
            // Second pass over the same list: a requisition with items is saved again, and one
            // without items is deleted.
            if (requisicao.hasItens())
            {
                requisicaoCompraMaterialService.save(requisicao);
            }
            else
            {
                requisicaoCompraMaterialService.delete(requisicao);
            }
        }
        
        return analise;
    }

    @Override
    protected RenleraValidationStack getBeforeSaveValidationStack(AnaliseSolicitacaoMaterial analise)
    {
        // handler is not declared in this class and comes from the CRUD template.
        return new AnaliseSolicitacaoMaterialSaveValidationStack(analise, handler);
    }
    
    /**
     * These three checks each delegate to the DAO method of the same name and add no logic of
     * their own.
     */
    public boolean analiseHasRequisicaoAprovada(AnaliseSolicitacaoMaterial analise)
    {
        return analiseSolicitacaoMaterialDAO.analiseHasRequisicaoAprovada(analise);
    }
    
    public boolean analiseHasRequisicaoCompraAprovada(AnaliseSolicitacaoMaterial analise)
    {
        return analiseSolicitacaoMaterialDAO.analiseHasRequisicaoCompraAprovada(analise);
    }
    
    public boolean analiseHasRequisicaoReposicaoAprovada(AnaliseSolicitacaoMaterial analise)
    {
        return analiseSolicitacaoMaterialDAO.analiseHasRequisicaoReposicaoAprovada(analise);
    }

    @Override
    @Transactional
    public void delete(AnaliseSolicitacaoMaterial analise)
    {
        // The template's delete of the analysis runs before the requisitions are removed. The
        // requisitions are then read from the same analysis object that was passed in.
        super.delete(analise);
        
        // The requisitions come back as a Set, so equal requisitions are visited once.
        Set<RequisicaoCompraMaterial> requisicoes = solicitacaoToRequisicaoCompraMaterialComponent.extrairRequisicoes(analise);
        
        for (RequisicaoCompraMaterial requisicaoCompraMaterial : requisicoes)
        {
            requisicaoCompraMaterialService.delete(requisicaoCompraMaterial);
        }
    }

    @Override
    protected RenleraValidationStack getBeforeDeleteValidationStack(AnaliseSolicitacaoMaterial analise)
    {
        // Delete validation also uses the handler inherited from the template.
        return new AnaliseSolicitacaoMaterialDeleteValidationStack(analise, handler);
    }
    
}
