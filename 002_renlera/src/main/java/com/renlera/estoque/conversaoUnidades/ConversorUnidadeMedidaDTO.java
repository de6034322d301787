/*
 * Carries one conversion request: the quantity with its input and output units, plus read-through
 * access to the product's dimensions, density and their units. ConversorUnidadeMedidaService
 * rejects a null quantity or unit, runs the type converter and then the factor converter on this
 * object, and returns whatever quantity holds afterwards.
 */
package com.renlera.estoque.conversaoUnidades;

import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.UnidadeMedida;

import java.io.Serializable;

/**
 * Quantidade de um produto a converter da unidade de entrada para a unidade de saída.
 * As dimensões e a densidade usadas na conversão entre tipos de unidade são as do produto.
 */
public class ConversorUnidadeMedidaDTO implements Serializable {

    /**
     * Set only by the constructor, since there is no setter.
     */
    private Produto produto;
    /**
     * Holds the amount to convert before the converters run and the converted amount after,
     * because the service returns this field as its result.
     */
    private Double quantidade;
    private UnidadeMedida unidadeEntrada;
    private UnidadeMedida unidadeSaida;

    public ConversorUnidadeMedidaDTO(Produto produto) {
        this.produto = produto;
    }

    public Produto getProduto() {
        return produto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public UnidadeMedida getUnidadeEntrada() {
        return unidadeEntrada;
    }

    public void setUnidadeEntrada(UnidadeMedida unidadeEntrada) {
        this.unidadeEntrada = unidadeEntrada;
    }

    public UnidadeMedida getUnidadeSaida() {
        return unidadeSaida;
    }

    public void setUnidadeSaida(UnidadeMedida unidadeSaida) {
        this.unidadeSaida = unidadeSaida;
    }

    /**
     * These getters read straight from the product on every call, so a null product given to the
     * constructor fails here with a NullPointerException.
     */
    public UnidadeMedida getUnidadeDimensoes() {
        return produto.getUnidadeMedidaDimensoes();
    }

    public UnidadeMedida getUnidadePesoDensidade() {
        return produto.getUnidadeMedidaPesoDensidade();
    }

    public Double getComprimento() {
        return produto.getComprimento();
    }

    public Double getLargura() {
        return produto.getLargura();
    }

    public Double getAltura() {
        return produto.getAltura();
    }

    public Double getDensidade() {
        return produto.getDensidade();
    }
}
