/*
 * Represents one row of the hours-worked-by-accounting-sector report: a period, a sector, a
 * productive or unproductive item type and a time in seconds. Three getters derive display values
 * on their first call and cache them in fields: the period as text, the item type as text and the
 * time in hours. Once cached, these values do not follow later changes to their source fields
 * unless the cached field is set back to null.
 */
package com.renlera.gerencial.report.domain;

import com.renlera.enums.TipoContabilidadeGerencialItemImprodutivo;
import com.renlera.enums.TipoContabilidadeGerencialItemProdutivo;
import com.renlera.util.BCDateUtils;
import com.renlera.util.Calculadora;

import java.io.Serializable;

import org.joda.time.LocalDate;

public class IndicadorHorasTrabalhadasPorSetorContabilRepView implements Serializable {
    private LocalDate periodo;
    private String periodoAsString;
    private String setorContabil;
    private TipoContabilidadeGerencialItemProdutivo dmTipoItemProdutivo;
    private TipoContabilidadeGerencialItemImprodutivo dmTipoItemImprodutivo;
    private String tipoItemAsString;
    private Long tempoSegundos;
    private Double tempoHoras;

    public LocalDate getPeriodo() {
        return periodo;
    }

    public void setPeriodo(LocalDate periodo) {
        this.periodo = periodo;
    }

    public String getPeriodoAsString() {
        if (periodoAsString == null) {
            // Formats the period with the pattern "yyyy-MM", so only the year and month appear and
            // rows from any day of the same month print alike.
            setPeriodoAsString(BCDateUtils.printFormatted(periodo, "yyyy-MM"));
        }
        return periodoAsString;
    }

    public void setPeriodoAsString(String periodoAsString) {
        this.periodoAsString = periodoAsString;
    }

    public String getSetorContabil() {
        return setorContabil;
    }

    public void setSetorContabil(String setorContabil) {
        this.setorContabil = setorContabil;
    }

    public TipoContabilidadeGerencialItemProdutivo getDmTipoItemProdutivo() {
        return dmTipoItemProdutivo;
    }

    public void setDmTipoItemProdutivo(TipoContabilidadeGerencialItemProdutivo dmTipoItemProdutivo) {
        this.dmTipoItemProdutivo = dmTipoItemProdutivo;
    }

    public TipoContabilidadeGerencialItemImprodutivo getDmTipoItemImprodutivo() {
        return dmTipoItemImprodutivo;
    }

    public void setDmTipoItemImprodutivo(TipoContabilidadeGerencialItemImprodutivo dmTipoItemImprodutivo) {
        this.dmTipoItemImprodutivo = dmTipoItemImprodutivo;
    }

    public String getTipoItemAsString() {
        if (tipoItemAsString == null) {
            String tipoItem = null;
            // The unproductive type wins when both are set. At least one type must be non-null
            // before the first call, because the productive branch calls toString without a null
            // check.
            if (getDmTipoItemImprodutivo() != null) {
                tipoItem = getDmTipoItemImprodutivo().toString();
            } else {
                tipoItem = getDmTipoItemProdutivo().toString();
            }
            setTipoItemAsString(tipoItem);
        }
        return tipoItemAsString;
    }

    public void setTipoItemAsString(String tipoItemAsString) {
        this.tipoItemAsString = tipoItemAsString;
    }

    public Long getTempoSegundos() {
        return tempoSegundos;
    }

    public void setTempoSegundos(Long tempoSegundos) {
        this.tempoSegundos = tempoSegundos;
    }

    public Double getTempoHoras() {
        if (tempoHoras == null) {
            // Divides seconds by 3600 using Calculadora.dividir with 10 as its last argument; for
            // example, 7200 seconds gives 2.0.
            setTempoHoras(Calculadora.dividir(getTempoSegundos(), 3600, 10));
        }
        return tempoHoras;
    }

    public void setTempoHoras(Double tempoHoras) {
        this.tempoHoras = tempoHoras;
    }
}
