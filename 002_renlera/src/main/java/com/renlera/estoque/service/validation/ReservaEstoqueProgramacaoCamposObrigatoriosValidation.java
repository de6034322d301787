/*
 * Checks a stock reservation for a production schedule before it is saved, adding field errors for
 * missing values without stopping at the first one. A cancelled reservation gets a plain error,
 * but the field checks still run, so several errors can be reported together.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.ReservaEstoqueProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ReservaEstoqueProgramacaoCamposObrigatoriosValidation implements RenleraValidation {

    private ReservaEstoqueProgramacao reserva;

    public ReservaEstoqueProgramacaoCamposObrigatoriosValidation(ReservaEstoqueProgramacao reserva) {
        this.reserva = reserva;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        if(NormalCancelado.CANCELADO == reserva.getDmSituacao()){
        	// This error is added with a bare key, not as a field error, so it is tied to no
        	// screen component.
        	result.addError("RESERVA_CANCELADA_NAO_PODE_SER_ALTERADA_");
        }
        if(reserva.getDtReserva() == null){
            result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtDesmembramento"));
        }
        if(reserva.getProgramacao() == null){
            result.addFieldNotNullError("PROGRAMACAO", new RenleraComponentId("lkpProgramacao.tfIdentificador"));
        }
        // A lot object whose id is null counts as missing, the same as having no lot at all.
        if(reserva.getLoteOrigem() == null || reserva.getLoteOrigem().getIdLote() == null){
            result.addFieldNotNullError("LOTE_ORIGEM", new RenleraComponentId("loteSelectionOrigem.tfLote"));
        }
        if(reserva.getOperacaoEstoqueSaida() == null){
            result.addFieldNotNullError("OPERACAO_ESTOQUE_SAIDA", new RenleraComponentId("lkpOperacaoEstoqueSaida.tfIdentificador"));
        }
        if(reserva.getLocalizacaoEstoqueSaida() == null){
            // Both locations share the LOCALIZACAO_ESTOQUE key, and only the component id tells
            // them apart.
            result.addFieldNotNullError("LOCALIZACAO_ESTOQUE", new RenleraComponentId("lkpLocalizacaoEstoqueSaida.tfIdentificador"));
        }
        if(reserva.getOperacaoEstoqueEntrada() == null){
            result.addFieldNotNullError("OPERACAO_ESTOQUE_ENTRADA", new RenleraComponentId("lkpOperacaoEstoqueEntrada.tfIdentificador"));
        }
        if(reserva.getLocalizacaoEstoqueEntrada() == null){
            result.addFieldNotNullError("LOCALIZACAO_ESTOQUE", new RenleraComponentId("lkpLocalizacaoEstoqueEntrada.tfIdentificador"));
        }
        // When the product demands a lot description, the rules run for both the origin and the
        // destination lot filters. A null product skips them.
        if(reserva.getProduto() != null && reserva.getProduto().isDescricaoLoteObrigatoria()){
            new DescricaoLoteValidation(new RenleraComponentId("loteSelectionOrigem"), reserva.getLoteFilterOrigem()).validate(result);
            new DescricaoLoteValidation(new RenleraComponentId("loteSelectionDestino"), reserva.getLoteFilterDestino()).validate(result);
        }
        // Zero fails here, unlike in the requisition checks, because both quantities must be
        // strictly positive: null or 0.0 gives the error and 0.5 passes.
        if(reserva.getQuantidadeReservaA() == null || reserva.getQuantidadeReservaA() <= 0D){
            result.addFieldNotNullError("QUANTIDADE_A", new RenleraComponentId("tfQuantidadeA"));
        }
        if(reserva.getQuantidadeReservaB() == null || reserva.getQuantidadeReservaB() <= 0D){
            result.addFieldNotNullError("QUANTIDADE_B", new RenleraComponentId("tfQuantidadeB"));
        }
    }

}
