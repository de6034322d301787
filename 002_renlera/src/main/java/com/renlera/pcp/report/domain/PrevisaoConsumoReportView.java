/*
 * Models one line of the consumption-forecast report, holding each quantity twice, in unit A and
 * unit B, and optionally child lines of the same type. calcularConsumoFaltantePrevisto derives the
 * missing consumption from this line's own totals, while calcularConsumoPrevistoRealizado instead
 * rolls up realized and missing consumption from the children. calcularSaldoFinalEstimado reads
 * the missing consumption, so it must run after one of those two. toString prints the line and its
 * children recursively.
 */
package com.renlera.pcp.report.domain;

import com.renlera.util.Calculadora;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PrevisaoConsumoReportView implements Serializable {
    private Integer idProduto;
    private String cdProduto;
    private String nmProduto;
    /**
     * Every quantity below comes as an A and a B variant, and each pair is computed by parallel
     * private methods that must be kept in step.
     */
    private String cdUnidadeMedidaA;
    private String cdUnidadeMedidaB;
    private Double consumoRealizadoA;
    private Double consumoRealizadoB;
    private Double saldoAtualA;
    private Double saldoAtualB;
    private Double consumoTotalPrevistoA;
    private Double consumoTotalPrevistoB;
    private Double consumoFaltantePrevistoA;
    private Double consumoFaltantePrevistoB;
    private Double saldoFinalEstimadoA;
    private Double saldoFinalEstimadoB;
    private Integer idProgramacao;
    private String cdProgramacao;
    /**
     * Child lines; calcularConsumoPrevistoRealizado treats null and empty alike as having no
     * children, and toString skips null.
     */
    private List<PrevisaoConsumoReportView> subViews;

    public PrevisaoConsumoReportView() {
        super();
    }

    public Integer getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Integer idProduto) {
        this.idProduto = idProduto;
    }

    public String getCdProduto() {
        return cdProduto;
    }

    public void setCdProduto(String cdProduto) {
        this.cdProduto = cdProduto;
    }

    public String getNmProduto() {
        return nmProduto;
    }

    public void setNmProduto(String nmProduto) {
        this.nmProduto = nmProduto;
    }

    public String getCdUnidadeMedidaA() {
        return cdUnidadeMedidaA;
    }

    public void setCdUnidadeMedidaA(String cdUnidadeMedidaA) {
        this.cdUnidadeMedidaA = cdUnidadeMedidaA;
    }

    public String getCdUnidadeMedidaB() {
        return cdUnidadeMedidaB;
    }

    public void setCdUnidadeMedidaB(String cdUnidadeMedidaB) {
        this.cdUnidadeMedidaB = cdUnidadeMedidaB;
    }

    public Double getConsumoRealizadoA() {
        return consumoRealizadoA;
    }

    public void setConsumoRealizadoA(Double consumoRealizadoA) {
        this.consumoRealizadoA = consumoRealizadoA;
    }

    public Double getConsumoRealizadoB() {
        return consumoRealizadoB;
    }

    public void setConsumoRealizadoB(Double consumoRealizadoB) {
        this.consumoRealizadoB = consumoRealizadoB;
    }

    public Double getSaldoAtualA() {
        return saldoAtualA;
    }

    public void setSaldoAtualA(Double saldoAtualA) {
        this.saldoAtualA = saldoAtualA;
    }

    public Double getSaldoAtualB() {
        return saldoAtualB;
    }

    public void setSaldoAtualB(Double saldoAtualB) {
        this.saldoAtualB = saldoAtualB;
    }

    public Double getConsumoTotalPrevistoA() {
        return consumoTotalPrevistoA;
    }

    public void setConsumoTotalPrevistoA(Double consumoTotalPrevistoA) {
        this.consumoTotalPrevistoA = consumoTotalPrevistoA;
    }

    public Double getConsumoTotalPrevistoB() {
        return consumoTotalPrevistoB;
    }

    public void setConsumoTotalPrevistoB(Double consumoTotalPrevistoB) {
        this.consumoTotalPrevistoB = consumoTotalPrevistoB;
    }

    public Double getConsumoFaltantePrevistoA() {
        return consumoFaltantePrevistoA;
    }

    public void setConsumoFaltantePrevistoA(Double consumoFaltantePrevistoA) {
        this.consumoFaltantePrevistoA = consumoFaltantePrevistoA;
    }

    public Double getConsumoFaltantePrevistoB() {
        return consumoFaltantePrevistoB;
    }

    public void setConsumoFaltantePrevistoB(Double consumoFaltantePrevistoB) {
        this.consumoFaltantePrevistoB = consumoFaltantePrevistoB;
    }

    public Double getSaldoFinalEstimadoA() {
        return saldoFinalEstimadoA;
    }

    public void setSaldoFinalEstimadoA(Double saldoFinalEstimadoA) {
        this.saldoFinalEstimadoA = saldoFinalEstimadoA;
    }

    public Double getSaldoFinalEstimadoB() {
        return saldoFinalEstimadoB;
    }

    public void setSaldoFinalEstimadoB(Double saldoFinalEstimadoB) {
        this.saldoFinalEstimadoB = saldoFinalEstimadoB;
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

    public List<PrevisaoConsumoReportView> getSubViews() {
        return subViews;
    }

    public void setSubViews(List<PrevisaoConsumoReportView> subViews) {
        this.subViews = subViews;
    }
    /**
     * Fills both consumoFaltantePrevisto fields from this line's consumoTotalPrevisto and
     * consumoRealizado; all four inputs must be non-null, because the guards unbox them for
     * comparison.
     */
    public void calcularConsumoFaltantePrevisto() {
        calcularConsumoFaltantePrevistoA();
        calcularConsumoFaltantePrevistoB();
    }
    private void calcularConsumoFaltantePrevistoA() {
        // The guard total > -realizado equals total + realizado > 0. With total 100 and realizado
        // -30, 100 > 30 holds, so Calculadora.somar(100, -30, 10) is stored; with realizado -120,
        // 100 > 120 fails and the value is set to 0.0 instead.
        if (getConsumoTotalPrevistoA()>-getConsumoRealizadoA()) {
            Double result=Calculadora.somar(getConsumoTotalPrevistoA(), getConsumoRealizadoA(), 10);
            setConsumoFaltantePrevistoA(result);
        } else {
            setConsumoFaltantePrevistoA(0.0);
        }
    }
    private void calcularConsumoFaltantePrevistoB() {
        if (getConsumoTotalPrevistoB()>-getConsumoRealizadoB()) {
            Double result=Calculadora.somar(getConsumoTotalPrevistoB(), getConsumoRealizadoB(), 10);
            setConsumoFaltantePrevistoB(result);
        } else {
            setConsumoFaltantePrevistoB(0.0);
        }
    }
    /**
     * Call only after calcularConsumoFaltantePrevisto or calcularConsumoPrevistoRealizado has set
     * the missing consumption; otherwise it uses whatever value was there before, possibly null.
     */
    public void calcularSaldoFinalEstimado() {
        calcularSaldoFinalEstimadoA();
        calcularSaldoFinalEstimadoB();
    }
    private void calcularSaldoFinalEstimadoA() {
        // No clamp to zero is applied here, unlike the missing consumption, so whatever
        // Calculadora.subtrair returns is stored as is.
        Double result = Calculadora.subtrair(getSaldoAtualA(), getConsumoFaltantePrevistoA(), 10);
        setSaldoFinalEstimadoA(result);
    }

    private void calcularSaldoFinalEstimadoB() {
        Double result = Calculadora.subtrair(getSaldoAtualB(), getConsumoFaltantePrevistoB(), 10);
        setSaldoFinalEstimadoB(result);
    }

    /**
     * Realized and missing consumption become running Calculadora.somar totals over the direct
     * children, starting from 0, while saldoAtual and consumoTotalPrevisto are left untouched. The
     * children's values are read as they stand, so nested levels must be rolled up first.
     */
    public void calcularConsumoPrevistoRealizado() {
        // CollectionUtils.isEmpty is true for null as well as for an empty list, so a line without
        // children gets zeros and returns before the loop.
        if (CollectionUtils.isEmpty(getSubViews())) {
            setConsumoRealizadoA(0D);
            setConsumoRealizadoB(0D);
            setConsumoFaltantePrevistoA(0D);
            setConsumoFaltantePrevistoB(0D);
            return;
        }

        Double consumoRealizadoA=0D;
        Double consumoRealizadoB=0D;
        Double consumoFaltantePrevistoA=0D;
        Double consumoFaltantePrevistoB=0D;
        // With two children whose consumoRealizadoA values are -10 and -5, the total is
        // somar(somar(0, -10, 10), -5, 10).
        for (PrevisaoConsumoReportView subView:getSubViews()) {
            consumoRealizadoA=Calculadora.somar(consumoRealizadoA, subView.getConsumoRealizadoA(), 10);
            consumoRealizadoB=Calculadora.somar(consumoRealizadoB, subView.getConsumoRealizadoB(), 10);
            consumoFaltantePrevistoA=Calculadora.somar(consumoFaltantePrevistoA, subView.getConsumoFaltantePrevistoA(), 10);
            consumoFaltantePrevistoB=Calculadora.somar(consumoFaltantePrevistoB, subView.getConsumoFaltantePrevistoB(), 10);
        }

        setConsumoRealizadoA(consumoRealizadoA);
        setConsumoRealizadoB(consumoRealizadoB);
        setConsumoFaltantePrevistoA(consumoFaltantePrevistoA);
        setConsumoFaltantePrevistoB(consumoFaltantePrevistoB);
    }

    @Override
    public String toString() {
        StringBuilder result=new StringBuilder();
        // One tab-separated row: the product and programming codes, then five A quantities and
        // five B quantities, each formatted with width 5 and two decimals.
        result.append(String.format("%s\t%s\t%5.2f\t%5.2f\t%5.2f\t%5.2f\t%5.2f\t%5.2f\t%5.2f\t%5.2f\t%5.2f\t%5.2f",
                getCdProduto(), getCdProgramacao(),
                getConsumoRealizadoA(), getSaldoAtualA(), getConsumoTotalPrevistoA(), getConsumoFaltantePrevistoA(), getSaldoFinalEstimadoA(),
                getConsumoRealizadoB(), getSaldoAtualB(), getConsumoTotalPrevistoB(), getConsumoFaltantePrevistoB(), getSaldoFinalEstimadoB()));
        if (getSubViews()!=null) {
            // Each child's toString recurses, so descendants follow on their own lines beneath
            // their parent in depth-first order.
            for (PrevisaoConsumoReportView subView:getSubViews()) {
                result.append("\n").append(subView.toString());
            }
        }
        return result.toString();
    }
}
