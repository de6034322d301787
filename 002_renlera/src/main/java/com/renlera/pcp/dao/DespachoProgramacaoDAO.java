/*
 * Data access for DespachoProgramacao records, built on the generic CRUD template and the
 * inherited dao helper. Every query method builds an HQL string in a StringBuilder with a parallel
 * list of positional parameters, so each "?" appended must be matched by a params.add in the same
 * order. The initialize override loads a record's associations and fills e-mails, logistics
 * entries and hour totals from the injected services. The remaining methods list dispatches or
 * programacoes by situation, company, date and client, or answer yes/no and count questions for a
 * single dispatch or programacao.
 */
package com.renlera.pcp.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.PrevistoAgendadoEfetivado;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoResponsabilidadeUsuarioEnum;
import com.renlera.geral.dao.EmailDAO;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Email;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.service.ArquivoService;
import com.renlera.geral.service.ClienteFornecedorService;
import com.renlera.pcp.domain.ApontamentoLogistica;
import com.renlera.pcp.domain.ComunicacaoDespachoProgramacaoFilter;
import com.renlera.pcp.domain.ContatoPlanejamentoLogistico;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.domain.MovimentoNecessidadeProducao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.service.ApontamentoLogisticaService;
import com.renlera.sistema.service.ConfiguracaoResponsabilidadeUsuarioService;
import com.renlera.util.BCHQLUtils;
import com.renlera.util.Calculadora;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

@Repository
public class DespachoProgramacaoDAO extends RenleraCRUDDAOTemplate<DespachoProgramacao> {

	/**
	 * Used only by initialize, to refresh thumbnails of the loaded files.
	 */
	@Resource
	private ArquivoService arquivoService;
	
	/**
	 * Supplies the e-mails attached to a dispatch in initialize.
	 */
	@Resource
	private EmailDAO emailDAO;
	
	/**
	 * Supplies the logistics entries that initialize turns into hour totals.
	 */
	@Resource
	private ApontamentoLogisticaService apontamentoLogisticaService;
	
	/**
	 * Decides, in queryDespachosComComunicacaoPendente, whether the filtering user is responsible
	 * for communicating dispatch forecasts.
	 */
	@Resource
	protected ConfiguracaoResponsabilidadeUsuarioService configuracaoResponsabilidadeUsuarioService;
	
	/**
	 * Gives the ids of active clients under a user's responsibility, used when that user is not
	 * the default responsible.
	 */
	@Resource
	protected ClienteFornecedorService clienteFornecedorService;
	

	@Override
	protected Class<DespachoProgramacao> getBeanClazz() {
		return DespachoProgramacao.class;
	}
	
