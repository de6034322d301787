/*
 * Blocks a new consumption requisition for a product that its linked production schedule does not
 * plan to consume. It reloads the schedule through the DAO and puts the loaded entity on the
 * requisition. It then looks for the product in the schedule's list of planned-consumption
 * products.
 */
package com.renlera.estoque.service.validation;

import com.renlera.config.database.DAO;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.RequisicaoEstoque;
import com.renlera.pcp.domain.Programacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

import javax.annotation.Resource;

public class RequisicaoEstoqueSemConsumoPrevistoValidation implements RenleraValidation{

	@Resource
	protected DAO dao;
	
	private RequisicaoEstoque requisicao;

	public RequisicaoEstoqueSemConsumoPrevistoValidation(RequisicaoEstoque requisicao) {
		this.requisicao = requisicao;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// The check is skipped when earlier checks already failed, for entry or transfer
		// requisitions, and for requisitions that already have an id, so only new ones are
		// checked.
		if(result.hasErrors() 
				|| requisicao.isRequisicaoEntrada() 
				|| requisicao.isRequisicaoTransferencia() 
				|| requisicao.getIdRequisicaoEstoque() != null){
			return;
		}
		
		// An exit is also skipped when its exit operation is not marked as consumption.
		if(requisicao.isRequisicaoSaida() && !requisicao.getOperacaoEstoqueSaida().isOperacaoConsumo()){
			return;
		}
		
		if(requisicao.getProgramacao() == null){
			return;
		}
		
		Programacao programacao = dao.get(Programacao.class, requisicao.getProgramacao().getIdProgramacao());
		
		// A schedule id with no stored row is let through without error.
		if(programacao == null){
			return;
		} else {
			// From here on the requisition holds the loaded schedule instead of the reference it
			// arrived with.
			requisicao.setProgramacao(programacao);
		}
		
		List<Produto> produtosConsumosPrevistos = programacao.getProdutosConsumosPrevistos();
		
		// Membership uses the list's contains, so it follows Produto equality; the schedule and
		// product text fill the message arguments.
		if(!produtosConsumosPrevistos.contains(requisicao.getProduto())){
			result.addError(new RenleraValidationMessage("PROGRAMACAO_X_NAO_POSSUI_PREVISAO_DE_CONSUMO_PARA_O_PRODUTO_X", true, new String[]{programacao.toString(),requisicao.getProduto().toString()}));
		}
	}

}
