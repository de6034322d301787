/*
 * Finds a document by its source id and document type, and saves new documents, passing both
 * straight to the shared DAO.
 */
package com.renlera.sistema.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.TipoDocumento;
import com.renlera.sistema.domain.Documento;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class DocumentoDAO {

	@Resource
	private DAO dao;
	
	public Documento getBySource(String idSource, TipoDocumento tipoDocumento) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select docu from Documento docu ");
		
		hql.append(" where docu.idSource = ? ");
		params.add(idSource);
		
		hql.append(" and docu.dmTipoDocumento = ? ");
		// The enum value itself is bound as the parameter, not a code or name taken from it.
		params.add(tipoDocumento);
		
		// uniqueResult is used, so the source id and type pair is expected to pick out at most one
		// document.
		return (Documento) dao.uniqueResult(hql.toString(), params.toArray());
	}
	
	public void save(Documento newDocumento) {
		dao.save(newDocumento);
	}
	
}
