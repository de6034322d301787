/*
 * Reads and lists training schedules (AgendamentoTreinamento) through the dao inherited from
 * RenleraCRUDDAOTemplate, always as HQL text with a parallel params list whose order must match
 * the "?" markers. initialize loads a schedule's lazy associations, attaches its evaluation from
 * AvaliacaoTreinamentoDAO and sums the hours of its time records, and the two pending-list queries
 * reuse that same hour-summing helper. Most lookups return false, null or an empty list before
 * querying when the employee, training or operation, or its id, is missing. Lookups keyed by a
 * training filter on agtr.treinamento, and those keyed by an operation filter on agtr.operacao.
 */
package com.renlera.rh.dao;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.apontamento.domain.Operacao;
import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.TeoricoPratico;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.AvaliacaoTreinamento;
import com.renlera.rh.domain.ConsultaAgendamentoTreinamentoPendenteFilter;
import com.renlera.rh.domain.Funcionario;
import com.renlera.rh.domain.Treinamento;
import com.renlera.sistema.domain.Usuario;
import com.renlera.util.Calculadora;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Repository;

/**
 * The dao used by every method is not declared in this class and comes from the
 * RenleraCRUDDAOTemplate superclass.
 */
@Repository
public class AgendamentoTreinamentoDAO extends RenleraCRUDDAOTemplate<AgendamentoTreinamento> {

	/**
	 * Used only by initialize, to find the evaluation recorded for a schedule.
	 */
	@Resource
	private AvaliacaoTreinamentoDAO avaliacaoTreinamentoDAO;

	/**
	 * Tells the template which entity class it reads and writes.
	 */
	@Override
	protected Class<AgendamentoTreinamento> getBeanClazz() {
		return AgendamentoTreinamento.class;
	}

	/**
	 * The order matters: the time records are loaded before getTempoTotal walks them, and the
	 * expected time is refreshed last, after the operation has been loaded.
	 */
	@Override
	public void initialize(AgendamentoTreinamento agendamento) {

		// inicializa os objetos que compoem o agendamento
		dao.initialize(agendamento.getFuncionario());
		// Assumes the schedule has an employee, since a null one fails here on getUsuario.
		dao.initialize(agendamento.getFuncionario().getUsuario());
		dao.initialize(agendamento.getOperacao());
		dao.initialize(agendamento.getTreinamento());
		dao.initialize(agendamento.getApontamentos());

		// popula a avaliacao de treinamento realizada
		AvaliacaoTreinamento avaliacaoTreinamento = avaliacaoTreinamentoDAO.getFromAgendamentoTreinamento(agendamento);
		agendamento.setAvaliacaoTreinamento(avaliacaoTreinamento);

		// calcula o tempo total do agendamento
		Double tempoTotal = getTempoTotal(agendamento);
		agendamento.setTempoTotal(tempoTotal);

		// pega o tempo previsto para a operacao
		agendamento.refreshTempoPrevisto();
	}

	/**
	 * Adds up getTempoHoras of each time record with Calculadora.somar, passing 2, starting from
	 * 0. For example, records of 1.5 and 0.25 hours give 0 + 1.5 = 1.5, then 1.75. An empty list
	 * gives 0.0.
	 */
	private Double getTempoTotal(AgendamentoTreinamento agendamento) {

		Double tempoTotal = 0d;

		List<Apontamento> apontamentos = agendamento.getApontamentos();
		for (Apontamento apontamento : apontamentos) {

			// Each record is initialized and its hours recomputed before they are read, so the sum
			// uses a fresh value rather than whatever the field held.
			dao.initialize(apontamento);
			apontamento.refreshTempoHoras();

			tempoTotal = Calculadora.somar(tempoTotal, apontamento.getTempoHoras(), 2);
		}

		return tempoTotal;
	}

