/*
 * Runs the contact query for a filter and merges the rows that belong to the same client or
 * supplier id into one result each. The merged results are then sorted by ConsultaContatoResult's
 * natural order.
 */
package com.renlera.geral.service;

import com.renlera.geral.dao.ClienteFornecedorDAO;
import com.renlera.geral.domain.ConsultaContatoFilter;
import com.renlera.geral.domain.ConsultaContatoResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ConsultaContatoService {

	@Resource
	protected ClienteFornecedorDAO clienteFornecedorDAO;

	public List<ConsultaContatoResult> consultar(final ConsultaContatoFilter filter) {
		List<ConsultaContatoResult> result = clienteFornecedorDAO.queryContatos(filter);
		// The DAO can return several rows for one client or supplier, so they are merged before
		// sorting.
		result = agrupar(result);
		Collections.sort(result);
		return result;
	}

	private List<ConsultaContatoResult> agrupar(final List<ConsultaContatoResult> result) {
		// A HashMap does not keep the DAO's order, which is why consultar sorts afterwards.
		Map<Integer, ConsultaContatoResult> consultaPorId = new HashMap<>();

		for (ConsultaContatoResult novaConsulta : result) {
			ConsultaContatoResult consultaExistente = consultaPorId.get(novaConsulta.getIdClienteFornecedor());
			// The first row for an id becomes the group holder and is initialised, and later rows
			// with that id are appended to it. Example: rows with ids 7, 9, 7 give two results,
			// the one for 7 holding both of its rows.
			if (consultaExistente == null) {
				consultaPorId.put(novaConsulta.getIdClienteFornecedor(), novaConsulta);
				novaConsulta.initialize();
			} else {
				consultaExistente.append(novaConsulta);
			}
		}

		return new ArrayList<>(consultaPorId.values());
	}
}
