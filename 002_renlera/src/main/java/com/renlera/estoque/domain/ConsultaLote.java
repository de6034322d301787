/*
 * Holds the state of a lot lookup: the chosen Lote, the filter used to search, and the lists of
 * stock movements, balances, receipt items and PNC and RACP records shown for it. Each list is
 * replaced whole through its setter, which fires a property change event under the field's name to
 * every listener registered on the shared support object. The filter is created in the
 * constructor, while the lot and all lists start null until set.
 */
package com.renlera.estoque.domain;

import com.renlera.qualidade.domain.PNC;
import com.renlera.qualidade.domain.RACP;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.List;

public class ConsultaLote implements Serializable {

    private Lote lote;

    private LoteFilter loteFilter;

    private List<MovimentoEstoque> movimentos;

    /**
     * Balances use the same MovimentoEstoque type as the movements list.
     */
    private List<MovimentoEstoque> saldos;

    private List<RecebimentoMaterialItem> recebimentosItens;

    private List<PNC> pncs;

    private List<RACP> racps;

    /**
     * Shared by every setter; without registered listeners the events go nowhere.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener (PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l){
        changeSupport.removePropertyChangeListener(l);
    }

    /**
     * Creating the filter here means getLoteFilter never returns null on a fresh instance, unless
     * setLoteFilter(null) is called later.
     */
    public ConsultaLote() {
        this.loteFilter = new LoteFilter();
    }

    public Lote getLote() {
        return lote;
    }

    public void setLote(Lote lote) {
        Object oldValue = this.lote;
        this.lote = lote;
        changeSupport.firePropertyChange("lote", oldValue, lote);
    }

    public LoteFilter getLoteFilter() {
        return loteFilter;
    }

    public void setLoteFilter(LoteFilter loteFilter) {
        Object oldValue = this.loteFilter;
        this.loteFilter = loteFilter;
        changeSupport.firePropertyChange("loteFilter", oldValue, loteFilter);
    }

    public List<MovimentoEstoque> getMovimentos() {
        return movimentos;
    }

    /**
     * The event is skipped when the new list equals the old one by contents, so replacing a list
     * with a different list holding the same movements notifies no one.
     */
    public void setMovimentos(List<MovimentoEstoque> movimentos) {
        Object oldValue = this.movimentos;
        this.movimentos = movimentos;
        changeSupport.firePropertyChange("movimentos", oldValue, movimentos);
    }

    public List<MovimentoEstoque> getSaldos() {
        return saldos;
    }

    public void setSaldos(List<MovimentoEstoque> saldos) {
        Object oldValue = this.saldos;
        this.saldos = saldos;
        changeSupport.firePropertyChange("saldos", oldValue, saldos);
    }

    public List<RecebimentoMaterialItem> getRecebimentosItens() {
        return recebimentosItens;
    }

    public void setRecebimentosItens(List<RecebimentoMaterialItem> recebimentosItens) {
        Object oldValue = this.recebimentosItens;
        this.recebimentosItens = recebimentosItens;
        changeSupport.firePropertyChange("recebimentosItens", oldValue, recebimentosItens);
    }

    public List<PNC> getPncs() {
        return pncs;
    }

    public void setPncs(List<PNC> pncs) {
        Object oldValue = this.pncs;
        this.pncs = pncs;
        changeSupport.firePropertyChange("pncs", oldValue, pncs);
    }

    public List<RACP> getRacps() {
        return racps;
    }

    public void setRacps(List<RACP> racps) {
        Object oldValue = this.racps;
        this.racps = racps;
        changeSupport.firePropertyChange("racps", oldValue, racps);
    }

}
