/*
 * Repository for RACP records that lists them by example, checks closure, finds them by lote and
 * fills a RACP's graph on initialization. Open/closed is never stored: the listing and
 * initialization both set it from dtEncerramento, and the filter turns it into a null test on that
 * date. Initialization loads contacts, responsible users, linked PNCs, lotes and files, refreshes
 * file thumbnails and then replaces the RACP's actions with those returned by AcaoRACPDAO.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.estoque.domain.Lote;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.service.ArquivoService;
import com.renlera.qualidade.domain.RACP;
import com.renlera.qualidade.domain.VinculoRACPComLote;
import com.renlera.qualidade.domain.VinculoRACPComPNC;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

@Repository
public class RACPDAO extends RenleraCRUDDAOTemplate<RACP> {

	@Resource private ArquivoService arquivoService;
	@Resource private AcaoRACPDAO acaoRACPDAO;
	
	@Override
	protected Class<RACP> getBeanClazz() {
		return RACP.class;
	}

	/**
	 * Each linked PNC and lote is initialized after its collection, and the actions query runs
	 * last, once the rest of the graph is filled.
	 */
	@Override
	protected void initialize(RACP racp) {
		dao.initialize(racp.getClienteFornecedor());
		dao.initialize(racp.getContato());
		dao.initialize(racp.getResponsavelEmissao());
		dao.initialize(racp.getResponsavelEncerramento());
		dao.initialize(racp.getResponsavelProcesso());
		dao.initialize(racp.getResponsavelTratativa());
		// No closing date gives ABERTO; any closing date gives ENCERRADO.
		racp.setDmSituacao(racp.getDtEncerramento() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);
		dao.initialize(racp.getPncs());
		for (VinculoRACPComPNC vinculo : racp.getPncs()) {
			dao.initialize(vinculo.getPnc());
		}
		dao.initialize(racp.getLotes());
		// Every lote link must hold a Lote, since its produto and letraAno are read straight from
		// it.
		for (VinculoRACPComLote lote : racp.getLotes()) {
			dao.initialize(lote.getLote());
			dao.initialize(lote.getLote().getProduto());
			dao.initialize(lote.getLote().getLetraAno());
		}
		dao.initialize(racp.getArquivos());
		for (Arquivo arquivo : racp.getArquivos()) {
			dao.initialize(arquivo);
			dao.initialize(arquivo.getResponsavelEnvio());
		}
		arquivoService.updateThumbnails(racp.getArquivos());
		racp.setAcoes(acaoRACPDAO.queryAcoes(racp, true));
	}

	/**
	 * Builds RACP objects from aliased columns; the client name is shown as the client code, a " -
	 * " separator and the legal name, for example code 12 and name Acme become "12 - Acme".
	 */
	@Override
	public List<RACP> queryByExample(RACP example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select  ");
		hql.append(" racp.id as idRACP ");
		hql.append(",racp.nrRACP as nrRACP ");
		hql.append(",racp.dtLimite as dtLimite ");
		hql.append(",racp.dtEncerramento as dtEncerramento ");
		hql.append(",racp.dmCorretivoPreventivo as dmCorretivoPreventivo ");
		hql.append(",racp.dmInternoExterno as dmInternoExterno ");
		hql.append(",clfo.cdClienteFornecedor || ' - ' || clfo.nmRazaoSocial as nmClienteFornecedor ");
		hql.append(",cont.nmContato as nmContato ");
		hql.append(",racp.nomeProcesso as nomeProcesso ");
		hql.append(",racp.descricaoNaoConformidade as descricaoNaoConformidade ");
		hql.append(",racp.descricaoInvestigacao as descricaoInvestigacao ");
		hql.append(",racp.observacoesEncerramento as observacoesEncerramento ");
		hql.append(" from RACP racp ");
		hql.append(" left join racp.clienteFornecedor clfo ");
		hql.append(" left join racp.contato cont ");
		hql.append("where 1=1 ");
		// A given RACP number replaces every other filter and leaves the result unordered.
		if (example.getNrRACP() != null) {
			hql.append(" and racp.nrRACP = ? ");
			params.add(example.getNrRACP());
		} else {
			// createWhere appends its conditions and their values into the shared params list,
			// keeping placeholder order.
			hql.append(dao.createWhere(RACP.class, example, "racp", params));
			if (example.getDmSituacao() != null) {
				if (AbertoEncerrado.ABERTO == example.getDmSituacao()) {
					hql.append(" and racp.dtEncerramento is null ");
				} else {
					hql.append(" and racp.dtEncerramento is not null ");
				}
			}
			hql.append(" order by racp.nrRACP desc ");
		}
		List<RACP> result = dao.query(RACP.class, hql.toString(), params.toArray());
		// The projection has no situation column, so each row gets it from its closing date here.
		for (RACP racp : result) {
			racp.setDmSituacao(racp.getDtEncerramento() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);
		}
		return result;		
	}
	
	/**
	 * Reads the closing date from the database rather than from the passed object; a null RACP or
	 * one without an id counts as not closed.
	 */
	public boolean isRACPEncerrado(RACP racp) {
		if (racp == null || racp.getIdRACP() == null) {
			return false;
		}
		StringBuilder hql = new StringBuilder();
		hql.append("select racp.dtEncerramento from RACP racp where racp.id = ? ");
		LocalDate dtEncerramento = (LocalDate) dao.uniqueResult(hql.toString(), racp.getIdRACP());
		return dtEncerramento != null;
	}
	
	/**
	 * Joins through the lote link table on the lote id; the lote must not be null.
	 */
	public List<RACP> queryRACPsFromLote(Lote lote) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();		
		hql.append("select racp from RACP racp ");
		hql.append(" inner join racp.lotes vrlo ");
		hql.append(" where vrlo.lote.id = ? ");
		params.add(lote.getIdLote());
		return dao.query(hql.toString(), params.toArray()); 
	}
}
