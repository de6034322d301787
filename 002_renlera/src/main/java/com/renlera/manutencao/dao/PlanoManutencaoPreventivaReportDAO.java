/*
 * Builds the rows of the preventive maintenance plan report, with one distinct row per active
 * check point on an active machine. Optional filters narrow the rows by execution dates,
 * responsibility, periodicity and a list of machine codes. Each filter that is set appends HQL
 * with its positional parameters in the same order as the query text.
 */
package com.renlera.manutencao.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoMaquina;
import com.renlera.manutencao.domain.PlanoManutencaoPreventivaReportFilter;
import com.renlera.manutencao.domain.PlanoManutencaoPreventivaReportView;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class PlanoManutencaoPreventivaReportDAO {

	@Resource
	private DAO dao;

	public List<PlanoManutencaoPreventivaReportView> queryReportData(PlanoManutencaoPreventivaReportFilter filter) {
		List<Object> params = new ArrayList<Object>();

		StringBuilder hql = new StringBuilder();
		hql.append("select distinct ");
		// The column aliased idMaquina holds the machine code (cdMaquina), and the machine filter
		// below matches on that same code.
		hql.append("  maqu.cdMaquina as idMaquina ");
		hql.append(", maqu.nmMaquina as nmMaquina ");
		hql.append(", pvma.id as idPontoVerificacaoMaquina ");
		hql.append(", pvma.descricao as descricaoPontoVerificacao ");
		hql.append(", pvma.dmResponsabilidade as dmTipoResponsabilidade ");
		hql.append(", pvma.dmPeriodicidade as dmPeriodicidade ");

		hql.append(" from PontoVerificacaoMaquina pvma ");
		hql.append(" inner join pvma.maquina maqu ");
		hql.append(" where pvma.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);

		hql.append(" and maqu.dmSituacao = ? ");
		params.add(SituacaoMaquina.ATIVA);

		// Check points without appointments are hidden only when the filter says NAO and at least
		// one execution date is given. Otherwise every check point is listed.
		if (SimNao.NAO == filter.getDmExibirPontosSemApontamentos() && (filter.getDtExecucaoInicial() != null || filter.getDtExecucaoFinal() != null)) {
			hql.append(" and exists ( ");
			hql.append(" select apma from ApontamentoManutencao apma ");
			hql.append(" inner join apma.maquinasPlanoManutencaoPreventiva maqu ");
			hql.append(" inner join apma.periodicidades peri ");
			// An appointment matches a check point only when it has the same machine, periodicity
			// and responsibility type.
			hql.append(" where maqu.id = pvma.maquina.id ");
			hql.append(" and peri.id = pvma.dmPeriodicidade ");
			hql.append(" and apma.dmResponsabilidadeManutencaoPreventiva = pvma.dmResponsabilidade ");

			if (filter.getDtExecucaoInicial() != null) {
				hql.append(" and apma.dtHrSaida >= ? ");
				// The date range covers whole days: the start date from 00:00:00 and the end date
				// up to 23:59:59, so either bound alone leaves the other side open.
				params.add(filter.getDtExecucaoInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
			}

			if (filter.getDtExecucaoFinal() != null) {
				hql.append(" and apma.dtHrSaida <= ? ");
				params.add(filter.getDtExecucaoFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
			}
			hql.append(" ) ");
		}

		if (filter.getDmTipoResponsabilidade() != null) {
			hql.append(" and pvma.dmResponsabilidade = ? ");
			params.add(filter.getDmTipoResponsabilidade());
		}

		if (filter.getDmPeriodicidade() != null) {
			hql.append(" and pvma.dmPeriodicidade = ? ");
			params.add(filter.getDmPeriodicidade());
		}

		// The machine list is applied only when it holds more than whitespace. A blank value means
		// all machines.
		if (StringUtils.isNotBlank(filter.getIdsMaquinas())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("maqu.cdMaquina", filter.getIdsMaquinas(), true));
		}

		return this.dao.query(PlanoManutencaoPreventivaReportView.class, hql.toString(), params.toArray());
	}

}
