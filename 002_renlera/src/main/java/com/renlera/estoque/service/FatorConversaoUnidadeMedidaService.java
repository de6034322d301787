package com.renlera.estoque.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.TipoFatorConversao;
import com.renlera.estoque.dao.FatorConversaoUnidadeMedidaDAO;
import com.renlera.estoque.domain.FatorConversao;
import com.renlera.estoque.domain.FatorConversaoUnidadeMedida;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.estoque.service.validation.FatorConversaoUnidadeMedidaSaveValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Serviço para o cadastro de Fatores de Conversão entre Unidades de Medida
 */
@Service
public class FatorConversaoUnidadeMedidaService extends RenleraCRUDServiceTemplate<FatorConversaoUnidadeMedida> {

	@Resource
	protected FatorConversaoUnidadeMedidaDAO fatorConversaoUnidadeMedidaDAO;

	@Override
	protected FatorConversaoUnidadeMedidaSaveValidationStack getBeforeSaveValidationStack(FatorConversaoUnidadeMedida fator) {
		return new FatorConversaoUnidadeMedidaSaveValidationStack(this.handler, fator);
	}

	@Override
	protected RenleraCRUDDAO<FatorConversaoUnidadeMedida> getCRUDDAO() {
		return this.fatorConversaoUnidadeMedidaDAO;
	}

	/**
	 * Retorna o fator para converter da unidade de entrada para a de saída: o fator cadastrado nesse sentido
	 * (multiplicação) ou, na falta dele, o cadastrado no sentido inverso (divisão); null se não houver nenhum.
	 */
	public FatorConversao getFatorConversao(UnidadeMedida unidadeEntrada, UnidadeMedida unidadeSaida) {
		FatorConversaoUnidadeMedida fator = this.fatorConversaoUnidadeMedidaDAO.queryFatorConversao(unidadeEntrada, unidadeSaida);
		if (fator != null) {
			return new FatorConversao(TipoFatorConversao.MULTIPLICACAO, fator.getFator());
		}

		fator = this.fatorConversaoUnidadeMedidaDAO.queryFatorConversao(unidadeSaida, unidadeEntrada);
		if (fator != null) {
			return new FatorConversao(TipoFatorConversao.DIVISAO, fator.getFator());
		}

		return null;
	}

}
