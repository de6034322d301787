/*
 * Loads and queries the daily staff schedule (ProgramacaoAgendaFuncionario), one per date as the
 * unique key lookup assumes. initialize sorts the appointments and resolves each to the need it
 * serves: an operation entry, a purchase receipt, a dispatch or a general need grouped by title.
 * It then loads shifts and employees and hands the whole schedule to AgendaFuncionarioBuilder.
 * Separate queries list the receipts and dispatches scheduled for a day, sum planned seconds per
 * operation entry over a date range, and find the schedule for a date.
 */
package com.renlera.pcp.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.enums.PrevistoAgendadoEfetivado;
import com.renlera.pcp.domain.AgendamentoFuncionario;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.domain.ItemNecessidadeProgramacao;
import com.renlera.pcp.domain.NecessidadeProgramacaoDespacho;
import com.renlera.pcp.domain.NecessidadeProgramacaoGeral;
import com.renlera.pcp.domain.NecessidadeProgramacaoRecebimento;
import com.renlera.pcp.domain.ProgramacaoAgendaFuncionario;
import com.renlera.pcp.domain.ProgramacaoFuncionario;
import com.renlera.pcp.domain.TurnoProgramacaoAgendaFuncionario;
import com.renlera.pcp.service.AgendaFuncionarioBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

@Repository
public class ProgramacaoAgendaFuncionarioDAO extends RenleraCRUDDAOTemplate<ProgramacaoAgendaFuncionario> implements UniqueKeyDAO<ProgramacaoAgendaFuncionario> {

	@Resource
	private AgendaFuncionarioBuilder agendaFuncionarioBuilder;
	
	@Override
	protected Class<ProgramacaoAgendaFuncionario> getBeanClazz() {
		return ProgramacaoAgendaFuncionario.class;
	}

