/*
 * Checks the parameter services: general name/value parameters and their typed form, and
 * per-company stock, production, quality, maintenance, PED and management-accounting parameters.
 * Each test stores prerequisites with gravar, saves a parameter through call, then reads it back
 * with the service's get or with an HQL query through consultar. Errors come from erro as text and
 * are compared with obrigatorio(field) or with DefaultMessages.get using the same key and
 * arguments. Some saves change other entities, such as production sectors moved to the parameter's
 * area or recomputed document due dates, and those changes are asserted directly.
 */
package com.renlera.parametros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoDocumentoExterno;
import com.renlera.enums.TipoControleVencimento;
import com.renlera.enums.TipoParametroGeral;
import com.renlera.enums.TipoVerificacaoVencimento;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.gerencial.domain.ConfiguracaoGerencialContabilSetorProducao;
import com.renlera.geral.GeralTestCase;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.Setor;
import com.renlera.i18n.DefaultMessages;
import com.renlera.parametros.domain.Parametro;
import com.renlera.parametros.domain.ParametroEstoque;
import com.renlera.parametros.domain.ParametroGeral;
import com.renlera.parametros.domain.ParametroGeralIndustrial;
import com.renlera.parametros.domain.ParametroGerencialContabil;
import com.renlera.parametros.domain.ParametroManutencao;
import com.renlera.parametros.domain.ParametroPED;
import com.renlera.parametros.domain.ParametroProducao;
import com.renlera.parametros.domain.ParametroQualidade;
import com.renlera.pcp.domain.SetorProducao;
import com.renlera.qualidade.domain.DocumentoExterno;
import com.renlera.qualidade.domain.TipoDocumentoExterno;
import com.renlera.sistema.domain.GrupoUsuario;
import com.renlera.sistema.domain.Usuario;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;

public class ParametrosTest extends GeralTestCase {

	// Pa1
	@Test
	public void parametroGeralLidoPeloTipoENomeComNomeUnico() throws Throwable {
		// A save with no value fails with VALOR required. Once saved, the parameter is found by
		// type COMPRAS and its name. Under SISTEMA the same name is absent: the overload with
		// false returns null, while the two-argument one raises NAO_ENCONTRADO_PARAMETRO_GERAL_X
		// with the name.
		String nome = "TESTE_" + codigo();
		ParametroGeral parametro = new ParametroGeral();
		parametro.setDmTipoParametroGeral(TipoParametroGeral.COMPRAS);
		parametro.setNmParametroGeral(nome);
		assertTrue(erro("parametroGeralService", "save", types(Serializable.class), parametro).contains(obrigatorio("VALOR")));
		parametro.setVlParametroGeral("42");
		call("parametroGeralService", "save", types(Serializable.class), parametro);
		ParametroGeral lido = call("parametroGeralService", "getParametroGeral", types(TipoParametroGeral.class, String.class), TipoParametroGeral.COMPRAS, nome);
		assertEquals("42", lido.getVlParametroGeral());
		assertNull(call("parametroGeralService", "getParametroGeral", types(TipoParametroGeral.class, String.class, boolean.class), TipoParametroGeral.SISTEMA, nome, false));
		assertEquals(DefaultMessages.get("NAO_ENCONTRADO_PARAMETRO_GERAL_X", true, nome),
				erro("parametroGeralService", "getParametroGeral", types(TipoParametroGeral.class, String.class), TipoParametroGeral.SISTEMA, nome));
		// Only the type is changed before saving again. The test expects this to be refused as
		// NOME in use by another PARAMETRO_GERAL, so a name may not repeat under another type.
		parametro.setDmTipoParametroGeral(TipoParametroGeral.SISTEMA);
		assertEquals(DefaultMessages.get("X_EM_USO_POR_OUTRO_Y", "NOME", "PARAMETRO_GERAL"), erro("parametroGeralService", "save", types(Serializable.class), parametro));
	}

	/**
	 * Persists a unit whose code comes from codigo(). The next test calls it four times and tells
	 * the units apart by code and id.
	 */
	private UnidadeMedida unidade() {
		UnidadeMedida unidade = new UnidadeMedida();
		unidade.setCdUnidadeMedida(codigo());
		unidade.setNmUnidadeMedida("Unidade " + unidade.getCdUnidadeMedida());
		gravar(unidade);
		return unidade;
	}

