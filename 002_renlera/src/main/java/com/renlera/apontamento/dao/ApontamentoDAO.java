/*
 * Data access for Apontamento records, built on the shared CRUD template. It finds open records
 * (no exit time), builds a filtered report query, and reads the first entry and last exit for a
 * training schedule (AgendamentoTreinamento). It can also link records to a schedule, or unlink
 * them, through bulk HQL updates. The initialize method loads the associations a caller needs; the
 * no-argument open-records query runs it on every row it returns.
 */
package com.renlera.apontamento.dao;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.apontamento.domain.ConsultaApontamentoReportFilter;
import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.LayoutApontamentoReport;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.Funcionario;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
@SuppressWarnings("unchecked")
public class ApontamentoDAO extends RenleraCRUDDAOTemplate<Apontamento> {

	@Override
	protected Class<Apontamento> getBeanClazz() {
		return Apontamento.class;
	}

	@Override
	public void initialize(Apontamento apontamento) {
		
		dao.initialize(apontamento.getFuncionario());
		dao.initialize(apontamento.getTerceiro());
		
		if (apontamento.getTerceiro() != null) {
			ClienteFornecedor clienteFornecedor = apontamento.getTerceiro().getClienteFornecedor();
			apontamento.setClienteFornecedorTerceiro(clienteFornecedor);
			dao.initialize(clienteFornecedor);
		}
		
		dao.initialize(apontamento.getAtividade());
		dao.initialize(apontamento.getMaquina());

		dao.initialize(apontamento.getOperacao());
		dao.initialize(apontamento.getSetor());
		dao.initialize(apontamento.getFormattedString());
		dao.initialize(apontamento.getAgendamentoTreinamento());
		if (apontamento.getAgendamentoTreinamento() != null) {
			dao.initialize(apontamento.getAgendamentoTreinamento().getTreinamento());
			dao.initialize(apontamento.getAgendamentoTreinamento().getFuncionario());
			dao.initialize(apontamento.getAgendamentoTreinamento().getFuncionario().getUsuario());
		}
	}

	/**
	 * Returns the employee's records that have no exit time yet. Unlike the overload below, it
	 * does not call initialize on the results.
	 */
	public List<Apontamento> queryApontamentosAbertos(Funcionario funcionario) {

		StringBuilder hql = new StringBuilder();
		hql.append(" select apon from Apontamento apon ");
		hql.append(" where apon.dtHrSaida is null and apon.funcionario.id = ? ");

		List<Apontamento> query = (List<Apontamento>) dao.query(hql.toString(), funcionario.getIdFuncionario());
		return query;

	}

	/**
	 * The join fetch loads each employee with the query so the rows can be sorted by name;
	 * initialize then loads the other associations of every row.
	 */
	public List<Apontamento> queryApontamentosAbertos() {

		StringBuilder hql = new StringBuilder();
		hql.append(" select apon from Apontamento apon ");
		hql.append(" inner join fetch apon.funcionario func ");
		hql.append(" where apon.dtHrSaida is null ");
		hql.append(" order by func.nmFuncionario ");
		
		List<Apontamento> result = (List<Apontamento>) dao.query(hql.toString());
		for (Apontamento apontamento : result) {
			initialize(apontamento);
		}
		return result;

	}

	/**
	 * Builds the report query. Each "?" is appended together with its value in params, so the two
	 * stay in the same order; the createInCommand calls take no params list, so the lists they add
	 * do not shift that order.
	 */
	public List<Apontamento> queryApontamentos(ConsultaApontamentoReportFilter filter) {

		List<Object> params = new ArrayList<Object>();

		StringBuilder hql = new StringBuilder();
		hql.append(" select apon from Apontamento apon ");
		// Left joins keep records that have no third party, sector, operation, schedule or
		// programming.
		hql.append(" left join apon.terceiro cont ");
		hql.append(" left join cont.clienteFornecedor clfo ");
		hql.append(" left join apon.setor seto ");
		hql.append(" left join seto.area area ");
		hql.append(" left join apon.operacao oper ");
		hql.append(" left join apon.agendamentoTreinamento agtr ");
		hql.append(" left join apon.operacaoProgramacao oppr ");
		hql.append(" left join oppr.programacao prog ");
		// With the maintenance-order layout, the inner join drops every record that has no
		// maintenance order.
		if (LayoutApontamentoReport.ORDEM_MANUTENCAO == filter.getDmLayout()) {
			hql.append(" inner join apon.ordemManutencao orma ");
		} else {
			hql.append(" left join apon.ordemManutencao orma ");
		}
		// Only closed records are reported. Entry times are bounded from the first day at 00:00:00
		// to the last day at 23:59:59.
		hql.append(" where apon.dtHrSaida is not null ");
		hql.append(" and apon.dtHrEntrada >= ? ");
		params.add(filter.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
		hql.append(" and apon.dtHrEntrada <= ? ");
		params.add(filter.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));

		if (StringUtils.isNotBlank(filter.getIdsFuncionarios())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("apon.funcionario.cdFuncionario", filter.getIdsFuncionarios(), false));
		}

