/*
 * Checks the mandatory fields of a maintenance order and adds one not-null error per missing
 * field, each tied to the screen component that edits it. Every check runs independently, so a
 * blank order reports all nine errors at once instead of stopping at the first. The order itself
 * must not be null, since every check dereferences it.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class OrdemManutencaoCamposObrigatoriosValidation implements RenleraValidation {
	
	private OrdemManutencao ordemManutencao;
	
	public OrdemManutencaoCamposObrigatoriosValidation( final OrdemManutencao ordemManutencao ) {
		this.ordemManutencao = ordemManutencao;
	}
	
    /*
     * @see com.renlera.validation.RenleraValidation#validate(com.renlera.validation.RenleraValidationResult)
     */
    @Override
    public void validate( final RenleraValidationResult result ) {
    	// Lookup fields are reported on the identifier text field inside each lookup component,
    	// such as lkpEmpresa.tfIdentificador.
    	if ( this.ordemManutencao.getEmpresa() == null ) {
    		result.addFieldNotNullError( "EMPRESA", new RenleraComponentId( "lkpEmpresa.tfIdentificador" ) );
    	}
    	if ( this.ordemManutencao.getMaquina() == null ) {
    		result.addFieldNotNullError( "MAQUINA", new RenleraComponentId( "lkpMaquina.tfIdentificador" ) );
    	}
    	if ( this.ordemManutencao.getAtividade() == null ) {
    		result.addFieldNotNullError( "ATIVIDADE", new RenleraComponentId( "lkpAtividade.tfIdentificador" ) );
    	}
    	// Unlike the other checks, the description uses isBlank, so null, empty and
    	// whitespace-only text such as three spaces all count as missing.
    	if ( StringUtils.isBlank( this.ordemManutencao.getDescricaoProblema() ) ) {
    		result.addFieldNotNullError( "DESCRICAO_PROBLEMA", new RenleraComponentId( "tfDescricaoProblema" ) );
    	}
		// Date and hour are separate fields checked separately, so a date without an hour still
		// reports HORA_LIMITE.
		if ( this.ordemManutencao.getDtLimite() == null ) {
    		result.addFieldNotNullError( "DATA_LIMITE", new RenleraComponentId( "dfDtLimite" ) );
    	}
		if ( this.ordemManutencao.getHrLimite() == null ) {
    		result.addFieldNotNullError( "HORA_LIMITE", new RenleraComponentId( "dfHrLimite" ) );
    	}
		if ( this.ordemManutencao.getDtAbertura() == null ) {
    		result.addFieldNotNullError( "DATA", new RenleraComponentId( "dfDtAbertura" ) );
    	}
		if ( this.ordemManutencao.getHrAbertura() == null ) {
    		result.addFieldNotNullError( "HORA", new RenleraComponentId( "dfHrAbertura" ) );
    	}
		if ( this.ordemManutencao.getResponsavelAbertura() == null ) {
			result.addFieldNotNullError( "RESPONSAVEL", new RenleraComponentId( "lkpResponsavelAbertura.tfIdentificador" ) );
		}
    }
}
