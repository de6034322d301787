/*
 * Persists purchase receipt schedules and answers the lookups used to build them: requisition
 * items still waiting for a schedule, a company's PREVISTO schedules, the schedule of one item and
 * the schedules expected on a date. Saving fills a default status, synchronizes attached files,
 * validates, writes through the DAO and then has CalculadoraSituacaoAgendamentoRecebimentoCompra
 * recompute the status from stored data. The status a caller sets can therefore be replaced. CRUD
 * behaviour not overridden here comes from RenleraCRUDServiceTemplate, which gets the DAO through
 * getCRUDDAO.
 */
package com.renlera.compras.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.compras.dao.AgendamentoRecebimentoCompraDAO;
import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.compras.domain.AgendamentoRecebimentoCompraItem;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterialDTO;
import com.renlera.compras.service.validation.AgendamentoRecebimentoCompraBeforeSaveValidationStack;
import com.renlera.enums.PrevistoAgendadoEfetivado;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.service.ArquivoService;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AgendamentoRecebimentoCompraService extends RenleraCRUDServiceTemplate<AgendamentoRecebimentoCompra> {

	@Resource private AgendamentoRecebimentoCompraDAO agendamentoRecebimentoCompraDAO;
	@Resource private ArquivoService arquivoService;
	@Resource private RequisicaoCompraMaterialService requisicaoCompraMaterialService;
	@Resource private CalculadoraSituacaoAgendamentoRecebimentoCompra calculadoraSituacaoAgendamentoRecebimentoCompra;

	@Override
	protected RenleraCRUDDAO<AgendamentoRecebimentoCompra> getCRUDDAO() {
		return agendamentoRecebimentoCompraDAO;
	}
	
	@Transactional
	@Override
	public AgendamentoRecebimentoCompra save(AgendamentoRecebimentoCompra agendamento) {
		// A null status becomes PREVISTO before validation runs, so the validation stack never
		// sees an empty status. The value is only provisional, because the recalculation after the
		// save sets it again.
		if (agendamento.getDmSituacao() == null) {
			agendamento.setDmSituacao(PrevistoAgendadoEfetivado.PREVISTO);
		}
		arquivoService.synchronizeArquivos(agendamento);
		// handler is not declared in this class, so it comes from the template. Validation runs
		// after file synchronization and so checks the entity with its files already synchronized.
		new AgendamentoRecebimentoCompraBeforeSaveValidationStack(agendamento, handler).validate();
		agendamentoRecebimentoCompraDAO.save(agendamento);
		// This must follow the DAO save because its update statements are keyed by
		// agendamento.getId(). A schedule with an efetivação ends as EFETIVADO whatever status was
		// passed in.
		calculadoraSituacaoAgendamentoRecebimentoCompra.updateSituacao(agendamento);
		return agendamento;
	}

	/**
	 * The list holds ids of requisition items that the query is to leave out of the result.
	 */
	public List<ItemRequisicaoCompraMaterialDTO> getItensPendentesDeAgendamento(List<Integer> idsItensRequisicoesNotIncluded) {
		return agendamentoRecebimentoCompraDAO.queryItensPendentesDeAgendamento(idsItensRequisicoesNotIncluded);
	}

	/**
	 * Builds a new, unsaved schedule item linked to the requisition item loaded by the DTO's id.
	 * No other field of the item is filled.
	 */
	public AgendamentoRecebimentoCompraItem createItem(ItemRequisicaoCompraMaterialDTO dto) {
		AgendamentoRecebimentoCompraItem item = new AgendamentoRecebimentoCompraItem();
		ItemRequisicaoCompraMaterial itemRequisicaoCompraMaterial = requisicaoCompraMaterialService.getItem(dto.getIdItemRequisicaoCompraMaterial());
		item.setItemRequisicaoCompraMaterial(itemRequisicaoCompraMaterial);
		return item;
	}

	/**
	 * Matches only by company and status PREVISTO, so schedules already AGENDADO or EFETIVADO are
	 * not returned.
	 */
	public List<AgendamentoRecebimentoCompra> getAgendamentosEmAberto(Empresa empresa) {
		AgendamentoRecebimentoCompra example = new AgendamentoRecebimentoCompra();
		example.setEmpresa(empresa);
		example.setDmSituacao(PrevistoAgendadoEfetivado.PREVISTO);
		return agendamentoRecebimentoCompraDAO.queryByExample(example);
	}

	public AgendamentoRecebimentoCompra getAgendamento(
			ItemRequisicaoCompraMaterial itemRequisicaoCompraMaterial) {
		return agendamentoRecebimentoCompraDAO.getAgendamento(itemRequisicaoCompraMaterial);
	}
	
	public List<AgendamentoRecebimentoCompra> getAgendamentosPrevistosPara(LocalDate dt){
		return agendamentoRecebimentoCompraDAO.queryAgendamentosPrevistosPara(dt);
	}
}
