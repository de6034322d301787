/*
 * Exercises the quality-module services against a Hibernate-backed store. The areas covered are
 * quality artefacts with their revisions and checks, folders, drawings, external documents with
 * due dates and verifications, the simple named lookup records, PNC, RACP, audits, RAS and their
 * actions. Each test builds unsaved entities with the private builders at the bottom. It then
 * persists them through a named service method with call, or directly with gravar, and reads them
 * back with ler to check what the service derived: sequence numbers, codes, situations, due dates
 * and "last" pointers. Refusals are checked through recusa, which yields the messages a refused
 * call produced. Many builders put the inherited codigo into names and codes, and the
 * duplicate-code check for drawings depends on two builders producing the same code.
 */
package com.renlera.qualidade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.CorretivoPreventivo;
import com.renlera.enums.InternoExterno;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoArtefatoQualidade;
import com.renlera.enums.SituacaoDesenhoQualidade;
import com.renlera.enums.SituacaoDocumentoExterno;
import com.renlera.enums.TipoAcao;
import com.renlera.enums.TipoArtefatoQualidade;
import com.renlera.enums.TipoControleVencimento;
import com.renlera.enums.TipoNaoConformidade;
import com.renlera.enums.TipoVerificacaoVencimento;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.Produto;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Contato;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.Setor;
import com.renlera.i18n.DefaultMessages;
import com.renlera.parametros.domain.ParametroGeral;
import com.renlera.parametros.domain.ParametroQualidade;
import com.renlera.qualidade.domain.AcaoRACP;
import com.renlera.qualidade.domain.AcaoRAS;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.qualidade.domain.Auditoria;
import com.renlera.qualidade.domain.ConferenciaArtefatoQualidade;
import com.renlera.qualidade.domain.DesenhoQualidade;
import com.renlera.qualidade.domain.DisposicaoArquivo;
import com.renlera.qualidade.domain.DocumentoExterno;
import com.renlera.qualidade.domain.DocumentoExternoProduto;
import com.renlera.qualidade.domain.DocumentosExternosFilter;
import com.renlera.qualidade.domain.InclusaoVerificacaoMultiplosDocumentosExternos;
import com.renlera.qualidade.domain.IndexacaoArquivo;
import com.renlera.qualidade.domain.PNC;
import com.renlera.qualidade.domain.PastaQualidade;
import com.renlera.qualidade.domain.RACP;
import com.renlera.qualidade.domain.RAS;
import com.renlera.qualidade.domain.RevisaoArtefatoQualidade;
import com.renlera.qualidade.domain.RevisaoDesenhoQualidade;
import com.renlera.qualidade.domain.TempoRetencaoArquivo;
import com.renlera.qualidade.domain.TipoDocumentoExterno;
import com.renlera.qualidade.domain.VerificacaoDocumentoExterno;
import com.renlera.qualidade.domain.VinculoPNCComLote;
import com.renlera.qualidade.domain.VinculoRACPComLote;
import com.renlera.rh.domain.Treinamento;
import com.renlera.sistema.domain.Usuario;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.EntityMode;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.Test;

/**
 * The inherited helpers are used the same way throughout. call takes a service bean name, a method
 * name, the parameter types from types(...) and the arguments. ler reads an entity by id and gives
 * null once the row is deleted, as the deletion checks show. recusa returns the messages of a
 * refused call as a list of strings, each a key optionally followed by a colon and comma-separated
 * arguments.
 */
public class QualidadeTest extends QualidadeTestCase {

	// Q1
	@Test
	public void artefatoRecebeSequenciaCodigoComPrefixoPrimeiraRevisaoERenomeiaOTreinamento() throws Throwable {
		Usuario responsavel = usuario("resp");
		ArtefatoQualidade artefato = novoArtefato("Montagem");
		artefato.setUrlArtefato("\\\\servidor\\it\\montagem.pdf");
		// The first revision is attached before the artefato's first save; the read-back shows it
		// was numbered 0, so revision numbering starts at zero, not one.
		artefato.setRevisaoAtual(novaRevisao(artefato, responsavel, new LocalDateTime()));
		artefato = call("artefatoQualidadeService", "save", types(ArtefatoQualidade.class), artefato);

		// The expected code is rebuilt from the PREFIXO_IT row of ParametroGeral, so the test
		// follows whatever prefix the database holds; uniqueResult throws if more than one row
		// matches that name.
		String prefixo = ((ParametroGeral) sessaoHibernate().createQuery("from ParametroGeral where nmParametroGeral = 'PREFIXO_IT'").uniqueResult()).getVlParametroGeral();
		// Code layout is prefix, space, the item-of-standard number (novoArtefato sets it to
		// codigo), space, two-digit sequence; the first artefato of the item gets sequence 1,
		// written 01, and the next one 02.
		String cdArtefato = prefixo + " " + codigo + " 01";
		ArtefatoQualidade lido = ler(ArtefatoQualidade.class, artefato.getIdArtefatoQualidade());
		assertEquals(cdArtefato, lido.getCdArtefato());
		assertEquals(Integer.valueOf(1), lido.getSqArtefato());
		// Every backslash in the URL is stored as a forward slash: the Java literal is
		// \\servidor\it\montagem.pdf and reads back as //servidor/it/montagem.pdf.
		assertEquals("//servidor/it/montagem.pdf", lido.getUrlArtefato());
		assertEquals(Integer.valueOf(0), lido.getRevisaoAtual().getNrRevisao());
		assertEquals(Integer.valueOf(0), call("artefatoQualidadeService", "getNrRevisaoAtual", types(ArtefatoQualidade.class), artefato));
		// getByCdArtefato finds the same row from the full code string, so the exact spacing and
		// zero-padding built above must match.
		ArtefatoQualidade porCodigo = call("artefatoQualidadeService", "getByCdArtefato", types(String.class), cdArtefato);
		assertEquals(artefato.getIdArtefatoQualidade(), porCodigo.getIdArtefatoQualidade());

		// A second artefato on the same item is linked to the first; it gets sequence 02, and the
		// link reads both ways: getArtefatosRelacionando from the target side,
		// getArtefatosRelacionados from the source side.
		ArtefatoQualidade relacionado = novoArtefato("Inspecao");
		relacionado.setArtefatosRelacionados(new ArrayList<ArtefatoQualidade>(Arrays.asList(porCodigo)));
		relacionado = call("artefatoQualidadeService", "save", types(ArtefatoQualidade.class), relacionado);
		assertEquals(prefixo + " " + codigo + " 02", relacionado.getCdArtefato());
		assertEquals(ids(relacionado), idsDaLista(call("artefatoQualidadeService", "getArtefatosRelacionando", types(ArtefatoQualidade.class), porCodigo)));
		assertEquals(ids(porCodigo), idsDaLista(call("artefatoQualidadeService", "getArtefatosRelacionados", types(ArtefatoQualidade.class), relacionado)));
		// getArtefatosAtivosDiferentes must leave out both the artefatos in the given list and
		// this INATIVO one, while still returning other active ones such as relacionado.
		ArtefatoQualidade inativo = novoArtefato("Obsoleto");
		inativo.setDmSituacao(SituacaoArtefatoQualidade.INATIVO);
		inativo = call("artefatoQualidadeService", "save", types(ArtefatoQualidade.class), inativo);
		List<Serializable> diferentes = idsDaLista(call("artefatoQualidadeService", "getArtefatosAtivosDiferentes", types(List.class), Arrays.asList(porCodigo)));
		assertTrue(diferentes.contains(relacionado.getIdArtefatoQualidade()));
		assertFalse(diferentes.contains(porCodigo.getIdArtefatoQualidade()));
		assertFalse(diferentes.contains(inativo.getIdArtefatoQualidade()));

		// After a training is linked to the artefato, renaming the artefato through save rewrites
		// the training's name as the upper-cased "code - new name", e.g. "Montagem final" becomes
		// the code followed by " - MONTAGEM FINAL".
		Treinamento treinamento = treinamento("antigo");
		treinamento.setArtefatoQualidade(porCodigo);
		gravar(treinamento);
		ArtefatoQualidade alterado = call("artefatoQualidadeService", "get", types(Serializable.class), artefato.getIdArtefatoQualidade());
		alterado.setNmArtefato("Montagem final");
		call("artefatoQualidadeService", "save", types(ArtefatoQualidade.class), alterado);
		assertEquals((cdArtefato + " - Montagem final").toUpperCase(), ler(Treinamento.class, treinamento.getIdTreinamento()).getNmTreinamento());
	}

