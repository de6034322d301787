/*
 * Holds one scheduled operation of a Programacao: the production operation it runs, primary and
 * secondary quantities with their block flags, goal data (id, value, type, fixed time), closure
 * data and staff schedulings. Apart from setSeqComponent and setExcluivel, every setter fires a
 * PropertyChangeEvent to listeners registered through add/removePropertyChangeListener. Planned
 * hours come from the goal type: the matching quantity is divided by valorMeta and tempoFixoMeta
 * is added. calcularTempoPrevistoSegundos stores these hours as whole seconds, and
 * getValorMetaTotal turns them into an effective rate. Equality and hashing rest on the id, while
 * sorting uses seqOperacaoProgramacao.
 */
package com.renlera.pcp.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoMeta;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.rh.domain.Funcionario;
import com.renlera.sistema.domain.Usuario;
import com.renlera.util.Calculadora;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

@SuppressWarnings("serial")
public class OperacaoProgramacao implements Serializable, Sequenciavel, Comparable<OperacaoProgramacao> {

	private Integer idOperacaoProgramacao;

	private Programacao programacao;
	private OperacaoProducao operacaoProducao;

	private Double quantidadePrincipal;
	private Double quantidadeSecundaria;

	private SimNao dmBloqueadaPrincipal;
	private SimNao dmBloqueadaSecundaria;

	/**
	 * Natural-order key for compareTo; it must be non-null on both objects whenever a collection
	 * of them is sorted.
	 */
	private Integer seqOperacaoProgramacao;

	private Integer idMeta;
	/**
	 * Divisor used for the two per-hour-homem goal types; tempoFixoMeta below is a number of hours
	 * added on top in calcularTempoPrevistoHoras.
	 */
	private Double valorMeta;

	private TipoMeta dmTipoMeta;
	private Double tempoFixoMeta;

	/**
	 * Stored output of calcularTempoPrevistoSegundos; quantity or goal setters do not refresh it.
	 */
	private Integer tempoPrevistoSegundos;

	private Funcionario funcionarioEncerramentoApontamento;
	private LocalDate dtEncerramentoApontamento;

	private Maquina maquina;

	private String observacoes;

	private Usuario responsavelEncerramento;

	private LocalDate dtEncerramento;

	private List<AgendamentoFuncionario> agendamentos;

	private Date dtAlteracao;

	private String nmUsuarioAlteracao;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/**
	 * Position used by the Sequenciavel contract, separate from seqOperacaoProgramacao; like
	 * excluivel, its setter fires no change event.
	 */
	private int seqComponent;

	private boolean excluivel;

	/**
	 * Created with a reference to this instance during construction; getTempos returns this same
	 * object for the instance's whole life.
	 */
	private CalculadoraPrevisaoOperacaoProgramacao tempos = new CalculadoraPrevisaoOperacaoProgramacao(this);

	private String descricaoMeta;

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdOperacaoProgramacao() {
		return this.idOperacaoProgramacao;
	}

	public void setIdOperacaoProgramacao(Integer idOperacaoProgramacao) {
		Object oldValue = this.idOperacaoProgramacao;
		this.idOperacaoProgramacao = idOperacaoProgramacao;
		changeSupport.firePropertyChange("idOperacaoProgramacao", oldValue, idOperacaoProgramacao);
	}

	public Programacao getProgramacao() {
		return this.programacao;
	}

	public void setProgramacao(Programacao programacao) {
		Object oldValue = this.programacao;
		this.programacao = programacao;
		changeSupport.firePropertyChange("programacao", oldValue, programacao);
	}

	public OperacaoProducao getOperacaoProducao() {
		return this.operacaoProducao;
	}

	public void setOperacaoProducao(OperacaoProducao operacaoProducao) {
		Object oldValue = this.operacaoProducao;
		this.operacaoProducao = operacaoProducao;
		changeSupport.firePropertyChange("operacaoProducao", oldValue, operacaoProducao);
	}

	public Double getQuantidadePrincipal() {
		return this.quantidadePrincipal;
	}

	public void setQuantidadePrincipal(Double quantidadePrincipal) {
		Object oldValue = this.quantidadePrincipal;
		this.quantidadePrincipal = quantidadePrincipal;
		changeSupport.firePropertyChange("quantidadePrincipal", oldValue, quantidadePrincipal);
	}

	public Double getQuantidadeSecundaria() {
		return this.quantidadeSecundaria;
	}

