/*
 * Carries one row of the client management-indicator report and also serves as an aggregate of
 * such rows. Billing, seconds worked and labor cost are summed through add, which also groups the
 * incoming rows by idProgramacao in a map that getViewsPorProgramacao turns into a list. Labor
 * cost and the labor-to-billing ratio are derived lazily from the hours, hourly rate and billing,
 * then cached in their fields, so they reflect the values present at first read. Natural ordering
 * puts the largest billing first.
 */
package com.renlera.gerencial.report.domain;

import com.renlera.util.Calculadora;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndicadorGerencialClienteRepView implements Serializable, Comparable<IndicadorGerencialClienteRepView> {
    private Integer cdCliente;
    private String nmCliente;
    private String cdSetor;
    private String nmSetor;
    private Integer idProgramacao;
    private String cdProgramacao;
    private Double valorFaturamentoTotal;
    private Long tempoSegundosTotal;
    private Double valorMaoDeObraPorHora;
    private Double valorTotalMaoDeObra;
    private Double percentualMaoDeObraSobreFaturamento;
    private Double valorFaturamentoTotalNoAgrupamento;

    /**
     * Keyed by idProgramacao; HashMap accepts a null key, so rows with no idProgramacao are
     * grouped together under null.
     */
    private Map<Integer, IndicadorGerencialClienteRepView> viewsPorProgramacaoMap = new HashMap<>();
    private List<IndicadorGerencialClienteRepView> viewsPorProgramacao;

    public Integer getCdCliente() {
        return cdCliente;
    }

    public void setCdCliente(Integer cdCliente) {
        this.cdCliente = cdCliente;
    }

    public String getNmCliente() {
        return nmCliente;
    }

    public void setNmCliente(String nmCliente) {
        this.nmCliente = nmCliente;
    }

    public String getCdSetor() {
        return cdSetor;
    }

    public void setCdSetor(String cdSetor) {
        this.cdSetor = cdSetor;
    }

    public String getNmSetor() {
        return nmSetor;
    }

    public void setNmSetor(String nmSetor) {
        this.nmSetor = nmSetor;
    }

    public Integer getIdProgramacao() {
        return idProgramacao;
    }

    public void setIdProgramacao(Integer idProgramacao) {
        this.idProgramacao = idProgramacao;
    }

    public String getCdProgramacao() {
        return cdProgramacao;
    }

    public void setCdProgramacao(String cdProgramacao) {
        this.cdProgramacao = cdProgramacao;
    }

    public Double getValorFaturamentoTotal() {
        return valorFaturamentoTotal;
    }

    public void setValorFaturamentoTotal(Double valorFaturamentoTotal) {
        this.valorFaturamentoTotal = valorFaturamentoTotal;
    }

    public Long getTempoSegundosTotal() {
        return tempoSegundosTotal;
    }

    public void setTempoSegundosTotal(Long tempoSegundosTotal) {
        this.tempoSegundosTotal = tempoSegundosTotal;
    }

    /**
     * Converts seconds to hours with Calculadora.dividir, passing 10 as its last argument; for
     * example, 5400 seconds gives 1.5. Null seconds yield 0 rather than null.
     */
    public Double getTempoTotalHoras() {
        if (getTempoSegundosTotal() == null) {
            return 0D;
        }
        Double tempoHoras = Calculadora.dividir(getTempoSegundosTotal(), 3600, 10);
        return tempoHoras;
    }

    public Double getValorMaoDeObraPorHora() {
        return valorMaoDeObraPorHora;
    }

    public void setValorMaoDeObraPorHora(Double valorMaoDeObraPorHora) {
        this.valorMaoDeObraPorHora = valorMaoDeObraPorHora;
    }

    public Double getValorTotalMaoDeObra() {
        // Computed once and cached, so later changes to the rate or the seconds are not seen until
        // the field is reset to null through the setter. With 5400 seconds and a rate of 20 this
        // gives 1.5 * 20 = 30; with no rate it is 0.
        if (valorTotalMaoDeObra == null) {
            if (getValorMaoDeObraPorHora() == null) {
                valorTotalMaoDeObra = 0D;
            } else {
                valorTotalMaoDeObra = Calculadora.multiplicar(getTempoTotalHoras(), getValorMaoDeObraPorHora(), 2);
            }
        }
        return valorTotalMaoDeObra;
    }

    public void setValorTotalMaoDeObra(Double valorTotalMaoDeObra) {
        this.valorTotalMaoDeObra = valorTotalMaoDeObra;
    }

    public Double getPercentualMaoDeObraSobreFaturamento() {
        // A ratio, not a percentage: 30 of labor over 120 of billing stores 0.25. Billing of null
        // or exactly 0.0 yields 0, which avoids dividing by zero. Like the labor total it is
        // cached, so adds made after the first read leave it unchanged.
        if (percentualMaoDeObraSobreFaturamento == null) {
            if (getValorFaturamentoTotal() == null || getValorFaturamentoTotal().equals(0D)) {
                percentualMaoDeObraSobreFaturamento = 0D;
            } else {
                percentualMaoDeObraSobreFaturamento = Calculadora.dividir(getValorTotalMaoDeObra(), valorFaturamentoTotal, 6);
            }
        }
        return percentualMaoDeObraSobreFaturamento;
    }

    public void setPercentualMaoDeObraSobreFaturamento(Double percentualMaoDeObraSobreFaturamento) {
        this.percentualMaoDeObraSobreFaturamento = percentualMaoDeObraSobreFaturamento;
    }

    public Double getValorFaturamentoTotalNoAgrupamento() {
        return valorFaturamentoTotalNoAgrupamento;
    }

    public void setValorFaturamentoTotalNoAgrupamento(Double valorFaturamentoTotalNoAgrupamento) {
        this.valorFaturamentoTotalNoAgrupamento = valorFaturamentoTotalNoAgrupamento;
    }

    public List<IndicadorGerencialClienteRepView> getViewsPorProgramacao() {
        // Built on the first call as a snapshot of the map values in HashMap order. Rows added to
        // the map later do not appear unless this list is first set back to null.
        if (viewsPorProgramacao == null) {
            viewsPorProgramacao = new ArrayList<>(getViewsPorProgramacaoMap().values());
        }
        return viewsPorProgramacao;
    }

    public void setViewsPorProgramacao(List<IndicadorGerencialClienteRepView> viewsPorProgramacao) {
        this.viewsPorProgramacao = viewsPorProgramacao;
    }

    public Map<Integer, IndicadorGerencialClienteRepView> getViewsPorProgramacaoMap() {
        return viewsPorProgramacaoMap;
    }

    public void setViewsPorProgramacaoMap(Map<Integer, IndicadorGerencialClienteRepView> viewsPorProgramacaoMap) {
        this.viewsPorProgramacaoMap = viewsPorProgramacaoMap;
    }

    /**
     * The incoming row's own labor getter runs here, so its labor total is computed from its hours
     * and rate before it is summed.
     */
    public void add(IndicadorGerencialClienteRepView view) {
        addValorFaturamentoTotal(view.getValorFaturamentoTotal());
        addValorTotalMaoDeObra(view.getValorTotalMaoDeObra());
        addTempoSegundosTotal(view.getTempoSegundosTotal());

        // The first row seen for an idProgramacao is stored itself, not a copy. Later rows with
        // that id are summed into that same object and change it.
        IndicadorGerencialClienteRepView viewProgramacao = getViewsPorProgramacaoMap().get(view.getIdProgramacao());
        if (viewProgramacao == null) {
            getViewsPorProgramacaoMap().put(view.getIdProgramacao(), view);
        } else {
            viewProgramacao.addValorFaturamentoTotal(view.getValorFaturamentoTotal());
            viewProgramacao.addValorTotalMaoDeObra(view.getValorTotalMaoDeObra());
            viewProgramacao.addTempoSegundosTotal(view.getTempoSegundosTotal());
        }
    }

    private void addTempoSegundosTotal(Long tempoSegundosTotal) {
        setTempoSegundosTotal(Calculadora.somar(getTempoSegundosTotal(), tempoSegundosTotal, 0).longValue());
    }

    private void addValorFaturamentoTotal(Double valorFaturamentoTotal) {
        setValorFaturamentoTotal(Calculadora.somar(getValorFaturamentoTotal(), valorFaturamentoTotal, 2));
    }

    private void addValorTotalMaoDeObra(Double valorTotalMaoDeObra) {
        setValorTotalMaoDeObra(Calculadora.somar(getValorTotalMaoDeObra(), valorTotalMaoDeObra, 2));
    }


    /**
     * Compares other against this, the reverse of the usual order, so sorting a list of these puts
     * the highest billing first. Null billing counts as -1 and sorts after any non-negative value.
     */
    @Override
    public int compareTo(IndicadorGerencialClienteRepView other) {
        Double valor = other.getValorFaturamentoTotal();
        if (valor == null) {
            valor = -1D;
        }
        Double valor2 = getValorFaturamentoTotal();
        if (valor2 == null) {
            valor2 = -1D;
        }
        return valor.compareTo(valor2);
    }
}
