/*
 * CRUD service for job positions that gives the inherited template its DAO and a save validation
 * stack.
 */
package com.renlera.rh.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.rh.dao.CargoDAO;
import com.renlera.rh.domain.Cargo;
import com.renlera.rh.service.validation.CargoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CargoService extends
		RenleraCRUDServiceTemplate<Cargo> {

    @Resource
    private CargoDAO cargoDAO;
    
    @Override
    protected RenleraCRUDDAO<Cargo> getCRUDDAO() {
	return this.cargoDAO;
    }
    @Override
    protected RenleraValidationStack getBeforeSaveValidationStack(Cargo cargo) {
	// This stack's constructor takes the entity first and the handler second, the reverse of
	// several sibling services.
	return new CargoSaveValidationStack(cargo, this.handler);
    }
}
