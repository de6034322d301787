/*
 * Reads and fully loads Formula entities for the CRUD template, which calls back into getBeanClazz
 * and initialize. The initialize hook walks a formula's graph: its components with their products,
 * units and balanca, its own product's units and volume-unit groups, and both product relation
 * lists. getUltimaFormula and the two raw-material lookups run initialize on every formula they
 * return. queryFormulasEmProducao and queryFormulasVigentes return the query results without
 * initializing them. queryByExample returns a four-column projection instead of whole entities.
 */
package com.renlera.pcp.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.SituacaoFormula;
import com.renlera.estoque.domain.Produto;
import com.renlera.pcp.domain.Formula;
import com.renlera.pcp.domain.FormulaComponente;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository
public class FormulaDAO extends RenleraCRUDDAOTemplate<Formula> {

	@Override
	protected Class<Formula> getBeanClazz() {
		return Formula.class;
	}

	/**
	 * Each component's product and balanca are initialized before refreshPercentMaisMenos runs, so
	 * the refresh can read loaded data. The product's unit groups are checked for null before
	 * their volume unit is reached. Without that check, a unit that has no group would stop the
	 * walk with a NullPointerException.
	 */
	@Override
	protected void initialize(Formula formula) {
		dao.initialize(formula.getUnidadeBase());
		dao.initialize(formula.getComponentes());

		for (FormulaComponente componente : formula.getComponentes()) {
			dao.initialize(componente);
			dao.initialize(componente.getProduto());
			dao.initialize(componente.getProduto().getUnidadeMedidaA());
			dao.initialize(componente.getProduto().getUnidadeMedidaB());
			dao.initialize(componente.getProduto().getUnidadeMedidaDimensoes());
			dao.initialize(componente.getProduto().getUnidadeMedidaPesoDensidade());
			dao.initialize(componente.getBalanca());
			// Recomputes the component's plus/minus percentage from data that has just been
			// loaded. Moving this above the initialize calls would make it read associations that
			// have not been loaded yet.
			componente.refreshPercentMaisMenos();
		}
		dao.initialize(formula);
		dao.initialize(formula.getProduto());
		dao.initialize(formula.getProduto().getUnidadeMedidaA());
		dao.initialize(formula.getProduto().getUnidadeMedidaA().getGrupoUnidadeMedida());
		// A unit with no group is allowed here. In that case the group's volume unit is skipped.
		if (formula
				.getProduto()
				.getUnidadeMedidaA()
				.getGrupoUnidadeMedida() != null) {
			dao.initialize(formula
					.getProduto()
					.getUnidadeMedidaA()
					.getGrupoUnidadeMedida()
					.getUnidadeMedidaVolume());
		}
		dao.initialize(formula.getProduto().getUnidadeMedidaB());
		dao.initialize(formula.getProduto().getUnidadeMedidaB().getGrupoUnidadeMedida());
		if (formula
				.getProduto()
				.getUnidadeMedidaB()
				.getGrupoUnidadeMedida() != null) {
			dao.initialize(formula
					.getProduto()
					.getUnidadeMedidaB()
					.getGrupoUnidadeMedida()
					.getUnidadeMedidaVolume());
		}
		dao.initialize(formula.getUnidadeMedidaDimensoes());
		dao.initialize(formula
				.getUnidadeMedidaDimensoes()
				.getGrupoUnidadeMedida());
		if (formula
				.getUnidadeMedidaDimensoes()
				.getGrupoUnidadeMedida() != null) {
			dao.initialize(formula
					.getUnidadeMedidaDimensoes()
					.getGrupoUnidadeMedida()
					.getUnidadeMedidaVolume());
		}
		dao.initialize(formula.getUnidadeMedidaPesoDensidade());
		dao.initialize(formula.getUnidadeMedidaVolume());

		// Both relation collections are initialized first, and then each Produto in them, so the
		// lists and their elements can be read.
		dao.initialize(formula.getRelacoesA());
		for (Produto produto : formula.getRelacoesA()) {
			dao.initialize(produto);
		}
		dao.initialize(formula.getRelacoesB());
		for (Produto produto : formula.getRelacoesB()) {
			dao.initialize(produto);
		}
	}

