/*
 * Reverses a document's stock movements: each one is marked cancelled, saved, and has its lot
 * traceability records removed. A validation stack runs over the whole list before any change and
 * another after all changes. When the protected stack fields are set, they replace the stacks
 * otherwise built on each call.
 */
package com.renlera.estoque.service;

import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.dao.MovimentoEstoqueDAO;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.service.validation.MovimentoEstoqueAfterEstornoValidationStack;
import com.renlera.estoque.service.validation.MovimentoEstoqueBeforeEstornoValidationStack;
import com.renlera.sistema.domain.Documento;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueEstornoExecutor {
	
	@Resource
	protected MovimentoEstoqueDAO movimentoEstoqueDAO;
	
	@Resource
	private RenleraValidationHandler renleraValidationHandler;
	
	@Resource
	protected LoteRastreabilidadeService loteRastreabilidadeService;

	protected MovimentoEstoqueBeforeEstornoValidationStack beforeEstornoValidationStack;

	protected MovimentoEstoqueAfterEstornoValidationStack afterEstornoValidationStack;

	/**
	 * A document with no movements returns at once, and no validation runs.
	 */
	public void estornarMovimentos(Documento documento){
		
		List<MovimentoEstoque> movimentos = movimentoEstoqueDAO.queryMovimentosFromDocumento(documento);
		
		if(CollectionUtils.isEmpty(movimentos)) return;
		
		getBeforeEstornoValidationStack(movimentos).validate();
		
		for(MovimentoEstoque movimentoEstoque:movimentos){

			movimentoEstoque.setDmSituacao(NormalCancelado.CANCELADO);
			movimentoEstoqueDAO.save(movimentoEstoque);
			
			//Remover registros de rastreabilidade
			loteRastreabilidadeService.removerRastreabilidade(movimentoEstoque);

		}
			
		// Runs after every movement has been cancelled, so these checks see the new state.
		getAfterEstornoValidationStack(movimentos).validate();
		
		
	}

	/**
	 * A preset stack is returned as is, ignoring the list passed; otherwise one is built for this
	 * list with the shared handler.
	 */
	private MovimentoEstoqueBeforeEstornoValidationStack getBeforeEstornoValidationStack(List<MovimentoEstoque> movimentos){
		
		if(beforeEstornoValidationStack != null) return beforeEstornoValidationStack;

		return new MovimentoEstoqueBeforeEstornoValidationStack(movimentos, renleraValidationHandler);

	}

	private MovimentoEstoqueAfterEstornoValidationStack getAfterEstornoValidationStack(List<MovimentoEstoque> movimentos){
		
		if(afterEstornoValidationStack != null) return afterEstornoValidationStack;

		return new MovimentoEstoqueAfterEstornoValidationStack(movimentos, renleraValidationHandler);

	}
	

}
