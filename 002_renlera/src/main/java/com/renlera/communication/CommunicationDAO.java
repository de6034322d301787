/*
 * Persists and queries CommunicationMessage rows through the injected DAO, building HQL with
 * positional ? parameters. A message counts as undelivered while dtHrRecebimento is null, and
 * queryUndeliveredMessages and messageExists both filter on that. The received and sent queries
 * return every message whose receiverId or senderId equals the user's name.
 */
package com.renlera.communication;

import com.renlera.config.database.DAO;
import com.renlera.sistema.domain.Usuario;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class CommunicationDAO {

	@Resource
	private DAO dao;

	/**
	 * REQUIRES_NEW makes Spring suspend any transaction the caller holds and commit this write on
	 * its own, so a later rollback in the caller does not undo it.
	 */
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void save(CommunicationMessage message){
		dao.save(message);
	}

	public List<CommunicationMessage> queryUndeliveredMessages(String nmUsuario) {
		StringBuilder hql = new StringBuilder();
		hql.append("select come from CommunicationMessage come ");
		hql.append(" where come.dtHrRecebimento is null ");
		hql.append(" and come.receiverId = ? ");
		List<CommunicationMessage> result = dao.query(hql.toString(), nmUsuario);
		return result;
	}

	/**
	 * Detects a duplicate by content fingerprint, so messageHashCode must already be set, as
	 * CommunicationService.sendMessage does through updateMessageHashCode. Only undelivered rows
	 * count, so equal content may be stored again once the earlier copy has a receipt time.
	 */
	public boolean messageExists(CommunicationMessage message) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select count(come) from CommunicationMessage come ");
		hql.append(" where come.messageHashCode = ? ");
		params.add(message.getMessageHashCode());

		hql.append(" and come.dtHrRecebimento is null ");
		// Cast to Number so intValue works whatever numeric type the count query returns; a count
		// above zero means a pending duplicate exists.
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result.intValue() > 0;
	}

	/**
	 * Itens Recebidos são aqueles em que o destinatário é o usuário informado.
	 * @param usuario
	 * @return
	 */
	public List<CommunicationMessage> queryItensRecebidos(Usuario usuario) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append(" select come from CommunicationMessage come ");
		hql.append(" where come.receiverId = ?  ");
		params.add(usuario.getNmUsuario());
		return dao.query(hql.toString(), params.toArray());
	}

	/**
	 * Itens Enviados são aqueles em que o remetente é o usuário informado.
	 * @param usuario
	 * @return
	 */
	public List<CommunicationMessage> queryItensEnviados(Usuario usuario) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append(" select come from CommunicationMessage come");
		hql.append(" where come.senderId = ? ");
		params.add(usuario.getNmUsuario());
		return dao.query(hql.toString(), params.toArray());
	}

	public void delete(CommunicationMessage message) {
		dao.delete(message);
	}

}
