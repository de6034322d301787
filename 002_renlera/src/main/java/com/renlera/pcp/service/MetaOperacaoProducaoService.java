/*
 * CRUD service for production-operation metas. On save it rebuilds each meta's client list from
 * its comma-separated client codes, then saves the meta's sub-metas recursively after it. It also
 * resolves which meta applies to a scheduled operation by reloading the operation and handing its
 * metas to LocalizadorMetaProgramacao.
 */
package com.renlera.pcp.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.config.database.DAO;
import com.renlera.geral.dao.ClienteFornecedorDAO;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.pcp.dao.MetaOperacaoProducaoDAO;
import com.renlera.pcp.domain.MetaOperacaoProducao;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.service.validation.MetaOperacaoProducaoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MetaOperacaoProducaoService extends RenleraCRUDServiceTemplate<MetaOperacaoProducao> {
	@Resource
	protected MetaOperacaoProducaoDAO metaOperacaoProducaoDAO;
	@Resource
	protected DAO dao;
	@Resource
	protected ClienteFornecedorDAO clienteFornecedorDAO;
	
	@Override
	protected RenleraCRUDDAO<MetaOperacaoProducao> getCRUDDAO() {
		return metaOperacaoProducaoDAO;
	}

	@Override
	@Transactional
	public MetaOperacaoProducao save(MetaOperacaoProducao meta) {
		// Clients are rebuilt before super.save, so the persisted meta carries the list derived
		// from cdsClientes.
		refreshClientes(meta);
		super.save(meta);
		if (meta.hasSubMetas()) {
			// Each sub-meta goes through this same method, so its clients and its own sub-metas
			// are handled too.
			for (MetaOperacaoProducao subMeta : meta.getSubMetas()) {
				save(subMeta);
			}
		}
		return meta;
	}
	
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(MetaOperacaoProducao meta) {
		return new MetaOperacaoProducaoSaveValidationStack(meta, handler);
	}
	
	/**
	 * Existing clients are cleared first, so a blank code string leaves the meta with none. Spaces
	 * are removed before splitting: "12, 34" gives codes 12 and 34, and each is looked up and
	 * added. A non-numeric code raises NumberFormatException.
	 */
	private void refreshClientes(MetaOperacaoProducao meta) {
		if (meta.getClientes() != null) {
			meta.getClientes().clear();
		}
		if (StringUtils.isNotBlank(meta.getCdsClientes())) {
			String[] cdsClientes = meta.getCdsClientes().replace(" ", "").split(",");
			for (String cdClienteString : cdsClientes) {
				Integer cdCliente = new Integer(cdClienteString);
				ClienteFornecedor cliente = clienteFornecedorDAO.getByCdClienteFornecedor(cdCliente, false);
				meta.add(cliente);
			}
		}
	}
	
	public MetaOperacaoProducao getMeta(OperacaoProgramacao operacaoProgramacao) {
		// The operation is reloaded by id, so its metas come from the DAO rather than from the
		// object passed in.
		OperacaoProducao operacaoProducao = dao.get(OperacaoProducao.class, operacaoProgramacao.getOperacaoProducao().getIdOperacao());
		return new LocalizadorMetaProgramacao().localizar(operacaoProducao.getMetas(), operacaoProgramacao);
	}
	
	public MetaOperacaoProducao getMetaPadrao(OperacaoProgramacao operacaoProgramacao) {
		OperacaoProducao operacaoProducao = dao.get(OperacaoProducao.class, operacaoProgramacao.getOperacaoProducao().getIdOperacao());
		dao.initialize(operacaoProducao.getMetaPadrao());
		return operacaoProducao.getMetaPadrao();
	}
}
