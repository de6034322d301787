package com.renlera.pcp.model;

/**
 * Associa um setor de produção ao serviço (nome do bean) que grava e carrega o planejamento da produção das suas programações.
 */
public class PlanejamentoProducaoConfiguration {

	private final Integer idSetor;
	private final String serviceName;

	public PlanejamentoProducaoConfiguration(Integer idSetor, String serviceName) {
		this.idSetor = idSetor;
		this.serviceName = serviceName;
	}

	public Integer getIdSetor() {
		return idSetor;
	}

	public String getServiceName() {
		return serviceName;
	}

}
