/*
 * Repository for PNC records that builds HQL by hand for listing and lookups and fills in a PNC's
 * associations on initialization. The listing query projects selected columns into PNC objects and
 * derives text fields afterwards. The open/closed situation has no column of its own: every path
 * here derives it from whether dtEncerramento is set, both when filtering and when initializing.
 * Thumbnails for attached files are refreshed only after the files and their senders have been
 * initialized.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.estoque.domain.Lote;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.service.ArquivoService;
import com.renlera.qualidade.domain.PNC;
import com.renlera.qualidade.domain.VinculoPNCComLote;
import com.renlera.qualidade.domain.VinculoRACPComPNC;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class PNCDAO extends RenleraCRUDDAOTemplate<PNC> {

	@Resource private ArquivoService arquivoService;
	
	@Override
	protected Class<PNC> getBeanClazz() {
		return PNC.class;
	}

	/**
	 * Runs dao.initialize on each single association, then on each collection and its elements, so
	 * the whole graph is filled before thumbnails are updated.
	 */
	@Override
	protected void initialize(PNC pnc) {
		dao.initialize(pnc.getClienteFornecedor());
		dao.initialize(pnc.getResponsavelAbertura());
		dao.initialize(pnc.getResponsavelDisposicao());
		dao.initialize(pnc.getResponsavelReinspecao());
		dao.initialize(pnc.getResponsavelEncerramento());
		// A PNC with no closing date is ABERTO, and one with any closing date is ENCERRADO; this
		// overwrites whatever situation the object held.
		pnc.setDmSituacao(pnc.getDtEncerramento() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);
		dao.initialize(pnc.getLotes());
		// Every link must carry a Lote, because its produto and letraAno are read from it
		// directly.
		for (VinculoPNCComLote lote : pnc.getLotes()) {
			dao.initialize(lote.getLote());
			dao.initialize(lote.getLote().getProduto());
			dao.initialize(lote.getLote().getLetraAno());
		}
		dao.initialize(pnc.getRacps());
		for (VinculoRACPComPNC racp : pnc.getRacps()) {
			dao.initialize(racp.getRacp());
		}
		dao.initialize(pnc.getArquivos());
		for (Arquivo arquivo : pnc.getArquivos()) {
			dao.initialize(arquivo);
			dao.initialize(arquivo.getResponsavelEnvio());
		}
		arquivoService.updateThumbnails(pnc.getArquivos());
	}

	/**
	 * Returns PNC objects built from the projection's aliased columns rather than full entities,
	 * so associations beyond these joined names are not filled.
	 */
	@Override
	public List<PNC> queryByExample(PNC example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();		
		hql.append("select  ");
		hql.append("  pnc.id as idPNC  ");
		hql.append(" ,pnc.nrPNC as nrPNC ");
		hql.append(" ,pnc.dtAbertura as dtAbertura");
		hql.append(" ,clfo.nmRazaoSocial as nmClienteFornecedor ");
		hql.append(" ,pnc.cdsLocalizacoes as cdsLocalizacoes ");
		hql.append(" ,pnc.descricaoSetorOrigem as descricaoSetorOrigem ");
		hql.append(" ,pnc.descricaoNaoConformidade as descricaoNaoConformidade ");
		hql.append(" ,pnc.cdsDisposicoes as cdsDisposicoes ");
		hql.append(" ,pnc.descricaoDisposicao as descricaoDisposicao ");
		hql.append(" ,redi.nmUsuario as nmResponsavelDisposicao ");
		hql.append(" ,pnc.dmResultadoReinspecao as dmResultadoReinspecao ");
		hql.append(" ,pnc.dtReinspecao as dtReinspecao ");
		hql.append(" ,pnc.dtEncerramento as dtEncerramento ");
		hql.append(" from PNC pnc ");
		hql.append(" left join pnc.clienteFornecedor clfo ");
		hql.append(" left join pnc.responsavelDisposicao redi ");
		// The constant condition lets every later filter be appended with a leading "and".
		hql.append("where 1=1 ");
		// A given number overrides every other filter and the situation, and leaves the result
		// unordered.
		if (example.getNrPNC() != null) {
			hql.append(" and pnc.nrPNC = ? ");
			params.add(example.getNrPNC());
		} else {
			// createWhere appends its conditions and pushes their values into the same params
			// list, so placeholder order matches the appended text.
			hql.append(dao.createWhere(PNC.class, example, "pnc", params));
			// Situation is not a column, so ABERTO becomes "dtEncerramento is null" and any other
			// value becomes "is not null".
			if (example.getDmSituacao() != null) {
				if (AbertoEncerrado.ABERTO == example.getDmSituacao()) {
					hql.append(" and pnc.dtEncerramento is null ");
				} else {
					hql.append(" and pnc.dtEncerramento is not null ");
				}
			}
			hql.append(" order by pnc.nrPNC desc ");
		}
		List<PNC> result = dao.query(PNC.class, hql.toString(), params.toArray());
		// The two text forms are refreshed on each row after the query, because the projection
		// fills only the raw columns.
		for (PNC pnc : result) {
			pnc.refreshLocalizacoesAsString();
			pnc.refreshDisposicoesAsString();
		}
		return result;
	}
	
	/**
	 * Matches through the PNC-to-lote link table on the lote id; the lote argument must not be
	 * null.
	 */
	public List<PNC> queryPNCsFromLote(Lote lote) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();		
		hql.append("select pnc from PNC pnc ");
		hql.append(" inner join pnc.lotes vplo ");
		hql.append(" where vplo.lote.id = ? ");
		params.add(lote.getIdLote());
		return dao.query(hql.toString(), params.toArray()); 
	}
}