	@Override
	protected void initialize(DespachoProgramacao despachoProgramacao) {
		dao.initialize(despachoProgramacao.getResponsavel());
		dao.initialize(despachoProgramacao.getCliente());
		dao.initialize(despachoProgramacao.getProgramacao());
		dao.initialize(despachoProgramacao.getProgramacao().getNecessidadesProducao());
		dao.initialize(despachoProgramacao.getProgramacao().getClienteFaturamento());
		dao.initialize(despachoProgramacao.getMovimentos());
		// For each movement, the need, its product and all four of the product's units of measure
		// are loaded.
		for (MovimentoNecessidadeProducao movimento : despachoProgramacao.getMovimentos()) {
			dao.initialize(movimento.getNecessidadeProducao());
			dao.initialize(movimento.getNecessidadeProducao().getProduto());
			dao.initialize(movimento.getNecessidadeProducao().getProduto().getUnidadeMedidaA());
			dao.initialize(movimento.getNecessidadeProducao().getProduto().getUnidadeMedidaB());
			dao.initialize(movimento.getNecessidadeProducao().getProduto().getUnidadeMedidaDimensoes());
			dao.initialize(movimento.getNecessidadeProducao().getProduto().getUnidadeMedidaPesoDensidade());
		}
		dao.initialize(despachoProgramacao.getArquivos());
		for (Arquivo arquivo : despachoProgramacao.getArquivos()) {
			dao.initialize(arquivo);
			dao.initialize(arquivo.getResponsavelEnvio());
		}
		// Thumbnails are refreshed only after the file collection and each file's sender have been
		// loaded.
		arquivoService.updateThumbnails(despachoProgramacao.getArquivos());

		dao.initialize(despachoProgramacao.getContatos());
		// Each contact is loaded with its responsible user and its back-reference to the dispatch
		// and that dispatch's programacao.
		for(ContatoPlanejamentoLogistico contato : despachoProgramacao.getContatos()) {
			dao.initialize(contato);
			dao.initialize(contato.getResponsavel());
			dao.initialize(contato.getDespachoProgramacao());
			dao.initialize(contato.getDespachoProgramacao().getProgramacao());
		}
		
		// E-mails and logistics entries come from separate queries and are set on the object, not
		// read from a mapped association.
		List<Email> emails = emailDAO.queryEmailsFromDespachoProgramacao(despachoProgramacao.getIdDespachoProgramacao());
		despachoProgramacao.setEmails(emails);
		
		List<ApontamentoLogistica> apontamentos = apontamentoLogisticaService.getApontamentos(despachoProgramacao);		
		despachoProgramacao.setApontamentos(apontamentos);
		// Totals start at zero, so a dispatch with no logistics entries ends with 0.0 for both.
		Double tempoTotal = 0.0d;
		Double tempoTotalConsiderado = 0.0d;
		// Each entry's time is shared among all the jobs it covers: with 1 agendamento and 2
		// despachos, qtdeTrabalhos is 3 and the factor is 1/3, with 2 passed to dividir.
		// refreshTempoHoras runs after the factor is set, and then both hour values are added to
		// the running totals.
		for (ApontamentoLogistica apontamento : apontamentos) {
			Double qtdeTrabalhos = Calculadora.somar(apontamento.getAgendamentos().size(), apontamento.getDespachos().size(), 0);
			apontamento.setFator(Calculadora.dividir(1.0d, qtdeTrabalhos, 2));
			apontamento.refreshTempoHoras();
			tempoTotal = Calculadora.somar(tempoTotal, apontamento.getTempoHoras(), 2);
			tempoTotalConsiderado = Calculadora.somar(tempoTotalConsiderado, apontamento.getTempoHorasConsiderado(), 2);
		}
		despachoProgramacao.setTempoTotal(tempoTotal);
		despachoProgramacao.setTempoTotalConsiderado(tempoTotalConsiderado);

	}
	
	@Override
	public List<DespachoProgramacao> queryByExample(DespachoProgramacao example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append(" select ");
		hql.append(" depr.id as idDespachoProgramacao ");
		hql.append(",depr.transportadora as transportadora ");
		hql.append(",depr.dtPrevista as dtPrevista ");
		hql.append(",depr.hrPrevista as hrPrevista ");
		hql.append(",depr.dtReal as dtReal ");
		hql.append(",depr.hrReal as hrReal ");
		hql.append(",prog.cdProgramacao as cdProgramacao ");
		hql.append(",depr.restricao as restricao ");
		hql.append(",depr.dmSituacao as dmSituacao ");
		hql.append(" from DespachoProgramacao depr ");
		hql.append(" inner join depr.programacao prog ");
		// The constant condition lets every later clause, including those from createWhere, start
		// with "and".
		hql.append(" where 1=1 ");
		hql.append(dao.createWhere(DespachoProgramacao.class, example, "depr", params, "nmUsuarioAlteracao", "dtAlteracao"));

		// Both date bounds apply to the planned date and are inclusive; either one may be absent.
		if (example.getDtInicial() != null) {
			hql.append(" and depr.dtPrevista >= ? ");
			params.add(example.getDtInicial());
		}
		if (example.getDtFinal() != null) {
			hql.append(" and depr.dtPrevista <= ? ");
			params.add(example.getDtFinal());
		}
		// The client filter matches the programacao's billing client, not its cliente field.
		if (example.getCliente() != null) {
			hql.append(" and prog.clienteFaturamento.id = ? ");
			params.add(example.getCliente().getIdClienteFornecedor());
		}

		// Effected searches sort by the real date and time first, falling back to the planned
		// ones.
		if (example.isEfetivado()) {
			hql.append(" order by depr.dtReal, depr.hrReal, depr.dtPrevista, depr.hrPrevista");
		} else {
			hql.append(" order by depr.dtPrevista, depr.hrPrevista");
		}
		
		List<DespachoProgramacao> result = dao.query(DespachoProgramacao.class, hql.toString(), params.toArray());
		return result;
	}

