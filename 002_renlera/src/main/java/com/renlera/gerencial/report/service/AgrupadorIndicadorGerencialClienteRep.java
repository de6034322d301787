/*
 * Merges report rows that share a client code into one aggregate row per client. Rows are keyed by
 * the string form of their client code. Each new aggregate gets only the code and name copied from
 * the first row seen, then takes in every matching row through add.
 */
package com.renlera.gerencial.report.service;

import com.renlera.gerencial.report.domain.IndicadorGerencialClienteRepView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgrupadorIndicadorGerencialClienteRep {

	public List<IndicadorGerencialClienteRepView> agruparPorCliente(List<IndicadorGerencialClienteRepView> views) {
		Map<String, IndicadorGerencialClienteRepView> viewPorAgrupamento = new HashMap<String, IndicadorGerencialClienteRepView>();
		for (IndicadorGerencialClienteRepView view : views) {
			// Keys compare by text, so two codes whose toString values match land in the same
			// group.
			String key = view.getCdCliente().toString();
			IndicadorGerencialClienteRepView agrupamento = viewPorAgrupamento.get(key);
			if (agrupamento == null) {
				agrupamento = new IndicadorGerencialClienteRepView();
				agrupamento.setCdCliente(view.getCdCliente());
				agrupamento.setNmCliente(view.getNmCliente());
				viewPorAgrupamento.put(key, agrupamento);
			}
			agrupamento.add( view );
		}
		// HashMap values come back in no defined order, so callers must sort this list themselves;
		// empty input yields an empty list.
		return new ArrayList<IndicadorGerencialClienteRepView>( viewPorAgrupamento.values() );
	}
	
}
