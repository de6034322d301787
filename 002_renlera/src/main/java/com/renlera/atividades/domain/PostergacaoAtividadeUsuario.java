package com.renlera.atividades.domain;

import com.renlera.schedule.domain.ConfiguracaoTarefa;
import com.renlera.sistema.domain.Usuario;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDateTime;

/**
 * Records that a user postponed an activity until dtHrRetorno. The activity is identified only by
 * its text hash, so different activities with the same hash share one postponement.
 */
public class PostergacaoAtividadeUsuario implements Serializable {

	private Integer idPostergacaoAtividadeUsuario;

	/**
	 * Value of AtividadeUsuario.getHashCode() taken while no postponement was attached.
	 */
	private Integer atividadeHashCode;

	private Usuario usuario;

	private LocalDateTime dtHrRetorno;

	/**
	 * Scheduled task that removes this record at dtHrRetorno. Postponements are looked up by it
	 * when removed.
	 */
	private ConfiguracaoTarefa configuracaoTarefa;

	private Date dtAlteracao;

	/**
	 * @return the idPostergacaoAtividadeUsuario
	 */
	public Integer getIdPostergacaoAtividadeUsuario() {
		return idPostergacaoAtividadeUsuario;
	}

	/**
	 * @param idPostergacaoAtividadeUsuario the idPostergacaoAtividadeUsuario to set
	 */
	public void setIdPostergacaoAtividadeUsuario(Integer idPostergacaoAtividadeUsuario) {
		this.idPostergacaoAtividadeUsuario = idPostergacaoAtividadeUsuario;
	}

	/**
	 * @return the atividadeHashCode
	 */
	public Integer getAtividadeHashCode() {
		return atividadeHashCode;
	}

	/**
	 * @param atividadeHashCode the atividadeHashCode to set
	 */
	public void setAtividadeHashCode(Integer atividadeHashCode) {
		this.atividadeHashCode = atividadeHashCode;
	}

	/**
	 * @return the usuario
	 */
	public Usuario getUsuario() {
		return usuario;
	}

	/**
	 * @param usuario the usuario to set
	 */
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * @return the dtHrRetorno
	 */
	public LocalDateTime getDtHrRetorno() {
		return dtHrRetorno;
	}

	/**
	 * @param dtHrRetorno the dtHrRetorno to set
	 */
	public void setDtHrRetorno(LocalDateTime dtHrRetorno) {
		this.dtHrRetorno = dtHrRetorno;
	}

	/**
	 * @return the configuracaoTarefa
	 */
	public ConfiguracaoTarefa getConfiguracaoTarefa() {
		return configuracaoTarefa;
	}

	/**
	 * @param configuracaoTarefa the configuracaoTarefa to set
	 */
	public void setConfiguracaoTarefa(ConfiguracaoTarefa configuracaoTarefa) {
		this.configuracaoTarefa = configuracaoTarefa;
	}

	/**
	 * @return the dtAlteracao
	 */
	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	/**
	 * @param dtAlteracao the dtAlteracao to set
	 */
	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

}