	public void setQuantidadeSecundaria(Double quantidadeSecundaria) {
		Object oldValue = this.quantidadeSecundaria;
		this.quantidadeSecundaria = quantidadeSecundaria;
		changeSupport.firePropertyChange("quantidadeSecundaria", oldValue, quantidadeSecundaria);
	}

	public SimNao getDmBloqueadaPrincipal() {
		return this.dmBloqueadaPrincipal;
	}

	public void setDmBloqueadaPrincipal(SimNao dmBloqueadaPrincipal) {
		Object oldValue = this.dmBloqueadaPrincipal;
		this.dmBloqueadaPrincipal = dmBloqueadaPrincipal;
		changeSupport.firePropertyChange("dmBloqueadaPrincipal", oldValue, dmBloqueadaPrincipal);
	}
	
	/**
	 * Only SIM counts as blocked; NAO and null both give false, and the secondary check below
	 * follows the same rule.
	 */
	public boolean hasQuantidadePrincipalBloqueada() {
		return SimNao.SIM == getDmBloqueadaPrincipal();
	}

	public SimNao getDmBloqueadaSecundaria() {
		return this.dmBloqueadaSecundaria;
	}

	public void setDmBloqueadaSecundaria(SimNao dmBloqueadaSecundaria) {
		Object oldValue = this.dmBloqueadaSecundaria;
		this.dmBloqueadaSecundaria = dmBloqueadaSecundaria;
		changeSupport.firePropertyChange("dmBloqueadaSecundaria", oldValue, dmBloqueadaSecundaria);
	}
	
	public boolean hasQuantidadeSecundariaBloqueada() {
		return SimNao.SIM == getDmBloqueadaSecundaria();
	}

	public Integer getSeqOperacaoProgramacao() {
		return this.seqOperacaoProgramacao;
	}

	public void setSeqOperacaoProgramacao(Integer seqOperacaoProgramacao) {
		Object oldValue = this.seqOperacaoProgramacao;
		this.seqOperacaoProgramacao = seqOperacaoProgramacao;
		changeSupport.firePropertyChange("seqOperacaoProgramacao", oldValue, seqOperacaoProgramacao);
	}

	public Integer getIdMeta() {
		return this.idMeta;
	}

	public void setIdMeta(Integer idMeta) {
		Object oldValue = this.idMeta;
		this.idMeta = idMeta;
		changeSupport.firePropertyChange("idMeta", oldValue, idMeta);
	}

	public Double getValorMeta() {
		return this.valorMeta;
	}

	public void setValorMeta(Double valorMeta) {
		Object oldValue = this.valorMeta;
		this.valorMeta = valorMeta;
		changeSupport.firePropertyChange("valorMeta", oldValue, valorMeta);
	}

	public TipoMeta getDmTipoMeta() {
		return this.dmTipoMeta;
	}

	public void setDmTipoMeta(TipoMeta dmTipoMeta) {
		Object oldValue = this.dmTipoMeta;
		this.dmTipoMeta = dmTipoMeta;
		changeSupport.firePropertyChange("dmTipoMeta", oldValue, dmTipoMeta);
	}

	public Double getTempoFixoMeta() {
		return this.tempoFixoMeta;
	}

	public void setTempoFixoMeta(Double tempoFixoMeta) {
		Object oldValue = this.tempoFixoMeta;
		this.tempoFixoMeta = tempoFixoMeta;
		changeSupport.firePropertyChange("tempoFixoMeta", oldValue, tempoFixoMeta);
	}

	public Integer getTempoPrevistoSegundos() {
		return this.tempoPrevistoSegundos;
	}

	public void setTempoPrevistoSegundos(Integer tempoPrevistoSegundos) {
		Object oldValue = this.tempoPrevistoSegundos;
		this.tempoPrevistoSegundos = tempoPrevistoSegundos;
		changeSupport.firePropertyChange("tempoPrevistoSegundos", oldValue, tempoPrevistoSegundos);
	}

	public Date getDtAlteracao() {
		return this.dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		Object oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
	}

	public String getNmUsuarioAlteracao() {
		return this.nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		Object oldValue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
		changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
	}

	public Funcionario getFuncionarioEncerramentoApontamento() {
		return funcionarioEncerramentoApontamento;
	}

	public void setFuncionarioEncerramentoApontamento(Funcionario funcionarioEncerramentoApontamento) {
		Object oldValue = this.funcionarioEncerramentoApontamento;
		this.funcionarioEncerramentoApontamento = funcionarioEncerramentoApontamento;
		changeSupport.firePropertyChange("funcionarioEncerramentoApontamento", oldValue, funcionarioEncerramentoApontamento);
	}

