/*
 * Abstract base for a time record holding a funcionario or terceiro, an operacao, entry and exit
 * times, a duration and a desempenho value. Most setters fire property-change events through the
 * shared changeSupport so bound listeners see edits, while audit and derived fields are set
 * silently. Subclasses supply the formatted text and the record type. The base class dispatches on
 * the concrete subtype to reach a programacao or an ordem de manutencao. It also turns itself into
 * an agenda entry and into a display color taken from desempenho.
 */
package com.renlera.apontamento.domain;

import com.renlera.common.DefaultColors;
import com.renlera.components.Sequenciavel;
import com.renlera.components.agenda.RegistroAgenda;
import com.renlera.enums.TipoApontamento;
import com.renlera.enums.TipoCalculoDesempenho;
import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Contato;
import com.renlera.geral.domain.Setor;
import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.pcp.domain.ApontamentoProducao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.Funcionario;
import com.renlera.util.BCDateUtils;
import com.renlera.util.Calculadora;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public abstract class Apontamento implements Serializable, Sequenciavel{

	/**
	 * Identity of the record; equals and hashCode rest only on this value.
	 */
	private Long idApontamento;
	private Funcionario funcionario;
	private Contato terceiro;
	private Operacao operacao;
	/**
	 * Entry and exit times; a null exit leaves the record open, and toRegistroAgenda then computes
	 * an end for display.
	 */
	private LocalDateTime dtHrEntrada;
	private LocalDateTime dtHrSaida;
	/**
	 * Duration in seconds; tempoHoras is derived from it only when refreshTempoHoras runs.
	 */
	private Integer tempoSegundos;
	/**
	 * Performance value; getColor maps it to a color and returns null while it is null.
	 */
	private Double desempenho;
	private TipoCalculoDesempenho dmTipoCalculoDesempenho;
	private String observacoes;
	private Funcionario responsavelRetrabalho;
	private AgendamentoTreinamento agendamentoTreinamento;
	private Atividade atividade;
	private Maquina maquina;
	private Setor setor;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	/**
	 * No setter writes this field; only refreshTempoHoras does.
	 */
	private Double tempoHoras;
	/**
	 * Cache for toFormattedString, filled on the first getFormattedString call and never cleared
	 * in this class.
	 */
	private String formattedString;
	private ClienteFornecedor clienteFornecedorTerceiro;
	private String nmFuncionario;
	private String nmClienteFornecedorTerceiro;
	private String nmTerceiro;
	private String nmAtividade;
	private String nmSetor;
	private String nmOperacao;
	private LocalDate dtInicial;
	private LocalDate dtFinal;
	private Double desempenhoParcial;
	private LocalDateTime previsaoTermino;
	private Long tempoSegundosTotal;
	private Timestamp dtApontamento;
	private Area area;

	/**
	 * Position kept for the Sequenciavel contract; defaults to 0.
	 */
	private int seqComponent;
	
	/**
	 * Protected so subclasses can fire their own events to the same listeners;
	 * PropertyChangeSupport sends no event when the old and new values are equal and non-null.
	 */
	protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/**
	 * Listeners hear every setter that calls firePropertyChange, with the field name as the
	 * property name.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Long getIdApontamento() {
		return idApontamento;
	}

	public void setIdApontamento(Long idApontamento) {
		this.idApontamento = idApontamento;
	}
	
	public Funcionario getFuncionario() {
		return funcionario;
	}

	public void setFuncionario(Funcionario funcionario) {
		Object oldValue = this.funcionario;
		this.funcionario = funcionario;
		// Fires after the assignment, so a listener reading the bean sees the new value.
		changeSupport.firePropertyChange("funcionario", oldValue, funcionario);
	}

	public Contato getTerceiro() {
		return terceiro;
	}

	public void setTerceiro(Contato terceiro) {
		Object oldValue = this.terceiro;
		this.terceiro = terceiro;
		changeSupport.firePropertyChange("terceiro", oldValue, terceiro);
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

	public Integer getTempoSegundos() {
		return tempoSegundos;
	}

	public void setTempoSegundos(Integer tempoSegundos) {
		Object oldValue = this.tempoSegundos;
		this.tempoSegundos = tempoSegundos;
		changeSupport.firePropertyChange("tempoSegundos", oldValue, tempoSegundos);
	}

	public Double getDesempenho() {
		return desempenho;
	}

	public void setDesempenho(Double desempenho) {
		Object oldValue = this.desempenho;
		this.desempenho = desempenho;
		changeSupport.firePropertyChange("desempenho", oldValue, desempenho);
	}

	public TipoCalculoDesempenho getDmTipoCalculoDesempenho() {
		return dmTipoCalculoDesempenho;
	}

	public void setDmTipoCalculoDesempenho(TipoCalculoDesempenho dmTipoCalculoDesempenho) {
		Object oldValue = this.dmTipoCalculoDesempenho;
		this.dmTipoCalculoDesempenho = dmTipoCalculoDesempenho;
		changeSupport.firePropertyChange("dmTipoCalculoDesempenho", oldValue, dmTipoCalculoDesempenho);
	}
	
	public String getObservacoes() {
		return observacoes;
	}
	
	public void setObservacoes(String observacoes) {
		Object oldValue = this.observacoes;
		this.observacoes = observacoes;
		changeSupport.firePropertyChange("observacoes", oldValue, observacoes);
	}
	
	public Funcionario getResponsavelRetrabalho() {
		return responsavelRetrabalho;
	}
	
	public void setResponsavelRetrabalho(Funcionario responsavelRetrabalho) {
		Object oldValue = this.responsavelRetrabalho;
		this.responsavelRetrabalho = responsavelRetrabalho;
		changeSupport.firePropertyChange("responsavelRetrabalho", oldValue, responsavelRetrabalho);
	}
	
	public AgendamentoTreinamento getAgendamentoTreinamento() {
		return agendamentoTreinamento;
	}

	public void setAgendamentoTreinamento(AgendamentoTreinamento agendamentoTreinamento) {
		Object oldValue = this.agendamentoTreinamento;
		this.agendamentoTreinamento = agendamentoTreinamento;
		changeSupport.firePropertyChange("agendamentoTreinamento", oldValue, agendamentoTreinamento);
	}
	
	public Atividade getAtividade() {
		return atividade;
	}
	
	public void setAtividade(Atividade atividade) {
		Object oldValue = this.atividade;
		this.atividade = atividade;
		changeSupport.firePropertyChange("atividade", oldValue, atividade);
	}
	
	public Maquina getMaquina() {
		return maquina;
	}
	
	public void setMaquina(Maquina maquina) {
		Object oldValue = this.maquina;
		this.maquina = maquina;
		changeSupport.firePropertyChange("maquina", oldValue, maquina);
	}
	
	public Setor getSetor() {
		return setor;
	}
	
	public void setSetor(Setor setor) {
		Object oldValue = this.setor;
		this.setor = setor;
		changeSupport.firePropertyChange("setor", oldValue, setor);
	}
	
	public Date getDtAlteracao() {
		return dtAlteracao;
	}
	
	public void setDtAlteracao(Date dtAlteracao) {
		// Audit field, set without firing a property change, unlike the fields above.
		this.dtAlteracao = dtAlteracao;
	}
	
	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}
	
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}
	
	
	public ClienteFornecedor getClienteFornecedorTerceiro() {
		return clienteFornecedorTerceiro;
	}

	public void setClienteFornecedorTerceiro(ClienteFornecedor clienteFornecedorTerceiro) {
		Object oldValue = this.clienteFornecedorTerceiro;
		this.clienteFornecedorTerceiro = clienteFornecedorTerceiro;
		changeSupport.firePropertyChange("clienteFornecedorTerceiro", oldValue, clienteFornecedorTerceiro);
	}

	public String getNmFuncionario() {
		return nmFuncionario;
	}

	public void setNmFuncionario(String nmFuncionario) {
		Object oldValue = this.nmFuncionario;
		this.nmFuncionario = nmFuncionario;
		changeSupport.firePropertyChange("nmFuncionario", oldValue, nmFuncionario);
	}

	public String getNmClienteFornecedorTerceiro() {
		return nmClienteFornecedorTerceiro;
	}

	public void setNmClienteFornecedorTerceiro(String nmClienteFornecedorTerceiro) {
		Object oldValue = this.nmClienteFornecedorTerceiro;
		this.nmClienteFornecedorTerceiro = nmClienteFornecedorTerceiro;
		changeSupport.firePropertyChange("nmClienteFornecedorTerceiro", oldValue, nmClienteFornecedorTerceiro);
	}
	
	public String getNmTerceiro() {
		return nmTerceiro;
	}

	public void setNmTerceiro(String nmTerceiro) {
		Object oldValue = this.nmTerceiro;
		this.nmTerceiro = nmTerceiro;
		changeSupport.firePropertyChange("nmTerceiro", oldValue, nmTerceiro);
	}

	public String getNmAtividade() {
		return nmAtividade;
	}

	public void setNmAtividade(String nmAtividade) {
		Object oldValue = this.nmAtividade;
		this.nmAtividade = nmAtividade;
		changeSupport.firePropertyChange("nmAtividade", oldValue, nmAtividade);
	}

	public String getNmSetor() {
		return nmSetor;
	}

	public void setNmSetor(String nmSetor) {
		Object oldValue = this.nmSetor;
		this.nmSetor = nmSetor;
		changeSupport.firePropertyChange("nmSetor", oldValue, nmSetor);
	}
	
	public String getNmOperacao() {
		return nmOperacao;
	}

	public void setNmOperacao(String nmOperacao) {
		Object oldValue = this.nmOperacao;
		this.nmOperacao = nmOperacao;
		changeSupport.firePropertyChange("nmOperacao", oldValue, nmOperacao);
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

	public Double getDesempenhoParcial() {
		return desempenhoParcial;
	}

	public void setDesempenhoParcial(Double desempenhoParcial) {
		// Set silently, as are previsaoTermino, tempoSegundosTotal and dtApontamento.
		this.desempenhoParcial = desempenhoParcial;
	}
	
	public LocalDateTime getPrevisaoTermino() {
		return previsaoTermino;
	}
	
	public void setPrevisaoTermino(LocalDateTime previsaoTermino) {
		this.previsaoTermino = previsaoTermino;
	}

	public Long getTempoSegundosTotal() {
		// A null total reads as 0, so callers can add to it without a null check.
		if (tempoSegundosTotal == null) return 0L; 
		return tempoSegundosTotal;
	}

	public void setTempoSegundosTotal(Long tempoSegundosTotal) {
		this.tempoSegundosTotal = tempoSegundosTotal;
	}
	
	public Timestamp getDtApontamento() {
		return dtApontamento;
	}
	
	public void setDtApontamento(Timestamp dtApontamento) {
		this.dtApontamento = dtApontamento;
	}

	public Area getArea() {
		return area;
	}

	public void setArea(Area area) {
		Object oldValue = this.area;
		this.area = area;
		changeSupport.firePropertyChange("area", oldValue, area);
	}
	
	
	public String getFormattedString() {
		// Computed once; later changes to fields do not refresh the cached text.
		if (formattedString == null) {
			formattedString = toFormattedString();
		}
		return formattedString;
	}
	
	public Double getTempoHoras() {
		return tempoHoras;
	}
	
	/**
	 * Call this after changing tempoSegundos, because setTempoSegundos does not update tempoHoras.
	 * It divides the seconds by 3600 with 2 as the last argument, e.g. 5400 seconds gives 1.5
	 * hours. Any exception raised by the division leaves tempoHoras null.
	 */
	public void refreshTempoHoras() {
		try {
			tempoHoras = Calculadora.dividir(getTempoSegundos(), 3600, 2);
		} catch (Exception e) {
			tempoHoras = null;
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only the id, which matches equals; every record without an id hashes to 31.
		result = prime * result
				+ ((getIdApontamento() == null) ? 0 : getIdApontamento().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof Apontamento))
			return false;
		
		Apontamento castedObj = (Apontamento) o;

		// Distinct instances are equal only when both ids are non-null and equal, so a record
		// without an id equals only itself. Records of different subclasses with the same id are
		// equal, because only the id is compared.
		if (getIdApontamento() != null && castedObj.getIdApontamento() != null) {
			return getIdApontamento().equals(castedObj.getIdApontamento());
		}
		
		return false;
	}
	
	/**
	 * Text used for the cached formatted string and for the agenda title.
	 */
	public abstract String toFormattedString();

	public abstract TipoApontamento getDmTipoApontamento();
	
	/**
	 * Builds an agenda entry owned by this record, running from entry to exit.
	 */
	public RegistroAgenda<Apontamento, Funcionario> toRegistroAgenda(){
		RegistroAgenda<Apontamento, Funcionario> registro = new RegistroAgenda<>(this);
		registro.setDtHrInicial(getDtHrEntrada());
		registro.setDtHrFinal(getDtHrSaida());
		// Sem saída: usa o momento atual se já passaram 2 horas, senão projeta 2 horas à frente
		if (registro.getDtHrFinal() == null) {
			// E.g. with entry at 08:00 and now 11:00, the gap is 10800 s, over 7200, so the entry
			// ends at 11:00. With entry at 10:30 the gap is 1800 s, so it ends at 13:00.
			if(BCDateUtils.getDiferencaEmSegundos(registro.getDtHrInicial(), new LocalDateTime()) > 7200L){
				registro.setDtHrFinal(new LocalDateTime());
			}else{
				registro.setDtHrFinal(new LocalDateTime().plusHours(2));
			}
		}
	
		// Calls toFormattedString directly rather than the cached getFormattedString, so the title
		// reflects the fields as they are now.
		registro.setTitulo(toFormattedString());
		registro.setDescricao(registro.getDescricao());
		return registro;
	}
	
	/**
	 * Null when getProgramacao finds none for this subtype.
	 */
	public String getCdProgramacao() {
		Programacao programacao = getProgramacao();
		return programacao != null ? programacao.getCdProgramacao() : null;
	}
	
	/**
	 * Dispatches on the concrete subtype: production records reach the programacao through their
	 * operacaoProgramacao, general records hold it directly, and any other subtype gets null.
	 */
	public Programacao getProgramacao() {
		if (this instanceof ApontamentoProducao) {
			return ((ApontamentoProducao)this).getOperacaoProgramacao().getProgramacao();
		} else if (this instanceof ApontamentoGeral) {
			return ((ApontamentoGeral)this).getProgramacao();
		}
		return null;
	}
	
	/**
	 * Only ApontamentoManutencao instances yield an order; every other subtype returns null.
	 */
	public OrdemManutencao getOrdemManutencao() {
		if (this instanceof ApontamentoManutencao) {
			return ((ApontamentoManutencao)this).getOrdemManutencao();
		}
		return null;
	}
	
	public Color getColor(){
		if (getDesempenho() == null ) {
			return null;
		}
		
		Color color = DefaultColors.getBackgroundFromDesempenho(getDesempenho());
		// Keeps the RGB of the background for this desempenho but sets alpha to 200 of 255, so the
		// color is partly transparent.
		return new Color (color.getRed(), color.getGreen(), color.getBlue(), 200);
	}
	
	@Override
	public int getSeqComponent() {
		return seqComponent;
	}
	
	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}
}
