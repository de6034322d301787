/*
 * Validates every inspection point of a machine, adding not-null errors for a blank description or
 * a missing situation, responsibility or periodicity, each pointed at the row's field through its
 * sequence number. It also enforces that points under production responsibility must have daily
 * periodicity.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.enums.Periodicidade;
import com.renlera.enums.TipoResponsabilidadeManutencao;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.manutencao.domain.PontoVerificacaoMaquina;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class PontoVerificacaoMaquinaCamposObrigatoriosValidation implements RenleraValidation {
	
	private Maquina maquina;
	
	public PontoVerificacaoMaquinaCamposObrigatoriosValidation( final Maquina maquina ) {
		this.maquina = maquina;
	}

    /*
     * @see com.renlera.validation.RenleraValidation#validate(com.renlera.validation.RenleraValidationResult)
     */
    @Override
    public void validate( final RenleraValidationResult result ) {
    	// A machine with no inspection points adds no errors.
    	if ( !this.maquina.hasPontosVerificacao() ) {
    		return;
    	}
    	for ( PontoVerificacaoMaquina ponto : this.maquina.getPontosVerificacao() ) {
    		if ( StringUtils.isBlank( ponto.getDescricao() ) ) {
    			result.addFieldNotNullError( "DESCRICAO", new RenleraComponentId( "tfDescricao", ponto.getSeqComponent() ) );
    		}
    		if ( ponto.getDmSituacao() == null ) {
    			result.addFieldNotNullError( "SITUACAO", new RenleraComponentId( "cobDmSituacaoPontoVerificacao", ponto.getSeqComponent() ) );
    		}
    		if ( ponto.getDmResponsabilidade() == null ) {
    			result.addFieldNotNullError( "RESPONSABILIDADE", new RenleraComponentId( "cobDmResponsabilidade", ponto.getSeqComponent() ) );
    		} else if ( ponto.getDmResponsabilidade() == TipoResponsabilidadeManutencao.PRODUCAO && Periodicidade.DIARIA != ponto.getDmPeriodicidade() ) {
    			RenleraValidationMessage error = new RenleraValidationMessage( "PONTO_DE_VERIFICACAO_SOB_RESPONSABILIDADE_DA_PRODUCAO_DEVE_POSSUIR_PERIODICIDADE_DIARIA",
    					new RenleraComponentId( "cobDmPeriodicidade", ponto.getSeqComponent() ) );
    			result.addError( error );
    		}
    		// Because this check is separate, a production point with no periodicity gets two
    		// errors on cobDmPeriodicidade, the daily rule and this one, while a point under any
    		// other responsibility gets only this one.
    		if ( ponto.getDmPeriodicidade() == null ) {
    			result.addFieldNotNullError( "PERIODICIDADE", new RenleraComponentId( "cobDmPeriodicidade", ponto.getSeqComponent() ) );
    		}
    	}
    }
}
