/*
 * Product persistence on the shared CRUD template. queryByExample fetch-joins the product's
 * subgroup, group and both units in one query. initialize loads the same associations plus
 * optional dimension and density units, and attaches the current formulas and linked external
 * documents fetched from FormulaDAO and DocumentoExternoDAO. Lookups by code and abbreviated code
 * resolve an id first and then load the product. Two checks query for normal movements and for
 * stored stock attributes that differ from the given object.
 */
package com.renlera.estoque.dao;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.estoque.domain.GrupoUnidadeMedida;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.pcp.dao.FormulaDAO;
import com.renlera.pcp.domain.Formula;
import com.renlera.qualidade.dao.DocumentoExternoDAO;
import com.renlera.qualidade.domain.DocumentoExterno;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ProdutoDAO extends RenleraCRUDDAOTemplate<Produto> implements RenleraCRUDDAO<Produto>, UniqueKeyDAO<Produto> {

    @Resource
    private FormulaDAO formulaDAO;

    @Resource
    private DocumentoExternoDAO documentoExternoDAO;

    @Override
    protected Class<Produto> getBeanClazz() {
        return Produto.class;
    }

    /**
     * Inner fetch joins load subgroup, group and units A and B together with each product, and
     * drop any product missing one of them.
     */
    @Override
    public List<Produto> queryByExample(Produto example) {

        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        hql.append("select prod from Produto prod ");
        hql.append(" inner join fetch prod.subGrupoProduto sgpr ");
        hql.append(" inner join fetch sgpr.grupoProduto grpr ");
        hql.append(" inner join fetch prod.unidadeMedidaA unma ");
        hql.append(" inner join fetch prod.unidadeMedidaB unmb ");

        // Gives the query a where clause already, so each later condition, including the group
        // filter, can begin with "and".
        hql.append(" where 1=1 ");

        hql.append(dao.createWhere(Produto.class, example, "prod", params));

        // The group filter is applied against the fetched group's id, added after createWhere so
        // its value follows the values createWhere put in params.
        if (example.getGrupoProduto() != null) {
            hql.append(" and grpr.id = ? ");
            params.add(example.getGrupoProduto().getIdGrupoProduto());
        }

        hql.append(" order by prod.cdProduto ");

        List<Produto> produtos =  dao.query(hql.toString(), params.toArray());
        return produtos;
    }

    /**
     * The subgroup must be non-null because its group is read directly. The dimension unit, its
     * unit group and that group's volume unit are optional and are followed only when present.
     * Each call replaces the product's formula and external-document lists with fresh query
     * results.
     */
    @Override
    public void initialize(Produto produto) {
        dao.initialize(produto.getSubGrupoProduto());
        dao.initialize(produto.getSubGrupoProduto().getGrupoProduto());
        dao.initialize(produto.getUnidadeMedidaA());
        dao.initialize(produto.getUnidadeMedidaB());

        UnidadeMedida unidadeMedidaDimensoes = produto.getUnidadeMedidaDimensoes();
        dao.initialize(unidadeMedidaDimensoes);
        if (unidadeMedidaDimensoes != null) {
            GrupoUnidadeMedida grupoUnidadeMedida = unidadeMedidaDimensoes.getGrupoUnidadeMedida();
            dao.initialize(grupoUnidadeMedida);
            if (grupoUnidadeMedida != null) {
                dao.initialize(grupoUnidadeMedida.getUnidadeMedidaVolume());
            }
        }

        dao.initialize(produto.getUnidadeMedidaPesoDensidade());

        List<Formula> formulasVigentes = formulaDAO.queryFormulasVigentes(produto);
        produto.setFormulas(formulasVigentes);

        List<DocumentoExterno> documentosExternos = documentoExternoDAO.queryDocumentosExternosVinculados(produto);
        produto.setDocumentosExternos(documentosExternos);
    }

    /**
     * Returns the products linked as accessories of the given product's subgroup, whatever that
     * product is. Each accessory and its four units are loaded, but not its subgroup or group.
     */
    public List<Produto> queryAcessoriosFromProduto(Produto produto) {
        StringBuilder hql = new StringBuilder();
        hql.append("select acess from Produto prod ");
        hql.append(" inner join prod.subGrupoProduto sgrp ");
        hql.append(" inner join sgrp.acessorios sgpa ");
        hql.append(" inner join sgpa.acessorio acess ");
        hql.append(" where prod.idProduto = ? ");

        List<Produto> acessorios = dao.query(hql.toString(), produto.getIdProduto());

        for (Produto acessorio : acessorios) {
            dao.initialize(acessorio);
            dao.initialize(acessorio.getUnidadeMedidaA());
            dao.initialize(acessorio.getUnidadeMedidaB());
            dao.initialize(acessorio.getUnidadeMedidaDimensoes());
            dao.initialize(acessorio.getUnidadeMedidaPesoDensidade());
        }

        return acessorios;
    }

    /**
     * True when at least one movement in situation 'N' references this product's id.
     */
    public boolean produtoPossuiMovimentacao(Produto produto) {
        StringBuilder hql = new StringBuilder();
        hql.append("select count(moes) from MovimentoEstoque moes ");
        hql.append(" where moes.produto.id = ? and moes.dmSituacao = 'N' ");
        Number qtMovimentos = (Number) dao.uniqueResult(hql.toString(), produto.getIdProduto());
        return qtMovimentos.longValue() > 0;
    }

    @Override
    public Serializable queryUniqueKeyId(Produto produto) {
        StringBuilder hql = new StringBuilder();
        hql.append("select prod.idProduto from Produto prod ");
        hql.append(" where prod.cdProduto = ? ");
        return (Serializable) dao.uniqueResult(hql.toString(), produto.getCdProduto());
    }
    
    /**
     * Resolves the id by code and then loads the product with dao.get. Returns null when no
     * product has the code.
     */
    public Produto getByCdProduto(String cdProduto) {
    	StringBuilder hql = new StringBuilder();
        hql.append("select prod.id from Produto prod where prod.cdProduto = ? ");
    	Integer id = (Integer)dao.uniqueResult(hql.toString(), cdProduto);
    	return id != null ? (Produto) dao.get(Produto.class, id) : null;
    }

    /**
     * The stored row is returned only if its units A and B and both control flags still equal the
     * given object's values. Any difference gives no row, so result is null and the method returns
     * true. For example, if unit A changed from id 1 to id 2, the stored row with 1 fails the
     * match. Units A and B must be non-null on the object.
     */
    public boolean atributosEstoqueForamAlterados(Produto produto) {

        List<Object> params = new ArrayList<Object>();

        StringBuilder hql = new StringBuilder();
        hql.append(" select prod.id from Produto prod ");
        hql.append(" where prod.id = ? ");
        params.add(produto.getIdProduto());

        hql.append(" and prod.unidadeMedidaA.id = ? ");
        params.add(produto.getUnidadeMedidaA().getIdUnidadeMedida());

        hql.append(" and prod.unidadeMedidaB.id = ? ");
        params.add(produto.getUnidadeMedidaB().getIdUnidadeMedida());

        hql.append(" and prod.dmControlaEstoque = ? ");
        params.add(produto.getDmControlaEstoque());

        hql.append(" and prod.dmControlaLote = ? ");
        params.add(produto.getDmControlaLote());

        Integer result = (Integer) dao.uniqueResult(hql.toString(), params.toArray());
        return !produto.getIdProduto().equals(result);
    }

	/**
	 * A blank code returns null without querying. Otherwise the product is loaded through the
	 * inherited get, and null is returned when no product has the abbreviated code.
	 */
	public Produto getByCdProdutoAbreaviado(String cdProdutoAbreviado) {
		
		if(StringUtils.isBlank(cdProdutoAbreviado)) {
			return null;
		}
		StringBuilder hql = new StringBuilder();
		hql.append("select prod.id from Produto prod where prod.cdProdutoAbreviado = ? ");
		Integer id = (Integer)dao.uniqueResult(hql.toString(), cdProdutoAbreviado);
		return id != null ? get(id) : null;
	}
}
