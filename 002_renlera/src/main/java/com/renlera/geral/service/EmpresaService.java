/*
 * Service for Empresa that does not use the shared CRUD template. save validates the entity first
 * and only then persists it through EmpresaDAO, within a transaction. The remaining methods pass
 * straight to the DAO for lookup by id, delete, query by example and active companies.
 */
package com.renlera.geral.service;

import com.renlera.geral.dao.EmpresaDAO;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.service.validation.EmpresaSaveValidationStack;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmpresaService {
	
	@Resource
	protected EmpresaDAO empresaDAO;
	
	@Resource
	protected RenleraValidationHandler renleraValidationHandler;
	
	protected EmpresaSaveValidationStack saveValidationStack;
	
	@Transactional
	public Empresa save(Empresa empresa) {
		// validate() runs before the DAO save. That order keeps an invalid Empresa from being
		// written.
		this.getSaveValidationStack(empresa).validate();
		return empresaDAO.save(empresa);
	}

	/**
	 * If the saveValidationStack field has been set, it is returned as is. Otherwise a new stack
	 * is built for the given entity.
	 */
	private EmpresaSaveValidationStack getSaveValidationStack(Empresa empresa) {
		if (saveValidationStack != null) {
			return saveValidationStack;
		}
		return new EmpresaSaveValidationStack(renleraValidationHandler, empresa);
	}
	
	public Empresa get(Integer idEmpresa) {
		return empresaDAO.get(idEmpresa);
	}
	
	@Transactional
	public void delete(Empresa empresa) {
		empresaDAO.delete(empresa);
	}

	public List<Empresa> getByExample(Empresa bean) {
		return empresaDAO.queryByExample(bean);
	}

	public List<Empresa> getEmpresasAtivas() {
		return empresaDAO.queryEmpresasAtivas();
	}
	
}
