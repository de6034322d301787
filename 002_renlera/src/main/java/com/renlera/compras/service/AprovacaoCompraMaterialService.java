/*
 * Approves requisition items and undoes approvals. Both operations load the items by the ids in
 * the DTOs, run a validation stack over them and then change each item in place. Approving saves
 * the AprovacaoCompraMaterial, links it to each item and moves the item to AGUARDANDO_EMISSAO.
 * Deleting unlinks the approval and returns each item to EM_APROVACAO. The two query methods set
 * the status on the caller's filter object before asking the DAO, so any status already on that
 * filter is overwritten.
 */
package com.renlera.compras.service;

import com.renlera.compras.dao.AprovacaoCompraMaterialDAO;
import com.renlera.compras.dao.RequisicaoCompraMaterialDAO;
import com.renlera.compras.domain.AprovacaoCompraMaterial;
import com.renlera.compras.domain.AprovacaoCompraMaterialFilter;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterialDTO;
import com.renlera.compras.service.validation.AprovacaoCompraMaterialValidationStack;
import com.renlera.compras.service.validation.DeleteAprovacaoCompraMaterialValidationStack;
import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;
import com.renlera.validation.RenleraValidationHandler;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AprovacaoCompraMaterialService {

	@Resource protected AprovacaoCompraMaterialDAO aprovacaoCompraMaterialDAO;
	@Resource protected RequisicaoCompraMaterialDAO requisicaoCompraMaterialDAO;
	@Resource private RenleraValidationHandler handler;

	/**
	 * Neither field is assigned in this class. When one has been set, it is used instead of a
	 * stack built for the items being processed.
	 */
	protected AprovacaoCompraMaterialValidationStack aprovacaoValidationStack;
	protected DeleteAprovacaoCompraMaterialValidationStack deleteAprovacaoValidationStack;

	public List<ItemRequisicaoCompraMaterialDTO> getAprovacoesPendentes(AprovacaoCompraMaterialFilter filter) {
		filter.setDmSituacao(SituacaoItemRequisicaoCompraMaterial.EM_APROVACAO);
		return aprovacaoCompraMaterialDAO.queryAprovacoes(filter);
	}

	public List<ItemRequisicaoCompraMaterialDTO> getAprovacoesEfetivadas(AprovacaoCompraMaterialFilter filter) {
		// Effective approvals are items that have left approval either way: waiting for issue or
		// cancelled.
		filter.setDmSituacao(SituacaoItemRequisicaoCompraMaterial.AGUARDANDO_EMISSAO, SituacaoItemRequisicaoCompraMaterial.CANCELADO);
		return aprovacaoCompraMaterialDAO.queryAprovacoes(filter);
	}

	@Transactional
	public void deleteAprovacao(List<ItemRequisicaoCompraMaterialDTO> dtos) {
		// A null or empty list returns at once, with no loading or validation.
		if (CollectionUtils.isEmpty(dtos)) {
			return;
		}
		List<ItemRequisicaoCompraMaterial> itens = loadItens(dtos);
		getDeleteAprovacaoValidationStack(itens).validate();
		// Items are changed in place with no explicit save call here. The AprovacaoCompraMaterial
		// record they pointed to is not deleted by this method.
		for (ItemRequisicaoCompraMaterial item : itens) {
			item.setAprovacao(null);
			item.setDmSituacao(SituacaoItemRequisicaoCompraMaterial.EM_APROVACAO);
		}
	}

	private DeleteAprovacaoCompraMaterialValidationStack getDeleteAprovacaoValidationStack(List<ItemRequisicaoCompraMaterial> itens) {
		if (deleteAprovacaoValidationStack != null) {
			return deleteAprovacaoValidationStack;
		}
		return new DeleteAprovacaoCompraMaterialValidationStack(itens, handler);
	}

	@Transactional
	public AprovacaoCompraMaterial aprovar(AprovacaoCompraMaterial aprovacao, List<ItemRequisicaoCompraMaterialDTO> dtos) {
		// With no items, null is returned instead of the approval, and the approval is not saved.
		if (CollectionUtils.isEmpty(dtos)) {
			return null;
		}
		List<ItemRequisicaoCompraMaterial> itens = loadItens(dtos);
		getAprovacaoValidationStack(itens).validate();
		// The approval is saved only after validation passes, and before it is assigned to the
		// items.
		this.aprovacaoCompraMaterialDAO.save(aprovacao);
		for (ItemRequisicaoCompraMaterial item : itens) {
			item.setAprovacao(aprovacao);
			item.setDmSituacao(SituacaoItemRequisicaoCompraMaterial.AGUARDANDO_EMISSAO);
		}
		return aprovacao;
	}

	private AprovacaoCompraMaterialValidationStack getAprovacaoValidationStack(List<ItemRequisicaoCompraMaterial> itens) {
		if (aprovacaoValidationStack != null) {
			return aprovacaoValidationStack;
		}
		return new AprovacaoCompraMaterialValidationStack(itens, handler);
	}

	private List<ItemRequisicaoCompraMaterial> loadItens(List<ItemRequisicaoCompraMaterialDTO> dtos) {
		List<ItemRequisicaoCompraMaterial> result = new ArrayList<ItemRequisicaoCompraMaterial>();
		for (ItemRequisicaoCompraMaterialDTO dto : dtos) {
			// One DAO lookup is made per DTO, in DTO order, so a duplicate id gives a duplicate
			// entry in the list.
			result.add(requisicaoCompraMaterialDAO.getItem(dto.getIdItemRequisicaoCompraMaterial()));
		}
		return result;
	}
}
