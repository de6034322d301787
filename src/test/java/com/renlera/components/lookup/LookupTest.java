/*
 * Checks that every Hibernate mapping can be queried and that each lookup finds, through
 * bcLookupDAO, a record inserted just for it. Each record gets a name from nome(), and that name
 * is also kept as the filter text. verificar queries with that text and expects exactly one hit.
 * It loads that hit by its id, loads it again by the id from toLookupResult, and compares
 * Hibernate identifiers with the inserted record. Failures are collected in falhas instead of
 * stopping at the first one, and one assertion at the end reports them all. Codes and names come
 * from a base value plus a counter, so they differ within a run.
 */
package com.renlera.components.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renlera.RenleraTestCase;
import com.renlera.apontamento.domain.Atividade;
import com.renlera.apontamento.lookup.AtividadeLookup;
import com.renlera.apontamento.lookup.OperacaoLookup;
import com.renlera.comercial.domain.FinalidadeAmostra;
import com.renlera.comercial.domain.ResultadoEnvioAmostra;
import com.renlera.comercial.lookup.FinalidadeAmostraLookup;
import com.renlera.comercial.lookup.ResultadoEnvioAmostraLookup;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.TipoClienteFornecedor;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.OperacaoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.SubGrupoProduto;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.estoque.lookup.GrupoProdutoLookup;
import com.renlera.estoque.lookup.LocalizacaoEstoqueLookup;
import com.renlera.estoque.lookup.OperacaoEstoqueLookup;
import com.renlera.estoque.lookup.ProdutoLookup;
import com.renlera.estoque.lookup.SubGrupoProdutoLookup;
import com.renlera.estoque.lookup.UnidadeMedidaLookup;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.AtividadeGeral;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Contato;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.GrupoClienteFornecedor;
import com.renlera.geral.domain.LetraAno;
import com.renlera.geral.domain.LocalFabricacao;
import com.renlera.geral.domain.LocalizacaoEmpresa;
import com.renlera.geral.domain.Setor;
import com.renlera.geral.lookup.AreaLookup;
import com.renlera.geral.lookup.AtividadeGeralLookup;
import com.renlera.geral.lookup.ClienteFornecedorLookup;
import com.renlera.geral.lookup.ContatoLookup;
import com.renlera.geral.lookup.EmpresaLookup;
import com.renlera.geral.lookup.GrupoClienteFornecedorLookup;
import com.renlera.geral.lookup.GrupoUsuarioLookup;
import com.renlera.geral.lookup.LetraAnoLookup;
import com.renlera.geral.lookup.LocalFabricacaoLookup;
import com.renlera.geral.lookup.LocalizacaoEmpresaLookup;
import com.renlera.geral.lookup.ProgramaLookup;
import com.renlera.geral.lookup.SetorLookup;
import com.renlera.geral.lookup.TipoResponsabilidadeUsuarioLookup;
import com.renlera.geral.lookup.UsuarioLookup;
import com.renlera.gerencial.domain.SetorContabil;
import com.renlera.gerencial.lookup.SetorContabilLookup;
import com.renlera.manutencao.domain.AtividadeManutencao;
import com.renlera.manutencao.domain.GrupoMaquina;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.manutencao.domain.OperacaoManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.manutencao.lookup.AtividadeManutencaoLookup;
import com.renlera.manutencao.lookup.GrupoMaquinaLookup;
import com.renlera.manutencao.lookup.MaquinaLookup;
import com.renlera.manutencao.lookup.OperacaoManutencaoLookup;
import com.renlera.manutencao.lookup.OrdemManutencaoLookup;
import com.renlera.pcp.domain.Formula;
import com.renlera.pcp.domain.MetaOperacaoProducao;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.SetorProducao;
import com.renlera.pcp.domain.UnidadeTrabalhoOperacao;
import com.renlera.pcp.lookup.FormulaLookup;
import com.renlera.pcp.lookup.MetaOperacaoProducaoLookup;
import com.renlera.pcp.lookup.OperacaoProducaoLookup;
import com.renlera.pcp.lookup.ProgramacaoLookup;
import com.renlera.pcp.lookup.SetorProducaoLookup;
import com.renlera.pcp.lookup.UnidadeTrabalhoOperacaoLookup;
import com.renlera.ped.domain.AtividadePED;
import com.renlera.ped.domain.PED;
import com.renlera.ped.domain.PosicaoPED;
import com.renlera.ped.lookup.AtividadePEDLookup;
import com.renlera.ped.lookup.PEDLookup;
import com.renlera.ped.lookup.PosicaoPEDLookup;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.qualidade.domain.Auditoria;
import com.renlera.qualidade.domain.DesenhoQualidade;
import com.renlera.qualidade.domain.DisposicaoArquivo;
import com.renlera.qualidade.domain.DocumentoExterno;
import com.renlera.qualidade.domain.IndexacaoArquivo;
import com.renlera.qualidade.domain.PNC;
import com.renlera.qualidade.domain.RACP;
import com.renlera.qualidade.domain.RAS;
import com.renlera.qualidade.domain.TempoRetencaoArquivo;
import com.renlera.qualidade.domain.TipoDocumentoExterno;
import com.renlera.qualidade.lookup.ArtefatoQualidadeLookup;
import com.renlera.qualidade.lookup.AuditoriaLookup;
import com.renlera.qualidade.lookup.DesenhoQualidadeLookup;
import com.renlera.qualidade.lookup.DisposicaoArquivoLookup;
import com.renlera.qualidade.lookup.DocumentoExternoLookup;
import com.renlera.qualidade.lookup.IndexacaoArquivoLookup;
import com.renlera.qualidade.lookup.PNCLookup;
import com.renlera.qualidade.lookup.RACPLookup;
import com.renlera.qualidade.lookup.RASLookup;
import com.renlera.qualidade.lookup.TempoRetencaoArquivoLookup;
import com.renlera.qualidade.lookup.TipoDocumentoExternoLookup;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.AvaliacaoTreinamento;
import com.renlera.rh.domain.Cargo;
import com.renlera.rh.domain.Funcionario;
import com.renlera.rh.domain.Treinamento;
import com.renlera.rh.lookup.AgendamentoTreinamentoLookup;
import com.renlera.rh.lookup.AvaliacaoTreinamentoLookup;
import com.renlera.rh.lookup.CargoLookup;
import com.renlera.rh.lookup.FuncionarioLookup;
import com.renlera.rh.lookup.TreinamentoLookup;
import com.renlera.sistema.domain.GrupoUsuario;
import com.renlera.sistema.domain.Programa;
import com.renlera.sistema.domain.TipoResponsabilidadeUsuario;
import com.renlera.sistema.domain.Usuario;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.EntityMode;
import org.hibernate.Hibernate;
import org.junit.Test;

