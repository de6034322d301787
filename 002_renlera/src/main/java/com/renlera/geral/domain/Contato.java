/*
 * Models one contact person of a ClienteFornecedor as a bean whose setters fire property-change
 * events. The two audit fields nmUsuarioAlteracao and dtAlteracao are the exception and change
 * silently. Identity rests on idContato and ordering on seqContato, while getInfo and toString
 * turn the contact into labeled text. It exposes its e-mail through Emaiable and a component
 * sequence number through Sequenciavel.
 */
package com.renlera.geral.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.i18n.DefaultMessages;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;

import org.apache.commons.lang3.StringUtils;

public class Contato implements Serializable, Comparable<Contato>, InfoBean, Emaiable, Sequenciavel {

	private Integer idContato;

	private ClienteFornecedor clienteFornecedor;

	@LookupFilter(maxLenght = 10)
	private Integer seqContato;

	@LookupProperty(maxLenght = 100)
	private String nmContato;

	private String txCargo;

	private String email;

	private String telefone;

	private String ramal;

	private String fax;

	private String celular;

	private AtivoInativo dmSituacao;

	private String nmUsuarioAlteracao;

	private Date dtAlteracao;

	/**
	 * Position kept for Sequenciavel; it is separate from seqContato and fires no event.
	 */
	private int seqComponent;

	/**
	 * Shared by all firing setters; PropertyChangeSupport skips the event when the old and new
	 * values are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdContato() {
		return this.idContato;
	}

	public void setIdContato(Integer idContato) {
		Object oldValue = this.idContato;
		this.idContato = idContato;
		this.changeSupport.firePropertyChange("idContato", oldValue, idContato);
	}

	public ClienteFornecedor getClienteFornecedor() {
		return this.clienteFornecedor;
	}

	public void setClienteFornecedor(ClienteFornecedor clienteFornecedor) {
		Object oldValue = this.clienteFornecedor;
		this.clienteFornecedor = clienteFornecedor;
		this.changeSupport.firePropertyChange("clienteFornecedor", oldValue, clienteFornecedor);
	}

	public Integer getSeqContato() {
		return this.seqContato;
	}

	public void setSeqContato(Integer seqContato) {
		Object oldValue = this.seqContato;
		this.seqContato = seqContato;
		this.changeSupport.firePropertyChange("seqContato", oldValue, seqContato);
	}

	public String getNmContato() {
		return this.nmContato;
	}

	public void setNmContato(String nmContato) {
		Object oldValue = this.nmContato;
		this.nmContato = nmContato;
		this.changeSupport.firePropertyChange("nmContato", oldValue, nmContato);
	}

	public String getTxCargo() {
		return txCargo;
	}

	public void setTxCargo(String txCargo) {
		Object oldValue = this.txCargo;
		this.txCargo = txCargo;
		this.changeSupport.firePropertyChange("txCargo", oldValue, txCargo);
	}

	@Override
	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		Object oldValue = this.email;
		this.email = email;
		this.changeSupport.firePropertyChange("email", oldValue, email);
	}

	public String getTelefone() {
		return this.telefone;
	}

	public void setTelefone(String telefone) {
		Object oldValue = this.telefone;
		this.telefone = telefone;
		this.changeSupport.firePropertyChange("telefone", oldValue, telefone);
	}

	public String getRamal() {
		return this.ramal;
	}

	public void setRamal(String ramal) {
		Object oldValue = this.ramal;
		this.ramal = ramal;
		this.changeSupport.firePropertyChange("ramal", oldValue, ramal);
	}

	public String getFax() {
		return this.fax;
	}

	public void setFax(String fax) {
		Object oldValue = this.fax;
		this.fax = fax;
		this.changeSupport.firePropertyChange("fax", oldValue, fax);
	}

	public String getCelular() {
		return this.celular;
	}

	public void setCelular(String celular) {
		Object oldValue = this.celular;
		this.celular = celular;
		this.changeSupport.firePropertyChange("celular", oldValue, celular);
	}

	public AtivoInativo getDmSituacao() {
		return this.dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		this.changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	public String getNmUsuarioAlteracao() {
		return this.nmUsuarioAlteracao;
	}

	/**
	 * Unlike the other setters, this notifies no listener; the same holds for setDtAlteracao.
	 */
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public Date getDtAlteracao() {
		return this.dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	@Override
	public int getSeqComponent() {
		return seqComponent;
	}

	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}

	/**
	 * Hashes only idContato, matching equals. A contact with a null id hashes to 31, from 31 * 1 +
	 * 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdContato() == null) ? 0 : getIdContato().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (!(o instanceof Contato)) return false;
		Contato castedObj = (Contato) o;
		// Two distinct instances without an id are never equal, so such contacts stay apart in
		// hash sets even when every other field matches.
		if (getIdContato() == null || castedObj.getIdContato() == null) return false;
		return getIdContato().equals(castedObj.getIdContato());
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append(getNmContato());
		if (StringUtils.isNotBlank(getTelefone())) result.append(" ").append(DefaultMessages.get("TELEFONE")).append(": ").append(getTelefone());
		if (StringUtils.isNotBlank(getRamal())) result.append(" (").append(DefaultMessages.get("RAMAL")).append(": ").append(getRamal()).append(")");
		if (StringUtils.isNotBlank(getEmail())) result.append(" ").append(DefaultMessages.get("EMAIL")).append(": ").append(getEmail());
		// The returned text is only the contact name followed by the ClienteFornecedor's own
		// toString in parentheses. A null name prints as "null".
		return getNmContato() + " (" + getClienteFornecedor() + ")";
	}

	/**
	 * Sorts by seqContato. Both contacts need a non-null seqContato, or this throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(Contato o) {
		return getSeqContato().compareTo(o.getSeqContato());
	}

	/**
	 * LinkedHashMap keeps insertion order, so the labels come out as name, cargo, telefone, ramal,
	 * celular, fax, e-mail. Nulls become empty strings except the name, which is put as is. If two
	 * keys resolve to the same label text, the later value replaces the earlier one.
	 */
	@Override
	public LinkedHashMap<String, String> getInfo() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put(DefaultMessages.get("NOME"), getNmContato());
		map.put(DefaultMessages.get("CARGO"), getTxCargo() != null ? getTxCargo() : "");
		map.put(DefaultMessages.get("TELEFONE"), getTelefone() != null ? getTelefone() : "");
		map.put(DefaultMessages.get("RAMAL"), getRamal() != null ? getRamal() : "");
		map.put(DefaultMessages.get("CELULAR"), getCelular() != null ? getCelular() : "");
		map.put(DefaultMessages.get("FAX"), getFax() != null ? getFax() : "");
		map.put(DefaultMessages.get("EMAIL"), getEmail() != null ? getEmail() : "");
		return map;
	}

	/**
	 * A blank or whitespace-only address counts as no e-mail, which is stricter than a plain null
	 * check on getEmail.
	 */
	public boolean hasEmail() {
		return StringUtils.isNotBlank(getEmail());
	}
}
