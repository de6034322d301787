/*
 * Loads purchase requisition items from the first sheet of an Excel file, one item per row after
 * the header. insert reads column 0 as a requisition id, builds a new item from columns 1 to 10
 * and attaches it to that requisition. update reads column 0 as an item id and rewrites only the
 * item's quantities and status. Both stop at the first row with an empty id and flush and clear
 * the session every ten rows. Quantities are kept in two units, A and B, converted through the
 * product's settings before the status is derived from received versus ordered amounts.
 */
package com.renlera.integracao.templates;

import com.renlera.components.wrappers.ExcelFileWrapper;
import com.renlera.components.wrappers.ExcelWrapper;
import com.renlera.components.wrappers.WrapperFactory;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.compras.domain.RequisicaoCompraMaterial;
import com.renlera.config.database.DAO;
import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;
import com.renlera.enums.UnidadeAB;
import com.renlera.estoque.conversaoUnidades.ConversorUnidadeMedidaDTO;
import com.renlera.estoque.conversaoUnidades.ConversorUnidadeMedidaService;
import com.renlera.estoque.dao.ProdutoDAO;
import com.renlera.estoque.domain.Produto;
import com.renlera.geral.dao.ClienteFornecedorDAO;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.manutencao.dao.MaquinaDAO;
import com.renlera.manutencao.domain.Maquina;