	@Override
	protected void initialize(ProgramacaoAgendaFuncionario programacao) {
		// Sorting happens before the loop so that general needs are numbered in the appointments'
		// sorted order.
		dao.initialize(programacao.getAgendamentos());
		Collections.sort(programacao.getAgendamentos());
		
		// The map groups general needs by title; the two sets record receipt and dispatch need ids
		// already added, so each is added to the schedule once even when several appointments
		// point to it.
		Map<String, ItemNecessidadeProgramacao> necessidadesGeraisPorTitulo = new HashMap<String, ItemNecessidadeProgramacao>();
		Set<Integer> idsNecessidadesDespacho = new HashSet<Integer>();
		Set<Integer> idsNecessidadesRecebimentos = new HashSet<Integer>();
		for (AgendamentoFuncionario agendamento : programacao.getAgendamentos()) {
			dao.initialize(agendamento.getFuncionario());
			dao.initialize(agendamento.getOperacaoProgramacao());
			
			// The first non-null link decides the kind: operation entry, then purchase receipt,
			// then dispatch, and otherwise a general need identified by the title alone.
			if (agendamento.getOperacaoProgramacao() != null) {
				dao.initialize(agendamento.getOperacaoProgramacao().getProgramacao());
				dao.initialize(agendamento.getOperacaoProgramacao().getOperacaoProducao());
				// Operation entries use their own id as the need id, and no need object is created
				// for them here.
				agendamento.setIdNecessidadeProgramacao(agendamento.getOperacaoProgramacao().getIdOperacaoProgramacao());
				
			} else if (agendamento.getAgendamentoRecebimentoCompra() != null) {
				dao.initialize(agendamento.getAgendamentoRecebimentoCompra());
				dao.initialize(agendamento.getAgendamentoRecebimentoCompra().getFornecedor());
				
				NecessidadeProgramacaoRecebimento necessidadeProgramacaoRecebimento = new NecessidadeProgramacaoRecebimento(agendamento.getAgendamentoRecebimentoCompra());
				agendamento.setIdNecessidadeProgramacao(necessidadeProgramacaoRecebimento.getId());
				// Set.add returns false for an id already seen, so a receipt shared by two
				// appointments gets only one need.
				if (idsNecessidadesRecebimentos.add(necessidadeProgramacaoRecebimento.getId())) {
					programacao.add(necessidadeProgramacaoRecebimento);
				}
				
			} else if (agendamento.getDespachoProgramacao() != null) {
				dao.initialize(agendamento.getDespachoProgramacao());
				dao.initialize(agendamento.getDespachoProgramacao().getProgramacao());
				
				NecessidadeProgramacaoDespacho necessidadeProgramacaoDespacho = new NecessidadeProgramacaoDespacho(agendamento.getDespachoProgramacao());
				agendamento.setIdNecessidadeProgramacao(necessidadeProgramacaoDespacho.getId());
				if (idsNecessidadesDespacho.add(necessidadeProgramacaoDespacho.getId())) {
					programacao.add(necessidadeProgramacaoDespacho);
				}
				
			} else {
				String titulo = agendamento.getTitulo();
				NecessidadeProgramacaoGeral necessidade = (NecessidadeProgramacaoGeral) necessidadesGeraisPorTitulo.get(titulo);
				if (necessidade == null) {
					// A new general need's id is the map size before it is put in, so ids run 0,
					// 1, 2 in first-seen order: titles A, B, A give A id 0, B id 1, and the third
					// appointment reuses 0.
					Integer id = necessidadesGeraisPorTitulo.size();
					necessidade = new NecessidadeProgramacaoGeral();
					necessidade.setId(id);
					necessidade.setTitulo(titulo);
					necessidadesGeraisPorTitulo.put(titulo, necessidade );
				}
				agendamento.setIdNecessidadeProgramacao(necessidade.getId());
			}
			
		}
		
		// HashMap values have no set order, so the general needs list need not follow their ids.
		List<ItemNecessidadeProgramacao> necessidadesGerais = new ArrayList<ItemNecessidadeProgramacao>(necessidadesGeraisPorTitulo.values());
		programacao.setNecessidadesGerais(necessidadesGerais);
		
		dao.initialize(programacao.getTurnos());
		for (TurnoProgramacaoAgendaFuncionario turno : programacao.getTurnos()) {
			dao.initialize(turno);
		}
		
		dao.initialize(programacao.getFuncionarios());
		for (ProgramacaoFuncionario programacaoFuncionario : programacao.getFuncionarios()) {
			dao.initialize(programacaoFuncionario);
			dao.initialize(programacaoFuncionario.getFuncionario());
		}
		
		// Runs last because the builder works from the sorted appointments, resolved need ids,
		// shifts and employees loaded above.
		agendaFuncionarioBuilder.createAgenda(programacao);
	}

	@Override
	public List<ProgramacaoAgendaFuncionario> queryByExample(ProgramacaoAgendaFuncionario example) {
		
		List<Criterion> filtrosAdicionais = new ArrayList<Criterion>();
		// Both date bounds are optional and inclusive, and results are ordered by date, earliest
		// first.
		if(example.getDtInicial() != null) 
			filtrosAdicionais.add(Restrictions.ge("dtProgramacao", example.getDtInicial()));
		if(example.getDtFinal() != null) 
			filtrosAdicionais.add(Restrictions.le("dtProgramacao", example.getDtFinal()));
		List<Order> ordenacoes = Arrays.asList(new Order[]{ Order.asc("dtProgramacao") });
		
		return dao.queryByExample(ProgramacaoAgendaFuncionario.class, example, filtrosAdicionais, ordenacoes);
	}	
	
	public boolean existeProgramacaoParaData(LocalDate dt) {
		StringBuilder hql = new StringBuilder();
		hql.append("select count(pafu) from ProgramacaoAgendaFuncionario pafu ");
		hql.append(" where pafu.dtProgramacao = ? ");
		Number result = (Number) dao.uniqueResult(hql.toString(), dt);
		// A date matches when at least one schedule exists for it.
		return result != null && result.intValue() > 0;
	}

