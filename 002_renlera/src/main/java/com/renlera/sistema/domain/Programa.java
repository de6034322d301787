/*
 * Describes a program of the system: its code, the message key for its translated name, the class
 * to open, a parent program and the linked user groups. The displayed name is resolved lazily from
 * DefaultMessages through nmProgramaKey. A normalized code, made of the letter prefix plus a
 * five-digit zero-padded number, is derived from cdPrograma and cached for sorting. compareTo
 * orders programs by that normalized code, and getTipo maps the code to a TipoPrograma.
 */
package com.renlera.sistema.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.i18n.DefaultMessages;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Programa implements Serializable, Comparable<Programa> {

	private Integer idPrograma;

	@LookupFilter(maxLenght=5)
	private String cdPrograma;

	private String nmProgramaKey;

	private String classePrograma;

	private Programa programaSuperior;

	private List<GrupoUsuario> gruposUsuariosVinculados;
	
	private String nmUsuarioAlteracao;
	
	private Date dtAlteracao;
	
	@LookupProperty(maxLenght=200)
	private String nmPrograma;

	/**
	 * Cache filled on the first call to getCdProgramaFormatted. setCdPrograma does not clear it,
	 * so a code changed afterwards keeps the old formatted value.
	 */
	private String cdProgramaFormatted;
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdPrograma() {
		return idPrograma;
	}

	public void setIdPrograma(Integer idPrograma) {
		Object oldValue = this.idPrograma;
		this.idPrograma = idPrograma;
		changeSupport
				.firePropertyChange("idPrograma", oldValue, idPrograma);
	}

	public String getCdPrograma() {
		return cdPrograma;
	}

	public void setCdPrograma(String cdPrograma) {
		Object oldValue = this.cdPrograma;
		this.cdPrograma = cdPrograma;
		changeSupport.firePropertyChange("cdPrograma", oldValue, cdPrograma);
	}

	public String getNmProgramaKey() {
		return nmProgramaKey;
	}

	public void setNmProgramaKey(String nmProgramaKey) {
		Object oldValue = this.nmProgramaKey;
		this.nmProgramaKey = nmProgramaKey;
		changeSupport.firePropertyChange("nmProgramaKey", oldValue,
				nmProgramaKey);
	}

	public String getClassePrograma() {
		return classePrograma;
	}

	public void setClassePrograma(String classePrograma) {
		Object oldValue = this.classePrograma;
		this.classePrograma = classePrograma;
		changeSupport.firePropertyChange("classePrograma", oldValue,
				classePrograma);
	}

	public Programa getProgramaSuperior() {
		return programaSuperior;
	}

	public void setProgramaSuperior(Programa programaSuperior) {
		Object oldValue = this.programaSuperior;
		this.programaSuperior = programaSuperior;
		changeSupport.firePropertyChange("programaSuperior", oldValue,
				programaSuperior);
	}

	public List<GrupoUsuario> getGruposUsuariosVinculados() {
		return gruposUsuariosVinculados;
	}

	public void setGruposUsuariosVinculados(
			List<GrupoUsuario> gruposUsuariosVinculados) {
		Object oldValue = this.gruposUsuariosVinculados;
		this.gruposUsuariosVinculados = gruposUsuariosVinculados;
		changeSupport.firePropertyChange("gruposUsuariosVinculados", oldValue,
				gruposUsuariosVinculados);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		Object oldValue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
		changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue,
				nmUsuarioAlteracao);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		Object oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		changeSupport.firePropertyChange("dtAlteracao", oldValue,
				dtAlteracao);
	}

	/**
	 * Looks up the translation on the first call and keeps it, and setting null makes the next
	 * call look it up again. setNmPrograma fires no event.
	 */
	public String getNmPrograma() {
		if (nmPrograma == null) {
			setNmPrograma(DefaultMessages.get(getNmProgramaKey()));
		}
		return nmPrograma;
	}

	public void setNmPrograma(String nmPrograma) {
		this.nmPrograma = nmPrograma;
	}

	@Override()
	public int compareTo(final Programa other) {
		// Comparing normalized codes puts "C9" before "C10", because "C00009" sorts before
		// "C00010". Ties such as "C10" and "C010" fall back to the raw codes, so both sides need
		// cdPrograma set.
		int result = getCdProgramaFormatted().compareTo(
				other.getCdProgramaFormatted());
		if (result == 0) {
			return getCdPrograma().compareTo(other.getCdPrograma());
		}
		return result;
	}

	@Override()
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(getCdPrograma());
		builder.append(" - ");
		// Resolves the name from the key on every call instead of using nmPrograma, so a name set
		// through setNmPrograma does not show here.
		builder.append(DefaultMessages.get(getNmProgramaKey()));
		return builder.toString();
	}

	public String getCdProgramaFormatted() {
		// For example, "C0012" gives prefix "C" and number 12, producing "C00012". An all-digit
		// "12345" gives no prefix and "12345". A code with no trailing digits gets number -1,
		// which formats as "-00001".
		if(cdProgramaFormatted == null){
			String prefixo = getPrefixoFromCodigo();
			String numero = new DecimalFormat("00000").format(getNumeroFromCodigo());
			setCdProgramaFormatted(prefixo + numero);
		}
		return cdProgramaFormatted;
	}

	public Integer getNumeroFromCodigo() {
		try{
			int numeroInicialIdx = getNumeroInicialIdxFromCodigo();
			// Parses everything from the start of the trailing digit run, such as "0012" of
			// "C0012". Any failure, including a null or empty code, falls back to -1.
			return new Integer(getCdPrograma().substring(numeroInicialIdx));
		}catch (Exception e) {
			return -1;
		}
	}

	public String getPrefixoFromCodigo() {
		try{
			int numeroInicialIdx = getNumeroInicialIdxFromCodigo();
			// Forces a one-character prefix for an all-digit code, so the numeric check below
			// rejects it and an empty prefix is returned.
			if(numeroInicialIdx == 0){ //codigo do programa somente com numeros
				numeroInicialIdx = 1;
			}
			String substring = getCdPrograma().substring(0, numeroInicialIdx);
			if (!StringUtils.isNumeric(substring)) {
				return substring;
			}
			return "";
		}catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * Walks back from the last character while the suffix still parses as an Integer and returns
	 * where the longest such suffix starts, so "C0012" yields 1. With no trailing digit it returns
	 * length - 1. A null code throws NullPointerException here, which both callers catch.
	 */
	public int getNumeroInicialIdxFromCodigo(){
		int numeroInicialIdx = getCdPrograma().length() - 1;
		for(int idx = numeroInicialIdx; idx >= 0; idx--){
			try{
				String substring = getCdPrograma().substring(idx);
				new Integer(substring);
				numeroInicialIdx = idx;
			}catch (Exception e) {
				break;
			}
		}
		return numeroInicialIdx;
	}
	
	public void setCdProgramaFormatted(String cdProgramaFormatted) {
		this.cdProgramaFormatted = cdProgramaFormatted;
	}

	/**
	 * Delegates to TipoPrograma.fromCdPrograma, which reads the type from the code's second
	 * character.
	 */
	public TipoPrograma getTipo(){
		return TipoPrograma.fromCdPrograma(getCdPrograma());
	}
}
