/*
 * Holds the figures of one production performance entry for an operation and an employee, and
 * derives two results from them. calcularRealizado turns the produced quantity into a rate per
 * performance hour. calcularDesempenho then compares that rate with the target as a percentage, so
 * calcularRealizado must run first or the percentage uses a stale or null realizado. Both methods
 * store 0.0 instead of failing when the arithmetic throws.
 */
package com.renlera.pcp.service;

import com.renlera.enums.TipoCalculoDesempenho;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.rh.domain.Funcionario;
import com.renlera.util.Calculadora;

import java.io.Serializable;

@SuppressWarnings("serial")
public class DesempenhoApontamentoProducao implements Serializable {

    private OperacaoProgramacao operacaoProgramacao;
    private Funcionario funcionario;

    private Double quantidadeProduzida;//quantidade informada no apontamento
    private Double quantidadeProduzidaEstimada;//usada quando não há quantidade informada
    private Double tempoDecorridoFuncionarioEmHoras;
    /**
     * Only this time, not the employee's elapsed time, divides the quantity in calcularRealizado.
     */
    private Double tempoDecorridoDesempenhoEmHoras;
    private Double meta;
    private Double realizado;
    private TipoCalculoDesempenho dmTipoCalculoDesempenho;
    private Double desempenho;

    public OperacaoProgramacao getOperacaoProgramacao() {
        return this.operacaoProgramacao;
    }

    public void setOperacaoProgramacao(OperacaoProgramacao operacaoProgramacao) {
        this.operacaoProgramacao = operacaoProgramacao;
    }

    public Funcionario getFuncionario() {
        return this.funcionario;
    }

    public void setFuncionario(Funcionario funcionario) {
        this.funcionario = funcionario;
    }

    public Double getQuantidadeProduzida() {
        return this.quantidadeProduzida;
    }

    public void setQuantidadeProduzida(Double quantidadeProduzida) {
        this.quantidadeProduzida = quantidadeProduzida;
    }

    public Double getQuantidadeProduzidaEstimada() {
        return this.quantidadeProduzidaEstimada;
    }

    public void setQuantidadeProduzidaEstimada(Double quantidadeProduzida) {
        this.quantidadeProduzidaEstimada = quantidadeProduzida;
    }

    public Double getTempoDecorridoFuncionarioEmHoras() {
        return this.tempoDecorridoFuncionarioEmHoras;
    }

    public void setTempoDecorridoFuncionarioEmHoras(Double tempoDecorridoFuncionarioEmHoras) {
        this.tempoDecorridoFuncionarioEmHoras = tempoDecorridoFuncionarioEmHoras;
    }

    public Double getTempoDecorridoDesempenhoEmHoras() {
        return this.tempoDecorridoDesempenhoEmHoras;
    }

    public void setTempoDecorridoDesempenhoEmHoras(Double tempoDecorridoDesempenhoEmHoras) {
        this.tempoDecorridoDesempenhoEmHoras = tempoDecorridoDesempenhoEmHoras;
    }

    public Double getMeta() {
        return this.meta;
    }

    public void setMeta(Double meta) {
        this.meta = meta;
    }

    public Double getRealizado() {
        return this.realizado;
    }

    public void setRealizado(Double realizado) {
        this.realizado = realizado;
    }

    /**
     * The informed quantity is used even when it is zero; the estimate is used only when the
     * informed quantity is null. Example: no informed quantity, an estimate of 50 and 2.5
     * performance hours give a realizado of 20.
     */
    public void calcularRealizado() {
        Double realizado = 0.0;
        try {
            Double quantidade = this.getQuantidadeProduzida() != null ? this.getQuantidadeProduzida() : this.getQuantidadeProduzidaEstimada();
            realizado = Calculadora.dividir(quantidade, this.getTempoDecorridoDesempenhoEmHoras(), 10);
        } catch (Exception e) {
        }
        this.setRealizado(realizado);
    }

    public TipoCalculoDesempenho getDmTipoCalculoDesempenho() {
        return this.dmTipoCalculoDesempenho;
    }

    public void setDmTipoCalculoDesempenho(TipoCalculoDesempenho dmTipoCalculoDesempenho) {
        this.dmTipoCalculoDesempenho = dmTipoCalculoDesempenho;
    }

    public Double getDesempenho() {
        return this.desempenho;
    }

    public void setDesempenho(Double desempenho) {
        this.desempenho = desempenho;
    }

    /**
     * Example: a realizado of 20 against a meta of 25 gives 0.8, which multiplied by 100 becomes
     * 80.0. The exception path also overwrites a previously stored percentage with 0.0.
     */
    public void calcularDesempenho() {
        Double desempenho = 0.0;
        try {
            desempenho = Calculadora.dividir(this.getRealizado(), this.getMeta(), 10);
            desempenho = Calculadora.multiplicar(desempenho, 100d, 2);//converte para porcentagem
        } catch (Exception e) {
        }
        this.setDesempenho(desempenho);
    }

    /**
     * Applies the same fallback as calcularRealizado, for callers that need the quantity behind
     * the rate.
     */
    public Double getQuantidadeProduzidaOuEstimada() {
        return this.getQuantidadeProduzida() != null ? this.getQuantidadeProduzida() : this.getQuantidadeProduzidaEstimada();
    }

}
