/*
 * Checks the mandatory fields of a client/supplier and adds one field error per gap. For the two
 * name fields, the error label depends on whether the person type is JURIDICA, so the same input
 * field is reported under different labels.
 */
package com.renlera.geral.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.enums.PessoaFisicaJuridica;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class ClienteFornecedorCamposObrigatoriosValidation implements RenleraValidation {

	private ClienteFornecedor clienteFornecedor;

	public ClienteFornecedorCamposObrigatoriosValidation(ClienteFornecedor clienteFornecedor) {
		this.clienteFornecedor = clienteFornecedor;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		// Code, type, status, person type and the photo flag need only be non-null. The code is
		// not checked for blank text.
		if (clienteFornecedor.getCdClienteFornecedor() == null) {
			result.addFieldNotNullError("CODIGO", new RenleraComponentId("tfCdClienteFornecedor"));
		}

		if (clienteFornecedor.getDmTipoClienteFornecedor() == null) {
			result.addFieldNotNullError("TIPO", new RenleraComponentId("cobDmTipoClienteFornecedor"));
		}

		if (clienteFornecedor.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}

		if (clienteFornecedor.getDmFisicaJuridica() == null) {
			result.addFieldNotNullError("PESSOA_FISICA_JURIDICA", new RenleraComponentId("cobDmFisicaJuridica"));
		}

		// When the person type is JURIDICA, a blank name is reported as RAZAO_SOCIAL; otherwise it
		// is reported as NOME. A null type also falls to NOME, so a record missing both the type
		// and the name gets both a PESSOA_FISICA_JURIDICA error and a NOME error.
		if (StringUtils.isBlank(clienteFornecedor.getNmRazaoSocial())) {
			if (PessoaFisicaJuridica.JURIDICA == clienteFornecedor.getDmFisicaJuridica()) {
				result.addFieldNotNullError("RAZAO_SOCIAL", new RenleraComponentId("tfNmRazaoSocial"));
			} else {
				result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmRazaoSocial"));
			}
		}

		// The same rule applies to the second name: JURIDICA gives NOME_FANTASIA, and any other
		// type, or a null one, gives NOME_APRESENTACAO. Both errors point at tfNmFantasia.
		if (StringUtils.isBlank(clienteFornecedor.getNmFantasia())) {
			if (PessoaFisicaJuridica.JURIDICA == clienteFornecedor.getDmFisicaJuridica()) {
				result.addFieldNotNullError("NOME_FANTASIA", new RenleraComponentId("tfNmFantasia"));
			} else {
				result.addFieldNotNullError("NOME_APRESENTACAO", new RenleraComponentId("tfNmFantasia"));
			}
		}

		if (clienteFornecedor.getDmRecebeFotoCarga() == null) {
			result.addFieldNotNullError("RECEBE_FOTO_DE_CARREGAMENTOS", new RenleraComponentId("cobDmRecebeFotoCarga"));
		}

	}

}
