/*
 * Reads AcaoRAS rows through the inherited dao helper, using HQL assembled in StringBuilders with
 * positional ? parameters. In initialize and in queryByExample, dmSituacao is derived from
 * dtAvaliacao: ABERTO while it is null and ENCERRADO once set. queryByExample applies the same
 * rule as a filter when the example carries a situação. queryAcoes and existeAcaoEmAndamento
 * return an empty list or false, without querying, when the RAS or its id is null.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.qualidade.domain.AcaoRAS;
import com.renlera.qualidade.domain.RAS;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

@Repository
public class AcaoRASDAO extends RenleraCRUDDAOTemplate<AcaoRAS> {

	@Override
	protected Class<AcaoRAS> getBeanClazz() {
		return AcaoRAS.class;
	}

	@Override
	protected void initialize(AcaoRAS acao) {
		dao.initialize(acao.getRas());
		dao.initialize(acao.getResponsavelAvaliacao());
		dao.initialize(acao.getResponsavelExecucao());
		acao.setDmSituacao(acao.getDtAvaliacao() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);
	}

	public List<AcaoRAS> queryAcoes(RAS ras, boolean initialize) {
		if (ras != null && ras.getIdRAS() != null) {
			StringBuilder hql = new StringBuilder();

			hql.append("select acao from AcaoRAS acao ");
			// This query has no order by, so rows come in whatever order the database returns
			// them.
			hql.append(" where acao.ras.id = ? ");

			List<AcaoRAS> result = dao.query(hql.toString(), ras.getIdRAS());

			// When initialize is false, related objects and dmSituacao are left as the query
			// produced them.
			if (initialize) {
				for (AcaoRAS acaoRAS : result) {
					initialize(acaoRAS);
				}
			}

			return result;
		} else {
			return new ArrayList<AcaoRAS>();
		}
	}

	public boolean existeAcaoEmAndamento(RAS ras) {
		if (ras != null && ras.getIdRAS() != null) {
			StringBuilder hql = new StringBuilder();

			hql.append("select count(acao) from AcaoRAS acao ");
			hql.append(" where acao.ras.id = ? ");
			hql.append(" and acao.dtAvaliacao is null ");

			Number result = (Number) dao.uniqueResult(hql.toString(), ras.getIdRAS());
			// The count arrives as a Number. One or more actions with no evaluation date give
			// true, and zero gives false.
			return result.intValue() > 0;
		} else {
			return false;
		}
	}

	@Override
	public List<AcaoRAS> queryByExample(AcaoRAS example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select  ");
		hql.append(" acao.id as idAcaoRAS ");
		hql.append(",acao.sqAcao as sqAcao ");
		hql.append(",acao.dtAvaliacao as dtAvaliacao ");
		hql.append(",acao.dmTipoAcao as dmTipoAcao ");
		hql.append(",acao.descricaoAcao as descricaoAcao ");
		hql.append(",acao.prazoExecucao as prazoExecucao ");
		hql.append(",acao.dtExecucao as dtExecucao ");
		hql.append(",acao.dtAvaliacao as dtAvaliacao ");
		hql.append(",reex.nmUsuario as nmResponsavelExecucao ");
		hql.append(",ras.nrRAS as nrRAS ");
		hql.append(" from AcaoRAS acao ");
		hql.append(" inner join acao.ras ras ");
		hql.append(" inner join acao.responsavelExecucao reex ");
		// The always-true condition lets createWhere's output and the situação filter each begin
		// with "and".
		hql.append("where 1=1 ");
		hql.append(dao.createWhere(AcaoRAS.class, example, "acao", params));

		// With no situação in the example, no filter is added. ABERTO selects unevaluated actions,
		// and any other value selects evaluated ones.
		if (example.getDmSituacao() != null) {
			if (AbertoEncerrado.ABERTO == example.getDmSituacao()) {
				hql.append(" and acao.dtAvaliacao is null ");
			} else {
				hql.append(" and acao.dtAvaliacao is not null ");
			}
		}

		// The select aliases use AcaoRAS property names. After the query, each row's dmSituacao is
		// set by the dtAvaliacao rule.
		List<AcaoRAS> result = dao.query(AcaoRAS.class, hql.toString(), params.toArray());
		for (AcaoRAS acao : result) {
			acao.setDmSituacao(acao.getDtAvaliacao() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);
		}

		return result;
	}

	public LocalDate getDtAvaliacaoUltimaAcao(RAS ras) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		// Returns the most recent evaluation date of the RAS's actions, or null if none is
		// evaluated. ras must be non-null, since its id is read without a check.
		hql.append("select max(acao.dtAvaliacao) from AcaoRAS acao ");
		hql.append(" where acao.ras.id = ? ");
		params.add(ras.getIdRAS());

		return (LocalDate) dao.uniqueResult(hql.toString(), params.toArray());
	}

}
