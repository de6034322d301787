/*
 * Checks that an Empresa has its required fields filled before save. It adds one field error to
 * the shared result for each missing field, tagged with a label key and the id of the screen
 * component to mark. A null Empresa gets a single not-null error, and none of the field checks
 * run.
 */
package com.renlera.geral.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.geral.domain.Empresa;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class EmpresaCamposObrigatoriosValidation implements
		RenleraValidation {

	private Empresa empresa;

	public EmpresaCamposObrigatoriosValidation(Empresa empresa) {
		this.empresa = empresa;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (empresa == null) {
			result.addNotNullError("EMPRESA");
		} else {
			// Each check is independent, so an Empresa with no situation and no trade name gets
			// two errors.
			if (empresa.getDmSituacao() == null) {
				result.addFieldNotNullError("SITUACAO",
						new RenleraComponentId("cobDmSituacao"));
			}
			// isBlank counts null, empty and whitespace-only names such as "  " as missing.
			if (StringUtils.isBlank(empresa.getNmRazaoSocial())) {
				result.addFieldNotNullError("RAZAO_SOCIAL",
						new RenleraComponentId("tfNmRazaoSocial"));
			}
			if (StringUtils.isBlank(empresa.getNmFantasia())) {
				result.addFieldNotNullError("NOME_FANTASIA",
						new RenleraComponentId("tfNmFantasia"));
			}
			if (empresa.getHrInicioExpediente() == null) {
				result.addFieldNotNullError("INICIO_EXPEDIENTE",
						new RenleraComponentId("dfHrInicioExpediente"));
			}
			if (empresa.getHrEncerramentoExpediente() == null) {
				result.addFieldNotNullError("ENCERRAMENTO_EXPEDIENTE",
						new RenleraComponentId(
								"dfHrEncerramentoExpediente"));
			}
		}
	}
}