/**
 * L1-L55: cada lookup lista (pelo texto digitado) e carrega (pelo id) um registro seu através de bcLookupDAO, como o cliente.
 */
public class LookupTest extends RenleraTestCase {

	/**
	 * System.nanoTime may be negative and % keeps the sign, so base lies between -999,999,999 and
	 * 999,999,999 and fits in an int. For example, 12,345,678,901,234 gives 678,901,234.
	 */
	private final int base = (int) (System.nanoTime() % 1000000000L);
	/**
	 * Incremented before use, so the first numero() is base + 1.
	 */
	private int sequencia;
	/**
	 * Holds the text of the latest nome() call. Arguments are evaluated left to right, so the name
	 * given last to novo is the one verificar filters by.
	 */
	private String filtro;
	/**
	 * Lookup name plus error for each failed check, reported all together at the end.
	 */
	private List<String> falhas = new ArrayList<>();

	// A fábrica de sessões monta todos os mapeamentos e o esquema tem as tabelas e colunas de cada um
	@Test
	public void esquemaCriadoParaTodosOsMapeamentos() {
		// Runs "from <entity>" for every mapped entity, limited to one row. A table or column the
		// mapping expects but the schema lacks makes the query throw, which fails the test.
		for (String entidade : sessionFactory.getAllClassMetadata().keySet()) {
			sessaoHibernate().createQuery("from " + entidade).setMaxResults(1).list();
		}
	}

