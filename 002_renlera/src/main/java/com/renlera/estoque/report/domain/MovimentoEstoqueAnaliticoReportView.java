/*
 * Holds one stock movement row for an analytic report, with the quantity kept in two units of
 * measure, A and B, each with a plain quantity, a signed quantity and its own decimal places, next
 * to labels for company, location, product, lot, operation and document. Rows sort through
 * compareTo by company, location, product, date, document id and direction. Each row can carry the
 * full list of rows through setAllViews. The three totalizer getters hand that list, this row and
 * a set of property names to TotalizadorQuantidadePorUnidadeMedida, so they only see whatever
 * allViews holds when they are called.
 */
package com.renlera.estoque.report.domain;

import com.renlera.enums.EntradaSaida;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoDocumento;
import com.renlera.util.NumberFormatArgsBuilder;
import com.renlera.util.TotalizadorQuantidadePorUnidadeMedida;

import java.util.List;

import org.joda.time.LocalDate;

public class MovimentoEstoqueAnaliticoReportView implements MovimentoEstoqueReportView,
        Comparable<MovimentoEstoqueAnaliticoReportView> {
    
    private LocalDate dtMovimento;
    
    /**
     * One of the key property names the product-level totalizer receives as a string, so renaming
     * this field also means changing that string.
     */
    private Integer idProduto;
    
    private String produtoAsString;
    
    private String loteAsString;
    
    private EntradaSaida dmSentido;
    
    private String OperacaoEstoqueAsString;
    
    private SimNao dmOperacaoRegularizacao;
    
    /**
     * Plain quantity in unit A; the totalizers are given quantidadeSinalA instead of this field.
     */
    private Double quantidadeA;
    
    private String unidadeMedidaAsStringA;
    
    private Double quantidadeB;
    
    private String unidadeMedidaAsStringB;
    
    /**
     * Named as a string in every totalizer getter, together with unidadeMedidaAsStringA and
     * quantidadeCasasDecimaisA, so these three A names have to change together with the string
     * literals below.
     */
    private Double quantidadeSinalA;
    
    /**
     * The B counterpart of quantidadeSinalA, passed to the totalizers with unidadeMedidaAsStringB
     * and quantidadeCasasDecimaisB.
     */
    private Double quantidadeSinalB;
    
    /**
     * Key name for the location-level and product-level totalizers.
     */
    private Integer idLocalizacaoEstoque;
    
    private String localizacaoEstoqueAsString;
    
    private String programacaoAsString;
    
    /**
     * Key name passed to all three totalizer getters.
     */
    private Integer idEmpresa;
    
    private String empresaAsString;
    
    private TipoDocumento dmTipoDocumento;
    
    /**
     * Compared in compareTo only when both rows have a value; otherwise ordering skips to
     * direction.
     */
    private Long idDocumento;
    
    /**
     * Controls getDocumentoAsString: when null, no document label is produced.
     */
    private String idSource;
    
    private Integer quantidadeCasasDecimaisA;
    
    private Integer quantidadeCasasDecimaisB;
    
    /**
     * Shared list of rows that the totalizer getters receive; this row is passed to them
     * separately.
     */
    private List<MovimentoEstoqueAnaliticoReportView> allViews;

    public LocalDate getDtMovimento() {
        return dtMovimento;
    }

    public void setDtMovimento(LocalDate dtMovimento) {
        this.dtMovimento = dtMovimento;
    }

    public Integer getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Integer idProduto) {
        this.idProduto = idProduto;
    }

    @Override
    public String getProdutoAsString() {
        return produtoAsString;
    }

    public void setProdutoAsString(String produtoAsString) {
        this.produtoAsString = produtoAsString;
    }

    public String getLoteAsString() {
        return loteAsString;
    }

    public void setLoteAsString(String loteAsString) {
        this.loteAsString = loteAsString;
    }

    public EntradaSaida getDmSentido() {
        return dmSentido;
    }

    public void setDmSentido(EntradaSaida dmSentido) {
        this.dmSentido = dmSentido;
    }

    public String getOperacaoEstoqueAsString() {
        return OperacaoEstoqueAsString;
    }

    public void setOperacaoEstoqueAsString(String operacaoEstoqueAsString) {
        OperacaoEstoqueAsString = operacaoEstoqueAsString;
    }

    public SimNao getDmOperacaoRegularizacao() {
        return dmOperacaoRegularizacao;
    }

    public void setDmOperacaoRegularizacao(SimNao dmOperacaoRegularizacao) {
        this.dmOperacaoRegularizacao = dmOperacaoRegularizacao;
    }

    public Double getQuantidadeA() {
        return quantidadeA;
    }

    public void setQuantidadeA(Double quantidadeA) {
        this.quantidadeA = quantidadeA;
    }

    public String getUnidadeMedidaAsStringA() {
        return unidadeMedidaAsStringA;
    }

    public void setUnidadeMedidaAsStringA(String unidadeMedidaAsStringA) {
        this.unidadeMedidaAsStringA = unidadeMedidaAsStringA;
    }

    public Double getQuantidadeB() {
        return quantidadeB;
    }

    public void setQuantidadeB(Double quantidadeB) {
        this.quantidadeB = quantidadeB;
    }

    public String getUnidadeMedidaAsStringB() {
        return unidadeMedidaAsStringB;
    }

    public void setUnidadeMedidaAsStringB(String unidadeMedidaAsStringB) {
        this.unidadeMedidaAsStringB = unidadeMedidaAsStringB;
    }

    public Double getQuantidadeSinalA() {
        return quantidadeSinalA;
    }

    public void setQuantidadeSinalA(Double quantidadeSinalA) {
        this.quantidadeSinalA = quantidadeSinalA;
    }

    public Double getQuantidadeSinalB() {
        return quantidadeSinalB;
    }

    public void setQuantidadeSinalB(Double quantidadeSinalB) {
        this.quantidadeSinalB = quantidadeSinalB;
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

    public String getProgramacaoAsString() {
        return programacaoAsString;
    }

    public void setProgramacaoAsString(String programacaoAsString) {
        this.programacaoAsString = programacaoAsString;
    }

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public String getEmpresaAsString() {
        return empresaAsString;
    }

    public void setEmpresaAsString(String empresaAsString) {
        this.empresaAsString = empresaAsString;
    }

    public TipoDocumento getDmTipoDocumento() {
        return dmTipoDocumento;
    }

    public void setDmTipoDocumento(TipoDocumento dmTipoDocumento) {
        this.dmTipoDocumento = dmTipoDocumento;
    }

    public Long getIdDocumento() {
        return idDocumento;
    }

    public void setIdDocumento(Long idDocumento) {
        this.idDocumento = idDocumento;
    }

    public String getIdSource() {
        return idSource;
    }

    public void setIdSource(String idSource) {
        this.idSource = idSource;
    }

    /**
     * Returns null when idSource is null. Otherwise it joins idSource, " - " and the document
     * type's toString, so idSource "45" gives "45 - " followed by the type. dmTipoDocumento must
     * be set whenever idSource is, or the toString call throws a NullPointerException.
     */
    public String getDocumentoAsString() {
        if (getIdSource() == null) {
            return null;
        } else {
            return getIdSource().toString() + " - " + getDmTipoDocumento().toString();
        }
    }

    public Integer getQuantidadeCasasDecimaisA() {
        return quantidadeCasasDecimaisA;
    }

    public void setQuantidadeCasasDecimaisA(Integer quantidadeCasasDecimaisA) {
        this.quantidadeCasasDecimaisA = quantidadeCasasDecimaisA;
    }

    public Integer getQuantidadeCasasDecimaisB() {
        return quantidadeCasasDecimaisB;
    }

    public void setQuantidadeCasasDecimaisB(Integer quantidadeCasasDecimaisB) {
        this.quantidadeCasasDecimaisB = quantidadeCasasDecimaisB;
    }

    public List<MovimentoEstoqueAnaliticoReportView> getAllViews() {
        return allViews;
    }

    public void setAllViews(List<MovimentoEstoqueAnaliticoReportView> allViews) {
        this.allViews = allViews;
    }

    /**
     * Builds a new totalizer on each call. It passes the A and B triples of unit, signed quantity
     * and decimal-place property names, then idEmpresa as the only extra name.
     */
    public TotalizadorQuantidadePorUnidadeMedida<MovimentoEstoqueAnaliticoReportView> getTotalizadorPorEmpresa() {
        return new TotalizadorQuantidadePorUnidadeMedida<MovimentoEstoqueAnaliticoReportView>(getClass(), this,
                getAllViews(), "unidadeMedidaAsStringA", "quantidadeSinalA", "quantidadeCasasDecimaisA",
                "unidadeMedidaAsStringB", "quantidadeSinalB", "quantidadeCasasDecimaisB", "idEmpresa");
    }

    /**
     * Same as the company totalizer, with idLocalizacaoEstoque added after idEmpresa as a second
     * extra name.
     */
    public TotalizadorQuantidadePorUnidadeMedida<MovimentoEstoqueAnaliticoReportView> getTotalizadorPorEmpresaLocalizacao() {
        return new TotalizadorQuantidadePorUnidadeMedida<MovimentoEstoqueAnaliticoReportView>(getClass(), this,
                getAllViews(), "unidadeMedidaAsStringA", "quantidadeSinalA", "quantidadeCasasDecimaisA",
                "unidadeMedidaAsStringB", "quantidadeSinalB", "quantidadeCasasDecimaisB", "idEmpresa",
                "idLocalizacaoEstoque");
    }

    /**
     * Adds idProduto as a third extra name after idEmpresa and idLocalizacaoEstoque, which follows
     * the company, location, product order that compareTo uses on the matching labels.
     */
    public TotalizadorQuantidadePorUnidadeMedida<MovimentoEstoqueAnaliticoReportView> getTotalizadorPorEmpresaLocalizacaoProduto() {
        return new TotalizadorQuantidadePorUnidadeMedida<MovimentoEstoqueAnaliticoReportView>(getClass(), this,
                getAllViews(), "unidadeMedidaAsStringA", "quantidadeSinalA", "quantidadeCasasDecimaisA",
                "unidadeMedidaAsStringB", "quantidadeSinalB", "quantidadeCasasDecimaisB", "idEmpresa",
                "idLocalizacaoEstoque", "idProduto");
    }

    /**
     * Compares fields in turn and stops at the first difference. Company, location and product
     * labels, movement date and direction must not be null on either row when reached, or the call
     * throws. Direction is an enum and compares by declaration order. Example: two rows equal down
     * to the date, where one has idDocumento null, skip the id step and are ordered by dmSentido
     * alone.
     */
    @Override
    public int compareTo(MovimentoEstoqueAnaliticoReportView other) {
        int result = getEmpresaAsString().compareTo(other.getEmpresaAsString());
        if (result == 0) {
            result = getLocalizacaoEstoqueAsString().compareTo(other.getLocalizacaoEstoqueAsString());
        }
        if (result == 0) {
            result = getProdutoAsString().compareTo(other.getProdutoAsString());
        }
        if (result == 0) {
            result = getDtMovimento().compareTo(other.getDtMovimento());
        }
        if (result == 0 && getIdDocumento() != null && other.getIdDocumento() != null) {
            result = getIdDocumento().compareTo(other.getIdDocumento());
        }
        if (result == 0) {
            result = getDmSentido().compareTo(other.getDmSentido());
        }
        return result;
    }
    
    /**
     * Turns unit A's decimal places into the format argument string used to print quantities in A.
     */
    public String getQuantidadeFormatterA() {
        return NumberFormatArgsBuilder.buildArgs(getQuantidadeCasasDecimaisA());
    }
    
    /**
     * Same as the A formatter, but uses quantidadeCasasDecimaisB.
     */
    public String getQuantidadeFormatterB() {
        return NumberFormatArgsBuilder.buildArgs(getQuantidadeCasasDecimaisB());
    }
}
