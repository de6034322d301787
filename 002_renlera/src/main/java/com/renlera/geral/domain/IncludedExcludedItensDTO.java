/*
 * Carries two lists of items of one type, those to include and those to exclude, which callers
 * grow with the add methods and shrink with the remove methods.
 */
package com.renlera.geral.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IncludedExcludedItensDTO<T> implements Serializable {

    private List<T> excludedItens;    
    private List<T> includedItens;
    
    /**
     * Both lists start empty so add and remove work at once. Replacing a list with null through a
     * setter makes the next add or remove on it throw NullPointerException.
     */
    public IncludedExcludedItensDTO() {
        excludedItens = new ArrayList<>();
        includedItens = new ArrayList<>();
    }
    
    public List<T> getExcludedItens() {
        return excludedItens;
    }    
    public void setExcludedItens(List<T> excludedItens) {
        this.excludedItens = excludedItens;
    } 
    public void addExcludedItens(List<T> itens) {
        this.excludedItens.addAll(itens);
    }
    public void removeExcludedItens(List<T> itens) {
        this.excludedItens.removeAll(itens);
    }

    public List<T> getIncludedItens() {
        return includedItens;
    }    
    public void setIncludedItens(List<T> includedItens) {
        this.includedItens = includedItens;
    } 
    public void addIncludedItens(List<T> itens) {
        this.includedItens.addAll(itens);
    }
    public void removeIncludedItens(List<T> itens) {
        this.includedItens.removeAll(itens);
    }
}
