/*
 * Gives CRUD access to a training's evaluation setup, meaning its list of questions and each
 * question's answers. A full load initializes that whole tree. It also asks
 * `AvaliacaoTreinamentoDAO` whether each question already appears in an evaluation that has a
 * result, then sets derived values on the question. Another query reports whether a training has
 * any active question configured.
 */
package com.renlera.rh.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.AtivoInativo;
import com.renlera.rh.domain.ConfiguracaoAvaliacaoTreinamento;
import com.renlera.rh.domain.Treinamento;
import com.renlera.rh.domain.TreinamentoPergunta;
import com.renlera.rh.domain.TreinamentoResposta;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class ConfiguracaoAvaliacaoTreinamentoDAO extends RenleraCRUDDAOTemplate<ConfiguracaoAvaliacaoTreinamento> {

	@Resource
	private AvaliacaoTreinamentoDAO avaliacaoTreinamentoDAO;
	
	@Override
	protected Class<ConfiguracaoAvaliacaoTreinamento> getBeanClazz() {
		return ConfiguracaoAvaliacaoTreinamento.class;
	}

	/**
	 * Runs the template's search, then initializes only the training of each result; questions
	 * stay uninitialized here.
	 */
	@Override
	public List<ConfiguracaoAvaliacaoTreinamento> queryByExample(ConfiguracaoAvaliacaoTreinamento example) {
		List<ConfiguracaoAvaliacaoTreinamento> result = super.queryByExample(example);
		for(ConfiguracaoAvaliacaoTreinamento configuracao : result) {
			dao.initialize(configuracao.getTreinamento());
		}
		return result;
	}
	
	/**
	 * Runs one count query per question through `perguntaFoiUtilizada`, so load time grows with
	 * the number of questions.
	 */
	@Override
	protected void initialize(ConfiguracaoAvaliacaoTreinamento configuracao) {
		dao.initialize(configuracao.getTreinamento());
		dao.initialize(configuracao.getPerguntas());
		for(TreinamentoPergunta pergunta : configuracao.getPerguntas()){
			dao.initialize(pergunta);
			dao.initialize(pergunta.getRespostas());
			for(TreinamentoResposta resposta : pergunta.getRespostas()){
				dao.initialize(resposta);
			}
			pergunta.refreshTxResposta();
			pergunta.setPerguntaUtilizada(avaliacaoTreinamentoDAO.perguntaFoiUtilizada(pergunta));
			// The hash is refreshed and stored last, after the answer text and the usage flag are
			// set, so the stored value comes from the question as fully loaded.
			pergunta.refreshHashCode();
			pergunta.setStoredHashCode(pergunta.getHashCode());
		}
	}
	
	/**
	 * Counts only questions with situation `ATIVO`, so a setup whose questions are all inactive
	 * counts as not configured. A null training or one with no id gives false without a query.
	 */
	public boolean treinamentoPossuiAvaliacaoConfigurada(Treinamento treinamento) {
		if(treinamento == null || treinamento.getIdTreinamento() == null) {
			return false;
		}
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append("select count(perg) from ConfiguracaoAvaliacaoTreinamento catr ");
		hql.append(" inner join catr.perguntas perg ");
		hql.append(" where catr.treinamento.id = ? ");
		params.add(treinamento.getIdTreinamento());
		hql.append(" and perg.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		return result.intValue() > 0;
	}
	
}
