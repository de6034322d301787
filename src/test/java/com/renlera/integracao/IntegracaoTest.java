/*
 * Checks the import of purchase requisition items from spreadsheets against a requisition saved in
 * setup, reading the results back through the requisition service. Setup stores a conversion
 * factor of 2 from unidadeA to a new unit B, so every quantity imported in unit A is expected to
 * appear doubled in unit B. Each test writes its rows into a temporary .xlsx file with planilha,
 * passes the file path to the insert or update method of the Excel service, then reloads and
 * asserts. The first sheet row is always a header, so data rows start at the second row.
 */
package com.renlera.integracao;

import static org.junit.Assert.assertEquals;

import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.compras.domain.RequisicaoCompraMaterial;
import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;
import com.renlera.enums.TipoUnidadeMedida;
import com.renlera.estoque.EstoqueTestCase;
import com.renlera.estoque.domain.FatorConversaoUnidadeMedida;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.manutencao.domain.Maquina;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;

public class IntegracaoTest extends EstoqueTestCase {

	/**
	 * Tolerance for the double comparisons of quantities.
	 */
	private static final double			DELTA	= 0.0001;

	private RequisicaoCompraMaterial	requisicao;
	private Produto						produto;
	private ClienteFornecedor			fornecedor;
	private Maquina						maquina;

	/** Requisicao com um item; produto com a unidade B = 2 x a unidade A, integrado pela unidade A. */
	@Before
	public void prepararRequisicao() throws Throwable {
		diretorioArquivos();
		UnidadeMedida unidadeB = unidade("U2", TipoUnidadeMedida.QUANTIDADE);
		FatorConversaoUnidadeMedida fator = new FatorConversaoUnidadeMedida();
		fator.setUnidadeMedidaEntrada(unidadeA);
		fator.setUnidadeMedidaSaida(unidadeB);
		// With this factor the assertions expect B quantities to be twice the A quantities, e.g.
		// 10 in A becomes 20 in B and 4 becomes 8.
		fator.setFator(2d);
		gravar(fator);
		produto = novoProduto("P", false);
		// The remainder modulo 1000000000 keeps the code at nine digits or fewer, so the tests can
		// pass it through Integer.valueOf without overflowing.
		produto.setCdProduto(String.valueOf(System.nanoTime() % 1000000000));
		produto.setUnidadeMedidaB(unidadeB);
		gravar(produto);
		fornecedor = fornecedor();
		maquina = maquina();

		requisicao = new RequisicaoCompraMaterial();
		requisicao.setEmpresa(empresa);
		requisicao.setRequisitante(usuario());
		requisicao.setDtRequisicao(new LocalDate());
		requisicao.setHrRequisicao(new LocalTime(7, 0));
		ItemRequisicaoCompraMaterial item = new ItemRequisicaoCompraMaterial();
		item.setMaquina(maquina);
		item.setProduto(produto);
		item.setQuantidadeA(1d);
		item.setUnidadeMedidaA(unidadeA);
		item.setDmSituacao(SituacaoItemRequisicaoCompraMaterial.EM_APROVACAO);
		requisicao.add(item);
		// The returned instance replaces the local one so that later code can use its generated
		// id.
		requisicao = call("requisicaoCompraMaterialService", "save", types(RequisicaoCompraMaterial.class), requisicao);
	}

