/*
 * Holds the criteria for one production-artifact position report as a bean whose setters notify
 * registered listeners, so a form bound to it can react to each change. Every setter reads the
 * previous value, stores the new one, then fires an event named after the field through the shared
 * PropertyChangeSupport, so listeners get both the old and the new value. Listeners must be added
 * before the setters run to hear those changes.
 */
package com.renlera.pcp.report.domain;

import com.renlera.enums.PosicaoArtefatoProducaoReportLayout;
import com.renlera.enums.PosicaoArtefatoProducaoReportTipoData;
import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

public class PosicaoArtefatoProducaoReportFilter implements Serializable {
	private Empresa empresa;
	/**
	 * Nothing here ties dtInicial to dtFinal: either may be null, and dtInicial may fall after
	 * dtFinal.
	 */
	private LocalDate dtInicial;
	private LocalDate dtFinal;
	private PosicaoArtefatoProducaoReportTipoData dmTipoData;
	/**
	 * idsProgramacoes, cdsArtefatos and idsUsuariosResponsaveis are each held as one String rather
	 * than a list, and their setters store them unchanged.
	 */
	private String idsProgramacoes;
	private String cdsArtefatos;
	private String idsUsuariosResponsaveis;
	private PosicaoArtefatoProducaoReportLayout dmLayout;
	/**
	 * One support object per filter, created with this instance as the event source; every setter
	 * fires through it, and the add and remove methods manage its listener list.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public PosicaoArtefatoProducaoReportFilter() {
		super();
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		// The old value is read before assignment so the event can carry both values;
		// PropertyChangeSupport skips the event when old and new are equal and non-null, so
		// setting the same Empresa twice notifies nobody.
		final Object oldValue = this.empresa;
		this.empresa = empresa;
		changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}

	public LocalDate getDtInicial() {
		return dtInicial;
	}

	public void setDtInicial(LocalDate dtInicial) {
		final Object oldValue = this.dtInicial;
		this.dtInicial = dtInicial;
		changeSupport.firePropertyChange("dtInicial", oldValue, dtInicial);
	}

	public LocalDate getDtFinal() {
		return dtFinal;
	}

	public void setDtFinal(LocalDate dtFinal) {
		final Object oldValue = this.dtFinal;
		this.dtFinal = dtFinal;
		changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
	}

	public PosicaoArtefatoProducaoReportTipoData getDmTipoData() {
		return dmTipoData;
	}

	public void setDmTipoData(PosicaoArtefatoProducaoReportTipoData dmTipoData) {
		final Object oldValue = this.dmTipoData;
		this.dmTipoData = dmTipoData;
		changeSupport.firePropertyChange("dmTipoData", oldValue, dmTipoData);
	}

	public String getIdsProgramacoes() {
		return idsProgramacoes;
	}

	public void setIdsProgramacoes(String idsProgramacoes) {
		final Object oldValue = this.idsProgramacoes;
		this.idsProgramacoes = idsProgramacoes;
		changeSupport.firePropertyChange("idsProgramacoes", oldValue, idsProgramacoes);
	}

	public String getCdsArtefatos() {
		return cdsArtefatos;
	}

	public void setCdsArtefatos(String cdsArtefatos) {
		final Object oldValue = this.cdsArtefatos;
		this.cdsArtefatos = cdsArtefatos;
		changeSupport.firePropertyChange("cdsArtefatos", oldValue, cdsArtefatos);
	}

	public String getIdsUsuariosResponsaveis() {
		return idsUsuariosResponsaveis;
	}

	public void setIdsUsuariosResponsaveis(String idsUsuariosResponsaveis) {
		final Object oldValue = this.idsUsuariosResponsaveis;
		this.idsUsuariosResponsaveis = idsUsuariosResponsaveis;
		changeSupport.firePropertyChange("idsUsuariosResponsaveis", oldValue, idsUsuariosResponsaveis);
	}

	public PosicaoArtefatoProducaoReportLayout getDmLayout() {
		return dmLayout;
	}

	public void setDmLayout(PosicaoArtefatoProducaoReportLayout dmLayout) {
		final Object oldValue = this.dmLayout;
		this.dmLayout = dmLayout;
		changeSupport.firePropertyChange("dmLayout", oldValue, dmLayout);
	}
}
