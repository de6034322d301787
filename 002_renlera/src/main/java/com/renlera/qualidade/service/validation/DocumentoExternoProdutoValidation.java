/*
 * Rejects products that are linked to expired external documents: for each product it asks
 * DocumentoExternoService for the expired linked documents and, when there are any, adds one error
 * naming the product and a comma-separated list of those documents. Nothing runs if the result
 * already holds errors.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.estoque.domain.Produto;
import com.renlera.qualidade.domain.DocumentoExterno;
import com.renlera.qualidade.service.DocumentoExternoService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;

public class DocumentoExternoProdutoValidation implements RenleraValidation {

    private Collection<Produto> produtos;
    
    @Resource
    protected DocumentoExternoService documentoExternoService;
    
    public DocumentoExternoProdutoValidation(Collection<Produto> produtos) {
        this.produtos = produtos;
    }
    
    @Override
    public void validate(RenleraValidationResult result) {
        // Skips the service queries when earlier validations already failed, so these errors only
        // appear on an otherwise valid result.
        if (result.hasErrors()) {
            return;
        }
        
        for (Produto produto : produtos) {
            List<DocumentoExterno> vencidos = documentoExternoService.getDocumentosExternosVencidosVinculados(produto);
            if (CollectionUtils.isNotEmpty(vencidos)) {
                StringBuilder documentosAsString = new StringBuilder();
                for (DocumentoExterno documentoExterno : vencidos) {
                    // The separator goes before every item but the first; documents A, B and C
                    // yield "A, B, C".
                    if (documentosAsString.length() > 0) {
                        documentosAsString.append(", ");
                    }
                    documentosAsString.append(documentoExterno.toString());
                }
                
                // The parameter array supplies the product text and the joined document list, in
                // the X then Y order named by the key.
                RenleraValidationMessage error = new RenleraValidationMessage("PRODUTO_X_POSSUI_DOCUMENTOS_EXTERNOS_Y_VENCIDOS", 
                                                                                      true, 
                                                                                      new String[] { produto.toString(), documentosAsString.toString() });
                result.addError(error);
            }
        }
    }

}
