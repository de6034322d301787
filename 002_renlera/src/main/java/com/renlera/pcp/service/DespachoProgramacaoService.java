/*
 * Manages dispatches of a production schedule: creating them from the schedule's open balances,
 * saving them through a fixed pipeline, effecting and un-effecting them, and building the dispatch
 * email. Each save updates the outgoing necessity movements and attached files, validates,
 * persists, recalculates the dispatch situation and validates again. It then copies the dispatch
 * client, when set, onto the schedule as billing client. efetivar and excluirEfetivacao reuse that
 * save and then let AtualizadorSituacaoProgramacao decide whether the schedule itself must be
 * saved. Balances shown on a loaded dispatch are recomputed in get rather than read as stored.
 */
package com.renlera.pcp.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.config.database.DAO;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.PrevistoAgendadoEfetivado;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoEmail;
import com.renlera.estoque.domain.QuantidadeABDTO;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Email;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.service.ArquivoService;
import com.renlera.geral.service.EmailService;
import com.renlera.pcp.dao.DespachoProgramacaoDAO;
import com.renlera.pcp.dao.MovimentoNecessidadeProducaoDAO;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.domain.MovimentoNecessidadeProducao;
import com.renlera.pcp.domain.NecessidadeProducao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.service.validation.DespachoProgramacaoAfterSaveValidationStack;
import com.renlera.pcp.service.validation.DespachoProgramacaoBeforeSaveValidationStack;
import com.renlera.sistema.domain.Usuario;
import com.renlera.sistema.service.RenleraServices;
import com.renlera.util.BCBeanUtils;
import com.renlera.util.Calculadora;
import com.renlera.validation.RenleraValidationStack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DespachoProgramacaoService extends RenleraCRUDServiceTemplate<DespachoProgramacao> {

    @Resource
    protected DespachoProgramacaoDAO despachoProgramacaoDAO;
    @Resource
    protected MovimentoNecessidadeProducaoDAO movimentoNecessidadeProducaoDAO;
    @Resource
    protected MovimentoNecessidadeProducaoService movimentoNecessidadeProducaoService;
    @Resource
    protected ArquivoService arquivoService;
    @Resource
    protected EmailService emailService;
    @Resource
    protected ContatoPlanejamentoLogisticoService contatoPlanejamentoLogisticoService;
    @Resource
    protected DAO dao;
    @Resource
    protected CalculadoraSituacaoDespachoProgramacao calculadoraSituacaoDespachoProgramacao;
    /**
     * Service para atualizar a situação da programação após a efetivação do despacho, obtido sob demanda em
     * getAtualizadorSituacaoProgramacao
     */
    protected AtualizadorSituacaoProgramacao atualizadorSituacaoProgramacao;

    @Override
    protected RenleraCRUDDAO<DespachoProgramacao> getCRUDDAO() {
        return despachoProgramacaoDAO;
    }

    /**
     * Synchronized on the service instance, so concurrent saves on it run one at a time. A
     * dispatch without a situation starts as PREVISTO. Movements and files are brought in line
     * before the before-save validation, so that validation checks the final state. The situation
     * is recalculated only after persisting, and the after-save checks see the new situation.
     */
    @Override
    @Transactional
    public synchronized DespachoProgramacao save(DespachoProgramacao despachoProgramacao) {
        if (despachoProgramacao.getDmSituacao() == null) {
            despachoProgramacao.setDmSituacao(PrevistoAgendadoEfetivado.PREVISTO);
        }

        movimentoNecessidadeProducaoService.updateMovimentosSaida(despachoProgramacao);

        this.arquivoService.synchronizeArquivos(despachoProgramacao);

        RenleraValidationStack beforeSave = new DespachoProgramacaoBeforeSaveValidationStack(despachoProgramacao, handler);
        beforeSave.validate();

        despachoProgramacaoDAO.save(despachoProgramacao);

        calculadoraSituacaoDespachoProgramacao.updateSituacao(despachoProgramacao);

        RenleraValidationStack afterSave = new DespachoProgramacaoAfterSaveValidationStack(despachoProgramacao, handler);
        afterSave.validate();

        this.updateClienteFaturamentoProgramacao(despachoProgramacao);

        return despachoProgramacao;
    }

    /**
     * Writes the billing client straight into the schedule row by id with an update statement. A
     * dispatch without a client leaves the schedule's current billing client untouched. The
     * dispatch must have a schedule.
     */
    private void updateClienteFaturamentoProgramacao(DespachoProgramacao despachoProgramacao) {
        if (despachoProgramacao.getCliente() == null) {
            return;
        }
        this.dao.update("update Programacao set clienteFaturamento = ? where id = ? ",
            new Object[]{despachoProgramacao.getCliente(),
            despachoProgramacao.getProgramacao().getIdProgramacao()});
    }

    /**
     * Copies the DAO result into a new list before sorting, so the DAO's list is not reordered.
     * Ordering follows Programacao's natural order.
     */
    public List<Programacao> getProgramacoesAguardandoDespacho(Empresa empresa) {
        List<Programacao> programacoes = new ArrayList<>();
        programacoes.addAll(this.despachoProgramacaoDAO.queryProgramacoesAguardandoDespacho(empresa));
        Collections.sort(programacoes);
        return programacoes;
    }

    /**
     * Cria um novo despacho a partir de uma programação, já com todos os movimentos zerados conforme os saldos atuais
     * de suas necessidades
     */
    public DespachoProgramacao createNovoDespacho(Programacao programacao) {
        DespachoProgramacao despacho = new DespachoProgramacao();
        despacho.setProgramacao(programacao);
        // The carrier defaults to the one last used for the schedule's client.
        despacho.setTransportadora(this.despachoProgramacaoDAO.queryUltimaTransportadora(programacao.getCliente()));
        Map<NecessidadeProducao, QuantidadeABDTO> saldos = this.movimentoNecessidadeProducaoDAO.querySaldos(programacao);
        // Creates one outgoing movement per necessity that has a balance, using that balance as
        // the starting point for both quantities A and B. A schedule with no balances yields a
        // dispatch with no movements.
        for (NecessidadeProducao necessidade : saldos.keySet()) {
            MovimentoNecessidadeProducao movimento = new MovimentoNecessidadeProducao();
            movimento.setDmSentido(EntradaSaida.SAIDA);
            movimento.setNecessidadeProducao(necessidade);
            QuantidadeABDTO saldo = saldos.get(necessidade);
            movimento.setSaldoInicialA(saldo.getQuantidadeA());
            movimento.setSaldoInicialB(saldo.getQuantidadeB());
            despacho.add(movimento);
        }
        return despacho;
    }

    @Override
    public DespachoProgramacao get(Serializable id) {
        DespachoProgramacao despachoProgramacao = super.get(id);
        if (despachoProgramacao == null) {
            return null;
        }
        // The stored movement quantities are added back to the current balances, so the initial
        // balance shown is the current balance plus what this dispatch moves. Example: a balance A
        // of 30 and a movement of 10 give a saldoInicialA of 40, from which calcularSaldoFinalA
        // then works. Sums use the decimal places of each product's unit. Movements whose
        // necessity has no balance keep their loaded values.
        Map<NecessidadeProducao, QuantidadeABDTO> saldos = this.movimentoNecessidadeProducaoDAO.querySaldos(despachoProgramacao.getProgramacao());
        for (MovimentoNecessidadeProducao movimento : despachoProgramacao.getMovimentos()) {
            QuantidadeABDTO saldo = saldos.get(movimento.getNecessidadeProducao());
            if (saldo == null) {
                continue;
            }
            movimento.setSaldoInicialA(Calculadora.somar(saldo.getQuantidadeA(), movimento.getQuantidadeA(), movimento.getProduto().getUnidadeMedidaA().getQuantidadeCasasDecimais()));
            movimento.calcularSaldoFinalA();
            movimento.setSaldoInicialB(Calculadora.somar(saldo.getQuantidadeB(), movimento.getQuantidadeB(), movimento.getProduto().getUnidadeMedidaB().getQuantidadeCasasDecimais()));
            movimento.calcularSaldoFinalB();
        }
        return despachoProgramacao;
    }

    public List<DespachoProgramacao> getDespachosEmAberto(Empresa empresa) {
        return this.despachoProgramacaoDAO.queryDespachosEmAberto(empresa);
    }

    public List<DespachoProgramacao> getDespachosEfetivaveis(Empresa empresa) {
        return this.despachoProgramacaoDAO.queryDespachosEfetivaveis(empresa);
    }

    @Transactional
    public DespachoProgramacao efetivar(DespachoProgramacao despacho) {
        // The schedule is reloaded by id so the approval flags are checked against stored values
        // rather than the caller's copy. Only an explicit NAO blocks. The checks run in the order
        // fiscal, technical, financial, and the first failure throws with that area as the message
        // argument.
        despacho.setProgramacao(this.dao.get(Programacao.class, despacho.getProgramacao().getIdProgramacao()));
        if (SimNao.NAO == despacho.getProgramacao().getDmAprovacaoFiscal()) {
            throw RenleraException.getI18nInstance("PROGRAMACAO_NAO_POSSUI_LIBERACAO_X", new String[]{"FISCAL"});
        }
        if (SimNao.NAO == despacho.getProgramacao().getDmAprovacaoTecnica()) {
            throw RenleraException.getI18nInstance("PROGRAMACAO_NAO_POSSUI_LIBERACAO_X", new String[]{"TECNICA"});
        }
        if (SimNao.NAO == despacho.getProgramacao().getDmAprovacaoFinanceira()) {
            throw RenleraException.getI18nInstance("PROGRAMACAO_NAO_POSSUI_LIBERACAO_X", new String[]{"FINANCEIRA"});
        }
        // A dispatch also needs a recorded logistics contact before it can be effected.
        if (!this.contatoPlanejamentoLogisticoService.contatoFoiRealizado(despacho)) {
            throw RenleraException.getI18nInstance("DESPACHO_SEM_CONTATO_PREVISAO_ENTREGA_NAO_PODE_SER_EFETIVADO");
        }
        // The full save pipeline runs first. The schedule is saved only when the updater returns
        // true.
        this.save(despacho);
        if (this.getAtualizadorSituacaoProgramacao().atualizarSituacaoDespachos(despacho.getProgramacao())) {
            this.dao.save(despacho.getProgramacao());
        }
        return despacho;
    }

    /**
     * Clears the actual date, time, document number and total value, then follows the same save
     * and schedule update as efetivar, but without the approval and contact checks.
     */
    @Transactional
    public void excluirEfetivacao(DespachoProgramacao despacho) {
        despacho.setDtReal(null);
        despacho.setHrReal(null);
        despacho.setNrDocumento(null);
        despacho.setValorTotal(null);
        this.save(despacho);
        if (this.getAtualizadorSituacaoProgramacao().atualizarSituacaoDespachos(despacho.getProgramacao())) {
            this.dao.save(despacho.getProgramacao());
        }
    }

    /**
     * Gera um email para enviar o despacho da programação
     *
     * @param despachoProgramacao
     * @param responsavel
     *
     * @return um email para edição do usuário
     */
    public Email gerarEmail(DespachoProgramacao despachoProgramacao, Usuario responsavel) {
        // Reloaded by id so the schedule, client and files come from storage.
        despachoProgramacao = this.despachoProgramacaoDAO.get(despachoProgramacao.getIdDespachoProgramacao());
        Email email = new Email();
        email.setDmTipoEmail(TipoEmail.DESPACHO_PROGRAMACAO);
        email.setRemetente(responsavel.getEmail());
        email.setResponsavel(responsavel);
        email.setIdOrigem(despachoProgramacao.getIdDespachoProgramacao());
        // OBS: substituir pelo contato provável, completar com outros e-mails do cliente, do contato dele ou do responsável
        ClienteFornecedor cliente = despachoProgramacao.getProgramacao().getCliente();
        // Recipients are the client's addresses plus the responsible user's address, joined with
        // "; " only when both parts are non-empty.
        StringBuilder destinatarios = new StringBuilder(cliente.getEmailsAsString());
        if (StringUtils.isNotBlank(responsavel.getEmail())) {
            if (destinatarios.length() > 0) {
                destinatarios.append("; ");
            }
            destinatarios.append(responsavel.getEmail());
        }
        email.setDestinatarios(destinatarios.toString());
        List<Arquivo> arquivos = despachoProgramacao.getArquivos();
        List<Arquivo> anexos = new ArrayList<>();
        this.arquivoService.updateThumbnails(arquivos);
        for (Arquivo arquivo : arquivos) {
            // Each attachment is a copy that carries the file's downloaded content and the
            // responsible user's name as last editor.
            Arquivo anexo = BCBeanUtils.clone(arquivo);
            anexo.setIdArquivo(null);// zera para ele não tentar atualizar o original
            anexo.setNmUsuarioAlteracao(responsavel.getNmUsuario());
            anexo.setDados(this.arquivoService.download(arquivo));
            anexos.add(anexo);
        }
        email.setAnexos(anexos);
        // Subject and message are copied from the email that getUltimoEmail returns for this type,
        // if there is one, so the user starts from the previous wording.
        Email ultimoEmail = this.emailService.getUltimoEmail(TipoEmail.DESPACHO_PROGRAMACAO);
        if (ultimoEmail != null) {
            email.setAssunto(ultimoEmail.getAssunto());
            email.setMensagem(ultimoEmail.getMensagem());
        }
        return email;
    }

    /**
     * Passes a null situation to the DAO query.
     */
    public List<DespachoProgramacao> getDespachosPrevistosPara(LocalDate data) {
        return this.getDespachosPrevistosPara(data, null);
    }

    public List<DespachoProgramacao> getDespachosPrevistosPara(LocalDate data, PrevistoAgendadoEfetivado dmSituacao) {
        return this.despachoProgramacaoDAO.queryDespachosPrevistosPara(data, dmSituacao);
    }

    /**
     * Retorna sim caso a programação informada possua ou tenha possuido despachos anteriormente
     */
    public boolean possuiDespachos(Programacao programacao) {
        return this.despachoProgramacaoDAO.possuiDespachos(programacao);
    }

    /**
     * Retorna sim caso todos os despachos da programação informada estejam finalizados
     */
    public boolean todosDespachosFinalizados(Programacao programacao) {
        return this.despachoProgramacaoDAO.todosDespachosFinalizados(programacao);
    }

    /**
     * Retorna sim caso a programação informada ainda necessite de novos despachos
     */
    public boolean necessitaNovosDespachos(Programacao programacao) {
        return this.despachoProgramacaoDAO.necessitaNovosDespachos(programacao);
    }

    /**
     * Looked up by bean name on the first call instead of being injected, then kept in the field
     * for later calls.
     */
    private AtualizadorSituacaoProgramacao getAtualizadorSituacaoProgramacao() {
        if (this.atualizadorSituacaoProgramacao == null) {
            this.atualizadorSituacaoProgramacao = (AtualizadorSituacaoProgramacao) RenleraServices.getService("atualizadorSituacaoProgramacao");
        }
        return this.atualizadorSituacaoProgramacao;
    }

    public List<DespachoProgramacao> getDespachosEfetivados(Empresa empresa, LocalDate dtInicial, LocalDate dtFinal) {
        return this.despachoProgramacaoDAO.queryDespachosEfetivados(empresa, dtInicial, dtFinal);
    }

}
