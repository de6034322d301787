/*
 * Checks the required fields of a material request. Company, requester, date and time each add a
 * field error tied to their screen component, and a request with no items adds one plain error.
 * Every check runs, so one call can report several problems.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.SolicitacaoMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.collections.CollectionUtils;

public class SolicitacaoMaterialCamposObrigatoriosValidation implements RenleraValidation{

    private SolicitacaoMaterial solicitacao;

    /**
     * The constructor parameter is stored as the request that validate reads.
     */
    public SolicitacaoMaterialCamposObrigatoriosValidation(SolicitacaoMaterial solicitacaoCompraMaterial) {
        this.solicitacao = solicitacaoCompraMaterial;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        if(solicitacao.getEmpresa() == null){
            result.addFieldNotNullError("EMPRESA", new RenleraComponentId("lkpEmpresa.tfIdentificador"));
        }
        if(solicitacao.getRequisitante() == null){
            result.addFieldNotNullError("REQUISITANTE", new RenleraComponentId("lkpRequisitante.tfIdentificador"));
        }
        if(solicitacao.getDtSolicitacao() == null){
            result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtSolicitacao"));
        }
        if(solicitacao.getHrSolicitacao() == null){
            result.addFieldNotNullError("HORA", new RenleraComponentId("dfHrSolicitacao"));
        }
        // CollectionUtils.isEmpty treats a null item list the same as an empty one, so both give
        // the single at-least-one-item error. That error is tied to no component.
        if(CollectionUtils.isEmpty(solicitacao.getItens())){
            result.addError(new RenleraValidationMessage("REQUISICAO_DEVE_POSSUIR_AO_MENOS_UM_ITEM"));
        }
    }

}
