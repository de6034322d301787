/*
 * Holds the criteria of the external-document query as a bound JavaBean. Every field starts null,
 * and each setter stores the new value and then announces it through one shared
 * PropertyChangeSupport, under the property's own name. Listeners added through
 * addPropertyChangeListener hear every change made through a setter. Nothing here validates or
 * combines values, so any mix of set and null criteria reaches whoever reads the getters
 * unchanged.
 */
package com.renlera.qualidade.domain;

import com.renlera.enums.SituacaoDocumentoExterno;
import com.renlera.enums.TipoControleVencimento;
import com.renlera.enums.TipoVerificacaoVencimento;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.Setor;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

/**
 * Filtro da consulta de documentos externos.
 */
public class DocumentosExternosFilter implements Serializable {

	/**
	 * Enum criteria. A null value leaves the criterion unset. Setting null over null still fires
	 * an event, because PropertyChangeSupport suppresses only old and new values that are equal
	 * and non-null.
	 */
	private SituacaoDocumentoExterno dmSituacao;
	private TipoControleVencimento dmControlaVencimento;
	private TipoVerificacaoVencimento dmTipoVerificacaoVencimento;
	private ClienteFornecedor clienteFornecedor;
	/**
	 * The two bounds of the due-date range are stored independently. The setters accept either
	 * bound alone, or an initial date later than the final one, without complaint.
	 */
	private LocalDate dtVencimentoInicial;
	private LocalDate dtVencimentoFinal;
	/**
	 * Text criteria are kept exactly as given, including empty or blank strings. For example,
	 * setTitulo("") over an existing "" fires nothing, since the two values are equal and
	 * non-null, while setTitulo(null) over null does fire.
	 */
	private String titulo;
	private TipoDocumentoExterno tipoDocumentoExterno;
	private String observacoes;
	private String referencia;
	private String palavrasChave;
	private Empresa empresa;
	private Area areaResponsavelArquivamento;
	private Setor setorResponsavelArquivamento;
	private String localArquivamento;

	/**
	 * Created with this filter as the event source, so every event reports the filter itself. When
	 * the filter is serialized, PropertyChangeSupport writes only those listeners that are
	 * themselves Serializable.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/**
	 * Each listener added here receives the events of all properties, not just one.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public SituacaoDocumentoExterno getDmSituacao() {
		return dmSituacao;
	}

	/**
	 * Every bound setter follows this order: save the old value, assign the new one, then fire. A
	 * listener that calls the getter while handling the event therefore already sees the new
	 * value. Setting the value it already holds, for example setDmSituacao(x) twice with the same
	 * non-null x, fires only on the first call.
	 */
	public void setDmSituacao(SituacaoDocumentoExterno dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	public TipoControleVencimento getDmControlaVencimento() {
		return dmControlaVencimento;
	}

	public void setDmControlaVencimento(TipoControleVencimento dmControlaVencimento) {
		Object oldValue = this.dmControlaVencimento;
		this.dmControlaVencimento = dmControlaVencimento;
		changeSupport.firePropertyChange("dmControlaVencimento", oldValue, dmControlaVencimento);
	}

	public TipoVerificacaoVencimento getDmTipoVerificacaoVencimento() {
		return dmTipoVerificacaoVencimento;
	}

	public void setDmTipoVerificacaoVencimento(TipoVerificacaoVencimento dmTipoVerificacaoVencimento) {
		Object oldValue = this.dmTipoVerificacaoVencimento;
		this.dmTipoVerificacaoVencimento = dmTipoVerificacaoVencimento;
		changeSupport.firePropertyChange("dmTipoVerificacaoVencimento", oldValue, dmTipoVerificacaoVencimento);
	}

	public ClienteFornecedor getClienteFornecedor() {
		return clienteFornecedor;
	}

	public void setClienteFornecedor(ClienteFornecedor clienteFornecedor) {
		Object oldValue = this.clienteFornecedor;
		this.clienteFornecedor = clienteFornecedor;
		changeSupport.firePropertyChange("clienteFornecedor", oldValue, clienteFornecedor);
	}

	public LocalDate getDtVencimentoInicial() {
		return dtVencimentoInicial;
	}

	/**
	 * LocalDate compares by value, so passing a different LocalDate instance that holds the same
	 * date fires no event.
	 */
	public void setDtVencimentoInicial(LocalDate dtVencimentoInicial) {
		Object oldValue = this.dtVencimentoInicial;
		this.dtVencimentoInicial = dtVencimentoInicial;
		changeSupport.firePropertyChange("dtVencimentoInicial", oldValue, dtVencimentoInicial);
	}

	public LocalDate getDtVencimentoFinal() {
		return dtVencimentoFinal;
	}

	public void setDtVencimentoFinal(LocalDate dtVencimentoFinal) {
		Object oldValue = this.dtVencimentoFinal;
		this.dtVencimentoFinal = dtVencimentoFinal;
		changeSupport.firePropertyChange("dtVencimentoFinal", oldValue, dtVencimentoFinal);
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		Object oldValue = this.titulo;
		this.titulo = titulo;
		changeSupport.firePropertyChange("titulo", oldValue, titulo);
	}

	public TipoDocumentoExterno getTipoDocumentoExterno() {
		return tipoDocumentoExterno;
	}

	public void setTipoDocumentoExterno(TipoDocumentoExterno tipoDocumentoExterno) {
		Object oldValue = this.tipoDocumentoExterno;
		this.tipoDocumentoExterno = tipoDocumentoExterno;
		changeSupport.firePropertyChange("tipoDocumentoExterno", oldValue, tipoDocumentoExterno);
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		Object oldValue = this.observacoes;
		this.observacoes = observacoes;
		changeSupport.firePropertyChange("observacoes", oldValue, observacoes);
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		Object oldValue = this.referencia;
		this.referencia = referencia;
		changeSupport.firePropertyChange("referencia", oldValue, referencia);
	}

	public String getPalavrasChave() {
		return palavrasChave;
	}

	public void setPalavrasChave(String palavrasChave) {
		Object oldValue = this.palavrasChave;
		this.palavrasChave = palavrasChave;
		changeSupport.firePropertyChange("palavrasChave", oldValue, palavrasChave);
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		Object oldValue = this.empresa;
		this.empresa = empresa;
		changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}

	public Area getAreaResponsavelArquivamento() {
		return areaResponsavelArquivamento;
	}

	public void setAreaResponsavelArquivamento(Area areaResponsavelArquivamento) {
		Object oldValue = this.areaResponsavelArquivamento;
		this.areaResponsavelArquivamento = areaResponsavelArquivamento;
		changeSupport.firePropertyChange("areaResponsavelArquivamento", oldValue, areaResponsavelArquivamento);
	}

	public Setor getSetorResponsavelArquivamento() {
		return setorResponsavelArquivamento;
	}

	public void setSetorResponsavelArquivamento(Setor setorResponsavelArquivamento) {
		Object oldValue = this.setorResponsavelArquivamento;
		this.setorResponsavelArquivamento = setorResponsavelArquivamento;
		changeSupport.firePropertyChange("setorResponsavelArquivamento", oldValue, setorResponsavelArquivamento);
	}

	public String getLocalArquivamento() {
		return localArquivamento;
	}

	public void setLocalArquivamento(String localArquivamento) {
		Object oldValue = this.localArquivamento;
		this.localArquivamento = localArquivamento;
		changeSupport.firePropertyChange("localArquivamento", oldValue, localArquivamento);
	}
}
