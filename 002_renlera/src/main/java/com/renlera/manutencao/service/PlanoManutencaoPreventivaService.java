/*
 * Lists the preventive-plan entries due on a date for one responsibility type, across every
 * periodicity BCDateUtils reports for that date.
 */
package com.renlera.manutencao.service;

import com.renlera.enums.Periodicidade;
import com.renlera.enums.TipoResponsabilidadeManutencao;
import com.renlera.manutencao.dao.PlanoManutencaoPreventivaDAO;
import com.renlera.manutencao.domain.PlanoManutencaoPreventivaDTO;
import com.renlera.util.BCDateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;

@Service
public class PlanoManutencaoPreventivaService {
	
	@Resource
	protected PlanoManutencaoPreventivaDAO planoManutencaoPreventivaDAO;
	
	
	public List<PlanoManutencaoPreventivaDTO> getPlanoPendente(LocalDate dt, 
			TipoResponsabilidadeManutencao responsabilidade, 
			boolean desconsiderarPontosComApontamentosEmAberto, 
			Long idApontamentoIgnorar) {
		
		List<PlanoManutencaoPreventivaDTO> result = new ArrayList<PlanoManutencaoPreventivaDTO>();
		
		List<Periodicidade> periodicidades = BCDateUtils.getPeriodicidades(dt);
		for (Periodicidade periodicidade : periodicidades) {
			// Each periodicity is queried separately, and its entries are appended in that order
			// with no merging or deduplication across periodicities.
			List<PlanoManutencaoPreventivaDTO> plano = planoManutencaoPreventivaDAO.queryPlano(periodicidade, responsabilidade, dt);
			for (PlanoManutencaoPreventivaDTO dto : plano) {
				
				// When the flag is true, entries whose plan the DAO already counts as realized for
				// this periodicity and date are dropped, and idApontamentoIgnorar is passed
				// through to that check. When the flag is false, no check runs and every queried
				// entry is kept.
				if (desconsiderarPontosComApontamentosEmAberto) {
					boolean jaRealizado = planoManutencaoPreventivaDAO.isPlanoRealizado( dto.getMaquina(), periodicidade, responsabilidade, dt, idApontamentoIgnorar );
					if (jaRealizado) {
						continue;
					}
				}
				
				result.add(dto);
			}
		}
		
		return result;
	}
}
