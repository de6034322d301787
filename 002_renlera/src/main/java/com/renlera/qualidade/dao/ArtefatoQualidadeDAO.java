/*
 * Reads quality artefacts for a Spring repository: it builds HQL strings with positional "?"
 * parameters and hands them to the shared DAO for execution. initialize fills in an artefact's
 * linked records, adds the most recent revisions, and derives the filing area from the filing
 * sector. queryByExample filters on the artefact and on its latest check and current revision. The
 * other methods look up artefacts by unique key, by code, by relation, or as active artefacts
 * outside a given list. Every query keeps one invariant: values are added to params in the same
 * order as their "?" appear in the string.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.config.database.DAO;
import com.renlera.enums.SituacaoArtefatoQualidade;
import com.renlera.enums.TipoArtefatoQualidade;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.Setor;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.qualidade.domain.ConferenciaArtefatoQualidade;
import com.renlera.qualidade.domain.ReproducaoArtefatoQualidade;
import com.renlera.qualidade.domain.RevisaoArtefatoQualidade;
import com.renlera.util.BCHQLUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ArtefatoQualidadeDAO extends RenleraCRUDDAOTemplate<ArtefatoQualidade> implements UniqueKeyDAO<ArtefatoQualidade> {

	/**
	 * Shared DAO that every method here uses to run HQL and to initialize linked records.
	 */
	@Resource
	private DAO dao;

	/**
	 * Used only by initialize, to fetch the artefact's revision list.
	 */
	@Resource
	private RevisaoArtefatoQualidadeDAO revisaoArtefatoQualidadeDAO;

	@Override
	protected Class<ArtefatoQualidade> getBeanClazz() {
		return ArtefatoQualidade.class;
	}

	@Override
	protected void initialize(ArtefatoQualidade artefatoQualidade) {
		// The area is never read from the artefact itself. It is taken from the filing sector and
		// copied onto the artefact, so with no sector the area stays as it was.
		Setor setor = artefatoQualidade.getSetorResponsavelArquivamento();
		if (setor != null) {
			dao.initialize(setor);

			Area area = setor.getArea();
			dao.initialize(area);

			artefatoQualidade.setAreaResponsavelArquivamento(area);
		}

		dao.initialize(artefatoQualidade.getUsuarioResponsavelArquivamento());

		dao.initialize(artefatoQualidade.getDisposicaoArquivo());
		dao.initialize(artefatoQualidade.getIndexacao());
		dao.initialize(artefatoQualidade.getTempoRetencao());

		dao.initialize(artefatoQualidade.getDisposicaoArquivo());

		if (artefatoQualidade.getUltimaConferencia() != null) {
			dao.initialize(artefatoQualidade.getUltimaConferencia());
			dao.initialize(artefatoQualidade.getUltimaConferencia().getUsuarioResponsavel());
			dao.initialize(artefatoQualidade.getUltimaConferencia().getArtefatoQualidade());
		}

		if (artefatoQualidade.getRevisaoAtual() != null) {
			dao.initialize(artefatoQualidade.getRevisaoAtual());
			dao.initialize(artefatoQualidade.getRevisaoAtual().getUsuarioResponsavel());
			dao.initialize(artefatoQualidade.getRevisaoAtual().getArtefatoQualidade());
		}

		// Replaces the revisions collection with the result of queryLastRevisoes called with 100,
		// rather than initializing the mapped collection.
		List<RevisaoArtefatoQualidade> revisoes = revisaoArtefatoQualidadeDAO.queryLastRevisoes(artefatoQualidade, 100);
		artefatoQualidade.setRevisoes(revisoes);

		// Both relation directions are initialized. The artefacts this one points to and the
		// artefacts pointing to it each get their formatted string touched.
		dao.initialize(artefatoQualidade.getArtefatosRelacionados());
		for (ArtefatoQualidade artefato : artefatoQualidade.getArtefatosRelacionados()) {
			dao.initialize(artefato);
			artefato.getFormattedString(); // Força o load do formatedString para o hibernate trazer os campos do
											// formatedString
		}

		dao.initialize(artefatoQualidade.getArtefatosRelacionando());
		for (ArtefatoQualidade artefato : artefatoQualidade.getArtefatosRelacionando()) {
			dao.initialize(artefato);
			artefato.getFormattedString(); // Força o load do formatedString para o hibernate trazer os campos do
											// formatedString
		}

		// Each reproduction is initialized one by one after the collection itself.
		dao.initialize(artefatoQualidade.getReproducoes());
		for (ReproducaoArtefatoQualidade reproducao : artefatoQualidade.getReproducoes()) {
			dao.initialize(reproducao);
		}
	}

	@Override
	public List<ArtefatoQualidade> queryByExample(ArtefatoQualidade example) {
		// Both createWhere calls add their values to this same params list while the string is
		// built. The exists clauses below also add to it. Keep appends and "?" in step.
		List<Object> params = new ArrayList<Object>();

		StringBuilder hql = new StringBuilder();
		// Returns a flat projection with one alias per column. The left joins keep artefacts that
		// lack a check, sector, user, indexing, retention, disposal or revision, and their columns
		// come back empty.
		hql.append("select distinct arqu0.id as idArtefatoQualidade ");
		hql.append(" ,arqu0.cdArtefato as cdArtefato ");
		hql.append(" ,arqu0.nmArtefato as nmArtefato ");
		hql.append(" ,arqu0.dmSituacao as dmSituacao ");
		hql.append(" ,coaq.dtHrConferencia as dtHrUltimaConferencia ");
		hql.append(" ,seto.nmSetor as nmSetorResponsavelArquivamento ");
		hql.append(" ,usua.nmUsuario as nmUsuarioResponsavelArquivamento ");
		hql.append(" ,arqu0.descricaoLocalArquivamento as descricaoLocalArquivamento ");
		hql.append(" ,inar.nmIndexacaoArquivo as nmIndexacaoArquivo ");
		hql.append(" ,tere.nmTempoRetencaoArquivo as nmTempoRetencaoArquivo ");
		hql.append(" ,disa.nmDisposicaoArquivo as nmDisposicaoArquivo ");
		hql.append(" ,arqu0.observacoes as observacoes ");
		hql.append(" ,reaq.nrRevisao as nrRevisaoAtual ");
		hql.append(" ,reaq.dtHrRevisao as dtHrRevisaoAtual ");
		hql.append(" from ArtefatoQualidade arqu0 ");
		hql.append(" left join arqu0.ultimaConferencia coaq ");
		hql.append(" left join arqu0.setorResponsavelArquivamento seto ");
		hql.append(" left join arqu0.usuarioResponsavelArquivamento usua ");
		hql.append(" left join arqu0.indexacao inar ");
		hql.append(" left join arqu0.tempoRetencao tere ");
		hql.append(" left join arqu0.disposicaoArquivo disa ");
		hql.append(" left join arqu0.revisaoAtual reaq ");
		// Starts with an always-true condition so every later clause can begin with "and".
		hql.append(" where 1=1 ");
		// The names after params are passed through to createWhere. ultimaConferencia and
		// revisaoAtual are filtered separately on the coaq and reaq aliases further down.
		hql.append(dao.createWhere(ArtefatoQualidade.class, example, "arqu0", params, "nmUsuarioAlteracao", "dtAlteracao", "ultimaConferencia", "revisaoAtual"));

		// This is the area that initialize derives from the sector. Here it is matched through the
		// joined sector's area, not through a column on the artefact.
		if (example.getAreaResponsavelArquivamento() != null) {
			hql.append(" and seto.area.id = ? ");
			params.add(example.getAreaResponsavelArquivamento().getIdArea());
		}

		// Adds one exists clause per given artefact, and the clauses are joined with "and". For
		// example, passing artefacts 5 and 9 keeps only rows that appear in the
		// artefatosRelacionando of both 5 and 9. Note the inverse mapping: the "relacionados"
		// filter joins through artefatosRelacionando.
		if (example.hasArtefatosRelacionados()) {
			for (ArtefatoQualidade artefato : example.getArtefatosRelacionados()) {
				hql.append(" and exists ( ");
				hql.append("  select 1 from ArtefatoQualidade arqu ");
				hql.append("  inner join arqu.artefatosRelacionando arre ");
				hql.append("  where arqu.id = ? ");
				params.add(artefato.getIdArtefatoQualidade());
				hql.append("  and arre.id = arqu0.id ");
				hql.append(" ) ");
			}
		}

		// Mirror of the block above. Rows must appear in the artefatosRelacionados of every given
		// artefact.
		if (example.hasArtefatosRelacionando()) {
			for (ArtefatoQualidade artefato : example.getArtefatosRelacionando()) {
				hql.append(" and exists ( ");
				hql.append("  select 1 from ArtefatoQualidade arqu ");
				hql.append("  inner join arqu.artefatosRelacionados arre ");
				hql.append("  where arqu.id = ? ");
				params.add(artefato.getIdArtefatoQualidade());
				hql.append("  and arre.id = arqu0.id ");
				hql.append(" ) ");
			}
		}

		// Filters on fields of the example's latest check and current revision, using the aliases
		// of the left joins above.
		hql.append(dao.createWhere(ConferenciaArtefatoQualidade.class, example.getUltimaConferencia(), "coaq", params, "nmUsuarioAlteracao", "dtAlteracao", "artefatoQualidade"));
		hql.append(dao.createWhere(RevisaoArtefatoQualidade.class, example.getRevisaoAtual(), "reaq", params, "nmUsuarioAlteracao", "dtAlteracao", "artefatoQualidade"));
		hql.append(" order by arqu0.cdArtefato ");

		return dao.query(ArtefatoQualidade.class, hql.toString(), params.toArray());
	}

	@Override
	public Serializable queryUniqueKeyId(ArtefatoQualidade example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select arqu.id from ArtefatoQualidade arqu ");
		hql.append(" where arqu.dmTipoArtefato = ? ");
		params.add(example.getDmTipoArtefato());
		hql.append(" and arqu.nrItemNorma = ? ");
		params.add(example.getNrItemNorma());
		hql.append(" and arqu.sqArtefato = ? ");
		params.add(example.getSqArtefato());

		return (Serializable) dao.uniqueResult(hql.toString(), params.toArray());
	}

	/**
	 * Lists the sequence numbers already taken for one type and norm item, in ascending order. A
	 * caller can scan this list for a free one.
	 */
	public List<Integer> getSequenciasUtilizadas(TipoArtefatoQualidade tipoArtefatoQualidade, String nrItemNorma) {
		List<Object> params = new ArrayList<Object>();

		StringBuilder hql = new StringBuilder();
		hql.append("select arqu.sqArtefato from ArtefatoQualidade arqu ");
		hql.append(" where arqu.dmTipoArtefato = ? ");
		params.add(tipoArtefatoQualidade);
		hql.append(" and arqu.nrItemNorma = ? ");
		params.add(nrItemNorma);
		hql.append(" order by arqu.sqArtefato ");

		return dao.query(hql.toString(), params.toArray());
	}

	/**
	 * Collects the ids to exclude. With a null or empty list the ids list stays empty and is still
	 * passed to createNotInCommand.
	 */
	public List<ArtefatoQualidade> queryArtefatosAtivosDiferentes(List<ArtefatoQualidade> artefatos) {
		List<Integer> ids = new ArrayList<Integer>();
		if (CollectionUtils.isNotEmpty(artefatos)) {
			for (ArtefatoQualidade artefatoQualidade : artefatos) {
				ids.add(artefatoQualidade.getIdArtefatoQualidade());
			}
		}

		StringBuilder hql = new StringBuilder();
		hql.append(" select arqu from ArtefatoQualidade arqu ");
		hql.append(" where ").append(BCHQLUtils.createNotInCommand("arqu.id", ids));
		hql.append(" and arqu.dmSituacao <> ? ");

		// INATIVO binds the one "?" of the situation filter, so only non-inactive artefacts are
		// returned.
		List<ArtefatoQualidade> result = dao.query(hql.toString(), SituacaoArtefatoQualidade.INATIVO);
		for (ArtefatoQualidade artefatoQualidade : result) {
			artefatoQualidade.getFormattedString(); // Força o load do formatedString para o hibernate trazer os campos
													// do formatedString
		}
		return result;
	}

	/**
	 * With no groups, it returns an empty list at once and runs no query.
	 */
	public List<ArtefatoQualidade> queryArtefatosAtivosDiferentes(List<GrupoProduto> gruposProdutos, List<ArtefatoQualidade> artefatos) {
		if (CollectionUtils.isEmpty(gruposProdutos)) {
			return Collections.emptyList();
		}

		StringBuilder hql = new StringBuilder();

		// Distinct keeps an artefact linked to several of the given groups to a single row. For
		// example, an artefact in groups 1 and 2, with both passed, appears once.
		hql.append(" select distinct arqu from GrupoProduto grpr ");
		hql.append(" right join grpr.artefatosQualidade arqu ");
		hql.append(" where 1=1 ");

		List<Integer> idsGrupos = new ArrayList<Integer>();
		for (GrupoProduto grupo : gruposProdutos) {
			idsGrupos.add(grupo.getIdGrupoProduto());
		}

		hql.append(" and ").append(BCHQLUtils.createInCommand("grpr.id", idsGrupos));

		List<Integer> idsArtefatos = new ArrayList<Integer>();
		if (CollectionUtils.isNotEmpty(artefatos)) {
			for (ArtefatoQualidade artefatoQualidade : artefatos) {
				idsArtefatos.add(artefatoQualidade.getIdArtefatoQualidade());
			}
		}
		// Artefacts already in the caller's list are left out, as in the single-argument overload.
		hql.append(" and ").append(BCHQLUtils.createNotInCommand("arqu.id", idsArtefatos));
		hql.append(" and arqu.dmSituacao <> ? ");

		List<ArtefatoQualidade> result = dao.query(hql.toString(), SituacaoArtefatoQualidade.INATIVO);
		for (ArtefatoQualidade artefatoQualidade : result) {
			artefatoQualidade.getFormattedString(); // Força o load do formatedString para o hibernate trazer os campos
													// do formatedString
		}
		return result;
	}

	/**
	 * Takes the highest revision number stored for the artefact. By SQL max semantics, the result
	 * is null when it has no revisions.
	 */
	public Integer getNrRevisaoAtual(ArtefatoQualidade artefatoQualidade) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select max(reaq.nrRevisao) from RevisaoArtefatoQualidade reaq ");
		hql.append(" where reaq.artefatoQualidade.id = ? ");
		params.add(artefatoQualidade.getIdArtefatoQualidade());

		Integer result = (Integer) dao.uniqueResult(hql.toString(), params.toArray());
		return result;
	}

	/**
	 * Returns the members of the artefact's artefatosRelacionando collection, by joining it from
	 * the artefact's id.
	 */
	public List<ArtefatoQualidade> queryArtefatosRelacionando(ArtefatoQualidade artefatoQualidade) {
		StringBuilder hql = new StringBuilder();

		hql.append("select rela from ArtefatoQualidade arqu ");
		hql.append(" inner join arqu.artefatosRelacionando rela ");
		hql.append(" where arqu.id = ? ");

		return dao.query(hql.toString(), artefatoQualidade.getIdArtefatoQualidade());
	}

	/**
	 * Same as above, but through the artefatosRelacionados collection.
	 */
	public List<ArtefatoQualidade> queryArtefatosRelacionados(ArtefatoQualidade artefatoQualidade) {
		StringBuilder hql = new StringBuilder();

		hql.append("select rela from ArtefatoQualidade arqu ");
		hql.append(" inner join arqu.artefatosRelacionados rela ");
		hql.append(" where arqu.id = ? ");

		return dao.query(hql.toString(), artefatoQualidade.getIdArtefatoQualidade());
	}

	/**
	 * Looks up one artefact by its code through uniqueResult.
	 */
	public ArtefatoQualidade getByCdArtefato(String cdArtefato) {
		StringBuilder hql = new StringBuilder();

		hql.append("select arqu from ArtefatoQualidade arqu ");
		hql.append(" where arqu.cdArtefato = ? ");

		return (ArtefatoQualidade) dao.uniqueResult(hql.toString(), cdArtefato);
	}

}
