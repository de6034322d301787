/*
 * Models a production operation whose operation type is always PRODUCAO. It holds primary and
 * secondary work units, a machine, a default headcount, a default goal and an ordered list of
 * goals (metas). Setters notify listeners through the inherited changeSupport. add, remove, up and
 * down keep each goal's sequence equal to its list index plus one, and getTodasMetas flattens the
 * goals and their sub-goals depth-first.
 */
package com.renlera.pcp.domain;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoOperacao;
import com.renlera.manutencao.domain.Maquina;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings("serial")
public class OperacaoProducao extends Operacao {

	/**
	 * The work-unit objects and the name fields nmUnidadeTrabalhoPrincipal/Secundaria have
	 * separate setters, and nothing here keeps them in step.
	 */
	private UnidadeTrabalhoOperacao unidadeTrabalhoPrincipal;
	private UnidadeTrabalhoOperacao unidadeTrabalhoSecundaria;
	private MetaOperacaoProducao metaPadrao;
	private Integer quantidadePadraoFuncionarios;

	private Maquina maquina;

	/**
	 * Ordered goal list that stays null until setMetas or the first add; add and remove renumber
	 * it so each goal's sequence matches its position.
	 */
	private List<MetaOperacaoProducao> metas;

	private Set<Integer> codigosLegado;

	private String nmUnidadeTrabalhoPrincipal;
	private String nmUnidadeTrabalhoSecundaria;

	public UnidadeTrabalhoOperacao getUnidadeTrabalhoPrincipal() {
		return this.unidadeTrabalhoPrincipal;
	}

	public void setUnidadeTrabalhoPrincipal(UnidadeTrabalhoOperacao unidadeTrabalhoPrincipal) {
		Object oldValue = this.unidadeTrabalhoPrincipal;
		this.unidadeTrabalhoPrincipal = unidadeTrabalhoPrincipal;
		changeSupport.firePropertyChange("unidadeTrabalhoPrincipal", oldValue, unidadeTrabalhoPrincipal);
	}

	public UnidadeTrabalhoOperacao getUnidadeTrabalhoSecundaria() {
		return this.unidadeTrabalhoSecundaria;
	}

	public void setUnidadeTrabalhoSecundaria(UnidadeTrabalhoOperacao unidadeTrabalhoSecundaria) {
		Object oldValue = this.unidadeTrabalhoSecundaria;
		this.unidadeTrabalhoSecundaria = unidadeTrabalhoSecundaria;
		changeSupport.firePropertyChange("unidadeTrabalhoSecundaria", oldValue, unidadeTrabalhoSecundaria);
	}

	public String getNmUnidadeTrabalhoPrincipal() {
		return this.nmUnidadeTrabalhoPrincipal;
	}

	public void setNmUnidadeTrabalhoPrincipal(String nmUnidadeTrabalhoPrincipal) {
		Object oldValue = this.nmUnidadeTrabalhoPrincipal;
		this.nmUnidadeTrabalhoPrincipal = nmUnidadeTrabalhoPrincipal;
		changeSupport.firePropertyChange("nmUnidadeTrabalhoPrincipal", oldValue, nmUnidadeTrabalhoPrincipal);
	}

	public String getNmUnidadeTrabalhoSecundaria() {
		return this.nmUnidadeTrabalhoSecundaria;
	}

	public void setNmUnidadeTrabalhoSecundaria(String nmUnidadeTrabalhoSecundaria) {
		Object oldValue = this.nmUnidadeTrabalhoSecundaria;
		this.nmUnidadeTrabalhoSecundaria = nmUnidadeTrabalhoSecundaria;
		changeSupport.firePropertyChange("nmUnidadeTrabalhoSecundaria", oldValue, nmUnidadeTrabalhoSecundaria);
	}

	public MetaOperacaoProducao getMetaPadrao() {
		return metaPadrao;
	}

	public void setMetaPadrao(MetaOperacaoProducao metaPadrao) {
		Object oldValue = this.metaPadrao;
		this.metaPadrao = metaPadrao;
		changeSupport.firePropertyChange("metaPadrao", oldValue, metaPadrao);
		// The argument must be non-null. After the field is set and the event fired, the goal gets
		// this operation as its owner and is flagged SIM as the default.
		metaPadrao.setOperacaoProducao(this);
		metaPadrao.setDmMetaPadrao(SimNao.SIM);
	}

	public Integer getQuantidadePadraoFuncionarios() {
		return quantidadePadraoFuncionarios;
	}

