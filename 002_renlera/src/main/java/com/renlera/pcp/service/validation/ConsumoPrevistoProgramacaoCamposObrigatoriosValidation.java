/*
 * Checks each planned-consumption line for a schedule, a product and two non-negative quantities.
 * The product and quantity errors carry the line's component sequence, so each one points at the
 * row it came from. The class accepts either one line or a list of lines.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.pcp.domain.ConsumoPrevistoProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ConsumoPrevistoProgramacaoCamposObrigatoriosValidation implements RenleraValidation {

    private List<ConsumoPrevistoProgramacao> consumos;

    /**
     * The single line is wrapped in a fixed-size list so that both constructors feed the same
     * loop.
     */
    public ConsumoPrevistoProgramacaoCamposObrigatoriosValidation(ConsumoPrevistoProgramacao consumo) {
        this(Arrays.asList(consumo));
    }

    public ConsumoPrevistoProgramacaoCamposObrigatoriosValidation(List<ConsumoPrevistoProgramacao> consumos) {
        this.consumos = consumos;
    }

    public void validate(RenleraValidationResult result) {

        // A null or empty list produces no errors.
        if (CollectionUtils.isEmpty(consumos)) {
            return;
        }

        for (ConsumoPrevistoProgramacao consumo : consumos) {
            if (consumo.getProgramacao() == null) {
                // Unlike the other checks in this loop, this error carries no component id.
                result.addNotNullError("PROGRAMACAO");
            }

            if (consumo.getProduto() == null) {
                result.addFieldNotNullError("PRODUTO",
                        new RenleraComponentId("lkpProdutoConsumo.tfIdentificador", consumo.getSeqComponent()));
            }

            // Zero is accepted. Only null or a negative value fails, so 0.0 passes and -1.0 fails.
            if (consumo.getQuantidadeA() == null || consumo.getQuantidadeA() < 0.0) {
                result.addFieldNotNullError("QUANTIDADE_A",
                        new RenleraComponentId("tfQuantidadeConsumoA", consumo.getSeqComponent()));
            }

            // A valid quantity B moves on to the next line. Reaching the error below means
            // quantity B is null or negative.
            if (consumo.getQuantidadeB() != null && !(consumo.getQuantidadeB() < 0.0)) {
                continue;
            }

            result.addFieldNotNullError("QUANTIDADE_B",
                    new RenleraComponentId("tfQuantidadeConsumoB", consumo.getSeqComponent()));
        }

    }

}
