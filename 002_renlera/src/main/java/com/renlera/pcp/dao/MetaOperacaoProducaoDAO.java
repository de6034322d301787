/*
 * Fully loads a MetaOperacaoProducao for the CRUD template, then recursively loads each of its
 * sub-goals. The derived sequence, question, answer and client-code fields are refreshed after the
 * associations they depend on have been loaded.
 */
package com.renlera.pcp.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.pcp.domain.MetaOperacaoProducao;

import org.springframework.stereotype.Repository;

@Repository
public class MetaOperacaoProducaoDAO extends RenleraCRUDDAOTemplate<MetaOperacaoProducao> {

	@Override
	protected Class<MetaOperacaoProducao> getBeanClazz() {
		return MetaOperacaoProducao.class;
	}

	@Override
	protected void initialize(MetaOperacaoProducao meta) {
		dao.initialize(meta);
		dao.initialize(meta.getMetaSuperior());
		dao.initialize(meta.getOperacaoProducao());
		meta.refreshSequenciaCompleta();

		meta.refreshPergunta();
		meta.refreshResposta();

		dao.initialize(meta.getClientes());
		// Client codes are joined with commas, so codes 10 and 20 give "10,20". With no clients,
		// setCdsClientes is never called.
		StringBuilder cdsClientes = new StringBuilder();
		for (ClienteFornecedor clienteFornecedor : meta.getClientes()) {
			dao.initialize(clienteFornecedor);
			if (cdsClientes.length() > 0) {
				cdsClientes.append(",");
			}
			cdsClientes.append(clienteFornecedor.getCdClienteFornecedor());
			meta.setCdsClientes(cdsClientes.toString());
		}

		dao.initialize(meta.getSubMetas());
		for (MetaOperacaoProducao metaOperacaoProducao : meta.getSubMetas()) {
			// The recursion goes down through subMetas only. metaSuperior is initialized, but it
			// is not walked further.
			initialize(metaOperacaoProducao);
		}
	}
}
