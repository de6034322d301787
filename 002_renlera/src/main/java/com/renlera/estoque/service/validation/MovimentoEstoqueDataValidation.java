/*
 * Rejects stock movements dated on or before the company's stock closing date, read from each
 * movement's company parameters. It stops at the first offending movement, so at most one message
 * is added.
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

import org.joda.time.format.DateTimeFormat;

public class MovimentoEstoqueDataValidation implements RenleraValidation {

    @Resource
    protected ParametroEstoqueService parametroEstoqueService;

    private List<MovimentoEstoque> movimentos;

    public MovimentoEstoqueDataValidation(List<MovimentoEstoque> movimentos) {
        this.movimentos = movimentos;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        // Skips everything when earlier checks already left errors, so a movement lacking its date
        // is never read here.
        if (result.hasErrors()) {
            return;
        }

        for (MovimentoEstoque movimento : movimentos) {
            ParametroEstoque parametroEstoque = parametroEstoqueService.get(movimento.getEmpresa());
            // Missing parameters or a missing closing date let that movement pass and move on to
            // the next.
            if (parametroEstoque == null || parametroEstoque.getDtFechamentoEstoque() == null) {
                continue;
            }
            // se data do movimento é menor ou igual então é inválido!
            if (!movimento.getDtMovimento().isAfter(parametroEstoque.getDtFechamentoEstoque())) {
                // isAfter is strict: with the closing date on day 10, a movement on day 10 fails
                // and one on day 11 passes. The closing date is printed in the short date style
                // for the message.
                String dtFechamentoEstoque = DateTimeFormat.shortDate().print(parametroEstoque.getDtFechamentoEstoque());
                result.addError(new RenleraValidationMessage("DATA_DO_MOVIMENTO_DEVE_SER_MAIOR_QUE_DATA_FECHAMENTO_ESTOQUE_X", true, new String[] { dtFechamentoEstoque }));
                return;
            }
        }
    }

}
