/*
 * Reads AcaoRACP rows through the inherited dao helper, using HQL built in StringBuilders with
 * positional ? parameters. In initialize and in queryByExample, dmSituacao is set from dtAvaliacao
 * rather than read from the query: a null evaluation date means ABERTO and any date means
 * ENCERRADO. queryByExample filters on that same rule when the example carries a situação.
 * queryAcoes and existeAcaoEmAndamento check the RACP and its id first and answer with an empty
 * list or false without querying.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.qualidade.domain.AcaoRACP;
import com.renlera.qualidade.domain.RACP;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

@Repository
public class AcaoRACPDAO extends RenleraCRUDDAOTemplate<AcaoRACP> {

	@Override
	protected Class<AcaoRACP> getBeanClazz() {
		return AcaoRACP.class;
	}

	@Override
	protected void initialize(AcaoRACP acao) {
		dao.initialize(acao.getRacp());
		dao.initialize(acao.getResponsavelAvaliacao());
		dao.initialize(acao.getResponsavelExecucao());
		acao.setDmSituacao(acao.getDtAvaliacao() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);
	}

	public List<AcaoRACP> queryAcoes(RACP racp, boolean initialize) {
		if (racp != null && racp.getIdRACP() != null) {
			StringBuilder hql = new StringBuilder();

			hql.append("select acao from AcaoRACP acao ");
			hql.append(" where acao.racp.id = ? ");
			// Sorts by deadline first, so two actions with the same prazoExecucao come back in
			// sqAcao order.
			hql.append(" order by acao.prazoExecucao, acao.sqAcao ");

			List<AcaoRACP> result = dao.query(hql.toString(), racp.getIdRACP());

			// With initialize false, the entities come back as the query left them and dmSituacao
			// is not set here.
			if (initialize) {
				for (AcaoRACP acaoRACP : result) {
					initialize(acaoRACP);
				}
			}

			return result;
		} else {
			return new ArrayList<AcaoRACP>();
		}
	}

	public boolean existeAcaoEmAndamento(RACP racp) {
		if (racp != null && racp.getIdRACP() != null) {
			StringBuilder hql = new StringBuilder();

			hql.append("select count(acao) from AcaoRACP acao ");
			hql.append(" where acao.racp.id = ? ");
			hql.append(" and acao.dtAvaliacao is null ");

			// Any positive count gives true. A RACP with 3 actions where 2 have no dtAvaliacao
			// counts 2, so the result is true.
			Number result = (Number) dao.uniqueResult(hql.toString(), racp.getIdRACP());
			return result.intValue() > 0;
		} else {
			return false;
		}
	}

	@Override
	public List<AcaoRACP> queryByExample(AcaoRACP example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select  ");
		hql.append(" acao.id as idAcaoRACP ");
		hql.append(",acao.sqAcao as sqAcao ");
		hql.append(",acao.dtAvaliacao as dtAvaliacao ");
		hql.append(",acao.dmTipoAcao as dmTipoAcao ");
		hql.append(",acao.descricaoAcao as descricaoAcao ");
		hql.append(",acao.prazoExecucao as prazoExecucao ");
		hql.append(",acao.dtExecucao as dtExecucao ");
		hql.append(",acao.dtAvaliacao as dtAvaliacao ");
		hql.append(",reex.nmUsuario as nmResponsavelExecucao ");
		hql.append(",racp.nrRACP as nrRACP ");
		hql.append(" from AcaoRACP acao ");
		hql.append(" inner join acao.racp racp ");
		hql.append(" inner join acao.responsavelExecucao reex ");
		// The always-true condition lets every later fragment start with "and".
		hql.append("where 1=1 ");
		hql.append(dao.createWhere(AcaoRACP.class, example, "acao", params));

		// A null situação adds no filter. ABERTO keeps only rows with no dtAvaliacao, and any
		// other value keeps only evaluated rows.
		if (example.getDmSituacao() != null) {
			if (AbertoEncerrado.ABERTO == example.getDmSituacao()) {
				hql.append(" and acao.dtAvaliacao is null ");
			} else {
				hql.append(" and acao.dtAvaliacao is not null ");
			}
		}

		// Each select item is aliased with an AcaoRACP property name. dmSituacao is then filled
		// per row by the same rule as initialize.
		List<AcaoRACP> result = dao.query(AcaoRACP.class, hql.toString(), params.toArray());
		for (AcaoRACP acao : result) {
			acao.setDmSituacao(acao.getDtAvaliacao() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);
		}

		return result;
	}

	public LocalDate getDtAvaliacaoUltimaAcao(RACP racp) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		// max gives the latest evaluation date, or null when no action of the RACP has one. racp
		// must not be null, because getIdRACP is called on it directly.
		hql.append("select max(acao.dtAvaliacao) from AcaoRACP acao ");
		hql.append(" where acao.racp.id = ? ");
		params.add(racp.getIdRACP());

		return (LocalDate) dao.uniqueResult(hql.toString(), params.toArray());
	}

}
