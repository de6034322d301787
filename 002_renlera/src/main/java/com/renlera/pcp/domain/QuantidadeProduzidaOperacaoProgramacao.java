/*
 * Records a quantity produced in one operation of a programação, with an optional employee, a
 * timestamp, two quantities and audit fields. A second group of fields carries search criteria and
 * display names for listings. Every setter fires a PropertyChangeEvent named after its field
 * through one shared PropertyChangeSupport. Equality and hashing rest on the id field alone, so a
 * record with no id never equals another instance.
 */
package com.renlera.pcp.domain;

import com.renlera.rh.domain.Funcionario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Quantidade produzida em uma operação da programação, opcionalmente por funcionário.
 */
public class QuantidadeProduzidaOperacaoProgramacao implements Serializable {

	/**
	 * This is the only input to equals and hashCode; while it is null, an instance equals only
	 * itself.
	 */
	private Integer idQuantidadeProduzidaOperacaoProgramacao;
	/**
	 * The operation this quantity belongs to; the programacao and operacao fields below are
	 * separate, and no setter keeps them in step with this one.
	 */
	private OperacaoProgramacao operacaoProgramacao;
	/**
	 * May stay null, since nothing in this class requires an employee.
	 */
	private Funcionario funcionario;
	private LocalDateTime dtHrProducao;
	/**
	 * The two quantities pair with nmUnidadeTrabalhoOperacaoPrincipal and
	 * nmUnidadeTrabalhoOperacaoSecundaria by name only; the class neither converts between them
	 * nor checks their range or sign.
	 */
	private Double quantidadePrincipal;
	private Double quantidadeSecundaria;
	private String observacoes;
	/**
	 * Audit fields are only stored; no setter stamps them when another field changes.
	 */
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	// Programação e operação informadas na tela, período da pesquisa e descrições da listagem
	private Programacao programacao;
	private OperacaoProducao operacao;
	/**
	 * The two dates are not compared with each other, so a final date before the initial one is
	 * accepted as given.
	 */
	private LocalDate dtInicial;
	private LocalDate dtFinal;
	/**
	 * Display strings are independent of the objects above: setting programacao leaves
	 * cdProgramacao unchanged, and setting funcionario leaves nmFuncionario unchanged.
	 */
	private String cdProgramacao;
	private String nmOperacao;
	private String nmFuncionario;
	private String nmUnidadeTrabalhoOperacaoPrincipal;
	private String nmUnidadeTrabalhoOperacaoSecundaria;

	/**
	 * Shared by all setters, with this record as the event source.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdQuantidadeProduzidaOperacaoProgramacao() {
		return idQuantidadeProduzidaOperacaoProgramacao;
	}

	/**
	 * Because hashCode depends on the id, setting it after the record is in a HashSet or used as a
	 * HashMap key leaves the record in the wrong bucket, where lookups miss it.
	 */
	public void setIdQuantidadeProduzidaOperacaoProgramacao(Integer idQuantidadeProduzidaOperacaoProgramacao) {
		Object oldValue = this.idQuantidadeProduzidaOperacaoProgramacao;
		this.idQuantidadeProduzidaOperacaoProgramacao = idQuantidadeProduzidaOperacaoProgramacao;
		changeSupport.firePropertyChange("idQuantidadeProduzidaOperacaoProgramacao", oldValue, idQuantidadeProduzidaOperacaoProgramacao);
	}

	public OperacaoProgramacao getOperacaoProgramacao() {
		return operacaoProgramacao;
	}

	public void setOperacaoProgramacao(OperacaoProgramacao operacaoProgramacao) {
		Object oldValue = this.operacaoProgramacao;
		this.operacaoProgramacao = operacaoProgramacao;
		changeSupport.firePropertyChange("operacaoProgramacao", oldValue, operacaoProgramacao);
	}

	public Funcionario getFuncionario() {
		return funcionario;
	}

	public void setFuncionario(Funcionario funcionario) {
		Object oldValue = this.funcionario;
		this.funcionario = funcionario;
		changeSupport.firePropertyChange("funcionario", oldValue, funcionario);
	}

	public LocalDateTime getDtHrProducao() {
		return dtHrProducao;
	}

	public void setDtHrProducao(LocalDateTime dtHrProducao) {
		Object oldValue = this.dtHrProducao;
		this.dtHrProducao = dtHrProducao;
		changeSupport.firePropertyChange("dtHrProducao", oldValue, dtHrProducao);
	}

	public Double getQuantidadePrincipal() {
		return quantidadePrincipal;
	}

	public void setQuantidadePrincipal(Double quantidadePrincipal) {
		Object oldValue = this.quantidadePrincipal;
		this.quantidadePrincipal = quantidadePrincipal;
		changeSupport.firePropertyChange("quantidadePrincipal", oldValue, quantidadePrincipal);
	}

	public Double getQuantidadeSecundaria() {
		return quantidadeSecundaria;
	}

