/*
 * Checks the required fields of a stock requisition and adds one field error per missing value,
 * tied to a screen component id so the error can point at that field. No check returns early, so
 * one call can report many errors. The product drives the lot checks and the operation type drives
 * the entry and exit checks.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.enums.TipoOperacaoEstoque;
import com.renlera.estoque.domain.RequisicaoEstoque;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class RequisicaoEstoqueCamposObrigatoriosValidation implements RenleraValidation{

    private RequisicaoEstoque requisicao;

    public RequisicaoEstoqueCamposObrigatoriosValidation(
            RequisicaoEstoque requisicao) {
        this.requisicao = requisicao;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        if(requisicao.getEmpresa() == null){
            result.addFieldNotNullError("EMPRESA", new RenleraComponentId("lkpEmpresa.tfIdentificador"));
        }
        if(requisicao.getDtRequisicaoEstoque() == null){
            result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtRequisicaoEstoque"));
        }
        if(requisicao.getHrRequisicaoEstoque() == null){
            result.addFieldNotNullError("HORA", new RenleraComponentId("dfHrRequisicaoEstoque"));
        }
        if(requisicao.getDmSituacao() == null){
            result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
        }
        // The lot checks need the product, so they run only when a product is present.
        if(requisicao.getProduto() == null){
            result.addFieldNotNullError("PRODUTO", new RenleraComponentId("lkpProduto.tfIdentificador"));
        } else{
            // For a lot-controlled product, a missing lot and a lot with no number both give the
            // same single LOTE error.
            if(requisicao.getProduto().controlaLote() && (requisicao.getLote() == null || requisicao.getLote().getNrLote() == null)){
                result.addFieldNotNullError("LOTE", new RenleraComponentId("loteSelectionComponent.tfLote"));
            }
            // Lot description rules are handed to DescricaoLoteValidation, which writes into the
            // same result against the lot selection component.
            if(requisicao.getProduto().isDescricaoLoteObrigatoria()){
                RenleraComponentId id = new RenleraComponentId("loteSelectionComponent");
                new DescricaoLoteValidation(id, requisicao.getLoteFilter()).validate(result);
            }
        }
        if(requisicao.getDmTipoOperacaoEstoque() == null){
            result.addFieldNotNullError("TIPO", new RenleraComponentId("cobDmTipoOperacaoEstoque"));
        } else{
            // A transfer matches both this branch and the next one. So a transfer missing
            // everything gets four errors, while ENTRADA checks only the entry fields and SAIDA
            // only the exit fields.
            if(TipoOperacaoEstoque.TRANSFERENCIA == requisicao.getDmTipoOperacaoEstoque() || TipoOperacaoEstoque.ENTRADA == requisicao.getDmTipoOperacaoEstoque()){
                if(requisicao.getOperacaoEstoqueEntrada() == null){
                    result.addFieldNotNullError("OPERACAO_ENTRADA", new RenleraComponentId("lkpOperacaoEstoqueEntrada.tfIdentificador"));
                }
                if(requisicao.getLocalizacaoEstoqueEntrada() == null){
                    result.addFieldNotNullError("LOCALIZACAO", new RenleraComponentId("lkpLocalizacaoEstoqueEntrada.tfIdentificador"));
                }
            }
            if(TipoOperacaoEstoque.TRANSFERENCIA == requisicao.getDmTipoOperacaoEstoque() || TipoOperacaoEstoque.SAIDA == requisicao.getDmTipoOperacaoEstoque()){
                if(requisicao.getOperacaoEstoqueSaida() == null){
                    result.addFieldNotNullError("OPERACAO_SAIDA", new RenleraComponentId("lkpOperacaoEstoqueSaida.tfIdentificador"));
                }
                if(requisicao.getLocalizacaoEstoqueSaida() == null){
                    // This shares the LOCALIZACAO key with the entry check, and only the component
                    // id tells the two apart.
                    result.addFieldNotNullError("LOCALIZACAO", new RenleraComponentId("lkpLocalizacaoEstoqueSaida.tfIdentificador"));
                }
            }
        }
        // Zero is accepted here and only null or a negative value fails: -1.0 gives the
        // QUANTIDADE_A error while 0.0 passes. The three quantities below follow the same rule.
        if(requisicao.getQuantidadeA() == null || requisicao.getQuantidadeA() < 0D){
            result.addFieldNotNullError("QUANTIDADE_A", new RenleraComponentId("tfQuantidadeA"));
        }
        if(requisicao.getQuantidadeB() == null || requisicao.getQuantidadeB() < 0D){
            result.addFieldNotNullError("QUANTIDADE_B", new RenleraComponentId("tfQuantidadeB"));
        }
        if(requisicao.getQuantidadeRegularizacaoA() == null || requisicao.getQuantidadeRegularizacaoA() < 0D){
        	result.addFieldNotNullError("QTDE_REGULARIZACAO_A", new RenleraComponentId("tfQuantidadeRegularizacaoA"));
        }
        if(requisicao.getQuantidadeRegularizacaoB() == null || requisicao.getQuantidadeRegularizacaoB() < 0D){
        	result.addFieldNotNullError("QTDE_REGULARIZACAO_B", new RenleraComponentId("tfQuantidadeRegularizacaoB"));
        }
    }

}
