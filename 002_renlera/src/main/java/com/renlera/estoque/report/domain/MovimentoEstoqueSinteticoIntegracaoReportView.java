/*
 * Turns a synthetic stock row, which holds quantities in two units A and B, into a row in a single
 * unit for integration. The unit is chosen by its dmUnidadeMedidaIntegracao. It keeps opening
 * balance, entries and exits, works out the closing balance from them with Calculadora at six
 * decimal places, and sorts by location and then product. Instances can also be filled by setters
 * after the no-argument constructor.
 */
package com.renlera.estoque.report.domain;

import com.renlera.enums.UnidadeAB;
import com.renlera.util.Calculadora;
import com.renlera.util.NumberFormatArgsBuilder;

public class MovimentoEstoqueSinteticoIntegracaoReportView 
        implements MovimentoEstoqueReportView, Comparable<MovimentoEstoqueSinteticoIntegracaoReportView> {
    
    private Integer idLocalizacaoEstoque;
    
    private String localizacaoEstoqueAsString;
    
    private String produtoAsString;
    
    /**
     * Records which of the source row's two units this row's quantities were copied from.
     */
    private UnidadeAB dmUnidadeMedidaIntegracao;
    
    private String unidadeMedidaAsString;
    
    private Double quantidadeSaldoInicial;
    
    private Double quantidadeEntrada;
    
    private Double quantidadeSaida;
    
    private Integer quantidadeCasasDecimais;
    
    /**
     * Only the value A selects the A getters; B and null both go to the else branch. For example,
     * with integration unit B, the decimal places, the three quantities and the unit label all
     * come from the B getters. The enum, location and product label are copied in either case.
     */
    public MovimentoEstoqueSinteticoIntegracaoReportView(MovimentoEstoqueSinteticoReportView sinteticoView) {
        this();
        setDmUnidadeMedidaIntegracao(sinteticoView.getDmUnidadeMedidaIntegracao());
        setIdLocalizacaoEstoque(sinteticoView.getIdLocalizacaoEstoque());
        setLocalizacaoEstoqueAsString(sinteticoView.getLocalizacaoEstoqueAsString());
        setProdutoAsString(sinteticoView.getProdutoAsString());
        if (UnidadeAB.A == sinteticoView.getDmUnidadeMedidaIntegracao()) {
            setQuantidadeCasasDecimais(sinteticoView.getQuantidadeCasasDecimaisA());
            setQuantidadeSaldoInicial(sinteticoView.getQuantidadeSaldoInicialA());
            setQuantidadeEntrada(sinteticoView.getQuantidadeEntradaA());
            setQuantidadeSaida(sinteticoView.getQuantidadeSaidaA());
            setUnidadeMedidaAsString(sinteticoView.getUnidadeMedidaAsStringA());
        } else {
            setQuantidadeCasasDecimais(sinteticoView.getQuantidadeCasasDecimaisB());
            setQuantidadeSaldoInicial(sinteticoView.getQuantidadeSaldoInicialB());
            setQuantidadeEntrada(sinteticoView.getQuantidadeEntradaB());
            setQuantidadeSaida(sinteticoView.getQuantidadeSaidaB());
            setUnidadeMedidaAsString(sinteticoView.getUnidadeMedidaAsStringB());
        }
    }
    
    public MovimentoEstoqueSinteticoIntegracaoReportView() {
        super();
    }

    public Integer getIdLocalizacaoEstoque() {
        return idLocalizacaoEstoque;
    }

    public void setIdLocalizacaoEstoque(Integer idLocalizacaoEstoque) {
        this.idLocalizacaoEstoque = idLocalizacaoEstoque;
    }

    @Override
    public String getLocalizacaoEstoqueAsString() {
        return localizacaoEstoqueAsString;
    }

    public void setLocalizacaoEstoqueAsString(String localizacaoEstoqueAsString) {
        this.localizacaoEstoqueAsString = localizacaoEstoqueAsString;
    }

    @Override
    public String getProdutoAsString() {
        return produtoAsString;
    }

    public void setProdutoAsString(String produtoAsString) {
        this.produtoAsString = produtoAsString;
    }

    public UnidadeAB getDmUnidadeMedidaIntegracao() {
        return dmUnidadeMedidaIntegracao;
    }

    public void setDmUnidadeMedidaIntegracao(UnidadeAB dmUnidadeMedidaIntegracao) {
        this.dmUnidadeMedidaIntegracao = dmUnidadeMedidaIntegracao;
    }

    public String getUnidadeMedidaAsString() {
        return unidadeMedidaAsString;
    }

    public void setUnidadeMedidaAsString(String unidadeMedidaAsString) {
        this.unidadeMedidaAsString = unidadeMedidaAsString;
    }

    /**
     * Returns 0.0 when the stored value is null, so the closing balance starts from zero. The
     * entry and exit getters have no such default and can return null.
     */
    public Double getQuantidadeSaldoInicial() {
        return quantidadeSaldoInicial != null ? quantidadeSaldoInicial.doubleValue() : 0.0;
    }

    public void setQuantidadeSaldoInicial(Double quantidadeSaldoInicial) {
        this.quantidadeSaldoInicial = quantidadeSaldoInicial;
    }

    public Double getQuantidadeEntrada() {
        return quantidadeEntrada;
    }

    public void setQuantidadeEntrada(Double quantidadeEntrada) {
        this.quantidadeEntrada = quantidadeEntrada;
    }

    public Double getQuantidadeSaida() {
        return quantidadeSaida;
    }

    public void setQuantidadeSaida(Double quantidadeSaida) {
        this.quantidadeSaida = quantidadeSaida;
    }

    public Integer getQuantidadeCasasDecimais() {
        return quantidadeCasasDecimais;
    }

    public void setQuantidadeCasasDecimais(Integer quantidadeCasasDecimais) {
        this.quantidadeCasasDecimais = quantidadeCasasDecimais;
    }

    /**
     * Adds the opening balance and entries, then subtracts exits, each step with scale 6. For
     * example, 10.0 + 2.5 gives 12.5, and 12.5 - 4.0 gives 8.5.
     */
    public Double getQuantidadeSaldoFinal() {
        Double result = Calculadora.somar(getQuantidadeSaldoInicial(), getQuantidadeEntrada(), 6);
        result = Calculadora.subtrair(result, getQuantidadeSaida(), 6);
        return result;
    }

    /**
     * Compares location labels first and uses product labels only to break ties. Both labels must
     * be non-null on both rows when reached, or the call throws.
     */
    @Override
    public int compareTo(MovimentoEstoqueSinteticoIntegracaoReportView other) {
        int result = getLocalizacaoEstoqueAsString().compareTo(other.getLocalizacaoEstoqueAsString());
        if (result == 0) {
            result = getProdutoAsString().compareTo(other.getProdutoAsString());
        }
        return result;
    }

    /**
     * Builds the format argument string from this row's single decimal-place count.
     */
    public String getQuantidadeFormatter() {
        return NumberFormatArgsBuilder.buildArgs(getQuantidadeCasasDecimais());
    }
}
