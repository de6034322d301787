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

public class QualidadeTest extends QualidadeTestCase {

	// Q1
	@Test
	public void artefatoRecebeSequenciaCodigoComPrefixoPrimeiraRevisaoERenomeiaOTreinamento() throws Throwable {
		Usuario responsavel = usuario("resp");
		ArtefatoQualidade artefato = novoArtefato("Montagem");
		artefato.setUrlArtefato("\\\\servidor\\it\\montagem.pdf");
		artefato.setRevisaoAtual(novaRevisao(artefato, responsavel, new LocalDateTime()));
		artefato = chamar("artefatoQualidadeService", "save", tipos(ArtefatoQualidade.class), artefato);

		String prefixo = ((ParametroGeral) hibernate().createQuery("from ParametroGeral where nmParametroGeral = 'PREFIXO_IT'").uniqueResult()).getVlParametroGeral();
		String cdArtefato = prefixo + " " + codigo + " 01";
		ArtefatoQualidade lido = ler(ArtefatoQualidade.class, artefato.getIdArtefatoQualidade());
		assertEquals(cdArtefato, lido.getCdArtefato());
		assertEquals(Integer.valueOf(1), lido.getSqArtefato());
		assertEquals("//servidor/it/montagem.pdf", lido.getUrlArtefato());
		assertEquals(Integer.valueOf(0), lido.getRevisaoAtual().getNrRevisao());
		assertEquals(Integer.valueOf(0), chamar("artefatoQualidadeService", "getNrRevisaoAtual", tipos(ArtefatoQualidade.class), artefato));
		ArtefatoQualidade porCodigo = chamar("artefatoQualidadeService", "getByCdArtefato", tipos(String.class), cdArtefato);
		assertEquals(artefato.getIdArtefatoQualidade(), porCodigo.getIdArtefatoQualidade());

		ArtefatoQualidade relacionado = novoArtefato("Inspecao");
		relacionado.setArtefatosRelacionados(new ArrayList<ArtefatoQualidade>(Arrays.asList(porCodigo)));
		relacionado = chamar("artefatoQualidadeService", "save", tipos(ArtefatoQualidade.class), relacionado);
		assertEquals(prefixo + " " + codigo + " 02", relacionado.getCdArtefato());
		assertEquals(ids(relacionado), idsDaLista(chamar("artefatoQualidadeService", "getArtefatosRelacionando", tipos(ArtefatoQualidade.class), porCodigo)));
		assertEquals(ids(porCodigo), idsDaLista(chamar("artefatoQualidadeService", "getArtefatosRelacionados", tipos(ArtefatoQualidade.class), relacionado)));
		List<Serializable> diferentes = idsDaLista(chamar("artefatoQualidadeService", "getArtefatosAtivosDiferentes", tipos(List.class), Arrays.asList(porCodigo)));
		assertTrue(diferentes.contains(relacionado.getIdArtefatoQualidade()));
		assertFalse(diferentes.contains(porCodigo.getIdArtefatoQualidade()));

		Treinamento treinamento = treinamento("antigo");
		treinamento.setArtefatoQualidade(porCodigo);
		gravar(treinamento);
		ArtefatoQualidade alterado = chamar("artefatoQualidadeService", "get", tipos(Serializable.class), artefato.getIdArtefatoQualidade());
		alterado.setNmArtefato("Montagem final");
		chamar("artefatoQualidadeService", "save", tipos(ArtefatoQualidade.class), alterado);
		assertEquals((cdArtefato + " - Montagem final").toUpperCase(), ler(Treinamento.class, treinamento.getIdTreinamento()).getNmTreinamento());
	}

	// Q1
	@Test
	public void artefatoSemNomeEhRecusado() throws Throwable {
		ArtefatoQualidade artefato = novoArtefato(" ");
		assertTrue(recusa("artefatoQualidadeService", "save", tipos(ArtefatoQualidade.class), artefato).contains("CAMPO_X_OBRIGATORIO:NOME"));
	}

