/*
 * Reads the rule stored for a document handler by the handler's name, and saves rules, through the
 * shared DAO.
 */
package com.renlera.sistema.dao;

import com.renlera.config.database.DAO;
import com.renlera.sistema.domain.DocumentoHandlerRule;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class DocumentoHandlerRuleDAO {

	@Resource
	private DAO dao;

	public DocumentoHandlerRule getRuleByHandlerName(String documentoHandlerName) {
		StringBuilder hql = new StringBuilder();
		
		hql.append("select dohr from DocumentoHandlerRule dohr ");
		
		hql.append(" where dohr.documentoHandlerName = ? ");
		
		// The name is passed as the only query parameter; uniqueResult relies on there being at
		// most one rule per handler name.
		return (DocumentoHandlerRule) dao.uniqueResult(hql.toString(), documentoHandlerName);
	}
	
	public void save(DocumentoHandlerRule rule) {
		dao.save(rule);
	}
	
}
