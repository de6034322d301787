/*
 * Loads and searches attendance records for theoretical training sessions by building HQL strings
 * with positional `?` parameters and running them through the shared `DAO`. Loading by id hands
 * initialization to `ApontamentoDAO`. The searches treat a record with no exit time (`dtHrSaida`
 * null) as still open. Each query adds its parameters to a list in the same order its placeholders
 * appear in the text, and that order must be kept when a condition is added.
 */
package com.renlera.rh.dao;

import com.renlera.apontamento.dao.ApontamentoDAO;
import com.renlera.config.database.DAO;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.ApontamentoTreinamentoTeorico;
import com.renlera.rh.domain.Treinamento;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class ApontamentoTreinamentoTeoricoDAO {

	
	@Resource
	private DAO dao;
	@Resource
	private ApontamentoDAO apontamentoDAO;
	
	/**
	 * Loads the record by primary key, then lets `ApontamentoDAO` initialize its lazy associations
	 * before it is returned.
	 */
	public ApontamentoTreinamentoTeorico get(Long id) {
		ApontamentoTreinamentoTeorico apontamento = dao.get(ApontamentoTreinamentoTeorico.class, id);
		initialize(apontamento);
		return apontamento;
	}

	public void initialize(ApontamentoTreinamentoTeorico apontamento) {
		apontamentoDAO.initialize(apontamento);
	}

	/**
	 * Returns projection rows, not whole entities: id, entry and exit times, training name and
	 * employee name. They come from joining the record to its schedule and then to the schedule's
	 * training and employee.
	 */
	public List<ApontamentoTreinamentoTeorico> queryByExample(ApontamentoTreinamentoTeorico example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		hql.append(" aptt.id as idApontamento ");
		hql.append(",aptt.dtHrEntrada as dtHrEntrada ");
		hql.append(",aptt.dtHrSaida as dtHrSaida ");
		hql.append(",trei.nmTreinamento as nmTreinamento ");
		hql.append(",func.nmFuncionario as nmFuncionario ");
		hql.append(" from ApontamentoTreinamentoTeorico aptt ");
		hql.append(" inner join aptt.agendamentoTreinamento agtr ");
		hql.append(" inner join agtr.treinamento trei ");
		hql.append(" inner join agtr.funcionario func ");
		// "1=1" lets every later condition begin with "and" whether or not `createWhere` adds
		// anything.
		hql.append(" where 1=1 ");
		// `createWhere` adds conditions for the example's filled fields and pushes their values
		// onto `params`, so those values come before the date parameters added below.
		hql.append(dao.createWhere(ApontamentoTreinamentoTeorico.class,example, "aptt", params));
		// The start date becomes midnight and the end date becomes 23:59:59, so a range that ends
		// on a given day still includes entries made late that day.
		if(example.getDtInicial() != null) {
			hql.append(" and aptt.dtHrEntrada >= ? ");
			params.add(example.getDtInicial().toLocalDateTime(new LocalTime(0,0,0)));
		}
		if(example.getDtFinal() != null) {
			hql.append(" and aptt.dtHrEntrada <= ? ");
			params.add(example.getDtFinal().toLocalDateTime(new LocalTime(23,59,59)));
		}
		
		return dao.query(ApontamentoTreinamentoTeorico.class,hql.toString(), params.toArray());
	}

	/**
	 * Lists each training that has at least one open record, sorted by name; `distinct` keeps a
	 * training with several open records from appearing more than once.
	 */
	public List<Treinamento> queryTreinamentosEmAndamento() {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select distinct trei ");
		hql.append(" from ApontamentoTreinamentoTeorico aptt ");
		hql.append(" inner join aptt.agendamentoTreinamento agtr ");
		hql.append(" inner join agtr.treinamento trei ");
		hql.append(" where aptt.dtHrSaida is null ");
		hql.append(" order by trei.nmTreinamento ");
		
		return dao.query(hql.toString(), params.toArray());
	}

	/**
	 * Returns every open record of the given training, which must not be null, and initializes
	 * each record's employee so it can be read once the query has returned.
	 */
	public List<ApontamentoTreinamentoTeorico> queryApontamentosEmAberto(Treinamento treinamento) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select aptt ");
		hql.append(" from ApontamentoTreinamentoTeorico aptt ");
		hql.append(" inner join aptt.agendamentoTreinamento agtr ");
		hql.append(" inner join agtr.treinamento trei ");
		hql.append(" where aptt.dtHrSaida is null ");
		hql.append(" and trei.id = ? ");
		params.add(treinamento.getIdTreinamento());
		
		List<ApontamentoTreinamentoTeorico> result = dao.query(hql.toString(), params.toArray());
		for(ApontamentoTreinamentoTeorico apontamento : result) {
			dao.initialize(apontamento.getFuncionario());
		}
		return result;
	}

	/**
	 * Returns true when the schedule has at least one record with no exit time. Only ids are
	 * selected, since the caller only needs to know whether any row exists.
	 */
	public boolean existeApontamentoEmAberto(AgendamentoTreinamento agendamento) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select aptt.id ");
		hql.append(" from ApontamentoTreinamentoTeorico aptt ");
		hql.append(" where aptt.agendamentoTreinamento.id = ? ");
		params.add(agendamento.getIdAgendamentoTreinamento());
		hql.append(" and aptt.dtHrSaida is null ");
		
		List<Object[]> result = dao.query(hql.toString(), params.toArray());
		return CollectionUtils.isNotEmpty(result);		
	}

}