	// L1-L55
	@Test
	public void cadaLookupListaPeloFiltroECarregaPeloId() {
		verificar(new AtividadeLookup(), novo(Atividade.class, "nmAtividade", nome())); // L1
		verificar(new OperacaoLookup(), novo(OperacaoManutencao.class, "cdOperacao", codigo(), "nmOperacao", nome())); // L2
		verificar(new FinalidadeAmostraLookup(), novo(FinalidadeAmostra.class, "nmFinalidadeAmostra", nome())); // L3
		verificar(new ResultadoEnvioAmostraLookup(), novo(ResultadoEnvioAmostra.class, "nmResultado", nome())); // L4
		// Kept because the subgroup below references it. verificar returns the record even when
		// its own check fails, so dependent records can still be built.
		GrupoProduto grupo = verificar(new GrupoProdutoLookup(), novo(GrupoProduto.class, "cdGrupoProduto", codigo(), "nmGrupoProduto", nome())); // L5
		verificar(new LocalizacaoEstoqueLookup(), novo(LocalizacaoEstoque.class, "cdLocalizacaoEstoque", codigo(), "nmLocalizacaoEstoque", nome(), "dmSituacao", AtivoInativo.ATIVO)); // L6
		verificar(new OperacaoEstoqueLookup(), novo(OperacaoEstoque.class, "cdOperacaoEstoque", codigo(), "nmOperacaoEstoque", nome(), "dmSituacao", AtivoInativo.ATIVO)); // L7
		// The subgroup code 1 sits inside the group just created.
		SubGrupoProduto subGrupo = verificar(new SubGrupoProdutoLookup(), novo(SubGrupoProduto.class, "grupoProduto", grupo, "cdSubGrupoProduto", 1, "nmSubGrupoProduto", nome())); // L9
		UnidadeMedida unidade = verificar(new UnidadeMedidaLookup(), novo(UnidadeMedida.class, "cdUnidadeMedida", codigo(), "nmUnidadeMedida", nome())); // L10
		// Built after its subgroup and unit, and the same unit serves as both unit A and unit B.
		verificar(new ProdutoLookup(), novo(Produto.class, "cdProduto", codigo(), "nmProduto", nome(), "subGrupoProduto", subGrupo, "unidadeMedidaA", unidade, "unidadeMedidaB", unidade)); // L8
		verificar(new AreaLookup(), novo(Area.class, "cdArea", codigo(), "nmArea", nome())); // L11
		verificar(new AtividadeGeralLookup(), novo(AtividadeGeral.class, "nmAtividade", nome())); // L12
		ClienteFornecedor cliente = verificar(new ClienteFornecedorLookup(), novo(ClienteFornecedor.class, "cdClienteFornecedor", numero(), "nmRazaoSocial", nome(), "dmTipoClienteFornecedor", TipoClienteFornecedor.CLIENTE)); // L13
		ContatoLookup contatoLookup = new ContatoLookup();
		// The contact lookup is given the client's id through its parameter before being checked.
		contatoLookup.setParameter(ContatoLookup.Parameters.ID_CLIENTE_FORNECEDOR, cliente.getIdClienteFornecedor());
		verificar(contatoLookup, novo(Contato.class, "clienteFornecedor", cliente, "seqContato", 1, "nmContato", nome())); // L14
		verificar(new EmpresaLookup(), novo(Empresa.class, "nmFantasia", nome())); // L15
		verificar(new GrupoClienteFornecedorLookup(), novo(GrupoClienteFornecedor.class, "codigo", numero(), "descricao", nome())); // L16
		verificar(new GrupoUsuarioLookup(), novo(GrupoUsuario.class, "nmGrupoUsuario", nome())); // L17
		verificar(new LetraAnoLookup(), novo(LetraAno.class, "nrAno", numero(), "letra", nome())); // L18
		verificar(new LocalFabricacaoLookup(), novo(LocalFabricacao.class, "cdLocalFabricacao", codigo(), "nmLocalFabricacao", nome())); // L19
		verificar(new LocalizacaoEmpresaLookup(), novo(LocalizacaoEmpresa.class, "cdLocalizacao", codigo(), "nmLocalizacao", nome())); // L20
		verificar(new ProgramaLookup(), novo(Programa.class, "cdPrograma", codigo(), "nmProgramaKey", nome())); // L21
		verificar(new SetorLookup(), novo(Setor.class, "cdSetor", codigo(), "nmSetor", nome())); // L22
		verificar(new TipoResponsabilidadeUsuarioLookup(), novo(TipoResponsabilidadeUsuario.class, "idTipoResponsabilidadeUsuario", codigo(), "descricaoResponsabilidadeKey", nome())); // L23
		verificar(new UsuarioLookup(), novo(Usuario.class, "nmUsuario", nome())); // L24
		verificar(new SetorContabilLookup(), novo(SetorContabil.class, "nmSetorContabil", nome())); // L25
		verificar(new AtividadeManutencaoLookup(), novo(AtividadeManutencao.class, "nmAtividade", nome())); // L26
		verificar(new GrupoMaquinaLookup(), novo(GrupoMaquina.class, "nmGrupoMaquina", nome())); // L27
		// Kept because the maintenance order below needs a machine.
		Maquina maquina = verificar(new MaquinaLookup(), novo(Maquina.class, "cdMaquina", numero(), "nmMaquina", nome())); // L28
		verificar(new OperacaoManutencaoLookup(), novo(OperacaoManutencao.class, "cdOperacao", codigo(), "nmOperacao", nome())); // L29
		// Next order number for nrAno 2001, as max + 1 or 1 when there is none. For example, a max
		// of 7 gives 8. The query returns a Number, and intValue() takes whatever numeric type it
		// is.
		Number nrOrdemManutencao = dao.uniqueResult("select coalesce(max(orma.nrOrdemManutencao), 0) + 1 from OrdemManutencao orma where orma.nrAno = 2001");
		verificar(new OrdemManutencaoLookup(), novo(OrdemManutencao.class, "nrAno", 2001, "nrOrdemManutencao", nrOrdemManutencao.intValue(), "maquina", maquina, "descricaoProblema", nome())); // L30
		verificar(new FormulaLookup(), novo(Formula.class, "nmFormula", nome())); // L31
		OperacaoProducao operacaoProducao = verificar(new OperacaoProducaoLookup(), novo(OperacaoProducao.class, "cdOperacao", codigo(), "nmOperacao", nome())); // L33
		MetaOperacaoProducaoLookup metaLookup = new MetaOperacaoProducaoLookup();
		// The goal lookup is given the production operation's id, so it is checked after that
		// operation exists.
		metaLookup.setParameter(MetaOperacaoProducaoLookup.Parameters.ID_OPERACAO_PRODUCAO, operacaoProducao.getIdOperacao());
		verificar(metaLookup, novo(MetaOperacaoProducao.class, "operacaoProducao", operacaoProducao, "sequenciaCompleta", codigo(), "pergunta", nome())); // L32
		verificar(new ProgramacaoLookup(), novo(Programacao.class, "cdProgramacao", nome())); // L34
		verificar(new SetorProducaoLookup(), novo(SetorProducao.class, "cdSetor", codigo(), "nmSetor", nome())); // L35
		verificar(new UnidadeTrabalhoOperacaoLookup(), novo(UnidadeTrabalhoOperacao.class, "nmUnidadeTrabalhoOperacao", nome())); // L36
		PED ped = verificar(new PEDLookup(), novo(PED.class, "cdPED", codigo(), "titulo", nome())); // L38
		AtividadePEDLookup atividadePEDLookup = new AtividadePEDLookup();
		// The PED activity lookup is given the PED's id, in the same way as the contact and goal
		// lookups.
		atividadePEDLookup.setParameter(AtividadePEDLookup.Parameters.ID_PED, ped.getIdPED());
		verificar(atividadePEDLookup, novo(AtividadePED.class, "ped", ped, "cdAtividadePED", 1, "descricao", nome())); // L37
		verificar(new PosicaoPEDLookup(), novo(PosicaoPED.class, "nmPosicaoPED", nome())); // L39
		verificar(new ArtefatoQualidadeLookup(), novo(ArtefatoQualidade.class, "cdArtefato", codigo(), "nmArtefato", nome())); // L40
		verificar(new AuditoriaLookup(), novo(Auditoria.class, "cdAuditoria", codigo(), "comentarios", nome())); // L41
		verificar(new DesenhoQualidadeLookup(), novo(DesenhoQualidade.class, "cdDesenhoQualidade", codigo(), "titulo", nome())); // L42
		verificar(new DisposicaoArquivoLookup(), novo(DisposicaoArquivo.class, "nmDisposicaoArquivo", nome())); // L43
		verificar(new DocumentoExternoLookup(), novo(DocumentoExterno.class, "titulo", nome())); // L44
		verificar(new IndexacaoArquivoLookup(), novo(IndexacaoArquivo.class, "nmIndexacaoArquivo", nome())); // L45
		verificar(new PNCLookup(), novo(PNC.class, "nrPNC", numero(), "descricaoNaoConformidade", nome())); // L46
		verificar(new RACPLookup(), novo(RACP.class, "nrRACP", numero(), "descricaoNaoConformidade", nome())); // L47
		verificar(new RASLookup(), novo(RAS.class, "nrRAS", numero(), "descricaoNaoConformidade", nome())); // L48
		verificar(new TempoRetencaoArquivoLookup(), novo(TempoRetencaoArquivo.class, "nmTempoRetencaoArquivo", nome())); // L49
		verificar(new TipoDocumentoExternoLookup(), novo(TipoDocumentoExterno.class, "nmTipoDocumentoExterno", nome())); // L50
		// The filter is the training's name, the last nome() evaluated, so this lookup is expected
		// to find the schedule by its training's name.
		verificar(new AgendamentoTreinamentoLookup(), novo(AgendamentoTreinamento.class, "treinamento", novo(Treinamento.class, "nmTreinamento", nome()), "dmSituacao", AbertoEncerrado.ABERTO)); // L51
		// Same pattern: the evaluation is matched by the name of its newly created training.
		verificar(new AvaliacaoTreinamentoLookup(), novo(AvaliacaoTreinamento.class, "treinamento", novo(Treinamento.class, "nmTreinamento", nome()))); // L52
		verificar(new CargoLookup(), novo(Cargo.class, "nmCargo", nome())); // L53
		verificar(new FuncionarioLookup(), novo(Funcionario.class, "cdFuncionario", codigo(), "nmFuncionario", nome())); // L54
		verificar(new TreinamentoLookup(), novo(Treinamento.class, "nmTreinamento", nome())); // L55
		// One assertion for all lookups, with every collected failure as its message.
		assertTrue(falhas.toString(), falhas.isEmpty());
	}

