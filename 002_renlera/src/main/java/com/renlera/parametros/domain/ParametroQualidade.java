/*
 * Holds the quality parameters: a day count for external-document expiry, a Windows and a Linux
 * directory for quality files, and a user group. Each setter keeps the old value, stores the new
 * one and fires a property change named after the field, so listeners receive both values.
 */
package com.renlera.parametros.domain;

import com.renlera.sistema.domain.GrupoUsuario;

@SuppressWarnings("serial")
public class ParametroQualidade extends Parametro {

	/**
	 * This is an Integer, so it may be null, and the setter checks no range.
	 */
	private Integer qtDiasVencimentoDocumentoExterno;

	/**
	 * The Windows and Linux paths are stored independently, and neither setter checks or derives
	 * one from the other.
	 */
	private String diretorioArquivosQualidadeWindows;

	private String diretorioArquivosQualidadeLinux;

	private GrupoUsuario grupoUsuariosQualidade;

	public Integer getQtDiasVencimentoDocumentoExterno() {
		return qtDiasVencimentoDocumentoExterno;
	}

	public void setQtDiasVencimentoDocumentoExterno(Integer qtDiasVencimentoDocumentoExterno) {
		Object oldValue = this.qtDiasVencimentoDocumentoExterno;
		this.qtDiasVencimentoDocumentoExterno = qtDiasVencimentoDocumentoExterno;
		changeSupport.firePropertyChange("qtDiasVencimentoDocumentoExterno", oldValue, qtDiasVencimentoDocumentoExterno);
	}

	public String getDiretorioArquivosQualidadeWindows() {
		return diretorioArquivosQualidadeWindows;
	}

	public void setDiretorioArquivosQualidadeWindows(String diretorioArquivosQualidadeWindows) {
		Object oldValue = this.diretorioArquivosQualidadeWindows;
		this.diretorioArquivosQualidadeWindows = diretorioArquivosQualidadeWindows;
		changeSupport.firePropertyChange("diretorioArquivosQualidadeWindows", oldValue, diretorioArquivosQualidadeWindows);
	}

	public String getDiretorioArquivosQualidadeLinux() {
		return diretorioArquivosQualidadeLinux;
	}

	public void setDiretorioArquivosQualidadeLinux(String diretorioArquivosQualidadeLinux) {
		Object oldValue = this.diretorioArquivosQualidadeLinux;
		this.diretorioArquivosQualidadeLinux = diretorioArquivosQualidadeLinux;
		changeSupport.firePropertyChange("diretorioArquivosQualidadeLinux", oldValue, diretorioArquivosQualidadeLinux);
	}

	public GrupoUsuario getGrupoUsuariosQualidade() {
		return grupoUsuariosQualidade;
	}

	public void setGrupoUsuariosQualidade(GrupoUsuario grupoUsuariosQualidade) {
		Object oldValue = this.grupoUsuariosQualidade;
		this.grupoUsuariosQualidade = grupoUsuariosQualidade;
		changeSupport.firePropertyChange("grupoUsuariosQualidade", oldValue, grupoUsuariosQualidade);
	}

}
