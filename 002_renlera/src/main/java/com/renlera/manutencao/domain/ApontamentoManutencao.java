/*
 * Maintenance time record, a subclass of Apontamento, that takes one of three forms chosen by
 * dmTipoApontamentoManutencao: a maintenance order, a quick activity, or a preventive-maintenance
 * plan. Every setter here reports the change through the inherited changeSupport, so bound
 * listeners see each edit. The plan form also carries a responsibility, a set of periodicities,
 * the plan's machines, and the check points it covers, which are held as join objects. The type
 * drives toFormattedString, and that label in turn becomes the description of the history event
 * built by toEventoHistorico.
 */
package com.renlera.manutencao.domain;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.enums.Periodicidade;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoApontamento;
import com.renlera.enums.TipoApontamentoManutencao;
import com.renlera.enums.TipoResponsabilidadeManutencao;
import com.renlera.geral.domain.EventoHistorico;
import com.renlera.geral.domain.Setor;
import com.renlera.i18n.DefaultMessages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ApontamentoManutencao extends Apontamento {

    /**
     * Ordem de manutencao
     */
    private OrdemManutencao ordemManutencao;

    /**
     * Dm tipo apontamento manutencao
     */
    private TipoApontamentoManutencao dmTipoApontamentoManutencao;

    /**
     * Dm retrabalho manutencao
     */
    private SimNao dmRetrabalhoManutencao;

    /**
     * Dm retrabalho gerencia
     */
    private SimNao dmRetrabalhoGerencia;

    /**
     * Dm encerrar operacao produção
     */
    private SimNao dmEncerrarOperacao;

    /**
     * Dm responsabilidade manutencao preventiva
     */
    private TipoResponsabilidadeManutencao dmResponsabilidadeManutencaoPreventiva;

    /**
     * periodicidades (plano de manutencao preventiva)
     */
    private Set<Periodicidade> periodicidades;

    /**
     * Maquinas (plano de manutencao preventiva)
     */
    private List<Maquina> maquinasPlanoManutencaoPreventiva;

    /**
     * Pontos de verificacao
     */
    private List<ApontamentoManutencaoPreventivaPontoVerificacao> pontosVerificacao;

    /**
     * Plain text values with their own getters and setters. toFormattedString does not read them;
     * it uses ordemManutencao, the operation, the activity and the machine instead.
     */
    private String nrOrdemManutencao;
    private String nmAtividadeManutencao;

    private String nmMaquina;

    /**
     * Leaves both the type and the sector null, so the is...() checks all return false until a
     * type is set.
     */
    public ApontamentoManutencao() {
        this(null, null);
    }

    /**
     * Goes through the setters instead of assigning the fields, so these first values also fire
     * change events.
     */
    public ApontamentoManutencao(TipoApontamentoManutencao dmTipoApontamentoManutencao, Setor setor) {
        setDmTipoApontamentoManutencao(dmTipoApontamentoManutencao);
        setSetor(setor);
    }

    /**
     * Retorna Ordem de manutencao
     *
     * @return Ordem de manutencao
     */
    @Override
    public OrdemManutencao getOrdemManutencao() {
        return ordemManutencao;
    }

    /**
     * Atualiza Ordem de manutencao
     *
     * @param ordemManutencao Ordem de manutencao
     */
    public void setOrdemManutencao(OrdemManutencao ordemManutencao) {
        // The old value is captured before assignment so the event can carry both values.
        // Listeners that call the getter during the event already see the new value.
        Object oldValue = this.ordemManutencao;
        this.ordemManutencao = ordemManutencao;
        changeSupport.firePropertyChange("ordemManutencao", oldValue, ordemManutencao);
    }

    /**
     * Retorna Dm tipo apontamento manutencao
     *
     * @return Dm tipo apontamento manutencao
     */
    public TipoApontamentoManutencao getDmTipoApontamentoManutencao() {
        return dmTipoApontamentoManutencao;
    }

    /**
     * Atualiza Dm tipo apontamento manutencao
     *
     * @param dmTipoApontamentoManutencao Dm tipo apontamento manutencao
     */
    public void setDmTipoApontamentoManutencao(TipoApontamentoManutencao dmTipoApontamentoManutencao) {
        Object oldValue = this.dmTipoApontamentoManutencao;
        this.dmTipoApontamentoManutencao = dmTipoApontamentoManutencao;
        changeSupport.firePropertyChange("dmTipoApontamentoManutencao", oldValue, dmTipoApontamentoManutencao);
    }

    /**
     * Retorna Dm retrabalho manutencao
     *
     * @return Dm retrabalho manutencao
     */
    public SimNao getDmRetrabalhoManutencao() {
        return dmRetrabalhoManutencao;
    }

    /**
     * Atualiza Dm retrabalho manutencao
     *
     * @param dmRetrabalhoManutencao Dm retrabalho manutencao
     */
    public void setDmRetrabalhoManutencao(SimNao dmRetrabalhoManutencao) {
        Object oldValue = this.dmRetrabalhoManutencao;
        this.dmRetrabalhoManutencao = dmRetrabalhoManutencao;
        changeSupport.firePropertyChange("dmRetrabalhoManutencao", oldValue, dmRetrabalhoManutencao);
    }

    /**
     * Retorna Dm retrabalho gerencia
     *
     * @return Dm retrabalho gerencia
     */
    public SimNao getDmRetrabalhoGerencia() {
        return dmRetrabalhoGerencia;
    }

    /**
     * Atualiza Dm retrabalho gerencia
     *
     * @param dmRetrabalhoGerencia Dm retrabalho gerencia
     */
    public void setDmRetrabalhoGerencia(SimNao dmRetrabalhoGerencia) {
        Object oldValue = this.dmRetrabalhoGerencia;
        this.dmRetrabalhoGerencia = dmRetrabalhoGerencia;
        changeSupport.firePropertyChange("dmRetrabalhoGerencia", oldValue, dmRetrabalhoGerencia);
    }

    /**
     * Retorna Dm encerrar operacao produção
     *
     * @return Dm encerrar operacao produção
     */
    public SimNao getDmEncerrarOperacao() {
        return dmEncerrarOperacao;
    }

    /**
     * Atualiza Dm encerrar operacao produção
     *
     * @param dmEncerrarOperacao Dm encerrar operacao produção
     */
    public void setDmEncerrarOperacao(SimNao dmEncerrarOperacao) {
        Object oldValue = this.dmEncerrarOperacao;
        this.dmEncerrarOperacao = dmEncerrarOperacao;
        changeSupport.firePropertyChange("dmEncerrarOperacao", oldValue, dmEncerrarOperacao);
    }

    /**
     * Retorna Dm responsabilidade manutencao preventiva
     *
     * @return Dm responsabilidade manutencao preventiva
     */
    public TipoResponsabilidadeManutencao getDmResponsabilidadeManutencaoPreventiva() {
        return dmResponsabilidadeManutencaoPreventiva;
    }

    /**
     * Atualiza Dm responsabilidade manutencao preventiva
     *
     * @param dmResponsabilidadeManutencaoPreventiva Dm responsabilidade
     *                                               manutencao preventiva
     */
    public void setDmResponsabilidadeManutencaoPreventiva(TipoResponsabilidadeManutencao dmResponsabilidadeManutencaoPreventiva) {
        Object oldValue = this.dmResponsabilidadeManutencaoPreventiva;
        this.dmResponsabilidadeManutencaoPreventiva = dmResponsabilidadeManutencaoPreventiva;
        changeSupport.firePropertyChange("dmResponsabilidadeManutencaoPreventiva", oldValue, dmResponsabilidadeManutencaoPreventiva);
    }

    /**
     * Retorna periodicidades (plano de manutencao preventiva)
     *
     * @return periodicidades (plano de manutencao preventiva)
     */
    public Set<Periodicidade> getPeriodicidades() {
        return periodicidades;
    }

    /**
     * Atualiza periodicidades (plano de manutencao preventiva)
     *
     * @param periodicidades periodicidades (plano de manutencao preventiva)
     */
    public void setPeriodicidades(Set<Periodicidade> periodicidades) {
        Object oldValue = this.periodicidades;
        this.periodicidades = periodicidades;
        changeSupport.firePropertyChange("periodicidades", oldValue, periodicidades);
    }

    /**
     * Retorna Maquinas (plano de manutencao preventiva)
     *
     * @return Maquinas (plano de manutencao preventiva)
     */
    public List<Maquina> getMaquinasPlanoManutencaoPreventiva() {
        return maquinasPlanoManutencaoPreventiva;
    }

    /**
     * Atualiza Maquinas (plano de manutencao preventiva)
     *
     * @param maquinasPlanoManutencaoPreventiva Maquinas (plano de manutencao preventiva)
     */
    public void setMaquinasPlanoManutencaoPreventiva(List<Maquina> maquinasPlanoManutencaoPreventiva) {
        Object oldValue = this.maquinasPlanoManutencaoPreventiva;
        this.maquinasPlanoManutencaoPreventiva = maquinasPlanoManutencaoPreventiva;
        changeSupport.firePropertyChange("maquinasPlanoManutencaoPreventiva", oldValue, maquinasPlanoManutencaoPreventiva);
    }

    /**
     * Retorna Pontos de verificacao
     *
     * @return Pontos de verificacao
     */
    public List<ApontamentoManutencaoPreventivaPontoVerificacao> getPontosVerificacao() {
        return pontosVerificacao;
    }

    /**
     * Atualiza Pontos de verificacao
     *
     * @param pontosVerificacao Pontos de verificacao
     */
    public void setPontosVerificacao(List<ApontamentoManutencaoPreventivaPontoVerificacao> pontosVerificacao) {
        Object oldValue = this.pontosVerificacao;
        this.pontosVerificacao = pontosVerificacao;
        changeSupport.firePropertyChange("pontosVerificacao", oldValue, pontosVerificacao);
    }

    /**
     * Wraps the check point in a join object that points back to this record, so both ends of the
     * link are set. The list is created on the first call. A change event fires only when that
     * list is created, not on each add.
     */
    public void add(PontoVerificacaoMaquina ponto) {
        if (getPontosVerificacao() == null) {
            setPontosVerificacao(new ArrayList<ApontamentoManutencaoPreventivaPontoVerificacao>());
        }
        ApontamentoManutencaoPreventivaPontoVerificacao apontamentoManutencaoPreventivaPontoVerificacao = new ApontamentoManutencaoPreventivaPontoVerificacao();
        apontamentoManutencaoPreventivaPontoVerificacao.setPontoVerificacao(ponto);
        apontamentoManutencaoPreventivaPontoVerificacao.setApontamento(this);
        getPontosVerificacao().add(apontamentoManutencaoPreventivaPontoVerificacao);
    }

    public String getNrOrdemManutencao() {
        return nrOrdemManutencao;
    }

    public void setNrOrdemManutencao(String nrOrdemManutencao) {
        Object oldValue = this.nrOrdemManutencao;
        this.nrOrdemManutencao = nrOrdemManutencao;
        changeSupport.firePropertyChange("nrOrdemManutencao", oldValue, nrOrdemManutencao);
    }

    public String getNmAtividadeManutencao() {
        return nmAtividadeManutencao;
    }

    public void setNmAtividadeManutencao(String nmAtividadeManutencao) {
        Object oldValue = this.nmAtividadeManutencao;
        this.nmAtividadeManutencao = nmAtividadeManutencao;
        changeSupport.firePropertyChange("nmAtividadeManutencao", oldValue, nmAtividadeManutencao);
    }

    public String getNmMaquina() {
        return nmMaquina;
    }

    public void setNmMaquina(String nmMaquina) {
        Object oldValue = this.nmMaquina;
        this.nmMaquina = nmMaquina;
        changeSupport.firePropertyChange("nmMaquina", oldValue, nmMaquina);
    }

    @Override
    public String toFormattedString() {
        if (TipoApontamentoManutencao.ORDEM_MANUTENCAO == getDmTipoApontamentoManutencao()) {
            // Order form: "order: operation name". This branch needs both ordemManutencao and the
            // operation to be non-null.
            return String.format("%s: %s", getOrdemManutencao().toString(), getOperacao().getNmOperacao());
        }

        if (TipoApontamentoManutencao.ATIVIDADE_RAPIDA_MANUTENCAO == getDmTipoApontamentoManutencao()) {
            // Quick-activity form: the activity name, followed by " - " and the machine name only
            // when a machine is set.
            return String.format("%s %s",
                    getAtividade().getNmAtividade(),
                    getMaquina() != null ? " - " + getMaquina().getNmMaquina() : ""
            );
        }

        if (TipoApontamentoManutencao.PLANO_MANUTENCAO_PREVENTIVA == getDmTipoApontamentoManutencao()) {
            // Plan form: joins the periodicities' toString values with " + ", in the Set's
            // iteration order. Two periodicities A and B give "A + B". This branch needs
            // getPeriodicidades() to be non-null.
            StringBuilder result = new StringBuilder();
            for (Periodicidade periodicidade : getPeriodicidades()) {
                if (result.length() > 0) {
                    result.append(" + ");
                }
                result.append(periodicidade.toString());
            }
            return result.toString();
        }

        // Any other type, including null, gives an empty label.
        return "";
    }

    public boolean encerrarOperacao() {
        return SimNao.SIM == getDmEncerrarOperacao();
    }

    public boolean isApontamentoOrdemManutencao() {
        return TipoApontamentoManutencao.ORDEM_MANUTENCAO == getDmTipoApontamentoManutencao();
    }

    public boolean isApontamentoAtividadeRapidaManutencao() {
        return TipoApontamentoManutencao.ATIVIDADE_RAPIDA_MANUTENCAO == getDmTipoApontamentoManutencao();
    }

    public boolean isApontamentoPlanoManutencaoPreventiva() {
        return TipoApontamentoManutencao.PLANO_MANUTENCAO_PREVENTIVA == getDmTipoApontamentoManutencao();
    }

    /**
     * Sorts a copy, so the stored Set is left untouched, and orders the result by Periodicidade's
     * natural ordering. Needs periodicidades to be non-null.
     */
    public List<Periodicidade> getPeriodicidadesAsSortedList() {
        ArrayList<Periodicidade> result = new ArrayList<Periodicidade>(getPeriodicidades());
        Collections.sort(result);
        return result;
    }

    public EventoHistorico toEventoHistorico() {
        // The event's origin is a new ApontamentoManutencao holding only the id, cast to Long,
        // that getId() returns when toOrigem runs. It is a reference to the record, not a copy of
        // it.
        EventoHistorico evento = new EventoHistorico() {

            @Override
            public Object toOrigem() {
                ApontamentoManutencao origem = new ApontamentoManutencao();
                origem.setIdApontamento((Long) getId());

                return origem;
            }

        };
        // Date and time are both taken from the entry timestamp, so dtHrEntrada must be set before
        // calling this method.
        evento.setDt(getDtHrEntrada().toLocalDate());
        evento.setHr(getDtHrEntrada().toLocalTime());
        // The description combines the "2. " prefix, the localized APONTAMENTO text and the
        // type-specific label from toFormattedString.
        evento.setDescricao("2. " + DefaultMessages.get("APONTAMENTO") + " " + toFormattedString());
        evento.setCdPrograma("I110");
        evento.setId(getIdApontamento());
        evento.setObservacoes(getObservacoes());

        return evento;
    }

    /**
     * Always MANUTENCAO, whatever the maintenance subtype is.
     */
    @Override
    public TipoApontamento getDmTipoApontamento() {
        return TipoApontamento.MANUTENCAO;
    }

}
