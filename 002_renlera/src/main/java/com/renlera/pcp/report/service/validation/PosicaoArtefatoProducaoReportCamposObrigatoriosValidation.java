/*
 * Checks a position report filter and records every problem in the result instead of stopping at
 * the first. Layout and company are always required, and the final date may not come before the
 * initial one. Each layout then adds its own rules through one helper per layout, and each helper
 * does nothing for the other layouts.
 */
package com.renlera.pcp.report.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.enums.PosicaoArtefatoProducaoReportLayout;
import com.renlera.enums.PosicaoArtefatoProducaoReportTipoData;
import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.report.domain.PosicaoArtefatoProducaoReportFilter;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class PosicaoArtefatoProducaoReportCamposObrigatoriosValidation implements RenleraValidation {

	private PosicaoArtefatoProducaoReportFilter filter;

	public PosicaoArtefatoProducaoReportCamposObrigatoriosValidation(
			PosicaoArtefatoProducaoReportFilter filter) {
		this.filter = filter;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		if (this.filter.getDmLayout() == null) {
			result.addFieldNotNullError(DefaultMessages.get("TIPO_RELATORIO"),
					new RenleraComponentId("cobDmLayout"));
		}

		if (this.filter.getEmpresa() == null) {
			result.addFieldNotNullError(DefaultMessages.get("EMPRESA"),
					new RenleraComponentId("lkpEmpresa.tfIdentificador"));
		}

		// Runs only when both dates are present. Equal dates pass, because isBefore is false for
		// them. A final date one day before the initial date adds the error.
		if (this.filter.getDtInicial() != null && this.filter.getDtFinal() != null
				&& this.filter.getDtFinal().isBefore(this.filter.getDtInicial())) {
			result.addError(DefaultMessages.get("PERIODO_INVALIDO"));
		}

		// All three helpers run. With a null layout none of them adds an error, so only the checks
		// above apply.
		validateRegistrosAguardandoEntrada(result);
		validateRegistrosAguardandoSaida(result);
		validateResumoPorProgramacao(result);
	}

	private void validateRegistrosAguardandoEntrada(RenleraValidationResult result) {
		if (PosicaoArtefatoProducaoReportLayout.REGISTROS_AGUARDANDO_ENTRADA == this.filter.getDmLayout()) {

			// REGISTROS_AGUARDANDO_ENTRADA cannot be searched by ENTRADA_PRODUCAO or
			// SAIDA_PRODUCAO. toString below is reached only after the date type has matched one
			// of these constants, so it is not null there.
			if (PosicaoArtefatoProducaoReportTipoData.ENTRADA_PRODUCAO == this.filter.getDmTipoData()
					|| PosicaoArtefatoProducaoReportTipoData.SAIDA_PRODUCAO == this.filter.getDmTipoData()) {

				RenleraValidationMessage error = new RenleraValidationMessage(
						"NAO_E_POSSIVEL_PESQUISAR_POR_X_PARA_TIPO_RELATORIO_Y", true,
						new String[] { this.filter.getDmTipoData().toString(),
								PosicaoArtefatoProducaoReportLayout.REGISTROS_AGUARDANDO_ENTRADA.toString() });
				result.addError(error);

			}

			// Whitespace-only text counts as blank and passes. Any other text in
			// idsUsuariosResponsaveis is rejected for this layout.
			if (StringUtils.isNotBlank(this.filter.getIdsUsuariosResponsaveis())) {

				RenleraValidationMessage error = new RenleraValidationMessage(
						"NAO_E_POSSIVEL_PESQUISAR_POR_X_PARA_TIPO_RELATORIO_Y", true,
						new String[] { DefaultMessages.get("RESPONSAVEIS"),
								PosicaoArtefatoProducaoReportLayout.REGISTROS_AGUARDANDO_ENTRADA.toString() });
				result.addError(error);
			}
		}
	}

	private void validateRegistrosAguardandoSaida(RenleraValidationResult result) {
		if (PosicaoArtefatoProducaoReportLayout.REGISTROS_AGUARDANDO_SAIDA == this.filter.getDmLayout()) {

			// Only SAIDA_PRODUCAO is refused here. ENTRADA_PRODUCAO is accepted for
			// REGISTROS_AGUARDANDO_SAIDA, unlike for the entry layout.
			if (PosicaoArtefatoProducaoReportTipoData.SAIDA_PRODUCAO == this.filter.getDmTipoData()) {

				RenleraValidationMessage error = new RenleraValidationMessage(
						"NAO_E_POSSIVEL_PESQUISAR_POR_X_PARA_TIPO_RELATORIO_Y", true,
						new String[] { this.filter.getDmTipoData().toString(),
								PosicaoArtefatoProducaoReportLayout.REGISTROS_AGUARDANDO_SAIDA.toString() });
				result.addError(error);

			}
		}
	}

	private void validateResumoPorProgramacao(RenleraValidationResult result) {
		if (PosicaoArtefatoProducaoReportLayout.RESUMO_POR_PROGRAMACAO == this.filter.getDmLayout()) {
			// RESUMO_POR_PROGRAMACAO needs both dates, and each is reported against its own field,
			// so a filter missing both gets two errors.
			if (this.filter.getDtInicial() == null) {
				result.addFieldNotNullError(DefaultMessages.get("DATA_INICIAL"),
						new RenleraComponentId("dfDtInicial"));
			}

			if (this.filter.getDtFinal() == null) {
				result.addFieldNotNullError(DefaultMessages.get("DATA_FINAL"),
						new RenleraComponentId("dfDtFinal"));
			}
		}
	}

}
