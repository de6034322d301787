/*
 * Holds one management-accounting run for a company and a month, with its generation time, the
 * responsible user and its list of items. Setting the period derives the first and last instants
 * of that month, which callers read as the run's time window. Items join through add, which also
 * sets each item's link back to this run. The operations split items by their concrete subclass
 * and turn them into flat rows for reports: indirect-production splits, productive and
 * unproductive views, and a combined result list. Equality and hashing depend on the id alone.
 */
package com.renlera.gerencial.domain;

import com.renlera.enums.TipoContabilidadeGerencialItemProdutivo;
import com.renlera.geral.domain.Empresa;
import com.renlera.parametros.domain.ParametroGerencialContabil;
import com.renlera.pcp.domain.Programacao;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class ContabilidadeGerencial 
		implements Serializable {

	// PROPERTIES & ASSOCIATIONS
	private Integer idContabilidadeGerencial;
	private Empresa empresa;
	private LocalDate periodo;
	private LocalDateTime dtHrGeracao;
	private Usuario responsavel;
	private List<ContabilidadeGerencialItem> itens;
	
	/**
	 * Marked transient, so Java serialization skips it and it is null after deserializing; its
	 * setter fires no event.
	 */
	private transient ParametroGerencialContabil parametroGerencialContabil;
	/**
	 * Derived from periodo by refreshDtHrPeriodoInicial, and the end field by
	 * refreshDtHrPeriodoFinal. The plain setters bypass that derivation and fire no events.
	 */
	private LocalDateTime dtHrPeriodoInicial;
	private LocalDateTime dtHrPeriodoFinal;
	
	/**
	 * Events come only from the setters of id, empresa, periodo, dtHrGeracao and responsavel. The
	 * setters of the items list, the parameter and the period bounds fire none.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdContabilidadeGerencial() {
		return idContabilidadeGerencial;
	}

	public void setIdContabilidadeGerencial(Integer idContabilidadeGerencial) {
		java.lang.Object oldValue = this.idContabilidadeGerencial;
		this.idContabilidadeGerencial = idContabilidadeGerencial;
		changeSupport.firePropertyChange("idContabilidadeGerencial",
				oldValue, 
				idContabilidadeGerencial);
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		java.lang.Object oldValue = this.empresa;
		this.empresa = empresa;
		changeSupport.firePropertyChange("empresa", 
				oldValue, 
				empresa);
	}

	public LocalDate getPeriodo() {
		return periodo;
	}

	public void setPeriodo(LocalDate periodo) {
		java.lang.Object oldValue = this.periodo;
		this.periodo = periodo;
		changeSupport.firePropertyChange("periodo", 
				oldValue, 
				periodo);
		// Both refresh methods dereference periodo, so a null period stops here. The bounds keep
		// the values derived from the previous period and are not cleared.
		if(periodo == null) {
			return;
		}
		refreshDtHrPeriodoInicial();
		refreshDtHrPeriodoFinal();
	}

	public LocalDateTime getDtHrGeracao() {
		return dtHrGeracao;
	}

	public void setDtHrGeracao(LocalDateTime dtHrGeracao) {
		java.lang.Object oldValue = this.dtHrGeracao;
		this.dtHrGeracao = dtHrGeracao;
		changeSupport.firePropertyChange("dtHrGeracao", 
				oldValue, 
				dtHrGeracao);
	}

	public Usuario getResponsavel() {
		return responsavel;
	}

	public void setResponsavel(Usuario responsavel) {
		java.lang.Object oldValue = this.responsavel;
		this.responsavel = responsavel;
		changeSupport.firePropertyChange("responsavel", 
				oldValue, 
				responsavel);
	}

	public List<ContabilidadeGerencialItem> getItens() {
		return itens;
	}

	/**
	 * Replaces the list without firing an event and without setting each item's back-reference;
	 * add does that.
	 */
	public void setItens(List<ContabilidadeGerencialItem> itens) {
		this.itens = itens;
	}

	/**
	 * Creates the list on first use. No duplicate check is made, so the same item added twice
	 * appears twice. The back-reference lets an item reach its run.
	 */
	public void add(ContabilidadeGerencialItem item) {
		if(getItens() == null) {
			setItens(new ArrayList<ContabilidadeGerencialItem>());
		}
		getItens().add(item);
		item.setContabilidadeGerencial(this);
	}

	public ParametroGerencialContabil getParametroGerencialContabil() {
		return parametroGerencialContabil;
	}

	public void setParametroGerencialContabil(
			ParametroGerencialContabil parametroGerencialContabil) {
		this.parametroGerencialContabil = parametroGerencialContabil;
	}
	
	public LocalDateTime getDtHrPeriodoInicial() {
		return dtHrPeriodoInicial;
	}

	public void setDtHrPeriodoInicial(LocalDateTime dtHrPeriodoInicial) {
		this.dtHrPeriodoInicial = dtHrPeriodoInicial;
	}
	
	/**
	 * Any day of the month in periodo gives the same result, midnight on day 1 of that month.
	 * Requires a non-null periodo.
	 */
	public void refreshDtHrPeriodoInicial() {
		LocalDateTime result = new LocalDateTime(getPeriodo().getYear(), 
				getPeriodo().getMonthOfYear(), 
				1, 
				0, 0, 0);
		setDtHrPeriodoInicial(result);
	}

	public LocalDateTime getDtHrPeriodoFinal() {
		return dtHrPeriodoFinal;
	}

	public void setDtHrPeriodoFinal(LocalDateTime dtHrPeriodoFinal) {
		this.dtHrPeriodoFinal = dtHrPeriodoFinal;
	}

	/**
	 * Finds the last instant of the month without knowing its length. For a period in month 4, day
	 * 1 at 23:59:59.999 plus one month is day 1 of month 5, and minus one day is day 30 of month 4
	 * at 23:59:59.999. Months of 28, 29 or 31 days work the same way.
	 */
	public void refreshDtHrPeriodoFinal() {
		LocalDateTime result = new LocalDateTime(getPeriodo().getYear(), 
				getPeriodo().getMonthOfYear(), 
				1, 
				23, 59, 59, 999);
		result = result.plusMonths(1);
		result = result.minusDays(1);
		setDtHrPeriodoFinal(result);
	}
	
	// OPERATIONS
	public List<RateioProgramacaoClienteInternoCrossTabView> getRateiosCrossTabViews() {
		List<RateioProgramacaoClienteInternoCrossTabView> result = 
				new ArrayList<RateioProgramacaoClienteInternoCrossTabView>();
		for (ContabilidadeGerencialItem item : getItens()) {
			if(!(item instanceof ContabilidadeGerencialItemProdutivo)) {
				continue;
			}
			ContabilidadeGerencialItemProdutivo itemProdutivo = 
					(ContabilidadeGerencialItemProdutivo) item;
			if(TipoContabilidadeGerencialItemProdutivo.PRODUCAO_INDIRETA
					!= itemProdutivo.getDmTipoItemProdutivo()) {
				continue;
			}
			
			RateioProgramacaoClienteInternoCrossTabView view = 
					new RateioProgramacaoClienteInternoCrossTabView();
			
			// programação origem
			Programacao programacaoOrigem = itemProdutivo.getProgramacaoOrigem();
			// The origin label is the id and the code joined by " - ", while the destination below
			// uses the programming's toString in place of the code.
			view.setProgramacaoOrigem(programacaoOrigem.getIdProgramacao() 
					+ " - " + programacaoOrigem.getCdProgramacao());
			view.setSetorOrigem(programacaoOrigem.getSetorProducao().getNmSetor());
			
			// programação destino
			Programacao programacao = itemProdutivo.getProgramacao();
			view.setProgramacaoDestino(
					programacao.getIdProgramacao()
					+ " - " + programacao.toString());
			
			// setor contábil destino
			view.setSetorContabilDestino(itemProdutivo.getSetorContabil().getNmSetorContabil());
			
			// horas
			view.setTempoHoras(itemProdutivo.getTempoHoras());
			
			// add na lista de resultado
			result.add(view);
		}
		return result;
	}

	/**
	 * Every productive item gets a view whatever its type, in list order. Unproductive items are
	 * skipped.
	 */
	public List<ContabilidadeGerencialItemProdutivoView> getItensProdutivosViews() {
		List<ContabilidadeGerencialItemProdutivoView> result = 
				new ArrayList<ContabilidadeGerencialItemProdutivoView>();
		for (ContabilidadeGerencialItem item : getItens()) {
			if(!(item instanceof ContabilidadeGerencialItemProdutivo)) {
				continue;
			}
			ContabilidadeGerencialItemProdutivo itemProdutivo = 
					(ContabilidadeGerencialItemProdutivo) item;
			ContabilidadeGerencialItemProdutivoView view = 
					new ContabilidadeGerencialItemProdutivoView(itemProdutivo);
			result.add(view);
		}
		return result;
	}

	/**
	 * Mirrors getItensProdutivosViews for unproductive items. Each view reads the item's job,
	 * employee and type, so an item lacking any of these makes this call fail.
	 */
	public List<ContabilidadeGerencialItemImprodutivoView> getItensImprodutivosViews() {
		List<ContabilidadeGerencialItemImprodutivoView> result = 
				new ArrayList<ContabilidadeGerencialItemImprodutivoView>();
		for (ContabilidadeGerencialItem item : getItens()) {
			if(!(item instanceof ContabilidadeGerencialItemImprodutivo)) {
				continue;
			}
			ContabilidadeGerencialItemImprodutivo itemImprodutivo = 
					(ContabilidadeGerencialItemImprodutivo) item;
			ContabilidadeGerencialItemImprodutivoView view = 
					new ContabilidadeGerencialItemImprodutivoView(itemImprodutivo);
			result.add(view);
		}
		return result;
	}

	/**
	 * Gives one row per item in list order, mixing both kinds. The type label comes from whichever
	 * enum the subclass carries, and hours and the accounting sector name come from the shared
	 * base fields.
	 */
	public List<ContabilidadeGerencialResultadoView> getItensResultado() {
		List<ContabilidadeGerencialResultadoView> result = 
				new ArrayList<ContabilidadeGerencialResultadoView>();
		for (ContabilidadeGerencialItem item : getItens()) {
			ContabilidadeGerencialResultadoView resultado = 
					new ContabilidadeGerencialResultadoView();
			if(item instanceof ContabilidadeGerencialItemProdutivo) {
				ContabilidadeGerencialItemProdutivo itemProdutivo = 
						(ContabilidadeGerencialItemProdutivo) item;
				resultado.setTipoItem(itemProdutivo.getDmTipoItemProdutivo().toString());
			} else {
				ContabilidadeGerencialItemImprodutivo itemImprodutivo = 
						(ContabilidadeGerencialItemImprodutivo) item;
				resultado.setTipoItem(itemImprodutivo.getDmTipoItemImprodutivo().toString());
			}
			resultado.setTempoHoras(item.getTempoHoras());
			resultado.setSetorContabil(item.getSetorContabil().getNmSetorContabil());
			result.add(resultado);
		}
		return result;
	}

	/**
	 * With id 5 the hash is 31 * 1 + 5 = 36. Every instance without an id hashes to 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
        result = prime
                * result
                + ((getIdContabilidadeGerencial() == null) ? 0 : getIdContabilidadeGerencial().hashCode());
        return result;
	}
	
	@Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (!(o instanceof ContabilidadeGerencial))
            return false;
        ContabilidadeGerencial castedObj = (ContabilidadeGerencial) o;
        // An instance without an id equals only itself, so two unsaved runs are never equal even
        // with identical fields.
        if (getIdContabilidadeGerencial() == null || castedObj.getIdContabilidadeGerencial() == null) {
			return false;
		}
        return getIdContabilidadeGerencial().equals(castedObj.getIdContabilidadeGerencial());
    }

	/**
	 * Builds a new list, so adding to it or removing from it leaves itens unchanged, but the
	 * elements are the same item objects.
	 */
	public List<ContabilidadeGerencialItemProdutivo> getItensProdutivos() {
		List<ContabilidadeGerencialItemProdutivo> result = 
				new ArrayList<ContabilidadeGerencialItemProdutivo>();
		for (ContabilidadeGerencialItem item : getItens()) {
			if(!(item instanceof ContabilidadeGerencialItemProdutivo)) {
				continue;
			}
			result.add((ContabilidadeGerencialItemProdutivo) item);
		}
		return result;
	}

}
