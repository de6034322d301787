/*
 * Keeps a sample request's data in groups of fields (request, analysis, production, shipping,
 * receipt check and customer feedback), each with a responsible Usuario, a LocalDate and free-text
 * notes. Every one of these fields has a setter that stores the new value and then fires a
 * PropertyChangeEvent named after the field, so bound listeners can follow edits. The audit fields
 * and the three display-name strings change silently. Equality and hashing use only the Integer
 * key, and deveEnviar and deveProduzir turn the three SimNao flags into yes/no answers.
 */
package com.renlera.comercial.domain;

import com.renlera.enums.SimNao;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;

public class SolicitacaoAmostra implements Serializable {

	/**
	 * Every event fired here carries this object as its source; PropertyChangeSupport skips firing
	 * when the old and new values are equal and non-null, so setting the same value again is
	 * silent, yet a change from null to null still fires.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(
			this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}

	/**
	 * Null until assigned; while it is null the object equals only itself, as equals shows.
	 */
	private Integer idSolicitacaoAmostra;
	/**
	 * A Joda LocalDate carries a day with no time or zone, unlike dtAlteracao below.
	 */
	private LocalDate dtSolicitacao;
	private ClienteFornecedor clienteFornecedor;
	private String descricao;
	private FinalidadeAmostra finalidade;

	/**
	 * Several Usuario references follow, one per group; each may be null, and none is checked
	 * against the others.
	 */
	private Usuario responsavelRecebimentoSolicitacao;

	/**
	 * Analysis group: responsible user, date and notes, each settable on its own with no check
	 * that the others are filled.
	 */
	private Usuario responsavelAnalise;
	private LocalDate dtAnalise;
	private String observacoesAnalise;

	/**
	 * These three SimNao flags feed deveProduzir and deveEnviar; a null flag counts as not SIM
	 * there.
	 */
	private SimNao dmProduzirAmostra;
	private SimNao dmEnviarAmostra;
	private SimNao dmEnviarPortfolio;

	private Usuario responsavelProducao;

	private Usuario responsavelEnvio;

	private Usuario responsavelVerificacaoRecebimento;

	private Usuario responsavelRetornoCliente;

	/**
	 * Each LocalDate below pairs with the notes field after it; no setter compares dates, so
	 * dtEnvio may fall before dtProducao.
	 */
	private LocalDate dtProducao;
	private String observacoesProducao;

	private LocalDate dtEnvio;
	private String observacoesEnvio;

	private LocalDate dtVerificacaoRecebimento;
	private String observacoesVerificacaoRecebimento;

	/**
	 * Feedback group: date, resultado and notes, the last bound fields before the audit fields.
	 */
	private LocalDate dtRetornoCliente;
	/**
	 * Stored as a ResultadoEnvioAmostra object; nmResultado below is a separate string that
	 * setResultado does not update.
	 */
	private ResultadoEnvioAmostra resultado;
	private String observacoesRetornoCliente;

	/**
	 * Audit fields: java.util.Date keeps the time of day, and their setters fire no events, so
	 * listeners never see them change.
	 */
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	public Integer getIdSolicitacaoAmostra() {
		return idSolicitacaoAmostra;
	}

	public void setIdSolicitacaoAmostra(Integer idSolicitacaoAmostra) {
		// The old value is read before assignment so the event can carry both values; the event
		// fires after the store, so a listener that calls the getter already gets the new value.
		Object oldValue = this.idSolicitacaoAmostra;
		this.idSolicitacaoAmostra = idSolicitacaoAmostra;
		changeSupport.firePropertyChange("idSolicitacaoAmostra", oldValue,
				idSolicitacaoAmostra);
	}

	public LocalDate getDtSolicitacao() {
		return dtSolicitacao;
	}

	public void setDtSolicitacao(LocalDate dtSolicitacao) {
		Object oldValue = this.dtSolicitacao;
		this.dtSolicitacao = dtSolicitacao;
		changeSupport.firePropertyChange("dtSolicitacao", oldValue,
				dtSolicitacao);
	}

