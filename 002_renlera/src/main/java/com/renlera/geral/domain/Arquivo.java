package com.renlera.geral.domain;

import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDateTime;

/**
 * Arquivo anexado a um registro. O conteúdo fica em disco, no diretório do parâmetro
 * geral URL_DIRETORIO_ARQUIVOS, com o nome dado por {@link #getURL()}; aqui só ficam os metadados.
 */
public class Arquivo implements Serializable {

	private Integer idArquivo;
	private String titulo;
	private String extensao;
	private LocalDateTime dtHrEnvio;
	private Usuario responsavelEnvio;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	/*
	 * Campos transientes
	 */
	private Integer idArquivoOrigem;
	private byte[] dados;
	private byte[] thumbnail;
	private boolean executeDelete;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdArquivo() {
		return idArquivo;
	}

	public void setIdArquivo(Integer idArquivo) {
		Object oldValue = this.idArquivo;
		this.idArquivo = idArquivo;
		changeSupport.firePropertyChange("idArquivo", oldValue, idArquivo);
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		Object oldValue = this.titulo;
		this.titulo = titulo;
		changeSupport.firePropertyChange("titulo", oldValue, titulo);
	}

	/**
	 * Nome exibido ao usuário e usado nos downloads e anexos de e-mail (sem a extensão).
	 */
	public String getTituloVisualizacao() {
		return getTitulo();
	}

	public String getExtensao() {
		return extensao;
	}

	public void setExtensao(String extensao) {
		Object oldValue = this.extensao;
		this.extensao = extensao;
		changeSupport.firePropertyChange("extensao", oldValue, extensao);
	}

	public LocalDateTime getDtHrEnvio() {
		return dtHrEnvio;
	}

	public void setDtHrEnvio(LocalDateTime dtHrEnvio) {
		Object oldValue = this.dtHrEnvio;
		this.dtHrEnvio = dtHrEnvio;
		changeSupport.firePropertyChange("dtHrEnvio", oldValue, dtHrEnvio);
	}

	public Usuario getResponsavelEnvio() {
		return responsavelEnvio;
	}

	public void setResponsavelEnvio(Usuario responsavelEnvio) {
		Object oldValue = this.responsavelEnvio;
		this.responsavelEnvio = responsavelEnvio;
		changeSupport.firePropertyChange("responsavelEnvio", oldValue, responsavelEnvio);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	/**
	 * Id do arquivo gravado do qual o conteúdo deve ser copiado no envio.
	 */
	public Integer getIdArquivoOrigem() {
		return idArquivoOrigem;
	}

	public void setIdArquivoOrigem(Integer idArquivoOrigem) {
		this.idArquivoOrigem = idArquivoOrigem;
	}

	/**
	 * Conteúdo do arquivo, presente só no envio e no download.
	 */
	public byte[] getDados() {
		return dados;
	}

	public void setDados(byte[] dados) {
		this.dados = dados;
	}

	public byte[] getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(byte[] thumbnail) {
		this.thumbnail = thumbnail;
	}

	/**
	 * Indica que o arquivo foi excluído pelo usuário e deve ser removido na gravação.
	 */
	public boolean isExecuteDelete() {
		return executeDelete;
	}

	public void setExecuteDelete(boolean executeDelete) {
		Object oldValue = this.executeDelete;
		this.executeDelete = executeDelete;
		changeSupport.firePropertyChange("executeDelete", oldValue, executeDelete);
	}

	/**
	 * Nome do arquivo no diretório de arquivos, sem extensão: "id_titulo" em minúsculas
	 * (a miniatura é gravada com o mesmo nome em minúsculas, seguido de "-thumb.jpg").
	 */
	public String getURLSemExtensao() {
		return (getIdArquivo() + "_" + getTitulo()).toLowerCase();
	}

	/**
	 * Nome do arquivo no diretório de arquivos.
	 */
	public String getURL() {
		return getURLSemExtensao() + "." + getExtensao();
	}

	/**
	 * Novo arquivo, ainda não gravado, com os mesmos dados e cujo conteúdo será copiado deste no envio.
	 */
	public Arquivo getCopy() {
		Arquivo copia = new Arquivo();
		copia.setIdArquivoOrigem(getIdArquivo() != null ? getIdArquivo() : getIdArquivoOrigem());
		copia.setTitulo(getTitulo());
		copia.setExtensao(getExtensao());
		copia.setResponsavelEnvio(getResponsavelEnvio());
		copia.setNmUsuarioAlteracao(getNmUsuarioAlteracao());
		copia.setDados(getDados());
		return copia;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdArquivo() == null) ? 0 : getIdArquivo().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Arquivo))
			return false;
		Arquivo castedObj = (Arquivo) obj;
		if (getIdArquivo() == null || castedObj.getIdArquivo() == null)
			return false;
		return getIdArquivo().equals(castedObj.getIdArquivo());
	}
}
