/*
 * Queries verifications of external documents through the inherited CRUD template. queryByExample
 * lists verifications filtered by an example, joined to their document, client or supplier,
 * contact and responsible user. getUltimaVerificacao fetches the newest whole verification of a
 * document, and getDtUltimaVerificacao fetches only the date of the newest one. Both lookups
 * return null for a null document, or for one without an id, before any query runs.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.qualidade.domain.DocumentoExterno;
import com.renlera.qualidade.domain.VerificacaoDocumentoExterno;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Repository;

@Repository
public class VerificacaoDocumentoExternoDAO extends RenleraCRUDDAOTemplate<VerificacaoDocumentoExterno> {

	@Override
	protected Class<VerificacaoDocumentoExterno> getBeanClazz() {
		return VerificacaoDocumentoExterno.class;
	}

	@Override
	protected void initialize(VerificacaoDocumentoExterno verificacaoDocumentoExterno) {
		dao.initialize(verificacaoDocumentoExterno.getDocumentoExterno());
		dao.initialize(verificacaoDocumentoExterno.getUsuarioResponsavel());
		dao.initialize(verificacaoDocumentoExterno.getClienteFornecedor());
		dao.initialize(verificacaoDocumentoExterno.getContato());
	}
	
	@Override
	public List<VerificacaoDocumentoExterno> queryByExample(VerificacaoDocumentoExterno example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		// The trailing numbers record each column's position in the select. The aliases name the
		// columns that are passed with the bean class to dao.query.
		hql.append(" select vdex.id as idVerificacaoDocumentoExterno  "); //0
		hql.append(",vdex.dtHrVerificacao as dtHrVerificacao  "); //1
		hql.append(",clfo.nmFantasia as clienteFornecedorAsString  "); //2
		hql.append(",cont.nmContato as nmContato  "); //3
		hql.append(",doex.titulo as documentoExternoAsString  "); //4
		hql.append(",usua.nmUsuario as nmUsuarioResponsavel  "); //5

		hql.append(" from VerificacaoDocumentoExterno as vdex ");
		// These inner joins leave out verifications that lack a document, a client or supplier, a
		// contact or a responsible user. No order by clause is added.
		hql.append(" inner join vdex.documentoExterno as doex ");
		hql.append(" inner join vdex.clienteFornecedor as clfo ");
		hql.append(" inner join vdex.contato as cont ");
		hql.append(" inner join vdex.usuarioResponsavel as usua ");
		hql.append(" where 1=1 ");

		hql.append(dao.createWhere(VerificacaoDocumentoExterno.class, example, "vdex", params, "nmUsuarioAlteracao", "dtAlteracao"));

		return dao.query(VerificacaoDocumentoExterno.class, hql.toString(), params.toArray());
	}
	
	public VerificacaoDocumentoExterno getUltimaVerificacao(DocumentoExterno documentoExterno) {
		if (documentoExterno == null || documentoExterno.getIdDocumentoExterno() == null) {
			return null;
		}
		
		List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        hql.append("select vdex from VerificacaoDocumentoExterno vdex ");
        hql.append(" where vdex.documentoExterno.id = ? ");
        params.add(documentoExterno.getIdDocumentoExterno());

        // Ordering by date-time, then by id, both descending, makes the first row the latest
        // verification, with the higher id winning when two share a date-time.
        hql.append(" order by vdex.dtHrVerificacao desc, vdex.id desc");
        
        List<VerificacaoDocumentoExterno> result = dao.query(null, hql.toString(), 1, params.toArray());
        
        return (CollectionUtils.isEmpty(result) ? null : result.get(0));
	}
	
	public LocalDate getDtUltimaVerificacao(DocumentoExterno documentoExterno) {
		if (documentoExterno == null || documentoExterno.getIdDocumentoExterno() == null) {
			return null;
		}
		
		StringBuilder hql = new StringBuilder();

        hql.append(" select max(vdex.dtHrVerificacao) from VerificacaoDocumentoExterno vdex  ");
        hql.append(" where vdex.documentoExterno.id = ?  ");

		// max yields null when the document has no verifications, and that becomes a null date.
		// Otherwise the time part is dropped, so checks at 09:00 and 16:30 on the same day both
		// return that day.
		LocalDateTime dtHr = (LocalDateTime) dao.uniqueResult(hql.toString(), documentoExterno.getIdDocumentoExterno());
		
		return (dtHr == null ? null : dtHr.toLocalDate());
	}
}
