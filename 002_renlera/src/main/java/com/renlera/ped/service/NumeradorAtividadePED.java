/*
 * Gives an activity the code one above the highest code already used in its PED, and leaves any
 * existing code unchanged.
 */
package com.renlera.ped.service;

import com.renlera.ped.dao.AtividadePEDDAO;
import com.renlera.ped.domain.AtividadePED;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class NumeradorAtividadePED {
	@Resource protected AtividadePEDDAO atividadePEDDAO;
	
	public void numerar(AtividadePED atividade){
		if (atividade.getCdAtividadePED() != null) return;
		// Activities whose PED is missing or has no id are skipped, because the last-code lookup
		// is per stored PED. If the last code is 4, the activity gets 5.
		if (atividade.getPed() == null || atividade.getPed().getIdPED() == null) return;
		
		int ultimoCodigo = atividadePEDDAO.getUltimoCodigoAtividadeDoPED(atividade.getPed());
		atividade.setCdAtividadePED(ultimoCodigo + 1);
	}
}
