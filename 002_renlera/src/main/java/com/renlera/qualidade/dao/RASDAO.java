/*
 * Repository for RAS records, each tied to an Auditoria and an auditor, that lists them by
 * example, checks closure per RAS and per audit, and fills a RAS's graph on initialization.
 * Open/closed is derived from dtEncerramento throughout: null means ABERTO. Initialization loads
 * the audit, auditors, responsible users and files, refreshes thumbnails and then replaces the
 * actions with those from AcaoRASDAO.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.service.ArquivoService;
import com.renlera.qualidade.domain.Auditoria;
import com.renlera.qualidade.domain.RAS;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

@Repository
public class RASDAO extends RenleraCRUDDAOTemplate<RAS> {

	@Resource private ArquivoService arquivoService;
	@Resource private AcaoRASDAO acaoRASDAO;
	
	@Override
	protected Class<RAS> getBeanClazz() {
		return RAS.class;
	}

	/**
	 * Files and their senders are initialized before thumbnails are updated, and actions are
	 * queried last.
	 */
	@Override
	protected void initialize(RAS ras) {
		dao.initialize(ras.getAuditoria());
		dao.initialize(ras.getAuditor());
		dao.initialize(ras.getAuditorAcompanhamento());
		dao.initialize(ras.getResponsavelEmissao());
		dao.initialize(ras.getResponsavelEncerramento());
		dao.initialize(ras.getResponsavelProcesso());
		dao.initialize(ras.getResponsavelTratativa());
		ras.setDmSituacao(ras.getDtEncerramento() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);
		dao.initialize(ras.getArquivos());
		for (Arquivo arquivo : ras.getArquivos()) {
			dao.initialize(arquivo);
			dao.initialize(arquivo.getResponsavelEnvio());
		}
		arquivoService.updateThumbnails(ras.getArquivos());
		ras.setAcoes(acaoRASDAO.queryAcoes(ras, true));
	}

	/**
	 * The inner joins mean a RAS without an audit or an auditor never appears in this list.
	 */
	@Override
	public List<RAS> queryByExample(RAS example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select  ");
		hql.append(" ras.id as idRAS ");
		hql.append(",ras.nrRAS as nrRAS ");
		hql.append(",ras.dtLimite as dtLimite ");
		hql.append(",ras.dtEncerramento as dtEncerramento ");
		hql.append(",ras.descricaoNaoConformidade as descricaoNaoConformidade ");
		hql.append(",ras.dmTipoNaoConformidade as dmTipoNaoConformidade ");
		hql.append(",audi.cdAuditoria as cdAuditoria ");
		hql.append(",usua.nmUsuario as nmAuditor ");
		hql.append(" from RAS ras ");
		hql.append(" inner join ras.auditoria audi ");
		hql.append(" inner join ras.auditor usua ");
		hql.append("where 1=1 ");
		// A given number replaces every other filter, but the ordering below still applies.
		if (example.getNrRAS() != null) {
			hql.append(" and ras.nrRAS = ? ");
			params.add(example.getNrRAS());
		} else {
			hql.append(dao.createWhere(RAS.class, example, "ras", params));
			if (example.getDmSituacao() != null) {
				if (AbertoEncerrado.ABERTO == example.getDmSituacao()) {
					hql.append(" and ras.dtEncerramento is null ");
				} else {
					hql.append(" and ras.dtEncerramento is not null ");
				}
			}
		}
		// Orders by audit code first and then RAS number within each audit.
		hql.append(" order by audi.cdAuditoria, ras.nrRAS ");
		List<RAS> result = dao.query(RAS.class, hql.toString(), params.toArray());
		// The projection has no situation column, so each row derives it from its closing date.
		for (RAS ras : result) {
			ras.setDmSituacao(ras.getDtEncerramento() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);
		}
		return result;		
	}
	
	/**
	 * True only when the audit has at least one RAS without a closing date; a null audit or one
	 * without an id gives false without querying.
	 */
	public boolean existeRasEmAndamento(Auditoria auditoria) {
		if (auditoria == null || auditoria.getIdAuditoria() == null) {
			return false;
		}
		StringBuilder hql = new StringBuilder();
		hql.append("select count(ras) from RAS ras ");
		hql.append(" where ras.auditoria.id = ? ");
		hql.append(" and ras.dtEncerramento is null ");
		// count returns a numeric object whose exact type depends on the provider, hence the cast
		// to Number.
		Number result = (Number) dao.uniqueResult(hql.toString(), auditoria.getIdAuditoria());
		return result.intValue() > 0;
	}
	
	/**
	 * A null audit or missing id returns a new empty list; otherwise each RAS is fully
	 * initialized, which runs the actions query once per RAS.
	 */
	public List<RAS> queryRASFromAuditoria(Auditoria auditoria) {
		if (auditoria == null || auditoria.getIdAuditoria() == null) {
			return new ArrayList<RAS>();
		}
		StringBuilder hql = new StringBuilder();
		hql.append("select ras from RAS ras ");
		hql.append(" where ras.auditoria.id = ? ");
		List<RAS> result = dao.query(hql.toString(), auditoria.getIdAuditoria());
		for (RAS ras : result) {
			initialize(ras);
		}
		return result;
	}
	
	/**
	 * The audit must not be null; the result is null when no RAS of the audit has a closing date,
	 * since max ignores nulls.
	 */
	public LocalDate getDtEncerramentoUltimaRAS(Auditoria auditoria) {
		StringBuilder hql = new StringBuilder();
		hql.append("select max(ras.dtEncerramento) from RAS ras ");
		hql.append(" where ras.auditoria.id = ? ");
		return (LocalDate) dao.uniqueResult(hql.toString(), auditoria.getIdAuditoria());
	}
	
	/**
	 * Checks the stored closing date, not the passed object's; a null RAS or one without an id
	 * counts as not closed.
	 */
	public boolean isRASEncerrado(RAS ras) {
		if (ras == null || ras.getIdRAS() == null) {
			return false;
		}
		StringBuilder hql = new StringBuilder();
		hql.append("select ras.dtEncerramento from RAS ras where ras.id = ? ");
		LocalDate dtEncerramento = (LocalDate) dao.uniqueResult(hql.toString(), ras.getIdRAS());
		return dtEncerramento != null;
	}
}
