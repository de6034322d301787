/*
 * Loads and searches customer manifestations through the inherited dao helper. initialize walks
 * every association a detail view needs: the client, the four responsible users, the PNC and RACP
 * link lists with their targets, and the attached files with their senders. It then refreshes the
 * file thumbnails through ArquivoService. queryByExample builds an HQL projection joined to the
 * client and adds conditions from the example plus an open/closed filter. Both methods derive
 * dmSituacao the same way, from whether dtRetornoCliente is set.
 */
package com.renlera.comercial.dao;

import com.renlera.comercial.domain.ManifestacaoCliente;
import com.renlera.comercial.domain.ManifestacaoClientePNC;
import com.renlera.comercial.domain.ManifestacaoClienteRACP;
import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.service.ArquivoService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class ManifestacaoClienteDAO extends RenleraCRUDDAOTemplate<ManifestacaoCliente> {

	/**
	 * Injected by Spring, and used in this class only at the end of initialize to refresh
	 * thumbnails of the attached files.
	 */
	@Resource
	private ArquivoService arquivoService;

	@Override
	protected Class<ManifestacaoCliente> getBeanClazz() {
		return ManifestacaoCliente.class;
	}

	@Override
	protected void initialize(ManifestacaoCliente manifestacao) {
		// dmSituacao is recomputed on every load: a missing dtRetornoCliente means the case is
		// still ABERTO, and any return date set makes it ENCERRADO.
		manifestacao.setDmSituacao(manifestacao.getDtRetornoCliente() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);

		dao.initialize(manifestacao.getCliente());
		dao.initialize(manifestacao.getResponsavelRecebimento());
		dao.initialize(manifestacao.getResponsavelAnalise());
		dao.initialize(manifestacao.getResponsavelTratativa());
		dao.initialize(manifestacao.getResponsavelRetorno());
		// Each link collection is initialized before its loop so the loop walks loaded elements,
		// and each link's target (PNC, then RACP) is initialized too so the view can read it.
		dao.initialize(manifestacao.getPncs());

		for (ManifestacaoClientePNC manifestacaoPNC : manifestacao.getPncs()) {
			dao.initialize(manifestacaoPNC);
			dao.initialize(manifestacaoPNC.getPnc());
		}

		dao.initialize(manifestacao.getRacps());

		for (ManifestacaoClienteRACP manifestacaoRACP : manifestacao.getRacps()) {
			dao.initialize(manifestacaoRACP);
			dao.initialize(manifestacaoRACP.getRacp());
		}

		dao.initialize(manifestacao.getArquivos());

		for (Arquivo arquivo : manifestacao.getArquivos()) {
			dao.initialize(arquivo);
			dao.initialize(arquivo.getResponsavelEnvio());
		}

		// Kept after the loop so the service receives the list with every Arquivo and its sender
		// already initialized.
		arquivoService.updateThumbnails(manifestacao.getArquivos());
	}

	@Override
	public List<ManifestacaoCliente> queryByExample(ManifestacaoCliente example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		// Each alias matches a property name of ManifestacaoCliente, and only these columns plus
		// the client's company name are selected; the inner join leaves out manifestations without
		// a client.
		hql.append("select  ");
		hql.append("  mani.id as idManifestacaoCliente ");
		hql.append(" ,mani.dtManifestacao as dtManifestacao ");
		hql.append(" ,mani.descricao as descricao ");
		hql.append(" ,mani.dtAnalise as dtAnalise ");
		hql.append(" ,mani.dmManifestacaoProcede as dmManifestacaoProcede ");
		hql.append(" ,mani.dtTratativa as dtTratativa ");
		hql.append(" ,mani.dtRetornoCliente as dtRetornoCliente ");
		hql.append(" ,clfo.nmRazaoSocial as nmCliente ");
		hql.append(" from ManifestacaoCliente mani ");
		hql.append(" inner join mani.cliente clfo ");
		// where 1=1 lets every following fragment start with 'and' without tracking whether a
		// condition came first.
		hql.append("where 1=1 ");
		hql.append(dao.createWhere(ManifestacaoCliente.class, example, "mani", params));
		// The situation filter becomes a test on dtRetornoCliente, mirroring the rule in
		// initialize; a null dmSituacao in the example adds no filter, so both open and closed
		// rows come back.
		if (example.getDmSituacao() != null) {
			if (AbertoEncerrado.ABERTO == example.getDmSituacao()) {
				hql.append(" and mani.dtRetornoCliente is null ");
			} else {
				hql.append(" and mani.dtRetornoCliente is not null ");
			}
		}

		List<ManifestacaoCliente> result = dao.<ManifestacaoCliente>query(ManifestacaoCliente.class, hql.toString(), params.toArray());
		// dmSituacao is not among the selected columns, so it is derived here for each row from
		// the projected dtRetornoCliente.
		for (ManifestacaoCliente manifestacao : result) {
			manifestacao.setDmSituacao(manifestacao.getDtRetornoCliente() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);
		}
		return result;
	}

}
