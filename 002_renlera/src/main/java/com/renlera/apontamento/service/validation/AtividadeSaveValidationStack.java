/*
 * Groups the checks run when an activity is saved. It keeps the handler and the activity passed in
 * and returns them to the stack base class through its overrides.
 */
package com.renlera.apontamento.service.validation;

import com.renlera.apontamento.domain.Atividade;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class AtividadeSaveValidationStack extends RenleraValidationStack
{
    private RenleraValidationHandler handler;
    private Atividade atividade;

    /**
     * Unlike the other save stacks, the handler comes first here. Callers must pass the arguments
     * in this order.
     */
    public AtividadeSaveValidationStack( RenleraValidationHandler handler, Atividade atividade )
    {
        super();
        this.handler = handler;
        this.atividade = atividade;
    }

    @Override
    public RenleraValidationHandler getHandler()
    {
        return this.handler;
    }

    @Override
    public List<RenleraValidation> getValidations()
    {
        // Each call returns a new list with one required-field check bound to the stored activity.
        List<RenleraValidation> validations = new ArrayList<>();
        validations.add( new AtividadeCamposObrigatoriosValidation( this.atividade ) );
        return validations;
    }
}
