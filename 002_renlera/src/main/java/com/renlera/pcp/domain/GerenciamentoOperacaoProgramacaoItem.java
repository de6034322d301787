/*
 * One row of a production schedule operations view, carrying display text about an operation, its
 * target, its performance, pending issues and per-employee performance. Callers fill the raw
 * fields through setters and then call the refresh methods. Those methods read the raw fields and
 * the DesempenhoApontamentoProducao object, build formatted strings and store them in their own
 * description fields. Nothing recomputes a description automatically, so a refresh must follow any
 * change to its inputs. Each refresh swallows exceptions and stores whatever text it had built by
 * then. Rows sort by sector, then operation sequence, then schedule code.
 */
package com.renlera.pcp.domain;

import com.renlera.enums.TipoCalculoDesempenho;
import com.renlera.enums.TipoMeta;
import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.service.DesempenhoApontamentoProducao;
import com.renlera.util.NumberFormatArgsBuilder;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GerenciamentoOperacaoProgramacaoItem implements Serializable, Comparable<GerenciamentoOperacaoProgramacaoItem> {

	private OperacaoProgramacao operacaoProgramacao;
	private String setor;
	private String operacao;
	private String cdProgramacao;
	private Double quantidadePrincipal;
	private Double quantidadeSecundaria;
	private TipoMeta dmTipoMeta;
	private String descricaoQuantidadeProduzida;
	private String nmUnidadeTrabalhoOperacaoPrincipal;
	private String nmUnidadeTrabalhoOperacaoSecundaria;
	private Integer tempoPrevistoSegundos;
	private Long tempoTotalDecorrido;
	/**
	 * Supplies the produced quantity, calculation type, performance and realized rate read by
	 * refreshDescricaoQuantidadeProduzida and refreshDescricaoDesempenho. Both of those store an
	 * empty description while this is null, because their first read throws.
	 */
	private DesempenhoApontamentoProducao desempenhoOperacao;
	private String descricaoDesempenho;
	private String observacoes;
	private List<PendenciaOperacaoProgramacao> pendencias;
	private String descricaoPendencias;
	private List<DesempenhoFuncionario> desempenhosFuncionarios;
	private String descricaoFuncionarios;

	public OperacaoProgramacao getOperacaoProgramacao() {
		return operacaoProgramacao;
	}

	public void setOperacaoProgramacao(OperacaoProgramacao operacaoProgramacao) {
		this.operacaoProgramacao = operacaoProgramacao;
	}

	public String getSetor() {
		return setor;
	}

	public void setSetor(String setor) {
		this.setor = setor;
	}

	public String getOperacao() {
		return operacao;
	}

	public void setOperacao(String operacao) {
		this.operacao = operacao;
	}

	public String getCdProgramacao() {
		return cdProgramacao;
	}

	public void setCdProgramacao(String cdProgramacao) {
		this.cdProgramacao = cdProgramacao;
	}

	public Double getQuantidadePrincipal() {
		return quantidadePrincipal;
	}

	public void setQuantidadePrincipal(Double quantidadePrincipal) {
		this.quantidadePrincipal = quantidadePrincipal;
	}

	public Double getQuantidadeSecundaria() {
		return quantidadeSecundaria;
	}

	public void setQuantidadeSecundaria(Double quantidadeSecundaria) {
		this.quantidadeSecundaria = quantidadeSecundaria;
	}

	public TipoMeta getDmTipoMeta() {
		return dmTipoMeta;
	}

	public void setDmTipoMeta(TipoMeta dmTipoMeta) {
		this.dmTipoMeta = dmTipoMeta;
	}

	public String getDescricaoQuantidadeProduzida() {
		return descricaoQuantidadeProduzida;
	}

	public void setDescricaoQuantidadeProduzida(String descricaoQuantidadeProduzida) {
		this.descricaoQuantidadeProduzida = descricaoQuantidadeProduzida;
	}

	/**
	 * Builds "produced / target unit". The produced part is the quantity from desempenhoOperacao,
	 * or zero when its calculation type is TEMPO_DECORRIDO. The target part is the principal or
	 * the secondary quantity with its unit name, chosen by dmTipoMeta. With any other meta, or a
	 * null one, the text stops after "produced / ". If formatting a null quantity throws, the text
	 * built up to there is kept.
	 */
	public void refreshDescricaoQuantidadeProduzida() {
		StringBuilder descricao = new StringBuilder();
		DecimalFormat decimalFormat = new DecimalFormat(NumberFormatArgsBuilder.buildArgs(2));

		try {
			if (TipoCalculoDesempenho.TEMPO_DECORRIDO == getDesempenhoOperacao().getDmTipoCalculoDesempenho()) {
				descricao.append(decimalFormat.format(0d)).append(" / ");
			} else {
				descricao.append(decimalFormat.format(getDesempenhoOperacao().getQuantidadeProduzida())).append(" / ");
			}

			if (TipoMeta.QUANTIDADE_PRINCIPAL_POR_HORA_HOMEM == getDmTipoMeta()) {
				descricao.append(decimalFormat.format(getQuantidadePrincipal())).append(" ").append(getNmUnidadeTrabalhoOperacaoPrincipal());
			} else if (TipoMeta.QUANTIDADE_SECUNDARIA_POR_HORA_HOMEM == getDmTipoMeta()) {
				descricao.append(decimalFormat.format(getQuantidadeSecundaria())).append(" ").append(getNmUnidadeTrabalhoOperacaoSecundaria());
			}

		} catch (Exception e) {
		}
		setDescricaoQuantidadeProduzida(descricao.toString());
	}

	public String getNmUnidadeTrabalhoOperacaoPrincipal() {
		return nmUnidadeTrabalhoOperacaoPrincipal;
	}

	public void setNmUnidadeTrabalhoOperacaoPrincipal(String nmUnidadeTrabalhoOperacaoPrincipal) {
		this.nmUnidadeTrabalhoOperacaoPrincipal = nmUnidadeTrabalhoOperacaoPrincipal;
	}

	public String getNmUnidadeTrabalhoOperacaoSecundaria() {
		return nmUnidadeTrabalhoOperacaoSecundaria;
	}

	public void setNmUnidadeTrabalhoOperacaoSecundaria(String nmUnidadeTrabalhoOperacaoSecundaria) {
		this.nmUnidadeTrabalhoOperacaoSecundaria = nmUnidadeTrabalhoOperacaoSecundaria;
	}

	public Integer getTempoPrevistoSegundos() {
		return tempoPrevistoSegundos;
	}

	public void setTempoPrevistoSegundos(Integer tempoPrevistoSegundos) {
		this.tempoPrevistoSegundos = tempoPrevistoSegundos;
	}

	public Long getTempoTotalDecorrido() {
		return tempoTotalDecorrido;
	}

	public void setTempoTotalDecorrido(Long tempoTotalDecorrido) {
		this.tempoTotalDecorrido = tempoTotalDecorrido;
	}

	public DesempenhoApontamentoProducao getDesempenhoOperacao() {
		return desempenhoOperacao;
	}

	public void setDesempenhoOperacao(DesempenhoApontamentoProducao desempenhoOperacao) {
		this.desempenhoOperacao = desempenhoOperacao;
	}

	public String getDescricaoDesempenho() {
		return descricaoDesempenho;
	}

	public void setDescricaoDesempenho(String descricaoDesempenho) {
		this.descricaoDesempenho = descricaoDesempenho;
	}

	/**
	 * Produces "performance% (realized unit POR_HORA_HOMEM-text)". The unit is the principal one
	 * only for QUANTIDADE_PRINCIPAL_POR_HORA_HOMEM; any other meta, including null, takes the
	 * secondary unit name.
	 */
	public void refreshDescricaoDesempenho() {
		StringBuilder result = new StringBuilder();
		DecimalFormat decimalFormat = new DecimalFormat(NumberFormatArgsBuilder.buildArgs(2));

		try {
			result.append(decimalFormat.format(getDesempenhoOperacao().getDesempenho())).append("% (")
					.append(decimalFormat.format(getDesempenhoOperacao().getRealizado())).append(" ")
					.append(TipoMeta.QUANTIDADE_PRINCIPAL_POR_HORA_HOMEM == getDmTipoMeta() ? getNmUnidadeTrabalhoOperacaoPrincipal() : getNmUnidadeTrabalhoOperacaoSecundaria()).append(" ")
					.append(DefaultMessages.get("POR_HORA_HOMEM")).append(")");
		} catch (Exception e) {
		}
		setDescricaoDesempenho(result.toString());
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}

	public List<PendenciaOperacaoProgramacao> getPendencias() {
		return pendencias;
	}

	public void setPendencias(List<PendenciaOperacaoProgramacao> pendencias) {
		this.pendencias = pendencias;
	}

	public String getDescricaoPendencias() {
		return descricaoPendencias;
	}

	public void setDescricaoPendencias(String descricaoPendencias) {
		this.descricaoPendencias = descricaoPendencias;
	}

	/**
	 * Joins pendency descriptions with ".\n", adding the separator only once the builder already
	 * holds text, so two pendencies "A" and "B" give "A.\nB". A null list throws on iteration and
	 * leaves an empty string.
	 */
	public void refreshDescricaoPendencias() {
		StringBuilder result = new StringBuilder();
		try {
			for (PendenciaOperacaoProgramacao pendencia : getPendencias()) {
				if (result.length() > 0) {
					result.append(".\n");
				}
				result.append(pendencia.getDescricao());
			}
		} catch (Exception e) {
		}
		setDescricaoPendencias(result.toString());
	}

	public List<DesempenhoFuncionario> getDesempenhosFuncionarios() {
		return desempenhosFuncionarios;
	}

	public void setDesempenhosFuncionarios(List<DesempenhoFuncionario> desempenhosFuncionarios) {
		this.desempenhosFuncionarios = desempenhosFuncionarios;
	}

	/**
	 * Creates the list on first use so that a row built without one can still collect entries. A
	 * list passed to setDesempenhosFuncionarios is appended to directly.
	 */
	public void add(DesempenhoFuncionario desempenhoFuncionario) {
		if (getDesempenhosFuncionarios() == null) {
			setDesempenhosFuncionarios(new ArrayList<DesempenhoFuncionario>());
		}
		getDesempenhosFuncionarios().add(desempenhoFuncionario);
	}

	public String getDescricaoFuncionarios() {
		return descricaoFuncionarios;
	}

	public void setDescricaoFuncionarios(String descricaoFuncionarios) {
		this.descricaoFuncionarios = descricaoFuncionarios;
	}

	/**
	 * Writes one line per employee, "- name (hours HORAS-text performance%)", each ending in a
	 * newline, so the result ends with one. An entry whose funcionario is null stops the loop
	 * there and keeps the earlier lines.
	 */
	public void refreshDescricaoFuncionarios() {
		StringBuilder result = new StringBuilder();
		try {
			DecimalFormat decimalFormat = new DecimalFormat(NumberFormatArgsBuilder.buildArgs(2));

			for (DesempenhoFuncionario desempenhoFuncionario : getDesempenhosFuncionarios()) {
				result.append("- ").append(desempenhoFuncionario.getFuncionario().getNmFuncionario()).append(" (").append(decimalFormat.format(desempenhoFuncionario.getTempoHoras())).append(" ")
						.append(DefaultMessages.get("HORAS")).append(" ").append(decimalFormat.format(desempenhoFuncionario.getDesempenho())).append("%)\n");
			}
		} catch (Exception e) {
		}
		setDescricaoFuncionarios(result.toString());
	}

	/**
	 * Returns the ENCERRAR message while the operation's dtEncerramento is null, otherwise the
	 * RE_ABRIR message. Throws NullPointerException when no OperacaoProgramacao is set.
	 */
	public String getPossivelAlteracaoSituacao() {
		return getOperacaoProgramacao().getDtEncerramento() == null ? DefaultMessages.get("ENCERRAR") : DefaultMessages.get("RE_ABRIR");
	}

	/**
	 * Orders by setor, then by the operation's seqOperacaoProgramacao, then by cdProgramacao,
	 * reaching each step only on a tie. A null met during comparison throws NullPointerException,
	 * so every sorted row needs these values filled.
	 */
	@Override
	public int compareTo(GerenciamentoOperacaoProgramacaoItem other) {
		int result = getSetor().compareTo(other.getSetor());
		if (result == 0) {
			result = getOperacaoProgramacao().getSeqOperacaoProgramacao().compareTo(other.getOperacaoProgramacao().getSeqOperacaoProgramacao());
		}
		if (result == 0) {
			result = getCdProgramacao().compareTo(other.getCdProgramacao());
		}
		return result;
	}
}
