/*
 * Data access for external documents, built on the shared CRUD template, with several searches and
 * a lookup by document code for unique-key checks. Loading a document fills its filing sector,
 * area and company, type, client or supplier, file, latest verification, reproductions and linked
 * products. queryByExample and queryDocumentosExternos return projections with the same column
 * aliases. The first is driven by an example document and its child lists, the second by a
 * DocumentosExternosFilter. The remaining queries return whole entities: effective documents with
 * automatic due-date control for a company, and documents linked to a product, optionally only the
 * overdue ones.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.enums.SituacaoDocumentoExterno;
import com.renlera.enums.TipoControleVencimento;
import com.renlera.estoque.domain.Produto;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.Setor;
import com.renlera.qualidade.domain.DocumentoExterno;
import com.renlera.qualidade.domain.DocumentoExternoProduto;
import com.renlera.qualidade.domain.DocumentosExternosFilter;
import com.renlera.qualidade.domain.ReproducaoDocumentoExterno;
import com.renlera.qualidade.domain.VerificacaoDocumentoExterno;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

@Repository
public class DocumentoExternoDAO extends RenleraCRUDDAOTemplate<DocumentoExterno> implements UniqueKeyDAO<DocumentoExterno> {

    @Override
    protected Class<DocumentoExterno> getBeanClazz() {
        return DocumentoExterno.class;
    }

    /**
     * Requires a filing sector that has an area, since both are dereferenced directly; the area
     * and its company are copied onto the document. The latest verification is optional.
     * reproducoes and produtos are iterated directly, so both must be non-null collections. Each
     * element is loaded, and each produto entry also loads its product.
     */
    @Override
    protected void initialize(DocumentoExterno documentoExterno) {

        Setor setor = documentoExterno.getSetorResponsavelArquivamento();
        dao.initialize(setor);
        dao.initialize(setor.getArea());
        documentoExterno.setAreaResponsavelArquivamento(setor.getArea());
        dao.initialize(setor.getArea().getEmpresa());
        documentoExterno.setEmpresa(setor.getArea().getEmpresa());

        dao.initialize(documentoExterno.getClienteFornecedor());
        dao.initialize(documentoExterno.getTipoDocumentoExterno());
        dao.initialize(documentoExterno.getArquivo());

        VerificacaoDocumentoExterno ultimaVerificacao = documentoExterno.getUltimaVerificacao();
        if (ultimaVerificacao != null) {
            dao.initialize(ultimaVerificacao);
            dao.initialize(ultimaVerificacao.getUsuarioResponsavel());
            dao.initialize(ultimaVerificacao.getClienteFornecedor());
            dao.initialize(ultimaVerificacao.getContato());
        }

        for (ReproducaoDocumentoExterno reproducao : documentoExterno.getReproducoes()) {
            dao.initialize(reproducao);
        }

        for (DocumentoExternoProduto documentoExternoProduto : documentoExterno.getProdutos()) {
            dao.initialize(documentoExternoProduto);
            dao.initialize(documentoExternoProduto.getProduto());
        }

    }

    /**
     * Projection search by example. The inner joins drop documents that lack a type, a client or
     * supplier, or a filing sector. The left joins keep documents that were never verified,
     * leaving the verification columns null. Here the client column is the client code, then ' -
     * ', then nmRazaoSocial.
     */
    @Override
    public List<DocumentoExterno> queryByExample(DocumentoExterno example) {
        List<Object> params = new ArrayList<>();
        StringBuilder hql = new StringBuilder();
        hql.append(" select  ");
        hql.append("   doex.id as idDocumentoExterno ");
        hql.append(" , doex.cdDocumentoExterno as cdDocumentoExterno ");
        hql.append(" , doex.descricaoRevisaoEdicao as descricaoRevisaoEdicao ");
        hql.append(" , doex.dtDocumentoExterno as dtDocumentoExterno ");
        hql.append(" , doex.titulo as titulo ");
        hql.append(" , doex.dmSituacao as dmSituacao ");
        hql.append(" , doex.dmControlaVencimento as dmControlaVencimento ");
        hql.append(" , doex.dmTipoVerificacaoAposVencimento as dmTipoVerificacaoAposVencimento ");
        hql.append(" , doex.dtCadastro as dtCadastro ");
        hql.append(" , doex.observacoes as observacoes ");
        hql.append(" , doex.referencia as referencia ");
        hql.append(" , doex.palavrasChave as palavrasChave ");
        hql.append(" , doex.dtVencimento as dtVencimento ");
        hql.append(" , doex.localArquivamento as localArquivamento ");
        hql.append(" , tdex.nmTipoDocumentoExterno as nmTipoDocumentoExterno ");
        hql.append(" , clfo.cdClienteFornecedor || ' - ' || clfo.nmRazaoSocial as clienteFornecedorAsString ");
        hql.append(" , seto.cdSetor || ' - ' || seto.nmSetor as nmSetorResponsavelArquivamento ");
        hql.append(" , vdex.dtHrVerificacao as dtUltimaVerificacao ");
        hql.append(" , vdex.descricao as descricaoUltimaVerificacao ");
        hql.append(" , usua.nmUsuario as nmUsuarioResponsavelUltimaVerificacao ");

        hql.append(" from DocumentoExterno doex ");
        hql.append(" inner join doex.tipoDocumentoExterno tdex ");
        hql.append(" inner join doex.clienteFornecedor clfo ");
        hql.append(" inner join doex.setorResponsavelArquivamento seto ");
        hql.append(" left  join doex.ultimaVerificacao vdex ");
        hql.append(" left  join vdex.usuarioResponsavel usua ");
        hql.append(" where 1=1 ");
        // ultimaVerificacao and reproducoes are in the extra name list for the document. The
        // verification's own fields are matched by the next call against alias vdex, and
        // reproductions are matched by the exists clauses below.
        hql.append(dao.createWhere(DocumentoExterno.class, example, "doex", params, "ultimaVerificacao", "reproducoes", "nmUsuarioAlteracao", "dtAlteracao"));
        hql.append(dao.createWhere(VerificacaoDocumentoExterno.class, example.getUltimaVerificacao(), "vdex", params, "documentoExterno", "nmUsuarioAlteracao", "dtAlteracao"));

        // Each reproduction with a non-blank descricaoLocal adds its own exists clause, so a
        // document must match all of them. Each match is a case-insensitive substring test:
        // descricaoLocal arq becomes the parameter %ARQ%, compared against upper(descricaoLocal).
        // Blank entries add nothing.
        if (CollectionUtils.isNotEmpty(example.getReproducoes())) {
            for (ReproducaoDocumentoExterno reproducao : example.getReproducoes()) {
                if (StringUtils.isBlank(reproducao.getDescricaoLocal())) {
                    continue;
                }
                hql.append(" and exists ( ");
                hql.append("  select 1 from ReproducaoDocumentoExterno rdex1 ");
                hql.append("  where rdex1.documentoExterno.id = doex.id ");
                hql.append("  and upper(rdex1.descricaoLocal) like ? ");
                params.add("%" + reproducao.getDescricaoLocal().toUpperCase() + "%");
                hql.append(" ) ");
            }
        }

        // Likewise, each entry that has a product adds an exists clause on the link table. With
        // products 3 and 8, only documents linked to both are returned. Entries without a product
        // are skipped.
        if (CollectionUtils.isNotEmpty(example.getProdutos())) {
            for (DocumentoExternoProduto produto : example.getProdutos()) {
                if (produto.getProduto() == null) {
                    continue;
                }
                hql.append(" and exists ( ");
                hql.append("  select 1 from DocumentoExternoProduto depr1 ");
                hql.append("  where depr1.documentoExterno.id = doex.id ");
                hql.append("  and depr1.produto.id = ? ");
                params.add(produto.getProduto().getIdProduto());
                hql.append(" ) ");
            }
        }

        hql.append(" order by doex.cdDocumentoExterno ");
        return dao.query(DocumentoExterno.class, hql.toString(), params.toArray());
    }

    /**
     * Returns whole DocumentoExterno entities that are EFETIVO, use AUTOMATICO due-date control,
     * and belong to the given company, reached through the filing sector's area. Documents in
     * other states or with other control types are excluded. The company must be non-null because
     * its id is read directly.
     */
    public List<DocumentoExterno> queryDocumentosComControleVencimentoAutomatico(Empresa empresa) {
        List<Object> params = new ArrayList<>();
        StringBuilder hql = new StringBuilder();
        hql.append(" select doex from DocumentoExterno doex ");
        hql.append(" inner join doex.setorResponsavelArquivamento seto ");
        hql.append(" inner join seto.area area ");
        hql.append(" where doex.dmSituacao = ? ");
        params.add(SituacaoDocumentoExterno.EFETIVO);
        hql.append(" and doex.dmControlaVencimento = ? ");
        params.add(TipoControleVencimento.AUTOMATICO);
        hql.append(" and area.empresa.id = ? ");
        params.add(empresa.getIdEmpresa());
        return dao.query(hql.toString(), params.toArray());
    }

    /**
     * Filter-driven projection. Every filter field that is non-null, or non-blank for text, adds
     * one and-condition and appends its parameter in the same order, keeping placeholders and
     * values aligned. An empty filter returns every document that survives the inner joins. Unlike
     * queryByExample, the client column uses nmFantasia, and the extra join to area lets results
     * be filtered by company and area.
     */
    public List<DocumentoExterno> queryDocumentosExternos(DocumentosExternosFilter filter) {
        List<Object> params = new ArrayList<>();
        StringBuilder hql = new StringBuilder();
        hql.append(" select  ");
        hql.append("   doex.id as idDocumentoExterno ");
        hql.append(" , doex.cdDocumentoExterno as cdDocumentoExterno ");
        hql.append(" , doex.descricaoRevisaoEdicao as descricaoRevisaoEdicao ");
        hql.append(" , doex.dtDocumentoExterno as dtDocumentoExterno ");
        hql.append(" , doex.titulo as titulo ");
        hql.append(" , doex.dmSituacao as dmSituacao ");
        hql.append(" , doex.dmControlaVencimento as dmControlaVencimento ");
        hql.append(" , doex.dmTipoVerificacaoAposVencimento as dmTipoVerificacaoAposVencimento ");
        hql.append(" , doex.dtCadastro as dtCadastro ");
        hql.append(" , doex.observacoes as observacoes ");
        hql.append(" , doex.referencia as referencia ");
        hql.append(" , doex.palavrasChave as palavrasChave ");
        hql.append(" , doex.dtVencimento as dtVencimento ");
        hql.append(" , doex.localArquivamento as localArquivamento ");
        hql.append(" , tdex.nmTipoDocumentoExterno as nmTipoDocumentoExterno ");
        hql.append(" , clfo.cdClienteFornecedor || ' - ' || clfo.nmFantasia as clienteFornecedorAsString ");
        hql.append(" , seto.cdSetor || ' - ' || seto.nmSetor as nmSetorResponsavelArquivamento ");
        hql.append(" , vdex.dtHrVerificacao as dtUltimaVerificacao ");
        hql.append(" , vdex.descricao as descricaoUltimaVerificacao ");
        hql.append(" , usua.nmUsuario as nmUsuarioResponsavelUltimaVerificacao ");

        hql.append(" from DocumentoExterno doex ");
        hql.append(" inner join doex.tipoDocumentoExterno tdex ");
        hql.append(" inner join doex.clienteFornecedor clfo ");
        hql.append(" inner join doex.setorResponsavelArquivamento seto ");
        hql.append(" inner join seto.area area ");
        hql.append(" left  join doex.ultimaVerificacao vdex ");
        hql.append(" left  join vdex.usuarioResponsavel usua ");
        hql.append("  where 1=1 ");

        if (filter.getDmSituacao() != null) {
            hql.append("  and doex.dmSituacao = ? ");
            params.add(filter.getDmSituacao());
        }
        if (filter.getDmControlaVencimento() != null) {
            hql.append(" and doex.dmControlaVencimento = ? ");
            params.add(filter.getDmControlaVencimento());
        }
        if (filter.getDmTipoVerificacaoVencimento() != null) {
            hql.append(" and doex.dmTipoVerificacaoAposVencimento = ? ");
            params.add(filter.getDmTipoVerificacaoVencimento());
        }
        if (filter.getClienteFornecedor() != null) {
            hql.append(" and clfo.id = ? ");
            params.add(filter.getClienteFornecedor().getIdClienteFornecedor());
        }
        // Both due-date bounds are inclusive, and either can be set alone to give an open-ended
        // range.
        if (filter.getDtVencimentoInicial() != null) {
            hql.append(" and doex.dtVencimento >= ? ");
            params.add(filter.getDtVencimentoInicial());
        }
        if (filter.getDtVencimentoFinal() != null) {
            hql.append(" and doex.dtVencimento <= ? ");
            params.add(filter.getDtVencimentoFinal());
        }
        // Text filters are case-insensitive substring matches: titulo norma becomes %NORMA%,
        // compared against upper(titulo).
        if (StringUtils.isNotBlank(filter.getTitulo())) {
            hql.append(" and upper(doex.titulo) like ? ");
            params.add("%" + filter.getTitulo().toUpperCase() + "%");
        }
        if (filter.getTipoDocumentoExterno() != null) {
            hql.append(" and tdex.id = ? ");
            params.add(filter.getTipoDocumentoExterno().getIdTipoDocumentoExterno());
        }
        if (StringUtils.isNotBlank(filter.getObservacoes())) {
            hql.append(" and upper(doex.observacoes) like ? ");
            params.add("%" + filter.getObservacoes().toUpperCase() + "%");
        }
        if (StringUtils.isNotBlank(filter.getReferencia())) {
            hql.append(" and upper(doex.referencia) like ? ");
            params.add("%" + filter.getReferencia().toUpperCase() + "%");
        }
        if (StringUtils.isNotBlank(filter.getPalavrasChave())) {
            hql.append(" and upper(doex.palavrasChave) like ? ");
            params.add("%" + filter.getPalavrasChave().toUpperCase() + "%");
        }

        // The company, area and sector conditions combine with and, so choosing a sector outside
        // the chosen area yields no rows.
        if (filter.getEmpresa() != null) {
            hql.append(" and area.empresa.id = ? ");
            params.add(filter.getEmpresa().getIdEmpresa());
        }
        if (filter.getAreaResponsavelArquivamento() != null) {
            hql.append(" and area.id = ? ");
            params.add(filter.getAreaResponsavelArquivamento().getIdArea());
        }
        if (filter.getSetorResponsavelArquivamento() != null) {
            hql.append(" and seto.id = ? ");
            params.add(filter.getSetorResponsavelArquivamento().getIdSetor());
        }

        if (StringUtils.isNotBlank(filter.getLocalArquivamento())) {
            hql.append(" and upper(doex.localArquivamento) like ? ");
            params.add("%" + filter.getLocalArquivamento().toUpperCase() + "%");
        }

        // Sorts by client code, then type name, with id as the final key so that documents of the
        // same client and type come back in a stable order.
        hql.append(" order by clfo.cdClienteFornecedor, tdex.nmTipoDocumentoExterno, doex.id ");
        return dao.query(DocumentoExterno.class, hql.toString(), params.toArray());
    }

    /**
     * Returns effective documents, linked to the product, whose due-date control is anything other
     * than SEM_CONTROLE and whose dtVencimento falls strictly before today's date as given by new
     * LocalDate(). A document due today is not included. Documents with no due date fail the
     * comparison and are left out.
     */
    public List<DocumentoExterno> queryDocumentosExternosVencidosVinculados(Produto produto) {
        List<Object> params = new ArrayList<>();
        StringBuilder hql = new StringBuilder();
        hql.append(" select doex from DocumentoExterno doex ");
        hql.append(" inner join doex.produtos depr ");
        hql.append(" where doex.dmSituacao = ? ");
        params.add(SituacaoDocumentoExterno.EFETIVO);
        hql.append(" and doex.dmControlaVencimento <> ? ");
        params.add(TipoControleVencimento.SEM_CONTROLE);
        hql.append(" and doex.dtVencimento < ? ");
        params.add(new LocalDate());
        hql.append(" and depr.produto.id = ? ");
        params.add(produto.getIdProduto());
        return dao.query(hql.toString(), params.toArray());
    }

    /**
     * Returns every document linked to the product, whatever its situation or due date.
     */
    public List<DocumentoExterno> queryDocumentosExternosVinculados(Produto produto) {
        List<Object> params = new ArrayList<>();
        StringBuilder hql = new StringBuilder();
        hql.append(" select doex from DocumentoExterno doex ");
        hql.append(" inner join doex.produtos depr ");
        hql.append(" where depr.produto.id = ? ");
        params.add(produto.getIdProduto());
        return dao.query(hql.toString(), params.toArray());
    }

    /**
     * Returns null without querying when the code is null, and null when no document has that
     * code; otherwise it returns a matching id. Because the result is read as a list, several
     * matches are possible, and the first id in the list is returned.
     */
    @Override
    public Serializable queryUniqueKeyId(DocumentoExterno example) {
        if (example.getCdDocumentoExterno() == null) {
            return null;
        }
        List<Object> params = new ArrayList<>();
        StringBuilder hql = new StringBuilder();
        hql.append(" select doex.id from DocumentoExterno doex ");
        hql.append(" where doex.cdDocumentoExterno = ? ");
        params.add(example.getCdDocumentoExterno());
        List<Integer> result = dao.query(hql.toString(), params.toArray());
        return CollectionUtils.isEmpty(result) ? null : result.get(0);
    }

}
