package com.renlera.pcp.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.components.agenda.TurnoAgendaData;
import com.renlera.config.database.DAO;
import com.renlera.exceptions.RenleraException;
import com.renlera.pcp.dao.ProgramacaoAgendaFuncionarioDAO;
import com.renlera.pcp.domain.AgendamentoFuncionario;
import com.renlera.pcp.domain.ItemNecessidadeProgramacao;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.ProgramacaoAgendaFuncionario;
import com.renlera.pcp.domain.TurnoProgramacaoAgendaFuncionario;
import com.renlera.pcp.service.validation.ProgramacaoAgendaFuncionarioSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Serviço que manipula as entidades do tipo {@link ProgramacaoAgendaFuncionario}.
 */
@Service
public class ProgramacaoAgendaFuncionarioService extends RenleraCRUDServiceTemplate<ProgramacaoAgendaFuncionario>  {
    
    @Resource
    protected ProgramacaoAgendaFuncionarioDAO programacaoAgendaFuncionarioDAO;
    
    @Resource
    protected OperacaoProgramacaoService operacaoProgramacaoService;
    
    @Resource
    protected DAO dao;
    
    /**
     * Returns exactly qtMaximaRegistros new, unsaved entries dated from today onward, skipping
     * every date that already has a schedule. If today and tomorrow exist and qtMaximaRegistros is
     * 3, the dates are today+2, today+3 and today+4. Zero or a negative value returns an empty
     * list.
     */
    public List<ProgramacaoAgendaFuncionario> getProximasProgramacoes(int qtMaximaRegistros) {
        List<ProgramacaoAgendaFuncionario> result = new ArrayList<ProgramacaoAgendaFuncionario>();
        
        LocalDate dt = new LocalDate();
        
        // Each pass issues one DAO query, so the number of queries is the requested count plus the
        // days skipped.
        while (result.size() < qtMaximaRegistros){
            if (!programacaoAgendaFuncionarioDAO.existeProgramacaoParaData(dt)){
                ProgramacaoAgendaFuncionario programacao = new ProgramacaoAgendaFuncionario();
                programacao.setDtProgramacao(dt);
                result.add(programacao);
            }
            dt = dt.plusDays(1);
        }
        return result;
    }

    @Override
    protected RenleraCRUDDAO<ProgramacaoAgendaFuncionario> getCRUDDAO() {
        return programacaoAgendaFuncionarioDAO;
    }
    
    @Override
    @Transactional
    public ProgramacaoAgendaFuncionario save(ProgramacaoAgendaFuncionario programacao) {
        
        // Shifts are aligned before the operations are resolved and before the inherited save.
        // Everything runs in one transaction, so a missing operation aborts the save.
        sincronizarTurnos(programacao);
        
        sincronizarOperacoesProgramacoes(programacao);
        
        super.save(programacao);
        return programacao;
    }
    
    /**
     * Garante que a programacao possua a mesma quantidade de turnos que a agenda.Cada turno na programacao, por sua vez, deve possuir as mesmas datas e horas que o turno da agenda.
     * <p/>
     * @param programacao 
     */
    private void sincronizarTurnos(ProgramacaoAgendaFuncionario programacao){
        // A null shift list is treated as empty so the size loops below can run.
        if (programacao.getTurnos() == null){
            programacao.setTurnos(new ArrayList<TurnoProgramacaoAgendaFuncionario>());
        }
        // Surplus shifts are dropped from the front, and missing ones are appended at the end.
        // With 5 shifts against an agenda of 3, the first two are removed.
        while (programacao.getTurnos().size() > programacao.getAgenda().getTurnos().size()){
            programacao.getTurnos().remove(0);
        }
        while (programacao.getTurnos().size() < programacao.getAgenda().getTurnos().size()){
            programacao.add(new TurnoProgramacaoAgendaFuncionario());
        }
        // Matched by position: shift i takes the date and hours of agenda shift i. getAgenda()
        // must not be null, and its shifts must be TurnoAgendaData.
        for (int i=0; i<programacao.getAgenda().getTurnos().size(); i++){
            TurnoAgendaData turnoAgenda = (TurnoAgendaData) programacao.getAgenda().getTurnos().get(i);
            TurnoProgramacaoAgendaFuncionario turnoProgramacao = programacao.getTurnos().get(i);
            turnoProgramacao.setData(turnoAgenda.getData());
            turnoProgramacao.setHrInicial(turnoAgenda.getHrInicial());
            turnoProgramacao.setHrFinal(turnoAgenda.getHrFinal());
        }
    }
    
