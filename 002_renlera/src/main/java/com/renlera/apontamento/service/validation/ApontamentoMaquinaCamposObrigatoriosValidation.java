/*
 * Checks a machine time entry before it is saved, adding each failure to the shared result.
 * Maquina, programacao, operacao and entrada must be present, and a saida, when given, may not be
 * before entrada. The entry holds no funcionario or terceiro rule.
 */
package com.renlera.apontamento.service.validation;

import com.renlera.apontamento.domain.ApontamentoMaquina;
import com.renlera.components.RenleraComponentId;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

public class ApontamentoMaquinaCamposObrigatoriosValidation implements RenleraValidation
{
    private ApontamentoMaquina apontamento;

    public ApontamentoMaquinaCamposObrigatoriosValidation( ApontamentoMaquina apontamento )
    {
        super();
        this.apontamento = apontamento;
    }

    @Override
    public void validate( RenleraValidationResult result )
    {
        // Each check below is independent, so an empty entry yields four not-null errors.
        if( this.apontamento.getMaquina() == null )
        {
            result.addFieldNotNullError( "MAQUINA", new RenleraComponentId( "lkpMaquina.tfIdentificador" ) );
        }
        if( this.apontamento.getProgramacao() == null )
        {
            result.addFieldNotNullError( "PROGRAMACAO", new RenleraComponentId( "lkpProgramacao.tfIdentificador" ) );
        }
        if( this.apontamento.getOperacao() == null )
        {
            result.addFieldNotNullError( "OPERACAO", new RenleraComponentId( "lkpOperacao.tfIdentificador" ) );
        }
        if( this.apontamento.getDtHrEntrada() == null )
        {
            result.addFieldNotNullError( "ENTRADA", new RenleraComponentId( "dfDtHrEntrada" ) );
        }
        // The order check runs only when both times are present, so it never calls isBefore with a
        // null. Example: entrada 14:00 and saida 13:00 add SAIDA_NAO_PODE_SER_ANTERIOR_A_ENTRADA
        // on the saida field. A missing saida is accepted.
        if( this.apontamento.getDtHrEntrada() != null
                && this.apontamento.getDtHrSaida() != null
                && this.apontamento.getDtHrSaida().isBefore( this.apontamento.getDtHrEntrada() ) )
        {
            RenleraValidationMessage error = new RenleraValidationMessage( "SAIDA_NAO_PODE_SER_ANTERIOR_A_ENTRADA", new RenleraComponentId( "dfDtHrSaida" ) );
            result.addError( error );
        }
    }
}
