/*
 * CRUD service for Temperatura, built on the shared template with TemperaturaSaveValidationStack.
 * It also passes a lookup of the last reading for a measurement location at a given date and time
 * to the DAO.
 */
package com.renlera.geral.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.dao.TemperaturaDAO;
import com.renlera.geral.domain.Temperatura;
import com.renlera.geral.service.validation.TemperaturaSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;

@Service
public class TemperaturaService extends RenleraCRUDServiceTemplate<Temperatura> {

	@Resource
	protected TemperaturaDAO temperaturaDAO;
	
	@Override
	protected RenleraCRUDDAO<Temperatura> getCRUDDAO() {
		return temperaturaDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(Temperatura temperatura) {
		return new TemperaturaSaveValidationStack(temperatura, handler);
	}
	
	public Temperatura getUltimaTemperatura(String localMedicao, LocalDateTime dataHora) {
		return temperaturaDAO.getUltimaTemperatura(localMedicao, dataHora);
	}

}
