/*
 * Holds one stock reservation made for a Programacao, along with the screen filter values used to
 * search for such reservations. The source side has the origin lot, exit operation, exit location
 * and two balance quantities. The destination side has the target lot, entry operation, entry
 * location and two reserved quantities. Most setters report changes to listeners through one
 * shared PropertyChangeSupport. Identity comes only from the id, and aplicarCopia copies just the
 * routing references from another reservation.
 */
package com.renlera.estoque.domain;

import com.renlera.components.Copiavel;
import com.renlera.enums.NormalCancelado;
import com.renlera.pcp.domain.Programacao;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;

/**
 * Boxed Double quantities and all references start as null; only the two LoteFilter fields are
 * filled in at construction.
 */
public class ReservaEstoqueProgramacao implements Serializable, Copiavel<ReservaEstoqueProgramacao> {

    private Integer idReservaEstoqueProgramacao;
    private NormalCancelado dmSituacao;
    private LocalDate dtReserva;
    private Programacao programacao;
    private Lote loteOrigem;
    private OperacaoEstoque operacaoEstoqueSaida;
    private LocalizacaoEstoque localizacaoEstoqueSaida;
    private Double quantidadeSaldoA;
    private Double quantidadeSaldoB;
    private Lote loteDestino;
    private OperacaoEstoque operacaoEstoqueEntrada;
    private LocalizacaoEstoque localizacaoEstoqueEntrada;
    private Double quantidadeReservaA;
    private Double quantidadeReservaB;
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;
    private Produto produto;
    private LoteFilter loteFilterOrigem;
    private LoteFilter loteFilterDestino;
    private LocalDate dtInicial;
    private LocalDate dtFinal;
    /**
     * The event source is this instance, and every firing setter below uses this same object.
     * PropertyChangeSupport skips the event when the old and new values are equal and non-null, so
     * setting an equal value notifies no one.
     */
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    /**
     * Both filters are created here, so getLoteFilterOrigem and getLoteFilterDestino return a
     * usable object unless a setter later stores null. No setter runs here, so construction fires
     * no events.
     */
    public ReservaEstoqueProgramacao() {
        this.loteFilterOrigem = new LoteFilter();
        this.loteFilterDestino = new LoteFilter();
    }

    public Integer getIdReservaEstoqueProgramacao() {
        return idReservaEstoqueProgramacao;
    }

    /**
     * Changing the id also changes hashCode and equals, so an instance already held in a
     * hash-based collection would no longer be found after its id is set.
     */
    public void setIdReservaEstoqueProgramacao(Integer idReservaEstoqueProgramacao) {
        java.lang.Object oldValue = this.idReservaEstoqueProgramacao;
        this.idReservaEstoqueProgramacao = idReservaEstoqueProgramacao;
        this.changeSupport.firePropertyChange("idReservaEstoqueProgramacao", oldValue, idReservaEstoqueProgramacao);
    }

    public NormalCancelado getDmSituacao() {
        return dmSituacao;
    }

    public void setDmSituacao(NormalCancelado dmSituacao) {
        java.lang.Object oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        this.changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }

    public LocalDate getDtReserva() {
        return dtReserva;
    }

    public void setDtReserva(LocalDate dtReserva) {
        java.lang.Object oldValue = this.dtReserva;
        this.dtReserva = dtReserva;
        this.changeSupport.firePropertyChange("dtReserva", oldValue, dtReserva);
    }

    public Programacao getProgramacao() {
        return programacao;
    }

    public void setProgramacao(Programacao programacao) {
        java.lang.Object oldValue = this.programacao;
        this.programacao = programacao;
        this.changeSupport.firePropertyChange("programacao", oldValue, programacao);
    }

    public Lote getLoteOrigem() {
        return loteOrigem;
    }

    public void setLoteOrigem(Lote loteOrigem) {
        java.lang.Object oldValue = this.loteOrigem;
        this.loteOrigem = loteOrigem;
        this.changeSupport.firePropertyChange("loteOrigem", oldValue, loteOrigem);
    }

    public OperacaoEstoque getOperacaoEstoqueSaida() {
        return operacaoEstoqueSaida;
    }

