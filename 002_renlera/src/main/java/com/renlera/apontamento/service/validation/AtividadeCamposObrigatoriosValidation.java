/*
 * Checks an activity before it is saved. It adds a not-null error for a blank name or a missing
 * situacao, and reports both problems when both occur.
 */
package com.renlera.apontamento.service.validation;

import com.renlera.apontamento.domain.Atividade;
import com.renlera.components.RenleraComponentId;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class AtividadeCamposObrigatoriosValidation implements RenleraValidation
{
    private Atividade atividade;

    public AtividadeCamposObrigatoriosValidation( Atividade atividade )
    {
        super();
        this.atividade = atividade;
    }

    @Override
    public void validate( RenleraValidationResult result )
    {
        // A null, empty or whitespace-only name such as three spaces counts as missing.
        if( StringUtils.isBlank( this.atividade.getNmAtividade() ) )
        {
            result.addFieldNotNullError( "NOME", new RenleraComponentId( "tfNmAtividade" ) );
        }
        if( this.atividade.getDmSituacao() == null )
        {
            result.addFieldNotNullError( "SITUACAO", new RenleraComponentId( "cobDmSituacao" ) );
        }
    }
}
