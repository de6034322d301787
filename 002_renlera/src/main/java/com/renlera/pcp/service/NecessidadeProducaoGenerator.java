/*
 * Parses whitespace-separated triples of product code, quantity A and quantity B into new
 * NecessidadeProducao objects, dropping entries it cannot read.
 */
package com.renlera.pcp.service;

import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.service.ProdutoService;
import com.renlera.pcp.domain.NecessidadeProducao;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class NecessidadeProducaoGenerator {
	@Resource
	private ProdutoService produtoService;
		
	public List<NecessidadeProducao> generate(String string) {
		List<NecessidadeProducao> result = new ArrayList<>();
		try (Scanner scanner = new Scanner(string)) {
			while (scanner.hasNext()) {
				String cdProduto = scanner.next();
				Produto produto = produtoService.getByCdProduto(cdProduto, true);
				// An unknown code skips only that token, so the quantities after it are read next
				// as product codes.
				if (produto == null) {
					continue;
				}
				// nextDouble follows the default locale's number format. If it fails, the
				// exception is swallowed and the entry dropped. A mismatched token is not
				// consumed, so it is read next as a product code.
				try {
					Double quantidadeA = scanner.nextDouble();
					Double quantidadeB = scanner.nextDouble();
					NecessidadeProducao necessidadeProducao = new NecessidadeProducao();
					necessidadeProducao.setProduto(produto);
					necessidadeProducao.setQuantidadeA(quantidadeA);
					necessidadeProducao.setQuantidadeB(quantidadeB);
					result.add(necessidadeProducao);
				} catch (Exception e) {
					// ignora erro e pula pra próxima e não entra na lista
				}
			}
		}
		return result;
	}
}