	public void setQuantidadePadraoFuncionarios(Integer quantidadePadraoFuncionarios) {
		Object oldValue = this.quantidadePadraoFuncionarios;
		this.quantidadePadraoFuncionarios = quantidadePadraoFuncionarios;
		changeSupport.firePropertyChange("quantidadePadraoFuncionarios", oldValue, quantidadePadraoFuncionarios);
	}

	public Maquina getMaquina() {
		return maquina;
	}

	public void setMaquina(Maquina maquina) {
		Object oldValue = this.maquina;
		this.maquina = maquina;
		changeSupport.firePropertyChange("maquina", oldValue, maquina);
	}

	public List<MetaOperacaoProducao> getMetas() {
		return metas;
	}

	public void setMetas(List<MetaOperacaoProducao> metas) {
		Object oldValue = this.metas;
		this.metas = metas;
		changeSupport.firePropertyChange("metas", oldValue, metas);
	}

	/**
	 * Ignores null; otherwise metas must already exist. The remaining goals are renumbered
	 * afterwards, so sequences 1,2,3 with 2 removed become 1,2.
	 */
	public void remove(final MetaOperacaoProducao meta) {
		if (meta == null) {
			return;
		}
		getMetas().remove(meta);
		renumerarSequencias();
	}

	public void add(MetaOperacaoProducao meta) {
		if (meta == null) {
			return;
		}
		// The list is created lazily through setMetas, so listeners also get a metas change event.
		if (getMetas() == null) {
			setMetas(new ArrayList<MetaOperacaoProducao>());
		}
		// Renumbering first makes the existing sequences run 1..n, so the new goal takes n+1 and
		// is appended at the end; with two goals the new one gets 3.
		renumerarSequencias();
		meta.setSequencia(getMetas().size() + 1);
		getMetas().add(meta);
		meta.setOperacaoProducao(this);
	}

	/**
	 * Corrige a numeração das sequências adjacentes das metas. Máxima numeração
	 * permitida para as sequências = tamanho da lista.
	 */
	private void renumerarSequencias() {
		for (int i = 0; i < getMetas().size(); i++) {
			getMetas().get(i).setSequencia(i + 1);
		}
	}

	/**
	 * Swaps a goal with its predecessor, relying on sequence s sitting at index s-1. A null
	 * sequence fails on unboxing. For sequence 3, the goal at index 1 (sequence 2) becomes 3 and
	 * this goal becomes 2.
	 */
	public void up(final MetaOperacaoProducao meta) {
		Integer sequencia = meta.getSequencia();
		if (sequencia <= 1) {
			return;
		}
		MetaOperacaoProducao anterior = getMetas().get(sequencia - 2);
		anterior.setSequencia(sequencia);
		meta.setSequencia(sequencia - 1);

		// Swapping the numbers does not move elements; this sort by MetaOperacaoProducao's natural
		// ordering is what reorders the list.
		Collections.sort(getMetas());
	}

	/**
	 * Mirror of up: a goal whose sequence is at least the list size stays put. With size 3 and
	 * sequence 2, the goal at index 2 takes 2 and this goal takes 3.
	 */
	public void down(final MetaOperacaoProducao meta) {
		Integer sequencia = meta.getSequencia();
		if (sequencia >= getMetas().size()) {
			return;
		}
		MetaOperacaoProducao posterior = getMetas().get(sequencia);
		posterior.setSequencia(sequencia);
		meta.setSequencia(sequencia + 1);

		Collections.sort(getMetas());
	}

	public Set<Integer> getCodigosLegado() {
		return codigosLegado;
	}

	public void setCodigosLegado(Set<Integer> codigosLegado) {
		Object oldValue = this.codigosLegado;
		this.codigosLegado = codigosLegado;
		changeSupport.firePropertyChange("codigosLegado", oldValue, codigosLegado);
	}

	/**
	 * Builds a new list on each call, so changing the result leaves metas untouched.
	 */
	public List<MetaOperacaoProducao> getTodasMetas() {
		return getTodasMetas(new ArrayList<MetaOperacaoProducao>(), getMetas());
	}

	/**
	 * Pre-order walk: each goal is appended before its sub-goals, which recurse into the same
	 * result list. A null list adds nothing, so an operation without goals yields an empty list.
	 */
	private List<MetaOperacaoProducao> getTodasMetas(final List<MetaOperacaoProducao> result, final List<MetaOperacaoProducao> metas) {
		if (metas == null) {
			return result;
		}
		for (MetaOperacaoProducao meta : metas) {
			result.add(meta);
			if (meta.hasSubMetas()) {
				getTodasMetas(result, meta.getSubMetas());
			}
		}
		return result;
	}

	@Override
	public TipoOperacao getDmTipoOperacao() {
		return TipoOperacao.PRODUCAO;
	}
}
