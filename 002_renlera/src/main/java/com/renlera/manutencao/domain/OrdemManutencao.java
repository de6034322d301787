/*
 * Holds a maintenance order's data as a JavaBean and notifies registered listeners through
 * PropertyChangeSupport when most of its properties change. Derived times are kept current by a
 * chain of setters. Replacing or editing the operations recomputes tempoPrevisto, and replacing
 * the apontamentos recomputes tempoRealizado along with each matching operation's realized time.
 * Each of those setters recomputes the difference only when its value actually changed, and the
 * difference setter does the same for the percentage. Two display strings are built lazily and
 * cached, and refreshOperacoes brings the operation list into line with the operations of the
 * chosen atividade.
 */
package com.renlera.manutencao.domain;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.SituacaoOrdemManutencao;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ArquivoRepository;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.EventoHistorico;
import com.renlera.i18n.DefaultMessages;
import com.renlera.ped.domain.PED;
import com.renlera.sistema.domain.Usuario;
import com.renlera.util.Calculadora;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

/**
 * Identity is the database id alone: see equals and hashCode.
 */
public class OrdemManutencao implements Serializable, ArquivoRepository {
	private Integer idOrdemManutencao;
	private Empresa empresa;
	private Integer nrAno;
	private Integer nrOrdemManutencao;
	private String descricaoProblema;
	private Maquina maquina;

	private AtividadeManutencao atividade;

	private PED ped;
	private String descricaoAcoes;
	private String descricaoPendencias;

	private LocalDate dtLimite;
	private LocalTime hrLimite;

	private LocalDate dtAbertura;
	private LocalTime hrAbertura;

	private Usuario responsavelAbertura;
	private SituacaoOrdemManutencao dmSituacao;

	private List<OperacaoOrdemManutencao> operacoes;

	private EncerramentoOrdemManutencao encerramento;

	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	private Double tempoPrevisto;
	private Double tempoRealizado;

	private Double diferencaTempoPrevistoRealizado;
	private Double diferencaTempoPrevistoRealizadoPercentual;

	private String nmMaquina;
	private String nmAtividade;
	private LocalDate dtEncerramento;
	@LookupFilter(maxLenght = 10)
	private String numeroFormatado;
	@LookupProperty(maxLenght = 200)
	private String descricaoFormatada;
	private LocalDate dtInicial;
	private LocalDate dtFinal;
	private List<ApontamentoManutencao> apontamentos;
	private List<MaterialOrdemManutencao> materiais;
	private List<Arquivo> arquivos;

