/*
 * Holds one scheduled training of an employee: the Treinamento, possibly an Operacao, whether it
 * is theoretical or practical, open or closed, and its dates, hours and evaluation data. Most
 * setters save the old value and fire a PropertyChangeEvent through changeSupport; dtAlteracao,
 * nmUsuarioAlteracao and nmOperacao are set without an event. Setting the treinamento also copies
 * its name into nmTreinamento, which fires a second event. equals and hashCode rest only on
 * idAgendamentoTreinamento, while compareTo orders by employee, then training, then operation.
 */
package com.renlera.rh.domain;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.apontamento.domain.Operacao;
import com.renlera.components.Selecionavel;
import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.SimNao;
import com.renlera.enums.TeoricoPratico;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;

public class AgendamentoTreinamento implements Serializable, Selecionavel, Comparable<AgendamentoTreinamento> {
	@LookupFilter(maxLenght = 10)
	private Integer idAgendamentoTreinamento;
	private TeoricoPratico dmTipoAgendamento;
	private Funcionario funcionario;
	private Treinamento treinamento;
	private Integer versao;
	private Operacao operacao;
	private AbertoEncerrado dmSituacao;
	private LocalDate dtInicial;
	private LocalDate dtFinal;
	private SimNao dmAvaliarTreinamento;
	private AvaliacaoTreinamento avaliacaoTreinamento;
	private List<Apontamento> apontamentos;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	/**
	 * tempoPrevisto is derived by refreshTempoPrevisto from the operation's practical training
	 * hours; tempoTotal is only set from outside.
	 */
	private Double tempoPrevisto;
	private Double tempoTotal;
	/**
	 * Not derived from funcionario; setFuncionario leaves it unchanged.
	 */
	private String nmFuncionario;
	private Integer ultimaVersao;
	private LocalDate ultimaDataTreinamento;
	/**
	 * selected backs the Selecionavel contract; avaliarTreinamentoSelected is a separate flag kept
	 * apart from dmAvaliarTreinamento.
	 */
	private boolean selected;
	private boolean avaliarTreinamentoSelected;
	@LookupProperty(maxLenght=100)
	private String nmTreinamento;
	private String nmOperacao;

