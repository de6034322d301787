/*
 * Data access for Treinamento records built on the CRUD template. Each query builds an HQL string
 * with positional ? placeholders and runs it through the inherited dao, so the params list must be
 * filled in the same order as the placeholders. The related-training queries reach active
 * trainings through operations, the production sectors holding them, those sectors' areas, or a
 * company. They filter each joined entity on ATIVO, then call initialize on every result so its
 * quality artefact and current revision are loaded. The unique-key and artefact lookups both match
 * on the linked ArtefatoQualidade id.
 */
package com.renlera.rh.dao;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.geral.domain.Empresa;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.rh.domain.Treinamento;
import com.renlera.util.BCHQLUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Repository;

@Repository
public class TreinamentoDAO extends RenleraCRUDDAOTemplate<Treinamento> implements UniqueKeyDAO<Treinamento> {

	@Override
	protected Class<Treinamento> getBeanClazz() {
		return Treinamento.class;
	}
	
	@Override
	protected void initialize(Treinamento treinamento) {
		// The artefact is initialized even when null, but its current revision only when an
		// artefact exists, since getRevisaoAtual on null would throw.
		dao.initialize(treinamento.getArtefatoQualidade());
		if(treinamento.getArtefatoQualidade() != null) {
			dao.initialize(treinamento.getArtefatoQualidade().getRevisaoAtual());
		}
	}

	public List<Treinamento> queryTreinamentosAtivosNaoInclusos(Set<Integer> idsTreinamentosInclusos) {
		List<Object> params = new ArrayList<Object>();
		
		StringBuilder hql = new StringBuilder();
		hql.append("select trei from Treinamento trei ");
		
		hql.append(" where trei.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		// Ids in idsTreinamentosInclusos are excluded by a generated not-in clause, appended after
		// the single bound situation parameter.
		hql.append(" and ").append(BCHQLUtils.createNotInCommand("trei.id", idsTreinamentosInclusos));
		
		hql.append(" order by trei.nmTreinamento ");

		return dao.query(hql.toString(), params.toArray());
	}

	@Override
	public Serializable queryUniqueKeyId(Treinamento example) {
		ArtefatoQualidade artefatoQualidade = example.getArtefatoQualidade();
		if(artefatoQualidade == null) {
			return null;
		}
		
		StringBuilder hql = new StringBuilder();
		hql.append("select trei.id from Treinamento trei");
		hql.append(" where trei.artefatoQualidade.id = ? ");

		return (Serializable) dao.uniqueResult(hql.toString(), artefatoQualidade.getIdArtefatoQualidade());
	}

	public Treinamento getTreinamentoFromArtefato(ArtefatoQualidade artefato) {
		// Unlike queryUniqueKeyId, this also returns null when the artefact has no id yet, and the
		// result is not passed through initialize.
		if(artefato == null || artefato.getIdArtefatoQualidade() == null) {
			return null;
		}
		
		StringBuilder hql = new StringBuilder();
		hql.append("select trei from Treinamento trei where trei.artefatoQualidade.id = ? ");

		return (Treinamento) dao.uniqueResult(hql.toString(), artefato.getIdArtefatoQualidade());
	}

	public List<Treinamento> queryTreinamentosRelacionadosOperacoes(List<Operacao> operacoes) {
		// Repeated operations collapse into one id in the set; a null operacoes list throws
		// NullPointerException here.
		Set<Integer> idsOperacoes = new HashSet<Integer>();
		for (Operacao operacao : operacoes) {
			idsOperacoes.add(operacao.getIdOperacao());
		}
		
		List<Object> params = new ArrayList<Object>();
		
		StringBuilder hql = new StringBuilder();
		hql.append("select trei from Operacao oper");
		hql.append(" inner join oper.treinamentos trei ");
		
		// The two ATIVO values are added in the same order as their placeholders; the in-clause
		// comes last and adds nothing to params.
		hql.append(" where oper.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		hql.append(" and trei.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		hql.append(" and ").append(BCHQLUtils.createInCommand("oper.id", idsOperacoes));
		
		List<Treinamento> result = dao.query(hql.toString(), params.toArray());
		for (Treinamento treinamento : result) {
			initialize(treinamento);
		}

		return result;
	}

	public List<Treinamento> queryTreinamentosRelacionadosSetoresOperacoesProducao(List<Operacao> operacoes) {
		Set<Integer> idsOperacoes = new HashSet<Integer>();
		for (Operacao operacao : operacoes) {
			idsOperacoes.add(operacao.getIdOperacao());
		}
		
		List<Object> params = new ArrayList<Object>();
		
		StringBuilder hql = new StringBuilder();
		// Trainings come from the production sectors containing the given operations, not from the
		// operations; sector, operation and training must all be ATIVO.
		hql.append("select trei from SetorProducao seto");
		hql.append(" inner join seto.operacoes opsp ");
		hql.append(" inner join opsp.operacao oper ");
		hql.append(" inner join seto.treinamentos trei ");
		
		hql.append(" where seto.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		hql.append(" and oper.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		hql.append(" and trei.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		hql.append(" and ").append(BCHQLUtils.createInCommand("oper.id", idsOperacoes));
		
		List<Treinamento> result = dao.query(hql.toString(), params.toArray());
		for (Treinamento treinamento : result) {
			initialize(treinamento);
		}

		return result;
	}

	public List<Treinamento> queryTreinamentosRelacionadosAreasSetoresOperacoesProducao(List<Operacao> operacoes) {
		Set<Integer> idsOperacoes = new HashSet<Integer>();
		for (Operacao operacao : operacoes) {
			idsOperacoes.add(operacao.getIdOperacao());
		}
		
		List<Object> params = new ArrayList<Object>();
		
		StringBuilder hql = new StringBuilder();
		// Trainings hang on the area of each sector that holds one of the operations; four ATIVO
		// values follow in where-clause order: sector, area, operation, training.
		hql.append("select trei from SetorProducao seto");
		hql.append(" inner join seto.operacoes opsp ");
		hql.append(" inner join opsp.operacao oper ");
		hql.append(" inner join seto.area area ");
		hql.append(" inner join area.treinamentos trei ");
		
		hql.append(" where seto.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		hql.append(" and area.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);

		hql.append(" and oper.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		hql.append(" and trei.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		hql.append(" and ").append(BCHQLUtils.createInCommand("oper.id", idsOperacoes));
		
		List<Treinamento> result = dao.query(hql.toString(), params.toArray());
		for (Treinamento treinamento : result) {
			initialize(treinamento);
		}

		return result;
	}

	public List<Treinamento> queryTreinamentosRelacionados(Empresa empresa) {
		List<Object> params = new ArrayList<Object>();
		
		StringBuilder hql = new StringBuilder();
		hql.append("select trei from Empresa empr ");
		hql.append(" inner join empr.treinamentos trei ");
		
		hql.append(" where trei.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		hql.append(" and empr.id = ? ");
		// A null empresa throws here, and the company's own situation is not filtered.
		params.add(empresa.getIdEmpresa());
		
		List<Treinamento> result = dao.query(hql.toString(), params.toArray());
		for (Treinamento treinamento : result) {
			initialize(treinamento);
		}

		return result;
	}
	
	
}
