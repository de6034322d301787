/*
 * Models a material receipt: its situation, company, supplier, receipt date and time, invoice
 * number, audit fields and a list of items, each numbered by a seq value. Every setter fires a
 * PropertyChangeEvent through one shared PropertyChangeSupport. addItem and removeItem keep the
 * item sequence numbered from 1 without gaps and set each item's back-reference, while
 * getAcessorios flattens the accessories of all items into one list. Equality and hashing rely
 * only on idRecebimentoMaterial.
 */
package com.renlera.estoque.domain;

import com.renlera.enums.NormalCancelado;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class RecebimentoMaterial implements Serializable {

    private Long idRecebimentoMaterial;

    private NormalCancelado dmSituacao;

    private Empresa empresa;
    private ClienteFornecedor fornecedor;
    private LocalDate dtRecebimento;
    private LocalTime hrRecebimento;
    private String nrNotaFiscal;

    private List<RecebimentoMaterialItem> itens;

    private Date dtAlteracao;
    private String nmUsuarioAlteracao;

    /**
     * Start and end dates of a period; they have getters and setters but take no part in the item
     * logic, equality or hashing here.
     */
    private LocalDate dtInical;
    private LocalDate dtFinal;

    /**
     * Shared by every setter below; PropertyChangeSupport skips the event when old and new values
     * are equal and non-null.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public Long getIdRecebimentoMaterial() {
        return idRecebimentoMaterial;
    }

    public void setIdRecebimentoMaterial(Long idRecebimentoMaterial) {
        Object oldValue = this.idRecebimentoMaterial;
        this.idRecebimentoMaterial = idRecebimentoMaterial;
        changeSupport.firePropertyChange("idRecebimentoMaterial", oldValue, idRecebimentoMaterial);
    }

    public NormalCancelado getDmSituacao() {
        return dmSituacao;
    }

    public void setDmSituacao(NormalCancelado dmSituacao) {
        Object oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        Object oldValue = this.empresa;
        this.empresa = empresa;
        changeSupport.firePropertyChange("empresa", oldValue, empresa);
    }

    public ClienteFornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(ClienteFornecedor fornecedor) {
        Object oldValue = this.fornecedor;
        this.fornecedor = fornecedor;
        changeSupport.firePropertyChange("fornecedor", oldValue, fornecedor);
    }

    public LocalDate getDtRecebimento() {
        return dtRecebimento;
    }

    public void setDtRecebimento(LocalDate dtRecebimento) {
        Object oldValue = this.dtRecebimento;
        this.dtRecebimento = dtRecebimento;
        changeSupport.firePropertyChange("dtRecebimento", oldValue, dtRecebimento);
    }

    public LocalTime getHrRecebimento() {
        return hrRecebimento;
    }

    public void setHrRecebimento(LocalTime hrRecebimento) {
        Object oldValue = this.hrRecebimento;
        this.hrRecebimento = hrRecebimento;
        changeSupport.firePropertyChange("hrRecebimento", oldValue, hrRecebimento);
    }

    public String getNrNotaFiscal() {
        return nrNotaFiscal;
    }

    public void setNrNotaFiscal(String nrNotaFiscal) {
        Object oldValue = this.nrNotaFiscal;
        this.nrNotaFiscal = nrNotaFiscal;
        changeSupport.firePropertyChange("nrNotaFiscal", oldValue, nrNotaFiscal);
    }

    public List<RecebimentoMaterialItem> getItens() {
        // Returns the live list, not a copy: adding to it directly bypasses addItem, so the new
        // item gets no seq or back-reference.
        return itens;
    }

    public void setItens(List<RecebimentoMaterialItem> itens) {
        Object oldValue = this.itens;
        this.itens = itens;
        changeSupport.firePropertyChange("itens", oldValue, itens);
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

    public void addItem(RecebimentoMaterialItem item) {
        // Null items are ignored. The list is created lazily through setItens, which fires an
        // "itens" event, and seq is the size after adding, so the first item gets 1 and the third
        // gets 3.
        if (item == null) return;

        if (getItens() == null) {
            setItens(new ArrayList<RecebimentoMaterialItem>());
        }
        getItens().add(item);
        item.setSeq(getItens().size());
        item.setRecebimentoMaterial(this);
    }

    public void removeItem(RecebimentoMaterialItem item) {
        // Does nothing when the list is null or empty. remove relies on the item's equals, and
        // only when something was removed are the remaining items renumbered.
        if (!hasItens()) return;

        if (getItens().remove(item)) {
            reordenarSequenciaDosItens();
        }
    }

    /**
     * Sorts the items by their natural ordering, then numbers them 1..n in that order; removing
     * seq 2 from 1, 2, 3 leaves the other two renumbered 1 and 2, closing the gap.
     */
    private void reordenarSequenciaDosItens() {
        Collections.sort(getItens());
        for (int i = 0; i < getItens().size(); i++) {
            getItens().get(i).setSeq(i + 1);
        }
    }

    public List<RecebimentoMaterialItemAcessorio> getAcessorios() {
        // Builds a new list on each call, so changing it does not touch the items; items whose
        // accessory list is null or empty are skipped, and an absent item list gives an empty
        // result.
        List<RecebimentoMaterialItemAcessorio> acessorios = new ArrayList<RecebimentoMaterialItemAcessorio>();
        if (!hasItens()) return acessorios;

        for (RecebimentoMaterialItem item : getItens()) {
            if (CollectionUtils.isEmpty(item.getAcessorios())) continue;

            for (RecebimentoMaterialItemAcessorio acessorio : item.getAcessorios()) {
                acessorios.add(acessorio);
            }
        }
        return acessorios;
    }

    public boolean hasItens() {
        // False for both a null and an empty item list.
        return CollectionUtils.isNotEmpty(getItens());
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
        final int prime = 31;
        int result = 1;
        // Uses only the id, so an instance with a null id hashes to 31; changing the id while the
        // object sits in a hash-based collection would misplace it.
        result = prime * result + ((getIdRecebimentoMaterial() == null) ? 0 : getIdRecebimentoMaterial().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null) { return false; }
        if (!(o instanceof RecebimentoMaterial)) { return false; }

        RecebimentoMaterial castedObj = (RecebimentoMaterial) o;

        // Distinct instances are equal only when both ids are non-null and equal, so two unsaved
        // records with null ids never match each other.
        if (getIdRecebimentoMaterial() != null && castedObj.getIdRecebimentoMaterial() != null) {
            return getIdRecebimentoMaterial().equals(castedObj.getIdRecebimentoMaterial());
        }
        return false;
    }
}
