/*
 * Records time entries against PED activities. Save validates the entry, fills in a default
 * activity when none is set, and hands persistence to the general ApontamentoService. Delete also
 * goes through that service, while reads and time totals come from the PED-specific DAO. Totals
 * arrive from the DAO in seconds and are returned in hours.
 */
package com.renlera.ped.service;

import com.renlera.apontamento.service.ApontamentoService;
import com.renlera.apontamento.service.AtividadeService;
import com.renlera.ped.dao.ApontamentoAtividadePEDDAO;
import com.renlera.ped.domain.ApontamentoAtividadePED;
import com.renlera.ped.domain.AtividadePED;
import com.renlera.ped.domain.PED;
import com.renlera.ped.service.validation.ApontamentoAtividadePEDSaveValidationStack;
import com.renlera.util.Calculadora;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ApontamentoAtividadePEDService {

	@Resource protected ApontamentoAtividadePEDDAO apontamentoAtividadePEDDAO;
	@Resource protected ApontamentoService apontamentoService;
	@Resource protected RenleraValidationHandler validationHandler;
	@Resource protected AtividadeService atividadeService;
	
	@Transactional
	public ApontamentoAtividadePED save(ApontamentoAtividadePED apontamento){
		// Validation runs before the default activity is assigned and before anything is
		// persisted.
		new ApontamentoAtividadePEDSaveValidationStack(apontamento, validationHandler).validate();
		
		// The atividade property is separate from the atividadePED that the validation checks. It
		// is filled with the activity from atividadeService.getAtividadePED() only when it is
		// null.
		if (apontamento.getAtividade() == null){
			apontamento.setAtividade(atividadeService.getAtividadePED());
		}
		
		// Persistence goes through the general ApontamentoService; the PED DAO in this class is
		// used only for reads.
		apontamentoService.save(apontamento);
		return apontamento;
	}
	
	@Transactional
	public void delete(ApontamentoAtividadePED apontamento){
		apontamentoService.delete(apontamento);
	}
	
	public ApontamentoAtividadePED get(Long id){
		return apontamentoAtividadePEDDAO.get(id);
	}
	
	public List<ApontamentoAtividadePED> getByExample(ApontamentoAtividadePED example){
		return apontamentoAtividadePEDDAO.queryByExample(example);
	}
	
	public void initialize(ApontamentoAtividadePED apontamento){
		apontamentoAtividadePEDDAO.initialize(apontamento);
	}
	
	/**
	 * The example has only atividadePED set, so the query returns the entries of that activity.
	 * Each entry gets refreshTempoHoras before the list is returned.
	 */
	public List<ApontamentoAtividadePED> getApontamentos(AtividadePED atividade){
		ApontamentoAtividadePED example = new ApontamentoAtividadePED();
		example.setAtividadePED(atividade);
		List<ApontamentoAtividadePED> result = getByExample(example);
		for (ApontamentoAtividadePED apontamento : result){
			apontamento.refreshTempoHoras();
		}
		
		return result;
	}
	
	public Double getTempoTotalHoras(AtividadePED atividade){
		Long tempoSegundos = apontamentoAtividadePEDDAO.getTempoTotalSegundos(atividade);
		// Divides the DAO's seconds by 3600, passing 2 as the last argument; for example, 5400
		// seconds gives 1.5 hours.
		return Calculadora.dividir(tempoSegundos, 3600, 2);
	}
	
	/**
	 * Same conversion as the overload above, but summed over every activity of the PED.
	 */
	public Double getTempoTotalHoras(PED ped){
		Long tempoSegundos = apontamentoAtividadePEDDAO.getTempoTotalSegundos(ped);
		return Calculadora.dividir(tempoSegundos, 3600, 2);
	}
}
