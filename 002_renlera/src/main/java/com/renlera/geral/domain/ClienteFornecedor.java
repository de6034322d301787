/*
 * Bound, serializable bean for a customer or supplier record, holding registry data, address,
 * prefix, situation flags, a list of Contato children and a list of responsible Usuario entries.
 * Most setters fire property change events to listeners kept in a per-instance
 * PropertyChangeSupport; the audit fields are set without events. Contacts are added with a
 * back-reference to this owner and numbered by getNextSeqContato. Their emails are gathered by
 * getEmails and joined by getEmailsAsString. Equality and hashing rest only on
 * idClienteFornecedor, while ordering rests on the toString text.
 */
package com.renlera.geral.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.PessoaFisicaJuridica;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoClienteFornecedor;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

@SuppressWarnings("serial")
public class ClienteFornecedor implements Serializable, Comparable<ClienteFornecedor> {

	private Integer idClienteFornecedor;
	
	/**
	 * The lookup annotations make the integer code the filter field and the razao social the
	 * displayed property, each with its declared length cap.
	 */
	@LookupFilter(maxLenght = 10)
	private Integer cdClienteFornecedor;
	
	@LookupProperty(maxLenght = 200)
	private String nmRazaoSocial;
	
	private GrupoClienteFornecedor grupo;
	private TipoClienteFornecedor dmTipoClienteFornecedor;
	private PessoaFisicaJuridica dmFisicaJuridica;
	private String nrDocumento;
	
	private String nmFantasia;
	
	private String prefixo;
	
	private AtivoInativo dmSituacao;
	private SimNao dmRecebeFotoCarga;	
	
	private String telefone;
	private String endereco;
	private String bairro;
	private String cidade;
	private String unidadeFederativa;
	private String pais;
	private String cep;
	private String observacoes;
	
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	private List<Contato> contatos;	
	private List<Usuario> responsaveis;
	
	/**
	 * Kept as a single string alongside the responsaveis list; no code here converts between the
	 * two.
	 */
	private String idsResponsaveis;

