/*
 * Checks the required fields of a stock operation suggestion. Description, company, program and
 * operation type are always required, then the entry and exit operation and location lookups that
 * the chosen type needs. Each gap adds a not-null error tied to the matching form component.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.enums.TipoOperacaoEstoque;
import com.renlera.estoque.domain.SugestaoOperacaoEstoque;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class SugestaoOperacaoEstoqueCamposObrigatoriosValidation implements RenleraValidation{

	private SugestaoOperacaoEstoque sugestao;
	
	public SugestaoOperacaoEstoqueCamposObrigatoriosValidation(SugestaoOperacaoEstoque sugestao){
		this.sugestao = sugestao;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		// The description uses isBlank, so whitespace-only text counts as missing.
		if(StringUtils.isBlank(sugestao.getTxDescricao())){
			result.addFieldNotNullError("DESCRICAO", new RenleraComponentId("tfTxDescricao"));
		}
		if(sugestao.getEmpresa() == null){
			result.addFieldNotNullError("EMPRESA", new RenleraComponentId("lkpEmpresa.tfIdentificador"));
		}
		if(sugestao.getPrograma() == null){
			result.addFieldNotNullError("PROGRAMA", new RenleraComponentId("lkpPrograma.tfIdentificador"));
		}
		// Without a type the direction-specific checks are skipped, so at most the four base
		// errors appear.
		if(sugestao.getDmTipoOperacaoEstoque() == null){
			result.addFieldNotNullError("TIPO", new RenleraComponentId("cobDmTipoOperacaoEstoque"));
		} else{
			// TRANSFERENCIA matches both this test and the next, so a transfer needs all four
			// entry and exit fields; ENTRADA needs only the entry pair and SAIDA only the exit
			// pair.
			if(TipoOperacaoEstoque.ENTRADA == sugestao.getDmTipoOperacaoEstoque() || TipoOperacaoEstoque.TRANSFERENCIA == sugestao.getDmTipoOperacaoEstoque()){
				if(sugestao.getOperacaoEstoqueEntrada() == null){
					result.addFieldNotNullError("OPERACAO_ESTOQUE_ENTRADA", new RenleraComponentId("lkpOperacaoEstoqueEntrada.tfIdentificador"));
				}
				if(sugestao.getLocalizacaoEstoqueEntrada() == null){
					result.addFieldNotNullError("LOCALIZACAO_ESTOQUE_ENTRADA", new RenleraComponentId("lkpLocalizacaoEstoqueEntrada.tfIdentificador"));
				}
			}
			if(TipoOperacaoEstoque.SAIDA == sugestao.getDmTipoOperacaoEstoque() || TipoOperacaoEstoque.TRANSFERENCIA == sugestao.getDmTipoOperacaoEstoque()){
				if(sugestao.getOperacaoEstoqueSaida() == null){
					result.addFieldNotNullError("OPERACAO_ESTOQUE_SAIDA", new RenleraComponentId("lkpOperacaoEstoqueSaida.tfIdentificador"));
				}
				if(sugestao.getLocalizacaoEstoqueSaida() == null){
					result.addFieldNotNullError("LOCALIZACAO_ESTOQUE_SAIDA", new RenleraComponentId("lkpLocalizacaoEstoqueSaida.tfIdentificador"));
				}
			}
		}
	}
	
	
	
}
