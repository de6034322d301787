/*
 * Checks the required fields of a simplified order programação. The header fields, at least one
 * production need and the planned delivery data are always required, while the actual delivery
 * block becomes mandatory once any part of it is filled. Every failing field adds its own error,
 * so one call can report many.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.ProgramacaoSimplificadaPedidoInfo;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class ProgramacaoSimplificadaPedidoCamposObrigatoriosValidation implements RenleraValidation {

	private Programacao programacao;

	public ProgramacaoSimplificadaPedidoCamposObrigatoriosValidation(Programacao programacao) {
		this.programacao = programacao;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (programacao.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}
		if (programacao.getDtAbertura() == null) {
			result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtAbertura"));
		}
		if (programacao.getSetorProducao() == null) {
			result.addFieldNotNullError("SETOR", new RenleraComponentId("lkpSetorProducao.tfIdentificador"));
		}
		// Fails when the programação has no production needs, and the error points at the needs
		// table rather than at a single field.
		if (!programacao.hasNecessidadesProducao()) {
			result.addFieldNotNullError("PRODUTOS_DO_PEDIDO", new RenleraComponentId("necessidadeProducaoComponentTable"));
		}
		if (programacao.getCliente() == null) {
			result.addFieldNotNullError("CLIENTE", new RenleraComponentId("lkpCliente.tfIdentificador"));
		}
		if (programacao.getNrPedido() == null) {
			result.addFieldNotNullError("PEDIDO", new RenleraComponentId("tfNrPedido"));
		}
		// The order info object is read without a null check, so it must be present.
		ProgramacaoSimplificadaPedidoInfo info = programacao.getInfoProgramacaoSimplificadaPedido();
		if (info.getDtEntregaPrevista() == null) {
			result.addFieldNotNullError("ENTREGA_PREVISTA", new RenleraComponentId("dfDtEntregaPrevista"));
		}
		// Date and hour share the ENTREGA_PREVISTA label but point at different components, so
		// missing both gives two errors.
		if (info.getHrEntregaPrevista() == null) {
			result.addFieldNotNullError("ENTREGA_PREVISTA", new RenleraComponentId("dfHrEntregaPrevista"));
		}
		if (StringUtils.isBlank(info.getTransportadora())) {
			result.addFieldNotNullError("TRANSPORTADORA", new RenleraComponentId("tfTransportadora"));
		}
		// Once any actual delivery data is given, all actual delivery fields become required
		if (info.getDtEntregaReal() != null || info.getHrEntregaReal() != null || StringUtils.isNotBlank(info.getNrDocumento())) {
			// For example, with only dtEntregaReal set, this block adds DOCUMENTO and the hour's
			// ENTREGA_REAL error, plus VALOR_TOTAL if the total is null.
			if (StringUtils.isBlank(info.getNrDocumento())) {
				result.addFieldNotNullError("DOCUMENTO", new RenleraComponentId("tfNrDocumento"));
			}
			if (info.getDtEntregaReal() == null) {
				result.addFieldNotNullError("ENTREGA_REAL", new RenleraComponentId("dfDtEntregaReal"));
			}
			if (info.getHrEntregaReal() == null) {
				result.addFieldNotNullError("ENTREGA_REAL", new RenleraComponentId("dfHrEntregaReal"));
			}
			// The total is required here but does not by itself trigger this block.
			if (programacao.getValorTotal() == null) {
				result.addFieldNotNullError("VALOR_TOTAL", new RenleraComponentId("tfValorTotal"));
			}
		}
	}

}
