/*
 * Saves, loads, deletes and searches ConfiguracaoTarefa rows by passing each call to the shared
 * injected DAO. Its own logic is the HQL for tasks still waiting to run and the date-range
 * restriction added to example searches.
 */
package com.renlera.schedule.dao;

import com.renlera.config.database.DAO;
import com.renlera.schedule.domain.ConfiguracaoTarefa;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class ConfiguracaoTarefaDAO {

	@Resource
	private DAO dao;
	
	public void save(ConfiguracaoTarefa configuracao){
		dao.save(configuracao);
	}
	
	public List<ConfiguracaoTarefa> queryConfiguracoesTarefasEmAberto(){
		StringBuilder hql = new StringBuilder();
		// A task counts as open while its real execution time is unset, so rows that already ran
		// are left out.
		hql.append(" select cota from ConfiguracaoTarefa cota where cota.dtHrExecucaoReal is null ");
		return dao.query(hql.toString());
	}
	
	public ConfiguracaoTarefa get(Integer id){
		return dao.get(ConfiguracaoTarefa.class, id);
	}
	
	public List<ConfiguracaoTarefa> queryByExample(ConfiguracaoTarefa example){
		// The between restriction is built only when both bounds are set; with one or neither
		// bound, the plain example query is used.
		if(example.getDtInicial() != null && example.getDtFinal() != null){
			// Widens the dates to whole days: the bounds run from 00:00:00 on dtInicial to
			// 23:59:59 on dtFinal, both inclusive. A preview set at 23:59:59 on the last day
			// matches.
			Criterion between = Restrictions.between(
					"dtHrExecucaoPrevista", 
					example.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)), 
					example.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
			return dao.queryByExample(ConfiguracaoTarefa.class, example, Arrays.asList(between), null);
		} else {
			return dao.queryByExample(ConfiguracaoTarefa.class, example);
		}
	}
	
	public void delete(ConfiguracaoTarefa configuracao){
		dao.delete(configuracao);
	}
}
