/*
 * Converts a piece count into measured types by scaling the dimensions of one piece by the count.
 * No method normalises units first, because the count is used directly as a multiplier. Results
 * are labelled with the group units of unidadeDimensoes, or with unidadePesoDensidade for weight.
 */
package com.renlera.estoque.conversaoUnidades;

import com.renlera.util.Calculadora;

import org.springframework.stereotype.Service;

@Service
public class ConversorTipoUnidadeMedidaQuantidade implements ConversorTipoUnidadeMedida {

    public void convertToQuantidade(ConversorUnidadeMedidaDTO dto) {
        //já está na quantidade.
    }

    public void convertToPeso(ConversorUnidadeMedidaDTO dto) {
        // Volume of one piece, then of all pieces, then weighed with densidade, so calcularPeso
        // receives the total volume.
        Double volume = Calculadora.calcularVolume(dto.getComprimento(), dto.getLargura(), dto.getAltura(), 20);
        volume = Calculadora.multiplicar(volume, dto.getQuantidade(), 20);
        Double peso = Calculadora.calcularPeso(volume, dto.getDensidade(), 20);
        dto.setQuantidade(peso);
        dto.setUnidadeEntrada(dto.getUnidadePesoDensidade());
    }

    public void convertToArea(ConversorUnidadeMedidaDTO dto) {
        Double area = Calculadora.calcularArea(dto.getComprimento(), dto.getLargura(), 20);
        dto.setQuantidade(Calculadora.multiplicar(area, dto.getQuantidade(), 20));
        dto.setUnidadeEntrada(dto.getUnidadeDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaArea());
    }

    public void convertToVolume(ConversorUnidadeMedidaDTO dto) {
        Double volume = Calculadora.calcularVolume(dto.getComprimento(), dto.getLargura(), dto.getAltura(), 20);
        dto.setQuantidade(Calculadora.multiplicar(volume, dto.getQuantidade(), 20));
        dto.setUnidadeEntrada(dto.getUnidadeDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaVolume());
    }

    public void convertToComprimento(ConversorUnidadeMedidaDTO dto) {
        // Total length is the count combined with the length of one piece. largura and altura are
        // not used here.
        Double comprimento = Calculadora.multiplicar(dto.getQuantidade(), dto.getComprimento(), 20);
        dto.setQuantidade(comprimento);
        dto.setUnidadeEntrada(dto.getUnidadeDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaComprimento());

    }
}