	// Q1
	@Test
	public void artefatoSemNomeEhRecusado() throws Throwable {
		// A name of one space counts as missing; the check uses contains, so other messages
		// returned in the same list do not fail it.
		ArtefatoQualidade artefato = novoArtefato(" ");
		assertTrue(recusa("artefatoQualidadeService", "save", types(ArtefatoQualidade.class), artefato).contains("CAMPO_X_OBRIGATORIO:NOME"));
	}

	// Q1: o manual não tem sequência, e a chave única o procura com sqArtefato null
	@Test
	public void manualDaQualidadeComItemDaNormaEhGravadoSemSequencia() throws Throwable {
		// For MANUAL_DA_QUALIDADE the caller-supplied code is kept exactly as given instead of
		// being built from prefix and sequence as for the INSTRUCAO_DE_TRABALHO default.
		ArtefatoQualidade manual = novoArtefato("Manual");
		manual.setDmTipoArtefato(TipoArtefatoQualidade.MANUAL_DA_QUALIDADE);
		manual.setCdArtefato("MQ " + codigo);
		manual = call("artefatoQualidadeService", "save", types(ArtefatoQualidade.class), manual);
		ArtefatoQualidade lido = ler(ArtefatoQualidade.class, manual.getIdArtefatoQualidade());
		assertEquals("MQ " + codigo, lido.getCdArtefato());
		assertNull(lido.getSqArtefato());
	}

	// Q2
	@Test
	public void revisoesDoArtefatoSaoNumeradasESoAUltimaPodeSerExcluida() throws Throwable {
		Usuario responsavel = usuario("rev");
		ArtefatoQualidade artefato = artefato("Pintura");
		Treinamento treinamento = treinamento("pintura");
		treinamento.setArtefatoQualidade(artefato);
		gravar(treinamento);
		// Two revisions are saved a day apart; the service numbers them 0 and 1 and moves
		// revisaoAtual on the artefato to the newer one.
		RevisaoArtefatoQualidade revisao0 = call("revisaoArtefatoQualidadeService", "save", types(RevisaoArtefatoQualidade.class),
				novaRevisao(artefato, responsavel, new LocalDateTime().minusDays(2)));
		RevisaoArtefatoQualidade revisao1 = call("revisaoArtefatoQualidadeService", "save", types(RevisaoArtefatoQualidade.class),
				novaRevisao(artefato, responsavel, new LocalDateTime().minusDays(1)));
		assertEquals(Integer.valueOf(0), revisao0.getNrRevisao());
		assertEquals(Integer.valueOf(1), revisao1.getNrRevisao());
		assertEquals(revisao1.getIdRevisaoArtefatoQualidade(), ler(ArtefatoQualidade.class, artefato.getIdArtefatoQualidade()).getRevisaoAtual().getIdRevisaoArtefatoQualidade());
		// getNrRevisao resolves the revision in force on a date for the training's artefato: today
		// gives 1, and two days ago gives 0 because revisao0 was made during that day while
		// revisao1 came a day later.
		assertEquals(Integer.valueOf(1), call("revisaoArtefatoQualidadeService", "getNrRevisao", types(Treinamento.class, LocalDate.class), treinamento, new LocalDate()));
		assertEquals(Integer.valueOf(0), call("revisaoArtefatoQualidadeService", "getNrRevisao", types(Treinamento.class, LocalDate.class), treinamento, new LocalDate().minusDays(2)));

		String cdArtefato = ler(ArtefatoQualidade.class, artefato.getIdArtefatoQualidade()).getCdArtefato();
		// Only the latest revision may be deleted; the refusal carries the revision number and the
		// artefato code as comma-separated arguments after the colon.
		assertEquals(Arrays.asList("REVISAO_X_NAO_PODE_SER_EXCLUIDA_POIS_NAO_EH_ULTIMA_REVISAO_DE_Y:0," + cdArtefato),
				recusa("revisaoArtefatoQualidadeService", "delete", types(RevisaoArtefatoQualidade.class), revisao0));
		// Deleting the latest revision removes its row and moves revisaoAtual back to the previous
		// revision.
		call("revisaoArtefatoQualidadeService", "delete", types(RevisaoArtefatoQualidade.class), revisao1);
		assertNull(ler(RevisaoArtefatoQualidade.class, revisao1.getIdRevisaoArtefatoQualidade()));
		assertEquals(revisao0.getIdRevisaoArtefatoQualidade(), ler(ArtefatoQualidade.class, artefato.getIdArtefatoQualidade()).getRevisaoAtual().getIdRevisaoArtefatoQualidade());
	}

