/*
 * Checks that the reservation's schedule really needs the product of the origin lot. It asks
 * ProgramacaoService and adds an error naming both the product and the schedule when there is no
 * such need.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.ReservaEstoqueProgramacao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.service.ProgramacaoService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class ReservaEstoqueProgramacaoNecessidadeValidation implements RenleraValidation{
	
	@Resource
	protected ProgramacaoService programacaoService;
	
	private ReservaEstoqueProgramacao reserva;

	public ReservaEstoqueProgramacaoNecessidadeValidation(
			ReservaEstoqueProgramacao reserva) {
		this.reserva = reserva;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// The required-fields check reports a missing schedule or origin lot as an error.
		// Returning here when errors exist keeps the calls below from dereferencing those values.
		if(result.hasErrors()){
			return;
		}
		Programacao programacao = reserva.getProgramacao();
		// The product is taken from the origin lot, not from the reservation's own product field.
		Produto produto = reserva.getLoteOrigem().getProduto();
		boolean programacaoHasNecessidadeProducao = programacaoService.programacaoHasNecessidadeProducao(programacao, produto);
		if(!programacaoHasNecessidadeProducao){
			RenleraValidationMessage error = new RenleraValidationMessage("NAO_EXISTE_NECESSIDADE_DE_RESERVA_PARA_PRODUTO_X_NA_PROGRAMACAO_Y", true, new String[]{produto.toString(), programacao.toString()});
			result.addError(error);
		}
	}
}
