/*
 * Contract for converting a quantity of one unit type into each other type, rewriting the given
 * DTO in place.
 */
package com.renlera.estoque.conversaoUnidades;

public interface ConversorTipoUnidadeMedida {

    void convertToArea(ConversorUnidadeMedidaDTO dto);
    void convertToVolume(ConversorUnidadeMedidaDTO dto);
    void convertToPeso(ConversorUnidadeMedidaDTO dto);
    void convertToQuantidade(ConversorUnidadeMedidaDTO dto);
    void convertToComprimento(ConversorUnidadeMedidaDTO dto);
}