	/**
	 * Builds a projection instead of loading whole entities: each selected column gets an alias,
	 * and the entity class is passed to dao.query along with the query text.
	 */
	@Override
	public List<AgendamentoTreinamento> queryByExample(AgendamentoTreinamento example) {

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select ");
		hql.append(" agtr.id as idAgendamentoTreinamento ");
		hql.append(",agtr.dmTipoAgendamento as dmTipoAgendamento ");
		hql.append(",agtr.dmSituacao as dmSituacao ");
		hql.append(",agtr.dtInicial as dtInicial ");
		hql.append(",agtr.dtFinal as dtFinal ");
		hql.append(",agtr.dmAvaliarTreinamento as dmAvaliarTreinamento ");
		hql.append(",func.nmFuncionario as nmFuncionario ");
		hql.append(",trei.nmTreinamento as nmTreinamento ");
		// Shows the operation as code and name joined by " - ", for example "10 - Corte".
		hql.append(",oper.cdOperacao || ' - ' || oper.nmOperacao  as nmOperacao ");

		hql.append(" from AgendamentoTreinamento agtr ");
		// The inner join drops schedules with no employee, while the left joins keep schedules
		// that have no training or no operation.
		hql.append(" inner join agtr.funcionario func ");
		hql.append(" left join agtr.treinamento trei ");
		hql.append(" left join agtr.operacao oper ");
		// The always-true condition lets every later condition begin with "and".
		hql.append(" where 1=1 ");

		// createWhere adds conditions for the example's other filled fields and appends their
		// values to params first. dtInicial and dtFinal are left out of it so they can become the
		// range below.
		hql.append(dao.createWhere(AgendamentoTreinamento.class, example, "agtr", params, "dtInicial", "dtFinal"));

		// Keeps schedules that start on or after dtInicial and end on or before dtFinal. Each
		// bound is optional, and with both null there is no date filter.
		if (example.getDtInicial() != null) {
			hql.append(" and agtr.dtInicial >= ? ");
			params.add(example.getDtInicial());
		}
		if (example.getDtFinal() != null) {
			hql.append(" and agtr.dtFinal <= ? ");
			params.add(example.getDtFinal());
		}

		return dao.query(AgendamentoTreinamento.class, hql.toString(), params.toArray());
	}

	/**
	 * Matches on open situation and employee only. The fetch join loads the training in the same
	 * query and leaves out schedules that have no training. Results are sorted by training name.
	 */
	public List<AgendamentoTreinamento> queryTreinamentosTeoricosEmAberto(Funcionario funcionario) {

		if ((funcionario == null) || (funcionario.getIdFuncionario() == null)) {
			return Collections.emptyList();
		}

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select agtr from AgendamentoTreinamento agtr ");
		hql.append(" inner join fetch agtr.treinamento trei ");
		hql.append(" where agtr.dmSituacao = ? ");
		params.add(AbertoEncerrado.ABERTO);
		hql.append(" and agtr.funcionario.id = ? ");
		params.add(funcionario.getIdFuncionario());
		hql.append(" order by trei.nmTreinamento ");

		return dao.query(hql.toString(), params.toArray());
	}

	/**
	 * Counts open schedules for this employee and training, of any type. Any count above zero
	 * means true, and a null result counts as false.
	 */
	public boolean existeAgendamentoEmAberto(Funcionario funcionario, Treinamento treinamento) {

		if ((funcionario == null) || (funcionario.getIdFuncionario() == null) || (treinamento == null)
				|| (treinamento.getIdTreinamento() == null)) {
			return false;
		}

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select count(agtr) from AgendamentoTreinamento agtr ");
		hql.append(" where agtr.dmSituacao = ? ");
		params.add(AbertoEncerrado.ABERTO);
		hql.append(" and agtr.treinamento.id = ? ");
		params.add(treinamento.getIdTreinamento());
		hql.append(" and agtr.funcionario.id = ? ");
		params.add(funcionario.getIdFuncionario());

		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());

		if (result == null) {
			return false;
		}

