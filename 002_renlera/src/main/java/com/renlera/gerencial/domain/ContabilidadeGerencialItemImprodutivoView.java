/*
 * Flat report row for one unproductive item, keeping only text labels and hours so a report can
 * show it without loading the domain objects. The item constructor takes its values from the item
 * and hands them to the detailed constructor, which copies out the names and the type label.
 */
package com.renlera.gerencial.domain;

import com.renlera.enums.TipoContabilidadeGerencialItemImprodutivo;
import com.renlera.rh.domain.Cargo;
import com.renlera.rh.domain.Funcionario;

public class ContabilidadeGerencialItemImprodutivoView {

	private String cargo;
	private String Funcionario;
	private String tipoItem;
	private Double tempoHoras;
	
	/**
	 * Hours come from the item's getTempoHoras, so they follow the seconds-to-hours conversion of
	 * the base class.
	 */
	public ContabilidadeGerencialItemImprodutivoView(ContabilidadeGerencialItemImprodutivo item) {
		this(item.getCargo(), 
				item.getFuncionario(), 
				item.getDmTipoItemImprodutivo(), 
				item.getTempoHoras());
	}
	
	/**
	 * Dereferences the job, the employee and the type, so a null in any of them throws a
	 * NullPointerException. tempoHoras is stored as given and may be null.
	 */
	public ContabilidadeGerencialItemImprodutivoView(Cargo cargo, 
			Funcionario funcionario, 
			TipoContabilidadeGerencialItemImprodutivo tipoItem,
			Double tempoHoras) {
		this.cargo = cargo.getNmCargo();
		this.Funcionario = funcionario.getNmFuncionario();
		this.tipoItem = tipoItem.toString();
		this.tempoHoras = tempoHoras;
	}

	public String getCargo() {
		return cargo;
	}

	public void setCargo(String cargo) {
		this.cargo = cargo;
	}

	public String getFuncionario() {
		return Funcionario;
	}

	public void setFuncionario(String funcionario) {
		Funcionario = funcionario;
	}

	public String getTipoItem() {
		return tipoItem;
	}

	public void setTipoItem(String tipoItem) {
		this.tipoItem = tipoItem;
	}

	public Double getTempoHoras() {
		return tempoHoras;
	}

	public void setTempoHoras(Double tempoHoras) {
		this.tempoHoras = tempoHoras;
	}

}
