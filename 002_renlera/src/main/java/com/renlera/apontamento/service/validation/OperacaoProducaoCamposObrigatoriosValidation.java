/*
 * Checks the production data of an operation. The main work unit, the standard number of employees
 * and the machine must all be set. Each missing value adds its own not-null error.
 */
package com.renlera.apontamento.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class OperacaoProducaoCamposObrigatoriosValidation implements RenleraValidation
{
    private OperacaoProducao operacao;

    public OperacaoProducaoCamposObrigatoriosValidation( OperacaoProducao operacao )
    {
        super();
        this.operacao = operacao;
    }

    @Override
    public void validate( RenleraValidationResult result )
    {
        // The checks do not depend on one another. With all three values null, the result gets
        // three errors.
        if( this.operacao.getUnidadeTrabalhoPrincipal() == null )
        {
            result.addFieldNotNullError( "UNIDADE_TRABALHO_PRINCIPAL", new RenleraComponentId( "lkpUnidadeTrabalhoPrincipal.tfIdentificador" ) );
        }
        if( this.operacao.getQuantidadePadraoFuncionarios() == null )
        {
            result.addFieldNotNullError( "QTDE_PADRAO_FUNCIONARIOS", new RenleraComponentId( "tfQuantidadePadraoFuncionarios" ) );
        }
        if( this.operacao.getMaquina() == null )
        {
            result.addFieldNotNullError( "MAQUINA", new RenleraComponentId( "lkpMaquina.tfIdentificador" ) );
        }
    }
}
