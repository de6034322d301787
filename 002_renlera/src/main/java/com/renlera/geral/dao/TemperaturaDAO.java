/*
 * Temperature-reading repository on RenleraCRUDDAOTemplate. It searches readings by example or
 * report filter, widening a start day to its first millisecond and an end day to its last, so both
 * whole days are included. It also returns the latest reading for a location at or before a given
 * moment.
 */
package com.renlera.geral.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.geral.domain.Temperatura;
import com.renlera.geral.domain.TemperaturaRepFilter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class TemperaturaDAO extends RenleraCRUDDAOTemplate<Temperatura> {

	@Override
	protected Class<Temperatura> getBeanClazz() {
		return Temperatura.class;
	}

	@Override
	protected void initialize(Temperatura temperatura) {
	}

	@Override
	public List<Temperatura> queryByExample(Temperatura example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();
		
		hql.append(" select temp from Temperatura temp ");
		hql.append(" where 1=1 ");
		
		hql.append(dao.createWhere(Temperatura.class, example, "temp", params));
		
		if (example.getDtInicial() != null) {
			hql.append(" and temp.dtHrMedicao >= ? ");
			// A start day becomes that day at 00:00:00.000; the end day below becomes
			// 23:59:59.999.
			params.add(example.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0, 0)));
		}
		
		if (example.getDtFinal() != null) {
			hql.append(" and temp.dtHrMedicao <= ? ");
			params.add(example.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59, 999)));
		}
		
		return dao.query(hql.toString(), params.toArray());
	}

	public Temperatura getUltimaTemperatura(String localMedicao, LocalDateTime dataHora) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();
		
		hql.append(" select temp from Temperatura temp ");
		hql.append(" where 1=1 ");
		
		hql.append(" and temp.dtHrMedicao <= ? ");
		params.add(dataHora);
		
		hql.append(" and temp.localMedicao = ? ");
		params.add(localMedicao);
		
		// With descending order, the first row is the most recent reading not later than dataHora.
		hql.append(" order by temp.dtHrMedicao desc ");
		
		List<Temperatura> result = dao.query(null, hql.toString(), 1, params.toArray());
		
		// Returns null when the location has no reading at or before that moment.
		if (CollectionUtils.isEmpty(result)) {
			return null;
		} else {
			return result.get(0);
		}
	}

	/**
	 * Unlike queryByExample, this search does not use createWhere; it applies only the date range
	 * and location.
	 */
	public List<Temperatura> queryTemperaturas(TemperaturaRepFilter filter) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();
		hql.append(" select temp from Temperatura temp ");
		hql.append(" where 1=1 ");
		if (filter.getDtInicial() != null) {
			hql.append(" and temp.dtHrMedicao >= ? ");
			params.add(filter.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0, 0)));
		}
		if (filter.getDtFinal() != null) {
			hql.append(" and temp.dtHrMedicao <= ? ");
			params.add(filter.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59, 999)));
		}
		// A blank location matches every location; otherwise the location must match exactly.
		if (StringUtils.isNotBlank(filter.getLocalMedicao())) {
			hql.append(" and temp.localMedicao = ? ");
			params.add(filter.getLocalMedicao());
		}
		return dao.query(hql.toString(), params.toArray());
	}
	
}
