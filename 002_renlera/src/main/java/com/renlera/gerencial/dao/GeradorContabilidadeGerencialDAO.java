package com.renlera.gerencial.dao;

import com.renlera.apontamento.domain.Atividade;
import com.renlera.config.database.DAO;
import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.gerencial.domain.ConfiguracaoGerencialContabilSetorProducao;
import com.renlera.gerencial.domain.ContabilidadeGerencial;
import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.ped.domain.ApontamentoAtividadePED;
import com.renlera.ped.domain.AtividadePED;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.ApontamentoAvaliacaoTreinamento;
import com.renlera.rh.domain.ApontamentoTreinamentoTeorico;
import com.renlera.rh.domain.AvaliacaoTreinamento;
import com.renlera.rh.domain.Funcionario;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * Builds the HQL aggregations read when a contabilidade gerencial is generated. Every period
 * filter is inclusive at both ends. Each "?" is appended in the same step as its value in params,
 * because positional parameters bind in list order.
 */
@Repository
public class GeradorContabilidadeGerencialDAO {
	
	@Resource
	private DAO dao;
	
	/**
	 * Método para consultar todas as programações com apontamentos de produção no período
	 * cujo cliente de faturamento é interno e cujo setor de produção possui rateio configurado.<br/>
	 * @param contabilidadeGerencial<br/>
	 * @return List Programacao<br/>
	 */
	public List<Programacao> queryProgramacoesDeClientesInternosRateaveis(ContabilidadeGerencial contabilidadeGerencial) {
		// Returns one Programacao per row, with its production seconds summed over the period.
		// Only programações whose billing client is internal and whose sector has rateio
		// configured are counted.
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		// Objetos
		hql.append(" prog");
		// Valores
		hql.append(",sum(appr.tempoSegundos)");
		// Tabela base
		hql.append(" from ApontamentoProducao appr ");
		// Inner joins drop apontamentos without an operação de programação, so they never reach
		// the sum.
		hql.append(" inner join appr.operacaoProgramacao oppg ");
		hql.append(" inner join oppg.programacao prog ");
		// Parâmetros fixos
		hql.append(" where 1=1 ");
		// Empresa
		hql.append(" and prog.empresa.id = ? ");
		// The empresa filter is applied to the programação, not to the apontamento.
		params.add(contabilidadeGerencial.getEmpresa().getIdEmpresa());
		// Período
		hql.append(" and appr.dtHrEntrada >= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoInicial());
		hql.append(" and appr.dtHrEntrada <= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoFinal());
		// Programação de origem clientes internos
		Set<Integer> idsClientesInternos = contabilidadeGerencial
				.getParametroGerencialContabil().getIdsClientesInternos();
		// createInCommand receives no params list, so these ids go into the HQL text itself and
		// the positional parameters keep their order.
		hql.append(" and ").append(
				BCHQLUtils.createInCommand("prog.clienteFaturamento.id",
						idsClientesInternos));
		// Setores de produção com rateio configurado
		Set<Integer> idsSetoresComRateio = contabilidadeGerencial
				.getParametroGerencialContabil()
				.getIdsSetoresProducaoConfiguradosComRateio();
		hql.append(" and ").append(
				BCHQLUtils.createInCommand("prog.setorProducao.id",
						idsSetoresComRateio));
		// Agrupamento
		hql.append(" group by ").append(
				dao.createGroupByForBean(Programacao.class, "prog"));
		// Consulta
		List<Object[]> queryResult = dao.query(hql.toString(), params.toArray());
		// Resultado
		List<Programacao> result = toProgramacoes(queryResult);
		// Retorno
		return result;
	}
	
	/**
	 * Método que consulta as programações que fazem parte do rateio
	 * configurado para Clientes Internos.<br/>
	 * @param contabilidadeGerencial
	 * @return List Programacao<br/>
	 */
	public List<Programacao> queryProgramacoesDestinoRateio(ContabilidadeGerencial contabilidadeGerencial, ConfiguracaoGerencialContabilSetorProducao configuracaoSetor) {
		// Same shape as the internal-client query, but the sector filter comes from one sector's
		// configuration: the sectors that receive the rateio when the client is internal. The
		// billing client is not filtered here.
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		// Objetos
		hql.append(" prog");
		// Valores
		hql.append(",sum(appr.tempoSegundos)");
		// Tabela base
		hql.append(" from ApontamentoProducao appr ");
		hql.append(" inner join appr.operacaoProgramacao oppg ");
		hql.append(" inner join oppg.programacao prog ");
		// Parâmetros fixos
		hql.append(" where 1=1 ");
		// Empresa
		hql.append(" and prog.empresa.id = ? ");
		params.add(contabilidadeGerencial.getEmpresa().getIdEmpresa());
		// Período
		hql.append(" and appr.dtHrEntrada >= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoInicial());
		hql.append(" and appr.dtHrEntrada <= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoFinal());
		// Setores de destino do rateio
		Set<Integer> idsSetores = configuracaoSetor.getIdsSetoresParaRateioQuandoClienteInterno();
		hql.append(" and ").append(BCHQLUtils.createInCommand("prog.setorProducao.id", idsSetores));
		// Agrupamento
		hql.append(" group by ").append(dao.createGroupByForBean(Programacao.class, "prog"));
		// Consulta
		List<Object[]> queryResult = dao.query(hql.toString(), params.toArray());
		// Resultado
		List<Programacao> result = toProgramacoes(queryResult);
		// Retorno
		return result;
	}
	
	/**
	 * Método que consulta as programações com produção no período que ainda
	 * não constam nos itens produtivos da contabilidade gerencial.<br/>
	 * @param contabilidadeGerencial<br/>
	 * @return List Programacao<br/>
	 */
	public List<Programacao> queryProgramacoesComProducao(ContabilidadeGerencial contabilidadeGerencial) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		// Objetos
		hql.append(" prog");
		// Valores
		hql.append(",sum(appr.tempoSegundos)");
		// Tabela base
		hql.append(" from ApontamentoProducao appr ");
		hql.append(" inner join appr.operacaoProgramacao oppg ");
		hql.append(" inner join oppg.programacao prog ");
		// Parâmetros fixos
		hql.append(" where 1=1 ");
		// Empresa
		hql.append(" and prog.empresa.id = ? ");
		params.add(contabilidadeGerencial.getEmpresa().getIdEmpresa());
		// Período
		hql.append(" and appr.dtHrEntrada >= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoInicial());
		hql.append(" and appr.dtHrEntrada <= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoFinal());
		// Que não estejam no resultado já gerado
		hql.append(" and not exists ( ");
		hql.append(" \tselect 1 from ContabilidadeGerencialItemProdutivo cgip ");
		hql.append(" \twhere cgip.programacaoOrigem.id = prog.id ");
		hql.append(" \tand cgip.contabilidadeGerencial.id = ? ");
		params.add(contabilidadeGerencial.getIdContabilidadeGerencial());
		hql.append(" ) ");
		// Agrupamento
		hql.append(" group by ").append(dao.createGroupByForBean(Programacao.class, "prog"));
		// Consulta
		List<Object[]> queryResult = dao.query(hql.toString(), params.toArray());
		// Resultado
		List<Programacao> result = toProgramacoes(queryResult);
		// Retorno
		return result;
	}
	
	/**
	 * Each row must be [Programacao, Long] in that order, as selected by the three queries above.
	 * The sum is written onto the loaded Programacao itself. Changing the select order or the type
	 * of the sum breaks these casts.
	 */
	private List<Programacao> toProgramacoes(List<Object[]> queryResult) {
		List<Programacao> result = new ArrayList<Programacao>();
		for (Object[] objects : queryResult) {
			// Programação
			Programacao programacao = (Programacao)objects[0];
			// Totalizador
			Long tempoTotalSegundosApontamentosProducao = (Long)objects[1];
			// Complementar
			programacao.setTempoTotalSegundosApontamentosProducao(tempoTotalSegundosApontamentosProducao);
			// Acumula
			result.add(programacao);
		}
		// Retorno
		return result;
	}
	
	/**
	 * Método que consulta todos os apontamentos de atividades gerais que possuem programação
	 * com agrupamento por atividade.<br/>
	 * São atividades produtivas pois possuem programações.<br/>
	 * @param contabilidadeGerencial<br/>
	 * @return List ApontamentoGeral (No caso, contém apenas atividades, programações e tempo total por atividade e programacao)<br/> 
	 */
	public List<ApontamentoGeral> queryAtividadesGeraisProdutivas(ContabilidadeGerencial contabilidadeGerencial) {
		// Rows come back as ApontamentoGeral objects that carry only programação, atividade and
		// summed seconds. The aliases match those property names.
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		// Objetos
		hql.append(" prog as programacao ");
		hql.append(",ativ as atividade ");
		// Valores
		hql.append(",sum(apge.tempoSegundos) as tempoSegundosTotal ");
		// Tabela base
		hql.append(" from ApontamentoGeral apge ");
		// This inner join is what makes these apontamentos productive. Rows without programação
		// are left out here and are picked up by queryAtividadesGeraisImprodutivas.
		hql.append(" inner join apge.programacao prog ");
		hql.append(" inner join apge.atividade ativ ");
		// Parâmetros fixos
		hql.append(" where 1=1 ");
		// Empresa
		hql.append(" and prog.empresa.id = ? ");
		params.add(contabilidadeGerencial.getEmpresa().getIdEmpresa());
		// Período
		hql.append(" and apge.dtHrEntrada >= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoInicial());
		hql.append(" and apge.dtHrEntrada <= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoFinal());
		// Agrupamento
		hql.append(" group by ").append(dao.createGroupByForBean(Programacao.class, "prog"));
		// Both entities are selected whole next to an aggregate, so every one of their columns has
		// to be in the group by.
		hql.append(" ,").append(dao.createGroupByForBean(Atividade.class, "ativ"));
		// Consulta
		List<ApontamentoGeral> result = dao.query(ApontamentoGeral.class, hql.toString(), params.toArray());
		// Retorno
		return result;
	}
	
	/**
	 * Método que consulta os despachos de programações da empresa
	 * da contabilidade gerencial com data prevista dentro do período
	 * da contabilidade gerencial.<br/>
	 * @param contabilidadeGerencial<br/>
	 * @return List DespachoProgramacao<br/> 
	 */
	public List<DespachoProgramacao> queryDespachosProgramacoes(ContabilidadeGerencial contabilidadeGerencial) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		
		// dtPrevista is compared as a date, so the period bounds are cut to LocalDate. A despacho
		// due on the first or last day is included whatever the time of day of the period bounds.
		hql.append("select depr from DespachoProgramacao depr ");
		// Join com prog para filtrar pela empresa
		hql.append(" inner join depr.programacao prog ");
		// Filtros fixos
		hql.append(" where 1=1 ");
		// Empresa
		hql.append(" and prog.empresa.id = ? ");
		params.add(contabilidadeGerencial.getEmpresa().getIdEmpresa());
		// Período
		hql.append(" and depr.dtPrevista >= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoInicial().toLocalDate());
		hql.append(" and depr.dtPrevista <= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoFinal().toLocalDate());
		// Consulta
		List<DespachoProgramacao> query = dao.query(hql.toString(), params.toArray());
		// Retorno
		return query;
	}
	
	/**
	 * Método que consulta todos os apontamentos de atividades gerais que NÃO possuem programação
	 * com agrupamento por funcionario, atividade e dia do apontamento.<br/>
	 * São atividades improdutivas pois NÃO possuem programação.<br/>
	 * @param contabilidadeGerencial<br/>
	 * @return List ApontamentoGeral (No caso, contém apenas funcionario, atividade, data e tempo total por dia)<br/> 
	 */
	public List<ApontamentoGeral> queryAtividadesGeraisImprodutivas(ContabilidadeGerencial contabilidadeGerencial) {
		// Complements queryAtividadesGeraisProdutivas by taking only apontamentos without
		// programação. Time is summed per funcionário, atividade and day.
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		// Objetos
		hql.append(" func as funcionario ");
		hql.append(",ativ as atividade ");
		// date_trunc keeps the day and zeroes the time, so an entry at 08:30 and another at 14:10
		// on the same day fall into one row. The group by must repeat this exact expression.
		hql.append(",date_trunc('day', apge.dtHrEntrada) as dtApontamento ");
		// Valores
		hql.append(",sum(apge.tempoSegundos) as tempoSegundosTotal ");
		// Tabela base
		hql.append(" from ApontamentoGeral apge ");
		hql.append(" inner join apge.funcionario func ");
		hql.append(" inner join apge.atividade ativ ");
		// Parâmetros fixos
		hql.append(" where 1=1 ");
		// Valida se não possui programação
		hql.append(" and apge.programacao.id is null ");
		// Período
		hql.append(" and apge.dtHrEntrada >= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoInicial());
		hql.append(" and apge.dtHrEntrada <= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoFinal());
		// Agrupamento
		hql.append(" group by ").append(dao.createGroupByForBean(Funcionario.class, "func"));
		hql.append(", ").append(dao.createGroupByForBean(Atividade.class, "ativ"));
		hql.append(", date_trunc('day', apge.dtHrEntrada) ");
		// Consulta
		List<ApontamentoGeral> result = dao.query(ApontamentoGeral.class, hql.toString(), params.toArray());
		// Retorno
		return result;
	}
	
	/**
	 * Método que consulta todos os apontamentos de atividades PED com agrupamento por funcionario, 
	 * atividade ped e dia do apontamento.<br/>
	 * @param contabilidadeGerencial<br/>
	 * @return List ApontamentoAtividadePED (No caso, contém apenas funcionario, atividade ped, data e tempo total por dia)<br/> 
	 */
	public List<ApontamentoAtividadePED> queryApontamentosAtividadesPED(ContabilidadeGerencial contabilidadeGerencial) {
		// Produces the same per funcionário, activity and day totals as the improdutivas query,
		// for PED activities. No programação check applies here.
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		// Objetos
		hql.append(" func as funcionario ");
		hql.append(",ativ as atividadePED ");
		hql.append(",date_trunc('day', aped.dtHrEntrada) as dtApontamento ");
		// Valores
		hql.append(",sum(aped.tempoSegundos) as tempoSegundosTotal ");
		// Tabela base
		hql.append(" from ApontamentoAtividadePED aped ");
		hql.append(" inner join aped.funcionario func ");
		hql.append(" inner join aped.atividadePED ativ ");
		// Parâmetros fixos
		hql.append(" where 1=1 ");
		// Período
		hql.append(" and aped.dtHrEntrada >= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoInicial());
		hql.append(" and aped.dtHrEntrada <= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoFinal());
		// Agrupamento
		hql.append(" group by ").append(dao.createGroupByForBean(Funcionario.class, "func"));
		hql.append(", ").append(dao.createGroupByForBean(AtividadePED.class, "ativ"));
		hql.append(", date_trunc('day', aped.dtHrEntrada) ");
		// Consulta
		List<ApontamentoAtividadePED> result = dao.query(ApontamentoAtividadePED.class, hql.toString(), params.toArray());
		// Retorno
		return result;
	}
	
	/**
	 * Método que consulta todos os apontamentos de treinamentos teóricos com 
	 * agrupamento por funcionario, agendamento e dia do apontamento.<br/>
	 * @param contabilidadeGerencial<br/>
	 * @return List ApontamentoTreinamentoTeorico (No caso, contém apenas funcionario, agendamento, data e tempo total por dia)<br/> 
	 */
	public List<ApontamentoTreinamentoTeorico> queryApontamentosTreinamentos(ContabilidadeGerencial contabilidadeGerencial) {
		// Sums training time per funcionário, agendamento and day. Apontamentos without an
		// agendamento are dropped by the inner join.
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		// Objetos
		hql.append(" func as funcionario ");
		hql.append(",agtr as agendamentoTreinamento ");
		hql.append(",date_trunc('day', aptt.dtHrEntrada) as dtApontamento ");
		// Valores
		hql.append(",sum(aptt.tempoSegundos) as tempoSegundosTotal ");
		// Tabela base
		hql.append(" from ApontamentoTreinamentoTeorico aptt ");
		hql.append(" inner join aptt.funcionario func ");
		hql.append(" inner join aptt.agendamentoTreinamento agtr ");
		// Parâmetros fixos
		hql.append(" where 1=1 ");
		// Período
		hql.append(" and aptt.dtHrEntrada >= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoInicial());
		hql.append(" and aptt.dtHrEntrada <= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoFinal());
		// Agrupamento
		hql.append(" group by ").append(dao.createGroupByForBean(Funcionario.class, "func"));
		hql.append(", ").append(dao.createGroupByForBean(AgendamentoTreinamento.class, "agtr"));
		hql.append(", date_trunc('day', aptt.dtHrEntrada) ");
		// Consulta
		List<ApontamentoTreinamentoTeorico> result = dao.query(ApontamentoTreinamentoTeorico.class, hql.toString(), params.toArray());
		// Retorno
		return result;
	}
	
	/**
	 * Método que consulta todos os apontamentos de avaliação de treinamentos teóricos com 
	 * agrupamento por funcionário, avaliação de treinamento e dia do apontamento.<br/>
	 * @param contabilidadeGerencial<br/>
	 * @return List ApontamentoAvaliacaoTreinamento (No caso, contém apenas funcionario, avaliação de treinamento, data e tempo total por dia)<br/> 
	 */
	public List<ApontamentoAvaliacaoTreinamento> queryApontamentosAvaliacaoTreinamento(ContabilidadeGerencial contabilidadeGerencial) {
		// Sums evaluation time per funcionário, avaliação and day. Apontamentos without an
		// avaliação are dropped by the inner join.
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		// Objetos
		hql.append(" func as funcionario ");
		hql.append(",avtr as avaliacaoTreinamento ");
		hql.append(",date_trunc('day', aavt.dtHrEntrada) as dtApontamento ");
		// Valores
		hql.append(",sum(aavt.tempoSegundos) as tempoSegundosTotal ");
		// Tabela base
		hql.append(" from ApontamentoAvaliacaoTreinamento aavt ");
		hql.append(" inner join aavt.funcionario func ");
		hql.append(" inner join aavt.avaliacaoTreinamento avtr ");
		// Parâmetros fixos
		hql.append(" where 1=1 ");
		// Período
		hql.append(" and aavt.dtHrEntrada >= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoInicial());
		hql.append(" and aavt.dtHrEntrada <= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoFinal());
		// Agrupamento
		hql.append(" group by ").append(dao.createGroupByForBean(Funcionario.class, "func"));
		hql.append(", ").append(dao.createGroupByForBean(AvaliacaoTreinamento.class, "avtr"));
		hql.append(", date_trunc('day', aavt.dtHrEntrada) ");
		// Consulta
		List<ApontamentoAvaliacaoTreinamento> result = dao.query(ApontamentoAvaliacaoTreinamento.class, hql.toString(), params.toArray());
		// Retorno
		return result;
	}
	
	/**
	 * Método que consulta todos os apontamentos de manutenção com 
	 * agrupamento por funcionario, atividade, ordem de manutenção e dia do apontamento.<br/>
	 * Como a manutenção pode vir por atividade ou ordem será trazido os
	 * dois casos.<br/>
	 * @param contabilidadeGerencial<br/>
	 * @return List ApontamentoManutencao (No caso, contém apenas funcionario, atividade, ordem manutencao, data e tempo total por dia)<br/> 
	 */
	public List<ApontamentoManutencao> queryApontamentosManutencao(ContabilidadeGerencial contabilidadeGerencial) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		// Objetos
		hql.append(" func as funcionario ");
		hql.append(",ativ as atividade ");
		hql.append(",orma as ordemManutencao ");
		hql.append(",date_trunc('day', apma.dtHrEntrada) as dtApontamento ");
		// Valores
		hql.append(",sum(apma.tempoSegundos) as tempoSegundosTotal ");
		// Tabela base
		hql.append(" from ApontamentoManutencao apma ");
		hql.append(" inner join apma.funcionario func ");
		// Left joins keep apontamentos that have only an atividade or only an ordem de manutenção,
		// and the missing side comes back null. Inner joins would drop both kinds.
		hql.append(" left join apma.atividade ativ ");
		hql.append(" left join apma.ordemManutencao orma ");
		// Parâmetros fixos
		hql.append(" where 1=1 ");
		// Período
		hql.append(" and apma.dtHrEntrada >= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoInicial());
		hql.append(" and apma.dtHrEntrada <= ? ");
		params.add(contabilidadeGerencial.getDtHrPeriodoFinal());
		// Agrupamento
		hql.append(" group by ").append(dao.createGroupByForBean(Funcionario.class, "func"));
		// Both optional entities are grouped, so atividade totals and ordem totals for the same
		// funcionário and day stay in separate rows.
		hql.append(", ").append(dao.createGroupByForBean(Atividade.class, "ativ"));
		hql.append(", ").append(dao.createGroupByForBean(OrdemManutencao.class, "orma"));
		hql.append(", date_trunc('day', apma.dtHrEntrada) ");
		// Consulta
		List<ApontamentoManutencao> result = dao.query(ApontamentoManutencao.class, hql.toString(), params.toArray());
		// Retorno
		return result;
	}
	
}
