/*
 * Holds one lot-splitting record as a JavaBean in which every setter notifies registered
 * PropertyChangeListeners, so a bound form or other observer can follow each field. The record
 * links a product and an origin lot, with an exit operation and location, to a destination lot
 * with an entry operation and location. It also keeps two quantity pairs, audit fields, and two
 * LoteFilter objects plus a date range. Identity for equals and hashCode rests only on
 * idDesmembradorLotes. aplicarCopia pulls a subset of references from another instance through the
 * same setters, so listeners see those changes too.
 */
package com.renlera.estoque.domain;

import com.renlera.components.Copiavel;
import com.renlera.enums.NormalCancelado;
import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class DesmembradorLotes implements Serializable, Copiavel<DesmembradorLotes> {

    /**
     * Null until assigned. While it is null, equals treats this instance as equal only to itself,
     * and hashCode returns 31.
     */
    private Integer idDesmembradorLotes;
    private Empresa empresa;
    private LocalDate dtDesmembramento;
    private LocalTime hrDesmembramento;
    private NormalCancelado dmSituacao;
    private Produto produto;
    private Lote loteOrigem;
    private OperacaoEstoque operacaoEstoqueSaida;
    private LocalizacaoEstoque localizacaoEstoqueSaida;
    private Double quantidadeSaldoA;
    private Double quantidadeSaldoB;
    private Lote loteDestino;
    private OperacaoEstoque operacaoEstoqueEntrada;
    private LocalizacaoEstoque localizacaoEstoqueEntrada;
    private Double quantidadeA;
    private Double quantidadeB;
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;
    /**
     * The constructor creates both filters, so they are non-null unless a setter later passes
     * null. aplicarCopia never touches them.
     */
    private LoteFilter loteFilterOrigem;
    private LoteFilter loteFilterDestino;
    /**
     * dtInical and dtFinal, like the two filters, are not copied by aplicarCopia and take no part
     * in equals or hashCode.
     */
    private LocalDate dtInical;
    private LocalDate dtFinal;
    
    /**
     * Every setter below uses this object and fires an event named exactly after its field. A
     * listener or binding keyed on those strings stops matching if a field is renamed without its
     * string. Under PropertyChangeSupport rules, no event goes out when old and new values are
     * equal and non-null, but one does go out when both are null.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    /**
     * Listeners registered here receive events from all setters, including the ones aplicarCopia
     * calls.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    /**
     * Builds both lot filters up front, so callers can fill criteria through getLoteFilterOrigem()
     * or getLoteFilterDestino() at once without a null check.
     */
    public DesmembradorLotes() {
        loteFilterOrigem = new LoteFilter();
        loteFilterDestino = new LoteFilter();
    }

    public Integer getIdDesmembradorLotes() {
        return idDesmembradorLotes;
    }

    public void setIdDesmembradorLotes(Integer idDesmembradorLotes) {
        // Each setter keeps the old value, assigns the new one, then fires, in that order. A
        // listener that reads the getter during the event therefore already sees the new value.
        Object oldValue = this.idDesmembradorLotes;
        this.idDesmembradorLotes = idDesmembradorLotes;
        changeSupport.firePropertyChange("idDesmembradorLotes", oldValue, idDesmembradorLotes);
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        Object oldValue = this.empresa;
        this.empresa = empresa;
        changeSupport.firePropertyChange("empresa", oldValue, empresa);
    }

    public LocalDate getDtDesmembramento() {
        return dtDesmembramento;
    }

    public void setDtDesmembramento(LocalDate dtDesmembramento) {
        Object oldValue = this.dtDesmembramento;
        this.dtDesmembramento = dtDesmembramento;
        changeSupport.firePropertyChange("dtDesmembramento", oldValue, dtDesmembramento);
    }

    public LocalTime getHrDesmembramento() {
        return hrDesmembramento;
    }

    public void setHrDesmembramento(LocalTime hrDesmembramento) {
        Object oldValue = this.hrDesmembramento;
        this.hrDesmembramento = hrDesmembramento;
        changeSupport.firePropertyChange("hrDesmembramento", oldValue, hrDesmembramento);
    }

    public NormalCancelado getDmSituacao() {
        return dmSituacao;
    }

    public void setDmSituacao(NormalCancelado dmSituacao) {
        Object oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        Object oldValue = this.produto;
        this.produto = produto;
        changeSupport.firePropertyChange("produto", oldValue, produto);
    }

    public Lote getLoteOrigem() {
        return loteOrigem;
    }

    public void setLoteOrigem(Lote loteOrigem) {
        Object oldValue = this.loteOrigem;
        this.loteOrigem = loteOrigem;
        changeSupport.firePropertyChange("loteOrigem", oldValue, loteOrigem);
    }

    public OperacaoEstoque getOperacaoEstoqueSaida() {
        return operacaoEstoqueSaida;
    }

    public void setOperacaoEstoqueSaida(OperacaoEstoque operacaoEstoqueSaida) {
        Object oldValue = this.operacaoEstoqueSaida;
        this.operacaoEstoqueSaida = operacaoEstoqueSaida;
        changeSupport.firePropertyChange("operacaoEstoqueSaida", oldValue, operacaoEstoqueSaida);
    }

    public LocalizacaoEstoque getLocalizacaoEstoqueSaida() {
        return localizacaoEstoqueSaida;
    }

    public void setLocalizacaoEstoqueSaida(LocalizacaoEstoque localizacaoEstoqueSaida) {
        Object oldValue = this.localizacaoEstoqueSaida;
        this.localizacaoEstoqueSaida = localizacaoEstoqueSaida;
        changeSupport.firePropertyChange("localizacaoEstoqueSaida", oldValue, localizacaoEstoqueSaida);
    }

    public Double getQuantidadeSaldoA() {
        return quantidadeSaldoA;
    }

    public void setQuantidadeSaldoA(Double quantidadeSaldoA) {
        Object oldValue = this.quantidadeSaldoA;
        this.quantidadeSaldoA = quantidadeSaldoA;
        changeSupport.firePropertyChange("quantidadeSaldoA", oldValue, quantidadeSaldoA);
    }

    public Double getQuantidadeSaldoB() {
        return quantidadeSaldoB;
    }

    public void setQuantidadeSaldoB(Double quantidadeSaldoB) {
        Object oldValue = this.quantidadeSaldoB;
        this.quantidadeSaldoB = quantidadeSaldoB;
        changeSupport.firePropertyChange("quantidadeSaldoB", oldValue, quantidadeSaldoB);
    }

    public Lote getLoteDestino() {
        return loteDestino;
    }

    public void setLoteDestino(Lote loteDestino) {
        Object oldValue = this.loteDestino;
        this.loteDestino = loteDestino;
        changeSupport.firePropertyChange("loteDestino", oldValue, loteDestino);
    }

    public OperacaoEstoque getOperacaoEstoqueEntrada() {
        return operacaoEstoqueEntrada;
    }

    public void setOperacaoEstoqueEntrada(OperacaoEstoque operacaoEstoqueEntrada) {
        Object oldValue = this.operacaoEstoqueEntrada;
        this.operacaoEstoqueEntrada = operacaoEstoqueEntrada;
        changeSupport.firePropertyChange("operacaoEstoqueEntrada", oldValue, operacaoEstoqueEntrada);
    }

    public LocalizacaoEstoque getLocalizacaoEstoqueEntrada() {
        return localizacaoEstoqueEntrada;
    }

    public void setLocalizacaoEstoqueEntrada(LocalizacaoEstoque localizacaoEstoqueEntrada) {
        Object oldValue = this.localizacaoEstoqueEntrada;
        this.localizacaoEstoqueEntrada = localizacaoEstoqueEntrada;
        changeSupport.firePropertyChange("localizacaoEstoqueEntrada", oldValue, localizacaoEstoqueEntrada);
    }

    public Double getQuantidadeA() {
        return quantidadeA;
    }

    public void setQuantidadeA(Double quantidadeA) {
        Object oldValue = this.quantidadeA;
        this.quantidadeA = quantidadeA;
        changeSupport.firePropertyChange("quantidadeA", oldValue, quantidadeA);
    }

    public Double getQuantidadeB() {
        return quantidadeB;
    }

    public void setQuantidadeB(Double quantidadeB) {
        Object oldValue = this.quantidadeB;
        this.quantidadeB = quantidadeB;
        changeSupport.firePropertyChange("quantidadeB", oldValue, quantidadeB);
    }

    public Date getDtAlteracao() {
        return dtAlteracao;
    }

    public void setDtAlteracao(Date dtAlteracao) {
        Object oldValue = this.dtAlteracao;
        this.dtAlteracao = dtAlteracao;
        changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
    }

    public String getNmUsuarioAlteracao() {
        return nmUsuarioAlteracao;
    }

    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        Object oldValue = this.nmUsuarioAlteracao;
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
        changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
    }

    public LoteFilter getLoteFilterOrigem() {
        return loteFilterOrigem;
    }

    /**
     * Replacing a filter fires an event carrying the filter object itself. Changes made inside an
     * existing LoteFilter do not pass through this setter and fire nothing from this object's
     * changeSupport.
     */
    public void setLoteFilterOrigem(LoteFilter loteFilterOrigem) {
        Object oldValue = this.loteFilterOrigem;
        this.loteFilterOrigem = loteFilterOrigem;
        changeSupport.firePropertyChange("loteFilterOrigem", oldValue, loteFilterOrigem);
    }

    public LoteFilter getLoteFilterDestino() {
        return loteFilterDestino;
    }

    public void setLoteFilterDestino(LoteFilter loteFilterDestino) {
        Object oldValue = this.loteFilterDestino;
        this.loteFilterDestino = loteFilterDestino;
        changeSupport.firePropertyChange("loteFilterDestino", oldValue, loteFilterDestino);
    }

    public LocalDate getDtInical() {
        return dtInical;
    }

    public void setDtInical(LocalDate dtInical) {
        Object oldValue = this.dtInical;
        this.dtInical = dtInical;
        changeSupport.firePropertyChange("dtInical", oldValue, dtInical);
    }

    public LocalDate getDtFinal() {
        return dtFinal;
    }

    public void setDtFinal(LocalDate dtFinal) {
        Object oldValue = this.dtFinal;
        this.dtFinal = dtFinal;
        changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
    }

    @Override
    public int hashCode() {
        // The hash depends only on the id: 31 * 1 + id.hashCode(), so id 5 gives 36 and a null id
        // gives 31. An instance placed in a hash-based collection before its id is set is filed
        // under 31 and is looked up under the new hash afterwards.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getIdDesmembradorLotes() == null) ? 0 : getIdDesmembradorLotes().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DesmembradorLotes)) {
            return false;
        }
        DesmembradorLotes castedObj = (DesmembradorLotes) obj;
        // Equality requires both ids to be non-null and equal; if either is null the result is
        // false. Two instances without ids therefore differ even when every other field matches,
        // while the identity check above still makes an instance equal to itself.
        if (this.getIdDesmembradorLotes() != null && castedObj.getIdDesmembradorLotes() != null) {
            return this.getIdDesmembradorLotes().equals(castedObj.getIdDesmembradorLotes());
        } else {
            return false;
        }
    }

    /**
     * Copies six references from origem through the setters, firing an event for each one that
     * changes. The id, company, date, time, situation, both quantity pairs, destination lot, audit
     * fields, filters and date range are left as they were. The copied objects are shared with
     * origem, not duplicated. A null origem raises NullPointerException at the first getter.
     */
    @Override
    public void aplicarCopia(DesmembradorLotes origem) {
        setProduto(origem.getProduto());
        setLoteOrigem(origem.getLoteOrigem());
        setOperacaoEstoqueSaida(origem.getOperacaoEstoqueSaida());
        setLocalizacaoEstoqueSaida(origem.getLocalizacaoEstoqueSaida());
        setOperacaoEstoqueEntrada(origem.getOperacaoEstoqueEntrada());
        setLocalizacaoEstoqueEntrada(origem.getLocalizacaoEstoqueEntrada());
    }
    
}
