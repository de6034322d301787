/*
 * Turns a material-receipt document into stock movements. canBuildFrom accepts only
 * material-receipt documents. buildMovimentos loads the receipt by the document's source id, then
 * asks the item builder for one movement per item and the accessory builder for one per accessory
 * of that item. A null from either builder, which happens when the product keeps no stock, adds
 * nothing.
 */
package com.renlera.estoque.service.builders.recebimentoMaterial;

import com.renlera.config.database.RenleraDAO;
import com.renlera.enums.TipoDocumento;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.RecebimentoMaterial;
import com.renlera.estoque.domain.RecebimentoMaterialItem;
import com.renlera.estoque.domain.RecebimentoMaterialItemAcessorio;
import com.renlera.estoque.service.builders.MovimentoEstoqueBuilder;
import com.renlera.sistema.domain.Documento;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueBuilderRecebimentoMaterial implements MovimentoEstoqueBuilder {
  @Resource
  protected RenleraDAO dao;

  @Resource
  protected MovimentoEstoqueBuilderRecebimentoMaterialItem movimentoEstoqueBuilderRecebimentoMaterialItem;

  @Resource
  protected MovimentoEstoqueBuilderRecebimentoMaterialItemAcessorio movimentoEstoqueBuilderRecebimentoMaterialItemAcessorio;

  /**
   * Null-safe: a null document gives false rather than an exception.
   */
  @Override
  public boolean canBuildFrom(Documento documento) {
    return documento != null && TipoDocumento.RECEBIMENTO_MATERIAL == documento.getDmTipoDocumento();
  }

  @Override
  public List<MovimentoEstoque> buildMovimentos(Documento documento) {
    List<MovimentoEstoque> movimentos = new ArrayList<>();

    RecebimentoMaterial recebimentoMaterial = loadRecebimentoMaterial(documento);
    // A receipt that could not be loaded yields an empty list, not null, so callers can always
    // iterate the result.
    if (recebimentoMaterial == null) {
      return movimentos;
    }

    // Movements come out in receipt order, with each item's movement followed by those of its
    // accessories; item A with accessories X and Y, all keeping stock, gives [A, X, Y].
    for (RecebimentoMaterialItem item : recebimentoMaterial.getItens()) {
      MovimentoEstoque movimentoItem = movimentoEstoqueBuilderRecebimentoMaterialItem.buildMovimento(documento, item);
      if (movimentoItem != null) {
        movimentos.add(movimentoItem);
      }

      // An item whose accessory list is null or empty contributes at most its own movement.
      if (CollectionUtils.isEmpty(item.getAcessorios())) {
        continue;
      }

      for (RecebimentoMaterialItemAcessorio acessorio : item.getAcessorios()) {
        MovimentoEstoque movimentoAcessorio = movimentoEstoqueBuilderRecebimentoMaterialItemAcessorio.buildMovimento(documento, acessorio);
        if (movimentoAcessorio != null) {
          movimentos.add(movimentoAcessorio);
        }
      }
    }

    return movimentos;
  }

  /**
   * Any exception from the id conversion or the lookup is swallowed and returned as null, which
   * buildMovimentos turns into an empty list.
   */
  private RecebimentoMaterial loadRecebimentoMaterial(Documento documento) {
    try {
      return dao.get(RecebimentoMaterial.class, new Long(documento.getIdSource()));
    } catch (Exception e) {
      return null;
    }
  }
}