    public void setOperacaoEstoqueSaida(OperacaoEstoque operacaoEstoqueSaida) {
        java.lang.Object oldValue = this.operacaoEstoqueSaida;
        this.operacaoEstoqueSaida = operacaoEstoqueSaida;
        this.changeSupport.firePropertyChange("operacaoEstoqueSaida", oldValue, operacaoEstoqueSaida);
    }

    public LocalizacaoEstoque getLocalizacaoEstoqueSaida() {
        return localizacaoEstoqueSaida;
    }

    public void setLocalizacaoEstoqueSaida(LocalizacaoEstoque localizacaoEstoqueSaida) {
        java.lang.Object oldValue = this.localizacaoEstoqueSaida;
        this.localizacaoEstoqueSaida = localizacaoEstoqueSaida;
        this.changeSupport.firePropertyChange("localizacaoEstoqueSaida", oldValue, localizacaoEstoqueSaida);
    }

    /**
     * Quantities are nullable Double wrappers, so code doing arithmetic on them must handle null
     * before unboxing.
     */
    public Double getQuantidadeSaldoA() {
        return quantidadeSaldoA;
    }

    public void setQuantidadeSaldoA(Double quantidadeSaldoA) {
        java.lang.Object oldValue = this.quantidadeSaldoA;
        this.quantidadeSaldoA = quantidadeSaldoA;
        this.changeSupport.firePropertyChange("quantidadeSaldoA", oldValue, quantidadeSaldoA);
    }

    public Double getQuantidadeSaldoB() {
        return quantidadeSaldoB;
    }

    public void setQuantidadeSaldoB(Double quantidadeSaldoB) {
        java.lang.Object oldValue = this.quantidadeSaldoB;
        this.quantidadeSaldoB = quantidadeSaldoB;
        this.changeSupport.firePropertyChange("quantidadeSaldoB", oldValue, quantidadeSaldoB);
    }

    public Lote getLoteDestino() {
        return loteDestino;
    }

    public void setLoteDestino(Lote loteDestino) {
        java.lang.Object oldValue = this.loteDestino;
        this.loteDestino = loteDestino;
        this.changeSupport.firePropertyChange("loteDestino", oldValue, loteDestino);
    }

    public OperacaoEstoque getOperacaoEstoqueEntrada() {
        return operacaoEstoqueEntrada;
    }

    public void setOperacaoEstoqueEntrada(OperacaoEstoque operacaoEstoqueEntrada) {
        java.lang.Object oldValue = this.operacaoEstoqueEntrada;
        this.operacaoEstoqueEntrada = operacaoEstoqueEntrada;
        this.changeSupport.firePropertyChange("operacaoEstoqueEntrada", oldValue, operacaoEstoqueEntrada);
    }

    public LocalizacaoEstoque getLocalizacaoEstoqueEntrada() {
        return localizacaoEstoqueEntrada;
    }

    public void setLocalizacaoEstoqueEntrada(LocalizacaoEstoque localizacaoEstoqueEntrada) {
        java.lang.Object oldValue = this.localizacaoEstoqueEntrada;
        this.localizacaoEstoqueEntrada = localizacaoEstoqueEntrada;
        this.changeSupport.firePropertyChange("localizacaoEstoqueEntrada", oldValue, localizacaoEstoqueEntrada);
    }

    public Double getQuantidadeReservaA() {
        return quantidadeReservaA;
    }

    public void setQuantidadeReservaA(Double quantidadeReservaA) {
        java.lang.Object oldValue = this.quantidadeReservaA;
        this.quantidadeReservaA = quantidadeReservaA;
        this.changeSupport.firePropertyChange("quantidadeReservaA", oldValue, quantidadeReservaA);
    }

    public Double getQuantidadeReservaB() {
        return quantidadeReservaB;
    }

    public void setQuantidadeReservaB(Double quantidadeReservaB) {
        java.lang.Object oldValue = this.quantidadeReservaB;
        this.quantidadeReservaB = quantidadeReservaB;
        this.changeSupport.firePropertyChange("quantidadeReservaB", oldValue, quantidadeReservaB);
    }

