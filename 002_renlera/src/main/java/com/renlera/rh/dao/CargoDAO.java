/*
 * Gives CRUD access to job positions through `RenleraCRUDDAOTemplate`: a full load initializes the
 * position's area and each linked training, while search by example sorts by `nmCargo` ascending
 * and initializes only each result's area.
 */
package com.renlera.rh.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.rh.domain.Cargo;
import com.renlera.rh.domain.Treinamento;

import java.util.Arrays;
import java.util.List;

import org.hibernate.criterion.Order;
import org.springframework.stereotype.Repository;

@Repository
public class CargoDAO extends RenleraCRUDDAOTemplate<Cargo>{
	
	@Override
	protected Class<Cargo> getBeanClazz() {
		return Cargo.class;
	}
	
	@Override
	protected void initialize(Cargo cargo) {
		dao.initialize(cargo.getArea());
		for(Treinamento treinamento : cargo.getTreinamentos()){
			dao.initialize(treinamento);
		}
	}
	
	@Override
	public List<Cargo> queryByExample(Cargo example) {
		List<Order> orders = Arrays.asList(Order.asc("nmCargo"));
		List<Cargo> result = dao.queryByExample(Cargo.class,example, null, orders);
		for(Cargo cargo : result) {
			dao.initialize(cargo.getArea());
		}
		return result;
	}
	
}
