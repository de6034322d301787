/*
 * Stores and queries records that split one lot into another. The shared DAO helper does the
 * persistence work. queryByExample builds one HQL string and a positional parameter list side by
 * side, adding a clause only for each filter value present. It then runs the query and passes the
 * lot associations of each row to dao.initialize. get loads one record by id and passes a much
 * wider set of associations through the private initialize helper.
 */
package com.renlera.estoque.dao;

import com.renlera.config.database.DAO;
import com.renlera.estoque.domain.DesmembradorLotes;
import com.renlera.estoque.domain.LoteFilter;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class DesmembradorLotesDAO {

	@Resource
	private DAO dao;

	public void save(DesmembradorLotes desmembradorLotes) {
		dao.save(desmembradorLotes);
	}

	public List<DesmembradorLotes> queryByExample(DesmembradorLotes example) {
		// hql and params must grow in step: every "?" appended needs exactly one params.add, in
		// the same order, because values are bound by position.
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append("select delo from DesmembradorLotes delo ");
		hql.append(" inner join delo.loteOrigem loor ");
		hql.append(" inner join delo.loteDestino lode ");
		// "1=1" lets every later condition begin with " and ", whichever filters end up present.
		hql.append(" where 1=1 ");
		
		// createWhere adds conditions for the example's own fields under alias delo and pushes
		// their values into the same params list, so it must run before the clauses below.
		hql.append(dao.createWhere(DesmembradorLotes.class, example, "delo", params));
		
		// The date range is used only when no id is given. Both bounds are inclusive.
		if (example.getIdDesmembradorLotes() == null) {
			if (example.getDtInical() != null) {
				hql.append(" and delo.dtDesmembramento >= ? ");
				params.add(example.getDtInical());
			}
			if (example.getDtFinal() != null) {
				hql.append(" and delo.dtDesmembramento <= ? ");
				params.add(example.getDtFinal());
			}
		}
		
		LoteFilter loteFilterOrigem = example.getLoteFilterOrigem();
		if (loteFilterOrigem != null) {
			if (loteFilterOrigem.getComprimento() != null) {
				hql.append(" and loor.comprimento = ? ");
				params.add(loteFilterOrigem.getComprimento());
			}
			if (loteFilterOrigem.getLargura() != null) {
				hql.append(" and loor.largura = ? ");
				params.add(loteFilterOrigem.getLargura());
			}
			// The text filter is a case-insensitive substring match: "ab" becomes "%AB%" against
			// the upper-cased column. Blank text skips it.
			if (StringUtils.isNotBlank(loteFilterOrigem.getObservacoes())) {
				hql.append(" and upper(loor.observacoes) like ? ");
				params.add("%" + loteFilterOrigem.getObservacoes().toUpperCase() + "%");
			}
		}
		
		LoteFilter loteFilterDestino = example.getLoteFilterDestino();
		if (loteFilterDestino != null) {
			if (loteFilterDestino.getComprimento() != null) {
				hql.append(" and lode.comprimento = ? ");
				params.add(loteFilterDestino.getComprimento());
			}
			if (loteFilterDestino.getLargura() != null) {
				hql.append(" and lode.largura = ? ");
				params.add(loteFilterDestino.getLargura());
			}
			if (StringUtils.isNotBlank(loteFilterDestino.getObservacoes())) {
				hql.append(" and upper(lode.observacoes) like ? ");
				params.add("%" + loteFilterDestino.getObservacoes().toUpperCase() + "%");
			}
		}
		
		List<DesmembradorLotes> result = dao.query(hql.toString(), params.toArray());
		
		// For the destination lot, only its letraAno is passed here, not the lot itself.
		for (DesmembradorLotes desmembradorLotes : result) {
			dao.initialize(desmembradorLotes.getLoteOrigem());
			dao.initialize(desmembradorLotes.getLoteOrigem().getLetraAno());
			dao.initialize(desmembradorLotes.getLoteDestino().getLetraAno());
		}
		
		return result;
	}

	public DesmembradorLotes get(Integer id) {
		DesmembradorLotes desmembrador = dao.get(DesmembradorLotes.class, id);
		initialize(desmembrador);
		return desmembrador;
	}
	
	/**
	 * Needs a non-null record whose loteDestino, loteOrigem and produto are set, because their
	 * getters are called directly.
	 */
	private void initialize(DesmembradorLotes desmembrador) {
		dao.initialize(desmembrador.getEmpresa());
		dao.initialize(desmembrador.getLocalizacaoEstoqueEntrada());
		dao.initialize(desmembrador.getLocalizacaoEstoqueSaida());
		dao.initialize(desmembrador.getLoteDestino());
		dao.initialize(desmembrador.getLoteDestino().getLetraAno());
		dao.initialize(desmembrador.getLoteOrigem());
		dao.initialize(desmembrador.getLoteOrigem().getLetraAno());
		dao.initialize(desmembrador.getOperacaoEstoqueEntrada());
		dao.initialize(desmembrador.getOperacaoEstoqueSaida());
		
		dao.initialize(desmembrador.getProduto());
		dao.initialize(desmembrador.getProduto().getSubGrupoProduto());
		dao.initialize(desmembrador.getProduto().getUnidadeMedidaA());
		dao.initialize(desmembrador.getProduto().getUnidadeMedidaB());
		dao.initialize(desmembrador.getProduto().getUnidadeMedidaDimensoes());
		dao.initialize(desmembrador.getProduto().getUnidadeMedidaPesoDensidade());
	}

}
