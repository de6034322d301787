/*
 * Holds one row of the program-per-user listing: user, group and program ids with their names,
 * plus the message key for the program's name. Unlike the filter, its setters are plain
 * assignments that fire no change events.
 */
package com.renlera.sistema.domain;

import com.renlera.i18n.DefaultMessages;

import java.io.Serializable;

public class ListagemProgramaUsuarioReportView implements Serializable {

	private Integer idUsuario;
	private String nmUsuario;
	private Integer idGrupoUsuario;
	private String nmGrupoUsuario;
	private Integer idPrograma;
	private String cdPrograma;
	private String nmProgramaKey;
	/**
	 * Filled by getNmPrograma; a stored value lasts only until the next call of that getter.
	 */
	private String nmPrograma;

	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	public String getNmUsuario() {
		return nmUsuario;
	}

	public void setNmUsuario(String nmUsuario) {
		this.nmUsuario = nmUsuario;
	}

	public Integer getIdGrupoUsuario() {
		return idGrupoUsuario;
	}

	public void setIdGrupoUsuario(Integer idGrupoUsuario) {
		this.idGrupoUsuario = idGrupoUsuario;
	}

	public String getNmGrupoUsuario() {
		return nmGrupoUsuario;
	}

	public void setNmGrupoUsuario(String nmGrupoUsuario) {
		this.nmGrupoUsuario = nmGrupoUsuario;
	}

	public Integer getIdPrograma() {
		return idPrograma;
	}

	public void setIdPrograma(Integer idPrograma) {
		this.idPrograma = idPrograma;
	}

	public String getCdPrograma() {
		return cdPrograma;
	}

	public void setCdPrograma(String cdPrograma) {
		this.cdPrograma = cdPrograma;
	}

	public String getNmProgramaKey() {
		return nmProgramaKey;
	}

	public void setNmProgramaKey(String nmProgramaKey) {
		this.nmProgramaKey = nmProgramaKey;
	}

	/**
	 * nome do programa traduzido a partir de nmProgramaKey.
	 */
	public String getNmPrograma() {
		
		// Each call recomputes nmPrograma from nmProgramaKey and stores it, so a value passed to
		// setNmPrograma is overwritten the next time this getter runs and the result always
		// follows the current key.
		setNmPrograma(DefaultMessages.get(this.getNmProgramaKey()));
		
		return nmPrograma;
	}

	public void setNmPrograma(String nmPrograma) {
		this.nmPrograma = nmPrograma;
	}

	
}
