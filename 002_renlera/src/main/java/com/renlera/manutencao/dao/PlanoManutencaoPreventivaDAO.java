/*
 * Answers two questions for the preventive maintenance plan. queryPlano lists which machine and
 * periodicity pairs are due under a responsibility type on a given date, and isPlanoRealizado
 * checks whether an appointment already covers one such pair in the current period. Both methods
 * build HQL with positional parameters and run it through the injected DAO, and they share no
 * state.
 */
package com.renlera.manutencao.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.Periodicidade;
import com.renlera.enums.SituacaoMaquina;
import com.renlera.enums.TipoResponsabilidadeManutencao;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.manutencao.domain.PlanoManutencaoPreventivaDTO;
import com.renlera.util.BCDateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class PlanoManutencaoPreventivaDAO {

	@Resource
	private DAO dao;

	/**
	 * Returns distinct periodicity and machine pairs, but only for active check points on active
	 * machines that match the periodicity and responsibility.
	 */
	public List<PlanoManutencaoPreventivaDTO> queryPlano(Periodicidade periodicidade, TipoResponsabilidadeManutencao responsabilidade, LocalDate dtConsulta) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select distinct ");
		hql.append("   pvma.dmPeriodicidade as dmPeriodicidade ");
		hql.append(" , pvma.maquina as maquina ");
		hql.append(" from PontoVerificacaoMaquina pvma ");
		hql.append(" inner join pvma.maquina maqu ");
		hql.append(" where pvma.dmPeriodicidade = ? ");
		params.add(periodicidade);

		hql.append(" and pvma.dmResponsabilidade = ? ");
		params.add(responsabilidade);

		hql.append(" and maqu.dmSituacao = ? ");
		params.add(SituacaoMaquina.ATIVA);

		hql.append(" and pvma.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);

		// For monthly or longer periods with a date, a machine is due only once its configured
		// week of the month has been reached. In week 3, for example, this builds in ('1', '2',
		// '3'), so machines set to weeks 1 to 3 appear. Weekly and daily plans are never filtered
		// by week, and neither are plans with no date.
		if (dtConsulta != null && (periodicidade == Periodicidade.MENSAL || periodicidade == Periodicidade.TRIMESTRAL || periodicidade == Periodicidade.SEMESTRAL || periodicidade == Periodicidade.ANUAL)) {
			StringBuilder hqlSemanas = new StringBuilder();
			int semanaDoMes = BCDateUtils.getNumeroSemanaDoMes(dtConsulta);
			for (int i = 1; i <= semanaDoMes; i++) {
				if (hqlSemanas.length() > 0) {
					hqlSemanas.append(", ");
				}
				// The week numbers are inlined as quoted literals. They come only from the loop
				// counter, never from caller input.
				hqlSemanas.append("'").append(i).append("'");
			}
			hql.append(" and maqu.dmSemanaDoMes in ( ");
			hql.append(hqlSemanas);
			hql.append(" ) ");
		}

		List<PlanoManutencaoPreventivaDTO> result = this.dao.query(PlanoManutencaoPreventivaDTO.class, hql.toString(), params.toArray());
		return result;
	}

	/**
	 * Period start: the date itself for daily plans, the first day of its week for weekly ones,
	 * and otherwise the start of the machine's configured week in the date's month, so the machine
	 * must have dmSemanaDoMes set for those periodicities. A null date returns false.
	 */
	public boolean isPlanoRealizado(Maquina maquina, Periodicidade periodicidade, TipoResponsabilidadeManutencao responsabilidade, LocalDate dt, Long idApontamentoIgnorar) {
		if (dt == null) {
			return false;
		}

		LocalDate dtInicial;
		if (periodicidade == Periodicidade.DIARIA) {
			dtInicial = dt;
		} else if (periodicidade == Periodicidade.SEMANAL) {
			dtInicial = BCDateUtils.getPrimeiroDiaSemana(dt);
		} else {
			dtInicial = BCDateUtils.getSemanaDoMes(maquina.getDmSemanaDoMes().getSemana(), dt.getMonthOfYear(), dt.getYear()).getStart();
		}
		LocalDateTime dtHrInicial = dtInicial.toLocalDateTime(new LocalTime(0, 0, 0));

		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append(" select count(apma) from ApontamentoManutencao apma ");
		hql.append(" inner join apma.periodicidades ampe ");
		hql.append(" inner join apma.maquinasPlanoManutencaoPreventiva maqu ");

		hql.append(" where 1=1 ");
		// Lets a caller exclude one appointment, such as the one being edited, so that it does not
		// count itself as the execution.
		if (idApontamentoIgnorar != null) {
			hql.append(" and apma.id <> ? ");
			params.add(idApontamentoIgnorar);
		}
		hql.append(" and maqu.id = ? ");
		params.add(maquina.getIdMaquina());

		hql.append(" and ampe = ? ");
		params.add(periodicidade);

		hql.append(" and apma.dmResponsabilidadeManutencaoPreventiva = ? ");
		params.add(responsabilidade);

		// Only a lower bound is applied. Any matching appointment that ended at or after midnight
		// of the period start counts.
		hql.append(" and apma.dtHrSaida >= ? ");
		params.add(dtHrInicial);

		Number result = this.dao.uniqueResult(hql.toString(), params.toArray());
		return result != null && result.intValue() > 0;
	}

}
