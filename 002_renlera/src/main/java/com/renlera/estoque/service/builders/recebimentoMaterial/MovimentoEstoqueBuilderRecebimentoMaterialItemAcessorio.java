/*
 * Builds the incoming stock movement for one accessory of a received item, or returns null when
 * the accessory product keeps no stock. Quantities and product come from the accessory, but date,
 * company, operation and location come from the parent item and receipt, so an accessory lands
 * where its item does. A lot is added only for lot-controlled products.
 */
package com.renlera.estoque.service.builders.recebimentoMaterial;

import com.renlera.enums.EntradaSaida;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.RecebimentoMaterial;
import com.renlera.estoque.domain.RecebimentoMaterialItem;
import com.renlera.estoque.domain.RecebimentoMaterialItemAcessorio;
import com.renlera.estoque.service.LoteParameters;
import com.renlera.estoque.service.LoteService;
import com.renlera.sistema.domain.Documento;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueBuilderRecebimentoMaterialItemAcessorio {
  @Resource
  protected LoteService loteService;

  public MovimentoEstoque buildMovimento(Documento documento, RecebimentoMaterialItemAcessorio acessorio) {
    Produto produto = acessorio.getAcessorio();
    if (produto.controlaEstoque()) {
      // The movement is built in full first. The lot is attached afterwards and only for
      // lot-controlled products; otherwise it stays unset.
      MovimentoEstoque movimento = buildMovimentoSemLote(documento, acessorio);
      if (produto.controlaLote()) {
        movimento.setLote(createLote(documento, acessorio));
      }
      return movimento;
    }
    return null;
  }

  private MovimentoEstoque buildMovimentoSemLote(Documento documento, RecebimentoMaterialItemAcessorio acessorio) {
    RecebimentoMaterialItem recebimentoMaterialItem = acessorio.getRecebimentoMaterialItem();
    RecebimentoMaterial recebimentoMaterial = recebimentoMaterialItem.getRecebimentoMaterial();

    MovimentoEstoque movimento = new MovimentoEstoque();
    movimento.setQuantidadeA(acessorio.getQuantidadeA());
    movimento.setQuantidadeB(acessorio.getQuantidadeB());
    movimento.setDmSentido(EntradaSaida.ENTRADA);
    movimento.setDmSituacao(NormalCancelado.NORMAL);
    movimento.setDocumento(documento);
    movimento.setDtMovimento(recebimentoMaterial.getDtRecebimento());
    movimento.setNmUsuarioAlteracao(acessorio.getNmUsuarioAlteracao());
    movimento.setProduto(acessorio.getAcessorio());
    movimento.setEmpresa(recebimentoMaterial.getEmpresa());
    // Operation and location are read from the parent item, not from the accessory.
    movimento.setOperacaoEstoque(recebimentoMaterialItem.getOperacaoEstoqueEntrada());
    movimento.setLocalizacaoEstoque(recebimentoMaterialItem.getLocalizacaoEstoqueEntrada());
    return movimento;
  }

  /**
   * No existing lot is looked up here, so each call creates a new lot linked to the document, with
   * no production date, expiry date or supplier lot text.
   */
  private Lote createLote(Documento documento, RecebimentoMaterialItemAcessorio acessorio) {
    return loteService.createNewLote(new LoteParameters(acessorio.getAcessorio(), null, null, documento, null));
  }
}
