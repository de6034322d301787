/*
 * Builds a managerial accounting record only once: save returns any record that already has an id
 * unchanged. For a new record it moves the period to the first day of its month, validates it and
 * stamps the generation time. It then attaches the company's parameter set and runs the productive
 * generator, then the unproductive one, each adding items to the same record, before the DAO
 * persists it. A company without a parameter set stops the save with an exception before any item
 * is generated.
 */
package com.renlera.gerencial.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.Empresa;
import com.renlera.gerencial.dao.ContabilidadeGerencialDAO;
import com.renlera.gerencial.domain.ContabilidadeGerencial;
import com.renlera.gerencial.service.validation.ContabilidadeGerencialSaveValidationStack;
import com.renlera.i18n.DefaultMessages;
import com.renlera.parametros.domain.ParametroGerencialContabil;
import com.renlera.parametros.service.ParametroGerencialContabilService;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ContabilidadeGerencialService extends RenleraCRUDServiceTemplate<ContabilidadeGerencial> {

	@Resource
	protected ParametroGerencialContabilService parametroGerencialContabilService;

	@Resource
	protected ContabilidadeGerencialDAO contabilidadeGerencialDAO;
	
	@Resource
	protected GeradorContabilidadeGerencialProdutiva geradorContabilidadeGerencialProdutiva;

	@Resource
	protected GeradorContabilidadeGerencialImprodutiva geradorContabilidadeGerencialImprodutiva;

	@Override
	protected RenleraCRUDDAO<ContabilidadeGerencial> getCRUDDAO() {
		return contabilidadeGerencialDAO;
	}

	@Override
	@Transactional
	public ContabilidadeGerencial save(ContabilidadeGerencial contabilidadeGerencial) {
		// registros ja gerados nao sao alterados
		if (contabilidadeGerencial.getIdContabilidadeGerencial() != null)
			return contabilidadeGerencial;

		// Runs before validation, so the validation stack and every generator after it see the
		// month-start period.
		ajustarPeriodo(contabilidadeGerencial);

		new ContabilidadeGerencialSaveValidationStack(contabilidadeGerencial, handler).validate();

		contabilidadeGerencial.setDtHrGeracao(new LocalDateTime());
		
		// Must come before both generators, because the generators they call read
		// getParametroGerencialContabil from the record to pick sectors and to filter cargo areas.
		loadParametroGerencialContabil(contabilidadeGerencial);

		// Productive items are added first; this generator also runs
		// rateadorProgramacoesClienteInterno.ratear and saves the record before it adds its own
		// items.
		geradorContabilidadeGerencialProdutiva.gerar(contabilidadeGerencial);
		geradorContabilidadeGerencialImprodutiva.gerar(contabilidadeGerencial);

		contabilidadeGerencialDAO.save(contabilidadeGerencial);
		return contabilidadeGerencial;
	}


	/**
	 * A null period is left unchanged; otherwise only the day is replaced, so a period on the 17th
	 * of a month becomes the 1st of that same month and year.
	 */
	private void ajustarPeriodo(ContabilidadeGerencial contabilidadeGerencial) {
		LocalDate periodoOriginal = contabilidadeGerencial.getPeriodo();
		if (periodoOriginal == null)
			return;
		
		LocalDate periodo = new LocalDate(periodoOriginal.getYear(), periodoOriginal.getMonthOfYear(), 1);
		contabilidadeGerencial.setPeriodo(periodo);
	}


	private void loadParametroGerencialContabil(ContabilidadeGerencial contabilidadeGerencial) {
		ParametroGerencialContabil parametro = parametroGerencialContabilService.get(contabilidadeGerencial.getEmpresa());
		// No parameter set for the record's company ends the save with a message from
		// DefaultMessages, so no items are created.
		if (parametro == null)
			throw new RenleraException(DefaultMessages.get(
					"EMPRESA_NAO_POSSUI_X_CONFIGURADO", new String[]{"PARAMETROS_GERENCIAIS_CONTABEIS"}));
		
		contabilidadeGerencial.setParametroGerencialContabil(parametro);
	}

	/**
	 * Passes the company straight to the DAO, which computes the suggested period.
	 */
	public LocalDate getSugestaoProximoPeriodo(Empresa empresa) {
		return contabilidadeGerencialDAO.getSugestaoProximoPeriodo(empresa);
	}
	
}