	public Map<Integer, Long> queryTempoProgramadoPorIdOperacaoProgramacao(LocalDate dtLimiteInferior, LocalDate dtLimiteSuperior) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append("select agfu.operacaoProgramacao.id, sum(agfu.tempoSegundos) from ProgramacaoAgendaFuncionario pafu ");
		hql.append(" inner join pafu.agendamentos agfu ");
		// Both bounds are exclusive: limits of the 1st and the 5th take schedules from the 2nd to
		// the 4th.
		hql.append(" where pafu.dtProgramacao > ? ");
		params.add(dtLimiteInferior);
		hql.append(" and pafu.dtProgramacao < ? ");
		params.add(dtLimiteSuperior);
		hql.append(" group by agfu.operacaoProgramacao.id ");
		
		List<Object[]> queryResult = dao.query(hql.toString(), params.toArray());
		
		Map<Integer, Long> result = new HashMap<Integer, Long>();
		for (Object[] objects : queryResult) {
			// Each row holds the operation entry id and the sum of its appointments' seconds,
			// which become the map's key and value.
			Integer id = (Integer) objects[0];
			Long tempo = (Long) objects[1];
			result.put(id, tempo);
		}
		return result;
	}

	@Override
	public Serializable queryUniqueKeyId(ProgramacaoAgendaFuncionario example) {
		// A missing date yields null, the same as when no schedule exists for the date.
		if(example.getDtProgramacao() == null) return null;
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select pafu.id from ProgramacaoAgendaFuncionario pafu ");
		hql.append(" where pafu.dtProgramacao = ? ");
		params.add(example.getDtProgramacao());
		return (Serializable) dao.uniqueResult(hql.toString(), params.toArray());
	}

	public ProgramacaoAgendaFuncionario getProgramacao(LocalDate dtAgenda) {
		if(dtAgenda == null) return null;
		
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select pafu from ProgramacaoAgendaFuncionario pafu ");
		hql.append(" where pafu.dtProgramacao = ? ");
		params.add(dtAgenda);
		ProgramacaoAgendaFuncionario result = (ProgramacaoAgendaFuncionario) dao.uniqueResult(hql.toString(), params.toArray());
		// initialize runs only for a found schedule.
		if(result != null) {
			this.initialize(result);
		}
		return result;
	}

	public List<ItemNecessidadeProgramacao> queryNecessidadesRecebimentoParaProgramacao(LocalDate dt) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select arco  ");
		hql.append(" from AgendamentoRecebimentoCompra arco ");
		// Only receipts with status AGENDADO expected on the given date are returned, each with
		// its supplier loaded before being wrapped as a need.
		hql.append(" where arco.dtPrevista = ? ");
		params.add(dt);
		hql.append(" and arco.dmSituacao = ? ");
		params.add(PrevistoAgendadoEfetivado.AGENDADO);
		
		List<AgendamentoRecebimentoCompra> query = dao.query(hql.toString(), params.toArray());
		
		List<ItemNecessidadeProgramacao> result = new ArrayList<ItemNecessidadeProgramacao>();
		for (AgendamentoRecebimentoCompra agendamento : query) {
			dao.initialize(agendamento.getFornecedor());
			result.add(new NecessidadeProgramacaoRecebimento(agendamento));
		}
		
		return result;
	}
	
	public List<ItemNecessidadeProgramacao> queryNecessidadesDespachoParaProgramacao(LocalDate dt) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select depr ");
		hql.append(" from DespachoProgramacao depr ");
		// The inner join leaves out dispatches with no programação, and each dispatch and its
		// programação are loaded before being wrapped as a need.
		hql.append(" inner join depr.programacao prog ");
		hql.append(" where depr.dtPrevista = ? ");
		params.add(dt);
		hql.append(" and depr.dmSituacao = ? ");
		params.add(PrevistoAgendadoEfetivado.AGENDADO);
		
		List<DespachoProgramacao> query = dao.query(hql.toString(), params.toArray());
		
		List<ItemNecessidadeProgramacao> result = new ArrayList<ItemNecessidadeProgramacao>();
		for (DespachoProgramacao despachoProgramacao : query) {
			dao.initialize(despachoProgramacao);
			dao.initialize(despachoProgramacao.getProgramacao());
			NecessidadeProgramacaoDespacho necessidadeProgramacaoDespacho = new NecessidadeProgramacaoDespacho(despachoProgramacao);
			result.add(necessidadeProgramacaoDespacho);
		}
		
		return result;
	}


}