		return result.intValue() > 0;
	}

	/**
	 * Same count as the training version, but keyed by operation.
	 */
	public boolean existeAgendamentoEmAberto(Funcionario funcionario, Operacao operacao) {

		if ((funcionario == null) || (funcionario.getIdFuncionario() == null) || (operacao == null)
				|| (operacao.getIdOperacao() == null)) {
			return false;
		}

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select count(agtr) from AgendamentoTreinamento agtr ");
		hql.append(" where agtr.dmSituacao = ? ");
		params.add(AbertoEncerrado.ABERTO);
		hql.append(" and agtr.operacao.id = ? ");
		params.add(operacao.getIdOperacao());
		hql.append(" and agtr.funcionario.id = ? ");
		params.add(funcionario.getIdFuncionario());

		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());

		if (result == null) {
			return false;
		}

		return result.intValue() > 0;
	}

	/**
	 * Takes the first row of this employee's closed schedules for the training, newest dtFinal
	 * first, or null when there are none.
	 */
	public AgendamentoTreinamento getUltimoAgendamento(Funcionario funcionario, Treinamento treinamento) {

		if ((funcionario == null) || (funcionario.getIdFuncionario() == null) || (treinamento == null)
				|| (treinamento.getIdTreinamento() == null)) {
			return null;
		}

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select agtr from AgendamentoTreinamento agtr ");
		hql.append(" where agtr.dmSituacao = ? ");
		params.add(AbertoEncerrado.ENCERRADO);
		hql.append(" and agtr.treinamento.id = ? ");
		params.add(treinamento.getIdTreinamento());
		hql.append(" and agtr.funcionario.id = ? ");
		params.add(funcionario.getIdFuncionario());
		hql.append(" order by agtr.dtFinal desc ");

		List<AgendamentoTreinamento> result = dao.query(null, hql.toString(), 1, params.toArray());

		if (result.size() == 0) {
			return null;
		}

		return result.get(0);
	}

	/**
	 * Operation counterpart of the method above, with the same closed-only rule and
	 * newest-dtFinal-first order.
	 */
	public AgendamentoTreinamento getUltimoAgendamento(Funcionario funcionario, Operacao operacao) {

		if ((funcionario == null) || (funcionario.getIdFuncionario() == null) || (operacao == null)
				|| (operacao.getIdOperacao() == null)) {
			return null;
		}

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select agtr from AgendamentoTreinamento agtr ");
		hql.append(" where agtr.dmSituacao = ? ");
		params.add(AbertoEncerrado.ENCERRADO);
		hql.append(" and agtr.operacao.id = ? ");
		params.add(operacao.getIdOperacao());
		hql.append(" and agtr.funcionario.id = ? ");
		params.add(funcionario.getIdFuncionario());
		hql.append(" order by agtr.dtFinal desc ");

		List<AgendamentoTreinamento> result = dao.query(null, hql.toString(), 1, params.toArray());

		if (result.size() == 0) {
			return null;
		}

		return result.get(0);
	}

	/**
	 * Finds the schedule, of any situation or type, whose period covers the date of dtHr. Only the
	 * date part is compared, so a schedule that starts that same day matches whatever the time. A
	 * null dtFinal counts as still running. If several match, the highest id wins. When dtHr is
	 * null, any schedule for the pair qualifies.
	 */
	public AgendamentoTreinamento getAgendamentoTreinamentoPratico(Funcionario funcionario, Operacao operacao,
			LocalDateTime dtHr) {

		if ((funcionario == null) || (funcionario.getIdFuncionario() == null) || (operacao == null)
				|| (operacao.getIdOperacao() == null)) {
			return null;
		}

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select agtr from AgendamentoTreinamento agtr ");
		hql.append(" where 1=1 ");

		hql.append(" and agtr.operacao.id = ? ");
		params.add(operacao.getIdOperacao());

		hql.append(" and agtr.funcionario.id = ? ");
		params.add(funcionario.getIdFuncionario());

		if (dtHr != null) {
			hql.append(" and agtr.dtInicial <= ? ");
			params.add(dtHr.toLocalDate());

			hql.append(" and ( agtr.dtFinal is null or agtr.dtFinal >= ? ) ");
			params.add(dtHr.toLocalDate());
		}

		hql.append(" order by agtr.id desc ");

		List<AgendamentoTreinamento> result = dao.query(null, hql.toString(), 1, params.toArray());

		return result.size() > 0 ? result.get(0) : null;
	}

	/**
	 * Lists open theoretical schedules and fills in their total hours and display names. The
	 * filter itself must not be null, and each result is assumed to have a training, because
	 * getNmTreinamento is called on it without a check.
	 */
	public List<AgendamentoTreinamento> queryAgendamentosTeoricosPendentes(
			ConsultaAgendamentoTreinamentoPendenteFilter filter) {

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select agtr from AgendamentoTreinamento agtr ");
		hql.append(" inner join agtr.funcionario func ");
		hql.append(" where agtr.dmSituacao = ? ");
		params.add(AbertoEncerrado.ABERTO);

		hql.append(" and agtr.dmTipoAgendamento = ? ");
		params.add(TeoricoPratico.TEORICO);

		if (filter.getResponsavel() != null) {
			// Keeps only employees whose immediate superior's id equals the responsible user's id.
			hql.append(" and func.superiorImediato.id = ? ");
			params.add(filter.getResponsavel().getIdUsuario());
		}

		List<AgendamentoTreinamento> result = dao.query(hql.toString(), params.toArray());

		// seta o tempo total
		for (AgendamentoTreinamento agendamento : result) {
			// getTempoTotal and the name lookups touch lazy associations, so this loop has to run
			// while those can still be loaded.
			Double tempoTotal = getTempoTotal(agendamento);
			agendamento.setTempoTotal(tempoTotal);
			agendamento.setNmFuncionario(agendamento.getFuncionario().getNmFuncionario());
			agendamento.setNmTreinamento(agendamento.getTreinamento().getNmTreinamento());
		}

		return result;
	}

	/**
	 * Practical counterpart of the theoretical list. It shows the operation through its toString
	 * and refreshes the expected time, and it assumes each result has an operation.
	 */
	public List<AgendamentoTreinamento> queryAgendamentosPraticosPendentes(
			ConsultaAgendamentoTreinamentoPendenteFilter filter) {

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select agtr from AgendamentoTreinamento agtr ");
		hql.append(" inner join agtr.funcionario func ");
		hql.append(" where agtr.dmSituacao = ? ");
		params.add(AbertoEncerrado.ABERTO);

		hql.append(" and agtr.dmTipoAgendamento = ? ");
		params.add(TeoricoPratico.PRATICO);

		if (filter.getResponsavel() != null) {
			hql.append(" and func.superiorImediato.id = ? ");
			params.add(filter.getResponsavel().getIdUsuario());
		}

		List<AgendamentoTreinamento> result = dao.query(hql.toString(), params.toArray());

		// seta o tempo total
		for (AgendamentoTreinamento agendamento : result) {
			Double tempoTotal = getTempoTotal(agendamento);
			agendamento.setTempoTotal(tempoTotal);
			agendamento.setNmFuncionario(agendamento.getFuncionario().getNmFuncionario());
			Operacao operacao = agendamento.getOperacao();
			agendamento.setNmOperacao(operacao.toString());
			// seta o tempo previsto
			agendamento.refreshTempoPrevisto();
		}

		return result;
	}

	public boolean usuarioPossuiTreinamentoTeoricoPendenteSobSuaResponsabilidade(Usuario usuario) {
		return usuarioPossuiTreinamentoPendenteSobSuaResponsabilidade(usuario, TeoricoPratico.TEORICO);
	}

	public boolean usuarioPossuiTreinamentoPraticoPendenteSobSuaResponsabilidade(Usuario usuario) {
		return usuarioPossuiTreinamentoPendenteSobSuaResponsabilidade(usuario, TeoricoPratico.PRATICO);
	}

	/**
	 * Counts open schedules of the given type whose employee reports to this user. A null usuario
	 * fails on getIdUsuario. A count query always returns one row, so the result is read without a
	 * null check.
	 */
	private boolean usuarioPossuiTreinamentoPendenteSobSuaResponsabilidade(Usuario usuario,
			TeoricoPratico tipoTreinamento) {

		if (usuario.getIdUsuario() == null) {
			return false;
		}

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select count(agtr.id) from AgendamentoTreinamento agtr ");
		hql.append(" inner join agtr.funcionario func ");
		hql.append(" where agtr.dmSituacao = ? ");
		params.add(AbertoEncerrado.ABERTO);

		hql.append(" and agtr.dmTipoAgendamento = ? ");
		params.add(tipoTreinamento);

		hql.append(" and func.superiorImediato.id = ? ");
		params.add(usuario.getIdUsuario());

		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());

		return result.intValue() > 0;
	}

	/**
	 * True when the employee has any schedule on the operation, whatever its situation or type.
	 */
	public boolean funcionarioPossuiTreinamento(Funcionario funcionario, Operacao operacao) {

		if ((funcionario == null) || (funcionario.getIdFuncionario() == null)) {
			return false;
		}

		if ((operacao == null) || (operacao.getIdOperacao() == null)) {
			return false;
		}

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select count(agtr.id) from AgendamentoTreinamento agtr ");
		hql.append(" where agtr.funcionario.id = ? ");
		params.add(funcionario.getIdFuncionario());
		hql.append(" and agtr.operacao.id = ? ");
		params.add(operacao.getIdOperacao());

		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());

		return result.intValue() > 0;
	}

	/**
	 * Returns the id of the open theoretical schedule for this employee and training, or null when
	 * there is none. Using uniqueResult relies on there being at most one such schedule.
	 */
	public Integer getAgendamentoTeoricoAbertoId(Funcionario funcionario, Treinamento treinamento) {

		if ((funcionario == null) || (funcionario.getIdFuncionario() == null)) {
			return null;
		}

		if ((treinamento == null) || treinamento.getIdTreinamento() == null) {
			return null;
		}

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select agtr.id from AgendamentoTreinamento agtr ");
		hql.append(" where agtr.dmSituacao = ? ");
		params.add(AbertoEncerrado.ABERTO);
		hql.append(" and agtr.dmTipoAgendamento = ? ");
		params.add(TeoricoPratico.TEORICO);
		hql.append(" and agtr.funcionario.id = ? ");
		params.add(funcionario.getIdFuncionario());
		hql.append(" and agtr.treinamento.id = ? ");
		params.add(treinamento.getIdTreinamento());

		Integer id = (Integer) dao.uniqueResult(hql.toString(), params.toArray());

		return id;
	}

	/**
	 * Same as the theoretical version, but matching on the operation and the practical type.
	 */
	public Integer getAgendamentoPraticoAbertoId(Funcionario funcionario, Operacao operacao) {

		if ((funcionario == null) || (funcionario.getIdFuncionario() == null)) {
			return null;
		}

		if ((operacao == null) || operacao.getIdOperacao() == null) {
			return null;
		}

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select agtr.id from AgendamentoTreinamento agtr ");
		hql.append(" where agtr.dmSituacao = ? ");
		params.add(AbertoEncerrado.ABERTO);
		hql.append(" and agtr.dmTipoAgendamento = ? ");
		params.add(TeoricoPratico.PRATICO);
		hql.append(" and agtr.funcionario.id = ? ");
		params.add(funcionario.getIdFuncionario());
		hql.append(" and agtr.operacao.id = ? ");
		params.add(operacao.getIdOperacao());

		Integer id = (Integer) dao.uniqueResult(hql.toString(), params.toArray());

		return id;
	}

	/**
	 * Unlike getAgendamentoTeoricoAbertoId, this returns the whole entity and allows several
	 * matches: the list is ordered by id descending, so the newest wins, and an empty result gives
	 * null.
	 */
	public AgendamentoTreinamento getTreinamentoTeoricoPendente(Funcionario funcionario, Treinamento treinamento) {

		if (funcionario == null || funcionario.getIdFuncionario() == null) {
			return null;
		}

		if (treinamento == null || treinamento.getIdTreinamento() == null) {
			return null;
		}

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select agtr from AgendamentoTreinamento agtr ");
		hql.append(" where agtr.dmSituacao = ? ");
		params.add(AbertoEncerrado.ABERTO);

		hql.append(" and agtr.dmTipoAgendamento = ? ");
		params.add(TeoricoPratico.TEORICO);

		hql.append(" and agtr.funcionario.id = ? ");
		params.add(funcionario.getIdFuncionario());

		hql.append(" and agtr.treinamento.id = ? ");
		params.add(treinamento.getIdTreinamento());

		hql.append(" order by agtr.id desc ");

		List<AgendamentoTreinamento> result = dao.query(hql.toString(), params.toArray());

		return CollectionUtils.isEmpty(result) ? null : result.get(0);
	}
}
