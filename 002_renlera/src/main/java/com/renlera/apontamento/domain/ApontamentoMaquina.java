/*
 * Groups the ApontamentoProducao records of the funcionarios working on one maquina, programacao
 * and operacao. It keeps the group's entrada, saida and desempenho derived from those records. add
 * and remove edit the list and then call updatePeriodo and updateDesempenho. These rewrite
 * dtHrEntrada, dtHrSaida and desempenho through their setters, so bound listeners see the
 * recomputed values. getColor and toRegistroAgenda turn the derived values into display data for
 * the agenda component. Identity comes from id alone.
 */
package com.renlera.apontamento.domain;

import com.renlera.common.DefaultColors;
import com.renlera.components.agenda.RegistroAgenda;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.pcp.domain.ApontamentoProducao;
import com.renlera.pcp.domain.Programacao;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Apontamento de máquina: consolida os apontamentos de produção dos funcionários
 * numa mesma máquina, programação e operação.
 */
public class ApontamentoMaquina implements Serializable {

	private Integer id;
	private Maquina maquina;
	private Programacao programacao;
	private Operacao operacao;
	private LocalDateTime dtHrEntrada;
	private LocalDateTime dtHrSaida;
	private Double desempenho;
	/**
	 * Starts null. add creates an ArrayList on first use, and the update methods and
	 * toRegistroAgenda iterate the list directly.
	 */
	private List<ApontamentoProducao> apontamentosFuncionarios;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	/*
	 * Campos transientes
	 */
	private String nmMaquina;
	/**
	 * cdProgramacao and nmOperacao, like nmMaquina, are display values whose setters fire no
	 * event. dtInicial and dtFinal below do fire one.
	 */
	private String cdProgramacao;
	private String nmOperacao;
	private LocalDate dtInicial;
	private LocalDate dtFinal;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		Object oldValue = this.id;
		this.id = id;
		changeSupport.firePropertyChange("id", oldValue, id);
	}

	public Maquina getMaquina() {
		return maquina;
	}

	public void setMaquina(Maquina maquina) {
		Object oldValue = this.maquina;
		this.maquina = maquina;
		changeSupport.firePropertyChange("maquina", oldValue, maquina);
	}

	public Programacao getProgramacao() {
		return programacao;
	}

	public void setProgramacao(Programacao programacao) {
		Object oldValue = this.programacao;
		this.programacao = programacao;
		changeSupport.firePropertyChange("programacao", oldValue, programacao);
	}

	public Operacao getOperacao() {
		return operacao;
	}

	public void setOperacao(Operacao operacao) {
		Object oldValue = this.operacao;
		this.operacao = operacao;
		changeSupport.firePropertyChange("operacao", oldValue, operacao);
	}

	public LocalDateTime getDtHrEntrada() {
		return dtHrEntrada;
	}

	public void setDtHrEntrada(LocalDateTime dtHrEntrada) {
		Object oldValue = this.dtHrEntrada;
		this.dtHrEntrada = dtHrEntrada;
		changeSupport.firePropertyChange("dtHrEntrada", oldValue, dtHrEntrada);
	}

	public LocalDateTime getDtHrSaida() {
		return dtHrSaida;
	}

	public void setDtHrSaida(LocalDateTime dtHrSaida) {
		Object oldValue = this.dtHrSaida;
		this.dtHrSaida = dtHrSaida;
		changeSupport.firePropertyChange("dtHrSaida", oldValue, dtHrSaida);
	}

	public Double getDesempenho() {
		return desempenho;
	}

	public void setDesempenho(Double desempenho) {
		Object oldValue = this.desempenho;
		this.desempenho = desempenho;
		changeSupport.firePropertyChange("desempenho", oldValue, desempenho);
	}

	public List<ApontamentoProducao> getApontamentosFuncionarios() {
		return apontamentosFuncionarios;
	}

	public void setApontamentosFuncionarios(List<ApontamentoProducao> apontamentosFuncionarios) {
		Object oldValue = this.apontamentosFuncionarios;
		this.apontamentosFuncionarios = apontamentosFuncionarios;
		changeSupport.firePropertyChange("apontamentosFuncionarios", oldValue, apontamentosFuncionarios);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmMaquina() {
		return nmMaquina;
	}

	public void setNmMaquina(String nmMaquina) {
		this.nmMaquina = nmMaquina;
	}

	public String getCdProgramacao() {
		return cdProgramacao;
	}

	public void setCdProgramacao(String cdProgramacao) {
		this.cdProgramacao = cdProgramacao;
	}

	public String getNmOperacao() {
		return nmOperacao;
	}

	public void setNmOperacao(String nmOperacao) {
		this.nmOperacao = nmOperacao;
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

	/**
	 * Vincula (ou substitui, se já vinculado) o apontamento do funcionário e recalcula o período e o desempenho.
	 */
	public void add(ApontamentoProducao apontamento) {
		// Creates the list lazily through the setter, so listeners get an event going from null to
		// the new list.
		if (getApontamentosFuncionarios() == null) {
			setApontamentosFuncionarios(new ArrayList<ApontamentoProducao>());
		}
		// List.remove drops an entry equal to the argument under ApontamentoProducao.equals.
		// Re-adding an entry that is already present replaces it rather than duplicating it, and
		// the replaced entry moves to the end of the list.
		getApontamentosFuncionarios().remove(apontamento);
		getApontamentosFuncionarios().add(apontamento);
		// Both recomputations scan the whole list after every change.
		updatePeriodo();
		updateDesempenho();
	}

	/**
	 * Desvincula o apontamento do funcionário e recalcula o período e o desempenho.
	 */
	public void remove(ApontamentoProducao apontamento) {
		// Assumes add has already created the list.
		getApontamentosFuncionarios().remove(apontamento);
		updatePeriodo();
		updateDesempenho();
	}

	/**
	 * Entrada = menor entrada dos apontamentos; saída = maior saída, ou nula se algum estiver aberto.
	 */
	private void updatePeriodo() {
		// Example: entries 08:00–10:00 and 07:30–open give entrada 07:30 and, since one is open,
		// saida null. Entries 08:00–10:00 and 09:00–12:00 give 08:00–12:00. An empty list sets
		// both to null.
		LocalDateTime entrada = null;
		LocalDateTime saida = null;
		boolean aberto = false;
		for (ApontamentoProducao apontamento : getApontamentosFuncionarios()) {
			if (entrada == null || apontamento.getDtHrEntrada().isBefore(entrada)) {
				entrada = apontamento.getDtHrEntrada();
			}
			// An open entry still counts toward the earliest entrada but is skipped for saida. The
			// flag then overrides whatever latest saida was found.
			if (apontamento.getDtHrSaida() == null) {
				aberto = true;
			} else if (saida == null || apontamento.getDtHrSaida().isAfter(saida)) {
				saida = apontamento.getDtHrSaida();
			}
		}
		setDtHrEntrada(entrada);
		setDtHrSaida(aberto ? null : saida);
	}

	/**
	 * Desempenho da máquina = média dos desempenhos dos apontamentos dos funcionários.
	 */
	public void updateDesempenho() {
		// Unlike updatePeriodo this method is public, so callers can recompute after changing an
		// entry's desempenho in place.
		double soma = 0;
		int quantidade = 0;
		for (ApontamentoProducao apontamento : getApontamentosFuncionarios()) {
			// Entries without desempenho are left out of both the sum and the count. For example,
			// 80, 100 and null average to (80 + 100) / 2 = 90.
			if (apontamento.getDesempenho() != null) {
				soma += apontamento.getDesempenho();
				quantidade++;
			}
		}
		// With no rated entries the result is null rather than 0, which getColor reads as no
		// color.
		setDesempenho(quantidade == 0 ? null : soma / quantidade);
	}

	public Color getColor() {
		// No desempenho yet means no background color at all.
		if (getDesempenho() == null) {
			return null;
		}
		Color color = DefaultColors.getBackgroundFromDesempenho(getDesempenho());
		// Keeps the hue from DefaultColors but sets alpha to 200 of 255, which makes the color
		// partly transparent.
		return new Color(color.getRed(), color.getGreen(), color.getBlue(), 200);
	}

	public RegistroAgenda<ApontamentoMaquina, Maquina> toRegistroAgenda() {
		RegistroAgenda<ApontamentoMaquina, Maquina> registro = new RegistroAgenda<>(this);
		registro.setDtHrInicial(getDtHrEntrada());
		// An apontamento with no saida is drawn up to the current local time, so its block keeps
		// growing while it stays open.
		registro.setDtHrFinal(getDtHrSaida() != null ? getDtHrSaida() : new LocalDateTime());
		// Uses the toString of programacao and operacao.
		registro.setTitulo(getProgramacao() + " - " + getOperacao());
		StringBuilder funcionarios = new StringBuilder();
		// The description lists the funcionario names in list order, separated by ", ".
		for (ApontamentoProducao apontamento : getApontamentosFuncionarios()) {
			if (funcionarios.length() > 0) {
				funcionarios.append(", ");
			}
			funcionarios.append(apontamento.getFuncionario().getNmFuncionario());
		}
		registro.setDescricao(funcionarios.toString());
		return registro;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only id feeds the hash, so every instance with a null id hashes to 31.
		result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ApontamentoMaquina))
			return false;
		ApontamentoMaquina castedObj = (ApontamentoMaquina) obj;
		// Two instances without an id are never equal unless they are the same object.
		if (getId() == null || castedObj.getId() == null)
			return false;
		return getId().equals(castedObj.getId());
	}
}