	/**
	 * Setters fire events here, except those for dtAlteracao, nmUsuarioAlteracao, nmMaquina,
	 * nmAtividade, dtEncerramento and arquivos, which only assign. The refresh methods for the
	 * cached strings also write their fields directly.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdOrdemManutencao() {
		return idOrdemManutencao;
	}

	public void setIdOrdemManutencao(Integer idOrdemManutencao) {
		this.idOrdemManutencao = idOrdemManutencao;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		Empresa oldValue = this.empresa;
		this.empresa = empresa;
		changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}

	public Integer getNrAno() {
		return nrAno;
	}

	public void setNrAno(Integer nrAno) {
		Integer oldValue = this.nrAno;
		this.nrAno = nrAno;
		changeSupport.firePropertyChange("nrAno", oldValue, nrAno);
	}

	public Integer getNrOrdemManutencao() {
		return nrOrdemManutencao;
	}

	public void setNrOrdemManutencao(Integer nrOrdemManutencao) {
		Integer oldValue = this.nrOrdemManutencao;
		this.nrOrdemManutencao = nrOrdemManutencao;
		changeSupport.firePropertyChange("nrOrdemManutencao", oldValue, nrOrdemManutencao);
	}

	public String getDescricaoProblema() {
		return descricaoProblema;
	}

	public void setDescricaoProblema(String descricaoProblema) {
		String oldValue = this.descricaoProblema;
		this.descricaoProblema = descricaoProblema;
		changeSupport.firePropertyChange("descricaoProblema", oldValue, descricaoProblema);
	}

	public Maquina getMaquina() {
		return maquina;
	}

	public void setMaquina(Maquina maquina) {
		Maquina oldValue = this.maquina;
		this.maquina = maquina;
		changeSupport.firePropertyChange("maquina", oldValue, maquina);
	}

	public AtividadeManutencao getAtividade() {
		return atividade;
	}

	public void setAtividade(AtividadeManutencao atividade) {
		AtividadeManutencao oldValue = this.atividade;
		this.atividade = atividade;
		changeSupport.firePropertyChange("atividade", oldValue, atividade);
	}

	public PED getPed() {
		return ped;
	}

	public void setPed(PED ped) {
		PED oldValue = this.ped;
		this.ped = ped;
		changeSupport.firePropertyChange("ped", oldValue, ped);
	}

	public String getDescricaoAcoes() {
		return descricaoAcoes;
	}

	public void setDescricaoAcoes(String descricaoAcoes) {
		String oldValue = this.descricaoAcoes;
		this.descricaoAcoes = descricaoAcoes;
		changeSupport.firePropertyChange("descricaoAcoes", oldValue, descricaoAcoes);
	}

	public String getDescricaoPendencias() {
		return descricaoPendencias;
	}

	public void setDescricaoPendencias(String descricaoPendencias) {
		String oldValue = this.descricaoPendencias;
		this.descricaoPendencias = descricaoPendencias;
		changeSupport.firePropertyChange("descricaoPendencias", oldValue, descricaoPendencias);
	}

	public LocalDate getDtLimite() {
		return dtLimite;
	}

	public void setDtLimite(LocalDate dtLimite) {
		LocalDate oldValue = this.dtLimite;
		this.dtLimite = dtLimite;
		changeSupport.firePropertyChange("dtLimite", oldValue, dtLimite);
	}

	public LocalTime getHrLimite() {
		return hrLimite;
	}

	public void setHrLimite(LocalTime hrLimite) {
		LocalTime oldValue = this.hrLimite;
		this.hrLimite = hrLimite;
		changeSupport.firePropertyChange("hrLimite", oldValue, hrLimite);
	}

	/**
	 * Needs dtLimite to be non-null, or the call throws NullPointerException.
	 */
	public LocalDateTime getDtHrLimite() {
		return getDtLimite().toLocalDateTime(getHrLimite());
	}

	public LocalDate getDtAbertura() {
		return dtAbertura;
	}

	public void setDtAbertura(LocalDate dtAbertura) {
		LocalDate oldValue = this.dtAbertura;
		this.dtAbertura = dtAbertura;
		changeSupport.firePropertyChange("dtAbertura", oldValue, dtAbertura);
	}

	public LocalTime getHrAbertura() {
		return hrAbertura;
	}

	public void setHrAbertura(LocalTime hrAbertura) {
		LocalTime oldValue = this.hrAbertura;
		this.hrAbertura = hrAbertura;
		changeSupport.firePropertyChange("hrAbertura", oldValue, hrAbertura);
	}

	public Usuario getResponsavelAbertura() {
		return responsavelAbertura;
	}

	public void setResponsavelAbertura(Usuario responsavelAbertura) {
		Usuario oldValue = this.responsavelAbertura;
		this.responsavelAbertura = responsavelAbertura;
		changeSupport.firePropertyChange("responsavelAbertura", oldValue, responsavelAbertura);
	}