	// Q2
	@Test
	public void revisoesDoArtefatoSaoNumeradasESoAUltimaPodeSerExcluida() throws Throwable {
		Usuario responsavel = usuario("rev");
		ArtefatoQualidade artefato = artefato("Pintura");
		Treinamento treinamento = treinamento("pintura");
		treinamento.setArtefatoQualidade(artefato);
		gravar(treinamento);
		RevisaoArtefatoQualidade revisao0 = chamar("revisaoArtefatoQualidadeService", "save", tipos(RevisaoArtefatoQualidade.class),
				novaRevisao(artefato, responsavel, new LocalDateTime().minusDays(2)));
		RevisaoArtefatoQualidade revisao1 = chamar("revisaoArtefatoQualidadeService", "save", tipos(RevisaoArtefatoQualidade.class),
				novaRevisao(artefato, responsavel, new LocalDateTime().minusDays(1)));
		assertEquals(Integer.valueOf(0), revisao0.getNrRevisao());
		assertEquals(Integer.valueOf(1), revisao1.getNrRevisao());
		assertEquals(revisao1.getIdRevisaoArtefatoQualidade(), ler(ArtefatoQualidade.class, artefato.getIdArtefatoQualidade()).getRevisaoAtual().getIdRevisaoArtefatoQualidade());
		assertEquals(Integer.valueOf(1), chamar("revisaoArtefatoQualidadeService", "getNrRevisao", tipos(Treinamento.class, LocalDate.class), treinamento, new LocalDate()));
		assertEquals(Integer.valueOf(0), chamar("revisaoArtefatoQualidadeService", "getNrRevisao", tipos(Treinamento.class, LocalDate.class), treinamento, new LocalDate().minusDays(2)));

		String cdArtefato = ler(ArtefatoQualidade.class, artefato.getIdArtefatoQualidade()).getCdArtefato();
		assertEquals(Arrays.asList("REVISAO_X_NAO_PODE_SER_EXCLUIDA_POIS_NAO_EH_ULTIMA_REVISAO_DE_Y:0," + cdArtefato),
				recusa("revisaoArtefatoQualidadeService", "delete", tipos(RevisaoArtefatoQualidade.class), revisao0));
		chamar("revisaoArtefatoQualidadeService", "delete", tipos(RevisaoArtefatoQualidade.class), revisao1);
		assertNull(ler(RevisaoArtefatoQualidade.class, revisao1.getIdRevisaoArtefatoQualidade()));
		assertEquals(revisao0.getIdRevisaoArtefatoQualidade(), ler(ArtefatoQualidade.class, artefato.getIdArtefatoQualidade()).getRevisaoAtual().getIdRevisaoArtefatoQualidade());
	}

	// Q3
	@Test
	public void conferenciasMantemAUltimaConferenciaDoArtefato() throws Throwable {
		Usuario responsavel = usuario("conf");
		ArtefatoQualidade artefato = artefato("Estoque");
		ConferenciaArtefatoQualidade anterior = chamar("conferenciaArtefatoQualidadeService", "save", tipos(ConferenciaArtefatoQualidade.class),
				novaConferencia(artefato, responsavel, new LocalDateTime().minusDays(30)));
		ConferenciaArtefatoQualidade ultima = chamar("conferenciaArtefatoQualidadeService", "save", tipos(ConferenciaArtefatoQualidade.class),
				novaConferencia(artefato, responsavel, new LocalDateTime()));
		assertEquals(ultima.getIdConferenciaArtefatoQualidade(), ler(ArtefatoQualidade.class, artefato.getIdArtefatoQualidade()).getUltimaConferencia().getIdConferenciaArtefatoQualidade());

		chamar("conferenciaArtefatoQualidadeService", "delete", tipos(ConferenciaArtefatoQualidade.class), ultima);
		assertEquals(anterior.getIdConferenciaArtefatoQualidade(), ler(ArtefatoQualidade.class, artefato.getIdArtefatoQualidade()).getUltimaConferencia().getIdConferenciaArtefatoQualidade());

		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:RESPONSAVEL"), recusa("conferenciaArtefatoQualidadeService", "save", tipos(ConferenciaArtefatoQualidade.class),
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
		chamar("pastaQualidadeService", "save", tipos(Serializable.class), pasta);

		PastaQualidade exemplo = new PastaQualidade();
		exemplo.setArtefatos(new ArrayList<ArtefatoQualidade>(Arrays.asList(artefato)));
		List<PastaQualidade> pastas = chamar("pastaQualidadeService", "getByExampleInitialized", tipos(PastaQualidade.class), exemplo);
		assertEquals(1, pastas.size());
		assertEquals("Pasta " + codigo, pastas.get(0).getNmPastaQualidade());
		assertEquals(ids(artefato), idsDaLista(pastas.get(0).getArtefatos()));

		PastaQualidade semNome = new PastaQualidade();
		semNome.setDmSituacao(AtivoInativo.ATIVO);
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:NOME"), recusa("pastaQualidadeService", "save", tipos(Serializable.class), semNome));
	}