	/**
	 * Replacing the client here leaves nmClienteFornecedor unchanged.
	 */
	public ClienteFornecedor getClienteFornecedor() {
		return clienteFornecedor;
	}

	public void setClienteFornecedor(ClienteFornecedor clienteFornecedor) {
		Object oldValue = this.clienteFornecedor;
		this.clienteFornecedor = clienteFornecedor;
		changeSupport.firePropertyChange("clienteFornecedor", oldValue,
				clienteFornecedor);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		Object oldValue = this.descricao;
		this.descricao = descricao;
		changeSupport.firePropertyChange("descricao", oldValue, descricao);
	}

	public FinalidadeAmostra getFinalidade() {
		return finalidade;
	}

	/**
	 * A change of finalidade fires an event but does not refresh nmFinalidade.
	 */
	public void setFinalidade(FinalidadeAmostra finalidade) {
		Object oldValue = this.finalidade;
		this.finalidade = finalidade;
		changeSupport.firePropertyChange("finalidade", oldValue, finalidade);
	}

	public Usuario getResponsavelRecebimentoSolicitacao() {
		return responsavelRecebimentoSolicitacao;
	}

	/**
	 * The string passed as the event name is typed by hand; keep it equal to the property name
	 * when renaming, or listeners that filter on it miss the update.
	 */
	public void setResponsavelRecebimentoSolicitacao(
			Usuario responsavelRecebimentoSolicitacao) {
		Object oldValue = this.responsavelRecebimentoSolicitacao;
		this.responsavelRecebimentoSolicitacao = responsavelRecebimentoSolicitacao;
		changeSupport.firePropertyChange("responsavelRecebimentoSolicitacao",
				oldValue, responsavelRecebimentoSolicitacao);
	}

	public Usuario getResponsavelAnalise() {
		return responsavelAnalise;
	}

	public void setResponsavelAnalise(Usuario responsavelAnalise) {
		Object oldValue = this.responsavelAnalise;
		this.responsavelAnalise = responsavelAnalise;
		changeSupport.firePropertyChange("responsavelAnalise", oldValue,
				responsavelAnalise);
	}

	public LocalDate getDtAnalise() {
		return dtAnalise;
	}

	public void setDtAnalise(LocalDate dtAnalise) {
		Object oldValue = this.dtAnalise;
		this.dtAnalise = dtAnalise;
		changeSupport.firePropertyChange("dtAnalise", oldValue, dtAnalise);
	}

	public String getObservacoesAnalise() {
		return observacoesAnalise;
	}

	public void setObservacoesAnalise(String observacoesAnalise) {
		Object oldValue = this.observacoesAnalise;
		this.observacoesAnalise = observacoesAnalise;
		changeSupport.firePropertyChange("observacoesAnalise", oldValue,
				observacoesAnalise);
	}

	public SimNao getDmProduzirAmostra() {
		return dmProduzirAmostra;
	}

	/**
	 * Changing this flag alters what deveProduzir returns at once, since that method reads the
	 * field through the getter on each call.
	 */
	public void setDmProduzirAmostra(SimNao dmProduzirAmostra) {
		Object oldValue = this.dmProduzirAmostra;
		this.dmProduzirAmostra = dmProduzirAmostra;
		changeSupport.firePropertyChange("dmProduzirAmostra", oldValue,
				dmProduzirAmostra);
	}

	public SimNao getDmEnviarAmostra() {
		return dmEnviarAmostra;
	}

	public void setDmEnviarAmostra(SimNao dmEnviarAmostra) {
		Object oldValue = this.dmEnviarAmostra;
		this.dmEnviarAmostra = dmEnviarAmostra;
		changeSupport.firePropertyChange("dmEnviarAmostra", oldValue,
				dmEnviarAmostra);
	}

	public SimNao getDmEnviarPortfolio() {
		return dmEnviarPortfolio;
	}