	public LocalDate getDtEncerramentoApontamento() {
		return dtEncerramentoApontamento;
	}

	public void setDtEncerramentoApontamento(LocalDate dtEncerramentoApontamento) {
		Object oldValue = this.dtEncerramentoApontamento;
		this.dtEncerramentoApontamento = dtEncerramentoApontamento;
		changeSupport.firePropertyChange("dtEncerramentoApontamento", oldValue, dtEncerramentoApontamento);
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		Object oldValue = this.observacoes;
		this.observacoes = observacoes;
		changeSupport.firePropertyChange("observacoes", oldValue, observacoes);
	}

	public Maquina getMaquina() {
		return maquina;
	}

	public void setMaquina(Maquina maquina) {
		Object oldValue = this.maquina;
		this.maquina = maquina;
		changeSupport.firePropertyChange("maquina", oldValue, maquina);
	}

	public Usuario getResponsavelEncerramento() {
		return responsavelEncerramento;
	}

	public void setResponsavelEncerramento(Usuario responsavelEncerramento) {
		Object oldValue = this.responsavelEncerramento;
		this.responsavelEncerramento = responsavelEncerramento;
		changeSupport.firePropertyChange("responsavelEncerramento", oldValue, responsavelEncerramento);
	}

	public LocalDate getDtEncerramento() {
		return dtEncerramento;
	}

	public void setDtEncerramento(LocalDate dtEncerramento) {
		Object oldValue = this.dtEncerramento;
		this.dtEncerramento = dtEncerramento;
		changeSupport.firePropertyChange("dtEncerramento", oldValue, dtEncerramento);
	}

	public List<AgendamentoFuncionario> getAgendamentos() {
		return agendamentos;
	}

