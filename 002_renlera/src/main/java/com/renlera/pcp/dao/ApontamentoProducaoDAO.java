package com.renlera.pcp.dao;

import com.renlera.apontamento.dao.ApontamentoDAO;
import com.renlera.config.database.DAO;
import com.renlera.pcp.domain.ApontamentoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.service.DesempenhoApontamentoProducao;
import com.renlera.rh.domain.Funcionario;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class ApontamentoProducaoDAO {

	@Resource
	private DAO dao;
	
	@Resource
	private ApontamentoDAO apontamentoDAO;
	
	/**
	 * Inicializa as coleções e associações do apontamento em questão com banco.
	 * <br><br>
	 * <b>Atenção:</b>A sessão do apontamento precisa estar aberta.
	 * @param apontamento
	 */
	public void initialize(ApontamentoProducao apontamento){
		// Each call walks one step further from the previous one, so the order matters: operation,
		// then production operation, then its standard goal, then the schedule. The session must
		// still be open.
		apontamentoDAO.initialize(apontamento);
		dao.initialize(apontamento.getOperacaoProgramacao());
		dao.initialize(apontamento.getOperacaoProgramacao().getOperacaoProducao());
		dao.initialize(apontamento.getOperacaoProgramacao().getOperacaoProducao().getMetaPadrao());
		dao.initialize(apontamento.getOperacaoProgramacao().getProgramacao());
		
		// Copies the schedule reached through the operation onto the entry's own programacao
		// property, so callers can read it without navigating the association.
		apontamento.setProgramacao(apontamento.getOperacaoProgramacao().getProgramacao());
	}
	
	public ApontamentoProducao get(Long idApontamento){
		ApontamentoProducao apontamento = dao.get(ApontamentoProducao.class, idApontamento);
		initialize(apontamento);
		return apontamento;
	}
	
	/**
	 * Consulta projetada dos apontamentos conforme os filtros do exemplo.
	 */
	public List<ApontamentoProducao> queryByExample(ApontamentoProducao example){
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select ");
		hql.append(" appr.id as idApontamento ");
		hql.append(",appr.dtHrEntrada as dtHrEntrada ");
		hql.append(",appr.dtHrSaida as dtHrSaida ");
		hql.append(",appr.tempoSegundos as tempoSegundos ");
		hql.append(",appr.desempenho as desempenho ");
		hql.append(",appr.observacoes as observacoes ");
		hql.append(",func.nmFuncionario as nmFuncionario ");
		hql.append(",prog.cdProgramacao as cdProgramacao ");
		hql.append(",oper.nmOperacao as nmOperacao ");
		
		hql.append(" from ApontamentoProducao appr ");
		
		hql.append(" inner join appr.operacaoProgramacao oppr ");
		hql.append(" inner join oppr.programacao prog ");
		hql.append(" inner join oppr.operacaoProducao oper ");
		hql.append(" inner join appr.funcionario func ");
		
		hql.append(" where 1=1 ");
		
		hql.append(dao.createWhere(ApontamentoProducao.class, example, "appr", params));
		
		// A search by id ignores the period, so a record outside the chosen dates is still found.
		if(example.getIdApontamento() == null){
			if(example.getDtInicial() != null){
				hql.append(" and appr.dtHrEntrada >= ? ");
				params.add(example.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
			}
			
			if(example.getDtFinal() != null){
				hql.append(" and appr.dtHrEntrada <= ? ");
				// The end bound is the last whole second of the final day, so entries made during
				// that day are included.
				params.add(example.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
			}	
		}
		
		if(example.getProgramacao() != null){
			hql.append(" and prog.id = ? ");
			params.add(example.getProgramacao().getIdProgramacao());
		}
				
		hql.append(" order by appr.dtHrEntrada ");
		
		return dao.query(ApontamentoProducao.class, hql.toString(), params.toArray());
	}
	
	/**
	 * Retorna o tempo total em segundos do apontamento de produção executados na 
	 * {@link OperacaoProgramacao}.
	 * @param operacaoProgramacao
	 * @param funcionario nulo se necessitar todos os funcionários.
	 * @return 0 se não houver tempos apontados
	 */
	public Long getTempoTotalDecorrido(OperacaoProgramacao operacaoProgramacao, Funcionario funcionario, LocalDate dtLimiteApontamentos){
		// A missing or unsaved operation gives 0, the same as an operation with no time recorded,
		// and the database is not queried.
		if(operacaoProgramacao == null || operacaoProgramacao.getIdOperacaoProgramacao() == null){
			return 0l;
		}
		
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select sum(appr.tempoSegundos) from ApontamentoProducao appr ");
		hql.append(" where appr.operacaoProgramacao.id = ? ");
		params.add(operacaoProgramacao.getIdOperacaoProgramacao());
		
		if(funcionario != null){
			hql.append(" and appr.funcionario.id = ? ");
			params.add(funcionario.getIdFuncionario());
		}
		
		// Only closed entries count. A running entry has no final time yet.
		hql.append(" and appr.dtHrSaida is not null ");
		
		// The limit date is exclusive: entries closed on that day itself, from midnight on, are
		// left out.
		if(dtLimiteApontamentos != null){
			hql.append(" and appr.dtHrSaida < ? ");
			params.add(dtLimiteApontamentos.toLocalDateTime(new LocalTime(0, 0, 0, 0)));
		}
		
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result != null ? result.longValue() : 0l;
	}
	
	/**
	 * Retorna a quantidade de segundos decorridos entre todas as operações da {@link Programacao}.
	 * @param programacao
	 * @return 0 em caso de não existir apontamento.
	 */
	public Long getTempoTotalDecorridoEmSegundos(Programacao programacao){
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select sum(appr.tempoSegundos) from ApontamentoProducao appr ");
		hql.append(" inner join appr.operacaoProgramacao oppg ");
		hql.append(" where oppg.programacao.id = ? ");
		params.add(programacao.getIdProgramacao());
		hql.append(" and appr.dtHrSaida is not null ");
		
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result != null ? result.longValue() : 0l;
	}
	
	/**
	 * Atualiza o desempenho calculado para os apontamentos de produção executados na 
	 * {@link OperacaoProgramacao}.
	 * <br> Atualizar somente apontamentos de produção que já foram encerrados, ou seja, a data e horas de saída
	 * devem estar preenchidas.
	 * @param desempenhoApontamento
	 */
	public void updateDesempenho(DesempenhoApontamentoProducao desempenhoApontamento){
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		// Bulk update of every closed entry of the operation. Open entries keep their current
		// performance. With no employee, the entries of all employees in that operation are
		// overwritten.
		hql.append("update ApontamentoProducao set desempenho = ?, dmTipoCalculoDesempenho = ? ");
		params.add(desempenhoApontamento.getDesempenho());
		params.add(desempenhoApontamento.getDmTipoCalculoDesempenho());
		
		hql.append(" where operacaoProgramacao.id = ? ");
		params.add(desempenhoApontamento.getOperacaoProgramacao().getIdOperacaoProgramacao());
		
		hql.append(" and dtHrSaida is not null ");
		
		if(desempenhoApontamento.getFuncionario() != null){
			hql.append(" and funcionario.id = ? ");
			params.add(desempenhoApontamento.getFuncionario().getIdFuncionario());	
		}
		
		dao.update(hql.toString(), params.toArray());
	}
	
	/**
	 * Retorna a lista de apontamento EM ABERTO para a operação.
	 * <br> Sendo assim, esta rotina apenas retorna as datas que possuem entrada
	 * para que não necessite carregar a entidade completa.
	 * @param operacaoProgramacao
	 * @param funcionario Opcional.
	 * @return
	 */
	public List<LocalDateTime> queryDtHrEntradaApontamentosEmAberto(
			OperacaoProgramacao operacaoProgramacao, Funcionario funcionario, LocalDate dtLimiteApontamentos){
		// A missing or unsaved operation gives an empty, mutable list.
		if(operacaoProgramacao == null || operacaoProgramacao.getIdOperacaoProgramacao() == null){
			return new ArrayList<>();
		}
		
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select appr.dtHrEntrada from ApontamentoProducao appr ");
		hql.append(" where appr.operacaoProgramacao.id = ? ");
		params.add(operacaoProgramacao.getIdOperacaoProgramacao());
		
		if(funcionario != null){
			hql.append(" and appr.funcionario.id = ? ");
			params.add(funcionario.getIdFuncionario());
		}
		
		// Only open entries, started strictly before midnight of the limit day when a limit is
		// given.
		hql.append(" and appr.dtHrSaida is null ");
		
		if(dtLimiteApontamentos != null){
			hql.append(" and appr.dtHrEntrada < ? ");
			params.add(dtLimiteApontamentos.toLocalDateTime(new LocalTime(0, 0, 0, 0)));
		}
		
		return dao.query(hql.toString(), params.toArray());
	}
	
	/**
	 * Verifica se existe apontamento cadastrado para a operação de programação.
	 * @param operacaoProgramacao
	 * @return 
	 */
	public boolean existeApontamento(OperacaoProgramacao operacaoProgramacao){
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select count(appr) from ApontamentoProducao appr ");
		hql.append(" where appr.operacaoProgramacao.id = ? ");
		// The operation must not be null. Its id is read without a check.
		params.add(operacaoProgramacao.getIdOperacaoProgramacao());
		
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result.intValue() > 0 ? true : false;
	}
	
	/**
	 * Retorna a quantidades de apontamentos ainda em aberto.
	 * @param operacaoProgramacao
	 * @return
	 */
	public int getQuantidadeApontamentosAbertos(OperacaoProgramacao operacaoProgramacao, LocalDate dtLimiteApontamentos){
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select count(appr) from ApontamentoProducao appr ");
		hql.append(" where appr.operacaoProgramacao.id = ? ");
		params.add(operacaoProgramacao.getIdOperacaoProgramacao());
		
		// Without a limit, every open entry of the operation is counted, however old.
		hql.append(" and appr.dtHrSaida is null ");
		
		if(dtLimiteApontamentos != null){
			hql.append(" and appr.dtHrEntrada < ? ");
			params.add(dtLimiteApontamentos.toLocalDateTime(new LocalTime(0, 0, 0, 0)));
		}
		
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result.intValue();
	}
	
	/**
	 * Retorna os funcionários únicos que já realizaram apontamento de produção
	 * utilizando a operação de programação informada.
	 * @param operacaoProgramacao
	 * @return
	 */
	public List<Funcionario> queryExecutoresOperacaoProgramacao(OperacaoProgramacao operacaoProgramacao, LocalDate dtLimiteApontamentos){
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select distinct(func) from ApontamentoProducao appr ");
		hql.append(" inner join appr.funcionario func ");
		hql.append(" where appr.operacaoProgramacao.id = ? ");
		params.add(operacaoProgramacao.getIdOperacaoProgramacao());
		
		// With a limit, only employees with entries closed before that day. Without one, employees
		// whose entries are still open are included too.
		if(dtLimiteApontamentos != null){
			hql.append(" and appr.dtHrSaida < ? ");
			params.add(dtLimiteApontamentos.toLocalDateTime(new LocalTime(0, 0, 0, 0)));
		}
		
		hql.append(" order by func.nmFuncionario");
		
		List<Funcionario> result = dao.query(hql.toString(), params.toArray());
		return result;
	}
	
	/**
	 * Retorna se existe apontamento em aberto.
	 * @param idOperacaoProgramacao
	 * @return
	 */
	public boolean existeApontamentoAberto(Integer idOperacaoProgramacao){
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select count(appr) from ApontamentoProducao appr ");
		hql.append(" where appr.operacaoProgramacao.id = ? ");
		params.add(idOperacaoProgramacao);
		
		hql.append(" and appr.dtHrSaida is null ");
		
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		
		// Accepts a null id. A null count is treated as no open entry.
		return result != null && result.intValue() > 0;
	}
	
	/**
	 * Retorna o desempenho da operação de programação calculado através dos apontamentos de produção.
	 * @param idOperacaoProgramacao
	 * @return nulo se não existir nenhum apontamento.
	 */
	public Double getDesempenho(Integer idOperacaoProgramacao){
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		// Time-weighted average of performance, open entries included. Example: 80 over 3600 s and
		// 100 over 1800 s gives (288000 + 180000) / 5400 = 86.67. Rows with null time or
		// performance drop out of both sums, and no rows at all gives null.
		hql.append(" select sum(appr.desempenho * appr.tempoSegundos) / sum(appr.tempoSegundos) ");
		hql.append(" from ApontamentoProducao appr ");
		hql.append(" where appr.operacaoProgramacao.id = ? ");
		params.add(idOperacaoProgramacao);
		
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result == null ? null : result.doubleValue();
	}
	
	/**
	 * Retorna a data e a hora da entrada do apontamento mais recente.
	 * @param dtLimite Considera apenas os apontamentos com entrada anterior a essa data.
	 * @return
	 */
	public LocalDateTime queryDtHrEntradaUltimoApontamento(LocalDate dtLimite){
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select max(appr.dtHrEntrada) from ApontamentoProducao appr ");
		hql.append(" where appr.dtHrEntrada < ? ");
		// dtLimite must not be null. Returns null when no entry starts before midnight of that
		// day.
		params.add(dtLimite.toLocalDateTime(new LocalTime(0, 0, 0, 0)));
		
		return (LocalDateTime) dao.uniqueResult(hql.toString(), params.toArray());
	}
	
	/**
	 * Verifica se a programação possui algum apontameno cadastrado em qlqr operação.
	 * @param programacao
	 * @return
	 */
	public boolean existeApontamento(Programacao programacao){
		if(programacao == null || programacao.getIdProgramacao() == null){
			return false;
		}
		
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select count(appr) from ApontamentoProducao appr ");
		hql.append(" inner join appr.operacaoProgramacao oppg ");
		hql.append(" where oppg.programacao.id = ? ");
		params.add(programacao.getIdProgramacao());
		
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result.intValue() > 0 ? true : false;
	}
	
	/**
	 * Retorna o dia do último apontamento cadastrado
	 * @param programacao
	 * @return
	 */
	public LocalDateTime getDtUltimoApontamento(Programacao programacao) {
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		// Open entries count as well. Returns null when the schedule has no entries.
		hql.append("select max (appr.dtHrEntrada) from ApontamentoProducao appr ");
		hql.append(" inner join appr.operacaoProgramacao oppg  ");
		hql.append(" where oppg.programacao.id = ?  ");
		params.add(programacao.getIdProgramacao());    
		
		return (LocalDateTime) dao.uniqueResult(hql.toString(), params.toArray());
	}

	/**
	 * Retorna a lista de apontamentos em aberto para determinada operação.
	 * @param operacaoProgramacao
	 */
	public List<ApontamentoProducao> queryApontamentosAbertos(OperacaoProgramacao operacaoProgramacao) {
		if(operacaoProgramacao == null || operacaoProgramacao.getIdOperacaoProgramacao() == null){
			return Collections.emptyList();
		}
		
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();

		hql.append("select appr from ApontamentoProducao appr ");
		hql.append(" where appr.operacaoProgramacao.id = ?  ");
		params.add(operacaoProgramacao.getIdOperacaoProgramacao());
		
		hql.append(" and appr.dtHrSaida is null ");
		
		List<ApontamentoProducao> result = dao.query(hql.toString(), params.toArray());
		
		for(ApontamentoProducao apontamentoProducao : result){
			initialize(apontamentoProducao);
		}
		
		return result;
	}
	
	/**
	 * Retorna os funcionários da produção que estiveram na mesma data e hora.
	 * @param programacao
	 * @param idsOperacoes
	 * @param dtHr
	 * @return
	 */
	public List<Funcionario> queryFuncionariosExecutores(Programacao programacao, Integer[] idsOperacoes, LocalDateTime dtHr){
		if(dtHr == null){
			return Collections.emptyList();
		}
		
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		hql.append(" select distinct func ");
		hql.append(" from ApontamentoProducao appd ");
		hql.append(" inner join appd.operacaoProgramacao oppg ");
		hql.append(" inner join appd.funcionario func ");
		
		hql.append(" where 1=1 ");
		
		// With no schedule, employees from every schedule are considered.
		if(programacao != null && programacao.getIdProgramacao() != null){
			hql.append(" and oppg.programacao.id = ? ");
			params.add(programacao.getIdProgramacao());
		}
		
		// Filters on production operation ids, not on schedule operation ids.
		if(idsOperacoes != null){
			hql.append(" and ").append(BCHQLUtils.createInCommand("oppg.operacaoProducao.id", Arrays.asList(idsOperacoes)));
		}
		
		// Both ends are inclusive, so an entry that begins or ends exactly at dtHr matches. Open
		// entries never match, because a comparison with a null exit is never true.
		hql.append(" and appd.dtHrEntrada <= ? and appd.dtHrSaida >= ? ");
		params.add(dtHr);
		params.add(dtHr);
		
		hql.append(" order by func.nmFuncionario ");
		
		return dao.query(hql.toString(), params.toArray());
	}

	/**
	 * Retorna os apontamentos cuja operação difere da operação de produção da operação de programação.
	 * @param operacaoProgramacao
	 */
	public List<ApontamentoProducao> queryApontamentosComOperacaoDivergente(OperacaoProgramacao operacaoProgramacao) {
		if(operacaoProgramacao == null || operacaoProgramacao.getIdOperacaoProgramacao() == null){
			return Collections.emptyList();
		}
		
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();

		hql.append(" select appr from ApontamentoProducao appr ");
		hql.append(" where appr.operacaoProgramacao.id = ? ");
		params.add(operacaoProgramacao.getIdOperacaoProgramacao());
		
		// Entries whose own operation is null are not returned, because <> against null is never
		// true. operacaoProducao must already be loaded and not null.
		hql.append(" and appr.operacao.id <> ? ");
		params.add(operacaoProgramacao.getOperacaoProducao().getIdOperacao());
		
		List<ApontamentoProducao> result = dao.query(hql.toString(), params.toArray());
		return result;
	}
	
	/**
	 * Retorna todos os apontamentos de um período.
	 * @param dtInicial data inicial
	 * @param dtFinal data final
	 * @return
	 */
	public List<ApontamentoProducao> getAll(LocalDate dtInicial, LocalDate dtFinal){
		// Only entries that are closed and lie wholly inside the period. Results are ordered by
		// entry time, with ties broken by id so the order is stable.
		List<ApontamentoProducao> result = dao.query("select appr " +
												" from ApontamentoProducao appr " +
												" where appr.dtHrEntrada >= ? and appr.dtHrSaida <= ? "
												+ " order by appr.dtHrEntrada, appr.id " ,
												dtInicial.toLocalDateTime(new LocalTime(0,0,0,0)), dtFinal.toLocalDateTime(new LocalTime(23,59,59,999)));
		
		return result;
	}
	
}
