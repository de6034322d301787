/*
 * Queries the link between a programação and a production operation (OperacaoProgramacao): ids of
 * entries closed within a date range, time already booked against an entry, the entry for a given
 * pair, the next sequence number and the entry in an active programação. Time booked is summed
 * from ApontamentoProducao rows in seconds, and save hands an entry straight to the shared DAO.
 */
package com.renlera.pcp.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.Programacao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class OperacaoProgramacaoDAO {

	@Resource
	private DAO dao;
	
	public List<Integer> queryIdsOperacoesProgramacoesFromOperacao(Integer idOperacaoProducao, LocalDate dtInicial, LocalDate dtFinal) {
		// A null operation id yields an empty list without running a query; both date bounds are
		// inclusive.
		if(idOperacaoProducao == null) return new ArrayList<Integer>();
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select oppg.id from OperacaoProgramacao oppg ");
		hql.append(" where oppg.operacaoProducao.id = ? ");
		params.add(idOperacaoProducao);
		hql.append(" and oppg.dtEncerramentoApontamento >= ? ");
		params.add(dtInicial);
		hql.append(" and oppg.dtEncerramentoApontamento <= ? ");
		params.add(dtFinal);
		List<Integer> ids = dao.query(hql.toString(), params.toArray());
		return ids;
	}

	public Integer getTempoTotalDecorrido(OperacaoProgramacao operacaoProgramacao, LocalDate dtLimite) {
		
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		// sum returns null when no booking matches, which is turned into 0 below.
		hql.append("select sum(appr.tempoSegundos) from ApontamentoProducao appr ");
		hql.append(" where appr.operacaoProgramacao.id = ? ");
		params.add(operacaoProgramacao.getIdOperacaoProgramacao());
		
		hql.append(" and appr.dtHrEntrada <= ? ");
		// The limit day becomes its last instant, 23:59:59.999, so a booking that started any time
		// on that day still counts.
		params.add(dtLimite.toLocalDateTime(new LocalTime(23, 59, 59, 999)));
		
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result != null ? result.intValue() : 0;
	}

	public Integer getTempoTotalProgramado(OperacaoProgramacao operacaoProgramacao, LocalDate dtLimite) {
		//TODO somar tempo total
		return 0;
	}

	public OperacaoProgramacao getOperacao(Integer idProgramacao, Integer idOperacaoProducao) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select oppg from OperacaoProgramacao oppg ");
		hql.append(" where 1=1 ");
		
		hql.append(" and oppg.operacaoProducao.id = ? ");
		params.add(idOperacaoProducao);
		
		hql.append(" and oppg.programacao.id = ? ");
		params.add(idProgramacao);
		
		// Returns null when the pair has no entry.
		return (OperacaoProgramacao) dao.uniqueResult(hql.toString(), params.toArray());
	}

	public Integer getProximaSequencia(Programacao programacao) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select count(oppg) from OperacaoProgramacao oppg ");
		hql.append(" where oppg.programacao.id = ? ");
		params.add(programacao.getIdProgramacao());
		// The next sequence is the current entry count plus one: a programação with 3 entries gets
		// 4, and an empty one gets 1.
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result.intValue() + 1;
	}

	public OperacaoProgramacao getOperacaoDaPrimeiraProgramacaoAtiva(OperacaoProducao operacaoProducao) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select oppg from OperacaoProgramacao oppg ");
		hql.append(" inner join oppg.programacao prog ");
		hql.append(" where 1=1 ");
		
		hql.append(" and oppg.operacaoProducao.id = ? ");
		params.add(operacaoProducao.getIdOperacao());
		
		hql.append(" and prog.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		// Returns the first entry of the result, or null when the operation is in no active
		// programação.
		List<OperacaoProgramacao> query = dao.query(null, hql.toString(), 1, params.toArray());
		if(query.size() > 0) return query.get(0);
		return null;
	}

	public void save(OperacaoProgramacao operacaoProgramacao) {
		dao.save(operacaoProgramacao);
	}
}
