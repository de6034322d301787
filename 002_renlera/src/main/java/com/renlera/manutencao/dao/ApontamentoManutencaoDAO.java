/*
 * Reads maintenance time records (ApontamentoManutencao) through the generic DAO, building each
 * HQL string and its positional parameter list side by side. The methods build a search
 * projection, load one record with its order, operations and preventive-plan machines, total the
 * recorded seconds per order operation in hours, list an order's records, count records still
 * open, and find the latest closed record for a check point. get and initialize delegate the
 * shared record parts to ApontamentoDAO, then load the maintenance-specific associations.
 */
package com.renlera.manutencao.dao;

import com.renlera.apontamento.dao.ApontamentoDAO;
import com.renlera.apontamento.domain.Apontamento;
import com.renlera.config.database.DAO;
import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.manutencao.domain.OperacaoOrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencaoFormatter;
import com.renlera.util.Calculadora;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class ApontamentoManutencaoDAO {
	
	@Resource
	private DAO dao;
	
	@Resource
	private ApontamentoDAO apontamentoDAO;

	/**
	 * Each '?' appended to hql is matched by one params.add in the same order, so a new filter
	 * must add both together.
	 */
	public List<ApontamentoManutencao> queryByExample(final ApontamentoManutencao example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append(" apma.id as idApontamento, ");
		hql.append(" apma.dtHrEntrada as dtHrEntrada, ");
		hql.append(" apma.dtHrSaida as dtHrSaida, ");
		// The formatted order number is built in HQL by OrdemManutencaoFormatter over the orma
		// alias, so it can be selected as a column.
		hql.append(OrdemManutencaoFormatter.formatGetNumeroFormatadoHQL("orma")).append(" as nrOrdemManutencao, ");
		hql.append(" oper.nmOperacao as nmOperacao, ");
		hql.append(" func.nmFuncionario as nmFuncionario, ");
		hql.append(" clfo.nmRazaoSocial as nmClienteFornecedorTerceiro, ");
		hql.append(" terc.nmContato as nmTerceiro, ");
		// The machine and activity come from the order when the record has one, and otherwise from
		// the record itself, because both sides are left joined.
		hql.append(" coalesce(maqu.nmMaquina, maqu2.nmMaquina) as nmMaquina, ");
		hql.append(" coalesce(ativ.nmAtividade, ativ2.nmAtividade) as nmAtividadeManutencao ");
		
		hql.append(" from ApontamentoManutencao apma ");
		hql.append(" left  join apma.operacao oper ");
		hql.append(" left  join apma.funcionario func ");
		hql.append(" left  join apma.maquina maqu2 ");
		hql.append(" left  join apma.atividade ativ2 ");
		hql.append(" left  join apma.ordemManutencao orma ");
		hql.append(" left  join orma.maquina maqu ");
		hql.append(" left  join orma.atividade ativ ");
		hql.append(" left  join apma.terceiro terc ");
		hql.append(" left  join terc.clienteFornecedor clfo ");
		hql.append(" where 1=1 ");
		
		// Two property names are passed to createWhere beside the example; entry time is filtered
		// below as a whole-day range instead.
		hql.append(dao.createWhere(ApontamentoManutencao.class, example, "apma", params, "dtHrEntrada", "dtHrSaida"));
		
		// The date and client filters apply only when no record id is set, so a search by id
		// ignores them.
		if (example.getIdApontamento() == null) {
			if (example.getDtInicial() != null) {
				hql.append(" and apma.dtHrEntrada >= ? ");
				// The start day begins at 00:00:00 and the end day at 23:59:59, so both days count
				// in full; dtFinal of the 10th admits entries up to 23:59:59 that day.
				params.add(example.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
			}
			if (example.getDtFinal() != null) {
				hql.append(" and apma.dtHrEntrada <= ? ");
				params.add(example.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
			}
			if (example.getClienteFornecedorTerceiro() != null) {
				hql.append(" and clfo.id = ? ");
				params.add(example.getClienteFornecedorTerceiro().getIdClienteFornecedor());
			}
		}
		
		return dao.query(ApontamentoManutencao.class, hql.toString(), params.toArray());
	}
	
	public ApontamentoManutencao get(Long id) {
		ApontamentoManutencao apontamentoManutencao = dao.get(ApontamentoManutencao.class, id);
		this.initialize(apontamentoManutencao);
		return apontamentoManutencao;
	}
	
	/**
	 * Runs the shared record initialization first, then the order with its machine and each of its
	 * operations, so all of them can be read later.
	 */
	public void initialize(ApontamentoManutencao apontamentoManutencao) {
		apontamentoDAO.initialize(apontamentoManutencao);
		
		OrdemManutencao ordemManutencao = apontamentoManutencao.getOrdemManutencao();
		
		if (ordemManutencao != null) {
			dao.initialize(ordemManutencao);
			dao.initialize(ordemManutencao.getMaquina());
			
			for (OperacaoOrdemManutencao operacaoOrdemManutencao : ordemManutencao.getOperacoes()) {
				dao.initialize(operacaoOrdemManutencao);
				dao.initialize(operacaoOrdemManutencao.getOperacaoManutencao());
			}
		}
		
		// For a preventive-plan record every linked machine is flagged selected, so the loaded
		// record shows which machines it covers.
		if (apontamentoManutencao.isApontamentoPlanoManutencaoPreventiva()) {
			dao.initialize(apontamentoManutencao.getMaquinasPlanoManutencaoPreventiva());
			for (Maquina maquina : apontamentoManutencao.getMaquinasPlanoManutencaoPreventiva()) {
				dao.initialize(maquina);
				maquina.setSelected(true);
			}
			
			dao.initialize(apontamentoManutencao.getPeriodicidades());
		}
	}
	
	/**
	 * Returns a map from order-operation id to the hours recorded against it; operations with no
	 * records do not appear in it.
	 */
	public Map<Integer, Double> queryTempoRealizadoPorOperacao(final OrdemManutencao ordemManutencao) {
		List<Object> params = new ArrayList<Object>();
		
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		hql.append(" opom.id, ");
		hql.append(" sum(apma.tempoSegundos) ");
		hql.append(" from ApontamentoManutencao apma ");
		hql.append(" inner join apma.ordemManutencao orma ");
		hql.append(" inner join orma.operacoes opom ");
		// A record is tied to an order operation when both point to the same maintenance
		// operation, so the sum is per operation of the order.
		hql.append(" where opom.operacaoManutencao.id = apma.operacao.id ");
		
		hql.append(" and orma.id = ? ");
		params.add(ordemManutencao.getIdOrdemManutencao());
		
		hql.append(" group by opom.id ");
		
		List<Object[]> queryResults = dao.query(hql.toString(), params.toArray());
		Map<Integer, Double> result = new HashMap<Integer, Double>();
		
		for (Object[] queryResult : queryResults) {
			Integer id = (Integer)queryResult[0];
			Number tempoSegundos = (Number)queryResult[1];
			
			// A null sum stays at 0 hours; otherwise seconds are divided by 60 * 60, e.g. 5400
			// seconds gives 1.5 hours.
			Double tempoHoras = 0D;
			if (tempoSegundos != null) {
				tempoHoras = Calculadora.dividir(tempoSegundos, 60 * 60, 2).doubleValue();
			}
			result.put(id, tempoHoras);
		}
		
		return result;
	}

	/**
	 * Lists the order's records by entry time, fetching operation, employee and third party in the
	 * same query, and refreshes each record's hours.
	 */
	public List<ApontamentoManutencao> queryApontamentos(final OrdemManutencao ordemManutencao) {
		List<Object> params = new ArrayList<Object>();
		
		StringBuilder hql = new StringBuilder();
		hql.append("select apma ");
		hql.append(" from ApontamentoManutencao apma ");
		hql.append(" inner join apma.ordemManutencao orma ");
		hql.append(" inner join fetch apma.operacao oper ");
		hql.append(" left join fetch apma.funcionario func ");
		hql.append(" left join fetch apma.terceiro terc ");
		hql.append(" left join fetch terc.clienteFornecedor ");
		hql.append(" where 1=1 ");
		
		hql.append(" and orma.id = ? ");
		params.add(ordemManutencao.getIdOrdemManutencao());
		
		hql.append(" order by apma.dtHrEntrada ");
		
		// The order id is passed as the only parameter, matching the single '?' in the query.
		List<ApontamentoManutencao> apontamentos = dao.query(hql.toString(), ordemManutencao.getIdOrdemManutencao());

		for(ApontamentoManutencao apontamentoManutencao : apontamentos) {
			apontamentoManutencao.refreshTempoHoras();
		}
		
		return apontamentos;
	}

	/**
	 * Counts records for this operation on this order that have no exit time yet, i.e. still open.
	 */
	public int getQuantidadeApontamentosAbertos(OperacaoOrdemManutencao operacaoOrdemManutencao) {
		List<Object> params = new ArrayList<Object>();
		
		StringBuilder hql = new StringBuilder();
		hql.append("select count(apma.id) from ApontamentoManutencao apma ");
		hql.append(" where apma.operacao.id = ? ");
		params.add(operacaoOrdemManutencao.getOperacaoManutencao().getIdOperacao());
		hql.append(" and apma.ordemManutencao.id = ? ");
		params.add(operacaoOrdemManutencao.getOrdemManutencao().getIdOrdemManutencao());
		hql.append(" and apma.dtHrSaida is null ");
		
		Number result = (Number)dao.uniqueResult(hql.toString(), params.toArray());
		
		return result.intValue();
	}

	/**
	 * Returns the closed record with the latest entry time for the check point, optionally limited
	 * to exit dates inside a whole-day range, or null when none match.
	 */
	public Apontamento getUltimoApontamento(Integer idPontoVerificacao, LocalDate dtInicial, LocalDate dtFinal) {
		List<Object> params = new ArrayList<Object>();
		
		StringBuilder hql = new StringBuilder();
		hql.append(" select apma from ApontamentoManutencao apma ");
		hql.append(" inner join apma.pontosVerificacao pove ");
		hql.append(" where 1=1 ");
		
		hql.append(" and pove.pontoVerificacao.id = ? ");
		params.add(idPontoVerificacao);
		
		hql.append(" and apma.dtHrSaida is not null ");
		
		if (dtInicial != null) {
			hql.append(" and apma.dtHrSaida >= ? ");
			params.add(dtInicial.toLocalDateTime(new LocalTime(0, 0, 0)));
		}
		if (dtFinal != null) {
			hql.append(" and apma.dtHrSaida <= ? ");
			params.add(dtFinal.toLocalDateTime(new LocalTime(23, 59, 59)));
		}
		
		// The exit time is filtered, but entry time decides which record is latest.
		hql.append(" order by apma.dtHrEntrada desc ");
		
		List<ApontamentoManutencao> result = dao.query(null, hql.toString(), 1, params.toArray());
		// An empty list means no closed record matched, so null is returned.
		if (result.size() == 0) {
			return null;
		}
		
		return result.get(0);
	}
	
}
