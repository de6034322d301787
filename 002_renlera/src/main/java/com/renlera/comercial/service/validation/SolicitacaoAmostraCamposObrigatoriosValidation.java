/*
 * Checks a sample request for missing required fields and records each missing one on the given
 * result as a not-null error, keyed by a field name and tied to a screen component id. validate
 * first checks five fields that are always required, then runs four stage checks in order:
 * analysis, shipping, receipt verification and client return. Each stage check returns early
 * unless its trigger is present: a responsible for analysis, or deveEnviar together with that
 * stage's date. As a result, filling a later stage date makes the earlier stage's data required.
 * Errors are added one after another, so a single call can report several fields.
 */
package com.renlera.comercial.service.validation;

import com.renlera.comercial.domain.SolicitacaoAmostra;
import com.renlera.components.RenleraComponentId;
import com.renlera.enums.SimNao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

/**
 * Campos Obrigatórios da Solicitação de Amostra.
 */
public class SolicitacaoAmostraCamposObrigatoriosValidation implements RenleraValidation {

    /**
     * The request under check, set by the constructor; no method here assigns it again.
     */
    private SolicitacaoAmostra solicitacao;

    public SolicitacaoAmostraCamposObrigatoriosValidation(SolicitacaoAmostra solicitacao) {
        this.solicitacao = solicitacao;
    }

    /**
     * CAMPOS SEMPRE OBRIGATÓRIOS
     *   - Cliente
     *   - Data Solicitação
     *   - Descrição
     *   - Finalidade
     *   - Responsável - Recebimento da Solicitação
     *
     * <p>Os demais campos dependem das etapas de análise, envio, verificação do recebimento
     * e retorno do cliente.</p>
     *
     * @param result
     */
    @Override
    public void validate(RenleraValidationResult result) {

        // Each of these five checks adds its error and goes on, so a request missing several
        // fields reports all of them in one pass.
        if ( solicitacao.getClienteFornecedor() == null ) {
            result.addFieldNotNullError("CLIENTE", new RenleraComponentId("lkpClienteFornecedor.tfIdentificador"));
        }

        if ( solicitacao.getDtSolicitacao() == null ) {
            result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtSolicitacao"));
        }

        if ( StringUtils.isBlank(solicitacao.getDescricao()) ) {
            result.addFieldNotNullError("DESCRICAO", new RenleraComponentId("tfDescricao"));
        }

        if ( solicitacao.getFinalidade() == null ) {
            result.addFieldNotNullError("FINALIDADE", new RenleraComponentId("lkpFinalidade.tfIdentificador"));
        }

        if ( solicitacao.getResponsavelRecebimentoSolicitacao() == null ) {
            result.addFieldNotNullError("RESPONSAVEL_RECEBIMENTO_SOLICITACAO", new RenleraComponentId("lkpResponsavelRecebimentoSolicitacao.tfIdentificador"));
        }

        // Each stage check decides for itself whether it applies, so this order only sets the
        // order in which errors are added.
        validarAnalise(result);

        validarEnvio(result);

        validarVerificacaoRecebimento(result);

        validarRetornoCliente(result);
    }

