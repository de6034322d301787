/*
 * Picks the converter bean for the type of the DTO's input unit, for
 * ConversorTipoUnidadeMedidaExecutor to call. The five fields are injected by bean name, matching
 * the default names Spring gives the @Service converter classes. The method returns null when
 * input and output share a type, or when the input type is none of the five handled.
 */
package com.renlera.estoque.conversaoUnidades;

import com.renlera.enums.TipoUnidadeMedida;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ConversorTipoUnidadeMedidaRepository {

    @Resource(name = "conversorTipoUnidadeMedidaArea")
    protected ConversorTipoUnidadeMedida conversorTipoUnidadeMedidaArea;
    @Resource(name = "conversorTipoUnidadeMedidaPeso")
    protected ConversorTipoUnidadeMedida conversorTipoUnidadeMedidaPeso;
    @Resource(name = "conversorTipoUnidadeMedidaQuantidade")
    protected ConversorTipoUnidadeMedida conversorTipoUnidadeMedidaQuantidade;
    @Resource(name = "conversorTipoUnidadeMedidaVolume")
    protected ConversorTipoUnidadeMedida conversorTipoUnidadeMedidaVolume;
    @Resource(name = "conversorTipoUnidadeMedidaComprimento")
    protected ConversorTipoUnidadeMedida conversorTipoUnidadeMedidaComprimento;

    public ConversorTipoUnidadeMedida getConversor(ConversorUnidadeMedidaDTO dto) {

        TipoUnidadeMedida tipoUnidadeEntrada = dto.getUnidadeEntrada().getDmTipoUnidadeMedida();
        TipoUnidadeMedida tipoUnidadeSaida = dto.getUnidadeSaida().getDmTipoUnidadeMedida();
        // With the same type on both sides, for example two weight units, no type converter is
        // needed, so null is returned. A change of unit within one type is not done here.
        if(tipoUnidadeEntrada.equals(tipoUnidadeSaida)) {
            return null;
        }

        // Selection depends only on the input type; the executor dispatches on the target type
        // afterwards.
        if(TipoUnidadeMedida.QUANTIDADE == tipoUnidadeEntrada) {
            return conversorTipoUnidadeMedidaQuantidade;
        } else if(TipoUnidadeMedida.AREA == tipoUnidadeEntrada) {
            return conversorTipoUnidadeMedidaArea;
        } else if(TipoUnidadeMedida.VOLUME == tipoUnidadeEntrada) {
            return conversorTipoUnidadeMedidaVolume;
        } else if(TipoUnidadeMedida.PESO == tipoUnidadeEntrada) {
            return conversorTipoUnidadeMedidaPeso;
        } else if(TipoUnidadeMedida.COMPRIMENTO == tipoUnidadeEntrada) {
            return conversorTipoUnidadeMedidaComprimento;
        }
        return null;
    }
}