import java.io.File;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.Row;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ItemRequisicaoCompraMaterialExcelService {

    @Resource
    private WrapperFactory wrapperFactory;

    @Resource
    private DAO dao;

    @Resource
    private MaquinaDAO maquinaDAO;

    @Resource
    private ClienteFornecedorDAO clienteFornecedorDAO;

    @Resource
    private ProdutoDAO produtoDAO;

    @Resource
    private ConversorUnidadeMedidaService conversorUnidadeMedidaService;

    /**
     * Runs as one transaction, processing rows in sheet order.
     */
    @Transactional
    public void insert(String fileName) {
        ExcelFileWrapper excelFile = null;
        try {
            File file = new File(fileName);
            excelFile = wrapperFactory.getExcelFileWrapper(file);
            excelFile.open();
            ExcelWrapper excel = excelFile.getWrapper();

            int sheetIndex = 0;

            // Row 0 is treated as the header, so data starts at index 1.
            for (int i = 1; i <= excel.getRowsCountAt(sheetIndex); i++) {
                Row row = excel.getSheetAt(sheetIndex).getRow(i);

                Integer idRequisicao = excel.getInteger(row, 0);
                System.out.println(idRequisicao);
                if (idRequisicao == null) {
                    // Later rows are ignored. The method still ends normally, so rows added before
                    // this point stay in the transaction.
                    return;
                }

                RequisicaoCompraMaterial requisicao = dao.load(RequisicaoCompraMaterial.class, idRequisicao);
                ItemRequisicaoCompraMaterial item = new ItemRequisicaoCompraMaterial();
                item.setQuantidadeA(0.0);
                item.setQuantidadeB(0.0);
                item.setQuantidadeRecebidaA(0.0);
                item.setQuantidadeRecebidaB(0.0);
                // The sequence continues from the requisition's current item count. For example, 3
                // existing items make this item number 4.
                item.setSqItem(requisicao.getItens().size() + 1);

                item.setNrItem(excel.getInteger(row, 1));

                item.setNrOrdemCompra(excel.getString(row, 2));

                Integer cdFornecedor = excel.getInteger(row, 3);
                // Supplier and product are filled before the quantities because
                // atualizarQuantidades reads the product set here.
                this.atualizarFornecedor(item, cdFornecedor);

                Integer cdProduto = excel.getInteger(row, 4);
                this.atualizarProduto(item, cdProduto);

                Double quantidade = excel.getDouble(row, 5);
                Double quantidadeRecebida = excel.getDouble(row, 6);
                this.atualizarQuantidades(item, quantidade, quantidadeRecebida);

                item.setDtEntrega(excel.getLocalDate(row, 7));

                String cancelado = excel.getString(row, 8);
                // Only the exact text S in column 8 marks the item as cancelled. Any other value
                // or an empty cell leaves the status to the quantities, which are already set by
                // this point.
                this.atualizaSituacao(item, "S".equals(cancelado));

                Integer cdMaquina = excel.getInteger(row, 9);
                this.atualizaMaquina(item, cdMaquina);

                item.setTxObservacoes(excel.getString(row, 10));

                // Every imported item is stamped with this fixed user name.
                item.setNmUsuarioAlteracao("importacao_siger");

                requisicao.add(item);

                // At rows 10, 20, 30 and so on, pending changes are written and the session is
                // cleared to bound memory. Each row loads its own requisition, so nothing held
                // across the clear is reused.
                if (i % 10 == 0) {
                    this.dao.flush();
                    this.dao.clearSession();
                }
            }

        } finally {
            if (excelFile != null) {
                excelFile.close();
            }
        }
    }

    @Transactional
    public void update(String fileName) {
        ExcelFileWrapper excelFile = null;
        try {
            File file = new File(fileName);
            excelFile = wrapperFactory.getExcelFileWrapper(file);
            excelFile.open();
            ExcelWrapper excel = excelFile.getWrapper();

            int sheetIndex = 0;

            for (int i = 1; i <= excel.getRowsCountAt(sheetIndex); i++) {
                Row row = excel.getSheetAt(sheetIndex).getRow(i);

                Integer idItemRequisicao = excel.getInteger(row, 0);
                System.out.println(idItemRequisicao);
                if (idItemRequisicao == null) {
                    return;
                }

                ItemRequisicaoCompraMaterial item = this.dao.get(ItemRequisicaoCompraMaterial.class, idItemRequisicao);
                // A row whose item id isn't found is skipped instead of ending the import.
                if (item == null) {
                    continue;
                }

                Double quantidade = excel.getDouble(row, 1);
                Double quantidadeRecebida = excel.getDouble(row, 2);
                this.atualizarQuantidades(item, quantidade, quantidadeRecebida);

                // update always passes false for cancelled, so the status depends only on the new
                // quantities.
                this.atualizaSituacao(item, false);

                item.setNmUsuarioAlteracao("importacao_siger");

                if (i % 10 == 0) {
                    this.dao.flush();
                    this.dao.clearSession();
                }
            }

        } finally {
            if (excelFile != null) {
                excelFile.close();
            }
        }
    }

    /**
     * An empty cell leaves the supplier unset. Otherwise the supplier is linked and its company
     * name is copied into the item's text field.
     */
    private void atualizarFornecedor(ItemRequisicaoCompraMaterial item, Integer cdFornecedor) {
        if (cdFornecedor == null) {
            return;
        }
        ClienteFornecedor fornecedor = this.clienteFornecedorDAO.getByCdClienteFornecedor(cdFornecedor, false);
        item.setFornecedor(fornecedor);
        item.setTxFornecedor(fornecedor.getNmRazaoSocial());
    }

    private void atualizarProduto(ItemRequisicaoCompraMaterial item, Integer cdProduto) {
        if (cdProduto == null) {
            return;
        }
        // The code is looked up as a string, so an integer cell 123 is searched as "123". The
        // product's name and both units are then copied onto the item.
        Produto produto = this.produtoDAO.getByCdProduto(cdProduto.toString());
        item.setProduto(produto);
        item.setTxProduto(produto.getNmProduto());
        item.setUnidadeMedidaA(produto.getUnidadeMedidaA());
        item.setUnidadeMedidaB(produto.getUnidadeMedidaB());

    }

    /**
     * Fills both unit pairs from one pair of file values. If the product's integration unit is A,
     * the file values count as unit A and are converted A to B; otherwise they count as unit B and
     * are converted B to A. For example, unit A with quantity 10 and received 4 gives quantidadeA
     * 10, quantidadeRecebidaA 4, and B values from the converter.
     */
    private void atualizarQuantidades(ItemRequisicaoCompraMaterial item, Double quantidade, Double quantidadeRecebida) {
        try {
            Produto produto = item.getProduto();

            Double quantidadeA = quantidade;
            Double quantidadeB = quantidade;
            Double quantidadeRecebidaA = quantidadeRecebida;
            Double quantidadeRecebidaB = quantidadeRecebida;

            if (UnidadeAB.A == produto.getDmUnidadeMedidaIntegracao()) {
                ConversorUnidadeMedidaDTO conversorDTO = new ConversorUnidadeMedidaDTO(produto);
                conversorDTO.setUnidadeEntrada(produto.getUnidadeMedidaA());
                conversorDTO.setUnidadeSaida(produto.getUnidadeMedidaB());

                conversorDTO.setQuantidade(quantidadeA);
                quantidadeB = this.conversorUnidadeMedidaService.converterQuantidade(conversorDTO, false);

                conversorDTO = new ConversorUnidadeMedidaDTO(produto);
                conversorDTO.setUnidadeEntrada(produto.getUnidadeMedidaA());
                conversorDTO.setUnidadeSaida(produto.getUnidadeMedidaB());

                conversorDTO.setQuantidade(quantidadeRecebidaA);
                quantidadeRecebidaB = this.conversorUnidadeMedidaService.converterQuantidade(conversorDTO, false);

            } else {
                ConversorUnidadeMedidaDTO conversorDTO = new ConversorUnidadeMedidaDTO(produto);
                conversorDTO.setUnidadeEntrada(produto.getUnidadeMedidaB());
                conversorDTO.setUnidadeSaida(produto.getUnidadeMedidaA());

                conversorDTO.setQuantidade(quantidadeB);
                quantidadeA = this.conversorUnidadeMedidaService.converterQuantidade(conversorDTO, false);

                conversorDTO = new ConversorUnidadeMedidaDTO(produto);
                conversorDTO.setUnidadeEntrada(produto.getUnidadeMedidaB());
                conversorDTO.setUnidadeSaida(produto.getUnidadeMedidaA());

                conversorDTO.setQuantidade(quantidadeRecebidaB);
                quantidadeRecebidaA = this.conversorUnidadeMedidaService.converterQuantidade(conversorDTO, false);

            }

            // These setters run only after every conversion succeeds. If anything throws, the item
            // keeps its earlier quantities, which are 0.0 for a new item from insert.
            item.setQuantidadeA(quantidadeA);
            item.setQuantidadeB(quantidadeB);
            item.setQuantidadeRecebidaA(quantidadeRecebidaA);
            item.setQuantidadeRecebidaB(quantidadeRecebidaB);

        } catch (Exception e) {
        }

    }

    private void atualizaSituacao(ItemRequisicaoCompraMaterial item, boolean isCancelado) {
        SituacaoItemRequisicaoCompraMaterial situacao = this.getSituacao(item, isCancelado);
        item.setDmSituacao(situacao);
    }

    /**
     * Null quantidadeA and quantidadeRecebidaA are set to 0.0 on the item itself before comparing.
     * Cancelled takes priority, then received 0 means awaiting receipt, then received >= ordered
     * means received, and anything else is partial. For example, ordered 10 and received 4 gives
     * RECEBIDO_PARCIALMENTE, received 12 gives RECEBIDO, and ordered 0 with received 0 gives
     * AGUARDANDO_RECEBIMENTO.
     */
    private SituacaoItemRequisicaoCompraMaterial getSituacao(ItemRequisicaoCompraMaterial item, boolean isCancelado) {
        if (item.getQuantidadeA() == null) {
            item.setQuantidadeA(0.0);
        }

        if (item.getQuantidadeRecebidaA() == null) {
            item.setQuantidadeRecebidaA(0.0);
        }

        if (isCancelado) {
            return SituacaoItemRequisicaoCompraMaterial.CANCELADO;
        }

        if (item.getQuantidadeRecebidaA().equals(0.0)) {
            return SituacaoItemRequisicaoCompraMaterial.AGUARDANDO_RECEBIMENTO;
        }

        if (item.getQuantidadeRecebidaA() >= item.getQuantidadeA()) {
            return SituacaoItemRequisicaoCompraMaterial.RECEBIDO;
        }

        return SituacaoItemRequisicaoCompraMaterial.RECEBIDO_PARCIALMENTE;
    }

    private void atualizaMaquina(ItemRequisicaoCompraMaterial item, Integer cdMaquina) {
        // The machine is assigned as the DAO returns it. Unlike the supplier and product helpers,
        // there is no shortcut for an empty cell.
        Maquina maquina = this.maquinaDAO.getByCdMaquina(cdMaquina);
        item.setMaquina(maquina);
    }

}
