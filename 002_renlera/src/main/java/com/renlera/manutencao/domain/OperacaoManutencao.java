/*
 * Specialises Operacao as a maintenance operation whose type is fixed at MANUTENCAO. It adds a
 * default responsibility type, and changes to it are announced through the changeSupport inherited
 * from Operacao.
 */
package com.renlera.manutencao.domain;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.enums.TipoOperacao;
import com.renlera.enums.TipoResponsabilidadeManutencao;

public class OperacaoManutencao extends Operacao {
	
	private TipoResponsabilidadeManutencao dmTipoResponsabilidadeDefault;

	
	public TipoResponsabilidadeManutencao getDmTipoResponsabilidadeDefault() {
		return dmTipoResponsabilidadeDefault;
	}
	public void setDmTipoResponsabilidadeDefault(TipoResponsabilidadeManutencao dmTipoResponsabilidadeDefault) {
		Object oldValue=this.dmTipoResponsabilidadeDefault;
		this.dmTipoResponsabilidadeDefault = dmTipoResponsabilidadeDefault;
		changeSupport.firePropertyChange("dmTipoResponsabilidadeDefault",oldValue,dmTipoResponsabilidadeDefault);
	}
	
	/**
	 * Ignores any stored type and always returns the constant.
	 */
	@Override
	public TipoOperacao getDmTipoOperacao() {		
		return TipoOperacao.MANUTENCAO;
	}

	
}
