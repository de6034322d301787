/*
 * Handles lots: numbering within a year letter, saving and deleting, loading with their
 * associations, and a filtered search that projects rows into LoteView. Every method returning
 * Lote entities runs them through initialize, which forces the product, its subgroup and
 * unit-of-measure associations, the source document and the year letter to load. The search builds
 * HQL and a positional parameter list side by side, so each appended '?' must be matched by
 * exactly one params.add in the same order.
 */
package com.renlera.estoque.dao;

import com.renlera.config.database.DAO;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.LoteFilter;
import com.renlera.estoque.domain.LoteView;
import com.renlera.estoque.domain.Produto;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.LetraAno;
import com.renlera.pcp.domain.Programacao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class LoteDAO {
	
	@Resource
	private DAO dao;

	/**
	 * The next number is the highest nrLote under the year letter plus one, e.g. a max of 41 gives
	 * 42.
	 */
	public Integer getNextNumero(LetraAno letraAno) {
		StringBuilder hql = new StringBuilder();
		hql.append("select max(lote.nrLote) from Lote as lote ");
		hql.append(" where lote.letraAno.id = ? ");
		Integer numero = (Integer) dao.uniqueResult(hql.toString(), letraAno.getNrAno());
		// max yields null while the letter has no lots yet, so numbering starts at 1.
		if (numero == null) return 1;
		return numero + 1;
	}

	public void save(Lote lote) {
		dao.save(lote);
	}

	public void delete(Lote lote) {
		dao.delete(lote);
	}

	/**
	 * Deletes each lot one at a time in list order; an empty list deletes nothing.
	 */
	public void delete(List<Lote> lotes) {
		for (Lote lote : lotes) {
			delete(lote);
		}
		
	}

	public List<Lote> queryByExample(Lote example) {
		// Each returned lot is initialized, so every result triggers several association loads.
		List<Lote> lotes = dao.queryByExample(Lote.class, example);
		for (Lote lote : lotes) {
			initialize(lote);
		}
		return lotes;
	}

	/**
	 * getProduto() is dereferenced for each unit-of-measure getter, so a lot without a product
	 * makes this throw a NullPointerException.
	 */
	private void initialize(Lote lote) {
		dao.initialize(lote.getProduto());
		dao.initialize(lote.getProduto().getSubGrupoProduto());
		dao.initialize(lote.getProduto().getUnidadeMedidaA());
		dao.initialize(lote.getProduto().getUnidadeMedidaB());
		dao.initialize(lote.getProduto().getUnidadeMedidaDimensoes());
		dao.initialize(lote.getProduto().getUnidadeMedidaPesoDensidade());
		dao.initialize(lote.getDocumentoOrigem());
		dao.initialize(lote.getLetraAno());
	}

	/**
	 * Projects lots with their year letter and a "code - name" product text, ordered by year then
	 * lot number. When both a lot number and a letter are extracted, the other filters are
	 * skipped; otherwise the remaining filters are ANDed and at least one filter must be set.
	 */
	public List<LoteView> query(LoteFilter filter) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();
		hql.append(" select ");
		hql.append("  lote.id as idLote ");
		hql.append(" ,lote.nrLote as nrLote ");
		hql.append(" ,lote.comprimento as comprimento ");
		hql.append(" ,lote.largura as largura ");
		hql.append(" ,lote.txLoteFornecedor as txLoteFornecedor ");
		hql.append(" ,lote.observacoes as observacoes ");
		hql.append(" ,lean as letraAno ");
		hql.append(" ,lote.produto.cdProduto || ' - ' || lote.produto.nmProduto as produtoAsString");
		hql.append(" from Lote lote ");
		hql.append(" inner join lote.letraAno lean ");
		// 1=1 lets every optional condition below start with "and" regardless of which ones are
		// present.
		hql.append(" where 1=1 ");

		int quantidadeFiltros = 0;
		Integer nrLote = filter.extractNrLote();//número dentro da letra
		if (nrLote != null) {
			quantidadeFiltros++;
			hql.append(" and lote.nrLote = ? ");
			params.add(nrLote);
		}
		
		String letra = filter.extractLetra();
		if (StringUtils.isNotBlank(letra)) {
			quantidadeFiltros++;
			hql.append(" and lean.letra = ? ");
			params.add(letra);
		}
		
		// A number together with a letter already pins down one lot, so the extra filters and the
		// minimum-filter check are skipped.
		if (nrLote == null || letra == null) {
			if (filter.getProduto() != null) {
				quantidadeFiltros++;
				hql.append(" and lote.produto.id = ? ");
				params.add(filter.getProduto().getIdProduto());
			}
			
			if (filter.getComprimento() != null) {
				quantidadeFiltros++;
				hql.append(" and lote.comprimento = ? ");
				params.add(filter.getComprimento());
			}
			
			if (filter.getLargura() != null) {
				quantidadeFiltros++;
				hql.append(" and lote.largura = ? ");
				params.add(filter.getLargura());
			}
			
			if (StringUtils.isNotBlank(filter.getTxLoteFornecedor())) {
				quantidadeFiltros++;
				// Matches case-insensitively anywhere in the text: input "ab" becomes the pattern
				// "%AB%" compared with upper(txLoteFornecedor).
				hql.append(" and upper(lote.txLoteFornecedor) like ? ");
				params.add("%" + filter.getTxLoteFornecedor().toUpperCase() + "%");
			}
			
			if (StringUtils.isNotBlank(filter.getObservacoes())) {
				quantidadeFiltros++;
				hql.append(" and upper(lote.observacoes) like ? ");
				params.add("%" + filter.getObservacoes().toUpperCase() + "%");
			}
			
			// Keeps lots with at least one movement in situation 'N'; this condition binds no
			// parameter.
			if (filter.exibirSomenteLotesComMovimentacao()) {
				quantidadeFiltros++;
				hql.append(" and exists ( ");
				hql.append(" select 1 from MovimentoEstoque moes ");
				hql.append(" where moes.lote.id = lote.id ");
				hql.append(" and moes.dmSituacao = 'N' ");
				hql.append(" ) ");
			}
			
			// Per lot, movements in situation 'N' with dmSentido 'E' add and all others subtract,
			// separately for quantidade A and B; the lot is kept if either balance is positive,
			// e.g. A at 10 minus 10 but B at 5 still qualifies.
			if (filter.exibirSomenteLotesComSaldo()) {
				quantidadeFiltros++;
				hql.append(" and exists ( ");
				hql.append(" select moes.lote.id from MovimentoEstoque moes ");
				hql.append(" where moes.lote.id = lote.id ");
				hql.append(" and moes.dmSituacao = 'N' ");
				hql.append(" group by moes.lote.id ");
				hql.append(" having sum(case when moes.dmSentido = 'E' then quantidadeA else -quantidadeA end) > 0 ");
				hql.append(" or sum(case when moes.dmSentido = 'E' then quantidadeB else -quantidadeB end) > 0 ");
				hql.append(" ) ");
			}
	
			// Counts every applied filter, number and letter included, so a search with nothing
			// set is rejected instead of listing all lots.
			if (quantidadeFiltros == 0) {
				throw RenleraException.getI18nInstance("INFORME_UM_FILTRO");
			}
		}

		hql.append(" order by lean.nrAno, lote.nrLote ");
		List<LoteView> lotes = dao.query(LoteView.class, hql.toString(), params.toArray());
		return lotes;
	}

	public Lote get(Long id) {
		Lote lote = dao.get(Lote.class, id);
		initialize(lote);
		return lote;
	}

	/**
	 * Finds the lot tied to this schedule and product; when uniqueResult yields null it is
	 * returned as is and only a found lot is initialized.
	 */
	public Lote getLote(Produto produto, Programacao programacao) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();
		hql.append("select lote from Lote lote ");
		hql.append(" where lote.programacao.id = ? ");
		params.add(programacao.getIdProgramacao());
		hql.append(" and lote.produto.id = ? ");
		params.add(produto.getIdProduto());
		Lote lote = (Lote) dao.uniqueResult(hql.toString(), params.toArray());
		if (lote != null) {
			initialize(lote);
		}
		return lote;
	}

}
