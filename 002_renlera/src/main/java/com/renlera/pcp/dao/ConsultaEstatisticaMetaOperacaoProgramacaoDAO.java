/*
 * Builds and runs an HQL report over closed operation schedulings (those with a closing date) that
 * have at least one production record. It returns one view row per scheduling, carrying its
 * programming, production operation, quantities, goal fields and work unit names. The filter
 * object decides which optional conditions are appended. Positional '?' values are added to params
 * in the same order their markers appear in the query, so that order must be kept when adding
 * filters. Results come newest first and are capped by the filter's maximum record count.
 */
package com.renlera.pcp.dao;

import com.renlera.config.database.DAO;
import com.renlera.pcp.domain.ConsultaEstatisticaMetaOperacaoProgramacaoFilter;
import com.renlera.pcp.domain.ConsultaEstatisticaMetaOperacaoProgramacaoView;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ConsultaEstatisticaMetaOperacaoProgramacaoDAO {

	@Resource
	private DAO dao;

	@SuppressWarnings("unchecked")
	public List<ConsultaEstatisticaMetaOperacaoProgramacaoView> queryEstatisticas(ConsultaEstatisticaMetaOperacaoProgramacaoFilter filter) {

		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<>();

		hql.append("select ");
		hql.append("  oppg.id as idOperacaoProgramacao ");
		hql.append(" ,prog.id as idProgramacao ");
		// Concatenates the id and the code for display: id 15 with code 'A7' gives '15 - A7'.
		hql.append(" ,prog.id || ' - ' || prog.cdProgramacao as cdProgramacao ");
		hql.append(" ,oppr as operacaoProducao ");
		hql.append(" ,oppg.quantidadePrincipal as quantidadePrincipal ");
		hql.append(" ,oppg.quantidadeSecundaria as quantidadeSecundaria ");
		hql.append(" ,oppg.idMeta as idMeta ");
		hql.append(" ,oppg.valorMeta as valorMeta ");
		hql.append(" ,oppg.dmTipoMeta as dmTipoMeta ");
		hql.append(" ,oppg.tempoFixoMeta as tempoFixoMeta ");
		hql.append(" ,oppg.tempoPrevistoSegundos as tempoPrevistoSegundos ");
		hql.append(" ,utr1.nmUnidadeTrabalhoOperacao as nmUnidadeTrabalhoOperacaoPrincipal ");
		hql.append(" ,utr2.nmUnidadeTrabalhoOperacao as nmUnidadeTrabalhoOperacaoSecundaria ");
		hql.append(" ,oppg.observacoes as observacoes ");
		hql.append(" from OperacaoProgramacao oppg ");
		hql.append(" inner join oppg.programacao prog ");
		hql.append(" inner join prog.cliente clie ");
		hql.append(" inner join oppg.operacaoProducao oppr ");
		hql.append(" inner join oppr.unidadeTrabalhoPrincipal utr1 ");
		// The left join keeps operations that have no secondary work unit, leaving
		// nmUnidadeTrabalhoOperacaoSecundaria null for them. The inner join on the principal unit
		// drops operations that lack one.
		hql.append(" left join oppr.unidadeTrabalhoSecundaria utr2 ");
		hql.append(" where oppg.dtEncerramento is not null ");

		// Client and programming codes arrive as single strings and BCHQLUtils turns them into IN
		// clauses written directly into the HQL, so they add nothing to params. A blank string
		// skips the condition.
		if (StringUtils.isNotBlank(filter.getCdsClientes())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("clie.cdClienteFornecedor", filter.getCdsClientes(), false));
		}

		if (StringUtils.isNotBlank(filter.getCdsProgramacoes())) {
			hql.append(" and ").append(BCHQLUtils.createInCommand("prog.idProgramacao", filter.getCdsProgramacoes(), true));
		}

		if (filter.getOperacaoProducao() != null) {
			hql.append(" and oppr.id = ? ");
			params.add(filter.getOperacaoProducao().getIdOperacao());
		}

		if (filter.getMetaOperacaoProducao() != null) {
			hql.append(" and oppg.idMeta = ? ");
			params.add(filter.getMetaOperacaoProducao().getIdMetaOperacaoProducao());
		}

		// The two opening-date bounds are independent and both inclusive, so setting only one
		// gives an open-ended range.
		if (filter.getDtInicialAberturaProgramacao() != null) {
			hql.append(" and prog.dtAbertura >= ? ");
			params.add(filter.getDtInicialAberturaProgramacao());
		}

		if (filter.getDtFinalAberturaProgramacao() != null) {
			hql.append(" and prog.dtAbertura <= ? ");
			params.add(filter.getDtFinalAberturaProgramacao());
		}

		// Excludes schedulings that no ApontamentoProducao points at.
		hql.append(" and exists ( ");
		hql.append("  select 1 from ApontamentoProducao appd where appd.operacaoProgramacao.id = oppg.id ");
		hql.append(" ) ");

		hql.append(" order by prog.dtAbertura desc, oppg.dtEncerramento desc ");

		// A null maximum is passed to dao.query as 0.
		int maxResult = filter.getQuantidadeMaximaRegistros() == null ? 0 : filter.getQuantidadeMaximaRegistros().intValue();

		List<ConsultaEstatisticaMetaOperacaoProgramacaoView> result = dao.query(ConsultaEstatisticaMetaOperacaoProgramacaoView.class, hql.toString(), maxResult, params.toArray());

		return result;
	}

}
