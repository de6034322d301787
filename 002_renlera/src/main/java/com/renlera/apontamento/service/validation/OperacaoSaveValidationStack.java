/*
 * Groups the checks run when an operation is saved. It holds the operation and the handler and
 * returns a list that pairs the required-field check with a unique-key check on the same
 * operation.
 */
package com.renlera.apontamento.service.validation;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class OperacaoSaveValidationStack extends RenleraValidationStack
{
    private Operacao operacao;
    private RenleraValidationHandler handler;

    public OperacaoSaveValidationStack( Operacao operacao, RenleraValidationHandler handler )
    {
        super();
        this.operacao = operacao;
        this.handler = handler;
    }

    @Override
    public RenleraValidationHandler getHandler()
    {
        return this.handler;
    }

    @Override
    public List<RenleraValidation> getValidations()
    {
        // The list keeps insertion order, so the required-field check comes before the unique-key
        // check. Both are bound to the same operation, which the required-field check modifies
        // through its refresh call.
        List<RenleraValidation> validations = new ArrayList<>();
        validations.add( new OperacaoCamposObrigatoriosValidation( this.operacao ) );
        validations.add( new OperacaoUniqueKeyValidation( this.operacao ) );

        return validations;
    }
}
