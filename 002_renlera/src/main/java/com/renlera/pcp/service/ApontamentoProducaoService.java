/*
 * Records production time entries (ApontamentoProducao, with entry and exit date-times) against an
 * operation of a production schedule, and keeps performance figures in step with them. save
 * validates the record and resolves its OperacaoProgramacao from the schedule and operation. It
 * fills in training schedule and sector, persists through ApontamentoService, flushes,
 * recalculates performance, reloads the record, may stamp the operation's closing date, and syncs
 * machine records last. delete runs the same steps in reverse order, clearing the session before
 * recalculating. The other methods are DAO-backed queries, elapsed-time totals that count open
 * records up to the current time, and batch filling of partial performance and forecasts.
 */
package com.renlera.pcp.service;

import com.renlera.apontamento.domain.ApontamentoFuncionarioDTO;
import com.renlera.apontamento.service.ApontamentoFacade;
import com.renlera.apontamento.service.ApontamentoMaquinaService;
import com.renlera.apontamento.service.ApontamentoService;
import com.renlera.apontamento.service.AtividadeService;
import com.renlera.config.database.DAO;
import com.renlera.exceptions.RenleraException;
import com.renlera.pcp.dao.ApontamentoProducaoDAO;
import com.renlera.pcp.domain.ApontamentoProducao;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.service.validation.ApontamentoProducaoSaveValidationStack;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.Funcionario;
import com.renlera.rh.service.AgendamentoTreinamentoService;
import com.renlera.sistema.service.RenleraServices;
import com.renlera.util.BCDateUtils;
import com.renlera.util.Calculadora;
import com.renlera.validation.RenleraValidationHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ApontamentoProducaoService {
	
	@Resource
	protected ApontamentoProducaoDAO apontamentoProducaoDAO;
	
	@Resource
	protected ApontamentoService apontamentoService;
	
	@Resource
	protected ProgramacaoService programacaoService;
	
	@Resource
	protected RenleraValidationHandler validationHandler;
	
	@Resource
	protected AgendamentoTreinamentoService agendamentoTreinamentoService;
	
	@Resource
	protected AtividadeService atividadeService;
	
	@Resource
	protected DAO dao;
	
	@Resource
	protected ApontamentoMaquinaService apontamentoMaquinaService;
	
	/**
	 * Not injected: filled on first use by getApontamentoFacade, so read it only through that
	 * getter.
	 */
	protected ApontamentoFacade apontamentoFacade; 
	
	protected QuantidadeProduzidaOperacaoProgramacaoService quantidadeProduzidaOperacaoProgramacaoService;
	
	/**
	 * Not injected: filled on first use by getCalculadoraDesempenhoApontamento, which every
	 * performance call in this class goes through.
	 */
	protected CalculadoraDesempenhoApontamentoProducao calculadoraDesempenhoApontamentoProducao;
	
	/**
	 * Runs as one transaction. A record without an OperacaoProgramacao linking its schedule and
	 * operation is rejected before anything is written.
	 */
	@Transactional
	public ApontamentoProducao save(ApontamentoProducao apontamento){
		
		// Validation runs before the activity default is applied, so the validation stack sees the
		// activity exactly as the caller sent it, possibly null.
		new ApontamentoProducaoSaveValidationStack(apontamento, validationHandler)
			.validate();
		
		if(apontamento.getAtividade() == null){
			apontamento.setAtividade(atividadeService.getAtividadeProducao());
		}
		
		// A null result means the schedule has no such operation, which is the error case handled
		// below.
		OperacaoProgramacao operacaoProgramacao = programacaoService.getOperacaoProgramacao(apontamento.getProgramacao(), apontamento.getOperacao());
		
		if(operacaoProgramacao == null){
			// The schedule code and the operation name are the message arguments. Nothing has been
			// persisted at this point.
			throw RenleraException.getI18nInstance("PROGRAMACAO_X_NAO_POSSUI_OPERACAO_Y", true, 
					new String[]{apontamento.getProgramacao().getCdProgramacao(), 
					apontamento.getOperacao().getNmOperacao()});
		}
		
		apontamento.setOperacaoProgramacao(operacaoProgramacao);
		
		// The lookup uses the employee, operation and entry time. Its result, possibly null,
		// replaces whatever training schedule the record carried.
		AgendamentoTreinamento agendamentoTreinamento = agendamentoTreinamentoService.getAgendamentoTreinamentoPratico(apontamento.getFuncionario(), apontamento.getOperacao(), apontamento.getDtHrEntrada());
		
		apontamento.setAgendamentoTreinamento(agendamentoTreinamento);
		
		// The sector always comes from the resolved schedule, overriding any sector set on the
		// incoming record.
		apontamento.setSetor(operacaoProgramacao.getProgramacao().getSetorProducao());
		
		apontamentoService.save(apontamento);
		
		// The flush sends the insert or update to the database before recalculation, so any query
		// run later in this transaction sees this record.
		dao.flush();
		
		getCalculadoraDesempenhoApontamento().updateDesempenhoRelacionado(operacaoProgramacao, apontamento.getFuncionario());
		
		// From here on 'apontamento' is a fresh copy read after the flush and recalculation, not
		// the caller's instance.
		apontamento = reloadApontamento(apontamento);
		
		/*
		 * Ao encerrar um apontamento que encerra a operacao, atualizo a data de encerramento da operacao caso ainda nao exista.
		 */
		
		if(apontamento.getDtHrSaida() != null 
				&& apontamento.encerrarOperacao()
				&& operacaoProgramacao.getDtEncerramentoApontamento() == null){
			// Only the first closing record stamps the operation. Later ones leave the existing
			// date and employee alone. Only the date part of the exit time is kept.
			operacaoProgramacao.setDtEncerramentoApontamento(apontamento.getDtHrSaida().toLocalDate());
			operacaoProgramacao.setFuncionarioEncerramentoApontamento(apontamento.getFuncionario());
		}

		// Machine records are synced last, from the reloaded record.
		apontamentoMaquinaService.createOrUpdate(apontamento);
		
		return apontamento;
	}

	/**
	 * Evicting detaches the old instance, so get reads the row again by id. Callers must use the
	 * returned object, which may be null if the row is gone.
	 */
	private ApontamentoProducao reloadApontamento(ApontamentoProducao apontamento) {
		dao.evict(apontamento);
		apontamento = get(apontamento.getIdApontamento());
		return apontamento;
	}

	@Transactional
	public void delete(ApontamentoProducao apontamento) {
		// Works on the stored state rather than the caller's copy. An unknown id is silently
		// ignored.
		apontamento = get(apontamento.getIdApontamento());
		
		if(apontamento == null){
			return;
		}
		
		// Machine records are handled before the time record itself is deleted.
		apontamentoMaquinaService.updateOrDelete(apontamento);
		
		apontamentoService.delete(apontamento);
		
		dao.flush();
		// Clearing detaches every entity, including 'apontamento'. Its operation and employee ids
		// are still readable and are used to load fresh instances for recalculation.
		dao.clearSession();
		
		OperacaoProgramacao operacaoProgramacao = dao.load(OperacaoProgramacao.class, apontamento.getOperacaoProgramacao().getIdOperacaoProgramacao());
		
		Funcionario funcionario = dao.load(Funcionario.class, apontamento.getFuncionario().getIdFuncionario());
		
		getCalculadoraDesempenhoApontamento().updateDesempenhoRelacionado(operacaoProgramacao, funcionario);
		
	}

	/**
	 * The first call looks the calculator up by name in RenleraServices; later calls reuse the
	 * cached instance.
	 */
	private CalculadoraDesempenhoApontamentoProducao getCalculadoraDesempenhoApontamento(){
		if(calculadoraDesempenhoApontamentoProducao == null){
			calculadoraDesempenhoApontamentoProducao = (CalculadoraDesempenhoApontamentoProducao) RenleraServices.getService("calculadoraDesempenhoApontamentoProducao");
		}
		return calculadoraDesempenhoApontamentoProducao;
	}
	
	public ApontamentoProducao get(Long id){
		return apontamentoProducaoDAO.get(id);
	}
	
	public List<ApontamentoProducao> getByExample(ApontamentoProducao example){
		return apontamentoProducaoDAO.queryByExample(example);
	}

	public Long getTempoTotalDecorrido(Integer idOperacaoProgramacao){
		return getTempoTotalDecorrido(idOperacaoProgramacao, null);
	}
	
	/**
	 * A primeira parte da informação é obtida através da soma dos tempos decorridos de todos os apontamentos encerrados,
	 * ou seja, que possuem data de saída.
	 * Na segunda parte, após obter o tempo encerrado, funciono em cima dos apontamentos em aberto,
	 * somando o tempo entre a data e hora de entrada do apontamento e a data/hora atual.
	 * Ao final, retorno a soma dos dois valores em segundos.
	 * 
	 */
	public Long getTempoTotalDecorrido(Integer idOperacaoProgramacao, LocalDate dtLimiteApontamentos){
		// The transient instance carries only the id used as a filter, and the employee is passed
		// as null.
		OperacaoProgramacao operacaoProgramacao = new OperacaoProgramacao();
		operacaoProgramacao.setIdOperacaoProgramacao(idOperacaoProgramacao);
		Funcionario funcionario = null;
		return getTempoTotalDecorrido(operacaoProgramacao, funcionario, dtLimiteApontamentos);
	}
	
	public Long getTempoTotalDecorrido(OperacaoProgramacao operacaoProgramacao, Funcionario funcionario){
		return getTempoTotalDecorrido(operacaoProgramacao, funcionario, null);
	}

	/**
	 * A primeira parte da informação é obtida através da soma dos tempos decorridos de todos os apontamentos encerrados,
	 * ou seja, que possuem data de saída.
	 * Na segunda parte, após obter o tempo encerrado, funciono em cima dos apontamentos em aberto,
	 * somando o tempo entre a data e hora de entrada do apontamento e a data/hora atual.
	 * Ao final, retorno a soma dos dois valores em segundos.
	 * 
	 */
	public Long getTempoTotalDecorrido(OperacaoProgramacao operacaoProgramacao, Funcionario funcionario, LocalDate dtLimiteApontamentos){

		Long tempoTotalDecorrido = apontamentoProducaoDAO.getTempoTotalDecorrido(operacaoProgramacao, funcionario, dtLimiteApontamentos);

		List<LocalDateTime> entradasEmAberto = apontamentoProducaoDAO.queryDtHrEntradaApontamentosEmAberto(operacaoProgramacao, funcionario, dtLimiteApontamentos);
		
		// One 'now' is used for every open record, so all are measured to the same instant.
		// Example: open records started at 08:00 and 09:30, now 10:00, add 7200 + 1800 = 9000
		// seconds to the closed total.
		LocalDateTime dtHrAtual = new LocalDateTime();
		
		for(LocalDateTime localDateTime : entradasEmAberto){
			tempoTotalDecorrido += BCDateUtils.getDiferencaEmSegundos(localDateTime, dtHrAtual);
		}
			
		return tempoTotalDecorrido;
	}

	public boolean existeApontamento(OperacaoProgramacao operacaoProgramacao) {
		return apontamentoProducaoDAO.existeApontamento(operacaoProgramacao);
	}
	
	public int getQuantidadeApontamentosAbertos(OperacaoProgramacao operacaoProgramacao){
		return getQuantidadeApontamentosAbertos(operacaoProgramacao, null);
	}
	
	public int getQuantidadeApontamentosAbertos(OperacaoProgramacao operacaoProgramacao, LocalDate dtLimiteApontamentos){
		return apontamentoProducaoDAO.getQuantidadeApontamentosAbertos(operacaoProgramacao, dtLimiteApontamentos);
	}
	
	public List<Funcionario> getExecutoresOperacaoProgramacao(OperacaoProgramacao operacaoProgramacao, LocalDate dtLimiteApontamentos){
		List<Funcionario> funcionarios = apontamentoProducaoDAO.queryExecutoresOperacaoProgramacao(operacaoProgramacao, dtLimiteApontamentos);
		return funcionarios;
	}
	
	
	/**
	 * The per-operation map is built first, so operation-wide figures are computed once per
	 * distinct operation. Each record then gets its own employee's performance on that operation.
	 */
	public void updateDesempenhosParciais(List<ApontamentoProducao> apontamentos){
		
		Map<Integer, OperacaoProgramacao> operacoesProgramacoesPorId = getOperacoesComDesempenhosParciais(apontamentos);
		
		for (ApontamentoProducao apontamento : apontamentos) {
			
			DesempenhoApontamentoProducao desempenhoFuncionario = getCalculadoraDesempenhoApontamento().calcular(apontamento.getOperacaoProgramacao(), apontamento.getFuncionario(), null);
			
			apontamento.setDesempenhoParcial(desempenhoFuncionario.getDesempenho());

			// The lookup is by id, not by the record's own instance. Records sharing an id get the
			// forecast computed on the first instance seen for that id.
			OperacaoProgramacao operacaoProgramacao = operacoesProgramacoesPorId.get(apontamento.getOperacaoProgramacao().getIdOperacaoProgramacao());

			apontamento.setPrevisaoTermino(operacaoProgramacao.getTempos().getPrevisaoTermino());
		}
	}
	
	/**
	 * Returns the distinct operations keyed by id, each with its tempos filled in: open-record
	 * count, elapsed hours and produced quantity, taken from a calculation with no employee
	 * filter.
	 */
	public Map<Integer, OperacaoProgramacao> getOperacoesComDesempenhosParciais(List<ApontamentoProducao> apontamentos) {
		Map<Integer, OperacaoProgramacao> result = new HashMap<Integer, OperacaoProgramacao>();
		for (ApontamentoProducao apontamento : apontamentos) {

			OperacaoProgramacao operacaoProgramacao = apontamento.getOperacaoProgramacao();
			
			// Duplicate ids are skipped, so the first instance in list order is the one that gets
			// computed and stored.
			if(result.containsKey(operacaoProgramacao.getIdOperacaoProgramacao())){
				continue;
			}

			result.put(operacaoProgramacao.getIdOperacaoProgramacao(), operacaoProgramacao);
			
			int quantidadeApontamentosAbertos = getQuantidadeApontamentosAbertos(operacaoProgramacao);
			operacaoProgramacao.getTempos().setQuantidadeApontamentosAbertosNaOperacao(quantidadeApontamentosAbertos);
			
			DesempenhoApontamentoProducao desempenhoOperacaoProgramacao = getCalculadoraDesempenhoApontamento().calcular(operacaoProgramacao, null, null);
			
			operacaoProgramacao.getTempos().setTempoDecorridoEmHoras(desempenhoOperacaoProgramacao.getTempoDecorridoDesempenhoEmHoras());
			operacaoProgramacao.getTempos().setQuantidadeProduzida(desempenhoOperacaoProgramacao.getQuantidadeProduzida());
			// Refresh runs last, after the count, hours and quantity are set, using the current
			// time.
			operacaoProgramacao.getTempos().refresh(new LocalDateTime());
		}
		return result;
	}
	
	public void initialize(ApontamentoProducao apontamento){
		apontamentoProducaoDAO.initialize(apontamento);
	}

	public boolean existeApontamentoAberto(Integer idOperacaoProgramacao){
		return apontamentoProducaoDAO.existeApontamentoAberto(idOperacaoProgramacao);
	}
	
	public Double getDesempenho(Integer idOperacaoProgramacao){
		return apontamentoProducaoDAO.getDesempenho(idOperacaoProgramacao);
	}

	/**
	 * A schedule without operations is a no-op. Otherwise each operation is recalculated
	 * separately.
	 */
	public void updateDesempenhoRelacionado(Programacao programacao) {
		
		if(!programacao.hasOperacoes()){
			return;
		}
		
		for (OperacaoProgramacao operacaoProgramacao : programacao.getOperacoes()) {
			getCalculadoraDesempenhoApontamento().updateDesempenhoRelacionado(operacaoProgramacao);
		}
		
	}

	public void updateDesempenho( DesempenhoApontamentoProducao desempenhoApontamento ) {
		apontamentoProducaoDAO.updateDesempenho(desempenhoApontamento);
	}
	
	public LocalDateTime getDtHrEntradaUltimoApontamento(LocalDate dtLimite){
		return apontamentoProducaoDAO.queryDtHrEntradaUltimoApontamento(dtLimite);
	}
	
	public boolean programacaoPossuiApontamento(Programacao programacao){
		return apontamentoProducaoDAO.existeApontamento(programacao);
	}
	
	public LocalDateTime getDtUltimoApontamento(Programacao programacao){
		return apontamentoProducaoDAO.getDtUltimoApontamento(programacao);
	}
	
	/**
	 * The DAO total in seconds is divided by 3600 to give hours. For example, 5400 seconds gives
	 * 1.5.
	 */
	public Double getTempoTotalDecorridoEmHoras(Programacao programacao){
		Long tempo = apontamentoProducaoDAO.getTempoTotalDecorridoEmSegundos(programacao);
		return Calculadora.dividir(tempo, 3600, 2);
	}

	public OperacaoProgramacao getPrevisaoOperacaoProgramacao(OperacaoProgramacao operacaoProgramacao){

		// The argument only supplies the id. The method returns a different, freshly read instance
		// with its tempos filled in and refreshed at the current time.
		operacaoProgramacao = dao.get(OperacaoProgramacao.class, operacaoProgramacao.getIdOperacaoProgramacao());
		
		DesempenhoApontamentoProducao desempenhoOperacao = getCalculadoraDesempenhoApontamento().calcular(operacaoProgramacao, null);
		
		operacaoProgramacao.getTempos().setDesempenhoOperacao(desempenhoOperacao);
		
		int quantidadeApontamentosAbertosNaOperacao = getQuantidadeApontamentosAbertos(operacaoProgramacao);
		
		operacaoProgramacao.getTempos().setQuantidadeApontamentosAbertosNaOperacao(quantidadeApontamentosAbertosNaOperacao);
		
		operacaoProgramacao.getTempos().refresh(new LocalDateTime());
		
		return operacaoProgramacao;
	}

	/**
	 * Every open record of the operation is closed through the facade, each as a closing DTO for
	 * its own employee, all in one transaction.
	 */
	@Transactional
	public void encerrarApontamentosAbertos(OperacaoProgramacao operacaoProgramacao) {
		List<ApontamentoProducao> apontamentos = getApontamentosAbertos(operacaoProgramacao);
		for (ApontamentoProducao apontamentoProducao : apontamentos) {
			ApontamentoFuncionarioDTO dto = new ApontamentoFuncionarioDTO();
			dto.setFuncionario(apontamentoProducao.getFuncionario());
			dto.setApontamentoEncerramento(apontamentoProducao);
			getApontamentoFacade().save(dto);
		}
	}

	/**
	 * Looked up by name in RenleraServices on the first call, then cached in the field.
	 */
	public ApontamentoFacade getApontamentoFacade() {
		if(apontamentoFacade == null){
			apontamentoFacade = (ApontamentoFacade) RenleraServices.getService("apontamentoFacade");
		}
		return apontamentoFacade;
	}
	
	public List<ApontamentoProducao> getApontamentosAbertos(OperacaoProgramacao operacaoProgramacao) {
		return apontamentoProducaoDAO.queryApontamentosAbertos(operacaoProgramacao);
	}

	public String getFuncionariosExecutoresAsString(Programacao programacao,
			OperacaoProducao operacao, LocalDateTime dtHr) {
		List<Funcionario> funcionarios = getFuncionariosExecutores(programacao, operacao, dtHr);
		return transformToString(funcionarios);
	}

	public List<Funcionario> getFuncionariosExecutores(Programacao programacao,
			OperacaoProducao operacao, LocalDateTime dtHr) {
		// When the operation or its id is missing, an empty id array is passed rather than null.
		if(operacao != null && operacao.getIdOperacao() != null){
			Integer[] idsOperacoes = {operacao.getIdOperacao()};
			return getFuncionariosExecutores(programacao, idsOperacoes, dtHr);
		} else {
			return getFuncionariosExecutores(programacao, new Integer[0], dtHr);
		}
	}
	
	public String getFuncionariosExecutoresAsString(Programacao programacao,
			Integer[] idsOperacoes, LocalDateTime dtHr) {
		List<Funcionario> funcionarios = getFuncionariosExecutores(programacao, idsOperacoes, dtHr);
		return transformToString(funcionarios);
	}

	public List<Funcionario> getFuncionariosExecutores(Programacao programacao,
			Integer[] idsOperacoes, LocalDateTime dtHr) {
		return apontamentoProducaoDAO.queryFuncionariosExecutores(programacao, idsOperacoes, dtHr);
	}

	/**
	 * Joins the names with ", " and puts no separator before the first one. For example, [A, B]
	 * gives "A, B", and an empty list gives "".
	 */
	public String transformToString(List<Funcionario> funcionarios) {
		StringBuilder result = new StringBuilder();
		for (Funcionario funcionario : funcionarios) {
			if(result.length() > 0){
				result.append(", ");
			}
			result.append(funcionario.getNmFuncionario());
		}
		return result.toString();
	}
	
	/**
	 * For each operation of the schedule, the DAO returns the records whose operation differs, and
	 * each one is pointed at the operation's current OperacaoProducao. Nothing is saved explicitly
	 * here.
	 */
	public void atualizarOperacoes(Programacao programacao){
		for (OperacaoProgramacao operacaoProgramacao : programacao.getOperacoes()) {
			OperacaoProducao operacaoProducao = operacaoProgramacao.getOperacaoProducao();
			List<ApontamentoProducao> apontamentos = 
					apontamentoProducaoDAO.queryApontamentosComOperacaoDivergente(operacaoProgramacao);
			for (ApontamentoProducao apontamentoProducao : apontamentos) {
				apontamentoProducao.setOperacao(operacaoProducao);
			}
		}
	}

	public List<ApontamentoProducao> getAll(LocalDate dtInicial,
			LocalDate dtFinal) {
		return apontamentoProducaoDAO.getAll(dtInicial, dtFinal);
	}
	
}
