package com.renlera.estoque.conversaoUnidades;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Converte a quantidade de um produto entre unidades de medida, inclusive de tipos diferentes
 * (quantidade, área, volume, peso, comprimento), usando as dimensões do produto.
 */
@Service
public class ConversorUnidadeMedidaService {

    @Resource
    protected ConversorTipoUnidadeMedidaExecutor conversorTipoUnidadeMedidaExecutor;

    @Resource
    protected ConversorUnidadeMedida conversorUnidadeMedida;

    /**
     * Retorna a quantidade do DTO convertida para a unidade de saída, ou null se faltarem dados.
     * Se a conversão não for possível (sem fator de conversão, sem dimensões no produto),
     * lança a exceção quando lancarExcecao é true e retorna null caso contrário.
     */
    public Double converterQuantidade(ConversorUnidadeMedidaDTO dto, boolean lancarExcecao) {
        if (dto.getQuantidade() == null || dto.getUnidadeEntrada() == null || dto.getUnidadeSaida() == null) {
            return null;
        }

        try {
            // Leva a quantidade a uma unidade do mesmo tipo da unidade de saída, depois aplica o fator de conversão
            conversorTipoUnidadeMedidaExecutor.executeConversao(dto);
            conversorUnidadeMedida.executeConversao(dto);
            return dto.getQuantidade();
        } catch (RuntimeException e) {
            if (lancarExcecao) {
                throw e;
            }
            return null;
        }
    }
}
