/*
 * Data access for material transformations, records holding lists of origin and destination items
 * that each refer to a lot and a product. Saving copies the lot dimensions and observations held
 * in each destination's lot filter onto the destination, then persists the whole record in one
 * transaction. The search builds HQL with positional parameters, combining example criteria from
 * dao.createWhere with a date range and exists subqueries over the first origin and the first
 * destination. get loads one transformation and forces the associations of every item to load
 * before returning it.
 */
package com.renlera.estoque.dao;

import com.renlera.config.database.DAO;
import com.renlera.estoque.domain.LoteFilter;
import com.renlera.estoque.domain.TransformacaoMaterial;
import com.renlera.estoque.domain.TransformacaoMaterialDestino;
import com.renlera.estoque.domain.TransformacaoMaterialOrigem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class TransformacaoMaterialDAO {
	
	@Resource
	private DAO dao;
	
	/**
	 * Destinations without a lot filter keep their current length, width and observations. For the
	 * rest, the filter values overwrite them, nulls included.
	 */
	@Transactional
	public void save(TransformacaoMaterial transformacaoMaterial) {
		
		if (!CollectionUtils.isEmpty(transformacaoMaterial.getDestinos())) {
			for (TransformacaoMaterialDestino tmd : transformacaoMaterial.getDestinos()) {
				if (tmd.getLoteFilter() == null) {
					continue;
				}
				
				tmd.setComprimento(tmd.getLoteFilter().getComprimento());
				tmd.setLargura(tmd.getLoteFilter().getLargura());
				tmd.setObservacoes(tmd.getLoteFilter().getObservacoes());
			}
		}
		
		// Saving after the copy loop means the copied values are persisted with the record.
		dao.save(transformacaoMaterial);
	}
	
	/**
	 * Returns projections with id, date, time, and the schedule code as programacaoAsString. The
	 * left join keeps transformations that have no schedule. Each '?' appended below must line up
	 * with the order in which values enter params.
	 */
	public List<TransformacaoMaterial> queryByExample(TransformacaoMaterial example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();
		
		hql.append("  select ");
		hql.append("  trma.id as idTransformacaoMaterial ");
		hql.append(" ,trma.dtTransformacaoMaterial as dtTransformacaoMaterial ");
		hql.append(" ,trma.hrTransformacaoMaterial as hrTransformacaoMaterial ");
		hql.append(" ,prog.cdProgramacao as programacaoAsString ");
		hql.append(" from TransformacaoMaterial trma ");
		hql.append(" left join trma.programacao as prog ");
		hql.append(" where 1=1 ");
		
		// createWhere appends conditions for the example's fields under alias trma and adds their
		// values to params.
		hql.append(dao.createWhere(TransformacaoMaterial.class, example, "trma", params));
		
		// When an id is given, the date range and item criteria are skipped, and only what
		// createWhere produced applies.
		if (example.getIdTransformacaoMaterial() == null) {
			if (example.getDtInical() != null) {
				hql.append(" and trma.dtTransformacaoMaterial >= ? ");
				params.add(example.getDtInical());
			}
			
			if (example.getDtFinal() != null) {
				hql.append(" and trma.dtTransformacaoMaterial <= ? ");
				params.add(example.getDtFinal());
			}
			
			// Only the first origin in the example is used as criteria; the subquery keeps
			// transformations having at least one origin that matches it.
			if (example.hasOrigens()) {
				hql.append(" and exists ( ");
				hql.append(" select 1 from TransformacaoMaterialOrigem tmor ");
				// The left join lets an origin without a lot still match when no lot criteria are
				// set.
				hql.append(" left join tmor.lote lote ");
				hql.append(" where tmor.transformacaoMaterial.id = trma.id ");
				
				TransformacaoMaterialOrigem origem = example.getOrigens().get(0);
				
				hql.append(dao.createWhere(TransformacaoMaterialOrigem.class, origem, "tmor", params, "transformacaoMaterial", "nmUsuarioAlteracao"));
				
				LoteFilter loteFilter = origem.getLoteFilter();
				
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
						// Observations match as a case-insensitive substring, while length and
						// width must be equal.
						hql.append(" and upper(lote.observacoes) like ? ");
						params.add("%" + loteFilter.getObservacoes().toUpperCase() + "%");
					}
					
				}
				
				hql.append(" ) ");
			}
			
			// Same pattern as for origins, applied to the first destination.
			if (example.hasDestinos()) {
				hql.append(" and exists ( ");
				hql.append(" select 1 from TransformacaoMaterialDestino tmde ");
				hql.append(" left join tmde.lote lote ");
				hql.append(" where tmde.transformacaoMaterial.id = trma.id ");
				
				TransformacaoMaterialDestino destino = example.getDestinos().get(0);
				hql.append(dao.createWhere(TransformacaoMaterialDestino.class, destino, "tmde", params, "transformacaoMaterial", "nmUsuarioAlteracao"));
				
				LoteFilter loteFilter = destino.getLoteFilter();
				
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
						params.add("%" + loteFilter.getObservacoes().toUpperCase() + "%");
					}
					
				}
				
				hql.append(" ) ");
			}
			
		}
		
		// Time and id break ties, so transformations on the same date come back in a stable order.
		hql.append(" order by trma.dtTransformacaoMaterial, trma.hrTransformacaoMaterial, trma.id ");
		
		List<TransformacaoMaterial> result = dao.query(TransformacaoMaterial.class, hql.toString(), params.toArray());
		
		return result;
	}
	
	/**
	 * Loads the transformation by id and initializes its header associations and both item
	 * collections. For each item it also loads the lot, the lot's letter-year, the stock operation
	 * and location, and the product with its subgroup and units. The product is dereferenced
	 * without a check, so every item needs one.
	 */
	public TransformacaoMaterial get(Integer id) {
		TransformacaoMaterial transformacaoMaterial = dao.get(TransformacaoMaterial.class, id);
		
		dao.initialize(transformacaoMaterial.getEmpresa());
		dao.initialize(transformacaoMaterial.getProgramacao());
		dao.initialize(transformacaoMaterial.getPed());
		
		dao.initialize(transformacaoMaterial.getOrigens());
		
		for (TransformacaoMaterialOrigem tmo : transformacaoMaterial.getOrigens()) {
			dao.initialize(tmo);
			dao.initialize(tmo.getTransformacaoMaterial());
			dao.initialize(tmo.getLote());
			
			// An item may have no lot; the letter-year is loaded only when a lot exists.
			if (tmo.getLote() != null) {
				dao.initialize(tmo.getLote().getLetraAno());
			}
			
			dao.initialize(tmo.getOperacaoEstoqueSaida());
			dao.initialize(tmo.getLocalizacaoEstoqueSaida());
			dao.initialize(tmo.getProduto());
			dao.initialize(tmo.getProduto().getSubGrupoProduto());
			dao.initialize(tmo.getProduto().getUnidadeMedidaDimensoes());
			dao.initialize(tmo.getProduto().getUnidadeMedidaPesoDensidade());
			dao.initialize(tmo.getProduto().getUnidadeMedidaA());
			dao.initialize(tmo.getProduto().getUnidadeMedidaB());
		}
		
		// Destinations are loaded the same way, with the entry operation and location in place of
		// the exit ones.
		dao.initialize(transformacaoMaterial.getDestinos());
		for (TransformacaoMaterialDestino tmd : transformacaoMaterial.getDestinos()) {
			dao.initialize(tmd);
			dao.initialize(tmd.getTransformacaoMaterial());
			dao.initialize(tmd.getLote());
			
			if (tmd.getLote() != null) {
				dao.initialize(tmd.getLote().getLetraAno());
			}
			
			dao.initialize(tmd.getOperacaoEstoqueEntrada());
			dao.initialize(tmd.getLocalizacaoEstoqueEntrada());
			dao.initialize(tmd.getProduto());
			dao.initialize(tmd.getProduto().getSubGrupoProduto());
			dao.initialize(tmd.getProduto().getUnidadeMedidaDimensoes());
			dao.initialize(tmd.getProduto().getUnidadeMedidaPesoDensidade());
			dao.initialize(tmd.getProduto().getUnidadeMedidaA());
			dao.initialize(tmd.getProduto().getUnidadeMedidaB());
		}
		
		return transformacaoMaterial;
	}
}
