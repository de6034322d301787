/*
 * Manages Email entities. initialize loads the responsible user, the attachments and each
 * attachment's sender, then hands the attachments to ArquivoService to refresh their thumbnails.
 * The queries return ids of unsent emails, the latest email of a type and the emails tied to a
 * despacho.
 */
package com.renlera.geral.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.TipoEmail;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.Email;
import com.renlera.geral.service.ArquivoService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class EmailDAO extends RenleraCRUDDAOTemplate<Email> {
	
	@Resource
	private ArquivoService arquivoService;

	/* (non-Javadoc)
	 * @see com.renlera.common.RenleraCRUDDAOTemplate#getBeanClazz()
	 */
	@Override
	protected Class<Email> getBeanClazz() {
		return Email.class;
	}

	/* (non-Javadoc)
	 * @see com.renlera.common.RenleraCRUDDAOTemplate#initialize(com.renlera.common.AbstractDomain)
	 */
	@Override
	protected void initialize(Email email) {
		dao.initialize(email.getResponsavel());
		// The attachment collection is loaded before the loop and before updateThumbnails, so both
		// see the full list.
		dao.initialize(email.getAnexos());
		for (Arquivo arquivo : email.getAnexos()){
			dao.initialize(arquivo);
			dao.initialize(arquivo.getResponsavelEnvio());
		}
		arquivoService.updateThumbnails(email.getAnexos());
	}

	/**
	 * An email counts as waiting while dtEnvio is null; only ids are returned, so callers load
	 * each one themselves.
	 */
	public List<Integer> queryEmailsAguardandoEnvio() {
		StringBuilder hql = new StringBuilder();
		hql.append(" select emai.id from Email emai ");
		hql.append(" where emai.dtEnvio is null ");
		return dao.query(hql.toString());
	}

    public Email getUltimoEmail(TipoEmail tipoEmail) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();
        hql.append(" select emai from Email emai ");
        hql.append(" where emai.dmTipoEmail = ? ");
        params.add(tipoEmail);
        hql.append(" order by emai.id desc ");
        // Ordering by id descending with a limit of 1 picks the highest id for the type. An empty
        // result returns null.
        List<Email> queryResult = dao.query(null, hql.toString(), 1, params.toArray());
        return queryResult.size() > 0 ? queryResult.get(0) : null;
    }

    public List<Email> queryEmailsFromDespachoProgramacao(Integer idDespachoProgramacao) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();
        hql.append(" select emai from Email emai ");
        hql.append(" where emai.dmTipoEmail = ? ");
        params.add(TipoEmail.DESPACHO_PROGRAMACAO);
        // idOrigem is matched together with the DESPACHO_PROGRAMACAO type, so ids of other origin
        // types do not collide.
        hql.append(" and emai.idOrigem = ? ");
        params.add(idDespachoProgramacao);
        return dao.query(hql.toString(), params.toArray());
    }
}
