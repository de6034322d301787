/*
 * Unique-key validation for monthly labour-cost values. It gives the template the injected DAO,
 * the value being saved, its id, and the message keys for the entity and its key field, period.
 */
package com.renlera.gerencial.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.gerencial.dao.ValorMaoDeObraMensalDAO;
import com.renlera.gerencial.domain.ValorMaoDeObraMensal;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class ValorMaoDeObraMensalUniqueKeyValidation extends UniqueKeyValidationTemplate<ValorMaoDeObraMensal> {
	@Resource
	protected ValorMaoDeObraMensalDAO valorMaoDeObraMensalDAO;
	
	private ValorMaoDeObraMensal valor;
	
	public ValorMaoDeObraMensalUniqueKeyValidation(ValorMaoDeObraMensal valor) {
		this.valor = valor;
	}
	
	@Override
	protected UniqueKeyDAO<ValorMaoDeObraMensal> getBullcontroUniqueKeyDAO() {
		return valorMaoDeObraMensalDAO;
	}
	
	@Override
	protected ValorMaoDeObraMensal getBean() {
		return valor;
	}
	
	@Override
	protected Serializable getBeanId() {
		return valor.getIdValorMaoDeObraMensal();
	}
	
	@Override
	protected String getBeanLabelKey() {
		return "VALOR_MAO_DE_OBRA_MENSAL";
	}
	
	@Override
	protected String getUniqueKeyLabelKey() {
		return "PERIODO";
	}
}
