/*
 * Looks up product subgroups and their accessory links. The two key-id queries return the id of an
 * existing record that holds a given natural key, either group plus subgroup code or subgroup plus
 * accessory. They return null when the owning record has no id yet. get(String, Integer) resolves
 * a subgroup by group code and subgroup code, then loads it by id through the inherited get.
 * queryByExample returns subgroups with their group fetched, sorted by group name and then by
 * code.
 */
package com.renlera.estoque.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.config.database.DAO;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.SubGrupoProduto;
import com.renlera.estoque.domain.SubGrupoProdutoAcessorio;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class SubGrupoProdutoDAO extends RenleraCRUDDAOTemplate<SubGrupoProduto> {

	@Resource
	private DAO dao;

	public Integer queryAcessorioUniqueKeyId(SubGrupoProduto subGrupoProduto, Produto acessorio) {
		// An unsaved subgroup cannot yet be referenced by any link, so no query is run and null is
		// returned.
		if (subGrupoProduto.getIdSubGrupoProduto() == null) {
			return null;
		}
		StringBuilder hql = new StringBuilder();
		hql.append("select grpa.id from SubGrupoProdutoAcessorio grpa ");
		hql.append(" where grpa.subGrupoProduto.id = ? ");
		hql.append(" and grpa.acessorio.id = ? ");
		return (Integer) dao.uniqueResult(hql.toString(), subGrupoProduto.getIdSubGrupoProduto(), acessorio.getIdProduto());
	}
	
	public Integer queryUniqueKeyId(GrupoProduto grupoProduto, Integer cdSubGrupoProduto) {
		if (grupoProduto.getIdGrupoProduto() == null) {
			return null;
		}
		StringBuilder hql = new StringBuilder();
		hql.append("select sgpr.id from SubGrupoProduto sgpr ");
		hql.append(" where sgpr.grupoProduto.id = ? ");
		hql.append(" and sgpr.cdSubGrupoProduto = ? ");
		return (Integer) dao.uniqueResult(hql.toString(), grupoProduto.getIdGrupoProduto(), cdSubGrupoProduto);
	}
	
	@Override
	protected Class<SubGrupoProduto> getBeanClazz() {
		return SubGrupoProduto.class;
	}
	
	@Override
	protected void initialize(SubGrupoProduto subGrupo) {
		dao.initialize(subGrupo.getGrupoProduto());
		dao.initialize(subGrupo.getAcessorios());
		// Each link is loaded together with both of its ends.
		for (SubGrupoProdutoAcessorio acessorio : subGrupo.getAcessorios()) {
			dao.initialize(acessorio);
			dao.initialize(acessorio.getAcessorio());
			dao.initialize(acessorio.getSubGrupoProduto());
		}
	}
	
	public SubGrupoProduto get(String cdGrupoProduto, Integer cdSubGrupoProduto) {
		StringBuilder hql = new StringBuilder();
		hql.append("select sgpr.id from SubGrupoProduto sgpr ");
		hql.append(" where sgpr.grupoProduto.cdGrupoProduto = ? ");
		hql.append(" and sgpr.cdSubGrupoProduto = ? ");
		// When no subgroup matches, id is null and is passed to get unchanged.
		Integer id = (Integer) dao.uniqueResult(hql.toString(), cdGrupoProduto, cdSubGrupoProduto);
		return get(id);
	}
	
	@Override
	public List<SubGrupoProduto> queryByExample(SubGrupoProduto example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append(" select sgpr from SubGrupoProduto sgpr ");
		// The fetch join fills grupoProduto in the same query and makes grpr available for the
		// ordering below.
		hql.append(" inner join fetch sgpr.grupoProduto grpr ");
		hql.append(" where 1=1 ");
		// Only the example's filled fields become conditions, with no field excluded.
		hql.append(dao.createWhere(SubGrupoProduto.class, example, "sgpr", params));
		hql.append(" order by grpr.nmGrupoProduto, sgpr.cdSubGrupoProduto ");
		
		List<SubGrupoProduto> result = dao.query(hql.toString(), params.toArray());
		return result;
	}
}
