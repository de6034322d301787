/*
 * Builds the incoming stock movement for one received item, or returns null when the item's
 * product keeps no stock. Lot-controlled products get a lot, either the one already on the item or
 * a new one made through LoteService from the item's dates, the receipt's date and time, and the
 * supplier lot text; other products get none. Both paths then copy quantities A and B and fill the
 * shared fields from the item and its parent receipt.
 */
package com.renlera.estoque.service.builders.recebimentoMaterial;

import com.renlera.enums.EntradaSaida;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.RecebimentoMaterial;
import com.renlera.estoque.domain.RecebimentoMaterialItem;
import com.renlera.estoque.service.LoteParameters;
import com.renlera.estoque.service.LoteService;
import com.renlera.sistema.domain.Documento;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueBuilderRecebimentoMaterialItem {
  @Resource
  protected LoteService loteService;

  /**
   * Returns null for products without stock control; the receipt builder skips nulls.
   */
  public MovimentoEstoque buildMovimento(Documento documento, RecebimentoMaterialItem item) {
    Produto produto = item.getProduto();
    if (produto.controlaEstoque()) {
      if (!produto.controlaLote()) {
        return buildMovimentoSemLote(documento, item);
      }
      else {
        return buildMovimentoLote(documento, item);
      }
    }
    return null;
  }

  /**
   * The lot is set to null explicitly; otherwise this path matches buildMovimentoLote.
   */
  private MovimentoEstoque buildMovimentoSemLote(Documento documento, RecebimentoMaterialItem item) {
    MovimentoEstoque movimento = new MovimentoEstoque();
    movimento.setLote(null);
    movimento.setQuantidadeA(item.getQuantidadeA());
    movimento.setQuantidadeB(item.getQuantidadeB());
    updateDefaultValues(movimento, documento, item);
    return movimento;
  }

  private MovimentoEstoque buildMovimentoLote(Documento documento, RecebimentoMaterialItem item) {
    MovimentoEstoque movimento = new MovimentoEstoque();
    movimento.setLote(createLote(item, documento));
    movimento.setQuantidadeA(item.getQuantidadeA());
    movimento.setQuantidadeB(item.getQuantidadeB());
    updateDefaultValues(movimento, documento, item);
    return movimento;
  }

  /**
   * A lot is created only when the item has none yet, and the new lot is stored back on the item,
   * so building the movement changes the item.
   */
  private Lote createLote(RecebimentoMaterialItem item, Documento documento) {
    Lote lote = item.getLote();
    if (lote == null) {
      // The received moment joins the receipt date with its time of day through toLocalDateTime.
      LoteParameters parameters = new LoteParameters(item.getProduto(),
          item.getDtFabricacao(),
          item.getDtValidade(),
          item.getRecebimentoMaterial().getDtRecebimento().toLocalDateTime(item.getRecebimentoMaterial().getHrRecebimento()),
          documento,
          item.getLoteFilter().getTxLoteFornecedor());
      parameters.setProduto(item.getProduto());
      parameters.setDtFabricacao(item.getDtFabricacao());
      parameters.setDtValidade(item.getDtValidade());
      parameters.setDocumentoOrigem(documento);
      lote = loteService.createNewLote(parameters);
      item.setLote(lote);
    }
    return lote;
  }

  /**
   * Every movement built here is an entry in normal state. It is dated with the receipt date
   * alone, takes its company from the receipt, and takes its operation and location from the
   * item's entry settings.
   */
  private void updateDefaultValues(MovimentoEstoque movimento, Documento documento, RecebimentoMaterialItem item) {
    RecebimentoMaterial recebimentoMaterial = item.getRecebimentoMaterial();
    movimento.setDmSentido(EntradaSaida.ENTRADA);
    movimento.setDmSituacao(NormalCancelado.NORMAL);
    movimento.setDocumento(documento);
    movimento.setDtMovimento(recebimentoMaterial.getDtRecebimento());
    movimento.setNmUsuarioAlteracao(item.getNmUsuarioAlteracao());
    movimento.setProduto(item.getProduto());
    movimento.setEmpresa(recebimentoMaterial.getEmpresa());
    movimento.setOperacaoEstoque(item.getOperacaoEstoqueEntrada());
    movimento.setLocalizacaoEstoque(item.getLocalizacaoEstoqueEntrada());
  }

}