	// Pa1: parâmetros tipados (@LoadableParameter) e unidades padrão
	@Test
	public void unidadesPadraoDosParametrosIndustriais() throws Throwable {
		// The three-argument save stores the typed ParametroGeralIndustrial. The unit-of-unit code
		// is stored separately as an INDUSTRIAL parameter named by CD_UNIDADE_UNIDADE. The Class
		// overload of getParametroGeral reads them back into the typed object, and each
		// no-argument getter resolves a stored code to its UnidadeMedida, compared here by id.
		UnidadeMedida peso = unidade();
		UnidadeMedida volume = unidade();
		UnidadeMedida dimensao = unidade();
		UnidadeMedida unidade = unidade();
		ParametroGeralIndustrial industrial = new ParametroGeralIndustrial();
		industrial.setCdUnidadePadraoPeso(peso.getCdUnidadeMedida());
		industrial.setCdUnidadePadraoVolume(volume.getCdUnidadeMedida());
		industrial.setCdUnidadePadraoDimensao(dimensao.getCdUnidadeMedida());
		call("parametroGeralService", "save", types(Class.class, Object.class, String.class), ParametroGeralIndustrial.class, industrial, "teste");
		parametroGeral(TipoParametroGeral.INDUSTRIAL, ParametroGeralIndustrial.CD_UNIDADE_UNIDADE, unidade.getCdUnidadeMedida());
		ParametroGeralIndustrial lido = call("parametroGeralService", "getParametroGeral", types(Class.class), ParametroGeralIndustrial.class);
		assertEquals(volume.getCdUnidadeMedida(), lido.getCdUnidadePadraoVolume());
		assertEquals(peso.getIdUnidadeMedida(), ((UnidadeMedida) call("parametroGeralService", "getUnidadePesoPadrao", types())).getIdUnidadeMedida());
		assertEquals(volume.getIdUnidadeMedida(), ((UnidadeMedida) call("parametroGeralService", "getUnidadeVolumePadrao", types())).getIdUnidadeMedida());
		assertEquals(dimensao.getIdUnidadeMedida(), ((UnidadeMedida) call("parametroGeralService", "getUnidadeDimensaoPadrao", types())).getIdUnidadeMedida());
		assertEquals(unidade.getIdUnidadeMedida(), ((UnidadeMedida) call("parametroGeralService", "getUnidadeUnidade", types())).getIdUnidadeMedida());
	}

	// Pa2
	@Test
	public void parametroDeEstoqueExigeDataDeFechamento() throws Throwable {
		// The stock parameter is refused until the closing date is set. After saving, get by
		// company returns that date, and after delete the same get returns null.
		Empresa empresa = empresa();
		gravar(empresa);
		ParametroEstoque parametro = new ParametroEstoque();
		parametro.setEmpresa(empresa);
		parametro.setDmProdutoInativoMovimentaEstoque(SimNao.NAO);
		assertTrue(erro("parametroEstoqueService", "save", types(Parametro.class), parametro).contains(obrigatorio("DATA_FECHAMENTO_ESTOQUE")));
		parametro.setDtFechamentoEstoque(new LocalDate(2021, 1, 31));
		call("parametroEstoqueService", "save", types(Parametro.class), parametro);
		ParametroEstoque lido = call("parametroEstoqueService", "get", types(Empresa.class), empresa);
		assertEquals(new LocalDate(2021, 1, 31), lido.getDtFechamentoEstoque());
		call("parametroEstoqueService", "delete", types(Parametro.class), lido);
		assertNull(call("parametroEstoqueService", "get", types(Empresa.class), empresa));
	}

