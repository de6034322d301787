/*
 * Works out an external document's due date according to its control type. Manual control returns
 * the stored date, automatic control adds the configured day count to the last verification or
 * registration date, and anything else yields no date.
 */
package com.renlera.qualidade.service;

import com.renlera.enums.TipoControleVencimento;
import com.renlera.parametros.domain.ParametroQualidade;
import com.renlera.parametros.service.ParametroQualidadeService;
import com.renlera.qualidade.domain.DocumentoExterno;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Component;

@Component
public class CalculadoraVencimentoDocumentoExterno {

	@Resource
	protected ParametroQualidadeService parametroQualidadeService;

	@Resource
	protected VerificacaoDocumentoExternoService verificacaoDocumentoExternoService;

	public LocalDate getDtVencimento(DocumentoExterno documentoExterno) {
		return this.getDtVencimento(documentoExterno, null);
	}

	public LocalDate getDtVencimento(DocumentoExterno documentoExterno, ParametroQualidade parametro) {
		if (TipoControleVencimento.MANUAL == documentoExterno.getDmControlaVencimento()) {
			return documentoExterno.getDtVencimento();
		} else if (TipoControleVencimento.AUTOMATICO == documentoExterno.getDmControlaVencimento()) {
			try {
				// Without a parameter from the caller, the one for the company owning the
				// archiving sector's area is loaded.
				if (parametro == null) {
					parametro = parametroQualidadeService.get(//
							documentoExterno.getSetorResponsavelArquivamento().getArea().getEmpresa());
				}
				LocalDate dtUltimaVerificacao = verificacaoDocumentoExternoService.getDtUltimaVerificacao(documentoExterno);
				if (dtUltimaVerificacao == null) {
					dtUltimaVerificacao = documentoExterno.getDtCadastro();
				}
				// With 30 configured days, a document last verified on day D falls due on D plus
				// 30.
				return dtUltimaVerificacao.plusDays(parametro.getQtDiasVencimentoDocumentoExterno());
			} catch (Exception e) {
				// Any failure, including a null along the sector chain or a missing registration
				// date, returns null instead of throwing.
				return null;
			}
		} else {
			// Não controla vencimento
			return null;
		}

	}
}
