/*
 * Provides CRUD access to training evaluations on top of `RenleraCRUDDAOTemplate`: it gives the
 * template the entity class and a deep initialization routine, and it adds HQL queries. Some
 * queries treat an evaluation as open when `resultado` is null. The pending-evaluation queries use
 * a null `dtAvaliacao` instead, and they link each evaluation's user to a `Funcionario` so they
 * can filter by that employee's immediate superior. Several lookups return false or null for an
 * unsaved or missing argument without running a query.
 */
package com.renlera.rh.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.AvaliacaoTreinamento;
import com.renlera.rh.domain.AvaliacaoTreinamentoPergunta;
import com.renlera.rh.domain.ConsultaAvaliacaoTreinamentoPendenteFilter;
import com.renlera.rh.domain.TreinamentoPergunta;
import com.renlera.rh.domain.TreinamentoResposta;
import com.renlera.sistema.domain.Usuario;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AvaliacaoTreinamentoDAO extends RenleraCRUDDAOTemplate<AvaliacaoTreinamento> {
	
	@Override
	protected Class<AvaliacaoTreinamento> getBeanClazz() {
		return AvaliacaoTreinamento.class;
	}
	
	/**
	 * Loads the user, training, question list and schedule, then for each question loads the
	 * chosen answer, the question and all of its possible answers.
	 */
	@Override
	protected void initialize(AvaliacaoTreinamento avaliacao) {
		dao.initialize(avaliacao.getUsuario());
		dao.initialize(avaliacao.getTreinamento());
		
		dao.initialize(avaliacao.getPerguntas());
		dao.initialize(avaliacao.getAgendamentoTreinamento());
		for(AvaliacaoTreinamentoPergunta avaliacaoPergunta : avaliacao.getPerguntas()){
			dao.initialize(avaliacaoPergunta);
			dao.initialize(avaliacaoPergunta.getResposta());
			
			dao.initialize(avaliacaoPergunta.getPergunta());
			dao.initialize(avaliacaoPergunta.getPergunta().getRespostas());
			for(TreinamentoResposta resposta : avaliacaoPergunta.getPergunta().getRespostas()){
				dao.initialize(resposta);
			}
			
			// Shuffles in place the answer list held by the loaded question, so each load can give
			// the possible answers in a different order.
			Collections.shuffle(avaliacaoPergunta.getPergunta().getRespostas());
		}
	}

	/**
	 * When `dmSituacao` is `ABERTO`, only evaluations without a result are kept; any other
	 * non-null value keeps only those with a result; null leaves that filter off. Only the user
	 * and training of each result are initialized, not the questions.
	 */
	@Override
	public List<AvaliacaoTreinamento> queryByExample(AvaliacaoTreinamento example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append(" select avtr from AvaliacaoTreinamento avtr ");
		hql.append(" where 1=1 ");
		hql.append(dao.createWhere(AvaliacaoTreinamento.class,example, "avtr", params));
		if(example.getDmSituacao() != null) {
			if(example.getDmSituacao() == AbertoEncerrado.ABERTO){
				hql.append(" and avtr.resultado is null ");
			} else {
				hql.append(" and avtr.resultado is not null ");
			}
		}
		
		List<AvaliacaoTreinamento> result = dao.query(hql.toString(),params.toArray());
		for(AvaliacaoTreinamento avaliacao : result) {
			dao.initialize(avaliacao.getUsuario());
			dao.initialize(avaliacao.getTreinamento());
		}
		return result;
	}	

	/**
	 * Returns the user's evaluations that still have no result. Each one is fully initialized
	 * through `initialize`, including the shuffled answer lists. The unqualified `resultado`
	 * resolves to the property of `atre`.
	 */
	public List<AvaliacaoTreinamento> queryAvaliacoes(Usuario usuario) {
		StringBuilder hql = new StringBuilder();
		
		hql.append(" select atre from AvaliacaoTreinamento atre ");
		hql.append(" where atre.usuario.id = ? ");
		hql.append(" and resultado is null ");
		
		List<AvaliacaoTreinamento> result = dao.query(hql.toString(), usuario.getIdUsuario());
		for(AvaliacaoTreinamento avaliacao : result) {
			initialize(avaliacao);
		}
		return result;
	}
	
	/**
	 * A question with no id has never been saved, so the method returns false without a query.
	 * Otherwise it counts evaluations that have a result and contain this question.
	 */
	public boolean perguntaFoiUtilizada(TreinamentoPergunta pergunta) {
		if(pergunta.getIdTreinamentoPergunta() == null){
			return false;
		}
		StringBuilder hql = new StringBuilder();
		
		hql.append(" select count(atre) from AvaliacaoTreinamento atre ");
		hql.append(" inner join atre.perguntas atpe ");
		hql.append(" where atpe.pergunta.id = ? ");
		hql.append(" and atre.resultado is not null ");
		
		Number result = (Number) dao.uniqueResult(hql.toString(), pergunta.getIdTreinamentoPergunta());
		return result.intValue() > 0;
	}

	/**
	 * Counts the evaluations linked to the schedule. A null schedule or one with no id gives false
	 * straight away.
	 */
	public boolean existeAvaliacao(AgendamentoTreinamento agendamentoTreinamento) {
		if(agendamentoTreinamento == null || agendamentoTreinamento.getIdAgendamentoTreinamento() == null) {
			return false;
		}
		StringBuilder hql = new StringBuilder();
		hql.append("select count(avtr.id) from AvaliacaoTreinamento avtr ");
		hql.append(" where avtr.agendamentoTreinamento.id = ? ");
		Number result = (Number) dao.uniqueResult(hql.toString(), agendamentoTreinamento.getIdAgendamentoTreinamento());
		return result.intValue() > 0;
	}
	
	/**
	 * Sorts by id in descending order and asks for at most one row, so the evaluation with the
	 * highest id wins. Returns null when the schedule is missing, has no id, or has no evaluation.
	 */
	public AvaliacaoTreinamento getFromAgendamentoTreinamento(AgendamentoTreinamento agendamentoTreinamento) {
		if(agendamentoTreinamento == null || agendamentoTreinamento.getIdAgendamentoTreinamento() == null) {
			return null;
		}
		StringBuilder hql = new StringBuilder();
		hql.append("select avtr from AvaliacaoTreinamento avtr ");
		hql.append(" where avtr.agendamentoTreinamento.id = ? ");
		hql.append(" order by avtr.id desc ");
		List<AvaliacaoTreinamento> avaliacoes = dao.query(null, hql.toString(), 1, new Object[]{agendamentoTreinamento.getIdAgendamentoTreinamento()});
		if(avaliacoes.size() == 0){
			return null;
		}
		return avaliacoes.get(0);
	}

	/**
	 * Lists evaluations with no `dtAvaliacao` as projection rows of id, planned date, training
	 * name and employee name. When the filter has a responsible user, only employees whose
	 * immediate superior's id equals that user's id are kept.
	 */
	public List<AvaliacaoTreinamento> queryAvaliacoesPendentes(ConsultaAvaliacaoTreinamentoPendenteFilter filter) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append("select ");
		hql.append(" avtr.id as idAvaliacaoTreinamento ");
		hql.append(",avtr.dtPrevista as dtPrevista ");
		hql.append(",trei.nmTreinamento as nmTreinamento ");
		hql.append(",func.nmFuncionario as nmFuncionario ");
		hql.append(" from AvaliacaoTreinamento avtr ");
		hql.append(" inner join avtr.usuario usua ");
		hql.append(" inner join avtr.treinamento trei ");
		// The comma adds `Funcionario` as a second root, and the where clause below joins it to
		// the evaluation's user by id.
		hql.append(", Funcionario func ");
		hql.append(" where func.usuario.id = usua.id ");
		hql.append(" and avtr.dtAvaliacao is null ");
		if(filter.getResponsavel() != null) {
			hql.append(" and func.superiorImediato.id = ? ");
			params.add(filter.getResponsavel().getIdUsuario());
		}
		List<AvaliacaoTreinamento> result = dao.query(AvaliacaoTreinamento.class, hql.toString(), params.toArray());
		return result;
	}
	
	/**
	 * Uses the same pending rule and employee link as the query above, but the superior filter is
	 * always applied and only a count is fetched. True means at least one pending evaluation
	 * exists for an employee under this user; the user must not be null.
	 */
	public boolean usuarioPossuiAvaliacoesPendentesSobSuaResponsabilidade(Usuario usuario) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append("select count(avtr.id)  ");
		hql.append(" from AvaliacaoTreinamento avtr ");
		hql.append(" inner join avtr.usuario usua ");
		hql.append(", Funcionario func ");
		hql.append(" where func.usuario.id = usua.id ");
		hql.append(" and avtr.dtAvaliacao is null ");
		hql.append(" and func.superiorImediato.id = ? ");
		params.add(usuario.getIdUsuario());
		
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result.intValue() > 0;
	}

}
