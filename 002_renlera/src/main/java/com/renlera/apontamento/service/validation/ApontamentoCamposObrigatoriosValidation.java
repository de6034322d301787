/*
 * Checks a time entry before it is saved and adds one error per broken rule to the shared result,
 * without stopping at the first one. The entry needs a funcionario or a terceiro, needs an
 * entrada, and may not have a saida before its entrada.
 */
package com.renlera.apontamento.service.validation;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.components.RenleraComponentId;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

public class ApontamentoCamposObrigatoriosValidation implements RenleraValidation
{
    private Apontamento apontamento;

    public ApontamentoCamposObrigatoriosValidation( Apontamento apontamento )
    {
        super();
        this.apontamento = apontamento;
    }

    @Override
    public void validate( RenleraValidationResult result )
    {
        // The entry fails only when both are null. If either one is set, this check passes.
        if( this.apontamento.getFuncionario() == null
                && this.apontamento.getTerceiro() == null )
        {
            result.addError( new RenleraValidationMessage( "APONTAMENTO_DEVE_POSSUIR_FUNCIONARIO_OU_TERCEIRO", new RenleraComponentId( "lkpFuncionario.tfIdentificador" ) ) );
            // This second error has a null message and points at the terceiro lookup. One broken
            // rule therefore adds two entries to the result, one for each lookup component.
            result.addError( new RenleraValidationMessage( null, new RenleraComponentId( "lkpTerceiro.tfIdentificador" ) ) );
        }
        if( this.apontamento.getDtHrEntrada() == null )
        {
            result.addFieldNotNullError( "ENTRADA", new RenleraComponentId( "dfDtHrEntrada" ) );
        }
        // Entrada is checked again so that isBefore is never called with a null. When entrada is
        // missing, only the ENTRADA error above is reported. Example: entrada 10:00 and saida
        // 09:30 add an error on dfDtHrSaida.
        if( this.apontamento.getDtHrEntrada() != null
                && this.apontamento.getDtHrSaida() != null
                && this.apontamento.getDtHrSaida().isBefore( this.apontamento.getDtHrEntrada() ) )
        {
            RenleraValidationMessage error = new RenleraValidationMessage( "SAIDA_NAO_PODE_SER_ANTERIOR_A_ENTRADA", new RenleraComponentId( "dfDtHrSaida" ) );
            result.addError( error );
        }
    }
}