	// Q3
	@Test
	public void conferenciasMantemAUltimaConferenciaDoArtefato() throws Throwable {
		Usuario responsavel = usuario("conf");
		ArtefatoQualidade artefato = artefato("Estoque");
		// Two checks are saved 30 days apart; ultimaConferencia points at the newer one, and
		// deleting it makes the pointer fall back to the older check.
		ConferenciaArtefatoQualidade anterior = call("conferenciaArtefatoQualidadeService", "save", types(ConferenciaArtefatoQualidade.class),
				novaConferencia(artefato, responsavel, new LocalDateTime().minusDays(30)));
		ConferenciaArtefatoQualidade ultima = call("conferenciaArtefatoQualidadeService", "save", types(ConferenciaArtefatoQualidade.class),
				novaConferencia(artefato, responsavel, new LocalDateTime()));
		assertEquals(ultima.getIdConferenciaArtefatoQualidade(), ler(ArtefatoQualidade.class, artefato.getIdArtefatoQualidade()).getUltimaConferencia().getIdConferenciaArtefatoQualidade());

		call("conferenciaArtefatoQualidadeService", "delete", types(ConferenciaArtefatoQualidade.class), ultima);
		assertEquals(anterior.getIdConferenciaArtefatoQualidade(), ler(ArtefatoQualidade.class, artefato.getIdArtefatoQualidade()).getUltimaConferencia().getIdConferenciaArtefatoQualidade());

		// A check without responsible user is refused with exactly one message, so every other
		// field set by novaConferencia satisfies the service.
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:RESPONSAVEL"), recusa("conferenciaArtefatoQualidadeService", "save", types(ConferenciaArtefatoQualidade.class),
				novaConferencia(artefato, null, new LocalDateTime())));
	}

	// Q4
	@Test
	public void pastaGuardaArtefatosEEhEncontradaPorEles() throws Throwable {
		ArtefatoQualidade artefato = artefato("Pasta");
		PastaQualidade pasta = new PastaQualidade();
		pasta.setNmPastaQualidade("Pasta " + codigo);
		pasta.setDmSituacao(AtivoInativo.ATIVO);
		pasta.setArtefatos(new ArrayList<ArtefatoQualidade>(Arrays.asList(artefato)));
		// The folder goes through the generic Serializable overload of save; its artefatos list is
		// its only link to the artefato.
		call("pastaQualidadeService", "save", types(Serializable.class), pasta);

		// getByExampleInitialized matches folders through the artefatos set on the example, with
		// name and situation left null; the artefato was created in this test, so exactly one
		// folder is expected, and its artefatos list is read straight from the result.
		PastaQualidade exemplo = new PastaQualidade();
		exemplo.setArtefatos(new ArrayList<ArtefatoQualidade>(Arrays.asList(artefato)));
		List<PastaQualidade> pastas = call("pastaQualidadeService", "getByExampleInitialized", types(PastaQualidade.class), exemplo);
		assertEquals(1, pastas.size());
		assertEquals("Pasta " + codigo, pastas.get(0).getNmPastaQualidade());
		assertEquals(ids(artefato), idsDaLista(pastas.get(0).getArtefatos()));

		// A folder with a situation but no name yields only the NOME message.
		PastaQualidade semNome = new PastaQualidade();
		semNome.setDmSituacao(AtivoInativo.ATIVO);
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:NOME"), recusa("pastaQualidadeService", "save", types(Serializable.class), semNome));
	}

	// Q5
	@Test
	public void desenhoNormalizaOLinkRecebeAPrimeiraRevisaoETemCodigoUnico() throws Throwable {
		Usuario responsavel = usuario("des");
		// As for artefatos, the link is given with backslashes and the first revision is attached
		// before the first save; both are checked after reading back.
		DesenhoQualidade desenho = novoDesenho();
		desenho.setLinkArquivo("\\\\servidor\\desenhos\\d1.dwg");
		desenho.setRevisaoAtual(novaRevisao(desenho, responsavel, new LocalDateTime()));
		desenho = call("desenhoQualidadeService", "save", types(DesenhoQualidade.class), desenho);

		DesenhoQualidade lido = ler(DesenhoQualidade.class, desenho.getIdDesenhoQualidade());
		assertEquals("//servidor/desenhos/d1.dwg", lido.getLinkArquivo());
		assertEquals(Integer.valueOf(0), lido.getRevisaoAtual().getNrRevisao());
		assertEquals(Integer.valueOf(0), call("desenhoQualidadeService", "getNrRevisaoAtual", types(DesenhoQualidade.class), desenho));

		// A second drawing from novoDesenho carries the same code "D" plus codigo, so its save is
		// refused; the arguments name the field and the entity.
		assertEquals(Arrays.asList("X_EM_USO_POR_OUTRO_Y:CODIGO,DESENHO_QUALIDADE"), recusa("desenhoQualidadeService", "save", types(DesenhoQualidade.class), novoDesenho()));
	}

	// Q6
	@Test
	public void revisoesDoDesenhoSaoNumeradasESoAUltimaPodeSerExcluida() throws Throwable {
		Usuario responsavel = usuario("rdes");
		DesenhoQualidade desenho = novoDesenho();
		// The drawing is stored directly with gravar and without a revision, so revisions later
		// saved through the service are numbered from 0.
		gravar(desenho);
		RevisaoDesenhoQualidade revisao0 = call("revisaoDesenhoQualidadeService", "save", types(RevisaoDesenhoQualidade.class),
				novaRevisao(desenho, responsavel, new LocalDateTime().minusDays(1)));
		RevisaoDesenhoQualidade revisao1 = call("revisaoDesenhoQualidadeService", "save", types(RevisaoDesenhoQualidade.class),
				novaRevisao(desenho, responsavel, new LocalDateTime()));
		assertEquals(Integer.valueOf(1), revisao1.getNrRevisao());
		assertEquals(revisao1.getIdRevisaoDesenhoQualidade(), ler(DesenhoQualidade.class, desenho.getIdDesenhoQualidade()).getRevisaoAtual().getIdRevisaoDesenhoQualidade());

		// The drawing code comes from the local object because novoDesenho sets it explicitly,
		// whereas artefato codes are generated by the service and must be read back.
		assertEquals(Arrays.asList("REVISAO_X_NAO_PODE_SER_EXCLUIDA_POIS_NAO_EH_ULTIMA_REVISAO_DE_Y:0," + desenho.getCdDesenhoQualidade()),
				recusa("revisaoDesenhoQualidadeService", "delete", types(RevisaoDesenhoQualidade.class), revisao0));
		call("revisaoDesenhoQualidadeService", "delete", types(RevisaoDesenhoQualidade.class), revisao1);
		assertEquals(revisao0.getIdRevisaoDesenhoQualidade(), ler(DesenhoQualidade.class, desenho.getIdDesenhoQualidade()).getRevisaoAtual().getIdRevisaoDesenhoQualidade());
	}

	// Q7
	@Test
	public void documentoExternoComVencimentoAutomaticoVenceDiasDepoisDoCadastroEGuardaOArquivo() throws Throwable {
		Usuario responsavel = usuario("doc");
		Setor setor = setor(empresa());
		// Thirty days is stored as the due period for the setor's company before any document is
		// saved, since AUTOMATICO documents take their due date from it.
		parametroQualidade(setor.getArea().getEmpresa(), 30);
		DocumentoExterno documento = novoDocumentoExterno(setor, clienteFornecedor(), tipoDocumentoExterno());
		// The attached file is saved with the document; the check below looks for it on disk at
		// diretorioArquivos plus its URL.
		documento.setArquivo(arquivo(responsavel));
		// Overrides the VERIFICAR_IMEDIATAMENTE value set by novoDocumentoExterno.
		documento.setDmTipoVerificacaoAposVencimento(TipoVerificacaoVencimento.VERIFICAR_NA_PROXIMA_PROGRAMACAO);
		Produto produto = produto();
		// The product link holds the back reference to the document and is placed in its produtos
		// list before the save, so both sides are set.
		DocumentoExternoProduto vinculo = new DocumentoExternoProduto();
		vinculo.setDocumentoExterno(documento);
		vinculo.setProduto(produto);
		documento.setProdutos(new ArrayList<DocumentoExternoProduto>(Arrays.asList(vinculo)));
		documento = call("documentoExternoService", "save", types(DocumentoExterno.class), documento);

		DocumentoExterno lido = ler(DocumentoExterno.class, documento.getIdDocumentoExterno());
		// An automatic due date is registration date plus the parameter: 10 January 2024 plus 30
		// days is 9 February 2024.
		assertEquals(new LocalDate(2024, 1, 10).plusDays(30), lido.getDtVencimento());
		assertTrue(new File(diretorioArquivos() + lido.getArquivo().getURL()).isFile());

		Empresa empresa = setor.getArea().getEmpresa();
		// Three lookups must each return just this document: by company for automatic control,
		// through a filter on company and control type, and through the linked product.
		assertEquals(ids(documento), idsDaLista(call("documentoExternoService", "getDocumentosComControleVencimentoAutomatico", types(Empresa.class), empresa)));
		DocumentosExternosFilter filtro = new DocumentosExternosFilter();
		filtro.setEmpresa(empresa);
		filtro.setDmControlaVencimento(TipoControleVencimento.AUTOMATICO);
		assertEquals(ids(documento), idsDaLista(call("documentoExternoService", "getDocumentosExternos", types(DocumentosExternosFilter.class), filtro)));
		assertEquals(ids(documento), idsDaLista(call("documentoExternoService", "getDocumentosExternosVencidosVinculados", types(Produto.class), produto)));

		// updateVencimentosRelacionados receives an unsaved parameter holding only the company and
		// 60 days; the document is recomputed from its registration date, and across 2024's 29-day
		// February, 10 January plus 60 days is 10 March.
		ParametroQualidade parametro = new ParametroQualidade();
		parametro.setEmpresa(empresa);
		parametro.setQtDiasVencimentoDocumentoExterno(60);
		call("documentoExternoService", "updateVencimentosRelacionados", types(ParametroQualidade.class), parametro);
		assertEquals(new LocalDate(2024, 1, 10).plusDays(60), ler(DocumentoExterno.class, documento.getIdDocumentoExterno()).getDtVencimento());
	}

	// Q7
	@Test
	public void documentoComVencimentoManualSemDataEhRecusado() throws Throwable {
		DocumentoExterno documento = novoDocumentoExterno(setor(empresa()), clienteFornecedor(), tipoDocumentoExterno());
		// MANUAL control needs an explicit due date; none is set, so only the VENCIMENTO message
		// is returned.
		documento.setDmControlaVencimento(TipoControleVencimento.MANUAL);
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:VENCIMENTO"), recusa("documentoExternoService", "save", types(DocumentoExterno.class), documento));
	}

	// Q8
	@Test
	public void verificacoesAtualizamAUltimaVerificacaoEOVencimentoDosDocumentos() throws Throwable {
		Usuario responsavel = usuario("ver");
		Setor setor = setor(empresa());
		parametroQualidade(setor.getArea().getEmpresa(), 30);
		ClienteFornecedor clienteFornecedor = clienteFornecedor();
		Contato contato = contato(clienteFornecedor);
		TipoDocumentoExterno tipo = tipoDocumentoExterno();
		DocumentoExterno documento1 = novoDocumentoExterno(setor, clienteFornecedor, tipo);
		DocumentoExterno documento2 = novoDocumentoExterno(setor, clienteFornecedor, tipo);
		// Both documents are stored directly with gravar, bypassing the service save.
		gravar(documento1, documento2);

		// Once verified, the due date counts from the verification instead: 1 February plus 30
		// days over a 29-day February gives 2 March.
		VerificacaoDocumentoExterno verificacao = novaVerificacao(documento1, contato, responsavel);
		verificacao.setDtHrVerificacao(new LocalDateTime(2024, 2, 1, 10, 0));
		verificacao = call("verificacaoDocumentoExternoService", "save", types(VerificacaoDocumentoExterno.class), verificacao);
		DocumentoExterno lido = ler(DocumentoExterno.class, documento1.getIdDocumentoExterno());
		assertEquals(verificacao.getIdVerificacaoDocumentoExterno(), lido.getUltimaVerificacao().getIdVerificacaoDocumentoExterno());
		assertEquals(new LocalDate(2024, 3, 2), lido.getDtVencimento());
		assertEquals(new LocalDate(2024, 2, 1), call("verificacaoDocumentoExternoService", "getDtUltimaVerificacao", types(DocumentoExterno.class), documento1));

		// A batch inclusion applies one contact, description, user and time to every listed
		// document; afterwards each document's last verification carries that time and its due
		// date is 1 March plus 30 days, 31 March.
		InclusaoVerificacaoMultiplosDocumentosExternos inclusao = new InclusaoVerificacaoMultiplosDocumentosExternos();
		inclusao.setDocumentosExternos(Arrays.asList(documento1, documento2));
		inclusao.setClienteFornecedor(clienteFornecedor);
		inclusao.setContato(contato);
		inclusao.setDescricao("Verificacao em lote");
		inclusao.setUsuarioResponsavel(responsavel);
		inclusao.setDtHrVerificacao(new LocalDateTime(2024, 3, 1, 9, 0));
		call("verificacaoDocumentoExternoService", "save", types(InclusaoVerificacaoMultiplosDocumentosExternos.class), inclusao);
		for (DocumentoExterno documento : Arrays.asList(documento1, documento2)) {
			lido = ler(DocumentoExterno.class, documento.getIdDocumentoExterno());
			assertEquals(new LocalDateTime(2024, 3, 1, 9, 0), lido.getUltimaVerificacao().getDtHrVerificacao());
			assertEquals(new LocalDate(2024, 3, 31), lido.getDtVencimento());
		}

		// The batch verification is reached through documento2 and deleted; documento2 never had
		// the earlier single verification, so its last verification becomes null and its due date
		// returns to registration plus 30 days, 9 February.
		VerificacaoDocumentoExterno emLote = call("verificacaoDocumentoExternoService", "get", types(Serializable.class),
				ler(DocumentoExterno.class, documento2.getIdDocumentoExterno()).getUltimaVerificacao().getIdVerificacaoDocumentoExterno());
		call("verificacaoDocumentoExternoService", "delete", types(VerificacaoDocumentoExterno.class), emLote);
		lido = ler(DocumentoExterno.class, documento2.getIdDocumentoExterno());
		assertNull(lido.getUltimaVerificacao());
		assertEquals(new LocalDate(2024, 2, 9), lido.getDtVencimento());

		// Contact is required on a single verification even though novaVerificacao still copies
		// the customer/supplier from the document.
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:CONTATO"), recusa("verificacaoDocumentoExternoService", "save", types(VerificacaoDocumentoExterno.class),
				novaVerificacao(documento1, null, responsavel)));
	}

	// Q9
	@Test
	public void tipoDocumentoExternoEhGravadoEExigeNome() throws Throwable {
		TipoDocumentoExterno tipo = new TipoDocumentoExterno();
		tipo.setNmTipoDocumentoExterno("Norma " + codigo);
		tipo = call("tipoDocumentoExternoService", "save", types(Serializable.class), tipo);
		TipoDocumentoExterno exemplo = new TipoDocumentoExterno();
		exemplo.setNmTipoDocumentoExterno("Norma " + codigo);
		// The count of 1 relies on no other type sharing the name built from codigo.
		assertEquals(1, ((List<?>) call("tipoDocumentoExternoService", "getByExample", types(Serializable.class), exemplo)).size());
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:NOME"), recusa("tipoDocumentoExternoService", "save", types(Serializable.class), new TipoDocumentoExterno()));
	}

	// Q10
	@Test
	public void disposicaoArquivoEhGravadaEExigeNome() throws Throwable {
		DisposicaoArquivo disposicao = new DisposicaoArquivo();
		disposicao.setNmDisposicaoArquivo("Descarte " + codigo);
		disposicao = call("disposicaoArquivoService", "save", types(Serializable.class), disposicao);
		assertEquals("Descarte " + codigo, ler(DisposicaoArquivo.class, disposicao.getIdDisposicaoArquivo()).getNmDisposicaoArquivo());
		// Same pattern as the other simple lookup records: save through the Serializable overload,
		// read back by id, and an empty instance yields only the NOME message.
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:NOME"), recusa("disposicaoArquivoService", "save", types(Serializable.class), new DisposicaoArquivo()));
	}

	// Q11
	@Test
	public void indexacaoArquivoEhGravadaEExigeNome() throws Throwable {
		IndexacaoArquivo indexacao = new IndexacaoArquivo();
		indexacao.setNmIndexacaoArquivo("Por data " + codigo);
		indexacao = call("indexacaoArquivoService", "save", types(Serializable.class), indexacao);
		assertEquals("Por data " + codigo, ler(IndexacaoArquivo.class, indexacao.getIdIndexacaoArquivo()).getNmIndexacaoArquivo());
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:NOME"), recusa("indexacaoArquivoService", "save", types(Serializable.class), new IndexacaoArquivo()));
	}

	// Q12
	@Test
	public void tempoRetencaoArquivoEhGravadoEExigeNome() throws Throwable {
		TempoRetencaoArquivo tempo = new TempoRetencaoArquivo();
		tempo.setNmTempoRetencaoArquivo("5 anos " + codigo);
		tempo = call("tempoRetencaoArquivoService", "save", types(Serializable.class), tempo);
		assertEquals("5 anos " + codigo, ler(TempoRetencaoArquivo.class, tempo.getIdTempoRetencaoArquivo()).getNmTempoRetencaoArquivo());
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:NOME"), recusa("tempoRetencaoArquivoService", "save", types(Serializable.class), new TempoRetencaoArquivo()));
	}

	// Q13
	@Test
	public void pncRecebeNumeroSequencialGuardaArquivosESituacaoVemDoEncerramento() throws Throwable {
		Usuario responsavel = usuario("pnc");
		Lote lote = lote();
		PNC pnc = novoPNC(responsavel);
		pnc.setArquivos(new ArrayList<Arquivo>(Arrays.asList(arquivo(responsavel))));
		VinculoPNCComLote vinculo = new VinculoPNCComLote();
		vinculo.setPnc(pnc);
		vinculo.setLote(lote);
		pnc.setLotes(new ArrayList<VinculoPNCComLote>(Arrays.asList(vinculo)));
		// The PNC is saved with one file and one lot link; getPNCsFromLote then finds exactly this
		// PNC through the lot, compared as Integer ids from idsPNCs.
		pnc = call("pncService", "save", types(PNC.class), pnc);
		assertEquals(Arrays.asList(pnc.getIdPNC()), idsPNCs(call("pncService", "getPNCsFromLote", types(Lote.class), lote)));
		assertEquals(AbertoEncerrado.ABERTO, pnc.getDmSituacao());
		PNC seguinte = call("pncService", "save", types(PNC.class), novoPNC(responsavel));
		// PNC numbers are consecutive: the PNC saved next gets the previous nrPNC plus 1.
		assertEquals(Integer.valueOf(pnc.getNrPNC() + 1), seguinte.getNrPNC());
		Arquivo arquivo = ler(PNC.class, pnc.getIdPNC()).getArquivos().get(0);
		assertTrue(new File(diretorioArquivos() + arquivo.getURL()).isFile());

		// With the disposition and closing fields filled in, including dtEncerramento, the save
		// returns the PNC as ENCERRADO, and re-saving keeps its number unchanged.
		seguinte.setDtDisposicao(new LocalDate());
		seguinte.setDmRealizarReinspecao(SimNao.NAO);
		seguinte.setCdsDisposicoes("1");
		seguinte.setDtEncerramento(new LocalDate());
		seguinte.setQtdeHorasRetrabalho(2d);
		seguinte.setCustoBulltrade(100d);
		seguinte = call("pncService", "save", types(PNC.class), seguinte);
		assertEquals(AbertoEncerrado.ENCERRADO, seguinte.getDmSituacao());
		assertEquals(pnc.getNrPNC() + 1, ler(PNC.class, seguinte.getIdPNC()).getNrPNC().intValue());

		PNC semDescricao = novoPNC(responsavel);
		semDescricao.setDescricaoNaoConformidade(null);
		// Without a description only DESCRICAO_DA_NC is returned.
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:DESCRICAO_DA_NC"), recusa("pncService", "save", types(PNC.class), semDescricao));
	}

	// Q14
	@Test
	public void racpRecebeNumeroESoEncerraSemAcoesPendentes() throws Throwable {
		Usuario responsavel = usuario("racp");
		Lote lote = lote();
		RACP racp = novoRACP(responsavel);
		VinculoRACPComLote vinculo = new VinculoRACPComLote();
		vinculo.setRacp(racp);
		vinculo.setLote(lote);
		racp.setLotes(new ArrayList<VinculoRACPComLote>(Arrays.asList(vinculo)));
		racp = call("racpService", "save", types(RACP.class), racp);
		RACP seguinte = call("racpService", "save", types(RACP.class), novoRACP(responsavel));
		// RACP numbers are consecutive in the same way as PNC numbers.
		assertEquals(Integer.valueOf(racp.getNrRACP() + 1), seguinte.getNrRACP());
		assertEquals(1, ((List<?>) call("racpService", "getRACPsFromLote", types(Lote.class), lote)).size());
		assertEquals(AbertoEncerrado.ABERTO, racp.getDmSituacao());
		assertFalse((Boolean) call("racpService", "isRACPEncerrado", types(RACP.class), racp));

		// An action saved without dtExecucao counts as pending, so closing this RACP is refused;
		// this refusal and the later state refusals are compared with the text DefaultMessages
		// gives for the key, while field refusals are compared with raw key strings.
		call("acaoRACPService", "save", types(AcaoRACP.class), novaAcao(racp, responsavel));
		racp.setDtEncerramento(new LocalDate());
		assertEquals(Arrays.asList(DefaultMessages.get("RACP_NAO_PODE_SER_ENCERRADO_POIS_POSSUI_ACOES_PENDENTES")), recusa("racpService", "save", types(RACP.class), racp));

		// seguinte has no actions, so the same kind of close is accepted and its situation becomes
		// ENCERRADO.
		seguinte.setDtEncerramento(new LocalDate());
		seguinte = call("racpService", "save", types(RACP.class), seguinte);
		assertEquals(AbertoEncerrado.ENCERRADO, seguinte.getDmSituacao());
		assertTrue((Boolean) call("racpService", "isRACPEncerrado", types(RACP.class), seguinte));

		RACP semLimite = novoRACP(responsavel);
		semLimite.setDtLimite(null);
		// A missing dtLimite is reported as DATA_LIMITE.
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:DATA_LIMITE"), recusa("racpService", "save", types(RACP.class), semLimite));
	}

	// Q15
	@Test
	public void acoesDaRacpSaoSequenciadasENaoEntramEmRacpEncerrada() throws Throwable {
		Usuario responsavel = usuario("arac");
		RACP racp = call("racpService", "save", types(RACP.class), novoRACP(responsavel));
		AcaoRACP acao1 = call("acaoRACPService", "save", types(AcaoRACP.class), novaAcao(racp, responsavel));
		AcaoRACP acao2 = call("acaoRACPService", "save", types(AcaoRACP.class), novaAcao(racp, responsavel));
		// Actions of this new RACP are numbered 1 and 2 in the order they are saved.
		assertEquals(Integer.valueOf(1), acao1.getSqAcao());
		assertEquals(Integer.valueOf(2), acao2.getSqAcao());
		assertTrue((Boolean) call("acaoRACPService", "existeAcaoEmAndamento", types(RACP.class), racp));

		// Each action gets execution today and evaluation today plus its sequence, so action 1 is
		// evaluated at +1 and action 2 at +2; with both dates set none is in progress, and the
		// last evaluation date is +2.
		for (AcaoRACP acao : Arrays.asList(acao1, acao2)) {
			acao.setDtExecucao(new LocalDate());
			acao.setDtAvaliacao(new LocalDate().plusDays(acao.getSqAcao()));
			call("acaoRACPService", "save", types(AcaoRACP.class), acao);
		}
		assertFalse((Boolean) call("acaoRACPService", "existeAcaoEmAndamento", types(RACP.class), racp));
		assertEquals(new LocalDate().plusDays(2), call("acaoRACPService", "getDtAvaliacaoUltimaAcao", types(RACP.class), racp));
		// getAcoes returns both actions, compared in order acao1 then acao2; the flag is true here
		// and false in the RAS test.
		List<AcaoRACP> acoes = call("acaoRACPService", "getAcoes", types(RACP.class, boolean.class), racp, true);
		assertEquals(ids(acao1, acao2), idsDaLista(acoes));

		// Closing the RACP on the last evaluation date, +2, is accepted, and any further action is
		// then refused as already closed.
		racp.setDtEncerramento(new LocalDate().plusDays(2));
		call("racpService", "save", types(RACP.class), racp);
		assertEquals(Arrays.asList(DefaultMessages.get("RACP_JA_ESTA_ENCERRADO")), recusa("acaoRACPService", "save", types(AcaoRACP.class), novaAcao(racp, responsavel)));
	}

	// Q16
	@Test
	public void auditoriaRecebeNumeroDoAnoESoEncerraSemRasPendentes() throws Throwable {
		Usuario auditor = usuario("aud");
		Auditoria auditoria = call("auditoriaService", "save", types(Auditoria.class), novaAuditoria(auditor));
		Auditoria seguinte = call("auditoriaService", "save", types(Auditoria.class), novaAuditoria(auditor));
		int ano = new LocalDate().getYear();
		// nrAno is the current year and nrAuditoria is consecutive; cdAuditoria follows
		// "%4d/%02d", so number 7 gives the four-digit year followed by "/07".
		assertEquals(Integer.valueOf(ano), auditoria.getNrAno());
		assertEquals(Integer.valueOf(auditoria.getNrAuditoria() + 1), seguinte.getNrAuditoria());
		assertEquals(String.format("%4d/%02d", ano, seguinte.getNrAuditoria()), seguinte.getCdAuditoria());
		assertFalse((Boolean) call("auditoriaService", "isAuditoriaEncerrada", types(Auditoria.class), auditoria));

		// A RAS saved without closing date is pending and blocks closing this audit, while
		// seguinte has no RAS and closes.
		call("rasService", "save", types(RAS.class), novaRAS(auditoria, auditor));
		auditoria.setDtEncerramento(new LocalDate());
		assertEquals(Arrays.asList(DefaultMessages.get("AUDITORIA_NAO_PODE_SER_ENCERRADA_POIS_POSSUI_RAS_PENDENTES")), recusa("auditoriaService", "save", types(Auditoria.class), auditoria));
		seguinte.setDtEncerramento(new LocalDate());
		call("auditoriaService", "save", types(Auditoria.class), seguinte);
		assertTrue((Boolean) call("auditoriaService", "isAuditoriaEncerrada", types(Auditoria.class), seguinte));

		Auditoria semAuditor = novaAuditoria(null);
		// A missing lead auditor is the only refusal.
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:AUDITOR_LIDER"), recusa("auditoriaService", "save", types(Auditoria.class), semAuditor));
	}

	// Q17
	@Test
	public void rasRecebeNumeroDaAuditoriaGuardaArquivosENaoEntraEmAuditoriaEncerrada() throws Throwable {
		Usuario auditor = usuario("ras");
		Auditoria auditoria = call("auditoriaService", "save", types(Auditoria.class), novaAuditoria(auditor));
		RAS ras1 = novaRAS(auditoria, auditor);
		ras1.setArquivos(new ArrayList<Arquivo>(Arrays.asList(arquivo(auditor))));
		ras1 = call("rasService", "save", types(RAS.class), ras1);
		RAS ras2 = call("rasService", "save", types(RAS.class), novaRAS(auditoria, auditor));
		// On this newly saved audit the two RAS are numbered 1 and 2, and the file attached to the
		// first is read back with it.
		assertEquals(Integer.valueOf(1), ras1.getNrRAS());
		assertEquals(Integer.valueOf(2), ras2.getNrRAS());
		assertEquals(1, ler(RAS.class, ras1.getIdRAS()).getArquivos().size());
		assertTrue((Boolean) call("rasService", "existeRasEmAndamento", types(Auditoria.class), auditoria));
		assertEquals(ids(ras1, ras2), idsDaLista(call("rasService", "getRASFromAuditoria", types(Auditoria.class), auditoria)));

		for (RAS ras : Arrays.asList(ras1, ras2)) {
			// Each RAS closes on today plus its number, so the latest close is +2 and save returns
			// ENCERRADO; the loop reassigns only its local variable, and ras1 itself already
			// carries its closing date for the isRASEncerrado call.
			ras.setDtEncerramento(new LocalDate().plusDays(ras.getNrRAS()));
			ras = call("rasService", "save", types(RAS.class), ras);
			assertEquals(AbertoEncerrado.ENCERRADO, ras.getDmSituacao());
		}
		assertFalse((Boolean) call("rasService", "existeRasEmAndamento", types(Auditoria.class), auditoria));
		assertTrue((Boolean) call("rasService", "isRASEncerrado", types(RAS.class), ras1));
		assertEquals(new LocalDate().plusDays(2), call("rasService", "getDtEncerramentoUltimaRAS", types(Auditoria.class), auditoria));

		// Closing the audit on the last RAS closing date is accepted, after which new RAS are
		// refused.
		auditoria.setDtEncerramento(new LocalDate().plusDays(2));
		call("auditoriaService", "save", types(Auditoria.class), auditoria);
		assertEquals(Arrays.asList(DefaultMessages.get("AUDITORIA_JA_ESTA_ENCERRADA")), recusa("rasService", "save", types(RAS.class), novaRAS(auditoria, auditor)));
	}

	// Q17
	@Test
	public void rasSemRequisitoEhRecusada() throws Throwable {
		Usuario auditor = usuario("rasr");
		Auditoria auditoria = call("auditoriaService", "save", types(Auditoria.class), novaAuditoria(auditor));
		RAS ras = novaRAS(auditoria, auditor);
		// Requisito is the field reported as REQUISITO(S).
		ras.setRequisito(null);
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:REQUISITO(S)"), recusa("rasService", "save", types(RAS.class), ras));
	}

	// Q18
	@Test
	public void acoesDaRasSaoSequenciadasENaoEntramEmRasEncerrada() throws Throwable {
		Usuario auditor = usuario("aras");
		Auditoria auditoria = call("auditoriaService", "save", types(Auditoria.class), novaAuditoria(auditor));
		RAS ras = call("rasService", "save", types(RAS.class), novaRAS(auditoria, auditor));
		AcaoRAS acao1 = call("acaoRASService", "save", types(AcaoRAS.class), novaAcao(ras, auditor));
		AcaoRAS acao2 = call("acaoRASService", "save", types(AcaoRAS.class), novaAcao(ras, auditor));
		assertEquals(Integer.valueOf(2), acao2.getSqAcao());
		assertTrue((Boolean) call("acaoRASService", "existeAcaoEmAndamento", types(RAS.class), ras));

		ras.setDtEncerramento(new LocalDate());
		// Both actions are still pending, so closing the RAS is refused before they are completed.
		assertEquals(Arrays.asList(DefaultMessages.get("RAS_NAO_PODE_SER_ENCERRADO_POIS_POSSUI_ACOES_PENDENTES")), recusa("rasService", "save", types(RAS.class), ras));

		for (AcaoRAS acao : Arrays.asList(acao1, acao2)) {
			acao.setDtExecucao(new LocalDate());
			acao.setDtAvaliacao(new LocalDate().plusDays(acao.getSqAcao()));
			call("acaoRASService", "save", types(AcaoRAS.class), acao);
		}
		assertFalse((Boolean) call("acaoRASService", "existeAcaoEmAndamento", types(RAS.class), ras));
		assertEquals(new LocalDate().plusDays(2), call("acaoRASService", "getDtAvaliacaoUltimaAcao", types(RAS.class), ras));
		// With false the list still holds both actions in order acao1, acao2.
		assertEquals(ids(acao1, acao2), idsDaLista(call("acaoRASService", "getAcoes", types(RAS.class, boolean.class), ras, false)));

		ras.setDtEncerramento(new LocalDate().plusDays(2));
		call("rasService", "save", types(RAS.class), ras);
		assertEquals(Arrays.asList(DefaultMessages.get("RAS_JA_ESTA_ENCERRADO")), recusa("acaoRASService", "save", types(AcaoRAS.class), novaAcao(ras, auditor)));
	}

	/*-------------------------
	 * DADOS DE TESTE
	 *------------------------*/

	private ArtefatoQualidade novoArtefato(String nome) {
		// Unsaved INSTRUCAO_DE_TRABALHO, EFETIVO, with item number codigo, so artefatos built in
		// one test share an item, which the 01, 02 sequence in the first test follows.
		ArtefatoQualidade artefato = new ArtefatoQualidade(TipoArtefatoQualidade.INSTRUCAO_DE_TRABALHO);
		artefato.setNrItemNorma(codigo);
		artefato.setNmArtefato(nome);
		artefato.setDmSituacao(SituacaoArtefatoQualidade.EFETIVO);
		return artefato;
	}

	/**
	 * Unsaved revision; the revision number is left for the service to assign.
	 */
	private RevisaoArtefatoQualidade novaRevisao(ArtefatoQualidade artefato, Usuario responsavel, LocalDateTime dtHr) {
		RevisaoArtefatoQualidade revisao = new RevisaoArtefatoQualidade();
		revisao.setArtefatoQualidade(artefato);
		revisao.setDtHrRevisao(dtHr);
		revisao.setUsuarioResponsavel(responsavel);
		return revisao;
	}

	/**
	 * Drawing counterpart of the overload above, likewise leaving the number to the service.
	 */
	private RevisaoDesenhoQualidade novaRevisao(DesenhoQualidade desenho, Usuario responsavel, LocalDateTime dtHr) {
		RevisaoDesenhoQualidade revisao = new RevisaoDesenhoQualidade();
		revisao.setDesenhoQualidade(desenho);
		revisao.setDtHrRevisao(dtHr);
		revisao.setUsuarioResponsavel(responsavel);
		return revisao;
	}

	/**
	 * Unsaved check; a null responsible user is passed through unchanged, which one test uses to
	 * obtain the required-field message.
	 */
	private ConferenciaArtefatoQualidade novaConferencia(ArtefatoQualidade artefato, Usuario responsavel, LocalDateTime dtHr) {
		ConferenciaArtefatoQualidade conferencia = new ConferenciaArtefatoQualidade();
		conferencia.setArtefatoQualidade(artefato);
		conferencia.setDtHrConferencia(dtHr);
		conferencia.setUsuarioResponsavel(responsavel);
		return conferencia;
	}

	/**
	 * Unsaved active training whose name ends with codigo; callers set the artefato link before
	 * gravar.
	 */
	private Treinamento treinamento(String nome) {
		Treinamento treinamento = new Treinamento();
		treinamento.setNmTreinamento(nome + " " + codigo);
		treinamento.setDmSituacao(AtivoInativo.ATIVO);
		return treinamento;
	}

	/**
	 * Every call yields the same code "D" plus codigo, which the duplicate-code test relies on;
	 * registration date is today.
	 */
	private DesenhoQualidade novoDesenho() {
		DesenhoQualidade desenho = new DesenhoQualidade();
		desenho.setCdDesenhoQualidade("D" + codigo);
		desenho.setTitulo("Desenho " + codigo);
		desenho.setDmSituacao(SituacaoDesenhoQualidade.EFETIVO);
		desenho.setDtCadastro(new LocalDate());
		return desenho;
	}

	/**
	 * Stored directly with gravar rather than through the type service.
	 */
	private TipoDocumentoExterno tipoDocumentoExterno() {
		TipoDocumentoExterno tipo = new TipoDocumentoExterno();
		tipo.setNmTipoDocumentoExterno("Tipo " + codigo);
		gravar(tipo);
		return tipo;
	}

	/**
	 * Stores the company's due period in days, which AUTOMATICO external documents of that company
	 * use.
	 */
	private void parametroQualidade(Empresa empresa, int qtDiasVencimento) {
		ParametroQualidade parametro = new ParametroQualidade();
		parametro.setEmpresa(empresa);
		parametro.setQtDiasVencimentoDocumentoExterno(qtDiasVencimento);
		gravar(parametro);
	}

	/** Documento efetivo, cadastrado em 10/01/2024, com vencimento automático. */
	private DocumentoExterno novoDocumentoExterno(Setor setor, ClienteFornecedor clienteFornecedor, TipoDocumentoExterno tipo) {
		DocumentoExterno documento = new DocumentoExterno();
		documento.setDtCadastro(new LocalDate(2024, 1, 10));
		documento.setTitulo("Documento " + codigo);
		documento.setTipoDocumentoExterno(tipo);
		documento.setClienteFornecedor(clienteFornecedor);
		documento.setDmSituacao(SituacaoDocumentoExterno.EFETIVO);
		documento.setDmControlaVencimento(TipoControleVencimento.AUTOMATICO);
		documento.setDmTipoVerificacaoAposVencimento(TipoVerificacaoVencimento.VERIFICAR_IMEDIATAMENTE);
		documento.setSetorResponsavelArquivamento(setor);
		documento.setLocalArquivamento("Armario " + codigo);
		return documento;
	}

	/**
	 * Copies the document's customer/supplier into the verification and stamps the current time,
	 * which callers may overwrite.
	 */
	private VerificacaoDocumentoExterno novaVerificacao(DocumentoExterno documento, Contato contato, Usuario responsavel) {
		VerificacaoDocumentoExterno verificacao = new VerificacaoDocumentoExterno();
		verificacao.setDocumentoExterno(documento);
		verificacao.setClienteFornecedor(documento.getClienteFornecedor());
		verificacao.setContato(contato);
		verificacao.setDescricao("Verificado");
		verificacao.setUsuarioResponsavel(responsavel);
		verificacao.setDtHrVerificacao(new LocalDateTime());
		return verificacao;
	}

	/**
	 * Stores a new product and a lot on it numbered Integer.valueOf(codigo), which needs codigo to
	 * be an int or numeric text.
	 */
	private Lote lote() {
		Produto produto = produto();
		Lote lote = new Lote();
		lote.setNrLote(Integer.valueOf(codigo));
		lote.setProduto(produto);
		gravar(lote);
		return lote;
	}

	/**
	 * Stored directly with gravar; code "P" plus codigo.
	 */
	private Produto produto() {
		Produto produto = new Produto();
		produto.setCdProduto("P" + codigo);
		produto.setNmProduto("Produto " + codigo);
		produto.setDmSituacao(AtivoInativo.ATIVO);
		gravar(produto);
		return produto;
	}

	/**
	 * Collects the Integer ids of the PNCs in list order.
	 */
	private static List<Integer> idsPNCs(List<PNC> pncs) {
		List<Integer> ids = new ArrayList<Integer>();
		for (PNC pnc : pncs) {
			ids.add(pnc.getIdPNC());
		}
		return ids;
	}

	/**
	 * No disposition or closing dates are set, so a PNC built here is saved as ABERTO, as the
	 * tests expect.
	 */
	private PNC novoPNC(Usuario responsavel) {
		PNC pnc = new PNC();
		pnc.setResponsavelAbertura(responsavel);
		pnc.setDtAbertura(new LocalDate());
		pnc.setCdsLocalizacoes("1");
		pnc.setDescricaoNaoConformidade("Peca fora da medida " + codigo);
		pnc.setResponsavelDisposicao(responsavel);
		pnc.setResponsavelEncerramento(responsavel);
		return pnc;
	}

	/**
	 * Corrective, internal RACP opened today with a 30-day limit and no closing date; the same
	 * user fills every responsible role.
	 */
	private RACP novoRACP(Usuario responsavel) {
		RACP racp = new RACP();
		racp.setDmCorretivoPreventivo(CorretivoPreventivo.CORRETIVO);
		racp.setDmInternoExterno(InternoExterno.INTERNO);
		racp.setDtAbertura(new LocalDate());
		racp.setDescricaoNaoConformidade("Falha " + codigo);
		racp.setResponsavelEmissao(responsavel);
		racp.setDtLimite(new LocalDate().plusDays(30));
		racp.setResponsavelTratativa(responsavel);
		racp.setResponsavelEncerramento(responsavel);
		return racp;
	}

	/**
	 * CONTENSAO action due in five days without execution or evaluation dates, so it counts as
	 * pending once saved.
	 */
	private AcaoRACP novaAcao(RACP racp, Usuario responsavel) {
		AcaoRACP acao = new AcaoRACP();
		acao.setRacp(racp);
		acao.setDmTipoAcao(TipoAcao.CONTENSAO);
		acao.setPrazoExecucao(new LocalDate().plusDays(5));
		acao.setDescricaoAcao("Conter " + codigo);
		acao.setResponsavelExecucao(responsavel);
		acao.setResponsavelAvaliacao(responsavel);
		return acao;
	}

	/**
	 * Sets only opening date and lead auditor; passing null yields the AUDITOR_LIDER refusal.
	 */
	private Auditoria novaAuditoria(Usuario auditorLider) {
		Auditoria auditoria = new Auditoria();
		auditoria.setDtAbertura(new LocalDate());
		auditoria.setAuditorLider(auditorLider);
		return auditoria;
	}

	/**
	 * Minor-type RAS opened today on requisito "7.5" with a 30-day limit; the auditor fills every
	 * responsible role.
	 */
	private RAS novaRAS(Auditoria auditoria, Usuario auditor) {
		RAS ras = new RAS();
		ras.setAuditoria(auditoria);
		ras.setAuditor(auditor);
		ras.setRequisito("7.5");
		ras.setDmTipoNaoConformidade(TipoNaoConformidade.MENOR);
		ras.setDtAbertura(new LocalDate());
		ras.setDescricaoNaoConformidade("Registro ausente " + codigo);
		ras.setResponsavelEmissao(auditor);
		ras.setDtLimite(new LocalDate().plusDays(30));
		ras.setResponsavelTratativa(auditor);
		ras.setResponsavelEncerramento(auditor);
		return ras;
	}

	/**
	 * MELHORIA counterpart of the RACP action builder, also left pending.
	 */
	private AcaoRAS novaAcao(RAS ras, Usuario responsavel) {
		AcaoRAS acao = new AcaoRAS();
		acao.setRas(ras);
		acao.setDmTipoAcao(TipoAcao.MELHORIA);
		acao.setPrazoExecucao(new LocalDate().plusDays(5));
		acao.setDescricaoAcao("Melhorar " + codigo);
		acao.setResponsavelExecucao(responsavel);
		acao.setResponsavelAvaliacao(responsavel);
		return acao;
	}

	/** Ids dos registros, na ordem dada. */
	private List<Serializable> ids(Object... registros) {
		return idsDaLista(Arrays.asList(registros));
	}

	/**
	 * Reads each record's id through Hibernate class metadata, so one method serves every mapped
	 * entity type; input order is kept, which makes the list equality checks order-sensitive.
	 */
	private List<Serializable> idsDaLista(List<?> registros) {
		List<Serializable> ids = new ArrayList<Serializable>();
		for (Object registro : registros) {
			ids.add(sessionFactory.getClassMetadata(registro.getClass()).getIdentifier(registro, EntityMode.POJO));
		}
		return ids;
	}
}
