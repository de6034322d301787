/*
 * Turns whitespace-separated text into unsaved OperacaoProgramacao objects, reading triplets of
 * operation code, primary quantity and secondary quantity. Each code is looked up through
 * OperacaoProducaoService. For example, "OP1 10 0 XX 5 5", with OP1 known and XX unknown, yields
 * one item with quantities 10 and 0 and OP1's machine.
 */
package com.renlera.pcp.service;

import com.renlera.enums.SimNao;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class OperacaoProgramacaoGenerator {

	@Resource
	protected OperacaoProducaoService operacaoProducaoService;

	public List<OperacaoProgramacao> generate(String conteudo) {
		List<OperacaoProgramacao> result = new ArrayList<OperacaoProgramacao>();
		
		Scanner scanner = new Scanner(conteudo);
		try {
			while (scanner.hasNext()) {
				String cdOperacao = scanner.next();
				OperacaoProducao operacaoProducao = operacaoProducaoService.getByCdOperacao(cdOperacao);
				if (operacaoProducao == null) {
					// Descarta as duas quantidades da operação desconhecida.
					for (int i = 0; i < 2 && scanner.hasNext(); i++) {
						scanner.next();
					}
					continue;
				}
				
				try {
					// If a token is not a number, the exception is caught and the item is dropped.
					// Scanner does not consume the mismatched token, so the next loop reads it as
					// a code.
					Double quantidade1 = scanner.nextDouble();
					Double quantidade2 = scanner.nextDouble();
					
					// An entry is skipped only when both quantities are zero or negative; one
					// positive quantity is enough to keep it.
					if (quantidade1 <= 0 && quantidade2 <= 0) {
						continue;
					}
					
					OperacaoProgramacao operacaoProgramacao = new OperacaoProgramacao();
					operacaoProgramacao.setOperacaoProducao(operacaoProducao);
					operacaoProgramacao.setDmBloqueadaPrincipal(SimNao.NAO);
					operacaoProgramacao.setDmBloqueadaSecundaria(SimNao.NAO);
					operacaoProgramacao.setExcluivel(true);
					operacaoProgramacao.setQuantidadePrincipal(quantidade1);
					operacaoProgramacao.setQuantidadeSecundaria(quantidade2);
					operacaoProgramacao.setMaquina(operacaoProducao.getMaquina());
					result.add(operacaoProgramacao);
				} catch (Exception e) {
					// Apenas não inclui a operação.
				}
			}
		} finally {
			// The scanner is closed in finally, so it is closed even when the lookup service
			// throws.
			scanner.close();
		}
		
		return result;
	}
	
}
