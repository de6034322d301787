/*
 * Returns the hours-worked-by-accounting-sector indicator rows. It validates the filter, then
 * requires that the filter's company has accounting management parameters configured, and only
 * then queries the DAO. The parameter record serves purely as a precondition, since none of its
 * contents are read here. Rows are returned exactly as the DAO gives them.
 */
package com.renlera.gerencial.report.service;

import com.renlera.exceptions.RenleraException;
import com.renlera.gerencial.dao.ContabilidadeGerencialDAO;
import com.renlera.gerencial.report.domain.IndicadorHorasTrabalhadasPorSetorContabilRepFilter;
import com.renlera.gerencial.report.domain.IndicadorHorasTrabalhadasPorSetorContabilRepView;
import com.renlera.gerencial.report.service.validation.IndicadorHorasTrabalhadasPorSetorContabilValidationStack;
import com.renlera.i18n.DefaultMessages;
import com.renlera.parametros.domain.ParametroGerencialContabil;
import com.renlera.parametros.service.ParametroGerencialContabilService;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class IndicadorHorasTrabalhadasPorSetorContabilRepService {

	/**
	 * This is injected by bean name and typed to the general handler interface, rather than
	 * matched by type.
	 */
	@Resource( name = "renleraValidationServerHandler" )
	protected RenleraValidationHandler validationHandler;
	@Resource protected ContabilidadeGerencialDAO contabilidadeGerencialDAO;
	@Resource protected ParametroGerencialContabilService parametroGerencialContabilService;
	/**
	 * When non-null this preset stack replaces the one built per call, and the passed filter is
	 * then not used for validation.
	 */
	protected IndicadorHorasTrabalhadasPorSetorContabilValidationStack validationStack;
	
	public List<IndicadorHorasTrabalhadasPorSetorContabilRepView> getReportList(IndicadorHorasTrabalhadasPorSetorContabilRepFilter filter) {
		this.getValidationStack( filter ).validate();
		
		ParametroGerencialContabil parametro = parametroGerencialContabilService.get( filter.getEmpresa() );
		// A missing parameter aborts with a localized message, filling the key's placeholder with
		// the parameter-set name, so no query runs.
		if (parametro == null) {
			throw new RenleraException( 
					DefaultMessages.get( "EMPRESA_NAO_POSSUI_X_CONFIGURADO", new String[] { "PARAMETROS_GERENCIAIS_CONTABEIS" } ) );
		}

		// Unlike the client report, no grouping, sorting or totals are applied.
		List<IndicadorHorasTrabalhadasPorSetorContabilRepView> result =
			contabilidadeGerencialDAO.queryIndicadorHorasPorSetor(filter);
		
		return result;
	}
	
	private IndicadorHorasTrabalhadasPorSetorContabilValidationStack getValidationStack(IndicadorHorasTrabalhadasPorSetorContabilRepFilter filter) {
		if(this.validationStack != null){
			return this.validationStack;
		}
		return new IndicadorHorasTrabalhadasPorSetorContabilValidationStack( filter, validationHandler );
	}

}