	public void setAgendamentos(List<AgendamentoFuncionario> agendamentos) {
		Object oldValue = this.agendamentos;
		this.agendamentos = agendamentos;
		changeSupport.firePropertyChange("agendamentos", oldValue, agendamentos);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on the id, so every unsaved object with a null id hashes to 31*1+0
		// = 31. Setting the id while the object sits in a hash-based collection changes its
		// bucket.
		result = prime * result + ((getIdOperacaoProgramacao() == null) ? 0 : getIdOperacaoProgramacao().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof OperacaoProgramacao)) {
			return false;
		}
		OperacaoProgramacao castedObj = (OperacaoProgramacao) o;
		// Distinct instances are equal only when both ids are set and match; two unsaved instances
		// with null ids are never equal, even with identical data.
		if (getIdOperacaoProgramacao() != null && castedObj.getIdOperacaoProgramacao() != null) {
			return getIdOperacaoProgramacao().equals(castedObj.getIdOperacaoProgramacao());
		}
		return false;
	}

	@Override
	public int compareTo(OperacaoProgramacao other) {
		// A null sequence on either side throws NullPointerException.
		return this.getSeqOperacaoProgramacao().compareTo(other.getSeqOperacaoProgramacao());
	}

	public void calcularTempoPrevistoSegundos() {
		Double horas = calcularTempoPrevistoHoras();
		// Hours times 3600 at scale 0, then intValue drops any fraction, so 3.0 h becomes 10800 s.
		// Callers must rerun this after quantities or goal fields change, since the result is
		// stored.
		Double segundos = Calculadora.multiplicar(horas, 3600, 0);
		setTempoPrevistoSegundos(segundos.intValue());
	}

	/**
	 * The quantity that matches the goal type is divided by valorMeta at scale 10, so 500 primary
	 * units at 200 per hour give 2.5 h. Any other or null goal type contributes 0. A set
	 * tempoFixoMeta is then added, so 2.5 + 0.5 gives 3.0 h.
	 */
	private Double calcularTempoPrevistoHoras() {
		Double horas = 0d;
		if (TipoMeta.QUANTIDADE_PRINCIPAL_POR_HORA_HOMEM == getDmTipoMeta()) {
			horas = Calculadora.dividir(getQuantidadePrincipal(), getValorMeta(), 10);
		} else if (TipoMeta.QUANTIDADE_SECUNDARIA_POR_HORA_HOMEM == getDmTipoMeta()) {
			horas = Calculadora.dividir(getQuantidadeSecundaria(), getValorMeta(), 10);
		}

		if (getTempoFixoMeta() != null) {
			horas = Calculadora.somar(horas, getTempoFixoMeta(), 10);
		}
		return horas;
	}

	@Override
	public String toString() {
		// Both programacao and operacaoProducao must be set, or this throws NullPointerException.
		return getProgramacao().getCdProgramacao() + ": " + getOperacaoProducao().getNmOperacao();
	}

	/**
	 * Picks the quantity the goal type measures, primary or secondary, and returns null for any
	 * other goal type.
	 */
	public Double getQuantidadeNecessidade() {
		if (TipoMeta.QUANTIDADE_PRINCIPAL_POR_HORA_HOMEM == getDmTipoMeta()) {
			return getQuantidadePrincipal();
		} else if (TipoMeta.QUANTIDADE_SECUNDARIA_POR_HORA_HOMEM == getDmTipoMeta()) {
			return getQuantidadeSecundaria();
		}
		return null;
	}

	/**
	 * Returns the same property names the two quantity setters fire, so a listener or binding can
	 * target the quantity field that matches the goal type; null when the type matches neither.
	 */
	public String getQuantidadeProperty() {
		if (TipoMeta.QUANTIDADE_PRINCIPAL_POR_HORA_HOMEM == getDmTipoMeta()) {
			return "quantidadePrincipal";
		} else if (TipoMeta.QUANTIDADE_SECUNDARIA_POR_HORA_HOMEM == getDmTipoMeta()) {
			return "quantidadeSecundaria";
		}
		return null;
	}

	@Override
	public int getSeqComponent() {
		return seqComponent;
	}

	@Override
	public void setSeqComponent(final int seqComponent) {
		this.seqComponent = seqComponent;
	}

	public boolean isExcluivel() {
		return excluivel;
	}

	public void setExcluivel(final boolean excluivel) {
		this.excluivel = excluivel;
	}

	public CalculadoraPrevisaoOperacaoProgramacao getTempos() {
		return tempos;
	}

	public String getDescricaoMeta() {
		return descricaoMeta;
	}

	public void setDescricaoMeta(String descricaoMeta) {
		Object oldValue = this.descricaoMeta;
		this.descricaoMeta = descricaoMeta;
		changeSupport.firePropertyChange("descricaoMeta", oldValue, descricaoMeta);
	}

	/**
	 * descricaoMeta is stored, not derived on read, so this must be rerun after valorMeta,
	 * dmTipoMeta, operacaoProducao or tempoFixoMeta change; the text passes through the setter and
	 * fires descricaoMeta.
	 */
	public void refreshDescricaoMeta() {
		String descricao = DescricaoMetaBuilder.build(getValorMeta(), getDmTipoMeta(), getOperacaoProducao(), getTempoFixoMeta());
		setDescricaoMeta(descricao);
	}

	/**
	 * This and the three methods below work at scale 2 and store through the setters, so listeners
	 * get the quantity event; tempoPrevistoSegundos is not recalculated.
	 */
	public void somarQuantidadePrincipal(final Double quantidade) {
		Double result = Calculadora.somar(getQuantidadePrincipal(), quantidade, 2);
		setQuantidadePrincipal(result);
	}

	public void somarQuantidadeSecundaria(final Double quantidade) {
		Double result = Calculadora.somar(getQuantidadeSecundaria(), quantidade, 2);
		setQuantidadeSecundaria(result);
	}

	public void subtrairQuantidadePrincipal(final Double quantidade) {
		Double result = Calculadora.subtrair(getQuantidadePrincipal(), quantidade, 2);
		setQuantidadePrincipal(result);
	}

	public void subtrairQuantidadeSecundaria(final Double quantidade) {
		Double result = Calculadora.subtrair(getQuantidadeSecundaria(), quantidade, 2);
		setQuantidadeSecundaria(result);
	}

	public Double getValorMetaTotal() {
		Double tempoPrevistoTotal = calcularTempoPrevistoHoras();
		// Returns 0 when total hours are zero or negative, which covers goal types without a rate
		// and no fixed time, and avoids dividing by zero below.
		if (tempoPrevistoTotal <= 0.0d) {
			return 0.0d;
		}
		// The effective rate includes the fixed time: 500 units over 3.0 h (2.5 h from the rate
		// plus 0.5 h fixed) gives about 166.67 per hour, below the nominal 200.
		Double result = Calculadora.dividir(getQuantidadeNecessidade(), tempoPrevistoTotal, 10);
		return result;
	}
}
