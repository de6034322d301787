/*
 * Reads and writes stock requisitions through the shared dao. queryByExample builds a
 * positional-parameter HQL projection joined to produto, lote with its letraAno, and programacao,
 * then adds example-based criteria, an optional date range and lot dimension filters. get loads
 * one entity and passes its associations through initialize, while save and delete hand the entity
 * straight to dao.
 */
package com.renlera.estoque.dao;

import com.renlera.config.database.DAO;
import com.renlera.estoque.domain.LoteFilter;
import com.renlera.estoque.domain.RequisicaoEstoque;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class RequisicaoEstoqueDAO {

	@Resource
	private DAO dao;

	public void save(RequisicaoEstoque requisicaoEstoque) {
		this.dao.save(requisicaoEstoque);
	}

	public List<RequisicaoEstoque> queryByExample(RequisicaoEstoque example) {

		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append(" select  ");
		hql.append("  rees.id as idRequisicaoEstoque ");
		hql.append(" ,rees.dtRequisicaoEstoque as dtRequisicaoEstoque ");
		hql.append(" ,rees.hrRequisicaoEstoque as hrRequisicaoEstoque ");
		hql.append(" ,prod.cdProduto || ' - ' || prod.nmProduto as produtoAsString ");
		hql.append(" ,lote.nrLote || ' ' || lean.letra as loteAsString ");
		hql.append(" ,prog.cdProgramacao as programacaoAsString ");
		hql.append(" from RequisicaoEstoque rees ");
		hql.append(" inner join rees.produto prod ");
		hql.append(" left join rees.lote lote ");
		hql.append(" left join lote.letraAno lean ");
		hql.append(" left join rees.programacao as prog ");
		hql.append(" where 1=1 ");

		// createWhere receives the same params list as the clauses below. Positional ? markers are
		// bound in list order, so each append here must add its value in the same order as its
		// marker.
		hql.append(this.dao.createWhere(RequisicaoEstoque.class, example, "rees", params));

		// The date range applies only when no id is given, so a search by id ignores dtInical and
		// dtFinal.
		if (example.getIdRequisicaoEstoque() == null) {
			if (example.getDtInical() != null) {
				hql.append(" and rees.dtRequisicaoEstoque >= ? ");
				params.add(example.getDtInical());
			}
			if (example.getDtFinal() != null) {
				hql.append(" and rees.dtRequisicaoEstoque <= ? ");
				params.add(example.getDtFinal());
			}
		}

		// These conditions reference the left-joined lote, so setting any of them also drops
		// requisitions with no lote, since a comparison against a missing lote is never true.
		LoteFilter loteFilter = example.getLoteFilter();
		if (loteFilter != null) {
			if (loteFilter.getComprimento() != null) {
				hql.append(" and lote.comprimento = ? ");
				params.add(loteFilter.getComprimento());
			}
			if (loteFilter.getLargura() != null) {
				hql.append(" and lote.largura = ? ");
				params.add(loteFilter.getLargura());
			}
			if (StringUtils.isNotBlank(loteFilter.getObservacoes())) {
				hql.append(" and upper(lote.observacoes) like ? ");
				// Both sides are upper-cased and the text is wrapped in %, which gives a
				// case-insensitive substring match: observacoes "ab" is bound as "%AB%". Any % or
				// _ in the input also acts as a wildcard.
				params.add("%" + loteFilter.getObservacoes().toUpperCase() + "%");
			}
		}

		// id is the last sort key, so rows with equal date and time keep a fixed order.
		hql.append(" order by rees.dtRequisicaoEstoque, rees.hrRequisicaoEstoque, rees.id ");

		List<RequisicaoEstoque> result = this.dao.query(RequisicaoEstoque.class, hql.toString(), params.toArray());

		return result;
	}

	public RequisicaoEstoque get(Integer id) {
		RequisicaoEstoque requisicaoEstoque = this.dao.get(RequisicaoEstoque.class, id);
		initialize(requisicaoEstoque);
		return requisicaoEstoque;
	}

	/**
	 * Only lote is null-checked before being dereferenced. produto is read directly for its four
	 * units of measure, so it must be present, and every other association is passed to
	 * dao.initialize as returned.
	 */
	private void initialize(RequisicaoEstoque requisicaoEstoque) {
		this.dao.initialize(requisicaoEstoque.getEmpresa());
		this.dao.initialize(requisicaoEstoque.getLocalizacaoEstoqueEntrada());
		this.dao.initialize(requisicaoEstoque.getLocalizacaoEstoqueEntradaRegularizacao());
		this.dao.initialize(requisicaoEstoque.getLocalizacaoEstoqueSaida());
		this.dao.initialize(requisicaoEstoque.getLocalizacaoEstoqueSaidaRegularizacao());
		this.dao.initialize(requisicaoEstoque.getLote());
		if (requisicaoEstoque.getLote() != null) {
			this.dao.initialize(requisicaoEstoque.getLote().getLetraAno());
		}
		this.dao.initialize(requisicaoEstoque.getOperacaoEstoqueEntrada());
		this.dao.initialize(requisicaoEstoque.getOperacaoEstoqueEntradaRegularizacao());
		this.dao.initialize(requisicaoEstoque.getOperacaoEstoqueSaida());
		this.dao.initialize(requisicaoEstoque.getOperacaoEstoqueSaidaRegularizacao());
		this.dao.initialize(requisicaoEstoque.getProduto());
		this.dao.initialize(requisicaoEstoque.getProduto().getUnidadeMedidaA());
		this.dao.initialize(requisicaoEstoque.getProduto().getUnidadeMedidaB());
		this.dao.initialize(requisicaoEstoque.getProduto().getUnidadeMedidaDimensoes());
		this.dao.initialize(requisicaoEstoque.getProduto().getUnidadeMedidaPesoDensidade());
		this.dao.initialize(requisicaoEstoque.getProgramacao());
		this.dao.initialize(requisicaoEstoque.getPed());
	}

	public void delete(RequisicaoEstoque requisicaoEstoque) {
		this.dao.delete(requisicaoEstoque);
	}

}
