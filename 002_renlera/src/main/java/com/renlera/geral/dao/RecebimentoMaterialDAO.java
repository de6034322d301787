/*
 * Spring repository that saves, loads, searches and deletes material receipts through the injected
 * RenleraDAO, building HQL text with `?` placeholders alongside a parameter list in the same
 * order. queryByExample combines the example's own fields, an optional receipt date range and
 * filters taken from the example's first item and its lot filter. get and getItem walk the receipt
 * graph through the private initialize overloads, so the returned objects come back with company,
 * supplier, items, products with their units, lots and accessories loaded.
 */
package com.renlera.geral.dao;

import com.renlera.config.database.RenleraDAO;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.LoteFilter;
import com.renlera.estoque.domain.RecebimentoMaterial;
import com.renlera.estoque.domain.RecebimentoMaterialItem;
import com.renlera.estoque.domain.RecebimentoMaterialItemAcessorio;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class RecebimentoMaterialDAO {

	@Resource
	private RenleraDAO dao;

	public void save(RecebimentoMaterial recebimentoMaterial) {
		dao.save(recebimentoMaterial);
	}

	@SuppressWarnings("unchecked")
	public List<RecebimentoMaterial> queryByExample(RecebimentoMaterial example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append(" select rema from RecebimentoMaterial rema ");
		// `1=1` lets every later condition begin with " and ", whichever of them are present.
		hql.append(" where 1=1 ");
		// createWhere appends its conditions and pushes their values into the same params list, so
		// it must run before the date and item conditions to keep placeholders and values aligned.
		hql.append(dao.createWhere(RecebimentoMaterial.class, example, "rema", params));
		// When an id is given, the date range and item filters are skipped and only the
		// createWhere conditions apply.
		if (example.getIdRecebimentoMaterial() == null) {
			if (example.getDtInical() != null) {
				hql.append(" and rema.dtRecebimento >= ? ");
				params.add(example.getDtInical());
			}
			if (example.getDtFinal() != null) {
				hql.append(" and rema.dtRecebimento <= ? ");
				params.add(example.getDtFinal());
			}
			if (example.hasItens()) {
				// Only the first item of the example acts as a filter; any further items are
				// ignored.
				RecebimentoMaterialItem item = example.getItens().get(0);
				hql.append(" and exists ( ");
				hql.append("     select 1 from RecebimentoMaterialItem rmit ");
				hql.append("     inner join rmit.recebimentoMaterial rema1 ");
				// Left join keeps items without a lot, which still match as long as no lot
				// condition is added below.
				hql.append("     left join rmit.lote lote ");
				hql.append("     where rema1.id = rema.id ");
				hql.append(dao.createWhere(RecebimentoMaterialItem.class, item, "rmit", params, "recebimentoMaterial", "seq", "nmUsuarioAlteracao"));
				LoteFilter loteFilter = item.getLoteFilter();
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
						// Case-insensitive substring match: observations "abc" become the
						// parameter "%ABC%", compared against upper(lote.observacoes).
						params.add("%" + loteFilter.getObservacoes().toUpperCase() + "%");
					}
				}
				hql.append(" ) ");
			}
		}
		hql.append(" order by rema.dtRecebimento, rema.hrRecebimento ");
		List<RecebimentoMaterial> queryResult = dao.query(hql.toString(), params.toArray());
		// List results get only company and supplier loaded, not items or accessories.
		for (RecebimentoMaterial recebimentoMaterial : queryResult) {
			dao.initialize(recebimentoMaterial.getEmpresa());
			dao.initialize(recebimentoMaterial.getFornecedor());

		}

		return queryResult;
	}

	public RecebimentoMaterial get(Long id) {
		return get(id, true);
	}

	/**
	 * With initialize false, the entity is returned exactly as dao.get produced it.
	 */
	public RecebimentoMaterial get(Long id, boolean initialize) {
		RecebimentoMaterial recebimentoMaterial = dao.get(RecebimentoMaterial.class, id);
		if (initialize) {
			this.initialize(recebimentoMaterial);
		}
		return recebimentoMaterial;
	}

	private void initialize(RecebimentoMaterial recebimentoMaterial) {
		dao.initialize(recebimentoMaterial.getEmpresa());
		dao.initialize(recebimentoMaterial.getFornecedor());
		dao.initialize(recebimentoMaterial.getFornecedor());
		dao.initialize(recebimentoMaterial.getItens());
		dao.initialize(recebimentoMaterial.getAcessorios());
		// The collection is loaded first, then each item's own graph is walked.
		if (CollectionUtils.isNotEmpty(recebimentoMaterial.getItens())) {
			for (RecebimentoMaterialItem item : recebimentoMaterial.getItens()) {
				this.initialize(item);
			}
		}
		if (CollectionUtils.isNotEmpty(recebimentoMaterial.getAcessorios())) {
			for (RecebimentoMaterialItemAcessorio acessorio : recebimentoMaterial.getAcessorios()) {
				this.initialize(acessorio);
			}
		}
	}

	private void initialize(RecebimentoMaterialItem item) {
		dao.initialize(item);
		dao.initialize(item.getOperacaoEstoqueEntrada());
		dao.initialize(item.getLocalizacaoEstoqueEntrada());
		dao.initialize(item.getProduto());
		// The product is dereferenced without a check, so this path expects every item to have a
		// product.
		dao.initialize(item.getProduto().getUnidadeMedidaA());
		dao.initialize(item.getProduto().getUnidadeMedidaB());
		dao.initialize(item.getProduto().getUnidadeMedidaDimensoes());
		dao.initialize(item.getRecebimentoMaterial());
		dao.initialize(item.getLote());
		// The lot is optional; its LetraAno is loaded only when a lot exists.
		if (item.getLote() != null) {
			dao.initialize(item.getLote().getLetraAno());
		}
		dao.initialize(item.getAcessorios());
		if (CollectionUtils.isNotEmpty(item.getAcessorios())) {
			for (RecebimentoMaterialItemAcessorio acessorio : item.getAcessorios()) {
				this.initialize(acessorio);
			}
		}
	}

	private void initialize(RecebimentoMaterialItemAcessorio acessorio) {
		dao.initialize(acessorio);
		dao.initialize(acessorio.getAcessorio());
		// As with products, the accessory itself is expected to be present before its units are
		// reached.
		dao.initialize(acessorio.getAcessorio().getUnidadeMedidaA());
		dao.initialize(acessorio.getAcessorio().getUnidadeMedidaB());
		dao.initialize(acessorio.getAcessorio().getUnidadeMedidaDimensoes());
		dao.initialize(acessorio.getAcessorio().getUnidadeMedidaPesoDensidade());
		dao.initialize(acessorio.getRecebimentoMaterialItem());
	}

	public void delete(RecebimentoMaterial recebimentoMaterial) {
		dao.delete(recebimentoMaterial);
	}

	public RecebimentoMaterialItem getItem(Lote lote) {
		// A missing lot or lot id returns null without running a query.
		if (lote == null || lote.getIdLote() == null) {
			return null;
		}
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append(" select rmit from RecebimentoMaterialItem rmit ");
		hql.append(" inner join rmit.recebimentoMaterial rema ");
		hql.append(" where rmit.lote.id = ? ");
		params.add(lote.getIdLote());
		hql.append(" and rema.dmSituacao = ? ");
		// Only receipts in NORMAL situation count, so items under cancelled receipts are never
		// returned for the lot.
		params.add(NormalCancelado.NORMAL);
		RecebimentoMaterialItem item = (RecebimentoMaterialItem) dao.uniqueResult(hql.toString(), params.toArray());
		if (item != null) {
			this.initialize(item);
			// initialize(item) loads the parent receipt but not its supplier, so the supplier is
			// loaded here.
			dao.initialize(item.getRecebimentoMaterial().getFornecedor());
		}
		return item;

	}

}
