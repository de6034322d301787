/*
 * Stores and reads the run history of periodic tasks through the shared injected DAO, matching
 * rows by the configuration's idTarefaPeriodica. getUltimoHistorico returns only the newest entry.
 * saveAndEvict writes an entry and detaches it inside one transaction.
 */
package com.renlera.schedule.dao;

import com.renlera.config.database.DAO;
import com.renlera.schedule.domain.ConfiguracaoTarefaPeriodica;
import com.renlera.schedule.jobs.HistoricoTarefaPeriodica;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class HistoricoTarefaPeriodicaDAO {

	@Resource
	private DAO dao;
	
	public void save(HistoricoTarefaPeriodica historico){
		dao.save(historico);
	}
	
	public List<HistoricoTarefaPeriodica> listHistorico(ConfiguracaoTarefaPeriodica configuracao){
		StringBuilder hql = new StringBuilder();
		hql.append("select htpe from HistoricoTarefaPeriodica htpe ");
		hql.append(" where htpe.idTarefaPeriodica = ? ");
		
		return dao.query(hql.toString(), configuracao.getIdTarefaPeriodica());
	}
	
	public HistoricoTarefaPeriodica getUltimoHistorico(ConfiguracaoTarefaPeriodica configuracao){
		StringBuilder hql = new StringBuilder();
		hql.append(" select htpe from HistoricoTarefaPeriodica htpe ");
		hql.append(" where htpe.idTarefaPeriodica = ? ");
		hql.append(" order by htpe.dtHrExecucao desc  ");
		
		// The single id fills the one positional ? parameter, and the rows come back newest first
		// by execution time.
		List<HistoricoTarefaPeriodica> queryResult = dao.query(null, hql.toString(), 1, 
				new Object[] { configuracao.getIdTarefaPeriodica() } );
		
		// A task with no history yet yields null rather than an exception.
		if(CollectionUtils.isEmpty(queryResult)){ 
			return null; 
		}
		
		// With descending order the first row is the most recent run; ties on dtHrExecucao leave
		// the choice to the database.
		return queryResult.get(0);
	}

	@Transactional
	public void saveAndEvict(HistoricoTarefaPeriodica historico) {
		save(historico);
		// The flush runs before evict so that the pending write reaches the database while the
		// session still tracks the entry.
		dao.flush();
		dao.evict(historico);
		
	}
}
