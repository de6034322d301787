/*
 * Manages LetraAno with nothing extra to load. Its example search always sorts by year.
 */
package com.renlera.geral.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.geral.domain.LetraAno;

import java.util.Arrays;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.springframework.stereotype.Repository;

@Repository
public class LetraAnoDAO extends RenleraCRUDDAOTemplate<LetraAno> {

	/* (non-Javadoc)
	 * @see com.renlera.common.RenleraCRUDDAOTemplate#getBeanClazz()
	 */
	@Override
	protected Class<LetraAno> getBeanClazz() {
		return LetraAno.class;
	}

	/* (non-Javadoc)
	 * @see com.renlera.common.RenleraCRUDDAOTemplate#initialize(com.renlera.common.AbstractDomain)
	 */
	@Override
	protected void initialize(LetraAno object) {
	}

	@Override
	public List<LetraAno> queryByExample(LetraAno example) {
		// No extra criteria are added, so only the example's own values filter the search, and
		// results come back in ascending nrAno order.
		List<Criterion> filters = null;
		List<Order> orders = Arrays.asList(Order.asc("nrAno"));
		return dao.queryByExample(LetraAno.class, example, filters, orders);
	}
}
