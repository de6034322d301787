/*
 * Saves and cancels material receipts, which are processed as documents. A save validates the
 * receipt and persists it. It then calls processarExclusao and processarGeracao, in that order,
 * and updates the descriptions of the item lots. Cancelling reloads the receipt, refuses one that
 * is already cancelled, marks it cancelled, saves it and runs only exclusion processing. Each
 * receipt is tied to a Documento through its id, which getFromDocumento reads back.
 */
package com.renlera.estoque.service;

import com.renlera.enums.NormalCancelado;
import com.renlera.enums.TipoDocumento;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.RecebimentoMaterial;
import com.renlera.estoque.domain.RecebimentoMaterialItem;
import com.renlera.estoque.service.validation.RecebimentoMaterialSaveValidationStack;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.dao.RecebimentoMaterialDAO;
import com.renlera.sistema.domain.Documento;
import com.renlera.sistema.service.documento.ProcessadorDocumento;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RecebimentoMaterialService {

  @Resource
  protected RecebimentoMaterialDAO recebimentoMaterialDAO;

  @Resource
  private RenleraValidationHandler renleraValidationHandler;

  @Resource
  protected ProcessadorDocumento processadorDocumento;

  @Resource
  protected LoteService loteService;

  /**
   * Not injected, so it is normally null. When assigned, it is used for every save in place of a
   * stack built per receipt.
   */
  protected RecebimentoMaterialSaveValidationStack saveValidationStack;

  @Transactional
  public RecebimentoMaterial save(final RecebimentoMaterial recebimentoMaterial) {
    // Validation comes first, so if it throws, nothing is persisted or processed.
    getSaveValidationStack(recebimentoMaterial).validate();
    recebimentoMaterialDAO.save(recebimentoMaterial);
    // Exclusion runs before generation on every save, so a receipt saved again goes through both
    // steps and not through generation alone.
    processadorDocumento.processarExclusao(recebimentoMaterial);
    processadorDocumento.processarGeracao(recebimentoMaterial);
    // Lot descriptions are updated last, after document processing.
    updateDescricaoLotes(recebimentoMaterial);
    return recebimentoMaterial;
  }

  private RecebimentoMaterialSaveValidationStack getSaveValidationStack(RecebimentoMaterial recebimentoMaterial) {
    if (saveValidationStack != null) { return saveValidationStack; }
    return new RecebimentoMaterialSaveValidationStack(renleraValidationHandler, recebimentoMaterial);
  }

  private void updateDescricaoLotes(final RecebimentoMaterial recebimentoMaterial) {
    // Nothing to update on a receipt without items.
    if (!recebimentoMaterial.hasItens()) { return; }
    for (final RecebimentoMaterialItem item : recebimentoMaterial.getItens()) {
      // The item's lot is replaced by whatever loteService returns, so the item keeps the instance
      // that carries the updated description.
      final Lote lote = loteService.updateDescricao(item.getLote(), item.getLoteFilter());
      item.setLote(lote);
    }
  }

  public List<RecebimentoMaterial> getByExample(RecebimentoMaterial example) {
    return recebimentoMaterialDAO.queryByExample(example);
  }

  public RecebimentoMaterial get(final Long idRecebimentoMaterial) {
    return recebimentoMaterialDAO.get(idRecebimentoMaterial);
  }

  public RecebimentoMaterial getFromDocumento(final Documento documento) {
    // Only documents of type RECEBIMENTO_MATERIAL map to a receipt, and anything else, including a
    // null document, gives null. idSource is converted with new Long, which throws
    // NumberFormatException if it is not numeric.
    if (documento != null && TipoDocumento.RECEBIMENTO_MATERIAL == documento.getDmTipoDocumento()) {
      return recebimentoMaterialDAO.get(new Long(documento.getIdSource()), false);
    }

    return null;
  }

  @Transactional
  public synchronized void cancelar(RecebimentoMaterial recebimentoMaterial) {
    // Reloads the receipt, so the situation check uses the stored state rather than the caller's
    // copy.
    recebimentoMaterial = this.get(recebimentoMaterial.getIdRecebimentoMaterial());
    if (NormalCancelado.CANCELADO == recebimentoMaterial.getDmSituacao()) { throw RenleraException.getI18nInstance("X_JA_ESTA_CANCELADO", "RECEBIMENTO_DE_MATERIAIS"); }

    recebimentoMaterial.setDmSituacao(NormalCancelado.CANCELADO);
    recebimentoMaterialDAO.save(recebimentoMaterial);

    // Only exclusion runs here, so nothing is generated again for a cancelled receipt.
    processadorDocumento.processarExclusao(recebimentoMaterial);
  }

  public RecebimentoMaterialItem getItem(final Lote lote) {
    return recebimentoMaterialDAO.getItem(lote);
  }

}
