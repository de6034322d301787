/*
 * Provides data access for Programacao entities on top of a generic CRUD template. Each query
 * builds an HQL string with positional ? markers and collects the values in a parallel list, so
 * every appended clause and its added parameter must stay in the same order. The query methods
 * select programs by company, sector, situation, quality artefacts, needs, planned consumptions
 * and the closing state of their operations. initialize fills a loaded Programacao by forcing its
 * lazy associations and then attaching totals, general appointments, file thumbnails, planning and
 * stock data from collaborating services. Small count queries answer yes/no questions about
 * dispatches, artefacts, open operations, needs and consumptions.
 */
package com.renlera.pcp.dao;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.PrevistoAgendadoEfetivado;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoDocumentosRegistrosProducao;
import com.renlera.enums.SituacaoProducao;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.Produto;
import com.renlera.geral.domain.AlteracaoPrefixoClienteFornecedorView;
import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.service.ApontamentoGeralService;
import com.renlera.geral.service.ArquivoService;
import com.renlera.pcp.domain.AgendamentoFuncionario;
import com.renlera.pcp.domain.ConsumoPrevistoProgramacao;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.domain.NecessidadeProducao;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.PlanejamentoProducao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.ProgramacaoArtefatoQualidade;
import com.renlera.pcp.domain.ResumoProgramacaoArtefatoQualidade;
import com.renlera.pcp.domain.SetorProducao;
import com.renlera.pcp.model.PlanejamentoProducaoConfiguration;
import com.renlera.pcp.service.ApontamentoProducaoService;
import com.renlera.pcp.service.PlanejamentoProducaoConfigurationRepository;
import com.renlera.pcp.service.PlanejamentoProducaoService;
import com.renlera.pcp.service.ProgramacaoEstoqueService;
import com.renlera.sistema.service.RenleraServices;
import com.renlera.util.Calculadora;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class ProgramacaoDAO extends RenleraCRUDDAOTemplate<Programacao> implements UniqueKeyDAO<Programacao> {

	@Resource
	private ApontamentoProducaoDAO apontamentoProducaoDAO;
	@Resource
	private ApontamentoGeralService apontamentoGeralService;
	@Resource
	private ApontamentoProducaoService apontamentoProducaoService;
	@Resource
	private ArquivoService arquivoService;
	@Resource
	private PlanejamentoProducaoConfigurationRepository planejamentoProducaoConfigurationRepository;
	/**
	 * Unlike the other collaborators this one is protected, so subclasses can reach it.
	 */
	@Resource
	protected ProgramacaoEstoqueService programacaoEstoqueService;

	/**
	 * Tells the template which entity class its inherited CRUD operations work on.
	 */
	@Override
	protected Class<Programacao> getBeanClazz() {
		return Programacao.class;
	}

	/**
	 * Returns the id of the stored program that has the example's cdProgramacao, or null when
	 * there is none, letting callers detect a duplicate code; uniqueResult expects at most one
	 * match, so the code is treated as a unique key.
	 */
	@Override
	public Serializable queryUniqueKeyId(Programacao programacao) {
		StringBuilder hql = new StringBuilder();
		hql.append("select prog.id from Programacao prog ");
		hql.append(" where prog.cdProgramacao = ? ");
		return dao.uniqueResult(hql.toString(), programacao.getCdProgramacao());
	}

	/**
	 * Finds programs matching the example's filled fields plus optional filters on opening date,
	 * needs, consumptions, quality artefacts and production situation, ordered by code.
	 */
	@Override
	public List<Programacao> queryByExample(Programacao example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		// distinct is needed because the left join on artefatosQualidade repeats a program once
		// per artefact; the fetch join loads the sector in the same query.
		hql.append("select distinct prog from Programacao prog ");
		hql.append(" left join prog.artefatosQualidade arqu ");
		hql.append(" left join fetch prog.setorProducao sepr ");
		// The always-true condition lets every later clause begin with " and ", whichever filters
		// apply.
		hql.append(" where 1=1 ");
		// createWhere appends criteria for the example's fields and pushes their values into
		// params, so it must run before any clause below adds its own values.
		hql.append(dao.createWhere(Programacao.class, example, "prog", params));

		// dtInicial and dtFinal bound dtAbertura inclusively; either may be null, leaving that
		// side open.
		if (example.getDtInicial() != null) {
			hql.append(" and prog.dtAbertura >= ? ");
			params.add(example.getDtInicial());
		}

		if (example.getDtFinal() != null) {
			hql.append(" and prog.dtAbertura <= ? ");
			params.add(example.getDtFinal());
		}

		// Each need with a product adds its own exists subquery, so a program must match every
		// listed need, not just one of them. Needs without a product are skipped. The program and
		// nmUsuarioAlteracao fields are left out of createWhere because the subquery already ties
		// the need to the outer program through its id.
		if (example.hasNecessidadesProducao()) {
			for (NecessidadeProducao necessidade : example.getNecessidadesProducao()) {
				if (necessidade.getProduto() == null) {
					continue;
				}
				hql.append(" and exists ( ");
				hql.append("     select 1 from NecessidadeProducao nepr ");
				hql.append("     where nepr.programacao.id = prog.id ");
				hql.append(dao.createWhere(NecessidadeProducao.class, necessidade, "nepr", params, "programacao", "nmUsuarioAlteracao"));
				hql.append(" ) ");			
			}
		}

		// Works like the needs filter: every planned consumption with a product must be matched by
		// one of the program's consumptions, and the same two fields are kept out of the generated
		// criteria.
		if (example.hasConsumosPrevistos()) {
			for (ConsumoPrevistoProgramacao consumo : example.getConsumosPrevistos()) {
				if (consumo.getProduto() == null) {
					continue;
				}
				hql.append(" and exists ( ");
				hql.append("     select 1 from ConsumoPrevistoProgramacao cppr ");
				hql.append("     where cppr.programacao.id = prog.id ");
				hql.append(dao.createWhere(ConsumoPrevistoProgramacao.class, consumo, "cppr", params, "programacao", "nmUsuarioAlteracao"));
				hql.append(" ) ");			
			}
		}

		// Each example artefact adds one exists subquery and exactly one parameter, its artefact
		// id. Every artefact in the example must therefore carry an artefatoQualidade, since its
		// id is read without a check.
		if (example.hasArtefatosQualidade()) {
			for (ProgramacaoArtefatoQualidade programacaoArtefatoQualidade: example.getArtefatosQualidade()) {
				hql.append(" and exists ( ");
				hql.append("     select 1 from ProgramacaoArtefatoQualidade praq ");
				hql.append("     where praq.programacao.id = prog.id ");
				hql.append("     and praq.artefatoQualidade.id = ? ");
				params.add(programacaoArtefatoQualidade.getArtefatoQualidade().getIdArtefatoQualidade());
				hql.append(" ) ");
			}
		}

		// The situation is derived from production appointments and the closing date of
		// operations. Example: a program with one appointment and two operations, one still
		// without dtEncerramento, counts as EM_PRODUCAO; once both are closed it counts as
		// PRODUCAO_FINALIZADA. Any other SituacaoProducao value adds no clause.
		if (example.getDmSituacaoProducao() != null) {

			// Waiting means no ApontamentoProducao was recorded against any of the program's
			// operations.
			if (SituacaoProducao.AGUARDA_INICIO_PRODUCAO == example.getDmSituacaoProducao()) {
				hql.append(" and not exists ( ");
				hql.append(" 	select 1 from ApontamentoProducao appr ");
				hql.append(" 	inner join appr.operacaoProgramacao oppg ");
				hql.append(" 	where oppg.programacao.id = prog.id ");
				hql.append(" ) ");
			} else if (SituacaoProducao.EM_PRODUCAO == example.getDmSituacaoProducao()) {
				hql.append(" and exists ( ");
				hql.append(" 	select 1 from ApontamentoProducao appr ");
				hql.append(" 	inner join appr.operacaoProgramacao oppg ");
				hql.append(" 	where oppg.programacao.id = prog.id ");
				hql.append(" ) ");
				hql.append(" and exists ( ");
				hql.append(" 	select 1 from OperacaoProgramacao oppg ");
				hql.append(" 	where oppg.programacao.id = prog.id ");
				hql.append("    and oppg.dtEncerramento is null ");
				hql.append(" ) ");
			} else if (SituacaoProducao.PRODUCAO_FINALIZADA == example.getDmSituacaoProducao()) {
				hql.append(" and exists ( ");
				hql.append(" 	select 1 from ApontamentoProducao appr ");
				hql.append(" 	inner join appr.operacaoProgramacao oppg ");
				hql.append(" 	where oppg.programacao.id = prog.id ");
				hql.append(" ) ");
				hql.append(" and not exists ( ");
				hql.append(" 	select 1 from OperacaoProgramacao oppg ");
				hql.append(" 	where oppg.programacao.id = prog.id ");
				hql.append("    and oppg.dtEncerramento is null ");
				hql.append(" ) ");
			}

		}

		hql.append(" order by prog.cdProgramacao ");
		List<Programacao> result = dao.query(hql.toString(), params.toArray());
		return result;
	}

	/**
	 * Runs the loading steps in a fixed order: the plain associations, then consumptions,
	 * operations, needs, artefacts, product groups and dispatches, then the computed time totals
	 * and files, and finally planning and stock data, which run once everything above is loaded.
	 */
	@Override
	protected void initialize(Programacao programacao) {
		dao.initialize(programacao.getEmpresa());
		dao.initialize(programacao.getCliente());
		dao.initialize(programacao.getClienteFaturamento());
		dao.initialize(programacao.getPed());
		
		dao.initialize(programacao.getResponsavelAprovacaoTecnica());
		dao.initialize(programacao.getResponsavelAprovacaoFinanceira());

		dao.initialize(programacao.getResponsavelAprovacaoFiscal());

		dao.initialize(programacao.getSetorProducao());
		
		dao.initialize(programacao.getConsumosPrevistos());
		for (ConsumoPrevistoProgramacao consumoPrevisto: programacao.getConsumosPrevistos()) {
			dao.initialize(consumoPrevisto);
			dao.initialize(consumoPrevisto.getProgramacao());
			dao.initialize(consumoPrevisto.getProduto());
			dao.initialize(consumoPrevisto.getProduto().getUnidadeMedidaA());
			dao.initialize(consumoPrevisto.getProduto().getUnidadeMedidaB());
			dao.initialize(consumoPrevisto.getProduto().getUnidadeMedidaDimensoes());
			dao.initialize(consumoPrevisto.getProduto().getUnidadeMedidaPesoDensidade());
			dao.initialize(consumoPrevisto.getUnidadeMedidaDimensoes());
			// The dimension unit and its unit group may be null, so each level is checked before
			// the next one is loaded.
			if (consumoPrevisto.getUnidadeMedidaDimensoes() != null) {
				dao.initialize(consumoPrevisto.getUnidadeMedidaDimensoes().getGrupoUnidadeMedida());
				if (consumoPrevisto.getUnidadeMedidaDimensoes().getGrupoUnidadeMedida() != null) {
					dao.initialize(consumoPrevisto.getUnidadeMedidaDimensoes().getGrupoUnidadeMedida().getUnidadeMedidaVolume());
				}
			}
		}

		dao.initialize(programacao.getOperacoes());

		for (OperacaoProgramacao operacaoProgramacao: programacao.getOperacoes()) {
			dao.initialize(operacaoProgramacao);
			dao.initialize(operacaoProgramacao.getFuncionarioEncerramentoApontamento());
			dao.initialize(operacaoProgramacao.getResponsavelEncerramento());
			OperacaoProducao operacao = operacaoProgramacao.getOperacaoProducao();
			dao.initialize(operacao);
			dao.initialize(operacao.getUnidadeTrabalhoPrincipal());
			dao.initialize(operacao.getUnidadeTrabalhoSecundaria());
			dao.initialize(operacao.getMetaPadrao());
			dao.initialize(operacao.getMaquina());

			dao.initialize(operacaoProgramacao.getMaquina());
			// Runs after the operation's meta and work units are loaded.
			operacaoProgramacao.refreshDescricaoMeta();

			// One existence query per operation; an operation with any production appointment is
			// marked as not deletable.
			boolean existeApontamento = apontamentoProducaoDAO.existeApontamento(operacaoProgramacao);
			operacaoProgramacao.setExcluivel(!existeApontamento);

			List<AgendamentoFuncionario> agendamentos = operacaoProgramacao.getAgendamentos();
			for (AgendamentoFuncionario agendamentoFuncionario: agendamentos) {
				dao.initialize(agendamentoFuncionario);
			}
		}

		dao.initialize(programacao.getNecessidadesProducao());
		for (NecessidadeProducao necessidadeProducao: programacao.getNecessidadesProducao()) {
			dao.initialize(necessidadeProducao);
			dao.initialize(necessidadeProducao.getProduto());
			dao.initialize(necessidadeProducao.getProduto().getUnidadeMedidaA());
			dao.initialize(necessidadeProducao.getProduto().getUnidadeMedidaB());
			dao.initialize(necessidadeProducao.getProduto().getUnidadeMedidaDimensoes());
			dao.initialize(necessidadeProducao.getProduto().getUnidadeMedidaPesoDensidade());
		}
		for (ProgramacaoArtefatoQualidade programacaoArtefatoQualidade: programacao.getArtefatosQualidade()) {
			dao.initialize(programacaoArtefatoQualidade);
			dao.initialize(programacaoArtefatoQualidade.getProgramacao());
			dao.initialize(programacaoArtefatoQualidade.getResponsavelEntrada());
			dao.initialize(programacaoArtefatoQualidade.getResponsavelSaida());
			dao.initialize(programacaoArtefatoQualidade.getArtefatoQualidade().getFormattedString());
			// Every artefact already linked to the program is flagged as selected.
			programacaoArtefatoQualidade.setSelected(true);
		}
		for (GrupoProduto grupoProduto: programacao.getGruposProdutos()) {
			dao.initialize(grupoProduto);
		}
		
		for (DespachoProgramacao despachoProgramacao: programacao.getDespachos()) {
			dao.initialize(despachoProgramacao);
			dao.initialize(despachoProgramacao.getResponsavel());
		}

		// The sum starts at 0.0, so a program without general appointments gets a total of zero;
		// each entry refreshes its tempoHoras before it is added with Calculadora.somar.
		Double tempoTotalApontamentosGerais = 0.0;
		List<ApontamentoGeral> apontamentosGerais = apontamentoGeralService.getApontamentosFromProgramacao(programacao);
		for (ApontamentoGeral apontamentoGeral: apontamentosGerais) {
			apontamentoGeral.refreshTempoHoras();
			tempoTotalApontamentosGerais = Calculadora.somar(tempoTotalApontamentosGerais, apontamentoGeral.getTempoHoras(), 3);
		}
		programacao.setApontamentosGerais(apontamentosGerais);
		programacao.setTempoTotalApontamentosGerais(tempoTotalApontamentosGerais);

		// The production total comes from the appointment service rather than from the entries
		// loaded here.
		Double tempoTotalApontamentosProducao = apontamentoProducaoService.getTempoTotalDecorridoEmHoras(programacao);
		programacao.setTempoTotalApontamentosProducao(tempoTotalApontamentosProducao);

		dao.initialize(programacao.getArquivos());
		for(Arquivo arquivo: programacao.getArquivos()) {
			dao.initialize(arquivo);
			dao.initialize(arquivo.getResponsavelEnvio());
		}
		// Thumbnails are updated only after each file and its uploader have been loaded.
		arquivoService.updateThumbnails(programacao.getArquivos());
		
		initializePlanejamento(programacao);

		programacaoEstoqueService.updateDadosEstoque(programacao);

	}

	/**
	 * Looks up the planning configuration by the program's sector id, so setorProducao must be
	 * set. When no configuration exists, the program's planning is left unchanged. Otherwise the
	 * configured service name is resolved through RenleraServices, cast to
	 * PlanejamentoProducaoService, and its get with the program id supplies the planning object.
	 */
	private void initializePlanejamento(Programacao programacao) {
		PlanejamentoProducaoConfiguration planejamentoProducaoConfiguration = planejamentoProducaoConfigurationRepository.getConfiguration(programacao.getSetorProducao().getIdSetor());

		if (planejamentoProducaoConfiguration == null) {
			return;
		}

		PlanejamentoProducaoService service = (PlanejamentoProducaoService) RenleraServices.getService(planejamentoProducaoConfiguration.getServiceName());

		PlanejamentoProducao planejamento = (PlanejamentoProducao) service.get(programacao.getIdProgramacao());
		programacao.setPlanejamentoProducao(planejamento);

	}

	/**
	 * Returns the product codes that appear in more than one planned consumption of this program.
	 * Example: consumptions for products A, A and B give ["A"]. A null or unsaved program returns
	 * an empty list without querying.
	 */
	public List<String> queryCdsProdutosViolandoUKNoConsumo(Programacao programacao) {
		if (programacao == null || programacao.getIdProgramacao() == null) {
			return Collections.emptyList();
		}

		StringBuilder hql = new StringBuilder();
		hql.append(" select prod.cdProduto  from ConsumoPrevistoProgramacao cppr ");
		hql.append(" inner join cppr.produto prod ");
		hql.append(" where cppr.programacao.id = ? ");
		hql.append(" group by prod.cdProduto ");
		hql.append(" having count(cppr.id) > 1 ");

		List<String> cdsProdutos = dao.query(hql.toString(), programacao.getIdProgramacao());

		return cdsProdutos;
	}

	/**
	 * Summarises the program's artefacts as total count, count with an entry time and count with
	 * an exit time. Example: three artefacts, two entered and one left, give 3, 2 and 1. An
	 * unsaved program returns a summary that holds only the program. The inner join yields no row
	 * when the program has no artefacts, and the default summary is returned then too.
	 */
	public ResumoProgramacaoArtefatoQualidade getResumoArtefatosProducao(Programacao programacao) {
		ResumoProgramacaoArtefatoQualidade result = new ResumoProgramacaoArtefatoQualidade();
		result.setProgramacao(programacao);

		if (programacao.getIdProgramacao() == null) {
			return result;
		}

		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append(" prog.artefatosQualidade.size as quantidadeArtefatosTotal ");
		hql.append(" , sum( case when praq.dtHrEntrada is not null then 1 else 0 end ) as quantidadeArtefatosEntraram ");
		hql.append(" , sum( case when praq.dtHrSaida is not null then 1 else 0 end ) as quantidadeArtefatosSairam ");
		hql.append(" from Programacao prog ");
		hql.append(" inner join prog.artefatosQualidade praq ");
		hql.append(" where prog.id = ? ");
		hql.append(" group by prog ");

		ResumoProgramacaoArtefatoQualidade queryResult = dao.uniqueResult(ResumoProgramacaoArtefatoQualidade.class, hql.toString(), programacao.getIdProgramacao());

		if (queryResult != null) {
			result = queryResult;
		}

		return result;
	}

	/**
	 * A consumption counts as done when at least one NORMAL stock movement exists for the same
	 * product and program; cancelled movements are ignored. Both the product and the program must
	 * be set.
	 */
	public boolean isConsumoEfetivado(ConsumoPrevistoProgramacao consumoPrevistoProgramacao) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		hql.append(" select count(moes.id) from MovimentoEstoque moes ");
		hql.append(" where moes.produto.id = ? ");
		params.add(consumoPrevistoProgramacao.getProduto().getIdProduto());
		hql.append(" and moes.programacao.id = ? ");
		params.add(consumoPrevistoProgramacao.getProgramacao().getIdProgramacao());
		hql.append(" and moes.dmSituacao = ? ");
		params.add(NormalCancelado.NORMAL);

		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());

		return result.intValue() > 0;

	}

	/**
	 * Builds one view row per program of the given client: the current code is aliased as antes,
	 * and the literal 'PROGRAMACAO' as tipoMeaning. The aliases are what map the columns onto the
	 * view's properties.
	 */
	public List<AlteracaoPrefixoClienteFornecedorView> queryPrevisaoAlteracoesPrefixoProgramacoes(ClienteFornecedor clienteFornecedor) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select prog.cdProgramacao as antes ");
		hql.append(" ,'PROGRAMACAO' as tipoMeaning ");
		hql.append(" from Programacao prog ");

		hql.append(" where prog.cliente.id = ? ");
		params.add(clienteFornecedor.getIdClienteFornecedor());

		hql.append(" order by prog.cdProgramacao ");

		List<AlteracaoPrefixoClienteFornecedorView> result = dao.query(AlteracaoPrefixoClienteFornecedorView.class, hql.toString(), params.toArray());
		return result;
	}

	/**
	 * Returns all programs of the client ordered by code, with no filter on situation.
	 */
	public List<Programacao> queryProgramacoes(ClienteFornecedor clienteFornecedor) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select prog ");
		hql.append(" from Programacao prog ");
		hql.append(" where prog.cliente.id = ? ");
		params.add(clienteFornecedor.getIdClienteFornecedor());
		hql.append(" order by prog.cdProgramacao ");
		List<Programacao> result = dao.query(hql.toString(), params.toArray());
		return result;
	}

	/**
	 * Returns active programs of the company that have at least one artefact awaiting movement in
	 * the given direction. For ENTRADA this means an artefact not yet entered, and the program
	 * must also be technically and financially approved. These two conditions sit inside the
	 * subquery but refer to the outer program, so they still filter programs. Any other direction,
	 * null included, means an artefact that entered but has not left.
	 */
	public List<Programacao> queryProgramacoesAguardando(Empresa empresa, EntradaSaida sentido) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select prog ");
		hql.append(" from Programacao prog ");
		hql.append(" left join fetch prog.setorProducao ");
		hql.append(" where prog.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);

		hql.append(" and prog.empresa.id = ? ");
		params.add(empresa.getIdEmpresa());

		hql.append(" and exists ( ");
		hql.append("   select 1 from ProgramacaoArtefatoQualidade paqu ");
		hql.append("   where paqu.programacao.id = prog.id ");

		if (EntradaSaida.ENTRADA == sentido) {
			hql.append("   and paqu.dtHrEntrada is null ");

			hql.append(" and prog.dmAprovacaoTecnica = ? ");
			params.add(SimNao.SIM);

			hql.append(" and prog.dmAprovacaoFinanceira = ? ");
			params.add(SimNao.SIM);

		} else {
			hql.append("   and paqu.dtHrEntrada is not null ");
			hql.append("   and paqu.dtHrSaida is null ");
		}

		hql.append(" ) ");

		hql.append(" order by prog.cdProgramacao ");

		return dao.query(hql.toString(), params.toArray());
	}

	/**
	 * Returns active programs matching the example that have an artefact entered (ENTRADA) or left
	 * (any other direction) within the example's date range. The start date is widened to 00:00:00
	 * and the end date to 23:59:59, so choosing the same day for both covers that whole day.
	 * Either bound may be null.
	 */
	public List<Programacao> queryProgramacoesCom(Programacao example, EntradaSaida sentido) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select prog ");
		hql.append(" from Programacao prog ");
		hql.append(" where 1=1 ");
		hql.append(dao.createWhere(Programacao.class, example, "prog", params));
		hql.append(" and prog.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);

		hql.append(" and exists ( ");
		hql.append("   select 1 from ProgramacaoArtefatoQualidade paqu ");
		hql.append("   where paqu.programacao.id = prog.id ");

		if (EntradaSaida.ENTRADA == sentido) {
			hql.append("   and paqu.dtHrEntrada is not null ");

			if (example.getDtInicial() != null) {
				hql.append(" and paqu.dtHrEntrada >= ? ");
				params.add(example.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
			}

			if (example.getDtFinal() != null) {
				hql.append(" and paqu.dtHrEntrada <= ? ");
				params.add(example.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
			}

		} else {
			hql.append("   and paqu.dtHrSaida is not null ");

			if (example.getDtInicial() != null) {
				hql.append(" and paqu.dtHrSaida >= ? ");
				params.add(example.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
			}

			if (example.getDtFinal() != null) {
				hql.append(" and paqu.dtHrSaida <= ? ");
				params.add(example.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
			}

		}

		hql.append(" ) ");

		hql.append(" order by prog.cdProgramacao ");

		return dao.query(hql.toString(), params.toArray());
	}

	/**
	 * Saves the artefact link directly through the shared dao.
	 */
	public void save(ProgramacaoArtefatoQualidade programacaoArtefatoQualidade) {
		dao.save(programacaoArtefatoQualidade);
	}

	/**
	 * Finds the operation row linking the program and the operation, matching the Operacao id
	 * against the operacaoProducao id. It returns null when either argument is null or unsaved, or
	 * when nothing matches. On a match, the program and the production operation are loaded before
	 * returning.
	 */
	public OperacaoProgramacao getOperacaoProgramacao(Programacao programacao, Operacao operacao) {
		if (programacao == null || programacao.getIdProgramacao() == null) {
			return null;
		}

		if (operacao == null || operacao.getIdOperacao() == null) {
			return null;
		}

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select oppr from OperacaoProgramacao oppr ");
		hql.append(" where oppr.programacao.id = ?  ");
		params.add(programacao.getIdProgramacao());

		hql.append(" and oppr.operacaoProducao.id = ?  ");
		params.add(operacao.getIdOperacao());

		OperacaoProgramacao result = dao.uniqueResult(hql.toString(), params.toArray());

		if (result != null) {
			dao.initialize(result.getProgramacao());
			dao.initialize(result.getOperacaoProducao());
		}

		return result;
	}

	/**
	 * Saves the program operation directly through the shared dao.
	 */
	public void save(OperacaoProgramacao operacaoProgramacao) {
		dao.save(operacaoProgramacao);
	}

	/**
	 * Loads the operation by id together with its program, client, production operation, work
	 * units and default meta. The id must exist, since the loaded object is dereferenced at once.
	 */
	public OperacaoProgramacao getOperacaoProgramacao(Integer idOperacaoProgramacao) {
		OperacaoProgramacao operacaoProgramacao = dao.get(OperacaoProgramacao.class, idOperacaoProgramacao);
		dao.initialize(operacaoProgramacao.getProgramacao());
		dao.initialize(operacaoProgramacao.getOperacaoProducao());
		dao.initialize(operacaoProgramacao.getOperacaoProducao().getUnidadeTrabalhoPrincipal());
		dao.initialize(operacaoProgramacao.getOperacaoProducao().getUnidadeTrabalhoSecundaria());
		dao.initialize(operacaoProgramacao.getOperacaoProducao().getMetaPadrao());
		dao.initialize(operacaoProgramacao.getProgramacao().getCliente());
		return operacaoProgramacao;
	}

	/**
	 * Returns active programs of the company that have at least one operation not yet closed. The
	 * sector filter applies only when both the sector and its id are set. distinct removes the
	 * rows repeated by the fetch join.
	 */
	public List<Programacao> queryProgramacoesAtivas(Empresa empresa, SetorProducao setor) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select distinct(prog) from Programacao prog ");
		hql.append(" inner join fetch prog.setorProducao sepr ");
		hql.append(" where 1=1 ");

		hql.append(" and prog.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);

		if (setor != null && setor.getIdSetor() != null) {
			hql.append(" and sepr.id = ? ");
			params.add(setor.getIdSetor());
		}

		hql.append(" and prog.empresa.id = ? ");
		params.add(empresa.getIdEmpresa());

		hql.append(" and exists ( ");
		hql.append(" 	select 1 from OperacaoProgramacao oppr ");
		hql.append(" 	where oppr.programacao.id = prog.id ");
		hql.append(" 	and oppr.dtEncerramento is null ");
		hql.append(" ) ");

		hql.append(" order by prog.cdProgramacao ");

		return dao.query(hql.toString(), params.toArray());
	}

	/**
	 * Fetches the program with this exact code, or null; the code is expected to be unique.
	 */
	public Programacao getByCdProgramacao(String cdProgramacao) {
		StringBuilder hql = new StringBuilder();

		hql.append("select prog from Programacao prog where prog.cdProgramacao = ? ");

		return dao.uniqueResult(hql.toString(), cdProgramacao);
	}

	/**
	 * True when any dispatch of the program is in a situation other than EFETIVADO; a null or
	 * unsaved program returns false without querying.
	 */
	public boolean possuiDespachosPendentes(Programacao programacao) {
		if (programacao == null || programacao.getIdProgramacao() == null) {
			return false;
		}
		
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select count(depr) from DespachoProgramacao depr ");
		hql.append(" where depr.programacao.id = ? ");
		params.add(programacao.getIdProgramacao());
		
		hql.append(" and depr.dmSituacao <> ? ");
		params.add(PrevistoAgendadoEfetivado.EFETIVADO);
		
		Number result = dao.uniqueResult(hql.toString(), params.toArray());
		
		return result != null && result.intValue() > 0;	
	}
	
	/**
	 * An artefact is pending while it lacks either its entry time or its exit time; a null or
	 * unsaved program returns false.
	 */
	public boolean possuiArtefatosPendentes(Programacao programacao) {
		if (programacao == null || programacao.getIdProgramacao() == null) {
			return false;
		}

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append("select count(praq) from Programacao prog ");
		hql.append(" inner join prog.artefatosQualidade praq ");
		hql.append(" where prog.id = ? ");
		params.add(programacao.getIdProgramacao());
		
		hql.append(" and ( praq.dtHrEntrada is null or praq.dtHrSaida is null ) ");

		Number result = dao.uniqueResult(hql.toString(), params.toArray());

		return result != null && result.intValue() > 0;
	}

	/**
	 * True when at least one operation of the program has no dtEncerramento; a null or unsaved
	 * program returns false.
	 */
	public boolean possuiOperacoesAbertas(Programacao programacao) {
		if (programacao == null || programacao.getIdProgramacao() == null) {
			return false;
		}

		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		hql.append("select count(oppg) from OperacaoProgramacao oppg ");
		hql.append(" where oppg.programacao.id = ? ");
		params.add(programacao.getIdProgramacao());

		hql.append(" and oppg.dtEncerramento is null ");

		Number result = dao.uniqueResult(hql.toString(), params.toArray());

		return result.intValue() > 0;
	}

	/**
	 * Returns active programs of the company whose document situation is EM_PRODUCAO or
	 * ARQUIVADOS, which are still open in at least one operation, and which either need no
	 * dispatch or are both technically and financially approved. Example: a program that needs
	 * dispatch, with technical SIM and financial NAO, is excluded. The sector filter applies
	 * whenever setor is non-null.
	 */
	public List<Programacao> queryProgramacoesApontaveis(Empresa empresa, SetorProducao setor) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		hql.append("select prog from Programacao prog ");
		hql.append(" where prog.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);

		hql.append(" and prog.empresa.id = ? ");
		params.add(empresa.getIdEmpresa());

		hql.append(" and prog.dmSituacaoDocumentosRegistros in (?, ?) ");
		params.add(SituacaoDocumentosRegistrosProducao.EM_PRODUCAO);
		params.add(SituacaoDocumentosRegistrosProducao.ARQUIVADOS);

		// The three values are added in the same order as the markers: NAO for the dispatch flag,
		// then SIM twice for the two approvals.
		hql.append(" and ( prog.dmNecessitaDespacho = ? or ( prog.dmAprovacaoTecnica = ? and prog.dmAprovacaoFinanceira = ? ) ) ");
		params.add(SimNao.NAO);
		params.add(SimNao.SIM);
		params.add(SimNao.SIM);
		
		if (setor != null) {
			hql.append(" and prog.setorProducao.id = ? ");
			params.add(setor.getIdSetor());
		}
		hql.append(" and exists ( ");
		hql.append("   select 1 from OperacaoProgramacao oppg ");
		hql.append("   where oppg.programacao.id = prog.id ");
		hql.append("   and oppg.dtEncerramento is null ");
		hql.append(" ) ");

		hql.append(" order by prog.cdProgramacao ");

		return dao.query(hql.toString(), params.toArray());
	}

	/**
	 * True when the program already has a production need for this product; both arguments must be
	 * non-null.
	 */
	public boolean programacaoHasNecessidadeProducao(Programacao programacao, Produto produto) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append(" select count(nepr) from NecessidadeProducao nepr ");
		hql.append(" where nepr.programacao.id = ? ");
		params.add(programacao.getIdProgramacao());

		hql.append(" and nepr.produto.id = ? ");
		params.add(produto.getIdProduto());

		Number result = dao.uniqueResult(hql.toString(), params.toArray());

		return result != null && result.intValue() > 0;
	}

	/**
	 * True when the program already has a planned consumption for this product; both arguments
	 * must be non-null.
	 */
	public boolean programacaoHasConsumoPrevisto(Programacao programacao, Produto produto) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();

		hql.append(" select count(cppr) from ConsumoPrevistoProgramacao cppr ");
		hql.append(" where cppr.programacao.id = ? ");
		params.add(programacao.getIdProgramacao());

		hql.append(" and cppr.produto.id = ? ");
		params.add(produto.getIdProduto());

		Number result = dao.uniqueResult(hql.toString(), params.toArray());

		return result != null && result.intValue() > 0;
	}

}
