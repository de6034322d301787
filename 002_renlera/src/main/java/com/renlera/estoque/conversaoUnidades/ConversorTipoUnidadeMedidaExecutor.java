/*
 * Runs a conversion between unit types for a DTO. The converter is chosen by the input type. The
 * method to call on it is chosen by the type of unidadeSaida. For example, a VOLUME input with a
 * PESO output calls convertToPeso on the volume converter.
 */
package com.renlera.estoque.conversaoUnidades;

import com.renlera.enums.TipoUnidadeMedida;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ConversorTipoUnidadeMedidaExecutor {

    @Resource
    protected ConversorTipoUnidadeMedidaRepository conversorTipoUnidadeMedidaRepository;

    public void executeConversao(ConversorUnidadeMedidaDTO dto) {

        ConversorTipoUnidadeMedida conversor = conversorTipoUnidadeMedidaRepository.getConversor(dto);
        // A null result arrives when both units share a type or the input type is not handled, and
        // the DTO is then left as it was.
        if(conversor == null) {
            return;
        }

        TipoUnidadeMedida tipoUnidadeSaida = dto.getUnidadeSaida().getDmTipoUnidadeMedida();
        if(TipoUnidadeMedida.QUANTIDADE == tipoUnidadeSaida) {
            conversor.convertToQuantidade(dto);
        } else if(TipoUnidadeMedida.AREA == tipoUnidadeSaida) {
            conversor.convertToArea(dto);
        } else if(TipoUnidadeMedida.VOLUME == tipoUnidadeSaida) {
            conversor.convertToVolume(dto);
        } else if(TipoUnidadeMedida.PESO == tipoUnidadeSaida) {
            conversor.convertToPeso(dto);
        } else if(TipoUnidadeMedida.COMPRIMENTO == tipoUnidadeSaida) {
            conversor.convertToComprimento(dto);
        }

    }
}
