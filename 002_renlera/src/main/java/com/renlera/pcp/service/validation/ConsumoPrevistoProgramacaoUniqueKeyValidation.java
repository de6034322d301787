/*
 * Adds one duplicate planned-consumption error for each product code returned by a DAO query on
 * the schedule. The DAO is supplied by resource injection.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.dao.ProgramacaoDAO;
import com.renlera.pcp.domain.Programacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

import javax.annotation.Resource;

public class ConsumoPrevistoProgramacaoUniqueKeyValidation implements RenleraValidation {

    @Resource
    protected ProgramacaoDAO programacaoDAO;

    private Programacao programacao;

    public ConsumoPrevistoProgramacaoUniqueKeyValidation(Programacao programacao) {
        this.programacao = programacao;
    }

    @Override
    public void validate(RenleraValidationResult result) {

        // The query runs only while the result holds no errors. Any error added earlier to the
        // same result skips this check entirely, so the order of validations matters.
        if (result.hasErrors()) {
            return;
        }

        // An empty list from the query adds no errors.
        List<String> cdsProdutos = programacaoDAO.queryCdsProdutosViolandoUKNoConsumo(programacao);
        for (String cdProduto : cdsProdutos) {
            addUniqueKeyError(result, cdProduto);
        }
    }

    /**
     * The two message arguments are the planned-consumption label and the product code, filling
     * the message's X and Y placeholders.
     */
    private void addUniqueKeyError(RenleraValidationResult result, String cdProduto) {
        RenleraValidationMessage error = new RenleraValidationMessage("VERIFIQUE_X_DUPLICADO_PARA_PRODUTO_Y",
                new String[]{"CONSUMO_PREVISTO", cdProduto});
        result.addError(error);
    }

}
