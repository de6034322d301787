/*
 * Turns pasted text into a list of predicted consumption entries, one per usable line, resolving
 * each product code through ProdutoService and the dimension unit through UnidadeMedidaService.
 * One Scanner walks the lines of the whole text and a second Scanner splits each line on
 * whitespace. Lines with an unknown product or with quantities that cannot be parsed are dropped
 * without notice. A line with valid quantities but bad or missing dimensions is still returned,
 * with whatever fields were set before the failure.
 */
package com.renlera.pcp.service;

import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.estoque.service.ProdutoService;
import com.renlera.estoque.service.UnidadeMedidaService;
import com.renlera.pcp.domain.ConsumoPrevistoProgramacao;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * Interpreta um texto linha a linha (código do produto, quantidades A e B, comprimento, largura, altura e unidade de
 * medida das dimensões), usando o formato numérico informado, e retorna a lista de consumo previsto.
 */
@Component
public class ConsumoPrevistoGenerator {

    @Resource
    private ProdutoService produtoService;
    @Resource
    private UnidadeMedidaService unidadeMedidaService;

    /**
     * Returns an empty list when the text has no tokens. The product lookup sits outside the inner
     * try, so an exception from it is not swallowed and ends the whole call.
     */
    public List<ConsumoPrevistoProgramacao> generate(String texto, NumberFormat numberFormat) {
        List<ConsumoPrevistoProgramacao> result = new ArrayList<>();
        try (Scanner scanner = new Scanner(texto);) {
            while (scanner.hasNext()) {
                try (Scanner lineScanner = new Scanner(scanner.nextLine());) {
                    // A line holding only spaces or tabs has no token and is skipped.
                    if (!lineScanner.hasNext()) {
                        continue;
                    }
                    String cdProduto = lineScanner.next();
                    Produto produto = produtoService.getByCdProduto(cdProduto, true);
                    if (produto == null) {
                        continue;
                    }
                    Double quantidadeA;
                    Double quantidadeB;
                    try {
                        quantidadeA = numberFormat.parse(lineScanner.next()).doubleValue();
                        quantidadeB = numberFormat.parse(lineScanner.next()).doubleValue();
                        ConsumoPrevistoProgramacao consumo = new ConsumoPrevistoProgramacao();
                        consumo.setProduto(produto);
                        consumo.setQuantidadeA(quantidadeA);
                        consumo.setQuantidadeB(quantidadeB);
                        // The entry is added before the dimensions are parsed. For example, the
                        // line "P1 10 5" with a known product yields an entry with quantities 10
                        // and 5 and no length, width, height or unit.
                        result.add(consumo);

                        consumo.setComprimento(numberFormat.parse(lineScanner.next()).doubleValue());
                        consumo.setLargura(numberFormat.parse(lineScanner.next()).doubleValue());
                        consumo.setAltura(numberFormat.parse(lineScanner.next()).doubleValue());

                        UnidadeMedida unidadeMedida = unidadeMedidaService.get(lineScanner.next());
                        consumo.setUnidadeMedidaDimensoes(unidadeMedida);
                    } catch (Exception e) {
                        continue;//despreza valores inválidos ou inexistentes
                    }
                }
            }
        }
        return result;
    }
}
