/*
 * Records the closing of one operation of a maintenance order: its date and time, a
 * NormalCancelado situation, the responsible employee and audit fields, plus the order number and
 * operation name as plain strings. Setters for the linked objects, dates, situation and employee
 * fire property changes, while the id, the audit fields and the two strings are set silently.
 * equals and hashCode depend only on the id. toEventoHistorico turns a closing into a history
 * event that can later be resolved back to an id-only instance of this class.
 */
package com.renlera.manutencao.domain;

import com.renlera.enums.NormalCancelado;
import com.renlera.geral.domain.EventoHistorico;
import com.renlera.i18n.DefaultMessages;
import com.renlera.rh.domain.Funcionario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class EncerramentoOperacaoOrdemManutencao implements Serializable {

	private Integer idEncerramentoOperacaoOrdemManutencao;
	private OperacaoOrdemManutencao operacaoOrdemManutencao;
	private LocalDate dtEncerramento;
	private LocalTime hrEncerramento;
	private NormalCancelado dmSituacao;
	private Funcionario responsavel;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	/**
	 * ordemManutencao and operacaoManutencao are held as references separate from
	 * operacaoOrdemManutencao, and nothing here keeps them consistent. toEventoHistorico reads the
	 * operation only through operacaoOrdemManutencao.
	 */
	private OrdemManutencao ordemManutencao;

	private OperacaoManutencao operacaoManutencao;

	private String nrOrdemManutencao;

	private String nmOperacao;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

		public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdEncerramentoOperacaoOrdemManutencao() {
		return idEncerramentoOperacaoOrdemManutencao;
	}

	public void setIdEncerramentoOperacaoOrdemManutencao(Integer idEncerramentoOperacaoOrdemManutencao) {
		this.idEncerramentoOperacaoOrdemManutencao = idEncerramentoOperacaoOrdemManutencao;
	}

	public OperacaoOrdemManutencao getOperacaoOrdemManutencao() {
		return operacaoOrdemManutencao;
	}

	public void setOperacaoOrdemManutencao(OperacaoOrdemManutencao operacaoOrdemManutencao) {
		Object oldValue = this.operacaoOrdemManutencao;
		this.operacaoOrdemManutencao = operacaoOrdemManutencao;
		changeSupport.firePropertyChange("operacaoOrdemManutencao", oldValue, operacaoOrdemManutencao);
	}

	public LocalDate getDtEncerramento() {
		return dtEncerramento;
	}

	public void setDtEncerramento(LocalDate dtEncerramento) {
		Object oldValue = this.dtEncerramento;
		this.dtEncerramento = dtEncerramento;
		changeSupport.firePropertyChange("dtEncerramento", oldValue, dtEncerramento);
	}

	public LocalTime getHrEncerramento() {
		return hrEncerramento;
	}

	public void setHrEncerramento(LocalTime hrEncerramento) {
		Object oldValue = this.hrEncerramento;
		this.hrEncerramento = hrEncerramento;
		changeSupport.firePropertyChange("hrEncerramento", oldValue, hrEncerramento);
	}

	public NormalCancelado getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(NormalCancelado dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	public Funcionario getResponsavel() {
		return responsavel;
	}

	public void setResponsavel(Funcionario responsavel) {
		Object oldValue = this.responsavel;
		this.responsavel = responsavel;
		changeSupport.firePropertyChange("responsavel", oldValue, responsavel);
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

	public OrdemManutencao getOrdemManutencao() {
		return ordemManutencao;
	}

	public void setOrdemManutencao(OrdemManutencao ordemManutencao) {
		Object oldValue = this.ordemManutencao;
		this.ordemManutencao = ordemManutencao;
		changeSupport.firePropertyChange("ordemManutencao", oldValue, ordemManutencao);
	}

	public OperacaoManutencao getOperacaoManutencao() {
		return operacaoManutencao;
	}

	public void setOperacaoManutencao(OperacaoManutencao operacaoManutencao) {
		Object oldValue = this.operacaoManutencao;
		this.operacaoManutencao = operacaoManutencao;
		changeSupport.firePropertyChange("operacaoManutencao", oldValue, operacaoManutencao);
	}

	public String getNrOrdemManutencao() {
		return nrOrdemManutencao;
	}

	public void setNrOrdemManutencao(String nrOrdemManutencao) {
		this.nrOrdemManutencao = nrOrdemManutencao;
	}

	public String getNmOperacao() {
		return nmOperacao;
	}

	public void setNmOperacao(String nmOperacao) {
		this.nmOperacao = nmOperacao;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id contributes, matching equals. A null id contributes 0, so every unsaved
		// closing hashes to 31.
		result = prime * result
				+ ((getIdEncerramentoOperacaoOrdemManutencao() == null) ? 0 : getIdEncerramentoOperacaoOrdemManutencao().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof EncerramentoOperacaoOrdemManutencao))
			return false;
		EncerramentoOperacaoOrdemManutencao castedObj = (EncerramentoOperacaoOrdemManutencao) obj;
		// A missing id on either side makes the objects unequal unless they are the same
		// reference, so unsaved closings are never merged.
		if (getIdEncerramentoOperacaoOrdemManutencao() == null || castedObj.getIdEncerramentoOperacaoOrdemManutencao() == null) {
			return false;
		} else {
			return getIdEncerramentoOperacaoOrdemManutencao().equals(castedObj.getIdEncerramentoOperacaoOrdemManutencao());
		}
	}

	/**
	 * Any situation other than NORMAL, including null, returns false.
	 */
	public boolean isNormal() {
		return NormalCancelado.NORMAL == getDmSituacao();
	}

	/**
	 * Joins the stored date and time with Joda's LocalDate.toLocalDateTime; for example, a date
	 * with time 14:30 gives that date at 14:30. The date must be set, since it is dereferenced
	 * without a check.
	 */
	public LocalDateTime getDtHrEncerramento() {
		return this.getDtEncerramento().toLocalDateTime(this.getHrEncerramento());
	}

	public EventoHistorico toEventoHistorico() {
		// The anonymous subclass supplies toOrigem, which rebuilds a bare closing carrying only
		// the id stored on the event. That id is set below from this closing's Integer id, so the
		// cast holds for events made here.
		EventoHistorico evento = new EventoHistorico() {

			@Override
			public Object toOrigem() {
				EncerramentoOperacaoOrdemManutencao origem = new EncerramentoOperacaoOrdemManutencao();
				origem.setIdEncerramentoOperacaoOrdemManutencao((Integer) this.getId());
				return origem;
			}
		};

		evento.setDt(getDtEncerramento());
		evento.setHr(getHrEncerramento());
		// The description joins a fixed prefix, the localised message, the operation's toString
		// and the situation in parentheses. Both getOperacaoOrdemManutencao() and its
		// operacaoManutencao must be non-null, or this line throws.
		evento.setDescricao("3." + DefaultMessages.get("ENCERRAMENTO_OPERACAO_ORDEM_MANUTENCAO") + " "
				+ getOperacaoOrdemManutencao().getOperacaoManutencao().toString() + " (" + getDmSituacao() + ")");
		// The event carries a fixed program code and the closing's id, which toOrigem later reads
		// back.
		evento.setCdPrograma("F12");
		evento.setId(getIdEncerramentoOperacaoOrdemManutencao());

		return evento;
	}

}
