/*
 * Persists user activity postponements and finds them either by user plus activity hash or by the
 * scheduled task configuration linked to them. Queries are HQL with positional parameters, run
 * through the inherited dao helper.
 */
package com.renlera.atividades.dao;

import com.renlera.atividades.domain.PostergacaoAtividadeUsuario;
import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.schedule.domain.ConfiguracaoTarefa;
import com.renlera.sistema.domain.Usuario;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PostergacaoAtividadeUsuarioDAO extends RenleraCRUDDAOTemplate<PostergacaoAtividadeUsuario> {

	@Override
	protected Class<PostergacaoAtividadeUsuario> getBeanClazz() {
		return PostergacaoAtividadeUsuario.class;
	}

	@Override
	protected void initialize(PostergacaoAtividadeUsuario postergacao) {
	}

	/**
	 * Counts the rows matching the postponement's user id and activity hash and returns true when
	 * there is at least one. The usuario must be set, because getIdUsuario is called on it.
	 */
	public boolean postergacaoExists(PostergacaoAtividadeUsuario postergacao) {
		StringBuilder hql = new StringBuilder();

		hql.append("select count(paus) from PostergacaoAtividadeUsuario paus ");
		hql.append(" where paus.usuario.id = ? ");
		hql.append(" and paus.atividadeHashCode = ? ");

		Number result = (Number) dao.uniqueResult(hql.toString(), postergacao.getUsuario().getIdUsuario(),
				postergacao.getAtividadeHashCode());

		return result.intValue() > 0;
	}

	/**
	 * Finds every postponement linked to the given task configuration, matched by its id.
	 */
	public List<PostergacaoAtividadeUsuario> getByConfiguacaoTarefa(ConfiguracaoTarefa configuracao) {
		StringBuilder hql = new StringBuilder();

		hql.append("select paus from PostergacaoAtividadeUsuario paus ");
		hql.append(" where paus.configuracaoTarefa.id = ? ");

		return dao.query(hql.toString(), configuracao.getIdConfiguracaoTarefa());
	}

	/**
	 * Relies on at most one row per user and hash. postergarAtividade keeps that rule by checking
	 * for an existing row before it saves.
	 */
	public PostergacaoAtividadeUsuario getPostergacao(Usuario usuario, Integer atividadeHashCode) {
		StringBuilder hql = new StringBuilder();

		hql.append("select paus from PostergacaoAtividadeUsuario paus ");
		hql.append(" where paus.usuario.id = ? ");
		hql.append(" and paus.atividadeHashCode = ? ");

		return (PostergacaoAtividadeUsuario) dao.uniqueResult(hql.toString(), usuario.getIdUsuario(), atividadeHashCode);
	}
}
