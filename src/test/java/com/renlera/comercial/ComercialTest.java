/*
 * Tests the commercial services for customer complaints, sample requests, sample purposes and
 * sample-shipment results by calling them as the client does and reading the rows back. Each test
 * saves a valid record, finds it again by example or id, and checks derived fields such as the
 * customer or purpose name. An incomplete record is then submitted and must be refused with
 * exactly the listed message keys. A complaint stays ABERTO while only received and becomes
 * ENCERRADO once its analysis and return fields are saved. Names carry codigo from the base case.
 */
package com.renlera.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renlera.comercial.domain.FinalidadeAmostra;
import com.renlera.comercial.domain.ManifestacaoCliente;
import com.renlera.comercial.domain.ResultadoEnvioAmostra;
import com.renlera.comercial.domain.SolicitacaoAmostra;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoManifestacaoCliente;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.qualidade.QualidadeTestCase;
import com.renlera.sistema.domain.Usuario;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;

/**
 * usuario, clienteFornecedor, arquivo, diretorioArquivos, codigo and recusa are inherited from the
 * base test case.
 */
public class ComercialTest extends QualidadeTestCase {

	// Cm1
	@Test
	public void manifestacaoDoClienteGuardaArquivosEFicaAbertaAteORetorno() throws Throwable {
		Usuario responsavel = usuario("mani");
		ClienteFornecedor cliente = clienteFornecedor();
		ManifestacaoCliente manifestacao = novaManifestacao(cliente, responsavel);
		// Wrapped in an ArrayList because Arrays.asList is fixed-size, so the collection can still
		// be changed after it is assigned.
		manifestacao.setArquivos(new ArrayList<Arquivo>(Arrays.asList(arquivo(responsavel))));
		manifestacao = call("manifestacaoClienteService", "save", types(ManifestacaoCliente.class), manifestacao);
		// Read back from the database so the attachment's stored URL is used. The file must exist
		// under the files directory at that URL.
		Arquivo arquivo = ler(ManifestacaoCliente.class, manifestacao.getIdManifestacaoCliente()).getArquivos().get(0);
		assertTrue(new File(diretorioArquivos() + arquivo.getURL()).isFile());

		ManifestacaoCliente exemplo = new ManifestacaoCliente();
		exemplo.setCliente(cliente);
		exemplo.setDmSituacao(AbertoEncerrado.ABERTO);
		// Searching by client and ABERTO finds the new complaint, and the listed customer name is
		// the client's razao social.
		List<ManifestacaoCliente> abertas = call("manifestacaoClienteService", "getByExample", types(Serializable.class), exemplo);
		assertEquals(1, abertas.size());
		assertEquals(cliente.getNmRazaoSocial(), abertas.get(0).getNmCliente());

		// Re-read through the service, then given analysis and return data, which the search below
		// expects to close the complaint.
		ManifestacaoCliente lida = call("manifestacaoClienteService", "get", types(Serializable.class), manifestacao.getIdManifestacaoCliente());
		lida.setResponsavelAnalise(responsavel);
		lida.setDtAnalise(new LocalDate());
		lida.setDmRealizarTratativa(SimNao.NAO);
		lida.setResponsavelRetorno(responsavel);
		lida.setDtRetornoCliente(new LocalDate());
		lida.setDmMercadoriaDevolvida(SimNao.NAO);
		lida.setDmManifestacaoProcede(SimNao.SIM);
		call("manifestacaoClienteService", "save", types(ManifestacaoCliente.class), lida);
		exemplo.setDmSituacao(AbertoEncerrado.ENCERRADO);
		// The same example, now with ENCERRADO, finds the complaint after this second save.
		assertEquals(1, ((List<?>) call("manifestacaoClienteService", "getByExample", types(Serializable.class), exemplo)).size());
		// The second save keeps the single attachment rather than dropping or duplicating it.
		assertEquals(1, ler(ManifestacaoCliente.class, manifestacao.getIdManifestacaoCliente()).getArquivos().size());
	}

	// Cm1
	@Test
	public void manifestacaoAnalisadaSemDataDeAnaliseEhRecusada() throws Throwable {
		Usuario responsavel = usuario("mana");
		ManifestacaoCliente manifestacao = novaManifestacao(clienteFornecedor(), responsavel);
		manifestacao.setResponsavelAnalise(responsavel);
		manifestacao.setDmRealizarTratativa(SimNao.NAO);
		manifestacao.setResponsavelRetorno(responsavel);
		// Analysis responsible and treatment choice are set, but no analysis date. Comparing the
		// whole list shows DATA_ANALISE is the only field reported.
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:DATA_ANALISE"), recusa("manifestacaoClienteService", "save", types(ManifestacaoCliente.class), manifestacao));
	}