	// Pa3
	@Test
	public void parametroDeProducaoLevaSuaAreaAosSetoresDeProducao() throws Throwable {
		// The sector starts in outraArea. The production parameter is refused without an area;
		// saving it with area moves the sector there, as the HQL query on the sector's area id
		// shows.
		Empresa empresa = empresa();
		Area area = area(empresa);
		Area outraArea = area(empresa);
		SetorProducao setor = setor(new SetorProducao(), outraArea);
		gravar(empresa, area, outraArea, setor);
		ParametroProducao parametro = new ParametroProducao();
		parametro.setEmpresa(empresa);
		assertTrue(erro("parametroProducaoService", "save", types(ParametroProducao.class), parametro).contains(obrigatorio("AREA_RESPONSAVEL_PRODUCAO")));
		parametro.setArea(area);
		call("parametroProducaoService", "save", types(ParametroProducao.class), parametro);
		assertEquals(area.getIdArea(), ((ParametroProducao) call("parametroProducaoService", "get", types(Empresa.class), empresa)).getArea().getIdArea());
		assertEquals(Arrays.asList(area.getIdArea()), consultar("select sepr.area.id from SetorProducao sepr where sepr.id = ?", setor.getIdSetor()));
	}

	// Pa4
	@Test
	public void parametroDeQualidadeRecalculaVencimentosEIndicaUsuariosDaQualidade() throws Throwable {
		// The document is registered on day 10 with automatic due-date control and immediate
		// verification. Saving the quality parameter with 30 days recomputes dtVencimento as
		// registration plus 30: 10 + 30 = 40, less January's 31 days gives day 9 of the next
		// month.
		Empresa empresa = empresa();
		Area area = area(empresa);
		Setor setor = setor(new Setor(), area);
		ClienteFornecedor fornecedor = clienteFornecedor(null);
		TipoDocumentoExterno tipo = new TipoDocumentoExterno();
		tipo.setNmTipoDocumentoExterno("Norma");
		GrupoUsuario grupo = new GrupoUsuario();
		grupo.setNmGrupoUsuario("Qualidade " + codigo());
		DocumentoExterno documento = new DocumentoExterno();
		documento.setDtCadastro(new LocalDate(2021, 1, 10));
		documento.setTitulo("Norma " + codigo());
		documento.setTipoDocumentoExterno(tipo);
		documento.setClienteFornecedor(fornecedor);
		documento.setDmSituacao(SituacaoDocumentoExterno.EFETIVO);
		documento.setDmControlaVencimento(TipoControleVencimento.AUTOMATICO);
		documento.setDmTipoVerificacaoAposVencimento(TipoVerificacaoVencimento.VERIFICAR_IMEDIATAMENTE);
		documento.setSetorResponsavelArquivamento(setor);
		documento.setLocalArquivamento("Arquivo");
		gravar(empresa, area, setor, fornecedor, tipo, grupo, documento);
		Usuario daQualidade = new Usuario();
		daQualidade.setNmUsuario("qualidade" + codigo());
		daQualidade.setGrupos(Arrays.asList(grupo));
		gravar(daQualidade);
		ParametroQualidade parametro = new ParametroQualidade();
		parametro.setEmpresa(empresa);
		parametro.setQtDiasVencimentoDocumentoExterno(30);
		parametro.setGrupoUsuariosQualidade(grupo);
		call("parametroQualidadeService", "save", types(ParametroQualidade.class), parametro);
		assertEquals(Arrays.asList(new LocalDate(2021, 2, 9)), consultar("select dtVencimento from DocumentoExterno where id = ?", documento.getIdDocumentoExterno()));
		// isUsuarioQualidade is true for a user in the configured group, and false for the user
		// returned by usuario(), which is outside it.
		assertTrue((Boolean) call("parametroQualidadeService", "isUsuarioQualidade", types(Usuario.class), daQualidade));
		assertFalse((Boolean) call("parametroQualidadeService", "isUsuarioQualidade", types(Usuario.class), usuario()));
	}

	// Pa5
	@Test
	public void parametroDeManutencaoDaEmpresa() throws Throwable {
		// The maintenance parameter is read back by company with the same sector id and area code
		// that were saved.
		Empresa empresa = empresa();
		Area area = area(empresa);
		Setor setor = setor(new Setor(), area);
		gravar(empresa, area, setor);
		ParametroManutencao parametro = new ParametroManutencao();
		parametro.setEmpresa(empresa);
		parametro.setAreaManutencao(area);
		parametro.setSetorManutencao(setor);
		call("parametroManutencaoService", "save", types(Parametro.class), parametro);
		ParametroManutencao lido = call("parametroManutencaoService", "get", types(Empresa.class), empresa);
		assertEquals(setor.getIdSetor(), lido.getSetorManutencao().getIdSetor());
		assertEquals(area.getCdArea(), lido.getAreaManutencao().getCdArea());
	}