	/**
	 * Projects only id, name, situation and product name under the aliases idFormula, nmFormula,
	 * dmSituacao and nmProduto. The inner join leaves out any formula that has no product. Results
	 * are ordered by id ascending.
	 */
	@Override
	public List<Formula> queryByExample(Formula example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();

		hql.append("select ");
		hql.append(" form.id as idFormula ");
		hql.append(",form.nmFormula as nmFormula ");
		hql.append(",form.dmSituacao as dmSituacao ");
		hql.append(",prod.nmProduto as nmProduto ");
		hql.append(" from Formula form ");
		hql.append(" inner join form.produto prod ");
		// The constant where clause lets the conditions from dao.createWhere be appended after a
		// where that is always present. Those conditions are built from the example's non-empty
		// fields and bind their values into params.
		hql.append(" where 1=1 ");

		hql.append(dao.createWhere(Formula.class, example, "form", params));

		hql.append(" order by form.id ");

		return dao.query(Formula.class, hql.toString(), params.toArray());
	}

	/**
	 * Returns null when the product or its id is missing, or when the product has no formula.
	 * Ordering by id descending makes the first row the formula with the highest id, and that
	 * formula is then initialized.
	 */
	public Formula getUltimaFormula(Produto produto) {
		if ((produto == null) || (produto.getIdProduto() == null)) {
			return null;
		}
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select ");
		hql.append(" form ");
		hql.append(" from Formula form ");
		hql.append(" where form.produto.id = ? ");

		params.add(produto.getIdProduto());

		hql.append(" order by form.id desc ");

		List<Formula> result = (List<Formula>) dao.query(null, hql.toString(), 1, params.toArray());

		if (CollectionUtils.isEmpty(result)) {
			return null;
		} else {
			Formula formula = result.get(0);
			initialize(formula);

			return formula;
		}
	}

	/**
	 * There is no null guard here, so the caller must pass a product. The formulas are returned
	 * uninitialized and sorted by name.
	 */
	public List<Formula> queryFormulasEmProducao(Produto produto) {

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select ");
		hql.append(" form ");
		hql.append(" from Formula form ");
		hql.append(" where form.produto.id = ? ");
		params.add(produto.getIdProduto());
		hql.append(" and form.dmSituacao = ?");
		params.add(SituacaoFormula.EM_PRODUCAO);
		hql.append(" order by form.nmFormula ");

		List<Formula> result = (List<Formula>) dao.query(hql.toString(), params.toArray());

		return result;
	}

	/**
	 * Keeps every formula of the product whose situation is anything except EM_DESUSO, sorted by
	 * name and not initialized.
	 */
	public List<Formula> queryFormulasVigentes(Produto produto) {

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select ");
		hql.append(" form ");
		hql.append(" from Formula form ");
		hql.append(" where form.produto.id = ? ");
		params.add(produto.getIdProduto());
		hql.append(" and form.dmSituacao <> ?");
		params.add(SituacaoFormula.EM_DESUSO);
		hql.append(" order by form.nmFormula ");

		List<Formula> result = (List<Formula>) dao.query(hql.toString(), params.toArray());

		return result;
	}

	/**
	 * Retorna a ultima fórmula que não está em desuso e contém a matéria prima informada
	 */
	public Formula getUltimaFormulaEmProducaoComMateriaPrima(Produto materiaPrima) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select ");
		hql.append(" form ");
		hql.append(" from Formula form ");
		// Joining the components matches a formula when any one of its components uses the given
		// raw material. The product id is bound as the first parameter.
		hql.append(" inner join form.componentes comp ");
		hql.append(" where comp.produto.id = ? ");
		params.add(materiaPrima.getIdProduto());
		hql.append(" and form.dmSituacao <> ?");
		params.add(SituacaoFormula.EM_DESUSO);

		hql.append(" order by form.id desc ");

		List<Formula> result = (List<Formula>) dao.query(null, hql.toString(), 1, params.toArray());

		if (CollectionUtils.isEmpty(result)) {
			return null;
		} else {
			Formula formula = result.get(0);
			initialize(formula);

			return formula;
		}
	}

	/**
	 * Retorna lista de fórmulas que não estão em desuso e contêm a matéria prima informada
	 */
	public List<Formula> queryFormulaEmProducaoComMateriaPrima(Produto materiaPrima) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select ");
		hql.append(" form ");
		hql.append(" from Formula form ");
		hql.append(" inner join form.componentes comp ");
		hql.append(" where comp.produto.id = ? ");
		params.add(materiaPrima.getIdProduto());
		hql.append(" and form.dmSituacao <> ?");
		params.add(SituacaoFormula.EM_DESUSO);

		hql.append(" order by form.id desc ");

		// Unlike the single-result version above, this query returns every match, highest id
		// first, and initializes each one.
		List<Formula> result = (List<Formula>) dao.query(hql.toString(), params.toArray());
		for (Formula formula : result) {
			initialize(formula);
		}
		return result;
	}
}
