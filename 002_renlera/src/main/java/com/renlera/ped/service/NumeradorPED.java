/*
 * Numbers a new PED within the year of its opening date and its type. nrAno is taken from
 * dtAbertura, nrPED is one past the highest number for that year and type, and cdPED is rebuilt
 * from both.
 */
package com.renlera.ped.service;

import com.renlera.ped.dao.PEDDAO;
import com.renlera.ped.domain.PED;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class NumeradorPED {
	@Resource protected PEDDAO pedDAO;
	
	public void numerar(PED ped){
		if (ped.getCdPED() != null) return;
		// A PED without type or opening date stays unnumbered, and validation then reports the
		// missing fields. If the last number is 7, nrPED becomes 8.
		if (ped.getDmTipo() == null || ped.getDtAbertura() == null) return;
		
		int nrAno = ped.getDtAbertura().getYear();
		ped.setNrAno(nrAno);
		
		int ultimoNumero = pedDAO.getUltimoNumeroPED(nrAno, ped.getDmTipo());
		ped.setNrPED(ultimoNumero+1);
		
		// Must run after nrAno and nrPED are set, since the code is rebuilt from them.
		ped.refreshCdPED();
	}
}