	// Pa6
	@Test
	public void parametroPEDComDiretoriosNormalizados() throws Throwable {
		Empresa empresa = empresa();
		gravar(empresa);
		ParametroPED parametro = new ParametroPED();
		parametro.setEmpresa(empresa);
		// With Java escapes these literals hold two leading backslashes before servidor, and a
		// backslash before arquivos in the Linux path. The saved values come back with those
		// backslashes turned into forward slashes.
		parametro.setDiretorioArquivosPEDWindows("\\\\servidor\\ped\\arquivos");
		parametro.setDiretorioArquivosPEDLinux("/mnt/ped\\arquivos");
		call("parametroPEDService", "save", types(ParametroPED.class), parametro);
		ParametroPED lido = call("parametroPEDService", "get", types(Empresa.class), empresa);
		assertEquals("//servidor/ped/arquivos", lido.getDiretorioArquivosPEDWindows());
		assertEquals("/mnt/ped/arquivos", lido.getDiretorioArquivosPEDLinux());
	}

	// Pa7
	@Test
	public void parametroGerencialContabilComClientesInternosAreasESetoresNovos() throws Throwable {
		// outraEmpresa gets an area with the same code as area, so area codes repeat across
		// companies. getNovasConfiguracoes on the unsaved parameter yields one configuration, for
		// the company's only production sector.
		Empresa empresa = empresa();
		Area area = area(empresa);
		SetorProducao setor = setor(new SetorProducao(), area);
		ClienteFornecedor interno = clienteFornecedor(null);
		ClienteFornecedor outroInterno = clienteFornecedor(null);
		Empresa outraEmpresa = empresa();
		Area mesmoCodigo = area(outraEmpresa);
		mesmoCodigo.setCdArea(area.getCdArea());
		gravar(empresa, area, setor, interno, outroInterno, outraEmpresa, mesmoCodigo);
		ParametroGerencialContabil parametro = new ParametroGerencialContabil();
		parametro.setEmpresa(empresa);
		List<ConfiguracaoGerencialContabilSetorProducao> novas = call("parametroGerencialContabilService", "getNovasConfiguracoes", types(ParametroGerencialContabil.class), parametro);
		assertEquals(1, novas.size());
		assertEquals(setor.getIdSetor(), novas.get(0).getSetorProducao().getIdSetor());
		parametro.add(novas.get(0));
		// Client codes are entered separated by a comma and a space and read back as a comma list
		// without spaces. They are compared as sets, so the order is not asserted.
		parametro.setCdsClientesInternos(interno.getCdClienteFornecedor() + ", " + outroInterno.getCdClienteFornecedor());
		parametro.setCdsAreasDosCargosProdutivos(area.getCdArea());
		call("parametroGerencialContabilService", "save", types(ParametroGerencialContabil.class), parametro);
		ParametroGerencialContabil lido = call("parametroGerencialContabilService", "get", types(Empresa.class), empresa);
		assertEquals(new HashSet<String>(Arrays.asList(interno.getCdClienteFornecedor().toString(), outroInterno.getCdClienteFornecedor().toString())),
				new HashSet<String>(Arrays.asList(lido.getCdsClientesInternos().split(","))));
		assertEquals(area.getCdArea(), lido.getCdsAreasDosCargosProdutivos());
		assertEquals(setor.getIdSetor(), lido.getConfiguracoesSetores().get(0).getSetorProducao().getIdSetor());
		// Adding a production sector and saving the loaded parameter again brings the
		// configurations to 2. The client list is replaced by the single code given.
		SetorProducao novoSetor = setor(new SetorProducao(), area);
		gravar(novoSetor);
		lido.setCdsClientesInternos(outroInterno.getCdClienteFornecedor().toString());
		call("parametroGerencialContabilService", "save", types(ParametroGerencialContabil.class), lido);
		lido = call("parametroGerencialContabilService", "get", types(Empresa.class), empresa);
		assertEquals(outroInterno.getCdClienteFornecedor().toString(), lido.getCdsClientesInternos());
		assertEquals(2, lido.getConfiguracoesSetores().size());
	}
}
