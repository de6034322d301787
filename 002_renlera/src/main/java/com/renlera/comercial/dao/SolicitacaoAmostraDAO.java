/*
 * Loads and searches sample requests. initialize asks the inherited dao helper to initialize the
 * client/supplier, the purpose, six responsible users and the result, so those associations are
 * available on the returned bean. queryByExample returns one summary row per request with the
 * purpose, client name and optional result name. The rows are filtered by conditions built from
 * the example and sorted by request date, then by client name.
 */
package com.renlera.comercial.dao;

import com.renlera.comercial.domain.SolicitacaoAmostra;
import com.renlera.common.RenleraCRUDDAOTemplate;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class SolicitacaoAmostraDAO extends RenleraCRUDDAOTemplate<SolicitacaoAmostra> {

	@Override
	protected Class<SolicitacaoAmostra> getBeanClazz() {
		return SolicitacaoAmostra.class;
	}

	@Override
	protected void initialize(SolicitacaoAmostra solicitacao) {
		dao.initialize(solicitacao.getClienteFornecedor());

		dao.initialize(solicitacao.getFinalidade());

		dao.initialize(solicitacao.getResponsavelRecebimentoSolicitacao());
		dao.initialize(solicitacao.getResponsavelAnalise());
		dao.initialize(solicitacao.getResponsavelEnvio());
		dao.initialize(solicitacao.getResponsavelProducao());
		dao.initialize(solicitacao.getResponsavelVerificacaoRecebimento());
		dao.initialize(solicitacao.getResponsavelRetornoCliente());

		dao.initialize(solicitacao.getResultado());
	}

	@Override
	public List<SolicitacaoAmostra> queryByExample(SolicitacaoAmostra example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select ");
		hql.append("  soam.id as idSolicitacaoAmostra ");
		hql.append(" ,soam.dtSolicitacao as dtSolicitacao ");
		hql.append(" ,soam.descricao as descricao ");
		hql.append(" ,soam.dtEnvio as dtEnvio ");
		hql.append(" ,resu.nmResultado as nmResultado ");
		hql.append(" ,fiam.nmFinalidadeAmostra as nmFinalidade ");
		hql.append(" ,clfo.nmRazaoSocial as nmClienteFornecedor ");
		hql.append(" from SolicitacaoAmostra soam ");
		// These inner joins drop requests that lack a client/supplier or a purpose.
		hql.append(" inner join soam.clienteFornecedor clfo ");
		// This join selects nothing, but because it is inner it also drops requests with no
		// receiving responsible user.
		hql.append(" inner join soam.responsavelRecebimentoSolicitacao urec ");
		hql.append(" inner join soam.finalidade fiam ");
		// The left join keeps requests that have no result yet; for those rows nmResultado is
		// null.
		hql.append(" left join soam.resultado resu ");
		hql.append(" where 1=1 ");
		hql.append(dao.createWhere(SolicitacaoAmostra.class, example, "soam", params));
		// Requests on the same date are ordered alphabetically by the client's company name.
		hql.append(" order by soam.dtSolicitacao, clfo.nmRazaoSocial ");
		List<SolicitacaoAmostra> result = dao.<SolicitacaoAmostra>query(SolicitacaoAmostra.class, hql.toString(), params.toArray());
		return result;
	}

}
