/*
 * Collects every missing required field of a DocumentoExterno into the result instead of stopping
 * at the first, so all errors can be reported together. Most checks are independent; only the
 * expiry section nests: once dmControlaVencimento is set and controlaVencimento() is true, it
 * requires a post-expiry verification type, linked products when that type is
 * VERIFICAR_NA_PROXIMA_PROGRAMACAO, and a due date when control is MANUAL.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.enums.TipoControleVencimento;
import com.renlera.enums.TipoVerificacaoVencimento;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.DocumentoExterno;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class DocumentoExternoCamposObrigatoriosValidation implements RenleraValidation {

    private DocumentoExterno documentoExterno;
    
    public DocumentoExternoCamposObrigatoriosValidation(DocumentoExterno documentoExterno) {
        this.documentoExterno = documentoExterno;
    }
    
    @Override
    public void validate(RenleraValidationResult result) {
        if (documentoExterno.getDmSituacao() == null) {
            result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
        }
        if (StringUtils.isBlank(documentoExterno.getTitulo())) {
            result.addFieldNotNullError("TITULO", new RenleraComponentId("tfTitulo"));
        }
        if (documentoExterno.getTipoDocumentoExterno() == null) {
            result.addFieldNotNullError("TIPO", new RenleraComponentId("lkpTipoDocumentoExterno.tfIdentificador"));
        }
        if (documentoExterno.getDtCadastro() == null) {
            result.addFieldNotNullError("DATA_CADASTRO", new RenleraComponentId("dfDtCadastro"));
        }
        if (documentoExterno.getClienteFornecedor() == null) {
            result.addFieldNotNullError("CLIENTE_FORNECEDOR", new RenleraComponentId("lkpClienteFornecedor.tfIdentificador"));
        }
        // A null control type skips every expiry-related check below, so this single error is all
        // that section reports.
        if (documentoExterno.getDmControlaVencimento() == null) {
            result.addFieldNotNullError("CONTROLAR_VENCIMENTO", new RenleraComponentId("cobDmControlaVencimento"));
        } else {
            if (documentoExterno.controlaVencimento()) {
                if (documentoExterno.getDmTipoVerificacaoAposVencimento() == null) {
                    result.addFieldNotNullError("TIPO_VERIFICACAO_APOS_VENCIMENTO", new RenleraComponentId("cobDmTipoVerificacaoAposVencimento"));
                } else {
                    // Enum constants compare by identity; this error is a plain translated message
                    // rather than a field error, so it is not tied to any component.
                    if (TipoVerificacaoVencimento.VERIFICAR_NA_PROXIMA_PROGRAMACAO == documentoExterno.getDmTipoVerificacaoAposVencimento()) {
                        if (CollectionUtils.isEmpty(documentoExterno.getProdutos())) {
                            String error = DefaultMessages.get("RELACIONAR_PRODUTOS_AO_DOCUMENTO_EXTERNO");
                            result.addError(error);
                        }
                    }
                }
                // Checked independently of the verification-type branch above, so a MANUAL record
                // lacking both a verification type and a due date gets both errors.
                if (documentoExterno.getDmControlaVencimento() == TipoControleVencimento.MANUAL) {
                    if (documentoExterno.getDtVencimento() == null) {
                        result.addFieldNotNullError("VENCIMENTO", new RenleraComponentId("dfDtVencimento"));
                    }
                }
            }
        }
        // The archiving fields are checked whatever the expiry section produced.
        if (documentoExterno.getSetorResponsavelArquivamento() == null) {
            result.addFieldNotNullError("SETOR_RESPONSAVEL_ARQUIVAMENTO", new RenleraComponentId("lkpSetorResponsavelArquivamento.tfIdentificador"));
        }
        if (StringUtils.isBlank(documentoExterno.getLocalArquivamento())) {
            result.addFieldNotNullError("LOCAL_ARQUIVAMENTO", new RenleraComponentId("tfLocalArquivamento"));
        }
    }

}
