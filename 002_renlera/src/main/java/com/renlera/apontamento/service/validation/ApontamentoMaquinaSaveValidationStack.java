/*
 * Groups the checks run when a machine time entry is saved. It holds the entry and the handler
 * given at construction and returns them through the two overrides that the stack base class
 * calls.
 */
package com.renlera.apontamento.service.validation;

import com.renlera.apontamento.domain.ApontamentoMaquina;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ApontamentoMaquinaSaveValidationStack extends RenleraValidationStack
{
    private ApontamentoMaquina apontamento;
    /**
     * Returned as given. This class never checks it for null.
     */
    private RenleraValidationHandler handler;

    public ApontamentoMaquinaSaveValidationStack( ApontamentoMaquina apontamento, RenleraValidationHandler handler )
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

    /**
     * Builds a new list on each call with one validation bound to the stored entry. Add further
     * save checks for this entry here.
     */
    @Override
    public List<RenleraValidation> getValidations()
    {
        List<RenleraValidation> validations = new ArrayList<>();
        validations.add( new ApontamentoMaquinaCamposObrigatoriosValidation( this.apontamento ) );
        return validations;
    }
}