	// I1
	@Test
	public void itensImportadosDaPlanilhaEAtualizados() throws Throwable {
		LocalDate entrega = new LocalDate().plusDays(10);
		// The assertions below map these columns in order: requisition id, item number, purchase
		// order, supplier code, product code, quantity in A, received quantity in A, delivery
		// date, a flag, machine code and observations.
		File insercao = planilha(new Object[] { requisicao.getIdRequisicaoCompraMaterial(), 7, "OC" + codigo, fornecedor.getCdClienteFornecedor(),
				Integer.valueOf(produto.getCdProduto()), 10, 4, entrega.toDate(), "N", maquina.getCdMaquina(), "importado " + codigo });
		call("itemRequisicaoCompraMaterialExcelService", "insert", types(String.class), insercao.getAbsolutePath());

		requisicao = call("requisicaoCompraMaterialService", "get", types(Serializable.class), requisicao.getIdRequisicaoCompraMaterial());
		assertEquals(2, requisicao.getItens().size());
		// The imported item is the second one, after the setup item, so its sequence number is
		// expected to be 2.
		ItemRequisicaoCompraMaterial importado = requisicao.getItens().get(1);
		assertEquals(Integer.valueOf(2), importado.getSqItem());
		assertEquals(Integer.valueOf(7), importado.getNrItem());
		assertEquals("OC" + codigo, importado.getNrOrdemCompra());
		assertEquals(fornecedor.getIdClienteFornecedor(), importado.getFornecedor().getIdClienteFornecedor());
		assertEquals(maquina.getIdMaquina(), importado.getMaquina().getIdMaquina());
		assertEquals(10, importado.getQuantidadeA(), DELTA);
		assertEquals(20, importado.getQuantidadeB(), DELTA);
		assertEquals(4, importado.getQuantidadeRecebidaA(), DELTA);
		assertEquals(8, importado.getQuantidadeRecebidaB(), DELTA);
		assertEquals(entrega, importado.getDtEntrega());
		assertEquals("importado " + codigo, importado.getTxObservacoes());
		// Since 4 of 10 units were received, the item is expected to be partly received.
		assertEquals(SituacaoItemRequisicaoCompraMaterial.RECEBIDO_PARCIALMENTE, importado.getDmSituacao());

		// The update row holds the item id and two values of 10. After it, received B must be 20
		// (10 in A times 2) and the item fully received.
		File atualizacao = planilha(new Object[] { importado.getIdItemRequisicaoCompraMaterial(), 10, 10 });
		call("itemRequisicaoCompraMaterialExcelService", "update", types(String.class), atualizacao.getAbsolutePath());
		ItemRequisicaoCompraMaterial atualizado = call("requisicaoCompraMaterialService", "getItem", types(Integer.class),
				importado.getIdItemRequisicaoCompraMaterial());
		assertEquals(20, atualizado.getQuantidadeRecebidaB(), DELTA);
		assertEquals(SituacaoItemRequisicaoCompraMaterial.RECEBIDO, atualizado.getDmSituacao());
	}

	// I1: a importacao para na primeira linha sem requisicao
	@Test
	public void linhaSemRequisicaoEncerraAImportacao() throws Throwable {
		// The first data row has a null requisition id. Import must stop there, so the valid
		// second row is never read and the requisition keeps its single item.
		File insercao = planilha(new Object[] { null, 7 }, new Object[] { requisicao.getIdRequisicaoCompraMaterial(), 8, "OC" + codigo,
				fornecedor.getCdClienteFornecedor(), Integer.valueOf(produto.getCdProduto()), 10, 0, null, "S", maquina.getCdMaquina(), null });
		call("itemRequisicaoCompraMaterialExcelService", "insert", types(String.class), insercao.getAbsolutePath());
		requisicao = call("requisicaoCompraMaterialService", "get", types(Serializable.class), requisicao.getIdRequisicaoCompraMaterial());
		assertEquals(1, requisicao.getItens().size());
	}

	/** Planilha .xlsx com um cabecalho e as linhas informadas. */
	private File planilha(Object[]... linhas) throws Exception {
		File arquivo = File.createTempFile("requisicoes", ".xlsx");
		// The temporary file is removed when the JVM exits, so tests leave no files behind.
		arquivo.deleteOnExit();
		XSSFWorkbook workbook = new XSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		sheet.createRow(0).createCell(0).setCellValue("cabecalho");
		for (int i = 0; i < linhas.length; i++) {
			Row row = sheet.createRow(i + 1);
			for (int coluna = 0; coluna < linhas[i].length; coluna++) {
				Object valor = linhas[i][coluna];
				// POI numeric cells hold doubles, so every Number is widened to double. Dates
				// become date cells and other values their toString. A null leaves the cell
				// absent, which is how the tests produce an empty column.
				if (valor instanceof Number) {
					row.createCell(coluna).setCellValue(((Number) valor).doubleValue());
				} else if (valor instanceof java.util.Date) {
					row.createCell(coluna).setCellValue((java.util.Date) valor);
				} else if (valor != null) {
					row.createCell(coluna).setCellValue(valor.toString());
				}
			}
		}
		FileOutputStream saida = new FileOutputStream(arquivo);
		try {
			workbook.write(saida);
		} finally {
			saida.close();
			workbook.close();
		}
		return arquivo;
	}
}
