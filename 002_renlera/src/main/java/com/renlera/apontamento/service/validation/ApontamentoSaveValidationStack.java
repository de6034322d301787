/*
 * Groups the checks run when a time entry is saved. It stores the entry and the handler given to
 * the constructor and hands them to the stack base class through its overrides.
 */
package com.renlera.apontamento.service.validation;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ApontamentoSaveValidationStack extends RenleraValidationStack
{
    private Apontamento apontamento;
    private RenleraValidationHandler handler;

    public ApontamentoSaveValidationStack( Apontamento apontamento, RenleraValidationHandler handler )
    {
        super();
        this.apontamento = apontamento;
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
        // Each call returns a fresh list whose only validation is the required-field check for the
        // stored entry. New save rules for this entry are added here.
        List<RenleraValidation> validations = new ArrayList<>();
        validations.add( new ApontamentoCamposObrigatoriosValidation( this.apontamento ) );
        return validations;
    }
}
