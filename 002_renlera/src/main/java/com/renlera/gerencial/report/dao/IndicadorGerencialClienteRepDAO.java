/*
 * Builds and runs one HQL report query that totals dispatch billing value and productive seconds
 * per client, production sector and programming, paired with the monthly labour value for the same
 * accounting period. The filter supplies the company, a date range applied either to the
 * managerial accounting period or to the programming closure date, and optional lists of clients,
 * programmings and sectors. The injected DAO runs the query and returns the rows as view objects.
 */
package com.renlera.gerencial.report.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.TipoPeriodoIndicadorGerencialClienteReport;
import com.renlera.gerencial.report.domain.IndicadorGerencialClienteRepFilter;
import com.renlera.gerencial.report.domain.IndicadorGerencialClienteRepView;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * DAO para relatorio de indicador gerencial por cliente
 */
@Repository
public class IndicadorGerencialClienteRepDAO {

	@Resource
	private DAO dao;
	
	/**
	 * Remessa do Relatorio de Indicador Gerencial por Cliente
	 * @param filter
	 * @return
	 */
	public List<IndicadorGerencialClienteRepView> queryReportList(IndicadorGerencialClienteRepFilter filter){

		StringBuilder hql = new StringBuilder();
		// Positional parameters, so values must be added in the same order as their ? placeholders
		// appear in the text.
		List<Object> params = new ArrayList<Object>();

		hql.append("	select ");
		hql.append("	  clfa.cdClienteFornecedor as cdCliente");
		hql.append("	, clfa.nmRazaoSocial as nmCliente ");
		hql.append("	, sepr.cdSetor as cdSetor ");
		hql.append("	, sepr.nmSetor as nmSetor ");
		hql.append("	, prog.idProgramacao as idProgramacao ");
		hql.append("	, prog.cdProgramacao as cdProgramacao ");
		hql.append("	, vmom.valor as valorMaoDeObraPorHora ");
		hql.append("	, sum(depr.valorTotal) as valorFaturamentoTotal ");
		hql.append("	, sum(cgip.tempoSegundos) as tempoSegundosTotal ");
		hql.append("from ContabilidadeGerencialItemProdutivo cgip ");
		hql.append("inner join cgip.contabilidadeGerencial coge ");
		hql.append("inner join cgip.programacao prog ");
		hql.append("inner join prog.setorProducao sepr ");
		hql.append("inner join prog.clienteFaturamento clfa ");
		// Left join keeps items without a dispatch in the totals; SQL sum skips their null
		// valorTotal.
		hql.append("left join cgip.despachoProgramacao depr ");
		// Cross join with the monthly labour value, narrowed by the period match below; items
		// whose period has no labour value row for the company are left out.
		hql.append(", ValorMaoDeObraMensal vmom ");
		hql.append(" where vmom.periodo = coge.periodo ");
		hql.append(" and vmom.empresa.id = ? ");
		// The same company id is bound twice, once for each placeholder.
		params.add(filter.getEmpresa().getIdEmpresa());
		hql.append(" and coge.empresa.id = ? ");
		params.add(filter.getEmpresa().getIdEmpresa());
		
		// Condicao por periodo
		if (TipoPeriodoIndicadorGerencialClienteReport.CONTABILIDADE_GERENCIAL == filter.getDmTipoPeriodo()){
			hql.append(" and coge.periodo >= ? ");
			hql.append(" and coge.periodo <= ? ");
		} else {
			hql.append(" and prog.dtEncerramento >= ? ");
			hql.append(" and prog.dtEncerramento <= ? ");
		}
		// Both branches append two placeholders, so the dates are bound once after either branch.
		params.add(filter.getDtInicial());
		params.add(filter.getDtFinal());

		// Condicao por cliente
		if (StringUtils.isNotBlank(filter.getCdsClientes())){
			// The IN clause is built as text and adds nothing to params, so parameter order is
			// unaffected.
			hql.append(" and " + BCHQLUtils.createInCommand("clfa.cdClienteFornecedor", filter.getCdsClientes(), false));
		}
		
		// Condicao por programacao
		if (StringUtils.isNotBlank(filter.getCdsProgramacoes())){
			hql.append(" and " + BCHQLUtils.createInCommand("prog.id", filter.getCdsProgramacoes(), false));
		}

		// Condicao por setor
		if (StringUtils.isNotBlank(filter.getCdsSetores())){
			hql.append(" and " + BCHQLUtils.createInCommand("sepr.cdSetor", filter.getCdsSetores(), false));
		}
		
		// Grouping by vmom.valor lets it be selected next to the sums.
		hql.append(" group by clfa.cdClienteFornecedor, clfa.nmRazaoSocial, sepr.cdSetor, sepr.nmSetor, prog.idProgramacao, prog.cdProgramacao, prog.dtEncerramento, vmom.valor ");
		
		List<IndicadorGerencialClienteRepView> result = dao.query(IndicadorGerencialClienteRepView.class, hql.toString(), params.toArray());
		return result;
	}
}
