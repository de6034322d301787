/*
 * Saves and deletes purchase material requisitions through RenleraCRUDServiceTemplate, supplying
 * its DAO and the save and delete validation stacks. Saving numbers the item sequences, validates,
 * synchronizes attached files and writes the requisition. It then has
 * CalculadoraSituacaoAgendamentoRecebimentoCompra recompute the status of the receipt schedule
 * tied to each of its items. getItem serves AgendamentoRecebimentoCompraService.createItem, which
 * loads the requisition item named by a DTO id.
 */
package com.renlera.compras.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.compras.dao.RequisicaoCompraMaterialDAO;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.compras.domain.RequisicaoCompraMaterial;
import com.renlera.compras.service.validation.RequisicaoCompraMaterialDeleteValidationStack;
import com.renlera.compras.service.validation.RequisicaoCompraMaterialSaveValidationStack;
import com.renlera.geral.service.ArquivoService;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RequisicaoCompraMaterialService extends RenleraCRUDServiceTemplate<RequisicaoCompraMaterial> {

	@Resource protected RequisicaoCompraMaterialDAO requisicaoCompraMaterialDAO;
	@Resource protected ArquivoService arquivoService;
	@Resource private CalculadoraSituacaoAgendamentoRecebimentoCompra calculadoraSituacaoAgendamentoRecebimentoCompra;

	@Override
	protected RenleraCRUDDAO<RequisicaoCompraMaterial> getCRUDDAO() {
		return this.requisicaoCompraMaterialDAO;
	}

	@Transactional
	@Override
	public RequisicaoCompraMaterial save(RequisicaoCompraMaterial requisicao) {
		// Numbering comes first so the validation stack sees the sequence numbers.
		requisicao.numerarSequencias();
		
		getBeforeSaveValidationStack(requisicao).validate();
		
		arquivoService.synchronizeArquivos(requisicao);

		// The instance returned by the DAO replaces the argument, and both the status update and
		// the return value use it.
		requisicao = this.requisicaoCompraMaterialDAO.save(requisicao);
		
		// Only items that already have a schedule get a recalculated status.
		calculadoraSituacaoAgendamentoRecebimentoCompra.updateSituacao(requisicao);
		
		return requisicao;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(RequisicaoCompraMaterial requisicao) {
		// The stacks take the handler first and the requisition second, the reverse of the order
		// used by the schedule and approval stacks.
		return new RequisicaoCompraMaterialSaveValidationStack(this.handler, requisicao);
	}

	@Override
	protected RenleraValidationStack getBeforeDeleteValidationStack(RequisicaoCompraMaterial requisicao) {
		return new RequisicaoCompraMaterialDeleteValidationStack(this.handler, requisicao);
	}

	public ItemRequisicaoCompraMaterial getItem(Integer idItemRequisicaoCompraMaterial) {
		return this.requisicaoCompraMaterialDAO.loadItem(idItemRequisicaoCompraMaterial);
	}
}
