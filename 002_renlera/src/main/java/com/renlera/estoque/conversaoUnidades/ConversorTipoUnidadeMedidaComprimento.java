/*
 * Converts a length into the other types, with the same pattern as the area converter. Each method
 * first moves the quantity into the length unit of the unidadeDimensoes group. It then adds the
 * missing dimensions: largura for area, largura and altura for volume, plus densidade for weight.
 * Each result is labelled with the matching group unit, or with unidadePesoDensidade for weight.
 */
package com.renlera.estoque.conversaoUnidades;

import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.util.Calculadora;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ConversorTipoUnidadeMedidaComprimento implements ConversorTipoUnidadeMedida {

    @Resource
    protected ConversorUnidadeMedida conversorUnidadeMedida;

    public void convertToArea(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDasDimensoes(dto);
        // The normalised length is combined with largura into an area, stated in the group's area
        // unit.
        Double area = Calculadora.calcularArea(dto.getQuantidade(), dto.getLargura(), 20);
        dto.setQuantidade(area);
        dto.setUnidadeEntrada(dto.getUnidadeDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaArea());
    }
    public void convertToVolume(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDasDimensoes(dto);
        Double volume = Calculadora.calcularVolume(dto.getQuantidade(), dto.getLargura(), dto.getAltura(), 20);
        dto.setQuantidade(volume);
        dto.setUnidadeEntrada(dto.getUnidadeDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaVolume());
    }
    public void convertToPeso(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDasDimensoes(dto);
        Double volume = Calculadora.calcularVolume(dto.getQuantidade(), dto.getLargura(), dto.getAltura(), 20);
        Double peso = Calculadora.calcularPeso(volume, dto.getDensidade(), 20);
        dto.setQuantidade(peso);
        dto.setUnidadeEntrada(dto.getUnidadePesoDensidade());
    }
    public void convertToQuantidade(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDasDimensoes(dto);
        // Dividing by comprimento, the length of one piece, gives how many pieces. unidadeEntrada
        // becomes unidadeSaida.
        Double quantidade = Calculadora.dividir(dto.getQuantidade(), dto.getComprimento(), 20);
        dto.setQuantidade(quantidade);
        dto.setUnidadeEntrada(dto.getUnidadeSaida());
    }
    /**
     * The target is already a length, so only the unit normalisation runs and the result stays in
     * the group's length unit.
     */
    public void convertToComprimento(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDasDimensoes(dto);
    }

    /**
     * Factor conversion into the group's length unit, skipped when the input unit is already that
     * unit.
     */
    private void converterQuantidadeNaUnidadeDasDimensoes(ConversorUnidadeMedidaDTO dto) {

        UnidadeMedida unidadeMedidaComprimento = dto.getUnidadeDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaComprimento();
        Double quantidade = conversorUnidadeMedida.executeConversao(dto.getUnidadeEntrada(), unidadeMedidaComprimento, dto.getQuantidade(), 20);
        dto.setQuantidade(quantidade);
        dto.setUnidadeEntrada(unidadeMedidaComprimento);
    }
}
