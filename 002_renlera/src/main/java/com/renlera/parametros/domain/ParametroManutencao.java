/*
 * Holds the maintenance parameters: an area, a sector and a list of product groups. Each is set
 * through a setter that fires a property change named after the field, and the group list can be
 * read back as ids.
 */
package com.renlera.parametros.domain;

import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.Setor;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

@SuppressWarnings("serial")
public class ParametroManutencao extends Parametro {

	private Area areaManutencao;

	private Setor setorManutencao;

	private List<GrupoProduto> gruposProdutos;

	public Area getAreaManutencao() {
		return areaManutencao;
	}

	public void setAreaManutencao(Area areaManutencao) {
		Object oldValue = this.areaManutencao;
		this.areaManutencao = areaManutencao;
		changeSupport.firePropertyChange("areaManutencao", oldValue, areaManutencao);
	}

	public Setor getSetorManutencao() {
		return setorManutencao;
	}

	public void setSetorManutencao(Setor setorManutencao) {
		Object oldValue = this.setorManutencao;
		this.setorManutencao = setorManutencao;
		changeSupport.firePropertyChange("setorManutencao", oldValue, setorManutencao);
	}

	public List<GrupoProduto> getGruposProdutos() {
		return gruposProdutos;
	}

	public void setGruposProdutos(List<GrupoProduto> gruposProdutos) {
		Object oldValue = this.gruposProdutos;
		this.gruposProdutos = gruposProdutos;
		changeSupport.firePropertyChange("gruposProdutos", oldValue, gruposProdutos);
	}

	/**
	 * Returns a new list of group ids in list order with duplicates kept. It gives an empty list
	 * when the groups are null or empty, so callers need no null check.
	 */
	public List<Integer> getGruposProdutosIds() {
		List<Integer> result = new ArrayList<Integer>();
		if (!this.hasGruposProdutos()) {
			return result;
		}
		for (GrupoProduto grupoProduto : this.getGruposProdutos()) {
			result.add(grupoProduto.getIdGrupoProduto());
		}
		return result;
	}

	/**
	 * CollectionUtils treats a null list the same as an empty one here.
	 */
	public boolean hasGruposProdutos() {
		return CollectionUtils.isNotEmpty(this.getGruposProdutos());
	}

}