    /**
     * Not part of equals or hashCode; listeners added here receive events named after the fields
     * from each firing setter.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener( PropertyChangeListener l ) {
		changeSupport.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener( PropertyChangeListener l ) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public Integer getIdAgendamentoTreinamento() {
		return idAgendamentoTreinamento;
	}

	public void setIdAgendamentoTreinamento(Integer idAgendamentoTreinamento) {
		Object oldValue = this.idAgendamentoTreinamento;
		this.idAgendamentoTreinamento = idAgendamentoTreinamento;
		// PropertyChangeSupport skips the event when old and new values are equal and non-null, so
		// setting the same id twice notifies only once.
		changeSupport.firePropertyChange("idAgendamentoTreinamento", oldValue, idAgendamentoTreinamento);
	}

	public TeoricoPratico getDmTipoAgendamento() {
		return dmTipoAgendamento;
	}

	public void setDmTipoAgendamento(TeoricoPratico dmTipoAgendamento) {
		Object oldValue = this.dmTipoAgendamento;
		this.dmTipoAgendamento = dmTipoAgendamento;
		changeSupport.firePropertyChange("dmTipoAgendamento", oldValue, dmTipoAgendamento);
	}
	
	public boolean isAgendamentoTeorico() {
		// A null type makes both isAgendamentoTeorico and isAgendamentoPratico false.
		return TeoricoPratico.TEORICO == getDmTipoAgendamento();
	}
	
	public boolean isAgendamentoPratico() {
		return TeoricoPratico.PRATICO == getDmTipoAgendamento();
	}
	
	public Funcionario getFuncionario() {
		return funcionario;
	}

	public void setFuncionario(Funcionario funcionario) {
		Object oldValue = this.funcionario;
		this.funcionario = funcionario;
		changeSupport.firePropertyChange("funcionario", oldValue, funcionario);
	}

	public Treinamento getTreinamento() {
		return treinamento;
	}

	public void setTreinamento(Treinamento treinamento) {
		Object oldValue = this.treinamento;
		this.treinamento = treinamento;
		changeSupport.firePropertyChange("treinamento", oldValue, treinamento);
		// Runs after the treinamento event, so listeners see the training change before the
		// derived name change.
		refreshNmTreinamento();
	}

	public Integer getVersao() {
		return versao;
	}

	public void setVersao(Integer versao) {
		Object oldValue = this.versao;
		this.versao = versao;
		changeSupport.firePropertyChange("versao", oldValue, versao);
	}

	public Operacao getOperacao() {
		return operacao;
	}

	public void setOperacao(Operacao operacao) {
		Object oldValue = this.operacao;
		this.operacao = operacao;
		changeSupport.firePropertyChange("operacao", oldValue, operacao);
	}

	public AbertoEncerrado getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(AbertoEncerrado dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	public boolean isAberto() {
		// While dmSituacao is null, neither isAberto nor isEncerrado is true.
		return AbertoEncerrado.ABERTO == getDmSituacao();
	}
	
	public boolean isEncerrado() {
		return AbertoEncerrado.ENCERRADO == getDmSituacao();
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

	public SimNao getDmAvaliarTreinamento() {
		return dmAvaliarTreinamento;
	}

	public void setDmAvaliarTreinamento(SimNao dmAvaliarTreinamento) {
		Object oldValue = this.dmAvaliarTreinamento;
		this.dmAvaliarTreinamento = dmAvaliarTreinamento;
		changeSupport.firePropertyChange("dmAvaliarTreinamento", oldValue, dmAvaliarTreinamento);
	}
	
	public boolean avaliarTreinamento() {
		// Any value other than SIM, including null, gives false.
		return SimNao.SIM == getDmAvaliarTreinamento();
	}

	public AvaliacaoTreinamento getAvaliacaoTreinamento() {
		return avaliacaoTreinamento;
	}

	public void setAvaliacaoTreinamento(AvaliacaoTreinamento avaliacaoTreinamento) {
		Object oldValue = this.avaliacaoTreinamento;
		this.avaliacaoTreinamento = avaliacaoTreinamento;
		changeSupport.firePropertyChange("avaliacaoTreinamento", oldValue, avaliacaoTreinamento);
	}

	public List<Apontamento> getApontamentos() {
		return apontamentos;
	}

	public void setApontamentos(List<Apontamento> apontamentos) {
		Object oldValue = this.apontamentos;
		this.apontamentos = apontamentos;
		changeSupport.firePropertyChange("apontamentos", oldValue, apontamentos);
	}
	
	public boolean hasApontamentos() {
		// CollectionUtils treats null and empty alike, so a null list gives false.
		return CollectionUtils.isNotEmpty(getApontamentos());
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		// Unlike most setters this fires no event; the same holds for setNmUsuarioAlteracao and
		// setNmOperacao.
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public String getNmFuncionario() {
		return nmFuncionario;
	}

	public void setNmFuncionario(String nmFuncionario) {
		Object oldValue = this.nmFuncionario;
		this.nmFuncionario = nmFuncionario;
		changeSupport.firePropertyChange("nmFuncionario", oldValue, nmFuncionario);
	}
	
	public Double getTempoPrevisto() {
		return tempoPrevisto;
	}

	public void setTempoPrevisto(Double tempoPrevisto) {
		Object oldValue = this.tempoPrevisto;
		this.tempoPrevisto = tempoPrevisto;
		changeSupport.firePropertyChange("tempoPrevisto", oldValue, tempoPrevisto);
	}
	
	public void refreshTempoPrevisto() {
		// Starts at zero, so a missing operation or any failure while reading its hours leaves
		// tempoPrevisto at 0.0 instead of the old value.
		Double tempoPrevisto = 0D;
		try {
			Operacao operacao = getOperacao();
			// Recomputes the operation's practical training hours before reading them; with no
			// operation this throws NullPointerException, which the catch swallows.
			operacao.refreshTempoTreinamentoPraticoHoras();
			// If the getter returns null, that null, not zero, is stored.
			tempoPrevisto = operacao.getTempoTreinamentoPraticoHoras();
		} catch (Exception e) {}//ignore
		setTempoPrevisto(tempoPrevisto);
	}

	public Double getTempoTotal() {
		return tempoTotal;
	}

	public void setTempoTotal(Double tempoTotal) {
		Object oldValue = this.tempoTotal;
		this.tempoTotal = tempoTotal;
		changeSupport.firePropertyChange("tempoTotal", oldValue, tempoTotal);
	}

	public String getNmTreinamento() {
		return nmTreinamento;
	}

	public void setNmTreinamento(String nmTreinamento) {
		Object oldValue = this.nmTreinamento;
		this.nmTreinamento = nmTreinamento;
		changeSupport.firePropertyChange("nmTreinamento", oldValue, nmTreinamento);
	}
	
	private void refreshNmTreinamento() {
		// Keeps nmTreinamento in step with treinamento; a null training clears the name.
		if(getTreinamento()==null) {
			setNmTreinamento(null);
		}else {
			setNmTreinamento(getTreinamento().getNmTreinamento());
		}
	}
	
	public String getNmOperacao() {
		return nmOperacao;
	}

	public void setNmOperacao(String nmOperacao) {
		this.nmOperacao = nmOperacao;
	}

	public Integer getUltimaVersao() {
		return ultimaVersao;
	}

	public void setUltimaVersao(Integer ultimaVersao) {
		Object oldValue = this.ultimaVersao;
		this.ultimaVersao = ultimaVersao;
		changeSupport.firePropertyChange("ultimaVersao", oldValue, ultimaVersao);
	}

	public LocalDate getUltimaDataTreinamento() {
		return ultimaDataTreinamento;
	}

	public void setUltimaDataTreinamento(LocalDate ultimaDataTreinamento) {
		Object oldValue = this.ultimaDataTreinamento;
		this.ultimaDataTreinamento = ultimaDataTreinamento;
		changeSupport.firePropertyChange("ultimaDataTreinamento", oldValue, ultimaDataTreinamento);
	}
	
	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		Object oldValue = this.selected;
		this.selected = selected;
		changeSupport.firePropertyChange("selected", oldValue, selected);
	}
	
	public boolean isAvaliarTreinamentoSelected() {
		return avaliarTreinamentoSelected;
	}

	public void setAvaliarTreinamentoSelected(boolean avaliarTreinamentoSelected) {
		Object oldValue = this.avaliarTreinamentoSelected;
		this.avaliarTreinamentoSelected = avaliarTreinamentoSelected;
		changeSupport.firePropertyChange("avaliarTreinamentoSelected", oldValue, avaliarTreinamentoSelected);
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id contributes: id 7 gives 31*1+7 = 38 and a null id gives 31, matching equals,
		// which also compares ids alone.
		result = prime
				* result
				+ ((getIdAgendamentoTreinamento() == null) ? 0 : getIdAgendamentoTreinamento()
						.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof AgendamentoTreinamento))
			return false;
		AgendamentoTreinamento castedObj = (AgendamentoTreinamento) o;
		// Two distinct instances are never equal while either id is null; only a reference
		// compared with itself is.
		if (getIdAgendamentoTreinamento() == null
				|| castedObj.getIdAgendamentoTreinamento() == null)
			return false;
		return getIdAgendamentoTreinamento().equals(castedObj.getIdAgendamentoTreinamento());
	}

	@Override
	public int compareTo(AgendamentoTreinamento o) {
		// getFuncionario() on this must be non-null, or this throws NullPointerException.
		int result = getFuncionario().compareTo(o.getFuncionario());
		if (result == 0) {
			// The training step is skipped when either side has no training, leaving result 0 so
			// the operation decides next.
			if(getTreinamento() != null && o.getTreinamento() != null) {
				result = getTreinamento().compareTo(o.getTreinamento());
			}
			// Operations are compared only if employee and training still tie and both operations
			// are present; otherwise the two compare as 0 even with different ids.
			if(result == 0 && getOperacao() != null && o.getOperacao() != null) {
				result = getOperacao().compareTo(o.getOperacao());
			}
		}
		return result;
	}
}
