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
 * Classe que implementa as validacoes para a atualizacao de uma {@link RequisicaoCompraMaterial}.
 * 
 */
public class RequisicaoCompraMaterialSaveValidationStack extends RenleraValidationStack
{
	private final RenleraValidationHandler handler;
	private final RequisicaoCompraMaterial requisicao;

	/**
	 * Cria o stack de validacoes de atualizacao de uma {@link RequisicaoCompraMaterial}.
	 * @param handler interface implementada para definir o tratamento da validacao de um campo.
	 * @param requisicao uma {@link RequisicaoCompraMaterial}
	 */
	public RequisicaoCompraMaterialSaveValidationStack(RenleraValidationHandler handler, RequisicaoCompraMaterial requisicao)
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
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();

		// The header required fields are checked on every save, before anything that depends on
		// isAlteravel.
		validations.add(new RequisicaoCompraMaterialCamposObrigatoriosValidation(this.requisicao));
		
		// The situation of the maintenance order is checked only when the requisicao is not
		// alteravel.
		if (!this.requisicao.isAlteravel())
		{
			validations.add(new OrdemManutencaoSituacaoValidation(this.requisicao.getOrdemManutencao()));
		}
		
		// Item required fields are checked for every save, regardless of isAlteravel.
		validations.add(new ItemRequisicaoCompraMaterialCamposObrigatoriosValidation(this.requisicao.getItens()));

		// This uses the same condition as above. Item removals are checked only when the
		// requisicao is not alteravel, and only for the items from getDeletedItens.
		if (!this.requisicao.isAlteravel())
		{
			validations.add(new ItemRequisicaoCompraMaterialExclusaoValidation(BCHibernateUtils
					.getDeletedItens(this.requisicao.getItens())));
		}

		return validations;
	}
}
