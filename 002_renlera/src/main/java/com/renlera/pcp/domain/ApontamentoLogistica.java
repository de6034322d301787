/*
 * Extends Apontamento for logistics. It holds the purchase receiving schedules and dispatches
 * involved, plus a fator that scales the recorded time. refreshTempoHoras runs the base refresh
 * and then derives considered seconds and hours from getTempoSegundos and fator. The setters fire
 * property changes through the changeSupport inherited from Apontamento.
 */
package com.renlera.pcp.domain;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.enums.TipoApontamento;
import com.renlera.i18n.DefaultMessages;
import com.renlera.util.Calculadora;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ApontamentoLogistica extends Apontamento {

	private List<AgendamentoRecebimentoCompra> agendamentos;
	private List<DespachoProgramacao> despachos;
	/**
	 * This is the multiplier applied to getTempoSegundos in refreshTempoHoras. A null value makes
	 * that computation fail, and the considered hours then become null.
	 */
	private Double fator;
	private Integer tempoSegundosConsiderado;
	private Double tempoHorasConsiderado;
	
	public List<AgendamentoRecebimentoCompra> getAgendamentos() {
		return agendamentos;
	}
	
	public void setAgendamentos(List<AgendamentoRecebimentoCompra> agendamentos) {
		final List<AgendamentoRecebimentoCompra> oldValue = this.agendamentos;
    	this.agendamentos = agendamentos;
        changeSupport.firePropertyChange( "agendamentos", oldValue, agendamentos );
	}
	
	public List<DespachoProgramacao> getDespachos() {
		return despachos;
	}
	
	public void setDespachos(List<DespachoProgramacao> despachos) {
		final List<DespachoProgramacao> oldValue = this.despachos;
    	this.despachos = despachos;
        changeSupport.firePropertyChange( "despachos", oldValue, despachos );
	}
	
	public Double getFator() {
		return fator;
	}

	public void setFator(Double fator) {
		final Double oldValue = this.fator;
    	this.fator = fator;
        changeSupport.firePropertyChange( "fator", oldValue, fator );
	}
	
	public Integer getTempoSegundosConsiderado() {
		return tempoSegundosConsiderado;
	}
	
	public void setTempoSegundosConsiderado(Integer tempoSegundosConsiderado) {
		final Integer oldValue = this.tempoSegundosConsiderado;
    	this.tempoSegundosConsiderado = tempoSegundosConsiderado;
        changeSupport.firePropertyChange( "tempoSegundosConsiderado", oldValue, tempoSegundosConsiderado );
	}
	
	public Double getTempoHorasConsiderado() {
		return tempoHorasConsiderado;
	}

	public void setTempoHorasConsiderado(Double tempoHorasConsiderado) {
		final Double oldValue = this.tempoHorasConsiderado;
    	this.tempoHorasConsiderado = tempoHorasConsiderado;
        changeSupport.firePropertyChange( "tempoHorasConsiderado", oldValue, tempoHorasConsiderado );
	}
	
	@Override
	public void refreshTempoHoras() {
		// The base refresh runs before the scaling, so the scaling reads whatever getTempoSegundos
		// holds after it.
		super.refreshTempoHoras();
		try {
			// For example, 3600 seconds with fator 1.5 gives 5400 considered seconds, and 5400
			// divided by 3600 gives 1.5 hours. Both fields are assigned directly rather than
			// through their setters, so no property events fire here.
			tempoSegundosConsiderado = Calculadora.multiplicar(getTempoSegundos(), getFator(), 10).intValue();
			tempoHorasConsiderado = Calculadora.dividir(getTempoSegundosConsiderado(), 3600, 2);
		} catch (Exception e) {
			// On any exception the hours become null. If the multiplication was the step that
			// failed, tempoSegundosConsiderado keeps its previous value.
			tempoHorasConsiderado = null;
		}
	}
	
	
	@Override
	public String toFormattedString() {
		return DefaultMessages.get("APONTAMENTO_LOGISTICA");
	}

	@Override
	public TipoApontamento getDmTipoApontamento() {
		return TipoApontamento.LOGISTICA;
	}
	
	/**
	 * This returns false both when the list is null and when it is empty.
	 */
	public boolean hasDespachos() {
		return CollectionUtils.isNotEmpty(getDespachos());
	}

}
