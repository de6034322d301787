/*
 * Wraps the list of view rows for the hours-worked-by-accounting-sector report.
 */
package com.renlera.gerencial.report.domain;

import java.io.Serializable;
import java.util.List;

public class IndicadorHorasTrabalhadasPorSetorContabilRepResult implements Serializable {

    private List<IndicadorHorasTrabalhadasPorSetorContabilRepView> views;

    /**
     * Keeps the given list reference as is, so later changes to that list show through getViews.
     */
    public IndicadorHorasTrabalhadasPorSetorContabilRepResult(List<IndicadorHorasTrabalhadasPorSetorContabilRepView> views) {
        this.views = views;
    }

    public List<IndicadorHorasTrabalhadasPorSetorContabilRepView> getViews() {
        return views;
    }

    public void setViews(List<IndicadorHorasTrabalhadasPorSetorContabilRepView> views) {
        this.views = views;
    }
}