	public void setDmEnviarPortfolio(SimNao dmEnviarPortfolio) {
		Object oldValue = this.dmEnviarPortfolio;
		this.dmEnviarPortfolio = dmEnviarPortfolio;
		changeSupport.firePropertyChange("dmEnviarPortfolio", oldValue,
				dmEnviarPortfolio);
	}

	public Usuario getResponsavelProducao() {
		return responsavelProducao;
	}

	public void setResponsavelProducao(Usuario responsavelProducao) {
		Object oldValue = this.responsavelProducao;
		this.responsavelProducao = responsavelProducao;
		changeSupport.firePropertyChange("responsavelProducao", oldValue,
				responsavelProducao);
	}

	public Usuario getResponsavelEnvio() {
		return responsavelEnvio;
	}

	public void setResponsavelEnvio(Usuario responsavelEnvio) {
		Object oldValue = this.responsavelEnvio;
		this.responsavelEnvio = responsavelEnvio;
		changeSupport.firePropertyChange("responsavelEnvio", oldValue,
				responsavelEnvio);
	}

	public Usuario getResponsavelVerificacaoRecebimento() {
		return responsavelVerificacaoRecebimento;
	}

	public void setResponsavelVerificacaoRecebimento(
			Usuario responsavelVerificacaoRecebimento) {
		Object oldValue = this.responsavelVerificacaoRecebimento;
		this.responsavelVerificacaoRecebimento = responsavelVerificacaoRecebimento;
		changeSupport.firePropertyChange("responsavelVerificacaoRecebimento",
				oldValue, responsavelVerificacaoRecebimento);
	}

	public Usuario getResponsavelRetornoCliente() {
		return responsavelRetornoCliente;
	}

	public void setResponsavelRetornoCliente(Usuario responsavelRetornoCliente) {
		Object oldValue = this.responsavelRetornoCliente;
		this.responsavelRetornoCliente = responsavelRetornoCliente;
		changeSupport.firePropertyChange("responsavelRetornoCliente", oldValue,
				responsavelRetornoCliente);
	}

	public LocalDate getDtProducao() {
		return dtProducao;
	}

	public void setDtProducao(LocalDate dtProducao) {
		Object oldValue = this.dtProducao;
		this.dtProducao = dtProducao;
		changeSupport.firePropertyChange("dtProducao", oldValue, dtProducao);
	}

	public String getObservacoesProducao() {
		return observacoesProducao;
	}

	public void setObservacoesProducao(String observacoesProducao) {
		Object oldValue = this.observacoesProducao;
		this.observacoesProducao = observacoesProducao;
		changeSupport.firePropertyChange("observacoesProducao", oldValue,
				observacoesProducao);
	}

	public LocalDate getDtEnvio() {
		return dtEnvio;
	}

	public void setDtEnvio(LocalDate dtEnvio) {
		Object oldValue = this.dtEnvio;
		this.dtEnvio = dtEnvio;
		changeSupport.firePropertyChange("dtEnvio", oldValue, dtEnvio);
	}

	public String getObservacoesEnvio() {
		return observacoesEnvio;
	}

	public void setObservacoesEnvio(String observacoesEnvio) {
		Object oldValue = this.observacoesEnvio;
		this.observacoesEnvio = observacoesEnvio;
		changeSupport.firePropertyChange("observacoesEnvio", oldValue,
				observacoesEnvio);
	}

	public LocalDate getDtVerificacaoRecebimento() {
		return dtVerificacaoRecebimento;
	}

	public void setDtVerificacaoRecebimento(LocalDate dtVerificacaoRecebimento) {
		Object oldValue = this.dtVerificacaoRecebimento;
		this.dtVerificacaoRecebimento = dtVerificacaoRecebimento;
		changeSupport.firePropertyChange("dtVerificacaoRecebimento", oldValue,
				dtVerificacaoRecebimento);
	}

