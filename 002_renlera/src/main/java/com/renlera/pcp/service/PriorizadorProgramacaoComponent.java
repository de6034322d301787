/*
 * Caches one ProgramacaoPrioridade per programacao id, loading the stored one or creating a new
 * one. repriorizar renumbers all cached priorities in their natural order as 2, 4, 6 and so on,
 * saving each. initialize must run before addProgramacao or repriorizar, because the service is
 * fetched by name. The field is transient, so it is empty again after deserialization.
 * PriorizadorProgramacaoComparator reads the map this component exposes.
 */
package com.renlera.pcp.service;

import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.ProgramacaoPrioridade;
import com.renlera.sistema.service.RenleraServices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

public class PriorizadorProgramacaoComponent implements Serializable {

	@Resource
	private transient ProgramacaoPrioridadeService programacaoPrioridadeService;
	
	private Map<Integer, ProgramacaoPrioridade> prioridadePorIdProgramacao;
	
	public PriorizadorProgramacaoComponent() {
		prioridadePorIdProgramacao = new HashMap<Integer, ProgramacaoPrioridade>();
	}
	
	public void initialize() {
		programacaoPrioridadeService = (ProgramacaoPrioridadeService) RenleraServices.getService("programacaoPrioridadeService");
	}

	public void addProgramacao(Programacao programacao) {
		Integer idProgramacao = programacao.getIdProgramacao();
		
		// A repeated id is ignored, so the first priority loaded for a programacao is kept.
		if (prioridadePorIdProgramacao.containsKey(idProgramacao)) {
			return;
		}
		
		ProgramacaoPrioridade prioridade = programacaoPrioridadeService.get(idProgramacao);
		if (prioridade != null) {
			prioridadePorIdProgramacao.put(idProgramacao, prioridade);
		} else {
			// With no stored priority, a new one is built from the programacao and its id.
			prioridadePorIdProgramacao.put(idProgramacao, new ProgramacaoPrioridade(programacao, programacao.getIdProgramacao()));
		}
	}
	
	public void repriorizar() {
		Map<Integer, ProgramacaoPrioridade> result = new HashMap<Integer, ProgramacaoPrioridade>();
		
		List<ProgramacaoPrioridade> prioridades = new ArrayList<ProgramacaoPrioridade>(prioridadePorIdProgramacao.values());
		Collections.sort(prioridades);
		
		for (int i = 0; i < prioridades.size(); i++) {
			ProgramacaoPrioridade prioridade = prioridades.get(i);
			// Positions map to doubled numbers. For example, three priorities sorted become 2, 4
			// and 6.
			prioridade.setPrioridade((i+1)*2);
			programacaoPrioridadeService.save(prioridade);
			result.put(prioridade.getIdProgramacao(), prioridade);
		}
		
		// The map is replaced by one keyed by each priority's own idProgramacao.
		this.prioridadePorIdProgramacao = result;
	}

	public Map<Integer, ProgramacaoPrioridade> getPrioridadePorIdProgramacao() {
		return prioridadePorIdProgramacao;
	}
	
}
