/*
 * Handles product groups on the CRUD template, with subgroup work delegated to SubGrupoProdutoDAO.
 * initialize walks each subgroup and quality artefact of a group. queryByExample matches the
 * example's fields plus any of its listed artefacts. The code-based lookups turn a code into an id
 * before loading.
 */
package com.renlera.estoque.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.SubGrupoProduto;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.util.BCHQLUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository
public class GrupoProdutoDAO extends RenleraCRUDDAOTemplate<GrupoProduto> implements UniqueKeyDAO<GrupoProduto> {
	
	@Resource
	protected SubGrupoProdutoDAO subGrupoProdutoDAO;

	@Override
	public Serializable queryUniqueKeyId(GrupoProduto grupoProduto) {
		StringBuilder hql = new StringBuilder();
		
		hql.append("select grpr.idGrupoProduto from GrupoProduto grpr ");
		hql.append(" where grpr.cdGrupoProduto = ? ");
		
		return (Serializable) dao.uniqueResult(hql.toString(), grupoProduto.getCdGrupoProduto());
	}

	@Override
	protected Class<GrupoProduto> getBeanClazz() {
		return GrupoProduto.class;
	}

	@Override
	protected void initialize(GrupoProduto grupo) {
		dao.initialize(grupo.getSubGrupos());
		for (SubGrupoProduto subGrupoProduto : grupo.getSubGrupos()) {
			subGrupoProdutoDAO.initialize(subGrupoProduto);
		}
		
		dao.initialize(grupo.getArtefatosQualidade());
		// The artefact collection is passed to dao.initialize before it is iterated.
		for (ArtefatoQualidade artefato : grupo.getArtefatosQualidade()) {
			dao.initialize(artefato);
			// The returned string is discarded. The call only runs the getter on the loaded
			// artefact.
			artefato.getFormattedString();
		}
	}

	@Override
	public List<GrupoProduto> queryByExample(GrupoProduto example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		
		// distinct is needed because the left join repeats a group once for each joined artefact.
		hql.append(" select distinct grpr from GrupoProduto grpr ");
		hql.append(" left join grpr.artefatosQualidade arqu ");
		hql.append(" where 1=1 ");
		
		// The three named fields are left out of the generic conditions. Artefacts are matched by
		// id below instead.
		hql.append(dao.createWhere(GrupoProduto.class, example, "grpr", params, "nmUsuarioAlteracao", "dtAlteracao", "artefatosQualidade"));
		
		if (CollectionUtils.isNotEmpty(example.getArtefatosQualidade())) {
			List<Integer> ids = new ArrayList<Integer>();
			for (ArtefatoQualidade artefato : example.getArtefatosQualidade()) {
				ids.add(artefato.getIdArtefatoQualidade());
			}
			// A group matches if any of its artefacts has one of the listed ids.
			hql.append(" and ").append(BCHQLUtils.createInCommand("arqu.id", ids));
		}
		
		hql.append(" order by grpr.cdGrupoProduto ");
		
		List<GrupoProduto> result = dao.query(hql.toString(), params.toArray());
		
		return result;
	}

	public GrupoProduto get(String cdGrupoProduto) {
		StringBuilder hql = new StringBuilder();
		hql.append("select grpr.id from GrupoProduto grpr ");
		hql.append(" where grpr.cdGrupoProduto = ? ");
		
		// Resolves the code to an id, then delegates to get(Integer).
		Integer id = (Integer) dao.uniqueResult(hql.toString(), cdGrupoProduto);
		
		return get(id);
	}

	/**
	 * Returns active groups not in the given list, ordered by code. A null or empty list gives an
	 * empty id list for createNotInCommand.
	 */
	public List<GrupoProduto> queryGruposProdutosAtivosDiferentes(List<GrupoProduto> grupos) {
		List<Integer> ids = new ArrayList<Integer>();
		
		if (CollectionUtils.isNotEmpty(grupos)) {
			for (GrupoProduto grupoProduto : grupos) {
				ids.add(grupoProduto.getIdGrupoProduto());
			}
		}
		
		StringBuilder hql = new StringBuilder();
		hql.append("select grpr from GrupoProduto grpr ");
		hql.append(" where grpr.dmSituacao = ? and ").append(BCHQLUtils.createNotInCommand("grpr.id", ids));
		hql.append(" order by grpr.cdGrupoProduto ");
		
		List<GrupoProduto> result = dao.query(hql.toString(), AtivoInativo.ATIVO);
		return result;
	}

	public SubGrupoProduto getSubGrupo(String cdGrupoProduto, Integer cdSubGrupoProduto) {
		return subGrupoProdutoDAO.get(cdGrupoProduto, cdSubGrupoProduto);
	}
}
