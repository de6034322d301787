/*
 * Registers the Spring repository for FinalidadeAmostra, giving the shared CRUD template its
 * entity class and leaving the initialize hook empty, so no related data is loaded.
 */
package com.renlera.comercial.dao;

import com.renlera.comercial.domain.FinalidadeAmostra;
import com.renlera.common.RenleraCRUDDAOTemplate;

import org.springframework.stereotype.Repository;

@Repository
public class FinalidadeAmostraDAO extends RenleraCRUDDAOTemplate<FinalidadeAmostra> {

	@Override
	protected Class<FinalidadeAmostra> getBeanClazz() {
		return FinalidadeAmostra.class;
	}

	@Override
	protected void initialize(FinalidadeAmostra finalidade) {
	}

}
