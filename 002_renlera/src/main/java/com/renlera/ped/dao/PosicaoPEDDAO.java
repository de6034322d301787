/*
 * Data access for PED positions: initialize does nothing, so entities are returned as loaded, and
 * queryByExample runs the template's generic example query sorted by nmPosicaoPED.
 */
package com.renlera.ped.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.ped.domain.PosicaoPED;

import java.util.Arrays;
import java.util.List;

import org.hibernate.criterion.Order;
import org.springframework.stereotype.Repository;

@Repository
public class PosicaoPEDDAO extends RenleraCRUDDAOTemplate<PosicaoPED> {

	@Override
	protected Class<PosicaoPED> getBeanClazz() {
		return PosicaoPED.class;
	}

	@Override
	protected void initialize(PosicaoPED t) {
		
	}

	@Override
	public List<PosicaoPED> queryByExample(PosicaoPED example) {
		// Ascending order by name, so listings show positions alphabetically.
		List<Order> ordenacoes = Arrays.asList(Order.asc("nmPosicaoPED"));
		return dao.queryByExample(PosicaoPED.class, example, null, ordenacoes);
	}

}
