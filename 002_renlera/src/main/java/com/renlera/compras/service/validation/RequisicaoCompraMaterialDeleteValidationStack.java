package com.renlera.compras.service.validation;

import com.renlera.compras.domain.RequisicaoCompraMaterial;
import com.renlera.manutencao.service.validation.OrdemManutencaoSituacaoValidation;
import com.renlera.util.BCHibernateUtils;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe que implementa as validacoes para a exclusao de uma {@link RequisicaoCompraMaterial}.
 * 
 */
public class RequisicaoCompraMaterialDeleteValidationStack extends RenleraValidationStack
{
	private RenleraValidationHandler handler;
	private RequisicaoCompraMaterial requisicao;
	
	/**
	 * Cria o stack de validacoes de exclusao de uma {@link RequisicaoCompraMaterial}.
	 * @param handler interface implementada para definir o tratamento da validacao de um campo.
	 * @param requisicao uma {@link RequisicaoCompraMaterial}
	 */
	public RequisicaoCompraMaterialDeleteValidationStack(RenleraValidationHandler handler, RequisicaoCompraMaterial requisicao)
	{
		this.handler = handler;
		this.requisicao = requisicao;
	}

	@Override
	public RenleraValidationHandler getHandler()
	{
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations()
	{
		// A new list is built on each call, so callers may change it freely.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		
		// The maintenance-order situation check runs for every delete. It is not conditioned on
		// isAlteravel as it is in the save stack.
		validations.add(new OrdemManutencaoSituacaoValidation(this.requisicao.getOrdemManutencao()));
		// Only the items returned by BCHibernateUtils.getStoredItens are checked for exclusion,
		// not the whole getItens collection.
		validations.add(new ItemRequisicaoCompraMaterialExclusaoValidation(BCHibernateUtils.getStoredItens(this.requisicao.getItens())));
		
		return validations;
	}
}
