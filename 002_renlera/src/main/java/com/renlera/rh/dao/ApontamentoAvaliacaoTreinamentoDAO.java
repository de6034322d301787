/*
 * Reads training-evaluation time records with the injected DAO, initializing the fields they share
 * with ordinary time records through ApontamentoDAO and then their evaluation. queryByExample
 * returns a projection filtered by the example's fields and by an entry-date range.
 */
package com.renlera.rh.dao;

import com.renlera.apontamento.dao.ApontamentoDAO;
import com.renlera.config.database.DAO;
import com.renlera.rh.domain.ApontamentoAvaliacaoTreinamento;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class ApontamentoAvaliacaoTreinamentoDAO {

	@Resource
	private DAO dao;

	@Resource
	private ApontamentoDAO apontamentoDAO;

	public ApontamentoAvaliacaoTreinamento get(Long id) {
		ApontamentoAvaliacaoTreinamento apontamento = dao.get(ApontamentoAvaliacaoTreinamento.class, id);
		initialize(apontamento);
		return apontamento;

	}

	/**
	 * ApontamentoDAO loads the time-record side first, and then the evaluation is loaded here.
	 */
	public void initialize(ApontamentoAvaliacaoTreinamento apontamento) {
		apontamentoDAO.initialize(apontamento);
		dao.initialize(apontamento.getAvaliacaoTreinamento());
	}

	public List<ApontamentoAvaliacaoTreinamento> queryByExample(ApontamentoAvaliacaoTreinamento example) {

		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		hql.append("select ");
		hql.append(" aatr.id as idApontamento ");
		hql.append(",aatr.dtHrEntrada as dtHrEntrada ");
		hql.append(",aatr.dtHrSaida as dtHrSaida ");
		hql.append(",trei.nmTreinamento as nmTreinamento ");
		hql.append(",func.nmFuncionario as nmFuncionario ");
		hql.append(" from ApontamentoAvaliacaoTreinamento aatr ");
		hql.append(" inner join aatr.funcionario func ");
		hql.append(" inner join aatr.avaliacaoTreinamento avtr ");
		hql.append(" inner join avtr.treinamento trei ");
		hql.append(" where 1=1 ");
		hql.append(dao.createWhere(ApontamentoAvaliacaoTreinamento.class, example, "aatr", params));

		// When an id is given, the date range is ignored. Otherwise the start date is widened to
		// 00:00:00 and the end date to 23:59:59, so entries made at any time on the final day are
		// included.
		if (example.getIdApontamento() == null) {
			if (example.getDtInicial() != null) {
				hql.append(" and aatr.dtHrEntrada >= ? ");
				params.add(example.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
			}
			if (example.getDtFinal() != null) {
				hql.append(" and aatr.dtHrEntrada <= ? ");
				params.add(example.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
			}
		}

		return dao.query(ApontamentoAvaliacaoTreinamento.class, hql.toString(), params.toArray());
	}

}