	private boolean prefixoAlteravel;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}

	
	public Integer getIdClienteFornecedor() {
		return idClienteFornecedor;
	}

	public void setIdClienteFornecedor(final Integer idClienteFornecedor) {
		final Object oldValue = this.idClienteFornecedor;
		this.idClienteFornecedor = idClienteFornecedor;
		this.changeSupport.firePropertyChange("idClienteFornecedor", oldValue, idClienteFornecedor);
	}

	public Integer getCdClienteFornecedor() {
		return cdClienteFornecedor;
	}

	public void setCdClienteFornecedor(final Integer cdClienteFornecedor) {
		final Object oldValue = this.cdClienteFornecedor;
		this.cdClienteFornecedor = cdClienteFornecedor;
		this.changeSupport.firePropertyChange("cdClienteFornecedor", oldValue, cdClienteFornecedor);
	}

	public GrupoClienteFornecedor getGrupo() {
		return grupo;
	}

	public void setGrupo(final GrupoClienteFornecedor grupo) {
		final Object oldValue = this.grupo;
		this.grupo = grupo;
		this.changeSupport.firePropertyChange("grupo", oldValue, grupo);
	}
	
	public TipoClienteFornecedor getDmTipoClienteFornecedor() {
		return dmTipoClienteFornecedor;
	}

	public void setDmTipoClienteFornecedor(TipoClienteFornecedor dmTipoClienteFornecedor) {
		final Object oldValue = this.dmTipoClienteFornecedor;
		this.dmTipoClienteFornecedor = dmTipoClienteFornecedor;
		this.changeSupport.firePropertyChange("dmTipoClienteFornecedor", oldValue, dmTipoClienteFornecedor);
	}
	
	public PessoaFisicaJuridica getDmFisicaJuridica() {
		return dmFisicaJuridica;
	}

	public void setDmFisicaJuridica(final PessoaFisicaJuridica dmFisicaJuridica) {
		final Object oldValue = this.dmFisicaJuridica;
		this.dmFisicaJuridica = dmFisicaJuridica;
		this.changeSupport.firePropertyChange("dmFisicaJuridica", oldValue, dmFisicaJuridica);
	}
	
	public String getNrDocumento() {
		return nrDocumento;
	}

	public void setNrDocumento(final String nrDocumento) {
		final Object oldValue = this.nrDocumento;
		this.nrDocumento = nrDocumento;
		this.changeSupport.firePropertyChange("nrDocumento", oldValue, nrDocumento);
	}

	public String getNmRazaoSocial() {
		return nmRazaoSocial;
	}

	public void setNmRazaoSocial(final String nmRazaoSocial) {
		final Object oldValue = this.nmRazaoSocial;
		this.nmRazaoSocial = nmRazaoSocial;
		this.changeSupport.firePropertyChange("nmRazaoSocial", oldValue, nmRazaoSocial);
	}

	public String getNmFantasia() {
		return nmFantasia;
	}

	public void setNmFantasia(final String nmFantasia) {
		final Object oldValue = this.nmFantasia;
		this.nmFantasia = nmFantasia;
		this.changeSupport.firePropertyChange("nmFantasia", oldValue, nmFantasia);
	}

	public List<Contato> getContatos() {
		return contatos;
	}

	public void setContatos(List<Contato> contatos) {
		final Object oldValue = this.contatos;
		this.contatos = contatos;
		this.changeSupport.firePropertyChange("contatos", oldValue, contatos);
	}

	public void addContato(final Contato contato) {
		// Null contacts are ignored. On first use the list is created through setContatos, which
		// fires a contatos event. The contact is then linked back to this owner so both sides
		// agree.
		if (contato == null) return;
		if (getContatos() == null) setContatos(new ArrayList<Contato>());
		getContatos().add(contato);
		contato.setClienteFornecedor(this);
	}

	public void removeContato(final Contato contato) {
		// Removes by Contato.equals and needs the list to exist; this method does not reset the
		// removed contact's owner reference.
		getContatos().remove(contato);
	}
	
	public boolean hasContatos() {
		// True only for a non-null list with at least one element.
		return CollectionUtils.isNotEmpty(getContatos());
	}
	
	public List<Usuario> getResponsaveis() {
		return responsaveis;
	}

	public void setResponsaveis(List<Usuario> responsaveis) {
		final Object oldValue = this.responsaveis;
		this.responsaveis = responsaveis;
		this.changeSupport.firePropertyChange("responsaveis", oldValue, responsaveis);
	}

	public void clearResponsaveis() {
		// Empties the existing list in place. Since the reference does not change, no responsaveis
		// event is fired, and a null list stays null.
		if (getResponsaveis() != null) getResponsaveis().clear();
	}
	
	public void addAllResponsaveis(final List<Usuario> usuarios) {
		// Hands each element to addResponsavel, so the argument must be non-null, and duplicates
		// or null users are appended as given.
		for (Usuario usuario : usuarios) addResponsavel(usuario);
	}
	
	public void addResponsavel(final Usuario usuario) {
		// Creates the list lazily, firing one responsaveis event at creation; later additions
		// change it without events.
		if (getResponsaveis() == null) setResponsaveis(new ArrayList<Usuario>());
		getResponsaveis().add(usuario);
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(final String prefixo) {
		final Object oldValue = this.prefixo;
		this.prefixo = prefixo;
		this.changeSupport.firePropertyChange("prefixo", oldValue, prefixo);
	}

	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(final AtivoInativo dmSituacao) {
		final Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		this.changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}
	
	public SimNao getDmRecebeFotoCarga() {
		return dmRecebeFotoCarga;
	}

	public void setDmRecebeFotoCarga(final SimNao dmRecebeFotoCarga) {
		final Object oldValue = this.dmRecebeFotoCarga;
		this.dmRecebeFotoCarga = dmRecebeFotoCarga;
		this.changeSupport.firePropertyChange("dmRecebeFotoCarga", oldValue, dmRecebeFotoCarga);
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		final Object oldValue = this.telefone;
		this.telefone = telefone;
		this.changeSupport.firePropertyChange("telefone", oldValue, telefone);
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(final String endereco) {
		final Object oldValue = this.endereco;
		this.endereco = endereco;
		this.changeSupport.firePropertyChange("endereco", oldValue, endereco);
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(final String bairro) {
		final Object oldValue = this.bairro;
		this.bairro = bairro;
		this.changeSupport.firePropertyChange("bairro", oldValue, bairro);
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		final Object oldValue = this.cidade;
		this.cidade = cidade;
		this.changeSupport.firePropertyChange("cidade", oldValue, cidade);
	}

	public String getUnidadeFederativa() {
		return unidadeFederativa;
	}

	public void setUnidadeFederativa(String unidadeFederativa) {
		final Object oldValue = this.unidadeFederativa;
		this.unidadeFederativa = unidadeFederativa;
		this.changeSupport.firePropertyChange("unidadeFederativa", oldValue, unidadeFederativa);
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		final Object oldValue = this.pais;
		this.pais = pais;
		this.changeSupport.firePropertyChange("pais", oldValue, pais);
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		final Object oldValue = this.cep;
		this.cep = cep;
		this.changeSupport.firePropertyChange("cep", oldValue, cep);
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		final Object oldValue = this.observacoes;
		this.observacoes = observacoes;
		this.changeSupport.firePropertyChange("observacoes", oldValue, observacoes);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(final String nmUsuarioAlteracao) {
		// Assigned silently, like dtAlteracao, so listeners are not told of audit updates.
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(final Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public String getIdsResponsaveis() {
		return idsResponsaveis;
	}

	public void setIdsResponsaveis(final String idsResponsaveis) {
		final Object oldValue = this.idsResponsaveis;
		this.idsResponsaveis = idsResponsaveis;
		this.changeSupport.firePropertyChange("idsResponsaveis", oldValue, idsResponsaveis);
	}
	
	public Integer getNextSeqContato() {
		// Returns 1 for a null or empty list; otherwise returns the last contact's seqContato plus
		// one, e.g. contacts numbered 1, 2, 5 in list order give 6. Only the last element is read,
		// so the list must stay in ascending sequence order for numbers not to repeat. That
		// element must also hold a non-null seqContato.
		if (CollectionUtils.isEmpty(getContatos())) {
			return 1;
		} else {
			return getContatos().get(getContatos().size() - 1).getSeqContato().intValue() + 1;
		}
	}

	public boolean isPrefixoAlteravel() {
		return this.prefixoAlteravel;
	}

	public void setPrefixoAlteravel(final boolean prefixoAlteravel) {
		// Boxes both primitives so PropertyChangeSupport can compare them; nothing is sent when
		// old and new are equal, e.g. setting true over true.
		final Object oldValue = this.prefixoAlteravel;
		this.prefixoAlteravel = prefixoAlteravel;
		this.changeSupport.firePropertyChange("prefixoAlteravel", oldValue, Boolean.valueOf(prefixoAlteravel));
	}
	
	public Set<String> getEmails() {
		// The contatos list must be non-null here. A HashSet drops an address shared by several
		// contacts, and iteration then follows hash order, not contact order.
		final Set<String> result = new HashSet<String>();
		for (final Contato contato : getContatos()) if (contato.hasEmail()) result.add(contato.getEmail());
		return result;
	}
	
	public String getEmailsAsString() {
		final StringBuilder result = new StringBuilder();
		for (final String email : getEmails()) {
			// A separator goes before every address except the first, e.g. two addresses give "a;
			// b" and none gives an empty string.
			if (result.length() > 0) result.append("; ");
			result.append(email);
		}
		return result.toString();
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		// Hashes only the id so it agrees with equals; e.g. id 12 gives 31 + 12 = 43, and a null
		// id gives 31.
		int result = 1;
		result = prime * result + ((getIdClienteFornecedor() == null) ? 0 : getIdClienteFornecedor().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (!(o instanceof ClienteFornecedor)) return false;
		final ClienteFornecedor castedObj = (ClienteFornecedor) o;
		// A record without an id is unequal to every other instance, so two unsaved objects stay
		// distinct even with identical data.
		if ((getIdClienteFornecedor() == null) || (castedObj.getIdClienteFornecedor() == null)) return false;
		return getIdClienteFornecedor().equals(castedObj.getIdClienteFornecedor());
	}

	@Override
	public String toString() {
		final StringBuilder result = new StringBuilder();
		// The code prefix is added only when present, e.g. "15 - Name", versus just the razao
		// social when the code is null.
		if (getCdClienteFornecedor() != null) result.append(getCdClienteFornecedor()).append(" - ");
		result.append(getNmRazaoSocial());
		return result.toString();
	}

	@Override
	public int compareTo(final ClienteFornecedor other) {
		// A null argument returns -1, placing this object before null. Otherwise ordering follows
		// the toString text, so codes compare as characters: "10 - B" sorts before "9 - A". This
		// ordering does not match equals, which uses the id.
		if (other == null) return -1;
		return toString().compareTo(other.toString());
	}
	
}
