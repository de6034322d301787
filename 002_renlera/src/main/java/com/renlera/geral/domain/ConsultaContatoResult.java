/*
 * Flattens one row of a contact query into a display record for a company. initialize derives a
 * company label, a multi-line address and the first contact line from the raw fields. append then
 * folds further rows into the sorted, duplicate-free contatos list. initialize must run before
 * append, because it creates the list that addContato writes to. Records sort by company name.
 */
package com.renlera.geral.domain;

import com.renlera.enums.TipoClienteFornecedor;
import com.renlera.i18n.DefaultMessages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ConsultaContatoResult implements Serializable, Comparable<ConsultaContatoResult> {

    private Integer idClienteFornecedor;

    private Integer cdClienteFornecedor;

    private TipoClienteFornecedor dmTipoClienteFornecedor;

    private String nmRazaoSocial;

    private String nmFantasia;

    /**
     * Company phone; append compares each contact's phone against it so the main number is not
     * repeated on contact lines.
     */
    private String telefoneClienteFornecedor;

    private String endereco;

    private String bairro;

    private String cidade;

    private String unidadeFederativa;

    private String cep;

    private String pais;

    private Integer seqContato;

    private String nmContato;

    private String txCargo;

    private String email;

    private String telefoneContato;

    private String ramal;

    private String fax;

    private String celular;
    
    /**
     * clienteFornecedor, enderecoCompleto and contatos are derived by initialize and append, not
     * read from the query row.
     */
    private String clienteFornecedor;
    
    private String enderecoCompleto;
    
    private List<String> contatos;
    
    private String observacoes;
    
    public Integer getIdClienteFornecedor() {
        return idClienteFornecedor;
    }

    public void setIdClienteFornecedor(Integer idClienteFornecedor) {
        this.idClienteFornecedor = idClienteFornecedor;
    }

    public Integer getCdClienteFornecedor() {
        return cdClienteFornecedor;
    }

    public void setCdClienteFornecedor(Integer cdClienteFornecedor) {
        this.cdClienteFornecedor = cdClienteFornecedor;
    }

    public TipoClienteFornecedor getDmTipoClienteFornecedor() {
        return dmTipoClienteFornecedor;
    }

    public void setDmTipoClienteFornecedor(TipoClienteFornecedor dmTipoClienteFornecedor) {
        this.dmTipoClienteFornecedor = dmTipoClienteFornecedor;
    }

    public String getNmRazaoSocial() {
        return nmRazaoSocial;
    }

    public void setNmRazaoSocial(String nmRazaoSocial) {
        this.nmRazaoSocial = nmRazaoSocial;
    }

    public String getNmFantasia() {
        return nmFantasia;
    }

    public void setNmFantasia(String nmFantasia) {
        this.nmFantasia = nmFantasia;
    }

    public String getTelefoneClienteFornecedor() {
        return telefoneClienteFornecedor;
    }

    public void setTelefoneClienteFornecedor(String telefoneClienteFornecedor) {
        this.telefoneClienteFornecedor = telefoneClienteFornecedor;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(String unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public Integer getSeqContato() {
        return seqContato;
    }

    public void setSeqContato(Integer seqContato) {
        this.seqContato = seqContato;
    }

    public String getNmContato() {
        return nmContato;
    }

    public void setNmContato(String nmContato) {
        this.nmContato = nmContato;
    }

    public String getTxCargo() {
        return txCargo;
    }

    public void setTxCargo(String txCargo) {
        this.txCargo = txCargo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelefoneContato() {
        return telefoneContato;
    }

    public void setTelefoneContato(String telefoneContato) {
        this.telefoneContato = telefoneContato;
    }

    public String getRamal() {
        return ramal;
    }

    public void setRamal(String ramal) {
        this.ramal = ramal;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }
    
    public String getClienteFornecedor() {
		return clienteFornecedor;
	}
    
    public void setClienteFornecedor(String clienteFornecedor) {
		this.clienteFornecedor = clienteFornecedor;
	}
    
    public String getEnderecoCompleto() {
		return enderecoCompleto;
	}

	public void setEnderecoCompleto(String enderecoCompleto) {
		this.enderecoCompleto = enderecoCompleto;
	}

	public List<String> getContatos() {
    	return contatos;
    }

	public void setContatos(List<String> contatos) {
    	this.contatos = contatos;
    }

	/**
	 * Ignores null lines, lines of one character or fewer, and lines already present. It then
	 * re-sorts the whole list, so the list stays in natural string order with no repeats. The list
	 * must already exist.
	 */
	public void addContato(String contato) {
    	if (contato == null || contato.length() < 2 || getContatos().contains(contato)) return;    		
    	
    	getContatos().add(contato);
    	Collections.sort(getContatos());
	}
	
	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}

	/**
	 * Order matters: the list is replaced with a fresh empty one before the record appends its own
	 * contact, so calling initialize again drops contacts appended earlier.
	 */
	public void initialize() {
		initializeClienteFornecedor();
		initializeEnderecoCompleto();
		setContatos(new ArrayList<String>());
	    append(this);
	}

	/**
	 * For razão social "Alfa Ltda" and fantasia "Alfa" the label is "Alfa Ltda (Alfa)"; when both
	 * are equal only the razão social is kept. nmRazaoSocial must be non-null for the equals call.
	 */
	private void initializeClienteFornecedor() {
		StringBuilder clienteFornecedor = new StringBuilder();
	    clienteFornecedor.append(getNmRazaoSocial());
	    if (!getNmRazaoSocial().equals(getNmFantasia())) {
	    	clienteFornecedor.append(" (").append(getNmFantasia()).append(")");
	    }
	    setClienteFornecedor(clienteFornecedor.toString());
	}

	/**
	 * Blank parts are skipped, but each part carries its own leading separator. With endereco "Rua
	 * A, 10", bairro "Centro", cidade "X", UF "SP" and CEP "13000-000" the text is "Rua A, 10
	 * Centro\nX - SP CEP: 13000-000". A blank endereco makes the text start with a space.
	 */
	private void initializeEnderecoCompleto() {
		StringBuilder enderecoCompleto = new StringBuilder();
	    if (StringUtils.isNotBlank(getEndereco())) {
	    	enderecoCompleto.append(getEndereco());
	    }
	    if (StringUtils.isNotBlank(getBairro())) {
	    	enderecoCompleto.append(" ").append(getBairro());
	    }
	    if (StringUtils.isNotBlank(getCidade())) {
	    	enderecoCompleto.append("\n").append(getCidade());
	    }
	    if (StringUtils.isNotBlank(getUnidadeFederativa())) {
	    	enderecoCompleto.append(" - ").append(getUnidadeFederativa());
	    }
	    if (StringUtils.isNotBlank(getCep())) {
	    	enderecoCompleto.append(" ").append("CEP").append(": ").append(getCep());
	    }
	    if (StringUtils.isNotBlank(getPais())) {
	    	enderecoCompleto.append(" - ").append(getPais());
	    }
	    setEnderecoCompleto(enderecoCompleto.toString());
	}

	/**
	 * Builds one contact line from another row's contact fields and adds it through addContato.
	 * Rows with a blank contact name add nothing.
	 */
	public void append(ConsultaContatoResult novaConsulta) {
		StringBuilder contatos = new StringBuilder(); 
		if (StringUtils.isBlank(novaConsulta.getNmContato())) return;
		// A one-character name is left out of the line, which then starts with the phone or other
		// parts. For example, name "Ana", phone "555" and ramal "12" give " - Ana", then the phone
		// label and ": 555", then the ramal label and ": 12".
		if (novaConsulta.getNmContato().length() > 1) contatos.append(" - ").append(novaConsulta.getNmContato());
    	// The contact phone is skipped when it equals the company phone, so a contact reachable
    	// only at the main number shows no phone.
    	if (!StringUtils.equals(getTelefoneClienteFornecedor(), novaConsulta.getTelefoneContato()) && StringUtils.isNotBlank(novaConsulta.getTelefoneContato()))
    		contatos.append(" ").append(DefaultMessages.get("TELEFONE_ABREVIACAO")).append(": ").append(novaConsulta.getTelefoneContato());
    	if (StringUtils.isNotBlank(novaConsulta.getRamal()))
    		contatos.append(" ").append(DefaultMessages.get("RAMAL")).append(": ").append(novaConsulta.getRamal());
    	if (StringUtils.isNotBlank(novaConsulta.getCelular()))
    		contatos.append(" ").append(DefaultMessages.get("CELULAR_ABREVIACAO")).append(": ").append(novaConsulta.getCelular());
    	// If only a one-character name was given, the line is empty and addContato drops it.
    	addContato(contatos.toString());
	}
	
	/**
	 * Orders by nmRazaoSocial in String natural order, which is case-sensitive. A null name on
	 * either side throws NullPointerException.
	 */
	@Override
	public int compareTo(ConsultaContatoResult o) {
		return getNmRazaoSocial().compareTo(o.getNmRazaoSocial());
	}
}