	public String getObservacoesVerificacaoRecebimento() {
		return observacoesVerificacaoRecebimento;
	}

	public void setObservacoesVerificacaoRecebimento(
			String observacoesVerificacaoRecebimento) {
		Object oldValue = this.observacoesVerificacaoRecebimento;
		this.observacoesVerificacaoRecebimento = observacoesVerificacaoRecebimento;
		changeSupport.firePropertyChange("observacoesVerificacaoRecebimento",
				oldValue, observacoesVerificacaoRecebimento);
	}

	public LocalDate getDtRetornoCliente() {
		return dtRetornoCliente;
	}

	public void setDtRetornoCliente(LocalDate dtRetornoCliente) {
		Object oldValue = this.dtRetornoCliente;
		this.dtRetornoCliente = dtRetornoCliente;
		changeSupport.firePropertyChange("dtRetornoCliente", oldValue,
				dtRetornoCliente);
	}

	public ResultadoEnvioAmostra getResultado() {
		return resultado;
	}

	public void setResultado(ResultadoEnvioAmostra resultado) {
		Object oldValue = this.resultado;
		this.resultado = resultado;
		changeSupport.firePropertyChange("resultado", oldValue, resultado);
	}

	public String getObservacoesRetornoCliente() {
		return observacoesRetornoCliente;
	}

	public void setObservacoesRetornoCliente(String observacoesRetornoCliente) {
		Object oldValue = this.observacoesRetornoCliente;
		this.observacoesRetornoCliente = observacoesRetornoCliente;
		changeSupport.firePropertyChange("observacoesRetornoCliente", oldValue,
				observacoesRetornoCliente);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	/**
	 * Plain display strings kept beside the objects they describe; nothing here derives them from
	 * finalidade, resultado or clienteFornecedor, so the caller must keep them in step.
	 */
	private String nmFinalidade;
	private String nmResultado;
	private String nmClienteFornecedor;

	public String getNmFinalidade() {
		return nmFinalidade;
	}

	public void setNmFinalidade(String nmFinalidade) {
		this.nmFinalidade = nmFinalidade;
	}

	public String getNmResultado() {
		return nmResultado;
	}

	public void setNmResultado(String nmResultado) {
		this.nmResultado = nmResultado;
	}

	public String getNmClienteFornecedor() {
		return nmClienteFornecedor;
	}

	public void setNmClienteFornecedor(String nmClienteFornecedor) {
		this.nmClienteFornecedor = nmClienteFornecedor;
	}

    /**
     * Depends only on the key: null gives 31, and key 12 gives 31*1+12 = 43; keep the key fixed
     * while the object is stored in a hash-based collection.
     */
    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((getIdSolicitacaoAmostra() == null) ? 0
						: getIdSolicitacaoAmostra().hashCode());
		return result;
	}

    /**
     * Stage data, flags and dates are ignored here; only the key decides.
     */
    @Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof SolicitacaoAmostra)) {
			return false;
		}
		SolicitacaoAmostra castedObj = (SolicitacaoAmostra) o;
		// Both keys must be non-null to compare; two unsaved requests with null keys differ even
		// if every other field matches, so a set keeps both.
		if (getIdSolicitacaoAmostra() != null
				&& castedObj.getIdSolicitacaoAmostra() != null) {
			return getIdSolicitacaoAmostra().equals(
					castedObj.getIdSolicitacaoAmostra());
		} else {
			return false;
		}
	}

	// CONTROLE
	public boolean deveEnviar() {
		// True when either sending flag is SIM: dmEnviarAmostra null with dmEnviarPortfolio SIM
		// gives true, and both null gives false; the == test against the constant never throws on
		// null.
		return SimNao.SIM == this.getDmEnviarAmostra()
				|| SimNao.SIM == this.getDmEnviarPortfolio();
	}

	public boolean deveProduzir() {
		// Only dmProduzirAmostra matters here; null or any value other than SIM gives false.
		return SimNao.SIM == this.getDmProduzirAmostra();
	}
}
