/*
 * Persists and loads maintenance orders (OrdemManutencao) on top of the shared CRUD template. When
 * the template initializes an order, initialize loads its lazy associations and attaches
 * appointments from ApontamentoManutencaoService and materials from MaterialOrdemManutencaoDAO,
 * then computes the planned and realized times from that loaded data. queryByExample searches
 * either by the formatted number or by the example's fields. The remaining methods number new
 * orders and run single count or situation queries against the database, typically as checks on an
 * order's state before it changes.
 */
package com.renlera.manutencao.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;
import com.renlera.enums.SituacaoOrdemManutencao;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.service.ArquivoService;
import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.manutencao.domain.MaterialOrdemManutencao;
import com.renlera.manutencao.domain.OperacaoOrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencaoFormatter;
import com.renlera.manutencao.service.ApontamentoManutencaoService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class OrdemManutencaoDAO extends RenleraCRUDDAOTemplate<OrdemManutencao> {

	@Resource
	private ApontamentoManutencaoService apontamentoManutencaoService;

	@Resource
	private MaterialOrdemManutencaoDAO materialOrdemManutencaoDAO;

	@Resource
	private ArquivoService arquivoService;

	@Override
	protected Class<OrdemManutencao> getBeanClazz() {
		return OrdemManutencao.class;
	}

	@Override
	protected void initialize(OrdemManutencao ordemManutencao) {
		// Preencher dados formatados
		ordemManutencao.refreshNumeroFormatado();
		// Both formatted fields are computed on the entity itself, before any association is
		// loaded.
		ordemManutencao.refreshDescricaoFormatada();

		// Carregar a empresa
		dao.initialize(ordemManutencao.getEmpresa());

		// Carregar a máquina
		dao.initialize(ordemManutencao.getMaquina());

		// Carregar a atividade
		dao.initialize(ordemManutencao.getAtividade());

		// Carregar o PED
		dao.initialize(ordemManutencao.getPed());

		// Carregar o responsável pela abertura
		dao.initialize(ordemManutencao.getResponsavelAbertura());

		// Carregar o encerramento da OM
		dao.initialize(ordemManutencao.getEncerramento());
		// The closing record is optional, so its two responsible users are loaded only when it
		// exists.
		if (ordemManutencao.getEncerramento() != null) {
			dao.initialize(ordemManutencao.getEncerramento().getResponsavel());
			dao.initialize(ordemManutencao.getEncerramento().getResponsavelFeedback());
		}

		// Carregar as operações
		dao.initialize(ordemManutencao.getOperacoes());
		// Each operation's link back to its order is initialized too, so the whole graph can be
		// used after the session has ended.
		for (OperacaoOrdemManutencao operacaoOrdemManutencao : ordemManutencao.getOperacoes()) {
			dao.initialize(operacaoOrdemManutencao.getOperacaoManutencao());
			dao.initialize(operacaoOrdemManutencao.getOrdemManutencao());

			// Carregar a operação encerrada
			dao.initialize(operacaoOrdemManutencao.getEncerramento());
		}

		// Carregar os arquivos
		dao.initialize(ordemManutencao.getArquivos());
		for (Arquivo arquivo : ordemManutencao.getArquivos()) {
			dao.initialize(arquivo);
			dao.initialize(arquivo.getResponsavelEnvio());
		}
		// Thumbnails are refreshed only after every file and its sender have been initialized.
		arquivoService.updateThumbnails(ordemManutencao.getArquivos());

		// Carregar os apontamentos
		List<ApontamentoManutencao> apontamentos = this.apontamentoManutencaoService.getApontamentos(ordemManutencao);
		// Appointments and materials are replaced by fresh queries instead of coming from lazy
		// collections, so a reload reflects what is currently stored.
		ordemManutencao.setApontamentos(apontamentos);

		// Carregar os materiais utilizados
		List<MaterialOrdemManutencao> materiais = this.materialOrdemManutencaoDAO.queryMateriais(ordemManutencao);
		ordemManutencao.setMateriais(materiais);

		// Calcular o tempo previsto e o tempo realizado
		ordemManutencao.calcularTempoPrevisto();
		// The two time calculations must come last because they can depend on the operations and
		// appointments loaded above.
		ordemManutencao.calcularTempoRealizado();
	}

	@Override
	public List<OrdemManutencao> queryByExample(OrdemManutencao example) {
		// The select list is shared by both search paths; each path appends its own where clause
		// afterwards.
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select ");
		hql.append(" orma.id as idOrdemManutencao, ");
		hql.append(" orma.nrAno as nrAno, ");
		hql.append(" orma.nrOrdemManutencao as nrOrdemManutencao, ");
		// The formatted number is produced inside the query, so each result row carries the same
		// text that the number search parses.
		hql.append(OrdemManutencaoFormatter.formatGetNumeroFormatadoHQL("orma"));
		hql.append(" as numeroFormatado, ");
		hql.append(" maqu.nmMaquina as nmMaquina, ");
		hql.append(" ativ.nmAtividade as nmAtividade, ");
		hql.append(" orma.descricaoProblema as descricaoProblema, ");
		hql.append(" orma.dtAbertura as dtAbertura, ");
		hql.append(" orma.dtLimite as dtLimite, ");
		hql.append(" orma.hrLimite as hrLimite, ");
		hql.append(" enom.dtEncerramento as dtEncerramento, ");
		hql.append(" orma.dmSituacao as dmSituacao ");
		hql.append(" from OrdemManutencao orma ");
		hql.append(" inner join orma.maquina as maqu ");
		hql.append(" inner join orma.atividade as ativ ");
		hql.append(" left join orma.encerramento as enom ");
		try {
			// A formatted number like "23/15" is split into year 2023 and order 15. A null number,
			// a missing slash or non-numeric parts throw here before anything is appended to hql,
			// so the catch block starts from the bare select.
			String[] strings = example.getNumeroFormatado().split("/");
			params.add(new Integer("20" + strings[0]));
			params.add(new Integer(strings[1]));
			hql.append(" where orma.nrAno = ? and orma.nrOrdemManutencao = ? ");
			hql.append(" order by orma.dtLimite, orma.hrLimite ");
			List<OrdemManutencao> result = this.dao.query(OrdemManutencao.class, hql.toString(), params.toArray());
			return result;
		} catch (Exception e) {
			// A NumberFormatException on the second part can leave the year already in params,
			// which is why the list is cleared before the generic filter adds its own parameters.
			hql.append(" where 1=1 ");
			params.clear();
			hql.append(this.dao.createWhere(OrdemManutencao.class, example, "orma", params, "nmUsuarioAlteracao", "dtAlteracao"));

			// Both date bounds are inclusive and each is optional. A null bound leaves that side
			// of the range open.
			if (example.getDtInicial() != null) {
				hql.append(" and orma.dtAbertura >= ? ");
				params.add(example.getDtInicial());
			}

			if (example.getDtFinal() != null) {
				hql.append(" and orma.dtAbertura <= ? ");
				params.add(example.getDtFinal());
			}

			hql.append(" order by orma.dtLimite, orma.hrLimite ");
			List<OrdemManutencao> result = this.dao.query(OrdemManutencao.class, hql.toString(), params.toArray());
			return result;
		}
	}

	/**
	 * Numbers restart each year. The highest number stored for the year plus one is returned, and
	 * 1 if the year has no orders yet, so a maximum of 41 gives 42.
	 */
	public int getProximoNumeroDoAno(int nrAno) {
		StringBuilder hql = new StringBuilder();
		hql.append("select max(orma.nrOrdemManutencao) from OrdemManutencao orma ");
		hql.append(" where orma.nrAno = ? ");
		Integer nrOrdemManutencao = this.dao.uniqueResult(hql.toString(), nrAno);
		return nrOrdemManutencao != null ? nrOrdemManutencao + 1 : 1;
	}

	/**
	 * Returns true when at least one closing record references the order, whatever the order's
	 * current situation is.
	 */
	public boolean isOrdemManutencaoReaberta(OrdemManutencao ordemManutencao) {
		StringBuilder hql = new StringBuilder();
		hql.append("select count(eoma) from EncerramentoOrdemManutencao eoma ");
		hql.append(" where eoma.ordemManutencao.id = ? ");

		Number result = this.dao.uniqueResult(hql.toString(), ordemManutencao.getIdOrdemManutencao());
		return result.intValue() > 0;
	}

	public void save(OperacaoOrdemManutencao operacao) {
		this.dao.save(operacao);
	}

	/**
	 * Reads the situation from the database, not from the passed object, so changes that have not
	 * been saved yet do not affect the answer. An order with no row found gives null, which is not
	 * ENCERRADA, so the result is false.
	 */
	public boolean isOrdemManutencaoEncerrada(OrdemManutencao ordemManutencao) {
		StringBuilder hql = new StringBuilder();
		hql.append("select orma.dmSituacao from OrdemManutencao orma ");
		hql.append(" where orma.id = ? ");

		SituacaoOrdemManutencao situacao = this.dao.uniqueResult(hql.toString(), ordemManutencao.getIdOrdemManutencao());
		return SituacaoOrdemManutencao.ENCERRADA == situacao;
	}

	/**
	 * An appointment still counts as open while its exit time is null.
	 */
	public boolean possuiApontamentosEmAberto(OrdemManutencao ordemManutencao) {
		StringBuilder hql = new StringBuilder();
		hql.append("select count(apma.id) from ApontamentoManutencao apma ");
		hql.append(" where apma.ordemManutencao.id = ? and apma.dtHrSaida is null ");

		Number result = this.dao.uniqueResult(hql.toString(), ordemManutencao.getIdOrdemManutencao());
		return result.intValue() > 0;
	}

	/**
	 * Operations with no planned time (zero or less) are never pending, even when they have no
	 * closing record.
	 */
	public boolean possuiOperacoesPendentes(OrdemManutencao ordemManutencao) {
		StringBuilder hql = new StringBuilder();
		hql.append("select count(opom.id) from OperacaoOrdemManutencao opom ");
		hql.append(" where opom.ordemManutencao.id = ? and opom.encerramento.id is null and opom.tempoPrevisto > 0 ");

		Number result = this.dao.uniqueResult(hql.toString(), ordemManutencao.getIdOrdemManutencao());
		return result.intValue() > 0;
	}

	/**
	 * Counts item rows through the join, so one requisition with several open items counts several
	 * times. Only the result being above zero matters. Items that are neither received nor
	 * cancelled count as pending.
	 */
	public boolean possuiRequisicoesCompraPendentes(OrdemManutencao ordemManutencao) {
		StringBuilder hql = new StringBuilder();
		hql.append("select count(rcma.id) from RequisicaoCompraMaterial rcma ");
		hql.append(" inner join rcma.itens ircm ");
		hql.append(" where rcma.ordemManutencao.id = ? and ircm.dmSituacao <> ? and ircm.dmSituacao <> ? ");

		Number result = this.dao.uniqueResult(hql.toString(), ordemManutencao.getIdOrdemManutencao(), SituacaoItemRequisicaoCompraMaterial.RECEBIDO,
				SituacaoItemRequisicaoCompraMaterial.CANCELADO);
		return result.intValue() > 0;
	}

	/**
	 * A material request stays pending until at least one analysis references it.
	 */
	public boolean possuiSolicitacoesMateriaisPendentes(OrdemManutencao ordemManutencao) {
		StringBuilder hql = new StringBuilder();
		hql.append("select count(soma.id) from SolicitacaoMaterial soma ");
		hql.append(" where soma.ordemManutencao.id = ? ");
		hql.append(" and not exists ( ");
		hql.append(" \tselect 1 from AnaliseSolicitacaoMaterial asma ");
		hql.append(" \twhere asma.solicitacaoMaterial.id = soma.id ");
		hql.append(" ) ");

		Number result = this.dao.uniqueResult(hql.toString(), ordemManutencao.getIdOrdemManutencao());
		return result.intValue() > 0;
	}

}