		if (StringUtils.isNotBlank(filter.getCdsClientesFornecedoresTerceiros())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("clfo.cdClienteFornecedor", filter.getCdsClientesFornecedoresTerceiros(), false));
		}

		if (StringUtils.isNotBlank(filter.getCdsAreas())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("area.cdArea", filter.getCdsAreas(), false));
		}

		if (StringUtils.isNotBlank(filter.getCdsSetores())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("seto.cdSetor", filter.getCdsSetores(), false));
		}

		if (StringUtils.isNotBlank(filter.getCdsOperacoes())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("oper.cdOperacao", filter.getCdsOperacoes(), false));
		}

		if (StringUtils.isNotBlank(filter.getIdsTreinamentos())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("agtr.treinamento.id", filter.getIdsTreinamentos(), true));
		}

		// An activity matches if it is set on the record itself or on its maintenance order. The
		// same applies to machines below.
		if (StringUtils.isNotBlank(filter.getIdsAtividades())) {
			hql.append(" and ( ");
			hql.append(BCHQLUtils.createInCommand("apon.atividade.id", filter.getIdsAtividades(), true));
			hql.append(" or ");
			hql.append(BCHQLUtils.createInCommand("orma.atividade.id", filter.getIdsAtividades(), true));
			hql.append(" ) ");
		}

		if (StringUtils.isNotBlank(filter.getIdsMaquinas())) {
			hql.append(" and ( ");
			hql.append(BCHQLUtils.createInCommand("apon.maquina.id", filter.getIdsMaquinas(), true));
			hql.append(" or ");
			hql.append(BCHQLUtils.createInCommand("orma.maquina.id", filter.getIdsMaquinas(), true));
			hql.append(" ) ");
		}

		if (StringUtils.isNotBlank(filter.getCdsOrdensManutencao())) {
			// The clause starts with the false term 1=2 so every order can be added as " or
			// (...)". If no entry parses, the clause stays false and no rows are returned.
			hql.append(" and ( 1=2 ");

			String[] oms = filter.getCdsOrdensManutencao().split(",");
			for (String om : oms) {
				try {
					// Each entry is a two-digit year and a number, for example "23/15", which
					// gives year 2023 and order 15. An entry that fails to split or parse is
					// skipped by the empty catch.
					String[] strings = om.split("/");
					Integer ano = new Integer("20" + strings[0]);
					Integer numero = new Integer(strings[1]);

					hql.append(" or ( orma.nrAno = ? and orma.nrOrdemManutencao = ? ) ");
					
					params.add(ano);
					params.add(numero);

				} catch (Exception e) {
				}
			}
			hql.append(" ) ");

		}

		if (StringUtils.isNotBlank(filter.getIdsProgramacoes())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("prog.id", filter.getIdsProgramacoes(), true));
		}

		List<Apontamento> apontamentos = (List<Apontamento>) dao.query(hql.toString(), params.toArray());
		return apontamentos;

	}

	/**
	 * Returns null when the schedule or its id is null. The query returns the latest exit among
	 * the schedule's closed records.
	 */
	public LocalDateTime getDtHrSaidaUltimoApontamento(AgendamentoTreinamento agendamento) {
		
		if (agendamento == null || agendamento.getIdAgendamentoTreinamento() == null) {
			return null;
		}
		
		StringBuilder hql = new StringBuilder();
		hql.append("select max(apon.dtHrSaida) from Apontamento apon ");
		hql.append(" where apon.dtHrSaida is not null ");
		hql.append(" and apon.agendamentoTreinamento.id = ? ");

		List<LocalDateTime> result = (List<LocalDateTime>) dao.query(hql.toString(), agendamento.getIdAgendamentoTreinamento());
		
		// The aggregate returns a single row even when nothing matches, and that row's value is
		// null. This guard covers only an empty list.
		if (result.size() == 0) {
			return null;
		}

		return result.get(0);
	}

	/**
	 * Unlike the exit query above, this one also counts open records when it takes the earliest
	 * entry.
	 */
	public LocalDateTime getDtHrEntradaPrimeiroApontamento(AgendamentoTreinamento agendamento) {
		
		if (agendamento == null || agendamento.getIdAgendamentoTreinamento() == null) {
			return null;
		}
		
		StringBuilder hql = new StringBuilder();
		hql.append("select min(apon.dtHrEntrada) from Apontamento apon ");
		hql.append(" where apon.agendamentoTreinamento.id = ? ");
		
		List<LocalDateTime> result = (List<LocalDateTime>) dao.query(hql.toString(), agendamento.getIdAgendamentoTreinamento());
		
		if (result.size() == 0) {
			return null;
		}
		
		return result.get(0);
	}

	/**
	 * Bulk update that removes the link to this schedule from every record that has it.
	 */
	public void clearApontamentosFromAgendamentoTreinamento(AgendamentoTreinamento agendamento) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append("update Apontamento set agendamentoTreinamento.id = null where agendamentoTreinamento.id = ? ");
		params.add(agendamento.getIdAgendamentoTreinamento());
		
		dao.update(hql.toString(), params.toArray());
	}
	
	/**
	 * Links to the schedule every record of the schedule's employee and operation whose entry
	 * falls on or after the start day. The schedule's employee and operation must not be null.
	 * When dtFinal is null, the range has no upper bound.
	 */
	public void updateApontamentosFromAgendamentoTreinamento(AgendamentoTreinamento agendamento) {
		
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append("update Apontamento set agendamentoTreinamento.id = ? ");
		params.add(agendamento.getIdAgendamentoTreinamento());
		
		hql.append(" where dtHrEntrada >= ?  ");
		params.add(agendamento.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
		
		hql.append(" and funcionario.id = ? ");
		params.add(agendamento.getFuncionario().getIdFuncionario());
		
		hql.append(" and operacao.id = ? ");
		params.add(agendamento.getOperacao().getIdOperacao());
		
		if (agendamento.getDtFinal() != null) {
			hql.append(" and dtHrEntrada <= ?  ");
			// The upper bound is the final day's last millisecond, 23:59:59.999.
			params.add(agendamento.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59, 999)));
		}
		
		dao.update(hql.toString(), params.toArray());
	}

}
