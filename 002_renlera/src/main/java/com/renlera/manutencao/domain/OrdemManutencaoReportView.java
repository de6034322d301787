/*
 * Flattens an OrdemManutencao and its linked empresa, maquina, users, atividade and encerramento
 * into plain strings, dates and times held in one serializable object, so readers of the view need
 * not walk the object graph. The mapping constructor fills the scalar fields once. It leaves
 * tempoPrevisto and the three lists null, and callers fill those through their setters afterwards.
 * getOperacaoDTO searches the operacoes list, so setOperacoes must run before it. The no-argument
 * constructor leaves every field null, for callers that fill the view purely through setters.
 */
package com.renlera.manutencao.domain;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.enums.SituacaoOrdemManutencao;

import java.io.Serializable;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class OrdemManutencaoReportView implements Serializable {
    private Integer idOrdemManutencao;
    private String numeroFormatado;
    private String nmEmpresa;
    /**
     * Kept as the enum itself rather than as text, so consumers decide how to display it.
     */
    private SituacaoOrdemManutencao dmSituacao;
    
    /**
     * Both hold toString() output, of the maquina and of its localizacao, not a separate name
     * field.
     */
    private String nmMaquina;
    private String nmLocalizacaoEmpresa;
    private String nmResponsavel;
    private LocalDate dtAbertura;
    private LocalTime hrAbertura;
    private String nmAtividade;
    private LocalDate dtLimite;
    private LocalTime hrLimite;
    private String descricaoProblema;
    private String descricaoAcoes;
    private String descricaoPendencias;
    /**
     * Neither constructor sets this field, so it stays null unless setTempoPrevisto is called.
     */
    private Double tempoPrevisto;
    
    /**
     * Closing block: filled only when the source order has an encerramento, otherwise all four
     * stay null.
     */
    private LocalDate dtEncerramento;
    private LocalTime hrEncerramento;
    private String nmResponsavelEncerramento;
    private String descricaoEncerramento;

    /**
     * Feedback block: filled only when the encerramento has a responsavelFeedback. Feedback text
     * on an encerramento without one is therefore not copied.
     */
    private LocalDate dtFeedback;
    private LocalTime hrFeedback;
    private String nmResponsavelFeedback;
    private String descricaoFeedback;

    /**
     * Neither constructor populates these lists. The setters store the caller's list reference as
     * given.
     */
    private List<MaterialOrdemManutencao> requisicoesCompras;
    private List<OperacaoOrdemManutencaoReportView> operacoes;
    private List<ApontamentoManutencao> apontamentos;

    /**
     * Copies values out of the source through its getters at construction time. Later changes to
     * the source are not reflected here. The argument is dereferenced immediately, so it must not
     * be null.
     */
    public OrdemManutencaoReportView(OrdemManutencao ordemManutencao) {
        // Runs the empty constructor, which does nothing, so any field not assigned below keeps
        // its default null.
        this();
        this.idOrdemManutencao = ordemManutencao.getIdOrdemManutencao();
        this.numeroFormatado = ordemManutencao.getNumeroFormatado();
        this.dmSituacao = ordemManutencao.getDmSituacao();
        this.dtAbertura = ordemManutencao.getDtAbertura();
        this.hrAbertura = ordemManutencao.getHrAbertura();
        this.dtLimite = ordemManutencao.getDtLimite();
        this.hrLimite = ordemManutencao.getHrLimite();
        this.descricaoProblema = ordemManutencao.getDescricaoProblema();
        this.descricaoAcoes = ordemManutencao.getDescricaoAcoes();
        this.descricaoPendencias = ordemManutencao.getDescricaoPendencias();

        // Each optional association is checked before use. When one is absent, its derived name
        // simply stays null instead of the constructor failing.
        if (ordemManutencao.getEmpresa() != null) {
            nmEmpresa = ordemManutencao.getEmpresa().getNmRazaoSocial();
        }

        if (ordemManutencao.getMaquina() != null) {
            nmMaquina = ordemManutencao.getMaquina().toString();
            nmLocalizacaoEmpresa = ordemManutencao.getMaquina().getLocalizacao().toString();
        }

        if (ordemManutencao.getResponsavelAbertura() != null) {
            this.nmResponsavel = ordemManutencao.getResponsavelAbertura().getNmUsuario();
        }

        if (ordemManutencao.getAtividade() != null) {
            this.nmAtividade = ordemManutencao.getAtividade().getNmAtividade();
        }

        EncerramentoOrdemManutencao encerramento = ordemManutencao.getEncerramento();
        // All closing fields come from this one object, so they are either all copied or all left
        // null together.
        if (encerramento != null) {
            this.nmResponsavelEncerramento = encerramento.getResponsavel().getNmUsuario();
            this.descricaoEncerramento = encerramento.getDescricao();
            this.dtEncerramento = encerramento.getDtEncerramento();
            this.hrEncerramento = encerramento.getHrEncerramento();
            // The presence of responsavelFeedback is the only trigger for copying all four
            // feedback fields, including the text, date and time.
            if (encerramento.getResponsavelFeedback() != null) {
                this.nmResponsavelFeedback = encerramento.getResponsavelFeedback().getNmUsuario();
                this.descricaoFeedback = encerramento.getFeedback();
                this.dtFeedback = encerramento.getDtFeedback();
                this.hrFeedback = encerramento.getHrFeedback();
            }
        }
    }
    
    public OrdemManutencaoReportView() {
    }

    public Integer getIdOrdemManutencao() {
        return idOrdemManutencao;
    }

    public void setIdOrdemManutencao(Integer idOrdemManutencao) {
        this.idOrdemManutencao = idOrdemManutencao;
    }

    public String getNumeroFormatado() {
        return numeroFormatado;
    }

    public void setNumeroFormatado(String numeroFormatado) {
        this.numeroFormatado = numeroFormatado;
    }

    public String getNmEmpresa() {
        return nmEmpresa;
    }

    public void setNmEmpresa(String nmEmpresa) {
        this.nmEmpresa = nmEmpresa;
    }

    public SituacaoOrdemManutencao getDmSituacao() {
        return dmSituacao;
    }

    public void setDmSituacao(SituacaoOrdemManutencao dmSituacao) {
        this.dmSituacao = dmSituacao;
    }

    public String getNmMaquina() {
        return nmMaquina;
    }

    public void setNmMaquina(String nmMaquina) {
        this.nmMaquina = nmMaquina;
    }

    public String getNmLocalizacaoEmpresa() {
        return nmLocalizacaoEmpresa;
    }

    public void setNmLocalizacaoEmpresa(String nmLocalizacaoEmpresa) {
        this.nmLocalizacaoEmpresa = nmLocalizacaoEmpresa;
    }

    public String getNmResponsavel() {
        return nmResponsavel;
    }

    public void setNmResponsavel(String nmResponsavel) {
        this.nmResponsavel = nmResponsavel;
    }

    public LocalDate getDtAbertura() {
        return dtAbertura;
    }

    public void setDtAbertura(LocalDate dtAbertura) {
        this.dtAbertura = dtAbertura;
    }

    public LocalTime getHrAbertura() {
        return hrAbertura;
    }

    public void setHrAbertura(LocalTime hrAbertura) {
        this.hrAbertura = hrAbertura;
    }

    public String getNmAtividade() {
        return nmAtividade;
    }

    public void setNmAtividade(String nmAtividade) {
        this.nmAtividade = nmAtividade;
    }

    public LocalDate getDtLimite() {
        return dtLimite;
    }

    public void setDtLimite(LocalDate dtLimite) {
        this.dtLimite = dtLimite;
    }

    public LocalTime getHrLimite() {
        return hrLimite;
    }

    public void setHrLimite(LocalTime hrLimite) {
        this.hrLimite = hrLimite;
    }

    public String getDescricaoProblema() {
        return descricaoProblema;
    }

    public void setDescricaoProblema(String descricaoProblema) {
        this.descricaoProblema = descricaoProblema;
    }

    public String getDescricaoAcoes() {
        return descricaoAcoes;
    }

    public void setDescricaoAcoes(String descricaoAcoes) {
        this.descricaoAcoes = descricaoAcoes;
    }

    public String getDescricaoPendencias() {
        return descricaoPendencias;
    }

    public void setDescricaoPendencias(String descricaoPendencias) {
        this.descricaoPendencias = descricaoPendencias;
    }

    public Double getTempoPrevisto() {
        return tempoPrevisto;
    }

    public void setTempoPrevisto(Double tempoPrevisto) {
        this.tempoPrevisto = tempoPrevisto;
    }

    public LocalDate getDtEncerramento() {
        return dtEncerramento;
    }

    public void setDtEncerramento(LocalDate dtEncerramento) {
        this.dtEncerramento = dtEncerramento;
    }

    public LocalTime getHrEncerramento() {
        return hrEncerramento;
    }

    public void setHrEncerramento(LocalTime hrEncerramento) {
        this.hrEncerramento = hrEncerramento;
    }

    public String getNmResponsavelEncerramento() {
        return nmResponsavelEncerramento;
    }

    public void setNmResponsavelEncerramento(String nmResponsavelEncerramento) {
        this.nmResponsavelEncerramento = nmResponsavelEncerramento;
    }

    public String getDescricaoEncerramento() {
        return descricaoEncerramento;
    }

    public void setDescricaoEncerramento(String descricaoEncerramento) {
        this.descricaoEncerramento = descricaoEncerramento;
    }

    public LocalDate getDtFeedback() {
        return dtFeedback;
    }

    public void setDtFeedback(LocalDate dtFeedback) {
        this.dtFeedback = dtFeedback;
    }

    public LocalTime getHrFeedback() {
        return hrFeedback;
    }

    public void setHrFeedback(LocalTime hrFeedback) {
        this.hrFeedback = hrFeedback;
    }

    public String getNmResponsavelFeedback() {
        return nmResponsavelFeedback;
    }

    public void setNmResponsavelFeedback(String nmResponsavelFeedback) {
        this.nmResponsavelFeedback = nmResponsavelFeedback;
    }

    public String getDescricaoFeedback() {
        return descricaoFeedback;
    }

    public void setDescricaoFeedback(String descricaoFeedback) {
        this.descricaoFeedback = descricaoFeedback;
    }

    public List<MaterialOrdemManutencao> getRequisicoesCompras() {
        return requisicoesCompras;
    }

    public void setRequisicoesCompras(List<MaterialOrdemManutencao> requisicoesCompras) {
        this.requisicoesCompras = requisicoesCompras;
    }

    public List<OperacaoOrdemManutencaoReportView> getOperacoes() {
        return operacoes;
    }

    public void setOperacoes(List<OperacaoOrdemManutencaoReportView> operacoes) {
        this.operacoes = operacoes;
    }
    
    /**
     * Linear scan of operacoes that returns the first entry whose idOperacao equals the given
     * operacao's id, or null if none matches. Example: with entries whose ids are 3 and 5, an
     * operacao with id 5 returns the second entry and id 9 returns null. A null operacoes list or
     * a null argument throws NullPointerException.
     */
    public OperacaoOrdemManutencaoReportView getOperacaoDTO(Operacao operacao) {
        for (OperacaoOrdemManutencaoReportView operacaoDTO : getOperacoes()) {
            if (operacaoDTO.getIdOperacao().equals(operacao.getIdOperacao())) {
                return operacaoDTO;
            }
        }
        return null;
    }
    
    public List<ApontamentoManutencao> getApontamentos() {
        return apontamentos;
    }

    public void setApontamentos(List<ApontamentoManutencao> apontamentos) {
        this.apontamentos = apontamentos;
    }
    
}
