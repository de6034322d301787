/*
 * Records the closing of a whole maintenance order together with optional feedback on it, each
 * with its own date, time and responsible user. Most setters fire property changes through a
 * per-instance PropertyChangeSupport, while the id, the audit fields, the order number and the
 * dtInicial/dtFinal pair are set silently. Identity rests on the id alone. toEventosHistoricos
 * turns the closing into one history event, plus a second one when the feedback is complete, and
 * getFeedbackToFormattedString renders the feedback as multi-line text.
 */
package com.renlera.manutencao.domain;

import com.renlera.enums.NormalCancelado;
import com.renlera.enums.SimNao;
import com.renlera.geral.domain.EventoHistorico;
import com.renlera.i18n.DefaultMessages;
import com.renlera.sistema.domain.Usuario;
import com.renlera.util.BCDateUtils;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class EncerramentoOrdemManutencao implements Serializable {

	private Integer idEncerramentoOrdemManutencao;
	private OrdemManutencao ordemManutencao;
	private LocalDate dtEncerramento;
	private LocalTime hrEncerramento;
	private NormalCancelado dmSituacao;
	private Usuario responsavel;
	private String descricao;
	private Usuario responsavelFeedback;
	private String feedback;
	private SimNao dmFeedbackPositivo;
	private LocalDate dtFeedback;
	private LocalTime hrFeedback;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	/**
	 * These three fields take no part in equals or the history events, and they fire no change
	 * events.
	 */
	private String nrOrdemManutencao;
	private LocalDate dtInicial;
	private LocalDate dtFinal;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

		public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdEncerramentoOrdemManutencao() {
		return idEncerramentoOrdemManutencao;
	}

	public void setIdEncerramentoOrdemManutencao(Integer idEncerramentoOrdemManutencao) {
		this.idEncerramentoOrdemManutencao = idEncerramentoOrdemManutencao;
	}

	public OrdemManutencao getOrdemManutencao() {
		return ordemManutencao;
	}

	public void setOrdemManutencao(OrdemManutencao ordemManutencao) {
		Object oldValue = this.ordemManutencao;
		this.ordemManutencao = ordemManutencao;
		changeSupport.firePropertyChange("ordemManutencao", oldValue, ordemManutencao);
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

	public Usuario getResponsavel() {
		return responsavel;
	}

	public void setResponsavel(Usuario responsavel) {
		Object oldValue = this.responsavel;
		this.responsavel = responsavel;
		changeSupport.firePropertyChange("responsavel", oldValue, responsavel);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		Object oldValue = this.descricao;
		this.descricao = descricao;
		changeSupport.firePropertyChange("descricao", oldValue, descricao);
	}

	public Usuario getResponsavelFeedback() {
		return responsavelFeedback;
	}

	public void setResponsavelFeedback(Usuario responsavelFeedback) {
		Object oldValue = this.responsavelFeedback;
		this.responsavelFeedback = responsavelFeedback;
		changeSupport.firePropertyChange("responsavelFeedback", oldValue, responsavelFeedback);
	}

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		Object oldValue = this.feedback;
		this.feedback = feedback;
		changeSupport.firePropertyChange("feedback", oldValue, feedback);
	}

	public SimNao getDmFeedbackPositivo() {
		return dmFeedbackPositivo;
	}

	public void setDmFeedbackPositivo(SimNao dmFeedbackPositivo) {
		Object oldValue = this.dmFeedbackPositivo;
		this.dmFeedbackPositivo = dmFeedbackPositivo;
		changeSupport.firePropertyChange("dmFeedbackPositivo", oldValue, dmFeedbackPositivo);
	}

	public LocalDate getDtFeedback() {
		return dtFeedback;
	}

	public void setDtFeedback(LocalDate dtFeedback) {
		Object oldValue = this.dtFeedback;
		this.dtFeedback = dtFeedback;
		changeSupport.firePropertyChange("dtFeedback", oldValue, dtFeedback);
	}

	public LocalTime getHrFeedback() {
		return hrFeedback;
	}

	public void setHrFeedback(LocalTime hrFeedback) {
		Object oldValue = this.hrFeedback;
		this.hrFeedback = hrFeedback;
		changeSupport.firePropertyChange("hrFeedback", oldValue, hrFeedback);
	}

	/**
	 * Returns null instead of throwing when the feedback date is missing, because the
	 * NullPointerException from dereferencing getDtFeedback() is caught. A date with time 09:15
	 * combines into that date at 09:15.
	 */
	public LocalDateTime getDtHrFeedback() {
		try {
			return getDtFeedback().toLocalDateTime(getHrFeedback());
		} catch (NullPointerException e) {
			return null;
		}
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

	public String getNrOrdemManutencao() {
		return nrOrdemManutencao;
	}

	public void setNrOrdemManutencao(String nrOrdemManutencao) {
		this.nrOrdemManutencao = nrOrdemManutencao;
	}

	public LocalDate getDtInicial() {
		return dtInicial;
	}

	public void setDtInicial(LocalDate dtInicial) {
		this.dtInicial = dtInicial;
	}

	public LocalDate getDtFinal() {
		return dtFinal;
	}

	public void setDtFinal(LocalDate dtFinal) {
		this.dtFinal = dtFinal;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on the id, consistent with equals. An id of 7 gives 31 + 7 = 38,
		// and all unsaved closings hash to 31.
		result = prime * result + ((getIdEncerramentoOrdemManutencao() == null) ? 0 : getIdEncerramentoOrdemManutencao().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof EncerramentoOrdemManutencao))
			return false;
		EncerramentoOrdemManutencao castedObj = (EncerramentoOrdemManutencao) obj;
		// Without an id on both sides, two distinct instances are unequal, so unsaved closings
		// never collapse into one in sets.
		if (getIdEncerramentoOrdemManutencao() == null || castedObj.getIdEncerramentoOrdemManutencao() == null) {
			return false;
		} else {
			return getIdEncerramentoOrdemManutencao().equals(castedObj.getIdEncerramentoOrdemManutencao());
		}
	}

	/**
	 * Only NORMAL returns true; null does not.
	 */
	public boolean isNormal() {
		return NormalCancelado.NORMAL == getDmSituacao();
	}

	public List<EventoHistorico> toEventosHistoricos() {
		// The closing event is always added first, so the list has one or two entries and is never
		// empty.
		List<EventoHistorico> result = new ArrayList<>();

		EventoHistorico eventoEncerramento = createEventoHistoricoEncerramento();
		result.add(eventoEncerramento);

		// All four feedback fields must be present. Partial feedback, such as a date without a
		// responsible user, produces no second event.
		if (getDtFeedback() != null && getHrFeedback() != null && getDmFeedbackPositivo() != null && getResponsavelFeedback() != null) {
			EventoHistorico eventoFeedback = createEventoHistoricoFeedback();
			result.add(eventoFeedback);
		}

		return result;
	}

	private EventoHistorico createEventoHistoricoEncerramento() {
		// toOrigem rebuilds an id-only closing from the event's id. setId below passes this
		// closing's Integer id, so the cast holds for events created here.
		EventoHistorico eventoEncerramento = new EventoHistorico() {
			@Override
			public Object toOrigem() {
				EncerramentoOrdemManutencao origem = new EncerramentoOrdemManutencao();
				origem.setIdEncerramentoOrdemManutencao((Integer) this.getId());
				return origem;
			}
		};
		eventoEncerramento.setDt(getDtEncerramento());
		eventoEncerramento.setHr(getHrEncerramento());
		// The event uses the closing's own date and time, and its observations carry the closing's
		// free-text descricao.
		eventoEncerramento.setDescricao("4. " + DefaultMessages.get("ENCERRAMENTO_ORDEM_MANUTENCAO"));
		eventoEncerramento.setCdPrograma("F11");
		eventoEncerramento.setId(getIdEncerramentoOrdemManutencao());
		eventoEncerramento.setObservacoes(getDescricao());
		return eventoEncerramento;
	}

	private EventoHistorico createEventoHistoricoFeedback() {
		// Starts from a fresh closing event so it inherits the same toOrigem and id, then
		// overwrites date, time, description and observations with the feedback's values. The
		// closing event built earlier is a separate object and stays unchanged.
		EventoHistorico eventoFeedback = createEventoHistoricoEncerramento();
		eventoFeedback.setDt(getDtFeedback());
		eventoFeedback.setHr(getHrFeedback());
		// SIM selects the positive message and any other value selects the negative one. Null
		// never reaches here, because toEventosHistoricos checks for it before calling.
		eventoFeedback.setDescricao("5. " + (SimNao.SIM == getDmFeedbackPositivo() ? DefaultMessages.get("FEEDBACK_POSITIVO") : DefaultMessages.get("FEEDBACK_NEGATIVO_DE_ORDEM_DE_MANUTENCAO")));
		// The program code and id are set again with the same values already copied from the
		// closing event.
		eventoFeedback.setCdPrograma("F11");
		eventoFeedback.setId(getIdEncerramentoOrdemManutencao());
		eventoFeedback.setObservacoes(getFeedback());
		return eventoFeedback;
	}

	/**
	 * Builds three or four lines: a heading, the feedback text, the responsible user's name and,
	 * when getDtHrFeedback is not null, the formatted date and time. responsavelFeedback must be
	 * set, since its name is read without a check. A null feedback text appears as the word null,
	 * because StringBuilder appends null that way.
	 */
	public String getFeedbackToFormattedString() {
		StringBuilder result = new StringBuilder();
		result.append(DefaultMessages.get("FEEDBACK_DO_ENCERRAMENTO")).append(":\n");
		result.append(getFeedback()).append("\n");
		result.append(DefaultMessages.get("RESPONSAVEL")).append(":").append(getResponsavelFeedback().getNmUsuario()).append("\n");
		LocalDateTime dtHrFeedback = getDtHrFeedback();
		if (dtHrFeedback != null) {
			result.append(BCDateUtils.printFormatted(dtHrFeedback));
		}

		return result.toString();
	}

}
