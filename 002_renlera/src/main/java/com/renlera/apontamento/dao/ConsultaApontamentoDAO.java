/*
 * Read-only queries over Apontamento by employee and date. A filtered list can be limited to
 * employees who still have an open record. The other queries return the earliest entry and the
 * latest exit on one day, optionally for a list of employee codes.
 */
package com.renlera.apontamento.dao;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.apontamento.domain.ConsultaApontamentoFuncionarioFilter;
import com.renlera.config.database.DAO;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ConsultaApontamentoDAO {

	@Resource
	private DAO dao;

	public List<Apontamento> queryApontamentosFuncionarios(ConsultaApontamentoFuncionarioFilter filter) {
		return queryApontamentosFuncionarios(filter, false);
	}

	public List<Apontamento> queryApontamentosFuncionariosLogados(ConsultaApontamentoFuncionarioFilter filter) {
		return queryApontamentosFuncionarios(filter, true);
	}

	// Entry times must fall between 00:00:00 on the first day and 23:59:59 on the last day.
	// Results are sorted by employee name, then by entry time.
	private List<Apontamento> queryApontamentosFuncionarios(ConsultaApontamentoFuncionarioFilter filter, boolean somenteLogados) {

		List<Object> params = new ArrayList<Object>();

		StringBuilder hql = new StringBuilder();
		hql.append(" select apon from Apontamento apon ");
		hql.append(" inner join apon.funcionario func ");
		hql.append(" where apon.dtHrEntrada >= ? ");
		params.add(filter.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
		hql.append(" and apon.dtHrEntrada <= ? ");
		params.add(filter.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));

		if (StringUtils.isNotBlank(filter.getCdsFuncionarios())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("func.cdFuncionario", filter.getCdsFuncionarios(), false));
		}

		// The subquery keeps employees who have any open record, whatever its date. For those
		// employees, every record in the range is returned, closed ones included.
		if (somenteLogados) {
			hql.append(" and func.id in ( ");
			hql.append("  select apon1.funcionario.id from Apontamento as apon1 ");
			hql.append("  where apon1.dtHrSaida is null  ");
			hql.append(" ) ");
		}

		hql.append(" order by func.nmFuncionario, apon.dtHrEntrada ");

		List<Apontamento> result = (List<Apontamento>) dao.query(hql.toString(), params.toArray());

		return result;

	}

	// Returns the earliest entry on the day. The result is null when no record matches, and a
	// blank code list means all employees.
	public LocalDateTime getMenorEntrada(LocalDate dtApontamento, String cdsFuncionarios) {
		List<Object> params = new ArrayList<Object>();

		StringBuilder hql = new StringBuilder();
		hql.append("select min(apon.dtHrEntrada) from Apontamento apon ");
		hql.append(" inner join apon.funcionario func ");
		hql.append("where apon.dtHrEntrada >= ? and apon.dtHrEntrada <= ? ");
		params.add(dtApontamento.toLocalDateTime(new LocalTime(0, 0, 0)));
		params.add(dtApontamento.toLocalDateTime(new LocalTime(23, 59, 59)));

		if (StringUtils.isNotBlank(cdsFuncionarios)) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("func.cdFuncionario", cdsFuncionarios, false));
		}

		return (LocalDateTime) dao.uniqueResult(hql.toString(), params.toArray());

	}

	// Records are selected by entry day, so an exit after midnight still counts for the day the
	// record started. Open records are left out.
	public LocalDateTime getMaiorSaida(LocalDate dtApontamento, String cdsFuncionarios) {
		List<Object> params = new ArrayList<Object>();

		StringBuilder hql = new StringBuilder();

		hql.append("select max(apon.dtHrSaida) from Apontamento apon ");
		hql.append(" inner join apon.funcionario func ");
		hql.append("where apon.dtHrEntrada >= ? and apon.dtHrEntrada <= ? ");
		params.add(dtApontamento.toLocalDateTime(new LocalTime(0, 0, 0)));
		params.add(dtApontamento.toLocalDateTime(new LocalTime(23, 59, 59)));
		hql.append(" and apon.dtHrSaida is not null ");

		if (StringUtils.isNotBlank(cdsFuncionarios)) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("func.cdFuncionario", cdsFuncionarios, false));
		}

		return (LocalDateTime) dao.uniqueResult(hql.toString(), params.toArray());

	}

}
