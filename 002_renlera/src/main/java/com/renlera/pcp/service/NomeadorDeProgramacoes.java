/*
 * Builds the code (cdProgramacao) of a Programacao and writes it onto that object, choosing the
 * format by its type. Simplified order-based programacoes get "P " plus the order number and, when
 * present, the billing client's name. All other types get the client prefix, the opening date as
 * yyMMdd and, when a description exists, as much of it as fits, in parentheses. Nothing is
 * returned.
 */
package com.renlera.pcp.service;

import com.renlera.enums.TipoProgramacao;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.pcp.domain.Programacao;
import com.renlera.util.BCDateUtils;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;

@Service
public class NomeadorDeProgramacoes {
	
	public void nomear(Programacao programacao) {
		if (TipoProgramacao.SIMPLIFICADA_PEDIDO == programacao.getDmTipoProgramacao()) {
			nomearProgramacaoSimplificada(programacao);
		} else {
			nomearProgramacaoNormal(programacao);
		}
	}

	private void nomearProgramacaoSimplificada(Programacao programacao) {
		if (programacao.getNrPedido() == null) {
			// An order number is required here, so a missing one raises an error instead of
			// producing a code.
			throw RenleraException.getI18nInstance("CAMPO_X_OBRIGATORIO", new String[] { "PEDIDO" });
		}
		
		StringBuilder result = new StringBuilder();
		result.append("P ").append(programacao.getNrPedido());
		if (programacao.getClienteFaturamento() != null) {
			result.append(" - ").append(programacao.getClienteFaturamento().getNmRazaoSocial());
		}
		
		// Text longer than 50 characters is cut to its first 49. For example, a 60-character
		// result keeps 49 characters, while a result of exactly 50 is kept whole.
		if (result.length() > 50) {
			programacao.setCdProgramacao(result.toString().substring(0, 49));
		} else {
			programacao.setCdProgramacao(result.toString());
		}
	}
	
	@SuppressWarnings("deprecation")
	private void nomearProgramacaoNormal(Programacao programacao) {
		ClienteFornecedor cliente = programacao.getCliente();
		if (cliente == null) {
			// Without a client, the method returns and leaves cdProgramacao as it was.
			return;
		}
		
		// The prefix is checked before the date, so a client with a blank prefix raises an error
		// even when the opening date is missing.
		if (StringUtils.isBlank(cliente.getPrefixo())) {
			throw RenleraException.getI18nInstance(
				"CLIENTE_X_NAO_POSSUI_PREFIXO",
				true,
				new String[] { cliente.toString() }
			);
		}
		
		LocalDate dtAbertura = programacao.getDtAbertura();
		if (dtAbertura == null) {
			return;
		}
		
		StringBuilder cdProgramacao = new StringBuilder();
		cdProgramacao.append(cliente.getPrefixo()).append(" ").append(BCDateUtils.printFormatted(dtAbertura, "yyMMdd"));
		
		if (StringUtils.isNotBlank(programacao.getTxDescricao())) {
			// The description budget is 47 minus the prefix and date. For example, "ABC 240115" is
			// 10 characters, leaving 37; with " (" and ")" the code reaches at most 50 characters.
			int caracteres = 47 - cdProgramacao.length();
			if (programacao.getTxDescricao().length() < caracteres) {
				caracteres = programacao.getTxDescricao().length();
			}
			cdProgramacao.append(" (").append(programacao.getTxDescricao().substring(0, caracteres)).append(")");
		}
		
		programacao.setCdProgramacao(cdProgramacao.toString());
	}

}