	/**
	 * Lista pelo texto do último nome() e carrega pelo id do único resultado, que deve ser o registro; anota a falha do lookup.
	 */
	private <T> T verificar(BCLookup<?> lookup, T registro) {
		String lookupNome = lookup.getClass().getSimpleName();
		try {
			// Queries with the text of the latest nome(). Exactly one hit is expected, so the
			// lookup must not match other generated records.
			List<BCLookupResult> resultados = call("bcLookupDAO", "query", types(BCLookup.class, String.class), lookup, filtro);
			assertEquals(lookupNome, 1, resultados.size());
			// Loads by the id string the query result carries.
			Object carregado = call("bcLookupDAO", "load", types(BCLookup.class, String.class), lookup, resultados.get(0).getId().toString());
			assertNotNull(lookupNome, carregado);
			// Identifiers are compared instead of the objects, because the loaded entity need not
			// be the same instance or class as the inserted one.
			assertEquals(lookupNome, id(registro), id(carregado));
			// The unchecked cast lets toLookupResult take the loaded Object. Loading by its id
			// again checks that the result id and load agree.
			String idResultado = ((BCLookup<Object>) lookup).toLookupResult(carregado).getId().toString();
			assertEquals(lookupNome, id(registro), id(call("bcLookupDAO", "load", types(BCLookup.class, String.class), lookup, idResultado)));
		} catch (Throwable e) {
			falhas.add(lookupNome + ": " + e);
		}
		return registro;
	}

	private Serializable id(Object entidade) {
		// Hibernate.getClass resolves a proxy to its entity class, so getClassMetadata finds the
		// mapping, and getIdentifier reads the id in POJO mode.
		return sessionFactory.getClassMetadata(Hibernate.getClass(entidade)).getIdentifier(entidade, EntityMode.POJO);
	}

	/** Texto único, guardado como filtro da próxima verificação. */
	private String nome() {
		// For example, base 678,901,234 at sequencia 3 gives "LK678901238-". The "LK" prefix and
		// trailing hyphen frame the number, so no generated name contains another as a substring.
		filtro = "LK" + codigo() + "-";
		return filtro;
	}

	private String codigo() {
		// Uses a fresh number on each call, so a code and a name on the same record never share a
		// value.
		return String.valueOf(numero());
	}

	private int numero() {
		// Pre-increment: each call first advances sequencia, then adds it to base.
		return base + ++sequencia;
	}
}
