/*
 * Reads time entries logged against PED activities. get loads one entry and fills its links.
 * queryByExample lists entries joined to employee, activity and PED, filtered by the example and
 * an optional entry-date range. The two getTempoTotalSegundos overloads sum logged seconds for one
 * activity or for a whole PED. Queries run through the shared DAO, and generic entry fields are
 * loaded by ApontamentoDAO.
 */
package com.renlera.ped.dao;

import com.renlera.apontamento.dao.ApontamentoDAO;
import com.renlera.config.database.DAO;
import com.renlera.ped.domain.ApontamentoAtividadePED;
import com.renlera.ped.domain.AtividadePED;
import com.renlera.ped.domain.PED;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class ApontamentoAtividadePEDDAO {

	@Resource
	private DAO dao;
	@Resource
	private ApontamentoDAO apontamentoDAO;
	
	public ApontamentoAtividadePED get(Long id) {
		ApontamentoAtividadePED apontamento = dao.get(ApontamentoAtividadePED.class, id);
		initialize(apontamento);
		return apontamento;
	}
	
	/**
	 * Order matters: the generic entry fields are loaded first, then the activity and its PED, and
	 * the PED is copied onto the entry's own ped field. The entry must have an activity, or getPed
	 * fails on null.
	 */
	public void initialize(ApontamentoAtividadePED apontamento) {
		apontamentoDAO.initialize(apontamento);	
		AtividadePED atividadePED = apontamento.getAtividadePED();
		dao.initialize(atividadePED);
		dao.initialize(atividadePED.getPed());
		apontamento.setPed(atividadePED.getPed());
	}

	public List<ApontamentoAtividadePED> queryByExample(ApontamentoAtividadePED example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		hql.append(" aped.id as idApontamento ");
		hql.append(",aped.dtHrEntrada as dtHrEntrada ");
		hql.append(",aped.dtHrSaida as dtHrSaida ");
		hql.append(",aped.tempoSegundos as tempoSegundos ");		
		hql.append(",func.nmFuncionario as nmFuncionario ");		
		hql.append(",ativ.cdAtividadePED as cdAtividadePED ");
		hql.append(",ped.cdPED as cdPED ");
		hql.append(",aped.observacoes as observacoes ");
		hql.append(" from ApontamentoAtividadePED aped ");		
		hql.append(" inner join aped.funcionario func ");
		hql.append(" inner join aped.atividadePED ativ ");
		hql.append(" inner join ativ.ped ped ");
		hql.append(" where 1=1 ");
		// createWhere appends conditions from the example's filled fields and pushes their bind
		// values into params in the same order as the placeholders.
		hql.append(dao.createWhere(ApontamentoAtividadePED.class, example, "aped", params));
		
		// When the example carries an entry id, the date range is skipped and only the
		// example-based conditions apply.
		if(example.getIdApontamento() == null) {
			if(example.getDtInicial() != null) {
				hql.append(" and aped.dtHrEntrada >= ? ");
				// The start date becomes 00:00:00 and the end date 23:59:59, so a range from day D
				// to day D matches every entry made on D.
				params.add(example.getDtInicial().toLocalDateTime(new LocalTime(0,0,0)));
			}
	
			if(example.getDtFinal() != null) {
				hql.append(" and aped.dtHrEntrada <= ? ");
				params.add(example.getDtFinal().toLocalDateTime(new LocalTime(23,59,59)));
			}
		}
		
		hql.append(" order by aped.dtHrEntrada ");	
				
		return dao.query(ApontamentoAtividadePED.class,hql.toString(), params.toArray());
	}

	public Long getTempoTotalSegundos(AtividadePED atividade) {
		if(atividade == null || atividade.getIdAtividadePED() == null) {
			return 0L;
		}
		
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		hql.append("select sum(apont.tempoSegundos) from ApontamentoAtividadePED apont ");
		hql.append(" where apont.atividadePED.id = ? ");
		params.add(atividade.getIdAtividadePED());
		
		// sum yields null when no entry matches, so an activity with no time logged returns 0
		// rather than null.
		Long result = (Long) dao.uniqueResult(hql.toString(), params.toArray());
		return result != null ? result : 0L;
	}
	
	public Long getTempoTotalSegundos(PED ped) {
		if(ped == null || ped.getIdPED() == null) {
			return 0L;
		}
		
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		hql.append("select sum(apont.tempoSegundos) from ApontamentoAtividadePED apont ");
		// Joining through the activity sums the entries of every activity in the PED; e.g.
		// activities with 600 and 1200 seconds give 1800.
		hql.append(" inner join apont.atividadePED aped ");
		hql.append(" where aped.ped.id = ? ");
		params.add(ped.getIdPED());		
		
		Long result = (Long) dao.uniqueResult(hql.toString(), params.toArray());
		return result != null ? result : 0L;
	}
	
	
}
