/*
 * Extends the A/B quantity pair with a unit-of-measure code and a decimal-place count for each
 * side. Identity, hashing and ordering depend only on the two unit codes, so two instances with
 * the same units count as the same entry whatever their quantities, and somarQuantidades can merge
 * one into the other. The inherited quantity setters fire change events, while the unit and
 * decimal-place setters here do not.
 */
package com.renlera.estoque.domain;

import com.renlera.util.Calculadora;
import com.renlera.util.NumberFormatArgsBuilder;

public class QuantidadeCdUnidadeABDTO extends QuantidadeABDTO implements Comparable<QuantidadeCdUnidadeABDTO> {

    private String cdUnidadeMedidaA;
    private String cdUnidadeMedidaB;

    private Integer quantidadeCasasDecimaisA;
    private Integer quantidadeCasasDecimaisB;

    public QuantidadeCdUnidadeABDTO(Double quantidadeA, String cdUnidadeMedidaA, Integer quantidadeCasasDecimaisA, Double quantidadeB, String cdUnidadeMedidaB, Integer quantidadeCasasDecimaisB) {
        super(quantidadeA, quantidadeB);

        this.cdUnidadeMedidaA = cdUnidadeMedidaA;
        this.quantidadeCasasDecimaisA = quantidadeCasasDecimaisA;

        this.cdUnidadeMedidaB = cdUnidadeMedidaB;
        this.quantidadeCasasDecimaisB = quantidadeCasasDecimaisB;
    }

    public String getCdUnidadeMedidaA() {
        return cdUnidadeMedidaA;
    }

    public void setCdUnidadeMedidaA(String cdUnidadeMedida) {
        this.cdUnidadeMedidaA = cdUnidadeMedida;
    }

    public Integer getQuantidadeCasasDecimaisA() {
        return quantidadeCasasDecimaisA;
    }

    public void setQuantidadeCasasDecimaisA(Integer quantidadeCasasDecimaisA) {
        this.quantidadeCasasDecimaisA = quantidadeCasasDecimaisA;
    }

    public String getCdUnidadeMedidaB() {
        return cdUnidadeMedidaB;
    }

    public void setCdUnidadeMedidaB(String cdUnidadeMedidaB) {
        this.cdUnidadeMedidaB = cdUnidadeMedidaB;
    }

    public Integer getQuantidadeCasasDecimaisB() {
        return quantidadeCasasDecimaisB;
    }

    public void setQuantidadeCasasDecimaisB(Integer quantidadeCasasDecimaisB) {
        this.quantidadeCasasDecimaisB = quantidadeCasasDecimaisB;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes only the two unit codes, the same fields equals compares, so equal objects share
        // a hash code.
        result = prime * result + ((cdUnidadeMedidaA == null) ? 0 : cdUnidadeMedidaA.hashCode());
        result = prime * result + ((cdUnidadeMedidaB == null) ? 0 : cdUnidadeMedidaB.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null) { return false; }
        if (!(o instanceof QuantidadeCdUnidadeABDTO)) { return false; }

        QuantidadeCdUnidadeABDTO castedObj = (QuantidadeCdUnidadeABDTO) o;

        // Distinct objects match only when both A codes and both B codes are non-null and equal; a
        // null code on either side yields false, and quantities and decimal places are ignored.
        if (getCdUnidadeMedidaA() != null && castedObj.getCdUnidadeMedidaA() != null) {
            if (!getCdUnidadeMedidaA().equals(castedObj.getCdUnidadeMedidaA())) {
                return false;
            }

            if (getCdUnidadeMedidaB() != null && castedObj.getCdUnidadeMedidaB() != null) {
                return getCdUnidadeMedidaB().equals(castedObj.getCdUnidadeMedidaB());
            }
        }
        return false;
    }

    public void somarQuantidades(QuantidadeCdUnidadeABDTO other) {
        // Adds the other object's quantities into this one, passing this object's decimal places
        // for each side; results go through the inherited setters, so listeners see the change.
        setQuantidadeA(Calculadora.somar(getQuantidadeA(), other.getQuantidadeA(), getQuantidadeCasasDecimaisA()));
        setQuantidadeB(Calculadora.somar(getQuantidadeB(), other.getQuantidadeB(), getQuantidadeCasasDecimaisB()));
    }

    @Override
    public int compareTo(QuantidadeCdUnidadeABDTO other) {
        // Orders by unit A code, then by unit B code: (KG, UN) sorts after (KG, CX) because "UN"
        // follows "CX". Both objects need non-null codes, since compareTo is called on them.
        int result = getCdUnidadeMedidaA().compareTo(other.getCdUnidadeMedidaA());

        if (result == 0) {
            result = getCdUnidadeMedidaB().compareTo(other.getCdUnidadeMedidaB());
        }
        return result;
    }

    public String getQuantidadeFormatterA() {
        return NumberFormatArgsBuilder.buildArgs(getQuantidadeCasasDecimaisA());
    }

    public String getQuantidadeFormatterB() {
        return NumberFormatArgsBuilder.buildArgs(getQuantidadeCasasDecimaisB());
    }
}
