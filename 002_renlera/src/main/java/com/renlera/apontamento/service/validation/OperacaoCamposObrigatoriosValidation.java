/*
 * Checks an operation before it is saved. It requires a non-blank code and name, a practical
 * training time and a situacao. Before the time check it calls a refresh on the operation, so
 * validating it also changes it.
 */
package com.renlera.apontamento.service.validation;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.components.RenleraComponentId;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class OperacaoCamposObrigatoriosValidation implements RenleraValidation
{
    private Operacao operacao;

    public OperacaoCamposObrigatoriosValidation( Operacao operacao )
    {
        super();
        this.operacao = operacao;
    }

    @Override
    public void validate( RenleraValidationResult result )
    {
        if( StringUtils.isBlank( this.operacao.getCdOperacao() ) )
        {
            result.addFieldNotNullError( "CODIGO", new RenleraComponentId( "tfCdOperacao" ) );
        }
        if( StringUtils.isBlank( this.operacao.getNmOperacao() ) )
        {
            result.addFieldNotNullError( "NOME", new RenleraComponentId( "tfNmOperacao" ) );
        }
        // This call must come before the null check so that the check reads the value as it stands
        // after the refresh. Removing it would test a possibly stale value. The error below is
        // tied to the hours field, not a seconds field.
        this.operacao.refreshTempoTreinamentoPraticoSegundos();
        if( this.operacao.getTempoTreinamentoPraticoSegundos() == null )
        {
            result.addFieldNotNullError( "HORAS_PREVISTAS_TREINAMENTO_PRATICO", new RenleraComponentId( "tfTempoTreinamentoPraticoHoras" ) );
        }
        if( this.operacao.getDmSituacao() == null )
        {
            result.addFieldNotNullError( "SITUACAO", new RenleraComponentId( "cobDmSituacao" ) );
        }
    }
}