    /**
     * Só valida os campos da análise quando há responsável pela análise.
     * @param result
     */
    private void validarAnalise(RenleraValidationResult result) {

        // With no responsible for analysis, none of the analysis fields is required, even when
        // some of them are filled in.
        if ( solicitacao.getResponsavelAnalise() == null ) {
            return;
        }

        if ( solicitacao.getDtAnalise() == null ) {
            result.addFieldNotNullError("DATA_ANALISE", new RenleraComponentId("dfDtAnalise"));
        }

        if ( solicitacao.getDmEnviarAmostra() == null ) {
            result.addFieldNotNullError("ENVIAR_AMOSTRA", new RenleraComponentId("cobDmEnviarAmostra"));
        }

        if ( solicitacao.getDmEnviarPortfolio() == null ) {
            result.addFieldNotNullError("ENVIAR_PORTFOLIO", new RenleraComponentId("cobDmEnviarPortfolio"));
        }

        // o resto só vale quando vai enviar a amostra

        if ( SimNao.SIM == solicitacao.getDmEnviarAmostra() ) {
            // Applies only when sending is SIM. A null produce flag is an error on its own; once
            // the flag is set, a production responsible is needed only if deveProduzir holds.
            // Example: enviar SIM with produzir null adds PRODUZIR_AMOSTRA only.
            if ( solicitacao.getDmProduzirAmostra() == null ) {
                result.addFieldNotNullError("PRODUZIR_AMOSTRA", new RenleraComponentId("cobDmProduzirAmostra"));
            } else {
                if ( solicitacao.deveProduzir() && solicitacao.getResponsavelProducao() == null ) {
                    result.addFieldNotNullError("RESPONSAVEL_PRODUCAO", new RenleraComponentId("lkpResponsavelProducao.tfIdentificador"));
                }
            }
        }

        // Once the sample is to be sent, the responsibles for shipping, receipt verification and
        // client return are all required already at analysis time.
        if ( solicitacao.deveEnviar() ) {

            if ( solicitacao.getResponsavelEnvio() == null ) {
                result.addFieldNotNullError("RESPONSAVEL_ENVIO", new RenleraComponentId("lkpResponsavelEnvio.tfIdentificador"));
            }

            if ( solicitacao.getResponsavelVerificacaoRecebimento() == null ) {
                result.addFieldNotNullError("RESPONSAVEL_VERIFICACAO_RECEBIMENTO", new RenleraComponentId("lkpResponsavelVerificacaoRecebimento.tfIdentificador"));
            }

            if ( solicitacao.getResponsavelRetornoCliente() == null ) {
                result.addFieldNotNullError("RESPONSAVEL_RETORNO_DO_CLIENTE", new RenleraComponentId("lkpResponsavelRetornoCliente.tfIdentificador"));
            }
        }
    }

    /**
     * Só valida quando a amostra deve ser enviada e já há Data Envio.
     */
    private void validarEnvio(RenleraValidationResult result) {
        // Applies only when the sample is to be sent and a shipping date exists. The production
        // date is then required only when deveProduzir holds.
        if ( !solicitacao.deveEnviar() || solicitacao.getDtEnvio() == null ) {
            return;
        }

        if ( solicitacao.deveProduzir() && solicitacao.getDtProducao() == null ) {
            result.addFieldNotNullError("DATA_PRODUCAO", new RenleraComponentId("dfDtProducao"));
        }


        // validarAnalise skips everything when this is null, so this check catches a recorded
        // shipment whose analysis never had a responsible.
        if ( solicitacao.getResponsavelAnalise() == null ) {
            result.addFieldNotNullError("RESPONSAVEL_ANALISE", new RenleraComponentId("lkpResponsavelAnalise.tfIdentificador"));
        }
    }

    private void validarVerificacaoRecebimento(RenleraValidationResult result) {
        // A receipt check date requires a shipping date. Example: deveEnviar true,
        // dtVerificacaoRecebimento set and dtEnvio null adds DATA_ENVIO.
        if ( !solicitacao.deveEnviar() || solicitacao.getDtVerificacaoRecebimento() == null ) {
            return;
        }

        if ( solicitacao.getDtEnvio() == null ) {
            result.addFieldNotNullError("DATA_ENVIO", new RenleraComponentId("dfDtEnvio"));
        }
    }

    private void validarRetornoCliente(RenleraValidationResult result) {
        if ( !solicitacao.deveEnviar() || solicitacao.getDtRetornoCliente() == null ) {
            return;
        }

        // A client return date requires the receipt check date before it, and also a result.
        if ( solicitacao.getDtVerificacaoRecebimento() == null ) {
            result.addFieldNotNullError("DATA_CONFIRMACAO_RECEBIMENTO", new RenleraComponentId("dfDtVerificacaoRecebimento"));
        }

        if ( solicitacao.getResultado() == null ) {
            result.addFieldNotNullError("RESULTADO", new RenleraComponentId("lkpResultado.tfIdentificador"));
        }
    }
}
