/*
 * Checks the required fields of a VerificacaoDocumentoExterno before saving, and adds a not-null
 * error for each missing field.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.qualidade.domain.VerificacaoDocumentoExterno;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class VerificacaoDocumentoExternoCamposObrigatoriosValidation implements RenleraValidation {
	
	private VerificacaoDocumentoExterno verificacao;

	public VerificacaoDocumentoExternoCamposObrigatoriosValidation(VerificacaoDocumentoExterno verificacao) {
		this.verificacao = verificacao;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if(this.verificacao.getDocumentoExterno() == null){
			result.addFieldNotNullError("DOCUMENTO_EXTERNO",new RenleraComponentId("lkpDocumentoExterno.tfIdentificador"));
		}
		
		if(this.verificacao.getClienteFornecedor() == null){
			result.addFieldNotNullError("CLIENTE_FORNECEDOR",new RenleraComponentId("lkpClienteFornecedor.tfIdentificador"));
		}
		
		if(this.verificacao.getContato() == null){
			result.addFieldNotNullError("CONTATO",new RenleraComponentId("lkpContato.tfIdentificador"));
		}
		
		// The description is text, so StringUtils.isBlank treats null, an empty string and
		// whitespace such as "  " as missing. The other fields only need to be non-null.
		if(StringUtils.isBlank(this.verificacao.getDescricao())){
			result.addFieldNotNullError("DESCRICAO",new RenleraComponentId("tfDescricao"));
		}
		
		if(this.verificacao.getUsuarioResponsavel() == null){
			result.addFieldNotNullError("USUARIO",new RenleraComponentId("lkpUsuarioResponsavel.tfIdentificador"));
		}
		
		if(this.verificacao.getDtHrVerificacao() == null){
			result.addFieldNotNullError("DATA_HORA",new RenleraComponentId("dfDtHrVerificacao"));
		}
	}

}
