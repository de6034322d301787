/*
 * Data access for logistics planning contact records, built on the generic CRUD template whose
 * shared dao field runs every query. Besides the template hooks for entity class, association
 * loading and search by example, it answers two questions about a dispatch. One is whether its
 * most recent contact confirmed the planned delivery date and hour; the other is how many contacts
 * it has. Each query collects positional parameters in a list, in the same order as its '?'
 * markers.
 */
package com.renlera.pcp.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.enums.SimNao;
import com.renlera.pcp.domain.ContatoPlanejamentoLogistico;
import com.renlera.pcp.domain.DespachoProgramacao;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ContatoPlanejamentoLogisticoDAO extends RenleraCRUDDAOTemplate<ContatoPlanejamentoLogistico> {

	@Override
	protected Class<ContatoPlanejamentoLogistico> getBeanClazz() {
		return ContatoPlanejamentoLogistico.class;
	}

	@Override
	protected void initialize(ContatoPlanejamentoLogistico contato) {
		DespachoProgramacao despachoProgramacao = contato.getDespachoProgramacao();

		if (despachoProgramacao != null) {
			dao.initialize(despachoProgramacao);
			dao.initialize(despachoProgramacao.getProgramacao());
		}

		AgendamentoRecebimentoCompra agendamento = contato.getAgendamento();
		if (agendamento != null) {
			dao.initialize(agendamento);
		}
		dao.initialize(contato.getResponsavel());
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ContatoPlanejamentoLogistico> queryByExample(ContatoPlanejamentoLogistico example) {
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();

		hql.append("select cdpr from ContatoPlanejamentoLogistico cdpr ");
		hql.append(" left join fetch cdpr.despachoProgramacao depr ");
		hql.append(" left join fetch depr.programacao prog ");
		hql.append(" where 1=1 ");

		hql.append(dao.createWhere(ContatoPlanejamentoLogistico.class, example, "cdpr", params, "despachoProgramacao"));

		// Dispatch id and programming id are matched against the fetched aliases depr and prog. A
		// dispatch example with neither id set adds no condition.
		if (example.getDespachoProgramacao() != null) {
			if (example.getDespachoProgramacao().getIdDespachoProgramacao() != null) {
				hql.append(" and depr.id = ? ");
				params.add(example.getDespachoProgramacao().getIdDespachoProgramacao());
			}
			if (example.getDespachoProgramacao().getProgramacao() != null
					&& example.getDespachoProgramacao().getProgramacao().getIdProgramacao() != null) {
				hql.append(" and prog.id = ? ");
				params.add(example.getDespachoProgramacao().getProgramacao().getIdProgramacao());
			}
		}

		return dao.query(hql.toString(), params.toArray());
	}

	/**
	 * Returns true only if the highest-id contact of this dispatch is a success recorded for the
	 * dispatch's current planned date and hour. Example: contacts 10 (success, matching) and 12
	 * (failed) give max id 12, which fails dmSucesso, so the count is 0 and the result is false.
	 * Changing the planned date after a successful contact also makes it false.
	 */
	public boolean contatoFoiRealizado(DespachoProgramacao despacho) {
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		hql.append("    select count(cdpr) from ContatoPlanejamentoLogistico cdpr ");
		hql.append("    where cdpr.despachoProgramacao.id = ? ");
		params.add(despacho.getIdDespachoProgramacao());
		hql.append("    and cdpr.dtEntrega = ? ");
		params.add(despacho.getDtPrevista());
		hql.append("    and cdpr.hrEntrega = ? ");
		params.add(despacho.getHrPrevista());
		hql.append("    and cdpr.dmSucesso = ? ");
		params.add(SimNao.SIM);

		// Garente que seja o ultimo contato realizado.
		hql.append("    and cdpr.id in ( ");
		hql.append("    \tselect max(cdpr1.id) from ContatoPlanejamentoLogistico cdpr1 ");
		hql.append("    \twhere cdpr1.despachoProgramacao.id = cdpr.despachoProgramacao.id ");
		hql.append("    ) ");

		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result.intValue() > 0;
	}

	public int getQuantidadeContatos(DespachoProgramacao despachoProgramacao) {
		// A null or unsaved dispatch cannot have stored contacts, so 0 is returned without
		// querying.
		if (despachoProgramacao == null || despachoProgramacao.getIdDespachoProgramacao() == null) {
			return 0;
		}

		String hql = "select count(cdpr) from ContatoPlanejamentoLogistico cdpr where cdpr.despachoProgramacao.id = ? ";

		Number result = (Number) dao.uniqueResult(hql, despachoProgramacao.getIdDespachoProgramacao());

		// A null count result is also reported as 0.
		return result != null ? result.intValue() : 0;
	}

}
