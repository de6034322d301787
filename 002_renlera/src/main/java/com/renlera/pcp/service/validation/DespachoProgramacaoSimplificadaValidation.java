/*
 * Enforces that a program marked as simplified per order has at most one dispatch. It counts that
 * program's stored dispatches through the DAO. Programs without the flag are not checked.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.dao.DespachoProgramacaoDAO;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class DespachoProgramacaoSimplificadaValidation implements RenleraValidation {

	@Resource
	protected DespachoProgramacaoDAO despachoProgramacaoDAO;

	private DespachoProgramacao despacho;

	public DespachoProgramacaoSimplificadaValidation(DespachoProgramacao despachoProgramacao) {
		this.despacho = despachoProgramacao;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		// The dispatch must already have its program set; a null program throws here rather than
		// adding an error.
		if (!this.despacho.getProgramacao().isSimplificadaPedido()) {
			return;
		}

		int quantidadeDespachos = this.despachoProgramacaoDAO.getQuantidadeDespachos(despacho.getProgramacao());

		// A count of 0 or 1 passes; 2 or more adds the error under this key.
		if (quantidadeDespachos > 1) {
			result.addError("PROGRAMACAO_SIMPLIFICADA_PEDIDO_SOMENTE_PODE_POSSUIR_UM_DESPACHO");
		}
	}
}
