/*
 * Data access for ApontamentoMaquina, which holds a machine's time on a programming and operation.
 * The class uses the injected DAO directly and has no CRUD template. Its queries return the record
 * linked to an employee's production record, the first record overlapping a time span, or records
 * by programming and operation, by example or by date range. There are also save, delete and load
 * methods, and load initializes the machine, programming and operation.
 */
package com.renlera.apontamento.dao;

import com.renlera.apontamento.domain.ApontamentoMaquina;
import com.renlera.apontamento.domain.Operacao;
import com.renlera.config.database.DAO;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.pcp.domain.ApontamentoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.Programacao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
@SuppressWarnings("unchecked")
public class ApontamentoMaquinaDAO {
	
	@Resource
	private DAO dao;
	
	/**
	 * The flush comes before evict so the pending delete is written before the object is detached.
	 * saveAndEvict uses the same order.
	 */
	public void delete(ApontamentoMaquina apontamentoMaquina) {

		dao.delete(apontamentoMaquina);
		dao.flush();
		dao.evict(apontamentoMaquina);

	}

	public void saveAndEvict(ApontamentoMaquina apontamentoMaquina) {

		dao.save(apontamentoMaquina);
		dao.flush();
		dao.evict(apontamentoMaquina);

	}

	/**
	 * Returns the machine record with the lowest id that lists the given production record among
	 * its employee records, or null if none does.
	 */
	public ApontamentoMaquina getFromVinculoApontamentoFuncionario(ApontamentoProducao apontamento) {

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append(" select apma from ApontamentoMaquina apma ");
		hql.append(" inner join apma.apontamentosFuncionarios apon ");
		hql.append(" where apon.id = ? ");
		params.add(apontamento.getIdApontamento());

		hql.append(" order by apma.id ");

		List<ApontamentoMaquina> result = (List<ApontamentoMaquina>) dao.query(hql.toString(), params.toArray());
		return result.isEmpty() ? null : result.get(0);

	}

	/**
	 * With no exit time, this looks for a still-open record that started at or before the entry.
	 * Otherwise it finds any record overlapping the span, treating an open record as unbounded.
	 * For example, a stored record from 08:00 to 10:00 matches a query for 09:00 to 11:00, because
	 * 08:00 <= 11:00 and 10:00 >= 09:00. The record with the lowest id wins.
	 */
	public ApontamentoMaquina query(Maquina maquina, Programacao programacao, Operacao operacao, LocalDateTime dtHrEntrada, LocalDateTime dtHrSaida) {

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append(" select apma from ApontamentoMaquina apma ");
		hql.append(" where apma.maquina.id = ? ");
		params.add(maquina.getIdMaquina());

		hql.append(" and apma.programacao.id = ? ");
		params.add(programacao.getIdProgramacao());

		hql.append(" and apma.operacao.id = ? ");
		params.add(operacao.getIdOperacao());

		if (dtHrSaida == null) {
			hql.append(" and apma.dtHrEntrada <= ? ");
			params.add(dtHrEntrada);
			hql.append(" and apma.dtHrSaida is null ");
		} else {
			hql.append(" and apma.dtHrEntrada <= ? ");
			params.add(dtHrSaida);
			hql.append(" and (apma.dtHrSaida >= ? or apma.dtHrSaida is null) ");
			params.add(dtHrEntrada);
		}

		hql.append(" order by apma.id ");

		List<ApontamentoMaquina> result = (List<ApontamentoMaquina>) dao.query(hql.toString(), params.toArray());
		return result.isEmpty() ? null : result.get(0);

	}

	public List<ApontamentoMaquina> query(OperacaoProgramacao operacaoProgramacao) {

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append(" select apma from ApontamentoMaquina apma ");
		hql.append(" where apma.programacao.id = ? ");
		params.add(operacaoProgramacao.getProgramacao().getIdProgramacao());

		hql.append(" and apma.operacao.id = ? ");
		params.add(operacaoProgramacao.getOperacaoProducao().getIdOperacao());

		List<ApontamentoMaquina> result = (List<ApontamentoMaquina>) dao.query(hql.toString(), params.toArray());
		return result;

	}

	public ApontamentoMaquina save(ApontamentoMaquina apontamento) {

		dao.save(apontamento);
		return apontamento;

	}

	/**
	 * Selects aliased columns instead of whole entities and passes ApontamentoMaquina.class to
	 * dao.query along with them.
	 */
	@SuppressWarnings("rawtypes")
	public List<ApontamentoMaquina> queryByExample(ApontamentoMaquina example) {

		List<Object> params = new ArrayList<Object>();

		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		hql.append(" apma.id as id ");
		hql.append(",apma.dtHrEntrada as dtHrEntrada ");
		hql.append(",apma.dtHrSaida as dtHrSaida ");
		hql.append(",apma.desempenho as desempenho ");
		hql.append(",maqu.nmMaquina as nmMaquina ");
		hql.append(",prog.cdProgramacao as cdProgramacao ");
		hql.append(",oper.nmOperacao as nmOperacao ");
		hql.append(" from ApontamentoMaquina apma ");
		hql.append(" inner join apma.operacao oper ");
		hql.append(" inner join apma.programacao prog ");
		hql.append(" inner join apma.maquina maqu ");
		hql.append(" where 1=1 ");
		// createWhere adds its values to the same params list before the date values are added,
		// which keeps them in step with the placeholders.
		hql.append(dao.createWhere(ApontamentoMaquina.class, example, "apma", params));

		// The date range applies only when no id is given, so a lookup by id ignores dtInicial and
		// dtFinal.
		if (example.getId() == null) {

			if (example.getDtInicial() != null) {
				hql.append(" and apma.dtHrEntrada >= ? ");
				params.add(example.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
			}

			if (example.getDtFinal() != null) {
				hql.append(" and apma.dtHrEntrada <= ? ");
				params.add(example.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
			}

		}

		hql.append(" order by apma.dtHrEntrada ");

		List<ApontamentoMaquina> result = (List<ApontamentoMaquina>) dao.query(ApontamentoMaquina.class, hql.toString(), params.toArray());
		return result;

	}

	public ApontamentoMaquina load(Integer id) {

		ApontamentoMaquina apontamentoMaquina = dao.load(ApontamentoMaquina.class, id);
		initialize(apontamentoMaquina);
		return apontamentoMaquina;

	}

	private void initialize(ApontamentoMaquina apontamentoMaquina) {
		
		dao.initialize(apontamentoMaquina.getMaquina());
		dao.initialize(apontamentoMaquina.getProgramacao());
		dao.initialize(apontamentoMaquina.getOperacao());
	
	}
		
	public List<ApontamentoMaquina> getAll(LocalDate dtInicial, LocalDate dtFinal) {

		// Both bounds must hold, so records with no exit time are not returned. Bounds run from
		// 00:00:00.000 on the first day to 23:59:59.999 on the last day.
		List<ApontamentoMaquina> result = (List<ApontamentoMaquina>) dao.query("select apma from ApontamentoMaquina apma where apma.dtHrEntrada >= ? and apma.dtHrSaida <= ? ", dtInicial.toLocalDateTime(new LocalTime(0,0,0,0)), dtFinal.toLocalDateTime(new LocalTime(23,59,59,999)));
		return result;

	}

	
}