	/**
	 * Lists active programacoes of the company whose movements still have a positive net quantity
	 * A. 'E' movements add and all others subtract: 10 in and 4 out gives 6 and the programacao is
	 * listed, while a net of 0 leaves it out. Each result's production sector is loaded before it
	 * is returned.
	 */
	public List<Programacao> queryProgramacoesAguardandoDespacho(Empresa empresa) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append(" select distinct prog ");
		hql.append("  from MovimentoNecessidadeProducao mnpr ");
		hql.append(" inner join mnpr.necessidadeProducao nepr ");
		hql.append(" inner join nepr.programacao prog ");
		hql.append("  where prog.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		hql.append(" and prog.empresa.id = ? ");
		params.add(empresa.getIdEmpresa());
		hql.append(" group by prog ");
		hql.append(" having sum(case when mnpr.dmSentido = 'E' then mnpr.quantidadeA else -mnpr.quantidadeA end) > 0 ");
		hql.append(" order by prog.cdProgramacao ");
		List<Programacao> result = dao.query(hql.toString(), params.toArray());
		for (Programacao programacao : result) {
			dao.initialize(programacao.getSetorProducao());
		}
		return result;	
	}

	
	/**
	 * Returns the carrier of the most recent dispatch, taken as the highest id among programacoes
	 * whose cliente is the given client. The query is limited to one row, and null is returned
	 * when there is no dispatch.
	 */
	public String queryUltimaTransportadora(ClienteFornecedor cliente) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append(" select depr.transportadora from DespachoProgramacao depr ");
		hql.append(" inner join depr.programacao prog ");
		hql.append(" where prog.cliente.id = ? ");
		params.add(cliente.getIdClienteFornecedor());
		hql.append(" order by depr.id desc ");
		List<String> result = dao.query(null, hql.toString(), 1, params.toArray());
		if (CollectionUtils.isNotEmpty(result)) {
			return result.get(0);
		}
		return null;
	}
	
	/**
	 * Lists the company's dispatches still in PREVISTO, ordered by planned date and hour.
	 */
	public List<DespachoProgramacao> queryDespachosEmAberto(Empresa empresa) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append(" select depr from DespachoProgramacao depr ");
		hql.append(" inner join depr.programacao prog ");
		hql.append(" where 1=1 ");
		hql.append(" and prog.empresa.id = ? ");
		params.add(empresa.getIdEmpresa());
		hql.append(" and depr.dmSituacao = ? ");
		params.add(PrevistoAgendadoEfetivado.PREVISTO);
		hql.append(" order by depr.dtPrevista, depr.hrPrevista ");
		List<DespachoProgramacao> result = dao.query(hql.toString(), params.toArray());
		for(DespachoProgramacao despachoProgramacao : result) {
			dao.initialize(despachoProgramacao.getProgramacao().toString());
		}
		return result;
	}

	/**
	 * Lists the company's AGENDADO dispatches whose programacao has technical, financial and
	 * fiscal approval all set to SIM.
	 */
	public List<DespachoProgramacao> queryDespachosEfetivaveis(Empresa empresa) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append(" select depr from DespachoProgramacao depr ");
		hql.append(" inner join depr.programacao prog ");
		hql.append(" where 1=1 ");
		hql.append(" and prog.empresa.id = ? ");
		params.add(empresa.getIdEmpresa());
		hql.append(" and prog.dmAprovacaoTecnica = ? ");
		params.add(SimNao.SIM);
		hql.append(" and prog.dmAprovacaoFinanceira = ? ");
		params.add(SimNao.SIM);
		hql.append(" and prog.dmAprovacaoFiscal = ? ");
		params.add(SimNao.SIM);
		hql.append(" and depr.dmSituacao = ? ");
		params.add(PrevistoAgendadoEfetivado.AGENDADO);
		hql.append(" order by depr.dtPrevista, depr.hrPrevista ");
		List<DespachoProgramacao> result = dao.query(hql.toString(), params.toArray());
		for(DespachoProgramacao despachoProgramacao : result) {
			dao.initialize(despachoProgramacao.getProgramacao().toString());
		}
		return result;
	}
	
	/**
	 * The fetch join brings each programacao with its dispatch. A null dmSituacao drops the
	 * situation filter and keeps only the date match.
	 */
	public List<DespachoProgramacao> queryDespachosPrevistosPara(LocalDate data, PrevistoAgendadoEfetivado dmSituacao){
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append(" select depr from DespachoProgramacao depr ");
		hql.append(" inner join fetch depr.programacao prog ");
		hql.append(" where depr.dtPrevista = ? ");
		params.add(data);
		if (dmSituacao != null) {
			hql.append(" and depr.dmSituacao = ? ");
			params.add(dmSituacao);
		}
		return dao.query(hql.toString(), params.toArray());
	}
	
	/**
	 * Lists PREVISTO dispatches that still need a delivery communication. A dispatch is left out
	 * only when its latest contact (highest id) succeeded for exactly the current planned date and
	 * hour. If a dispatch is moved from day D to D+1 after a successful contact, or a newer
	 * contact failed, it is pending again. "distinct" removes the duplicates produced by the left
	 * join on client responsibles.
	 */
	public List<DespachoProgramacao> queryDespachosComComunicacaoPendente(ComunicacaoDespachoProgramacaoFilter filter) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append(" select distinct depr as despachoProgramacao ");
		hql.append(" from DespachoProgramacao depr ");
		hql.append(" inner join fetch depr.programacao prog ");
		hql.append(" inner join fetch prog.cliente clie ");
		hql.append(" left join clie.responsaveis resp ");
		hql.append(" where prog.empresa.id = ? ");
		params.add(filter.getEmpresa().getIdEmpresa());
		hql.append(" and depr.dmSituacao = ? ");
		params.add(PrevistoAgendadoEfetivado.PREVISTO);
		hql.append(" and not exists ( ");
		hql.append("    select 1 from ContatoPlanejamentoLogistico cdpr ");
		hql.append("    where cdpr.despachoProgramacao.id = depr.id ");
		hql.append("    and cdpr.dtEntrega = depr.dtPrevista ");
		hql.append("    and cdpr.hrEntrega = depr.hrPrevista ");
		hql.append("    and cdpr.dmSucesso = ? ");
		params.add(SimNao.SIM);
		hql.append("    and cdpr.id in ( ");
		hql.append("    \tselect max(cdpr1.id) from ContatoPlanejamentoLogistico cdpr1 ");
		hql.append("    \twhere cdpr1.despachoProgramacao.id = depr.id ");
		hql.append("    ) ");
		hql.append(" ) ");
		if (filter.getDtEntregaInicial() != null) {
			hql.append(" and depr.dtPrevista >= ? ");
			params.add(filter.getDtEntregaInicial());
		}
		if (filter.getDtEntregaFinal() != null) {
			hql.append(" and depr.dtPrevista <= ? ");
			params.add(filter.getDtEntregaFinal());
		}
		// A responsible user sees clients with no responsibles plus clients they answer for. Any
		// other user is limited to their active clients, and an empty list returns an empty result
		// without querying.
		if (filter.getUsuario() != null) {
			boolean usuarioDefault = configuracaoResponsabilidadeUsuarioService.isUsuarioResponsavel(filter.getUsuario(), TipoResponsabilidadeUsuarioEnum.COMUNICAR_PREVISAO_DESPACHO);
			if (usuarioDefault) {
				hql.append(" and ( clie.responsaveis.size = 0  or  resp.id = ? ) "); 
				params.add(filter.getUsuario().getIdUsuario());
			} else {
				List<Integer> idsClientes = clienteFornecedorService.getIdsClienteFornecedorsAtivasSobResponsabilidade(filter.getUsuario());
				if (CollectionUtils.isEmpty(idsClientes)) {
					return new ArrayList<DespachoProgramacao>();
				}
				hql.append(" and ").append(BCHQLUtils.createInCommand("clie.id", idsClientes));				
			}
		}
		hql.append(" order by depr.dtPrevista ");
		return dao.query(hql.toString(), params.toArray());
	}

	/**
	 * Uses the same latest-contact subquery as the pending list, under "exists". It is true only
	 * when the latest contact succeeded for the current planned date and hour. A null or unsaved
	 * dispatch gives false.
	 */
	public boolean possuiComunicacaoRealizadaComSucesso(DespachoProgramacao despachoProgramacao) {
		if ((despachoProgramacao != null) && (despachoProgramacao.getIdDespachoProgramacao() != null)) {
			StringBuilder hql = new StringBuilder();
			List<Object> params = new ArrayList<Object>();
			hql.append(" select count(depr) ");
			hql.append(" from DespachoProgramacao depr ");
			hql.append(" where depr.id = ? ");
			params.add(despachoProgramacao.getIdDespachoProgramacao());
			hql.append(" and exists ( ");
			hql.append("    select 1 from ContatoPlanejamentoLogistico cdpr ");
			hql.append("    where cdpr.despachoProgramacao.id = depr.id ");
			hql.append("    and cdpr.dtEntrega = depr.dtPrevista ");
			hql.append("    and cdpr.hrEntrega = depr.hrPrevista ");
			hql.append("    and cdpr.dmSucesso = ? ");
			params.add(SimNao.SIM);
			hql.append("    and cdpr.id in ( ");
			hql.append("    \tselect max(cdpr1.id) from ContatoPlanejamentoLogistico cdpr1 ");
			hql.append("    \twhere cdpr1.despachoProgramacao.id = depr.id ");
			hql.append("    ) ");
			hql.append(" ) ");
			Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
			return (result != null) && (result.intValue() > 0);
		}
		return false;
	}
	
	/**
	 * True when the stored dispatch has a real date. A null or unsaved dispatch gives false.
	 */
	public boolean possuiEfetivacao(DespachoProgramacao despachoProgramacao) {
		if ((despachoProgramacao != null) && (despachoProgramacao.getIdDespachoProgramacao() != null)) {
			StringBuilder hql = new StringBuilder();
			List<Object> params = new ArrayList<Object>();
			hql.append(" select count(depr) ");
			hql.append(" from DespachoProgramacao depr ");
			hql.append(" where depr.id = ? ");
			params.add(despachoProgramacao.getIdDespachoProgramacao());
			hql.append(" and depr.dtReal is not null ");
			Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
			return (result != null) && (result.intValue() > 0);
		}
		return false;
	}
	
	/**
	 * True when at least one dispatch references the programacao.
	 */
	public boolean possuiDespachos(Programacao programacao){
		if ( (programacao!=null) && (programacao.getIdProgramacao()!=null) ) {
			StringBuilder hql = new StringBuilder();
			List<Object> params = new ArrayList<Object>();
			hql.append(" select count(depr) ");
			hql.append(" from DespachoProgramacao depr ");
			hql.append(" where depr.programacao.id = ? ");
			params.add(programacao.getIdProgramacao());
			Number result = (Number)dao.uniqueResult(hql.toString(), params.toArray());
			return (result!= null) && (result.intValue()>0);
		}
		return false;
	}
	
	/**
	 * Counts dispatches not in EFETIVADO, so it is true when that count is zero, including a
	 * programacao with no dispatches at all. A null or unsaved programacao gives false.
	 */
	public boolean todosDespachosFinalizados(Programacao programacao){
		if ( (programacao!=null) && (programacao.getIdProgramacao()!=null)  ) {
			StringBuilder hql = new StringBuilder();
			List<Object> params = new ArrayList<Object>();
			hql.append(" select count(depr) ");
			hql.append(" from DespachoProgramacao depr ");
			hql.append(" where depr.programacao.id = ? ");
			params.add(programacao.getIdProgramacao());
			hql.append(" and depr.dmSituacao <> ? ");
			params.add(PrevistoAgendadoEfetivado.EFETIVADO);
			Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
			return (result==null) || (result.intValue()==0);
		}
		return false;
	}
	
	/**
	 * Groups movements by need and keeps needs whose net quantity A or net quantity B is positive,
	 * using the same sign rule as the waiting list. Programacoes with dmNecessitaDespacho other
	 * than SIM give no rows and therefore false.
	 */
	public boolean necessitaNovosDespachos(Programacao programacao){
		if ( (programacao!=null) && (programacao.getIdProgramacao()!=null)  ) {
			List<Object> params = new ArrayList<Object>();
			StringBuilder hql = new StringBuilder();
			hql.append(" select nepr.id ");
			hql.append(" , sum(case when mnpr.dmSentido = 'E' then mnpr.quantidadeA else -mnpr.quantidadeA end) ");
			hql.append(" , sum(case when mnpr.dmSentido = 'E' then mnpr.quantidadeB else -mnpr.quantidadeB end) ");
			hql.append(" from MovimentoNecessidadeProducao mnpr ");
			hql.append(" inner join mnpr.necessidadeProducao nepr  ");
			hql.append(" inner join nepr.programacao prog    ");
			hql.append(" where prog.id = ? "); 
			params.add(programacao.getIdProgramacao());			
			hql.append(" and prog.dmNecessitaDespacho = ? ");
			params.add(SimNao.SIM);
			hql.append("group by nepr.id ");
			hql.append(" having sum(case when mnpr.dmSentido = 'E' then mnpr.quantidadeA else -mnpr.quantidadeA end) > 0 ");
			hql.append(" or sum(case when mnpr.dmSentido = 'E' then mnpr.quantidadeB else -mnpr.quantidadeB end) > 0 ");

			List<Object[]> result = dao.query(hql.toString(), params.toArray());

			return CollectionUtils.isNotEmpty(result);
		}
		return false;
	}
	
	/**
	 * Lists EFETIVADO dispatches of the company whose real date falls in the inclusive range.
	 */
	public List<DespachoProgramacao> queryDespachosEfetivados(Empresa empresa, LocalDate dtInicial, LocalDate dtFinal) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append(" select depr ");
		hql.append(" from DespachoProgramacao depr ");
		hql.append(" inner join depr.programacao prog ");
		hql.append(" where depr.dmSituacao = ? ");
		params.add(PrevistoAgendadoEfetivado.EFETIVADO);
		hql.append(" and prog.empresa.id = ? ");
		params.add(empresa.getIdEmpresa());
		hql.append(" and depr.dtReal >= ? ");
		params.add(dtInicial);
		hql.append(" and depr.dtReal <= ? ");
		params.add(dtFinal);
		return dao.query(hql.toString(), params.toArray());
	}	

	/**
	 * Returns the number of dispatches for the programacao, or 0 for a null or unsaved one or a
	 * null count.
	 */
	public int getQuantidadeDespachos(Programacao programacao){
		if ((programacao!=null) && (programacao.getIdProgramacao()!=null) ) {
			String hql = "select count(depr) from DespachoProgramacao depr where depr.programacao.id = ? "; 
			Number result = (Number) dao.uniqueResult(hql, programacao.getIdProgramacao());
			return result!=null?result.intValue():0;
		}
		return 0;
	}

}