	public void setQuantidadeSecundaria(Double quantidadeSecundaria) {
		Object oldValue = this.quantidadeSecundaria;
		this.quantidadeSecundaria = quantidadeSecundaria;
		changeSupport.firePropertyChange("quantidadeSecundaria", oldValue, quantidadeSecundaria);
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		Object oldValue = this.observacoes;
		this.observacoes = observacoes;
		changeSupport.firePropertyChange("observacoes", oldValue, observacoes);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		Object oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		Object oldValue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
		changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
	}

	public Programacao getProgramacao() {
		return programacao;
	}

	public void setProgramacao(Programacao programacao) {
		Object oldValue = this.programacao;
		this.programacao = programacao;
		changeSupport.firePropertyChange("programacao", oldValue, programacao);
	}

	public OperacaoProducao getOperacao() {
		return operacao;
	}

	public void setOperacao(OperacaoProducao operacao) {
		Object oldValue = this.operacao;
		this.operacao = operacao;
		changeSupport.firePropertyChange("operacao", oldValue, operacao);
	}

	public LocalDate getDtInicial() {
		return dtInicial;
	}

	public void setDtInicial(LocalDate dtInicial) {
		Object oldValue = this.dtInicial;
		this.dtInicial = dtInicial;
		changeSupport.firePropertyChange("dtInicial", oldValue, dtInicial);
	}

	public LocalDate getDtFinal() {
		return dtFinal;
	}

	public void setDtFinal(LocalDate dtFinal) {
		Object oldValue = this.dtFinal;
		this.dtFinal = dtFinal;
		changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
	}

	public String getCdProgramacao() {
		return cdProgramacao;
	}

	public void setCdProgramacao(String cdProgramacao) {
		Object oldValue = this.cdProgramacao;
		this.cdProgramacao = cdProgramacao;
		changeSupport.firePropertyChange("cdProgramacao", oldValue, cdProgramacao);
	}

	public String getNmOperacao() {
		return nmOperacao;
	}

	public void setNmOperacao(String nmOperacao) {
		Object oldValue = this.nmOperacao;
		this.nmOperacao = nmOperacao;
		changeSupport.firePropertyChange("nmOperacao", oldValue, nmOperacao);
	}

	public String getNmFuncionario() {
		return nmFuncionario;
	}

	public void setNmFuncionario(String nmFuncionario) {
		Object oldValue = this.nmFuncionario;
		this.nmFuncionario = nmFuncionario;
		changeSupport.firePropertyChange("nmFuncionario", oldValue, nmFuncionario);
	}

	public String getNmUnidadeTrabalhoOperacaoPrincipal() {
		return nmUnidadeTrabalhoOperacaoPrincipal;
	}

	public void setNmUnidadeTrabalhoOperacaoPrincipal(String nmUnidadeTrabalhoOperacaoPrincipal) {
		Object oldValue = this.nmUnidadeTrabalhoOperacaoPrincipal;
		this.nmUnidadeTrabalhoOperacaoPrincipal = nmUnidadeTrabalhoOperacaoPrincipal;
		changeSupport.firePropertyChange("nmUnidadeTrabalhoOperacaoPrincipal", oldValue, nmUnidadeTrabalhoOperacaoPrincipal);
	}

	public String getNmUnidadeTrabalhoOperacaoSecundaria() {
		return nmUnidadeTrabalhoOperacaoSecundaria;
	}

	public void setNmUnidadeTrabalhoOperacaoSecundaria(String nmUnidadeTrabalhoOperacaoSecundaria) {
		Object oldValue = this.nmUnidadeTrabalhoOperacaoSecundaria;
		this.nmUnidadeTrabalhoOperacaoSecundaria = nmUnidadeTrabalhoOperacaoSecundaria;
		changeSupport.firePropertyChange("nmUnidadeTrabalhoOperacaoSecundaria", oldValue, nmUnidadeTrabalhoOperacaoSecundaria);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null id gives 31 * 1 + 0 = 31 for every record without an id; id 7 gives 31 + 7 = 38.
		result = prime * result + ((getIdQuantidadeProduzidaOperacaoProgramacao() == null) ? 0 : getIdQuantidadeProduzidaOperacaoProgramacao().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		// The same reference is equal even when its id is null, which keeps equals reflexive.
		if (this == o)
			return true;
		if (o == null)
			return false;
		// instanceof admits subclasses, so a subclass instance with the same id compares equal.
		if (!(o instanceof QuantidadeProduzidaOperacaoProgramacao))
			return false;

		QuantidadeProduzidaOperacaoProgramacao castedObj = (QuantidadeProduzidaOperacaoProgramacao) o;
		// Both ids must be present; ids 5 and 5 give true, and 5 and 6 give false.
		if (getIdQuantidadeProduzidaOperacaoProgramacao() != null && castedObj.getIdQuantidadeProduzidaOperacaoProgramacao() != null) {
			return getIdQuantidadeProduzidaOperacaoProgramacao().equals(castedObj.getIdQuantidadeProduzidaOperacaoProgramacao());
		}

		// Reached when either id is null, so distinct records without an id are never equal, even
		// when every other field matches.
		return false;
	}

}