	// Cm2
	@Test
	public void solicitacaoDeAmostraEhGravadaEAEnviadaExigeOsResponsaveisDoEnvio() throws Throwable {
		Usuario responsavel = usuario("amos");
		ClienteFornecedor cliente = clienteFornecedor();
		FinalidadeAmostra finalidade = finalidade();
		SolicitacaoAmostra solicitacao = new SolicitacaoAmostra();
		solicitacao.setClienteFornecedor(cliente);
		solicitacao.setDtSolicitacao(new LocalDate());
		solicitacao.setDescricao("Amostra " + codigo);
		solicitacao.setFinalidade(finalidade);
		solicitacao.setResponsavelRecebimentoSolicitacao(responsavel);
		solicitacao = call("solicitacaoAmostraService", "save", types(Serializable.class), solicitacao);

		SolicitacaoAmostra exemplo = new SolicitacaoAmostra();
		exemplo.setClienteFornecedor(cliente);
		List<SolicitacaoAmostra> solicitacoes = call("solicitacaoAmostraService", "getByExample", types(Serializable.class), exemplo);
		assertEquals(1, solicitacoes.size());
		// The listed row carries the purpose's name, resolved from the purpose saved with the
		// request.
		assertEquals(finalidade.getNmFinalidadeAmostra(), solicitacoes.get(0).getNmFinalidade());

		solicitacao.setResponsavelAnalise(responsavel);
		solicitacao.setDtAnalise(new LocalDate());
		// Choosing to send the sample makes the three shipment responsibles required, and they are
		// reported in this order.
		solicitacao.setDmEnviarAmostra(SimNao.SIM);
		solicitacao.setDmEnviarPortfolio(SimNao.NAO);
		solicitacao.setDmProduzirAmostra(SimNao.NAO);
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:RESPONSAVEL_ENVIO", "CAMPO_X_OBRIGATORIO:RESPONSAVEL_VERIFICACAO_RECEBIMENTO", "CAMPO_X_OBRIGATORIO:RESPONSAVEL_RETORNO_DO_CLIENTE"),
				recusa("solicitacaoAmostraService", "save", types(Serializable.class), solicitacao));
	}

	// Cm3
	@Test
	public void finalidadeDeAmostraEhGravadaEExigeNome() throws Throwable {
		FinalidadeAmostra finalidade = finalidade();
		// The saved purpose is read back and keeps its name.
		assertEquals(finalidade.getNmFinalidadeAmostra(), ler(FinalidadeAmostra.class, finalidade.getIdFinalidadeAmostra()).getNmFinalidadeAmostra());
		FinalidadeAmostra semNome = new FinalidadeAmostra();
		semNome.setDmSituacao(AtivoInativo.ATIVO);
		// Same service call with no name set, refused only for NOME.
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:NOME"), recusa("finalidadeAmostraService", "save", types(Serializable.class), semNome));
	}

	// Cm4
	@Test
	public void resultadoDeEnvioDeAmostraEhGravadoEExigeNome() throws Throwable {
		ResultadoEnvioAmostra resultado = new ResultadoEnvioAmostra();
		resultado.setNmResultado("Aprovada " + codigo);
		resultado.setDmSituacao(AtivoInativo.ATIVO);
		resultado = call("resultadoEnvioAmostraService", "save", types(Serializable.class), resultado);
		// Reads the row back by the id the service assigned.
		assertEquals("Aprovada " + codigo, ler(ResultadoEnvioAmostra.class, resultado.getIdResultadoEnvioAmostra()).getNmResultado());
		ResultadoEnvioAmostra semNome = new ResultadoEnvioAmostra();
		semNome.setDmSituacao(AtivoInativo.ATIVO);
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:NOME"), recusa("resultadoEnvioAmostraService", "save", types(Serializable.class), semNome));
	}

	/**
	 * Builds an unsaved CRITICA complaint with the fields needed on receipt. Callers add
	 * attachments or analysis data and save it themselves.
	 */
	private ManifestacaoCliente novaManifestacao(ClienteFornecedor cliente, Usuario responsavel) {
		ManifestacaoCliente manifestacao = new ManifestacaoCliente();
		manifestacao.setCliente(cliente);
		manifestacao.setDtManifestacao(new LocalDate());
		manifestacao.setResponsavelRecebimento(responsavel);
		manifestacao.setDmTipo(TipoManifestacaoCliente.CRITICA);
		manifestacao.setDescricao("Critica " + codigo);
		return manifestacao;
	}

	/** Finalidade gravada pelo serviço, como o cliente a cadastra. */
	private FinalidadeAmostra finalidade() throws Throwable {
		FinalidadeAmostra finalidade = new FinalidadeAmostra();
		finalidade.setNmFinalidadeAmostra("Homologacao " + codigo);
		finalidade.setDmSituacao(AtivoInativo.ATIVO);
		// Returns the saved instance, whose id the tests read.
		return call("finalidadeAmostraService", "save", types(Serializable.class), finalidade);
	}
}
