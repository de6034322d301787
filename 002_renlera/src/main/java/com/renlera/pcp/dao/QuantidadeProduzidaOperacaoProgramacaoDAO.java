/*
 * Handles produced-quantity records of a schedule operation. The CRUD template supplies basic
 * persistence, and this class adds association loading plus HQL queries for totals, listings and
 * employee checks. Queries are built by appending HQL fragments and adding each parameter right
 * after its placeholder, which keeps the positional order. Most read methods return 0, false or an
 * empty list when the operation is null or unsaved; queryQuantidadesProduzidas instead requires a
 * non-null operation.
 */
package com.renlera.pcp.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.QuantidadeProduzidaOperacaoProgramacao;
import com.renlera.rh.domain.Funcionario;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class QuantidadeProduzidaOperacaoProgramacaoDAO extends RenleraCRUDDAOTemplate<QuantidadeProduzidaOperacaoProgramacao> {
	
	@Override
	protected Class<QuantidadeProduzidaOperacaoProgramacao> getBeanClazz() {
		return QuantidadeProduzidaOperacaoProgramacao.class;
	}
	
	/**
	 * Loads the employee, the operation chain, the schedule with its client and the operation's
	 * work units. It then copies the schedule and the production operation onto the record's own
	 * properties so callers can read them directly. The record must have an operation with a
	 * schedule and a production operation, because each of these is dereferenced.
	 */
	@Override
	protected void initialize(final QuantidadeProduzidaOperacaoProgramacao quantidade) {
		dao.initialize(quantidade.getFuncionario());
		
		final OperacaoProgramacao operacaoProgramacao = quantidade.getOperacaoProgramacao();
		dao.initialize(operacaoProgramacao);
		dao.initialize(operacaoProgramacao.getProgramacao());
		dao.initialize(operacaoProgramacao.getProgramacao().getCliente());
		
		quantidade.setProgramacao(operacaoProgramacao.getProgramacao());

		final OperacaoProducao operacaoProducao = operacaoProgramacao.getOperacaoProducao();
		dao.initialize(operacaoProducao);
		dao.initialize(operacaoProducao.getUnidadeTrabalhoPrincipal());
		dao.initialize(operacaoProducao.getUnidadeTrabalhoSecundaria());
		
		quantidade.setOperacao(operacaoProducao);
	}
	
	/**
	 * Sums one quantity column over the operation's records, optionally restricted to one employee
	 * and to records before a cutoff date.
	 */
	public Double getQuantidadeProduzida(final OperacaoProgramacao operacaoProgramacao, final Funcionario funcionario, final LocalDate dtLimiteApontamentos) {
		if (operacaoProgramacao == null || operacaoProgramacao.getIdOperacaoProgramacao() == null) {
			return 0d;
		}
		
		final StringBuilder hql = new StringBuilder();
		final List<Object> params = new ArrayList<Object>();
		
		// The operation itself chooses the summed property, so the same query totals whichever
		// quantity that operation reports.
		hql.append("select sum(").append(operacaoProgramacao.getQuantidadeProperty()).append(") ");
		hql.append(" from QuantidadeProduzidaOperacaoProgramacao qpop ");
		
		hql.append(" where qpop.operacaoProgramacao.id = ? "); params.add(operacaoProgramacao.getIdOperacaoProgramacao());
		
		if (funcionario != null) {
			hql.append(" and qpop.funcionario.id = ? "); params.add(funcionario.getIdFuncionario());
		}
		
		if (dtLimiteApontamentos != null) {
			// The limit date becomes midnight of that day and is compared with a strict less-than.
			// A limit of day D therefore keeps only records before D 00:00, leaving out everything
			// recorded on D itself.
			hql.append(" and qpop.dtHrProducao < ? "); params.add(dtLimiteApontamentos.toLocalDateTime(new LocalTime(0, 0, 0, 0)));
		}
		
		final Double result = (Double) dao.uniqueResult(hql.toString(), params.toArray());
		// A sum over no rows yields null, which is returned as 0.
		return result != null ? result : 0d;
	}
	
	/**
	 * Lists records as flat rows carrying the schedule code, operation label, employee and unit
	 * names. They are filtered by the example's own fields and by its schedule, operation and date
	 * range.
	 */
	@Override
	public List<QuantidadeProduzidaOperacaoProgramacao> queryByExample(
			final QuantidadeProduzidaOperacaoProgramacao example) {
		final StringBuilder hql = new StringBuilder();
		final List<Object> params = new ArrayList<Object>();
		
		hql.append(" select qpop.id as idQuantidadeProduzidaOperacaoProgramacao ");
		hql.append(" , prog.cdProgramacao as cdProgramacao ");
		hql.append(" , oper.cdOperacao || ' - ' || oper.nmOperacao as nmOperacao ");
		hql.append(" , func.nmFuncionario as nmFuncionario ");
		hql.append(" , qpop.dtHrProducao as dtHrProducao ");
		hql.append(" , qpop.quantidadePrincipal as quantidadePrincipal ");
		hql.append(" , qpop.quantidadeSecundaria as quantidadeSecundaria ");
		hql.append(" , utop1.nmUnidadeTrabalhoOperacao as nmUnidadeTrabalhoOperacaoPrincipal ");
		hql.append(" , utop2.nmUnidadeTrabalhoOperacao as nmUnidadeTrabalhoOperacaoSecundaria ");
		hql.append(" , qpop.observacoes as observacoes ");
		
		hql.append(" from QuantidadeProduzidaOperacaoProgramacao qpop ");
		hql.append(" inner join qpop.operacaoProgramacao as oppr ");
		hql.append(" inner join oppr.programacao as prog ");
		hql.append(" inner join oppr.operacaoProducao as oper ");
		// The principal unit is an inner join, so records whose operation has no principal unit
		// never appear; the secondary unit and the employee are left joins and may be null.
		hql.append(" inner join oper.unidadeTrabalhoPrincipal as utop1 ");
		hql.append(" left join oper.unidadeTrabalhoSecundaria as utop2 ");
		hql.append(" left join qpop.funcionario as func ");
		
		// The always-true condition lets every later filter start with "and".
		hql.append(" where 1=1 ");
		
		// Runs before the manual filters, so any parameters it adds come ahead of theirs, matching
		// the order of the placeholders.
		hql.append(dao.createWhere(QuantidadeProduzidaOperacaoProgramacao.class, example, "qpop", params));
		
		if (example.getProgramacao() != null) {
			hql.append(" and prog.id = ? "); params.add(example.getProgramacao().getIdProgramacao());
		}
		
		if (example.getOperacao() != null) {
			hql.append(" and oper.id = ? "); params.add(example.getOperacao().getIdOperacao());
		}
		
		// The start date counts from 00:00:00 and the end date through 23:59:59 of its day, so a
		// range from day D to day D covers that whole day.
		if (example.getDtInicial() != null) {
			hql.append(" and qpop.dtHrProducao >= ? "); params.add(example.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
		}
		if (example.getDtFinal() != null) {
			hql.append(" and qpop.dtHrProducao <= ? "); params.add(example.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
		}
		
		hql.append(" order by prog.cdProgramacao, oper.cdOperacao, qpop.dtHrProducao, func.nmFuncionario");
		
		final List<QuantidadeProduzidaOperacaoProgramacao> result = dao.query(QuantidadeProduzidaOperacaoProgramacao.class, hql.toString(), params.toArray());
		return result;
	}
	
	/**
	 * Returns true when at least one record of the operation names an employee; a null count is
	 * treated as none.
	 */
	public boolean existeQuantidadePorFuncionario(final OperacaoProgramacao operacaoProgramacao) {
		if (operacaoProgramacao == null || operacaoProgramacao.getIdOperacaoProgramacao() == null) {
			return false;
		}
		
		final StringBuilder hql = new StringBuilder();
		final List<Object> params = new ArrayList<Object>();
		
		hql.append(" select count(qpop.id) from QuantidadeProduzidaOperacaoProgramacao qpop ");
		
		hql.append(" where qpop.operacaoProgramacao.id = ? "); params.add(operacaoProgramacao.getIdOperacaoProgramacao());
		hql.append(" and qpop.funcionario.id is not null ");
		
		final Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result != null && result.intValue() > 0;
	}
	
	/**
	 * Returns each employee with records for the operation once; records without an employee are
	 * excluded by the inner join.
	 */
	public List<Funcionario> queryFuncionariosApontados(final OperacaoProgramacao operacaoProgramacao) {
		if (operacaoProgramacao == null || operacaoProgramacao.getIdOperacaoProgramacao() == null) {
			return new ArrayList<Funcionario>();
		}
		
		final StringBuilder hql = new StringBuilder();
		final List<Object> params = new ArrayList<Object>();
		
		hql.append(" select distinct func from QuantidadeProduzidaOperacaoProgramacao qpop ");
		hql.append(" inner join qpop.funcionario func ");
		
		hql.append(" where qpop.operacaoProgramacao.id = ? "); params.add(operacaoProgramacao.getIdOperacaoProgramacao());
		
		final List<Funcionario> result = dao.query(hql.toString(), params.toArray());
		return result;
	}
	
	/**
	 * Matches observations exactly within one operation. The operation must be non-null, since its
	 * id is read without a check.
	 */
	public List<QuantidadeProduzidaOperacaoProgramacao> queryQuantidadesProduzidas(final OperacaoProgramacao operacaoProgramacao, final String observacoes) {
		final StringBuilder hql = new StringBuilder();
		final List<Object> params = new ArrayList<Object>();
		
		hql.append(" select qpop from QuantidadeProduzidaOperacaoProgramacao qpop ");
		hql.append(" where qpop.operacaoProgramacao.id = ? "); params.add(operacaoProgramacao.getIdOperacaoProgramacao());
		hql.append(" and qpop.observacoes = ? "); params.add(observacoes);
		
		return dao.query(hql.toString(), params.toArray());
	}
}