	// Q5
	@Test
	public void desenhoNormalizaOLinkRecebeAPrimeiraRevisaoETemCodigoUnico() throws Throwable {
		Usuario responsavel = usuario("des");
		DesenhoQualidade desenho = novoDesenho();
		desenho.setLinkArquivo("\\\\servidor\\desenhos\\d1.dwg");
		desenho.setRevisaoAtual(novaRevisao(desenho, responsavel, new LocalDateTime()));
		desenho = chamar("desenhoQualidadeService", "save", tipos(DesenhoQualidade.class), desenho);

		DesenhoQualidade lido = ler(DesenhoQualidade.class, desenho.getIdDesenhoQualidade());
		assertEquals("//servidor/desenhos/d1.dwg", lido.getLinkArquivo());
		assertEquals(Integer.valueOf(0), lido.getRevisaoAtual().getNrRevisao());
		assertEquals(Integer.valueOf(0), chamar("desenhoQualidadeService", "getNrRevisaoAtual", tipos(DesenhoQualidade.class), desenho));

		assertEquals(Arrays.asList("X_EM_USO_POR_OUTRO_Y:CODIGO,DESENHO_QUALIDADE"), recusa("desenhoQualidadeService", "save", tipos(DesenhoQualidade.class), novoDesenho()));
	}

	// Q6
	@Test
	public void revisoesDoDesenhoSaoNumeradasESoAUltimaPodeSerExcluida() throws Throwable {
		Usuario responsavel = usuario("rdes");
		DesenhoQualidade desenho = novoDesenho();
		gravar(desenho);
		RevisaoDesenhoQualidade revisao0 = chamar("revisaoDesenhoQualidadeService", "save", tipos(RevisaoDesenhoQualidade.class),
				novaRevisao(desenho, responsavel, new LocalDateTime().minusDays(1)));
		RevisaoDesenhoQualidade revisao1 = chamar("revisaoDesenhoQualidadeService", "save", tipos(RevisaoDesenhoQualidade.class),
				novaRevisao(desenho, responsavel, new LocalDateTime()));
		assertEquals(Integer.valueOf(1), revisao1.getNrRevisao());
		assertEquals(revisao1.getIdRevisaoDesenhoQualidade(), ler(DesenhoQualidade.class, desenho.getIdDesenhoQualidade()).getRevisaoAtual().getIdRevisaoDesenhoQualidade());

		assertEquals(Arrays.asList("REVISAO_X_NAO_PODE_SER_EXCLUIDA_POIS_NAO_EH_ULTIMA_REVISAO_DE_Y:0," + desenho.getCdDesenhoQualidade()),
				recusa("revisaoDesenhoQualidadeService", "delete", tipos(RevisaoDesenhoQualidade.class), revisao0));
		chamar("revisaoDesenhoQualidadeService", "delete", tipos(RevisaoDesenhoQualidade.class), revisao1);
		assertEquals(revisao0.getIdRevisaoDesenhoQualidade(), ler(DesenhoQualidade.class, desenho.getIdDesenhoQualidade()).getRevisaoAtual().getIdRevisaoDesenhoQualidade());
	}

	// Q7
	@Test
	public void documentoExternoComVencimentoAutomaticoVenceDiasDepoisDoCadastroEGuardaOArquivo() throws Throwable {
		Usuario responsavel = usuario("doc");
		Setor setor = setor(empresa());
		parametroQualidade(setor.getArea().getEmpresa(), 30);
		DocumentoExterno documento = novoDocumentoExterno(setor, clienteFornecedor(), tipoDocumentoExterno());
		documento.setArquivo(arquivo(responsavel));
		documento.setDmTipoVerificacaoAposVencimento(TipoVerificacaoVencimento.VERIFICAR_NA_PROXIMA_PROGRAMACAO);
		Produto produto = produto();
		DocumentoExternoProduto vinculo = new DocumentoExternoProduto();
		vinculo.setDocumentoExterno(documento);
		vinculo.setProduto(produto);
		documento.setProdutos(new ArrayList<DocumentoExternoProduto>(Arrays.asList(vinculo)));
		documento = chamar("documentoExternoService", "save", tipos(DocumentoExterno.class), documento);

		DocumentoExterno lido = ler(DocumentoExterno.class, documento.getIdDocumentoExterno());
		assertEquals(new LocalDate(2024, 1, 10).plusDays(30), lido.getDtVencimento());
		assertTrue(new File(diretorioArquivos() + lido.getArquivo().getURL()).isFile());

		Empresa empresa = setor.getArea().getEmpresa();
		assertEquals(ids(documento), idsDaLista(chamar("documentoExternoService", "getDocumentosComControleVencimentoAutomatico", tipos(Empresa.class), empresa)));
		DocumentosExternosFilter filtro = new DocumentosExternosFilter();
		filtro.setEmpresa(empresa);
		filtro.setDmControlaVencimento(TipoControleVencimento.AUTOMATICO);
		assertEquals(ids(documento), idsDaLista(chamar("documentoExternoService", "getDocumentosExternos", tipos(DocumentosExternosFilter.class), filtro)));
		assertEquals(ids(documento), idsDaLista(chamar("documentoExternoService", "getDocumentosExternosVencidosVinculados", tipos(Produto.class), produto)));

		ParametroQualidade parametro = new ParametroQualidade();
		parametro.setEmpresa(empresa);
		parametro.setQtDiasVencimentoDocumentoExterno(60);
		chamar("documentoExternoService", "updateVencimentosRelacionados", tipos(ParametroQualidade.class), parametro);
		assertEquals(new LocalDate(2024, 1, 10).plusDays(60), ler(DocumentoExterno.class, documento.getIdDocumentoExterno()).getDtVencimento());
	}