	public SituacaoOrdemManutencao getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(SituacaoOrdemManutencao dmSituacao) {
		SituacaoOrdemManutencao oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	public EncerramentoOrdemManutencao getEncerramento() {
		return encerramento;
	}

	public void setEncerramento(EncerramentoOrdemManutencao encerramento) {
		EncerramentoOrdemManutencao oldValue = this.encerramento;
		this.encerramento = encerramento;
		changeSupport.firePropertyChange("encerramento", oldValue, encerramento);
	}

	public List<OperacaoOrdemManutencao> getOperacoes() {
		return operacoes;
	}

	/**
	 * Recomputes tempoPrevisto after the swap, so a null or empty list sets it to 0.
	 */
	public void setOperacoes(List<OperacaoOrdemManutencao> operacoes) {
		List<OperacaoOrdemManutencao> oldValue = this.operacoes;
		this.operacoes = operacoes;
		changeSupport.firePropertyChange("operacoes", oldValue, operacoes);
		calcularTempoPrevisto();
	}

	/**
	 * Both a null list and an empty list count as having no operations.
	 */
	private boolean hasOperacoes() {
		return CollectionUtils.isNotEmpty(getOperacoes());
	}

	/**
	 * Adiciona uma operação previamente criado
	 * 
	 * @param operacaoOrdemManutencao
	 */
	public void addOperacao(OperacaoOrdemManutencao operacaoOrdemManutencao) {
		// A null argument is ignored, and nothing is recalculated.
		if (operacaoOrdemManutencao == null) {
			return;
		}
		// The list is created through the setter, so listeners see the new list and tempoPrevisto
		// is reset before the add.
		if (getOperacoes() == null) {
			setOperacoes(new ArrayList<OperacaoOrdemManutencao>());
		}
		getOperacoes().add(operacaoOrdemManutencao);
		// Sets the back-reference so the child points to this order.
		operacaoOrdemManutencao.setOrdemManutencao(this);
		calcularTempoPrevisto();
	}

	/**
	 * Cria e adiciona uma nova operação baseada na operação de manutenção
	 * 
	 * @param operacaoManutencao
	 * @return
	 */
	public OperacaoOrdemManutencao addOperacao(OperacaoManutencao operacaoManutencao) {
		if (operacaoManutencao == null) {
			return null;
		}

		// The new child takes its responsibility type from the template's default and is
		// registered through the overload above, which sets the back-reference and the totals.
		OperacaoOrdemManutencao operacaoOrdemManutencao = new OperacaoOrdemManutencao();
		operacaoOrdemManutencao.setOperacaoManutencao(operacaoManutencao);
		operacaoOrdemManutencao.setDmTipoResponsabilidade(
			operacaoManutencao.getDmTipoResponsabilidadeDefault());

		addOperacao(operacaoOrdemManutencao);

		return operacaoOrdemManutencao;
	}

	public void removeOperacao(OperacaoManutencao operacao) {
		// Finds the first child whose operacaoManutencao equals the argument and removes that
		// child.
		OperacaoOrdemManutencao operacaoOrdemManutencao = getOperacaoOrdemManutencao(operacao);
		removeOperacao(operacaoOrdemManutencao);
	}

	public void removeOperacao(OperacaoOrdemManutencao operacao) {
		// Expects operacoes to be non-null. A value that is not in the list leaves it unchanged,
		// but the totals are still recomputed.
		getOperacoes().remove(operacao);
		calcularTempoPrevisto();
	}

	/**
	 * Builds a new map on each call, keyed by each child's operacaoManutencao. Children without an
	 * encerramento are left out. If two children share a key, the later one in the list wins.
	 */
	public Map<OperacaoManutencao, EncerramentoOperacaoOrdemManutencao> getEncerramentoPorOperacao() {
		Map<OperacaoManutencao, EncerramentoOperacaoOrdemManutencao> result = new HashMap<OperacaoManutencao, EncerramentoOperacaoOrdemManutencao>();

		if (CollectionUtils.isEmpty(getOperacoes())) {
			return result;
		}

		for (OperacaoOrdemManutencao operacaoOrdemManutencao : getOperacoes()) {
			if (operacaoOrdemManutencao.getEncerramento() != null) {
				result.put(operacaoOrdemManutencao.getOperacaoManutencao(), operacaoOrdemManutencao.getEncerramento());
			}
		}

		return result;
	}

	/**
	 * Returns a new list on each call, so changes to it do not reach operacoes. Order and
	 * duplicates follow the children.
	 */
	public List<OperacaoManutencao> getOperacoesManutencao() {
		List<OperacaoManutencao> result = new ArrayList<OperacaoManutencao>();

		if (CollectionUtils.isEmpty(getOperacoes())) {
			return result;
		}

		for (OperacaoOrdemManutencao operacaoOrdemManutencao : getOperacoes()) {
			result.add(operacaoOrdemManutencao.getOperacaoManutencao());
		}

		return result;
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

	public Double getTempoPrevisto() {
		return tempoPrevisto;
	}

	public void setTempoPrevisto(Double tempoPrevisto) {
		Double oldValue = this.tempoPrevisto;
		this.tempoPrevisto = tempoPrevisto;
		changeSupport.firePropertyChange("tempoPrevisto", oldValue, tempoPrevisto);
		// Recomputes only on a real change, which stops the cascade from firing needlessly. The
		// first assignment, with oldValue null, always triggers it.
		if (oldValue == null || !oldValue.equals(tempoPrevisto)) {
			calcularDiferencaTempoPrevistoRealizado();
		}
	}

	public void calcularTempoPrevisto() {
		// Sums the children's tempoPrevisto, passing 2 to Calculadora as the last argument. For
		// example, children with 1.5 and 2.25 give 3.75. With no operations the total is 0.
		Double result = Double.valueOf(0d);

		if (hasOperacoes()) {
			for (OperacaoOrdemManutencao operacao : getOperacoes()) {
				result = Calculadora.somar(result, operacao.getTempoPrevisto(), 2);
			}
		}

		setTempoPrevisto(result);
	}

	public Double getTempoRealizado() {
		return tempoRealizado;
	}

	public void setTempoRealizado(Double tempoRealizado) {
		Double oldValue = this.tempoRealizado;
		this.tempoRealizado = tempoRealizado;
		changeSupport.firePropertyChange("tempoRealizado", oldValue, tempoRealizado);
		// Same change guard as setTempoPrevisto. A change in either time updates the difference.
		if (oldValue == null || !oldValue.equals(tempoRealizado)) {
			calcularDiferencaTempoPrevistoRealizado();
		}
	}

	/**
	 * Realiza o somatório dos apontamentos considerando também o tempo realizado
	 * em cada operação.
	 */
	public void calcularTempoRealizado() {
		// Builds the total and a per-operation subtotal in a single pass over the apontamentos.
		Double result = Double.valueOf(0d);
		Map<Operacao, Double> tempoPorOperacao = new HashMap<Operacao, Double>();

		if (hasApontamentos()) {
			for (ApontamentoManutencao apontamento : getApontamentos()) {
				result = Calculadora.somar(result, apontamento.getTempoHoras(), 2);

				// Groups by the apontamento's operacao. HashMap also accepts a null key, so
				// apontamentos without an operacao still count toward the total.
				Operacao operacao = apontamento.getOperacao();
				Double tempoOperacao = tempoPorOperacao.get(operacao);
				if (tempoOperacao == null) {
					tempoOperacao = 0d;
				}
				tempoOperacao = Calculadora.somar(tempoOperacao, apontamento.getTempoHoras(), 2);
				tempoPorOperacao.put(operacao, tempoOperacao);
			}
		}

		// The total is set before the children are updated, so the difference cascade runs on the
		// new total.
		setTempoRealizado(result);

		for (Operacao operacao : tempoPorOperacao.keySet()) {
			// The cast needs every key to be an OperacaoManutencao. Keys with no matching child
			// are skipped, and children with no apontamentos keep their previous tempoRealizado.
			OperacaoOrdemManutencao operacaoOrdemManutencao = getOperacaoOrdemManutencao((OperacaoManutencao) operacao);
			if (operacaoOrdemManutencao == null) {
				continue;
			}
			operacaoOrdemManutencao.setTempoRealizado(tempoPorOperacao.get(operacao));
		}
	}

	public Double getDiferencaTempoPrevistoRealizado() {
		return diferencaTempoPrevistoRealizado;
	}

	public void setDiferencaTempoPrevistoRealizado(Double diferencaTempoPrevistoRealizado) {
		Double oldValue = this.diferencaTempoPrevistoRealizado;
		this.diferencaTempoPrevistoRealizado = diferencaTempoPrevistoRealizado;
		changeSupport.firePropertyChange("diferencaTempoPrevistoRealizado", oldValue,
			diferencaTempoPrevistoRealizado);
		if (oldValue == null || !oldValue.equals(diferencaTempoPrevistoRealizado)) {
			// Recomputes the percentage only when the absolute difference changed.
			calcularDiferencaTempoPrevistoRealizadoPercentual();
		}
	}

	public void calcularDiferencaTempoPrevistoRealizado() {
		// The result is realizado minus previsto only when both are positive, and 0 otherwise. For
		// example, previsto 4 and realizado 5 give 1, while realizado 0 gives 0 rather than -4.
		Double result = Double.valueOf(0d);

		if (getTempoPrevisto() != null && getTempoPrevisto() > 0 && getTempoRealizado() != null
				&& getTempoRealizado() > 0) {
			result = Calculadora.subtrair(getTempoRealizado(), getTempoPrevisto(), 2);
		}

		setDiferencaTempoPrevistoRealizado(result);
	}

	public Double getDiferencaTempoPrevistoRealizadoPercentual() {
		return diferencaTempoPrevistoRealizadoPercentual;
	}

	public void setDiferencaTempoPrevistoRealizadoPercentual(Double diferencaTempoPrevistoRealizadoPercentual) {
		Double oldValue = this.diferencaTempoPrevistoRealizadoPercentual;
		this.diferencaTempoPrevistoRealizadoPercentual = diferencaTempoPrevistoRealizadoPercentual;
		changeSupport.firePropertyChange("diferencaTempoPrevistoRealizadoPercentual", oldValue,
			diferencaTempoPrevistoRealizadoPercentual);
	}

	public void calcularDiferencaTempoPrevistoRealizadoPercentual() {
		// The percentage is the difference divided by tempoPrevisto at 6 decimals, then multiplied
		// by 100 at 2 decimals. For example, a difference of 1 over a previsto of 4 gives 0.25,
		// then 25.0.
		Double result = Double.valueOf(0d);

		// If either call throws, the exception is ignored and result keeps its last value, either
		// 0 or the quotient.
		try {
			if (getTempoPrevisto() != null && getTempoPrevisto() > 0) {
				result = Calculadora.dividir(
					getDiferencaTempoPrevistoRealizado(), getTempoPrevisto(), 6);

				result = Calculadora.multiplicar(result, 100d, 2);
			}
		} catch (Exception e) {
		}

		setDiferencaTempoPrevistoRealizadoPercentual(result);
	}

	public String getNmMaquina() {
		return nmMaquina;
	}

	public void setNmMaquina(String nmMaquina) {
		this.nmMaquina = nmMaquina;
	}

	public String getNmAtividade() {
		return nmAtividade;
	}

	public void setNmAtividade(String nmAtividade) {
		this.nmAtividade = nmAtividade;
	}

	public LocalDate getDtEncerramento() {
		return dtEncerramento;
	}

	public void setDtEncerramento(LocalDate dtEncerramento) {
		this.dtEncerramento = dtEncerramento;
	}

	/**
	 * Uses only the id, to stay consistent with equals. Every order with a null id gets the same
	 * hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((getIdOrdemManutencao() == null) ? 0 : getIdOrdemManutencao().hashCode());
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
		if (!(o instanceof OrdemManutencao)) {
			return false;
		}
		final OrdemManutencao castedObj = (OrdemManutencao) o;
		// An order without an id equals only itself, by reference, so two unsaved orders are never
		// equal even when their fields match.
		if ((this.getIdOrdemManutencao() == null) || (castedObj.getIdOrdemManutencao() == null)) {
			return false;
		}
		return this.getIdOrdemManutencao().equals(castedObj.getIdOrdemManutencao());
	}

	public void refreshNumeroFormatado() {
		try {
			// Takes the year from index 2 and pads the number to 4 digits. For example, year 2024
			// and number 7 give "24/0007". A null year or number, or a year shorter than 2
			// characters, throws, and the value becomes null.
			numeroFormatado = getNrAno().toString().substring(2) + "/" + String.format("%04d", getNrOrdemManutencao());
		} catch (Exception e) {
			numeroFormatado = null;
		}
	}

	public String getNumeroFormatado() {
		// Caches the result after the first success. Later changes to nrAno or nrOrdemManutencao
		// are not reflected until refreshNumeroFormatado or setNumeroFormatado(null) is called. A
		// null result is rebuilt on every call.
		if (numeroFormatado == null) {
			refreshNumeroFormatado();
		}
		return numeroFormatado;
	}

	public void setNumeroFormatado(String numeroFormatado) {
		String oldValue = this.numeroFormatado;
		this.numeroFormatado = numeroFormatado;
		changeSupport.firePropertyChange("numeroFormatado", oldValue, numeroFormatado);
	}

	public void refreshDescricaoFormatada() {
		try {
			// A null maquina throws, which leaves the value null.
			descricaoFormatada = getMaquina().getNmMaquina() + " - " + getDescricaoProblema();
			// Cuts the text to 190 characters and appends "...", giving 193 at most, which stays
			// under the maxLenght of 200 on the field.
			if (descricaoFormatada.length() > 190) {
				descricaoFormatada = descricaoFormatada.substring(0, 190) + "...";
			}
		} catch (Exception e) {
			descricaoFormatada = null;
		}
	}

	public String getDescricaoFormatada() {
		// Cached in the same way as getNumeroFormatado, so changes to maquina or descricaoProblema
		// need refreshDescricaoFormatada.
		if (descricaoFormatada == null) {
			refreshDescricaoFormatada();
		}
		return descricaoFormatada;
	}

	public void setDescricaoFormatada(String descricaoFormatada) {
		String oldValue = this.descricaoFormatada;
		this.descricaoFormatada = descricaoFormatada;
		changeSupport.firePropertyChange("descricaoFormatada", oldValue, descricaoFormatada);
	}

	public LocalDate getDtInicial() {
		return dtInicial;
	}

	public void setDtInicial(LocalDate dtInicial) {
		LocalDate oldValue = this.dtInicial;
		this.dtInicial = dtInicial;
		changeSupport.firePropertyChange("dtInicial", oldValue, dtInicial);
	}

	public LocalDate getDtFinal() {
		return dtFinal;
	}

	public void setDtFinal(LocalDate dtFinal) {
		LocalDate oldValue = this.dtFinal;
		this.dtFinal = dtFinal;
		changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
	}

	public List<ApontamentoManutencao> getApontamentos() {
		return apontamentos;
	}

	public void setApontamentos(List<ApontamentoManutencao> apontamentos) {
		List<ApontamentoManutencao> oldValue = this.apontamentos;
		this.apontamentos = apontamentos;
		changeSupport.firePropertyChange("apontamentos", oldValue, apontamentos);
		// Replacing the apontamentos recomputes realized time at both the order level and the
		// operation level.
		calcularTempoRealizado();
	}

	private boolean hasApontamentos() {
		return CollectionUtils.isNotEmpty(getApontamentos());
	}

	public List<MaterialOrdemManutencao> getMateriais() {
		return materiais;
	}

	public void setMateriais(List<MaterialOrdemManutencao> materiais) {
		List<MaterialOrdemManutencao> oldValue = this.materiais;
		this.materiais = materiais;
		changeSupport.firePropertyChange("materiais", oldValue, materiais);
	}

	@Override
	public List<Arquivo> getArquivos() {
		return arquivos;
	}

	public void setArquivos(List<Arquivo> arquivos) {
		this.arquivos = arquivos;
	}

	@Override
	public String toString() {
		// Needs maquina to be non-null.
		return getNumeroFormatado() + " - " + getMaquina().getNmMaquina();
	}

	public OperacaoOrdemManutencao getOperacaoOrdemManutencao(OperacaoManutencao operacao) {
		// Returns the first child whose operacaoManutencao equals the argument, or null when there
		// is no match or no list.
		if (CollectionUtils.isEmpty(getOperacoes())) {
			return null;
		}

		for (OperacaoOrdemManutencao operacaoOrdemManutencao : getOperacoes()) {
			if (operacaoOrdemManutencao.getOperacaoManutencao().equals(operacao)) {
				return operacaoOrdemManutencao;
			}
		}

		return null;
	}

	public List<OperacaoOrdemManutencao> getOperacoesPrevistas() {
		List<OperacaoOrdemManutencao> result = new ArrayList<OperacaoOrdemManutencao>();

		if (CollectionUtils.isEmpty(getOperacoes())) {
			return result;
		}

		for (OperacaoOrdemManutencao operacaoOrdemManutencao : getOperacoes()) {
			// Keeps only children with a positive planned time. Null and zero are excluded.
			if (operacaoOrdemManutencao.getTempoPrevisto() != null && operacaoOrdemManutencao.getTempoPrevisto() > 0) {
				result.add(operacaoOrdemManutencao);
			}
		}

		return result;
	}

	public void refreshOperacoes() {
		// Without an atividade the operations are left untouched.
		if (getAtividade() == null) {
			return;
		}

		List<OperacaoManutencao> incluidos = new ArrayList<OperacaoManutencao>();
		List<OperacaoManutencao> excluidos = new ArrayList<OperacaoManutencao>();

		// A snapshot copy, so the add and remove loops below can change operacoes while still
		// comparing against the state before the sync.
		List<OperacaoManutencao> antigos = getOperacoesManutencao();
		List<OperacaoManutencao> novos = getAtividade().getOperacoes();

		// Membership is checked with equals, so OperacaoManutencao needs a suitable equals.
		// Operations already present keep their child and its data.
		for (OperacaoManutencao novo : novos) {
			if (!antigos.contains(novo)) {
				incluidos.add(novo);
			}
		}

		for (OperacaoManutencao antigo : antigos) {
			if (!novos.contains(antigo)) {
				excluidos.add(antigo);
			}
		}

		// Additions run before removals, and each one recomputes tempoPrevisto. New children get
		// the template's default responsibility.
		for (OperacaoManutencao operacaoManutencao : incluidos) {
			addOperacao(operacaoManutencao);
		}

		for (OperacaoManutencao operacaoManutencao : excluidos) {
			removeOperacao(operacaoManutencao);
		}
	}

	public EventoHistorico toEventoHistoricoAbertura() {
		// The anonymous subclass rebuilds its origin as a bare OrdemManutencao that carries only
		// the event's id, which is enough for the id-based equals.
		EventoHistorico evento = new EventoHistorico() {
			@Override
			public Object toOrigem() {
				OrdemManutencao origem = new OrdemManutencao();
				origem.setIdOrdemManutencao((Integer) getId());
				return origem;
			}
		};
		evento.setDt(getDtAbertura());
		evento.setHr(getHrAbertura());
		// The description embeds toString(), so maquina must be set.
		evento.setDescricao("1. " + DefaultMessages.get(
			"ABERTURA_ORDEM_MANUTENCAO_X", true, new String[] { toString() }));
		evento.setCdPrograma("F04");
		// Stores the order id on the event, and toOrigem reads it back.
		evento.setId(getIdOrdemManutencao());
		evento.setObservacoes(getDescricaoProblema());

		return evento;
	}
}
