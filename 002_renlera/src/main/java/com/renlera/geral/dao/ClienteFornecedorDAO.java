/*
 * Reads and searches ClienteFornecedor records through the inherited dao helper, using HQL strings
 * with positional "?" parameters. Lookups by code can run initializeDadosGerais, which loads
 * contacts, group and responsible users and writes the users' ids back onto the entity as a
 * comma-separated idsResponsaveis string. queryByExample reads that same string back as a filter.
 * queryContatos and gerarFiltro share one params list, which must grow in the same order as the
 * placeholders appended to the query text. The other methods answer counts, a prefix, the active
 * ids under a user and the next code for the OUTROS type.
 */
package com.renlera.geral.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.CampoConsultaContato;
import com.renlera.enums.TipoClienteFornecedor;
import com.renlera.enums.TipoConsultaContato;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.ConsultaContatoFilter;
import com.renlera.geral.domain.ConsultaContatoResult;
import com.renlera.geral.domain.Contato;
import com.renlera.sistema.domain.Usuario;
import com.renlera.util.BCHQLUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ClienteFornecedorDAO extends RenleraCRUDDAOTemplate<ClienteFornecedor> implements UniqueKeyDAO<ClienteFornecedor> {

    @Override
    protected void initialize(ClienteFornecedor clienteFornecedor) {
        initializeDadosGerais(clienteFornecedor);
    }

    /**
     * Forces the lazy associations to load so the entity stays usable outside the query. The
     * contatos collection is initialized before it is walked, and each contact's back-reference is
     * loaded too. Unlike contatos, responsaveis is iterated without an emptiness check.
     */
    private void initializeDadosGerais(ClienteFornecedor clienteFornecedor) {
        dao.initialize(clienteFornecedor.getContatos());
        dao.initialize(clienteFornecedor.getGrupo());
        if (CollectionUtils.isNotEmpty(clienteFornecedor.getContatos())) {
            for (Contato contato : clienteFornecedor.getContatos()) {
                dao.initialize(contato);
                dao.initialize(contato.getClienteFornecedor());
            }
        }
        dao.initialize(clienteFornecedor.getResponsaveis());
        // Builds the joined id list, for example users 3 and 7 give "3,7". The comma is added only
        // after the first id, and no users give "", which later counts as blank in queryByExample.
        StringBuilder idsResponsaveis = new StringBuilder();
        for (Usuario usuario : clienteFornecedor.getResponsaveis()) {
            dao.initialize(usuario);
            if (idsResponsaveis.length() > 0)
                idsResponsaveis.append(",");
            idsResponsaveis.append(usuario.getIdUsuario());
        }
        clienteFornecedor.setIdsResponsaveis(idsResponsaveis.toString());
    }
    
    /**
     * A null code returns null without querying. The initialize flag lets callers skip the
     * association loading when they only need the bare entity.
     */
    public ClienteFornecedor getByCdClienteFornecedor(Integer cdClienteFornecedor, boolean initialize) {
        if (cdClienteFornecedor == null)
            return null;
        StringBuilder hql = new StringBuilder();
        hql.append("select clfo from ClienteFornecedor clfo where clfo.cdClienteFornecedor = ? ");
        ClienteFornecedor clienteFornecedor = dao.uniqueResult(hql.toString(), cdClienteFornecedor);
        if (initialize && clienteFornecedor != null) {
            initializeDadosGerais(clienteFornecedor);
        }
        return clienteFornecedor;
    }

    /**
     * The code arrives as text and is trimmed and parsed with Integer.valueOf, so a non-numeric
     * value throws NumberFormatException. Only rows typed 'C' match, so a code belonging to
     * another type returns null.
     */
    public ClienteFornecedor getClienteByCdClienteFornecedor(String cdClienteFornecedor) {
        if (StringUtils.isBlank(cdClienteFornecedor))
            return null;
        StringBuilder hql = new StringBuilder();
        hql.append("select clfo from ClienteFornecedor clfo where clfo.dmTipoClienteFornecedor = 'C' and clfo.cdClienteFornecedor = ? ");
        ClienteFornecedor clienteFornecedor = dao.uniqueResult(hql.toString(), Integer.valueOf(cdClienteFornecedor.trim()));
        if (clienteFornecedor != null) {
            initializeDadosGerais(clienteFornecedor);
        }
        return clienteFornecedor;
    }

    /**
     * The uniqueness check is keyed on cdClienteFornecedor alone. It returns the id of the stored
     * record that already holds that code.
     */
    @Override
    public Serializable queryUniqueKeyId(ClienteFornecedor clienteFornecedor) {
        StringBuilder hql = new StringBuilder();
        hql.append("select clfo.idClienteFornecedor from ClienteFornecedor clfo");
        hql.append(" where clfo.cdClienteFornecedor = ? ");
        return dao.uniqueResult(hql.toString(), clienteFornecedor.getCdClienteFornecedor());
    }

    @Override
    protected Class<ClienteFornecedor> getBeanClazz() {
        return ClienteFornecedor.class;
    }

    @Override
    public List<ClienteFornecedor> queryByExample(ClienteFornecedor example) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();
        hql.append("select clfo from ClienteFornecedor clfo ");
        // The constant true condition lets every later clause, including those from createWhere,
        // start with " and ".
        hql.append(" where 1=1 ");
        
        // Keeps only records that have at least one responsável whose id appears in the
        // comma-separated idsResponsaveis string. This subquery binds no parameters, so params
        // still starts empty for createWhere.
        if (StringUtils.isNotBlank(example.getIdsResponsaveis())) {
            hql.append(" and exists ( ");
            hql.append("	select 1 from ClienteFornecedor clfo1 ");
            hql.append("	inner join clfo1.responsaveis usua ");
            hql.append("	where clfo1.id = clfo.id ");
            hql.append("	and ").append(BCHQLUtils.createInCommand("usua.id", example.getIdsResponsaveis(), true));
            hql.append(" ) ");
        }
        
        // createWhere appends conditions built from the example's fields under alias clfo. It adds
        // their values to params, so its placeholders are the only ones in this query.
        hql.append(dao.createWhere(ClienteFornecedor.class, example, "clfo", params, "contatos"));
        hql.append(" order by clfo.cdClienteFornecedor ");
        
        List<ClienteFornecedor> result = dao.query(hql.toString(), params.toArray());
        
        return result;
    }

    /**
     * Returns ids only: records where the user is among the responsáveis and dmSituacao is ATIVO.
     */
    public List<Integer> queryIdsClienteFornecedorsAtivasSobResponsabilidade(Usuario usuario) {
        StringBuilder hql = new StringBuilder();
        hql.append("select clfo.id from ClienteFornecedor clfo ");
        hql.append(" inner join clfo.responsaveis resp ");
        hql.append(" where resp.id = ? ");
        hql.append(" and clfo.dmSituacao = ? ");
        List<Integer> ids = dao.query(hql.toString(), usuario.getIdUsuario(), AtivoInativo.ATIVO); 
        return ids;
    }

    /**
     * Counts join rows for this exact user and record pair, so any count above zero means the user
     * is responsible.
     */
    public boolean isUsuarioResponsavel(Usuario usuario, ClienteFornecedor clienteFornecedor) {
        StringBuilder hql = new StringBuilder();
        hql.append("select count(clfo.id) from ClienteFornecedor clfo ");
        hql.append(" inner join clfo.responsaveis resp ");
        hql.append(" where resp.id = ? ");
        hql.append(" and clfo.id = ? ");
        Number result = dao.uniqueResult(hql.toString(), usuario.getIdUsuario(), clienteFornecedor.getIdClienteFornecedor());
        return result.intValue() > 0;
    }
    
    /**
     * A record without an id is unsaved, so null is returned without querying.
     */
    public String getPrefixo(ClienteFornecedor clienteFornecedor) {
        if (clienteFornecedor.getIdClienteFornecedor() == null)
            return null;
        String hql = "select clfo.prefixo from ClienteFornecedor clfo where clfo.id = ? ";
        return dao.uniqueResult(hql, clienteFornecedor.getIdClienteFornecedor());
    }
    
    /**
     * Counts Programacao rows whose cliente is this record; any count above zero returns true.
     */
    public boolean clienteFornecedorHasProgramacoes(ClienteFornecedor clienteFornecedor) {
        StringBuilder hql = new StringBuilder();
        hql.append("select count(prog.id) from Programacao prog ");
        hql.append(" where prog.cliente.id = ? ");
        Number result = dao.uniqueResult(hql.toString(), clienteFornecedor.getIdClienteFornecedor());
        return result.intValue() > 0;
    }

    /**
     * OUTROS codes are handed out downward from the lowest existing one. A minimum of 10 gives 9,
     * a minimum of -3 gives -4, and with no OUTROS rows the result is -1.
     */
    public Integer getNextCdClienteFornecedorParaOutros() {
        StringBuilder hql = new StringBuilder();
        List<Object> params = new ArrayList<Object>();
        hql.append(" select min(clfo.cdClienteFornecedor) from ClienteFornecedor clfo ");
        hql.append(" 	where clfo.dmTipoClienteFornecedor = ? ");
        params.add(TipoClienteFornecedor.OUTROS);
        Integer result = dao.uniqueResult(hql.toString(), params.toArray());
        if (result == null)
            return -1;
        return result - 1;
    }
    
    /**
     * The aliases map each selected column onto a ConsultaContatoResult property. The inner join
     * yields one row per contact and leaves out records with no contacts.
     */
    public List<ConsultaContatoResult> queryContatos(ConsultaContatoFilter filter) {
        StringBuilder hql = new StringBuilder();
        List<Object> params = new ArrayList<Object>();
        hql.append(" select ");
        hql.append(" clfo.idClienteFornecedor as idClienteFornecedor ");
        hql.append(",clfo.cdClienteFornecedor as cdClienteFornecedor ");
        hql.append(",clfo.nmRazaoSocial as nmRazaoSocial ");
        hql.append(",clfo.nmFantasia as nmFantasia ");
        hql.append(",clfo.dmTipoClienteFornecedor as dmTipoClienteFornecedor ");
        // coalesce turns a null phone into an empty string; the contact phone gets the same
        // treatment.
        hql.append(",coalesce(clfo.telefone, '') as telefoneClienteFornecedor ");
        hql.append(",clfo.endereco as endereco ");
        hql.append(",clfo.bairro as bairro ");
        hql.append(",clfo.cidade as cidade ");
        hql.append(",clfo.unidadeFederativa as unidadeFederativa ");
        hql.append(",clfo.pais as pais ");
        hql.append(",clfo.cep as cep ");
        hql.append(",clfo.observacoes as observacoes ");
        hql.append(",cont.nmContato as nmContato ");
        hql.append(",cont.ramal as ramal ");
        hql.append(",cont.celular as celular ");
        hql.append(",cont.email as email ");
        hql.append(",coalesce(cont.telefone, '') as telefoneContato ");
        hql.append(" from ClienteFornecedor clfo ");
        hql.append(" inner join clfo.contatos cont ");
        hql.append(" where clfo.dmSituacao = ? ");
        // ATIVO goes into params first because its placeholder precedes every word placeholder
        // that gerarFiltro adds.
        params.add(AtivoInativo.ATIVO);
        if (StringUtils.isNotBlank(filter.getFilter())) {
            // "1 <> 1" is a false seed, so each selected field can be OR-ed in. If no fields are
            // selected, the group stays false and no rows match.
            hql.append(" and ( 1 <> 1");
            for (CampoConsultaContato campo : filter.getCamposSelecionados()) {
                hql.append(" or ( ").append(gerarFiltro(filter, campo.getField(), params)).append(" ) ");
            }
            hql.append(" )");
        }
        hql.append(" order by clfo.nmRazaoSocial ");
        // A null limit is passed on as 0.
        int maxResult = filter.getQuantidadeMaximaRegistros() == null ? 0 : filter.getQuantidadeMaximaRegistros().intValue();
        return dao.query(ConsultaContatoResult.class, hql.toString(), maxResult, params.toArray());
    }

    // Each search word becomes a bound "like" parameter appended to params in query order.
    private String gerarFiltro(ConsultaContatoFilter filter, String field, List<Object> params) {
        // The search text is split on single spaces, and each word matches the field
        // case-insensitively anywhere in it. For "ana silva" with QUALQUER_PALAVRA, the result is
        // "upper(f) like ? or upper(f) like ?" with "%ANA%" and "%SILVA%". Any other type joins
        // the words with "and". Repeated spaces yield empty words, which become "%%".
        String[] strings = filter.getFilter().split(" ");
        StringBuilder hql = new StringBuilder();
        for (String string : strings) {
            if (hql.length() > 0)
                hql.append(TipoConsultaContato.QUALQUER_PALAVRA == filter.getDmTipoConsulta() ? " or " : " and ");
            hql.append(" upper(").append(field).append(") like ? ");
            params.add("%" + string.toUpperCase() + "%");
        }
        return hql.toString();
    }
}