	// Q7
	@Test
	public void documentoComVencimentoManualSemDataEhRecusado() throws Throwable {
		DocumentoExterno documento = novoDocumentoExterno(setor(empresa()), clienteFornecedor(), tipoDocumentoExterno());
		documento.setDmControlaVencimento(TipoControleVencimento.MANUAL);
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:VENCIMENTO"), recusa("documentoExternoService", "save", tipos(DocumentoExterno.class), documento));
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
		gravar(documento1, documento2);

		VerificacaoDocumentoExterno verificacao = novaVerificacao(documento1, contato, responsavel);
		verificacao.setDtHrVerificacao(new LocalDateTime(2024, 2, 1, 10, 0));
		verificacao = chamar("verificacaoDocumentoExternoService", "save", tipos(VerificacaoDocumentoExterno.class), verificacao);
		DocumentoExterno lido = ler(DocumentoExterno.class, documento1.getIdDocumentoExterno());
		assertEquals(verificacao.getIdVerificacaoDocumentoExterno(), lido.getUltimaVerificacao().getIdVerificacaoDocumentoExterno());
		assertEquals(new LocalDate(2024, 3, 2), lido.getDtVencimento());
		assertEquals(new LocalDate(2024, 2, 1), chamar("verificacaoDocumentoExternoService", "getDtUltimaVerificacao", tipos(DocumentoExterno.class), documento1));

		InclusaoVerificacaoMultiplosDocumentosExternos inclusao = new InclusaoVerificacaoMultiplosDocumentosExternos();
		inclusao.setDocumentosExternos(Arrays.asList(documento1, documento2));
		inclusao.setClienteFornecedor(clienteFornecedor);
		inclusao.setContato(contato);
		inclusao.setDescricao("Verificacao em lote");
		inclusao.setUsuarioResponsavel(responsavel);
		inclusao.setDtHrVerificacao(new LocalDateTime(2024, 3, 1, 9, 0));
		chamar("verificacaoDocumentoExternoService", "save", tipos(InclusaoVerificacaoMultiplosDocumentosExternos.class), inclusao);
		for (DocumentoExterno documento : Arrays.asList(documento1, documento2)) {
			lido = ler(DocumentoExterno.class, documento.getIdDocumentoExterno());
			assertEquals(new LocalDateTime(2024, 3, 1, 9, 0), lido.getUltimaVerificacao().getDtHrVerificacao());
			assertEquals(new LocalDate(2024, 3, 31), lido.getDtVencimento());
		}

		VerificacaoDocumentoExterno emLote = chamar("verificacaoDocumentoExternoService", "get", tipos(Serializable.class),
				ler(DocumentoExterno.class, documento2.getIdDocumentoExterno()).getUltimaVerificacao().getIdVerificacaoDocumentoExterno());
		chamar("verificacaoDocumentoExternoService", "delete", tipos(VerificacaoDocumentoExterno.class), emLote);
		lido = ler(DocumentoExterno.class, documento2.getIdDocumentoExterno());
		assertNull(lido.getUltimaVerificacao());
		assertEquals(new LocalDate(2024, 2, 9), lido.getDtVencimento());

		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:CONTATO"), recusa("verificacaoDocumentoExternoService", "save", tipos(VerificacaoDocumentoExterno.class),
				novaVerificacao(documento1, null, responsavel)));
	}

	// Q9
	@Test
	public void tipoDocumentoExternoEhGravadoEExigeNome() throws Throwable {
		TipoDocumentoExterno tipo = new TipoDocumentoExterno();
		tipo.setNmTipoDocumentoExterno("Norma " + codigo);
		tipo = chamar("tipoDocumentoExternoService", "save", tipos(Serializable.class), tipo);
		TipoDocumentoExterno exemplo = new TipoDocumentoExterno();
		exemplo.setNmTipoDocumentoExterno("Norma " + codigo);
		assertEquals(1, ((List<?>) chamar("tipoDocumentoExternoService", "getByExample", tipos(Serializable.class), exemplo)).size());
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:NOME"), recusa("tipoDocumentoExternoService", "save", tipos(Serializable.class), new TipoDocumentoExterno()));
	}

	// Q10
	@Test
	public void disposicaoArquivoEhGravadaEExigeNome() throws Throwable {
		DisposicaoArquivo disposicao = new DisposicaoArquivo();
		disposicao.setNmDisposicaoArquivo("Descarte " + codigo);
		disposicao = chamar("disposicaoArquivoService", "save", tipos(Serializable.class), disposicao);
		assertEquals("Descarte " + codigo, ler(DisposicaoArquivo.class, disposicao.getIdDisposicaoArquivo()).getNmDisposicaoArquivo());
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:NOME"), recusa("disposicaoArquivoService", "save", tipos(Serializable.class), new DisposicaoArquivo()));
	}

	// Q11
	@Test
	public void indexacaoArquivoEhGravadaEExigeNome() throws Throwable {
		IndexacaoArquivo indexacao = new IndexacaoArquivo();
		indexacao.setNmIndexacaoArquivo("Por data " + codigo);
		indexacao = chamar("indexacaoArquivoService", "save", tipos(Serializable.class), indexacao);
		assertEquals("Por data " + codigo, ler(IndexacaoArquivo.class, indexacao.getIdIndexacaoArquivo()).getNmIndexacaoArquivo());
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:NOME"), recusa("indexacaoArquivoService", "save", tipos(Serializable.class), new IndexacaoArquivo()));
	}

	// Q12
	@Test
	public void tempoRetencaoArquivoEhGravadoEExigeNome() throws Throwable {
		TempoRetencaoArquivo tempo = new TempoRetencaoArquivo();
		tempo.setNmTempoRetencaoArquivo("5 anos " + codigo);
		tempo = chamar("tempoRetencaoArquivoService", "save", tipos(Serializable.class), tempo);
		assertEquals("5 anos " + codigo, ler(TempoRetencaoArquivo.class, tempo.getIdTempoRetencaoArquivo()).getNmTempoRetencaoArquivo());
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:NOME"), recusa("tempoRetencaoArquivoService", "save", tipos(Serializable.class), new TempoRetencaoArquivo()));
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
		pnc = chamar("pncService", "save", tipos(PNC.class), pnc);
		assertEquals(Arrays.asList(pnc.getIdPNC()), idsPNCs(chamar("pncService", "getPNCsFromLote", tipos(Lote.class), lote)));
		assertEquals(AbertoEncerrado.ABERTO, pnc.getDmSituacao());
		PNC seguinte = chamar("pncService", "save", tipos(PNC.class), novoPNC(responsavel));
		assertEquals(Integer.valueOf(pnc.getNrPNC() + 1), seguinte.getNrPNC());
		Arquivo arquivo = ler(PNC.class, pnc.getIdPNC()).getArquivos().get(0);
		assertTrue(new File(diretorioArquivos() + arquivo.getURL()).isFile());

		seguinte.setDtDisposicao(new LocalDate());
		seguinte.setDmRealizarReinspecao(SimNao.NAO);
		seguinte.setCdsDisposicoes("1");
		seguinte.setDtEncerramento(new LocalDate());
		seguinte.setQtdeHorasRetrabalho(2d);
		seguinte.setCustoBulltrade(100d);
		seguinte = chamar("pncService", "save", tipos(PNC.class), seguinte);
		assertEquals(AbertoEncerrado.ENCERRADO, seguinte.getDmSituacao());
		assertEquals(pnc.getNrPNC() + 1, ler(PNC.class, seguinte.getIdPNC()).getNrPNC().intValue());

		PNC semDescricao = novoPNC(responsavel);
		semDescricao.setDescricaoNaoConformidade(null);
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:DESCRICAO_DA_NC"), recusa("pncService", "save", tipos(PNC.class), semDescricao));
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
		racp = chamar("racpService", "save", tipos(RACP.class), racp);
		RACP seguinte = chamar("racpService", "save", tipos(RACP.class), novoRACP(responsavel));
		assertEquals(Integer.valueOf(racp.getNrRACP() + 1), seguinte.getNrRACP());
		assertEquals(1, ((List<?>) chamar("racpService", "getRACPsFromLote", tipos(Lote.class), lote)).size());
		assertEquals(AbertoEncerrado.ABERTO, racp.getDmSituacao());
		assertFalse((Boolean) chamar("racpService", "isRACPEncerrado", tipos(RACP.class), racp));

		chamar("acaoRACPService", "save", tipos(AcaoRACP.class), novaAcao(racp, responsavel));
		racp.setDtEncerramento(new LocalDate());
		assertEquals(Arrays.asList(DefaultMessages.get("RACP_NAO_PODE_SER_ENCERRADO_POIS_POSSUI_ACOES_PENDENTES")), recusa("racpService", "save", tipos(RACP.class), racp));

		seguinte.setDtEncerramento(new LocalDate());
		seguinte = chamar("racpService", "save", tipos(RACP.class), seguinte);
		assertEquals(AbertoEncerrado.ENCERRADO, seguinte.getDmSituacao());
		assertTrue((Boolean) chamar("racpService", "isRACPEncerrado", tipos(RACP.class), seguinte));

		RACP semLimite = novoRACP(responsavel);
		semLimite.setDtLimite(null);
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:DATA_LIMITE"), recusa("racpService", "save", tipos(RACP.class), semLimite));
	}

	// Q15
	@Test
	public void acoesDaRacpSaoSequenciadasENaoEntramEmRacpEncerrada() throws Throwable {
		Usuario responsavel = usuario("arac");
		RACP racp = chamar("racpService", "save", tipos(RACP.class), novoRACP(responsavel));
		AcaoRACP acao1 = chamar("acaoRACPService", "save", tipos(AcaoRACP.class), novaAcao(racp, responsavel));
		AcaoRACP acao2 = chamar("acaoRACPService", "save", tipos(AcaoRACP.class), novaAcao(racp, responsavel));
		assertEquals(Integer.valueOf(1), acao1.getSqAcao());
		assertEquals(Integer.valueOf(2), acao2.getSqAcao());
		assertTrue((Boolean) chamar("acaoRACPService", "existeAcaoEmAndamento", tipos(RACP.class), racp));

		for (AcaoRACP acao : Arrays.asList(acao1, acao2)) {
			acao.setDtExecucao(new LocalDate());
			acao.setDtAvaliacao(new LocalDate().plusDays(acao.getSqAcao()));
			chamar("acaoRACPService", "save", tipos(AcaoRACP.class), acao);
		}
		assertFalse((Boolean) chamar("acaoRACPService", "existeAcaoEmAndamento", tipos(RACP.class), racp));
		assertEquals(new LocalDate().plusDays(2), chamar("acaoRACPService", "getDtAvaliacaoUltimaAcao", tipos(RACP.class), racp));
		List<AcaoRACP> acoes = chamar("acaoRACPService", "getAcoes", tipos(RACP.class, boolean.class), racp, true);
		assertEquals(ids(acao1, acao2), idsDaLista(acoes));

		racp.setDtEncerramento(new LocalDate().plusDays(2));
		chamar("racpService", "save", tipos(RACP.class), racp);
		assertEquals(Arrays.asList(DefaultMessages.get("RACP_JA_ESTA_ENCERRADO")), recusa("acaoRACPService", "save", tipos(AcaoRACP.class), novaAcao(racp, responsavel)));
	}

	// Q16
	@Test
	public void auditoriaRecebeNumeroDoAnoESoEncerraSemRasPendentes() throws Throwable {
		Usuario auditor = usuario("aud");
		Auditoria auditoria = chamar("auditoriaService", "save", tipos(Auditoria.class), novaAuditoria(auditor));
		Auditoria seguinte = chamar("auditoriaService", "save", tipos(Auditoria.class), novaAuditoria(auditor));
		int ano = new LocalDate().getYear();
		assertEquals(Integer.valueOf(ano), auditoria.getNrAno());
		assertEquals(Integer.valueOf(auditoria.getNrAuditoria() + 1), seguinte.getNrAuditoria());
		assertEquals(String.format("%4d/%02d", ano, seguinte.getNrAuditoria()), seguinte.getCdAuditoria());
		assertFalse((Boolean) chamar("auditoriaService", "isAuditoriaEncerrada", tipos(Auditoria.class), auditoria));

		chamar("rasService", "save", tipos(RAS.class), novaRAS(auditoria, auditor));
		auditoria.setDtEncerramento(new LocalDate());
		assertEquals(Arrays.asList(DefaultMessages.get("AUDITORIA_NAO_PODE_SER_ENCERRADA_POIS_POSSUI_RAS_PENDENTES")), recusa("auditoriaService", "save", tipos(Auditoria.class), auditoria));
		seguinte.setDtEncerramento(new LocalDate());
		chamar("auditoriaService", "save", tipos(Auditoria.class), seguinte);
		assertTrue((Boolean) chamar("auditoriaService", "isAuditoriaEncerrada", tipos(Auditoria.class), seguinte));

		Auditoria semAuditor = novaAuditoria(null);
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:AUDITOR_LIDER"), recusa("auditoriaService", "save", tipos(Auditoria.class), semAuditor));
	}

	// Q17
	@Test
	public void rasRecebeNumeroDaAuditoriaGuardaArquivosENaoEntraEmAuditoriaEncerrada() throws Throwable {
		Usuario auditor = usuario("ras");
		Auditoria auditoria = chamar("auditoriaService", "save", tipos(Auditoria.class), novaAuditoria(auditor));
		RAS ras1 = novaRAS(auditoria, auditor);
		ras1.setArquivos(new ArrayList<Arquivo>(Arrays.asList(arquivo(auditor))));
		ras1 = chamar("rasService", "save", tipos(RAS.class), ras1);
		RAS ras2 = chamar("rasService", "save", tipos(RAS.class), novaRAS(auditoria, auditor));
		assertEquals(Integer.valueOf(1), ras1.getNrRAS());
		assertEquals(Integer.valueOf(2), ras2.getNrRAS());
		assertEquals(1, ler(RAS.class, ras1.getIdRAS()).getArquivos().size());
		assertTrue((Boolean) chamar("rasService", "existeRasEmAndamento", tipos(Auditoria.class), auditoria));
		assertEquals(ids(ras1, ras2), idsDaLista(chamar("rasService", "getRASFromAuditoria", tipos(Auditoria.class), auditoria)));

		for (RAS ras : Arrays.asList(ras1, ras2)) {
			ras.setDtEncerramento(new LocalDate().plusDays(ras.getNrRAS()));
			ras = chamar("rasService", "save", tipos(RAS.class), ras);
			assertEquals(AbertoEncerrado.ENCERRADO, ras.getDmSituacao());
		}
		assertFalse((Boolean) chamar("rasService", "existeRasEmAndamento", tipos(Auditoria.class), auditoria));
		assertTrue((Boolean) chamar("rasService", "isRASEncerrado", tipos(RAS.class), ras1));
		assertEquals(new LocalDate().plusDays(2), chamar("rasService", "getDtEncerramentoUltimaRAS", tipos(Auditoria.class), auditoria));

		auditoria.setDtEncerramento(new LocalDate().plusDays(2));
		chamar("auditoriaService", "save", tipos(Auditoria.class), auditoria);
		assertEquals(Arrays.asList(DefaultMessages.get("AUDITORIA_JA_ESTA_ENCERRADA")), recusa("rasService", "save", tipos(RAS.class), novaRAS(auditoria, auditor)));
	}

	// Q17
	@Test
	public void rasSemRequisitoEhRecusada() throws Throwable {
		Usuario auditor = usuario("rasr");
		Auditoria auditoria = chamar("auditoriaService", "save", tipos(Auditoria.class), novaAuditoria(auditor));
		RAS ras = novaRAS(auditoria, auditor);
		ras.setRequisito(null);
		assertEquals(Arrays.asList("CAMPO_X_OBRIGATORIO:REQUISITO(S)"), recusa("rasService", "save", tipos(RAS.class), ras));
	}

	// Q18
	@Test
	public void acoesDaRasSaoSequenciadasENaoEntramEmRasEncerrada() throws Throwable {
		Usuario auditor = usuario("aras");
		Auditoria auditoria = chamar("auditoriaService", "save", tipos(Auditoria.class), novaAuditoria(auditor));
		RAS ras = chamar("rasService", "save", tipos(RAS.class), novaRAS(auditoria, auditor));
		AcaoRAS acao1 = chamar("acaoRASService", "save", tipos(AcaoRAS.class), novaAcao(ras, auditor));
		AcaoRAS acao2 = chamar("acaoRASService", "save", tipos(AcaoRAS.class), novaAcao(ras, auditor));
		assertEquals(Integer.valueOf(2), acao2.getSqAcao());
		assertTrue((Boolean) chamar("acaoRASService", "existeAcaoEmAndamento", tipos(RAS.class), ras));

		ras.setDtEncerramento(new LocalDate());
		assertEquals(Arrays.asList(DefaultMessages.get("RAS_NAO_PODE_SER_ENCERRADO_POIS_POSSUI_ACOES_PENDENTES")), recusa("rasService", "save", tipos(RAS.class), ras));

		for (AcaoRAS acao : Arrays.asList(acao1, acao2)) {
			acao.setDtExecucao(new LocalDate());
			acao.setDtAvaliacao(new LocalDate().plusDays(acao.getSqAcao()));
			chamar("acaoRASService", "save", tipos(AcaoRAS.class), acao);
		}
		assertFalse((Boolean) chamar("acaoRASService", "existeAcaoEmAndamento", tipos(RAS.class), ras));
		assertEquals(new LocalDate().plusDays(2), chamar("acaoRASService", "getDtAvaliacaoUltimaAcao", tipos(RAS.class), ras));
		assertEquals(ids(acao1, acao2), idsDaLista(chamar("acaoRASService", "getAcoes", tipos(RAS.class, boolean.class), ras, false)));

		ras.setDtEncerramento(new LocalDate().plusDays(2));
		chamar("rasService", "save", tipos(RAS.class), ras);
		assertEquals(Arrays.asList(DefaultMessages.get("RAS_JA_ESTA_ENCERRADO")), recusa("acaoRASService", "save", tipos(AcaoRAS.class), novaAcao(ras, auditor)));
	}

	/*-------------------------
	 * DADOS DE TESTE
	 *------------------------*/

	private ArtefatoQualidade novoArtefato(String nome) {
		ArtefatoQualidade artefato = new ArtefatoQualidade(TipoArtefatoQualidade.INSTRUCAO_DE_TRABALHO);
		artefato.setNrItemNorma(codigo);
		artefato.setNmArtefato(nome);
		artefato.setDmSituacao(SituacaoArtefatoQualidade.EFETIVO);
		return artefato;
	}

	private RevisaoArtefatoQualidade novaRevisao(ArtefatoQualidade artefato, Usuario responsavel, LocalDateTime dtHr) {
		RevisaoArtefatoQualidade revisao = new RevisaoArtefatoQualidade();
		revisao.setArtefatoQualidade(artefato);
		revisao.setDtHrRevisao(dtHr);
		revisao.setUsuarioResponsavel(responsavel);
		return revisao;
	}

	private RevisaoDesenhoQualidade novaRevisao(DesenhoQualidade desenho, Usuario responsavel, LocalDateTime dtHr) {
		RevisaoDesenhoQualidade revisao = new RevisaoDesenhoQualidade();
		revisao.setDesenhoQualidade(desenho);
		revisao.setDtHrRevisao(dtHr);
		revisao.setUsuarioResponsavel(responsavel);
		return revisao;
	}

	private ConferenciaArtefatoQualidade novaConferencia(ArtefatoQualidade artefato, Usuario responsavel, LocalDateTime dtHr) {
		ConferenciaArtefatoQualidade conferencia = new ConferenciaArtefatoQualidade();
		conferencia.setArtefatoQualidade(artefato);
		conferencia.setDtHrConferencia(dtHr);
		conferencia.setUsuarioResponsavel(responsavel);
		return conferencia;
	}

	private Treinamento treinamento(String nome) {
		Treinamento treinamento = new Treinamento();
		treinamento.setNmTreinamento(nome + " " + codigo);
		treinamento.setDmSituacao(AtivoInativo.ATIVO);
		return treinamento;
	}

	private DesenhoQualidade novoDesenho() {
		DesenhoQualidade desenho = new DesenhoQualidade();
		desenho.setCdDesenhoQualidade("D" + codigo);
		desenho.setTitulo("Desenho " + codigo);
		desenho.setDmSituacao(SituacaoDesenhoQualidade.EFETIVO);
		desenho.setDtCadastro(new LocalDate());
		return desenho;
	}

	private TipoDocumentoExterno tipoDocumentoExterno() {
		TipoDocumentoExterno tipo = new TipoDocumentoExterno();
		tipo.setNmTipoDocumentoExterno("Tipo " + codigo);
		gravar(tipo);
		return tipo;
	}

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

	private Lote lote() {
		Produto produto = produto();
		Lote lote = new Lote();
		lote.setNrLote(Integer.valueOf(codigo));
		lote.setProduto(produto);
		gravar(lote);
		return lote;
	}

	private Produto produto() {
		Produto produto = new Produto();
		produto.setCdProduto("P" + codigo);
		produto.setNmProduto("Produto " + codigo);
		produto.setDmSituacao(AtivoInativo.ATIVO);
		gravar(produto);
		return produto;
	}

	private static List<Integer> idsPNCs(List<PNC> pncs) {
		List<Integer> ids = new ArrayList<Integer>();
		for (PNC pnc : pncs) {
			ids.add(pnc.getIdPNC());
		}
		return ids;
	}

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

	private Auditoria novaAuditoria(Usuario auditorLider) {
		Auditoria auditoria = new Auditoria();
		auditoria.setDtAbertura(new LocalDate());
		auditoria.setAuditorLider(auditorLider);
		return auditoria;
	}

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

	private List<Serializable> idsDaLista(List<?> registros) {
		List<Serializable> ids = new ArrayList<Serializable>();
		for (Object registro : registros) {
			ids.add(sessionFactory.getClassMetadata(registro.getClass()).getIdentifier(registro, EntityMode.POJO));
		}
		return ids;
	}
}
