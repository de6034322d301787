/*
 * CRUD service for monthly labour-cost values. It moves the period to the first day of its month,
 * then delegates to the template's save inside a transaction. Its before-save stack requires
 * company, period and value and adds a unique-key check on the period. It also passes through the
 * DAO's suggestion for a company's next period.
 */
package com.renlera.gerencial.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.domain.Empresa;
import com.renlera.gerencial.dao.ValorMaoDeObraMensalDAO;
import com.renlera.gerencial.domain.ValorMaoDeObraMensal;
import com.renlera.gerencial.service.validation.ValorMaoDeObraMensalSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ValorMaoDeObraMensalService extends RenleraCRUDServiceTemplate<ValorMaoDeObraMensal> {
	@Resource
	protected ValorMaoDeObraMensalDAO valorMaoDeObraMensalDAO;
	
	@Override
	protected RenleraCRUDDAO<ValorMaoDeObraMensal> getCRUDDAO() {
		return valorMaoDeObraMensalDAO;
	}
	
	public LocalDate getSugestaoProximoPeriodo(Empresa empresa) {
		return valorMaoDeObraMensalDAO.getSugestaoProximoPeriodo(empresa);
	}
	
	@Override
	@Transactional
	public ValorMaoDeObraMensal save(ValorMaoDeObraMensal valor) {
		// Runs before super.save, so the stored period already carries day 1.
		ajustarPeriodo(valor);
		
		return super.save(valor);
	}
	
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(ValorMaoDeObraMensal valor) {
		return new ValorMaoDeObraMensalSaveValidationStack(valor, handler); 
	}

	private void ajustarPeriodo(ValorMaoDeObraMensal valor) {
		LocalDate periodoOriginal = valor.getPeriodo();

		// A null period is left as is; the required-field validation is what rejects it.
		if (periodoOriginal == null) {
			return;
		}
		
		// Example: the 17th of any month becomes the 1st of the same month and year; a date
		// already on day 1 is unchanged.
		LocalDate periodo = new LocalDate(periodoOriginal.getYear(), periodoOriginal.getMonthOfYear(), 1);
		valor.setPeriodo(periodo);
	}
}