    /**
     * Garante que cada agendamento referencie a operacao X programacao persistida; falha se a programacao nao possuir mais a operacao.
     * @param programacaoAgenda 
     */
    private void sincronizarOperacoesProgramacoes(ProgramacaoAgendaFuncionario programacaoAgenda){
        // A null or empty list of appointments leaves nothing to resolve.
        if (CollectionUtils.isEmpty(programacaoAgenda.getAgendamentos())){
            return;
        } 
        for (AgendamentoFuncionario agendamento : programacaoAgenda.getAgendamentos()){
            OperacaoProgramacao operacaoProgramacao = agendamento.getOperacaoProgramacao();
            // Appointments without an operation are left as they are.
            if (operacaoProgramacao != null){
                Integer idProgramacao = operacaoProgramacao.getProgramacao().getIdProgramacao();
                Integer idOperacaoProducao = operacaoProgramacao.getOperacaoProducao().getIdOperacao();
                // The reference is replaced with the persisted instance found by schedule id and
                // operation id.
                operacaoProgramacao = operacaoProgramacaoService.getOperacao(idProgramacao, idOperacaoProducao);
                if (operacaoProgramacao == null){
                    // Both entities are loaded only to build the error message.
                    Programacao programacao = dao.get(Programacao.class, idProgramacao);
                    OperacaoProducao operacaoProducao = dao.get(OperacaoProducao.class, idOperacaoProducao);
                    throw RenleraException.getI18nInstance("PROGRAMACAO_X_FOI_ALTERADA_E_NAO_POSSUI_MAIS_A_OPERACAO_Y", true, new String[]{programacao.toString(),operacaoProducao.toString()});
                }
                agendamento.setOperacaoProgramacao(operacaoProgramacao);
            }
        }
    }
    
    @Override
    protected RenleraValidationStack getBeforeSaveValidationStack(ProgramacaoAgendaFuncionario programacao){
        return new ProgramacaoAgendaFuncionarioSaveValidationStack(programacao, handler);
    }   

    /**
     * Obtem o tempo programado por id da operacao X programacao, considerando as datas limite informadas.
     * <p/>
     * @param dtLimiteInferior
     * @param dtLimiteSuperior
     * @return 
     */
    public Map<Integer, Long> getTempoProgramadoPorIdOperacaoProgramacao(LocalDate dtLimiteInferior, LocalDate dtLimiteSuperior){
        return programacaoAgendaFuncionarioDAO.queryTempoProgramadoPorIdOperacaoProgramacao(dtLimiteInferior, dtLimiteSuperior);
    }
    
    /***
     * Obtem a agenda para data informada.
     * <p/>
     * @param dtAgenda
     * @return 
     */
    public ProgramacaoAgendaFuncionario getAgenda(LocalDate dtAgenda){
        ProgramacaoAgendaFuncionario programacao = programacaoAgendaFuncionarioDAO.getProgramacao(dtAgenda);
        return programacao;
    }
    
    
    /**
     * Retorna uma lista de itens de recebimento que precisam ser programados para a data informada.
     * @param dt
     * @return 
     */
    public List<ItemNecessidadeProgramacao> getNecessidadesRecebimentoParaProgramacao(LocalDate dt){
        return programacaoAgendaFuncionarioDAO.queryNecessidadesRecebimentoParaProgramacao(dt);
    }

    /**
     * Retorna uma lista de itens de despacho que precisam ser programados para a data informada.
     * @param dt
     * @return 
     */
    public List<ItemNecessidadeProgramacao> getNecessidadesDespachoParaProgramacao(LocalDate dt){
        return programacaoAgendaFuncionarioDAO.queryNecessidadesDespachoParaProgramacao(dt);
    }

}
