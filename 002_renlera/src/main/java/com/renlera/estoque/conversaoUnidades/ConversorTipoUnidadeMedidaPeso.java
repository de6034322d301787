/*
 * Converts a weight into the other types by undoing density and dimensions through division. Each
 * method first moves the quantity into unidadePesoDensidade, the weight unit paired with
 * densidade, rather than into a unit of the dimension group. Dividing by densidade then yields a
 * volume. That volume is broken down further by altura, largura or the volume of one piece.
 */
package com.renlera.estoque.conversaoUnidades;

import com.renlera.util.Calculadora;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ConversorTipoUnidadeMedidaPeso implements ConversorTipoUnidadeMedida {

    @Resource
    protected ConversorUnidadeMedida conversorUnidadeMedida;


    public void convertToArea(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDaDensidade(dto);
        // Weight over densidade gives volume, and volume over altura gives area. A zero densidade
        // or altura is handed to Calculadora.dividir as it is.
        Double volume = Calculadora.dividir(dto.getQuantidade(), dto.getDensidade(), 20);
        Double area = Calculadora.dividir(volume, dto.getAltura(), 20);
        dto.setQuantidade(area);
        dto.setUnidadeEntrada(dto.getUnidadeDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaArea());
    }
    public void convertToVolume(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDaDensidade(dto);
        Double volume = Calculadora.dividir(dto.getQuantidade(), dto.getDensidade(), 20);
        dto.setQuantidade(volume);
        dto.setUnidadeEntrada(dto.getUnidadeDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaVolume());
    }
    /**
     * Only the weight unit is normalised, and the result stays in unidadePesoDensidade, not in
     * unidadeSaida.
     */
    public void convertToPeso(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDaDensidade(dto);
    }
    public void convertToQuantidade(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDaDensidade(dto);
        Double volume = Calculadora.dividir(dto.getQuantidade(), dto.getDensidade(), 20);
        // The piece volume comes from the three dimensions, and the total volume divided by it
        // yields the piece count.
        Double volumeUnitario = Calculadora.calcularVolume(dto.getComprimento(), dto.getLargura(), dto.getAltura(), 20);
        Double quantidade = Calculadora.dividir(volume, volumeUnitario, 20);
        dto.setQuantidade(quantidade);
        dto.setUnidadeEntrada(dto.getUnidadeSaida());
    }
    public void convertToComprimento(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDaDensidade(dto);
        Double volume = Calculadora.dividir(dto.getQuantidade(), dto.getDensidade(), 20);
        Double area = Calculadora.dividir(volume, dto.getAltura(), 20);
        // Length is reached in three divisions: by densidade, then altura, then largura.
        Double comprimento = Calculadora.dividir(area, dto.getLargura(), 20);
        dto.setQuantidade(comprimento);
        dto.setUnidadeEntrada(dto.getUnidadeDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaComprimento());
    }


    /**
     * Factor conversion into unidadePesoDensidade, skipped when the input unit is already that
     * unit.
     */
    private void converterQuantidadeNaUnidadeDaDensidade(ConversorUnidadeMedidaDTO dto) {

        Double quantidade = conversorUnidadeMedida.executeConversao(dto.getUnidadeEntrada(), dto.getUnidadePesoDensidade(), dto.getQuantidade(), 20);
        dto.setQuantidade(quantidade);
        dto.setUnidadeEntrada(dto.getUnidadePesoDensidade());
    }

}
