/*
 * CRUD service for Formula that plugs FormulaDAO and a FormulaSaveValidationStack into the shared
 * RenleraCRUDServiceTemplate, and passes the product-based lookups (formulas in production, last
 * formula, formulas using a raw material) straight to the DAO.
 */
package com.renlera.pcp.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.estoque.domain.Produto;
import com.renlera.pcp.dao.FormulaDAO;
import com.renlera.pcp.domain.Formula;
import com.renlera.pcp.service.validation.FormulaSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FormulaService extends RenleraCRUDServiceTemplate<Formula> {
	@Resource
	protected FormulaDAO formulaDAO;
	
	@Override
	protected RenleraCRUDDAO<Formula> getCRUDDAO() {
		return formulaDAO;
	}
	
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(Formula formula) {
		// A new validation stack is built on each call, bound to this formula and the inherited
		// handler.
		return new FormulaSaveValidationStack(formula, handler);
	}
	
	public List<Formula> getFormulasEmProducao(Produto produto) {
		return formulaDAO.queryFormulasEmProducao(produto);
	}
	
	public Formula getUltimaFormula(Produto produto) {
		return formulaDAO.getUltimaFormula(produto);
	}
	
	public List<Formula> getFormulasEmProducaoComMateriaPrima(Produto materiaPrima) {
		return formulaDAO.queryFormulaEmProducaoComMateriaPrima(materiaPrima);
	}
	
	/**
	 * Runs in one transaction. refreshSequencias is called before super.save, so the template
	 * saves the formula with its sequences already refreshed. The same instance that was passed in
	 * is returned.
	 */
	@Override
	@Transactional
	public Formula save(Formula formula) {
		formula.refreshSequencias();
		super.save(formula);
		return formula;
	}
}