    public Date getDtAlteracao() {
        return dtAlteracao;
    }

    /**
     * The audit fields dtAlteracao and nmUsuarioAlteracao fire no change event, so bound listeners
     * never see their updates.
     */
    public void setDtAlteracao(Date dtAlteracao) {
        this.dtAlteracao = dtAlteracao;
    }

    public String getNmUsuarioAlteracao() {
        return nmUsuarioAlteracao;
    }

    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        java.lang.Object oldValue = this.produto;
        this.produto = produto;
        this.changeSupport.firePropertyChange("produto", oldValue, produto);
    }

    public LoteFilter getLoteFilterOrigem() {
        return loteFilterOrigem;
    }

    /**
     * Replacing a filter swaps the whole object. Listeners get a "loteFilterOrigem" event only
     * when the new filter is not equal to the old one.
     */
    public void setLoteFilterOrigem(LoteFilter loteFilterOrigem) {
        java.lang.Object oldValue = this.loteFilterOrigem;
        this.loteFilterOrigem = loteFilterOrigem;
        this.changeSupport.firePropertyChange("loteFilterOrigem", oldValue, loteFilterOrigem);
    }

    public LoteFilter getLoteFilterDestino() {
        return loteFilterDestino;
    }

    public void setLoteFilterDestino(LoteFilter loteFilterDestino) {
        java.lang.Object oldValue = this.loteFilterDestino;
        this.loteFilterDestino = loteFilterDestino;
        this.changeSupport.firePropertyChange("loteFilterDestino", oldValue, loteFilterDestino);
    }

    public LocalDate getDtInicial() {
        return dtInicial;
    }

    public void setDtInicial(LocalDate dtInicial) {
        java.lang.Object oldValue = this.dtInicial;
        this.dtInicial = dtInicial;
        this.changeSupport.firePropertyChange("dtInicial", oldValue, dtInicial);
    }

    public LocalDate getDtFinal() {
        return dtFinal;
    }

    public void setDtFinal(LocalDate dtFinal) {
        java.lang.Object oldValue = this.dtFinal;
        this.dtFinal = dtFinal;
        this.changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
    }

    /**
     * The result depends only on the id: 31 * 1 + id.hashCode(), so id 7 gives 38 and a null id
     * gives 31. This stays consistent with equals, because equal objects always have the same
     * non-null id.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.getIdReservaEstoqueProgramacao() == null) ? 0 : this.getIdReservaEstoqueProgramacao().hashCode());
        return result;
    }

    /**
     * Distinct instances match only when both ids are non-null and equal, so two unsaved
     * reservations are never equal to each other, though each still equals itself. The instanceof
     * check also admits subclasses.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof ReservaEstoqueProgramacao)) {
            return false;
        }
        ReservaEstoqueProgramacao castedObj = (ReservaEstoqueProgramacao) o;
        if ((this.getIdReservaEstoqueProgramacao() == null) || (castedObj.getIdReservaEstoqueProgramacao() == null)) {
            return false;
        } else {
            return (this.getIdReservaEstoqueProgramacao().equals(castedObj.getIdReservaEstoqueProgramacao()));
        }
    }

    /**
     * Copies only the Programacao, the origin lot, and the exit and entry operations and
     * locations. Quantities, dates, situation, product, destination lot and id stay unchanged.
     * References are shared, not duplicated. Each value goes through its setter, so listeners on
     * this instance receive events. A null origem throws NullPointerException on the first getter
     * call.
     */
    public void aplicarCopia(ReservaEstoqueProgramacao origem) {
        this.setProgramacao(origem.getProgramacao());
        this.setLoteOrigem(origem.getLoteOrigem());
        this.setOperacaoEstoqueSaida(origem.getOperacaoEstoqueSaida());
        this.setLocalizacaoEstoqueSaida(origem.getLocalizacaoEstoqueSaida());
        this.setOperacaoEstoqueEntrada(origem.getOperacaoEstoqueEntrada());
        this.setLocalizacaoEstoqueEntrada(origem.getLocalizacaoEstoqueEntrada());
    }

}
