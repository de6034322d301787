/*
 * Checks every component row of a machine: each needs a product and non-negative quantities A and
 * B. A machine without components returns early. Each error carries the row's sequence number, so
 * one machine can report the same field several times, once for each faulty row.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.manutencao.domain.ComponenteMaquina;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ComponenteMaquinaCamposObrigatoriosValidation implements RenleraValidation{

	private Maquina maquina;
	
	public ComponenteMaquinaCamposObrigatoriosValidation(Maquina maquina) {
		this.maquina = maquina;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		if (!maquina.hasComponentes()) {
			return;
		}
		
		for(ComponenteMaquina componente : maquina.getComponentes()) {
			if (componente.getProduto() == null) {
				result.addFieldNotNullError("COMPONENTE", new RenleraComponentId("lkpProduto.tfIdentificador", componente.getSeqComponent()));
			}
			// Zero passes; a null or negative value such as -1 fails, and both cases are reported
			// as a not-null error.
			if (componente.getQuantidadeA() == null || componente.getQuantidadeA() < 0) {
				result.addFieldNotNullError("QTDE_A", new RenleraComponentId("tfQuantidadeA", componente.getSeqComponent()));
			}
			if (componente.getQuantidadeB() == null || componente.getQuantidadeB() < 0) {
				result.addFieldNotNullError("QTDE_B", new RenleraComponentId("tfQuantidadeB", componente.getSeqComponent()));
			}
		}
	}

}
