/*
 * Flags every item whose product controls lots but has no lot chosen, adding one field-level
 * not-null error per such item to the shared result.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacaoItem;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

public class MovimentacaoEstoqueDespachoProgramacaoItemCamposObrigatoriosValidation implements RenleraValidation {
    
    private List<MovimentacaoEstoqueDespachoProgramacaoItem> itens;

    public MovimentacaoEstoqueDespachoProgramacaoItemCamposObrigatoriosValidation(List<MovimentacaoEstoqueDespachoProgramacaoItem> itens) {
        this.itens = itens;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        for (MovimentacaoEstoqueDespachoProgramacaoItem item : itens) {
            // Each error is tied to a component id built from the lot field name and that item's
            // sequence, so two items missing a lot give two distinct ids.
            if (item.getProduto().controlaLote() && item.getLote() == null) {
                result.addFieldNotNullError("LOTE", new RenleraComponentId("loteSelection.tfLote", item.getSeqComponent()));
            }
        }
    }

}
