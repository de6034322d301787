/*
 * Checks each stock movement for required references, for active location, operation and product,
 * for lot consistency, and for non-negative, non-zero quantities. Every rule runs independently
 * and adds to the same result, so one movement can yield several errors and the loop never stops
 * early. The inactive-product rule consults the company's stock parameters through the service
 * before deciding.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.parametros.domain.ParametroEstoque;
import com.renlera.parametros.service.ParametroEstoqueService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

import javax.annotation.Resource;

public class MovimentoEstoqueCamposObrigatoriosValidation implements RenleraValidation {
    
    @Resource
    protected ParametroEstoqueService parametroEstoqueService;

    private List<MovimentoEstoque> movimentos;

    public MovimentoEstoqueCamposObrigatoriosValidation(List<MovimentoEstoque> movimentos) {
        this.movimentos = movimentos;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        for (MovimentoEstoque movimento : movimentos) {
            validate(movimento, result);
        }
    }

    /**
     * Private overload holding the per-movement rules. The public validate feeds it each movement
     * in list order.
     */
    private void validate(MovimentoEstoque movimento, RenleraValidationResult result) {
        if(movimento.getDmSentido() == null) {
            result.addNotNullError("SENTIDO");
        }
        if(movimento.getDmSituacao() == null) {
            result.addNotNullError("SITUACAO");
        }
        if(movimento.getDtMovimento() == null) {
            result.addNotNullError("DATA");
        }
        if(movimento.getDocumento() == null) {
            result.addNotNullError("DOCUMENTO");
        }
        if(movimento.getEmpresa() == null) {
            result.addNotNullError("EMPRESA");
        }
        // For location and operation, null gives a not-null error. Only a present reference is
        // then checked for being active, so null is never dereferenced.
        if(movimento.getLocalizacaoEstoque() == null) {
            result.addNotNullError("LOCALIZACAO_ESTOQUE");
        }
        else if (!movimento.getLocalizacaoEstoque().isAtiva()) {
            result.addError(new RenleraValidationMessage("X_ESTA_INATIVO", new String[]{"LOCALIZACAO_ESTOQUE"}));
        }
        if(movimento.getOperacaoEstoque() == null) {
            result.addNotNullError("OPERACAO_ESTOQUE");
        }
        else if (!movimento.getOperacaoEstoque().isAtiva()) {
            result.addError(new RenleraValidationMessage("X_ESTA_INATIVO", new String[]{"OPERACAO_ESTOQUE"}));
        }
        if(movimento.getProduto() == null) {
            result.addNotNullError("PRODUTO");
        }
        else {
            // An inactive product is an error only when the company's stock parameters disallow
            // moving inactive products. Those parameters are fetched by the movement's company,
            // and only in this case.
            if (!movimento.getProduto().isAtivo()) {
                ParametroEstoque parametroEstoque = parametroEstoqueService.get(movimento.getEmpresa());
                if (!parametroEstoque.produtoInativoMovimentaEstoque()) {
                    result.addError(new RenleraValidationMessage("X_ESTA_INATIVO", new String[]{"PRODUTO"}));
                }
            }
            // Lot rules: a lot-controlled product needs a lot, and a product without lot control
            // must have none. When both are present, the lot's product must equal the movement's
            // product.
            if (movimento.getProduto().controlaLote() && movimento.getLote() == null) {
                result.addNotNullError("LOTE");
            }
            else if (!movimento.getProduto().controlaLote() && movimento.getLote() != null) {
                result.addError("MOVIMENTO_NAO_PODE_POSSUIR_LOTE_POIS_PRODUTO_NAO_CONTROLA_LOTES");
            }
            if (movimento.getProduto().controlaLote() && movimento.getLote() != null) {
                if (!movimento.getProduto().equals(movimento.getLote().getProduto())) {
                    result.addError("PRODUTO_DO_LOTE_DEVE_SER_O_MESMO_DO_MOVIMENTO_ESTOQUE");
                }
            }
        }
        // A null or negative quantity is reported as a not-null error for that quantity. A value
        // of -2 in A gives the same QUANTIDADE_A message as a missing value.
        if(movimento.getQuantidadeA() == null || movimento.getQuantidadeA() < 0) {
            result.addNotNullError("QUANTIDADE_A");
        }
        if(movimento.getQuantidadeB() == null || movimento.getQuantidadeB() < 0) {
            result.addNotNullError("QUANTIDADE_B");
        }
        // Zero in both quantities is rejected even though each zero alone passes: A = 0 with B = 3
        // passes, while A = 0 with B = 0 fails. Double.equals is false for a null quantity, so
        // null never triggers this second message.
        Double zero = new Double(0);
        if (zero.equals(movimento.getQuantidadeA()) && zero.equals(movimento.getQuantidadeB())) {
            result.addError("MOVIMENTO_ESTOQUE_DEVE_POSSUIR_QUANTIDADE_A_OU_B");
        }
    }

}
