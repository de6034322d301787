/*
 * Converts a volume into the other types. Each method first moves the quantity into the volume
 * unit of the unidadeDimensoes group, so that it matches the dimensions it is combined with. Area
 * and length come from splitting the volume by altura and then largura. The piece count comes from
 * dividing by the volume of one piece, and weight comes from densidade.
 */
package com.renlera.estoque.conversaoUnidades;

import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.util.Calculadora;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ConversorTipoUnidadeMedidaVolume implements ConversorTipoUnidadeMedida {

    @Resource
    protected ConversorUnidadeMedida conversorUnidadeMedida;

    public void convertToArea(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDasDimensoes(dto);
        // altura is used as given, so it is read in the dimension group the volume was just
        // normalised into.
        Double area = Calculadora.calcularAreaPeloVolume(dto.getQuantidade(), dto.getAltura(), 20);
        dto.setUnidadeEntrada(dto.getUnidadeDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaArea());
        dto.setQuantidade(area);
    }
    public void convertToVolume(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDasDimensoes(dto);
        //já está em volume
    }
    public void convertToPeso(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDasDimensoes(dto);
        // The volume is weighed with densidade directly, and the result is labelled
        // unidadePesoDensidade.
        Double peso = Calculadora.calcularPeso(dto.getQuantidade(), dto.getDensidade(), 20);
        dto.setQuantidade(peso);
        dto.setUnidadeEntrada(dto.getUnidadePesoDensidade());
    }
    public void convertToQuantidade(ConversorUnidadeMedidaDTO dto) {
        converterQuantidadeNaUnidadeDasDimensoes(dto);
        // The piece volume comes from the three dimensions, and the total volume divided by it
        // yields the count. unidadeEntrada becomes unidadeSaida.
        Double volumeUnitario = Calculadora.calcularVolume(dto.getComprimento(), dto.getLargura(), dto.getAltura(), 20);
        Double quantidade = Calculadora.dividir(dto.getQuantidade(), volumeUnitario, 20);
        dto.setQuantidade(quantidade);
        dto.setUnidadeEntrada(dto.getUnidadeSaida());
    }
    public void convertToComprimento(ConversorUnidadeMedidaDTO dto){
        converterQuantidadeNaUnidadeDasDimensoes(dto);
        // Area from altura first, then division by largura gives the length.
        Double area = Calculadora.calcularAreaPeloVolume(dto.getQuantidade(), dto.getAltura(), 20);
        Double comprimento = Calculadora.dividir(area, dto.getLargura(), 20);
        dto.setQuantidade(comprimento);
        dto.setUnidadeEntrada(dto.getUnidadeDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaComprimento());
    }

    /**
     * Factor conversion into the group's volume unit, skipped when the input unit is already that
     * unit.
     */
    private void converterQuantidadeNaUnidadeDasDimensoes(ConversorUnidadeMedidaDTO dto) {

        UnidadeMedida unidadeMedidaVolume = dto.getUnidadeDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaVolume();
        Double quantidade = conversorUnidadeMedida.executeConversao(dto.getUnidadeEntrada(), unidadeMedidaVolume, dto.getQuantidade(), 20);
        dto.setQuantidade(quantidade);
        dto.setUnidadeEntrada(unidadeMedidaVolume);
    }

}
