/*
 * Converts a quantity measured as area into the requested type, rewriting quantidade and
 * unidadeEntrada of the DTO. Each method first moves the quantity into the area unit of the
 * unidadeDimensoes group. Only then does it combine the quantity with the DTO's altura,
 * comprimento, largura or densidade through Calculadora. After each call, unidadeEntrada names the
 * unit the new quantity is in.
 */
package com.renlera.estoque.conversaoUnidades;

import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.util.Calculadora;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ConversorTipoUnidadeMedidaArea implements ConversorTipoUnidadeMedida {

    @Resource
    protected ConversorUnidadeMedida conversorUnidadeMedida;

    public void convertToArea(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDasDimensoes(dto);
    }
    public void convertToVolume(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDasDimensoes(dto);
        // altura is passed without any unit conversion, so it is read in the same dimension group
        // the area was just normalised into.
        Double volume = Calculadora.calcularVolumePelaArea(dto.getQuantidade(), dto.getAltura(), 20);
        dto.setQuantidade(volume);
        dto.setUnidadeEntrada(dto.getUnidadeDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaVolume());
    }
    public void convertToPeso(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDasDimensoes(dto);
        Double volume = Calculadora.calcularVolumePelaArea(dto.getQuantidade(), dto.getAltura(), 20);
        Double peso = Calculadora.calcularPeso(volume, dto.getDensidade(), 20);
        dto.setQuantidade(peso);
        dto.setUnidadeEntrada(dto.getUnidadePesoDensidade());
    }
    public void convertToQuantidade(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDasDimensoes(dto);
        // The area of one piece comes from comprimento and largura, and the total area divided by
        // it gives a count. unidadeEntrada then becomes unidadeSaida itself rather than a group
        // unit.
        Double areaUnitaria = Calculadora.calcularArea(dto.getComprimento(), dto.getLargura(), 20);
        Double quantidade = Calculadora.dividir(dto.getQuantidade(), areaUnitaria, 20);
        dto.setQuantidade(quantidade);
        dto.setUnidadeEntrada(dto.getUnidadeSaida());
    }
    public void convertToComprimento(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDasDimensoes(dto);
        Double comprimento = Calculadora.dividir(dto.getQuantidade(), dto.getLargura(), 20);
        dto.setQuantidade(comprimento);
        dto.setUnidadeEntrada(dto.getUnidadeDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaComprimento());
    }

    /**
     * First step of every method: converts by factor from unidadeEntrada to the group's area unit
     * and records that unit. Equal units pass the quantity through unchanged.
     */
    private void converterQuantidadeNaUnidadeDasDimensoes(ConversorUnidadeMedidaDTO dto) {

        UnidadeMedida unidadeMedidaArea = dto.getUnidadeDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaArea();
        Double quantidade = conversorUnidadeMedida.executeConversao(dto.getUnidadeEntrada(), unidadeMedidaArea, dto.getQuantidade(), 20);
        dto.setQuantidade(quantidade);
        dto.setUnidadeEntrada(unidadeMedidaArea);
    }


}
