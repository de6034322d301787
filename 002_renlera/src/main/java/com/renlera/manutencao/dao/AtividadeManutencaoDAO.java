/*
 * Loads maintenance activities and searches them by example, including by the operations they
 * contain, and lists the active maintenance operations not yet linked to a given activity. Shared
 * activity fields are initialized by AtividadeDAO before this class loads the operations.
 */
package com.renlera.manutencao.dao;

import com.renlera.apontamento.dao.AtividadeDAO;
import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.manutencao.domain.AtividadeManutencao;
import com.renlera.manutencao.domain.OperacaoManutencao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class AtividadeManutencaoDAO {
	
	@Resource
	private DAO dao;
	
	@Resource
	private AtividadeDAO atividadeDAO;
	
	public AtividadeManutencao get(Integer idAtividade) {
		AtividadeManutencao atividadeManutencao = dao.get(AtividadeManutencao.class, idAtividade); 
		this.initialize(atividadeManutencao);
		return atividadeManutencao;
	}
		
	public void initialize(AtividadeManutencao atividade) {
		atividadeDAO.initialize(atividade);

		// Each operation is initialized one by one so the list can be read once the loaded
		// activity is used elsewhere.
		for(OperacaoManutencao operacao : atividade.getOperacoes()) {
			dao.initialize(operacao);
		}
	}

	

	public List<AtividadeManutencao> queryByExample(final AtividadeManutencao example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		// distinct keeps one row per activity, whatever the operation filters match.
		hql.append("select distinct atma from AtividadeManutencao atma ");
		hql.append(" where 1=1 ");
		
		hql.append(dao.createWhere(AtividadeManutencao.class, example, "atma", params, "nmUsuarioAlteracao", "operacoes"));
		
		// Each example operation adds its own exists subquery, so an activity matches only if it
		// has all listed operations; two operations use aliases atmaop0/oper0 and atmaop1/oper1,
		// keeping them distinct.
		if (example.hasOperacoes()) {
			int idx = 0;
			for(OperacaoManutencao operacao :  example.getOperacoes()) {
				String aliasAtma = "atmaop" + idx;
				String aliasOper = "oper" + idx++;
				hql.append(" and exists ( ");
				hql.append("  	select 1 from AtividadeManutencao " + aliasAtma + " ");
				hql.append("  	inner join " + aliasAtma + ".operacoes " + aliasOper + " ");
				hql.append("  	where " + aliasAtma + ".id = atma.id ");
				hql.append(dao.createWhere(OperacaoManutencao.class, operacao, aliasOper, params, "nmUsuarioAlteracao"));
				hql.append(" ) ");
			}
		}
		
		List<AtividadeManutencao> list =  dao.query(hql.toString(), params.toArray());

		return list;
	}

	public List<OperacaoManutencao> queryOperacoesManutencaoSelecionaveis(final AtividadeManutencao atividade) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		hql.append("select opma from OperacaoManutencao opma ");
		hql.append(" where opma.dmSituacao = ? "); params.add(AtivoInativo.ATIVO);
		
		// Operations already linked to the activity are excluded; with a null or unsaved activity,
		// every active operation is returned.
		if (atividade != null && atividade.getIdAtividade() != null) {
			hql.append(" and not exists ( ");
			hql.append("  	select 1 from AtividadeManutencao atma ");
			hql.append("  	inner join atma.operacoes opma1 ");
			hql.append("  	where opma1.id = opma.id ");
			hql.append("  	and atma.id = ? "); params.add(atividade.getIdAtividade());
			hql.append(" ) ");
		}
		
		List<OperacaoManutencao> list =  dao.query(hql.toString(), params.toArray());

		return list;
	}
	
}
