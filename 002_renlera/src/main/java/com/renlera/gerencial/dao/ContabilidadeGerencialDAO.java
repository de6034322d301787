/*
 * Reads and prepares ContabilidadeGerencial records. It loads their associations before they leave
 * the DAO and lists records in period order. It sums item time by period, item type and accounting
 * sector for the hours indicator, finds the id that holds a company-period key, and suggests the
 * month after the latest period. Queries are built as HQL strings with positional ? parameters,
 * collected in a list in the same order and passed to the shared dao helper.
 */
package com.renlera.gerencial.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.geral.domain.Empresa;
import com.renlera.gerencial.domain.ContabilidadeGerencial;
import com.renlera.gerencial.domain.ContabilidadeGerencialItem;
import com.renlera.gerencial.domain.ContabilidadeGerencialItemImprodutivo;
import com.renlera.gerencial.domain.ContabilidadeGerencialItemProdutivo;
import com.renlera.gerencial.report.domain.IndicadorHorasTrabalhadasPorSetorContabilRepFilter;
import com.renlera.gerencial.report.domain.IndicadorHorasTrabalhadasPorSetorContabilRepView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.criterion.Order;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

@Repository
public class ContabilidadeGerencialDAO extends RenleraCRUDDAOTemplate<ContabilidadeGerencial> implements UniqueKeyDAO<ContabilidadeGerencial>  {

	@Override
	protected Class<ContabilidadeGerencial> getBeanClazz() {
		return ContabilidadeGerencial.class;
	}

	/**
	 * Loads the header associations and the item collection first, because the loop below walks
	 * that collection. Each item is then loaded and tested against both subtypes, so an item of
	 * neither subtype gets only its own initialize.
	 */
	@Override
	protected void initialize(ContabilidadeGerencial contabilidadeGerencial) {
		dao.initialize(contabilidadeGerencial.getEmpresa());
		dao.initialize(contabilidadeGerencial.getResponsavel());
		dao.initialize(contabilidadeGerencial.getItens());
		for(ContabilidadeGerencialItem item : contabilidadeGerencial.getItens()) {
			dao.initialize(item);
			
			if(item instanceof ContabilidadeGerencialItemProdutivo) {
				ContabilidadeGerencialItemProdutivo itemProdutivo = (ContabilidadeGerencialItemProdutivo) item;
				dao.initialize(itemProdutivo.getProgramacao());
				dao.initialize(itemProdutivo.getProgramacao().getSetorProducao());
				dao.initialize(itemProdutivo.getAtividade());
				dao.initialize(itemProdutivo.getDespachoProgramacao());
				dao.initialize(itemProdutivo.getSetorContabil());
				dao.initialize(itemProdutivo.getProgramacaoOrigem());
				// The origin programacao is optional, so its setor is loaded only when it is
				// present; programacao itself is dereferenced without a check.
				if(itemProdutivo.getProgramacaoOrigem() != null) {
					dao.initialize(itemProdutivo.getProgramacaoOrigem().getSetorProducao());
				}
			}
			
			if(item instanceof ContabilidadeGerencialItemImprodutivo) {
				ContabilidadeGerencialItemImprodutivo itemImprodutivo = (ContabilidadeGerencialItemImprodutivo) item;
				dao.initialize(itemImprodutivo.getFuncionario());
				dao.initialize(itemImprodutivo.getCargo());
				dao.initialize(itemImprodutivo.getAtividade());
				dao.initialize(itemImprodutivo.getAtividadePED());
				dao.initialize(itemImprodutivo.getAvaliacaoTreinamento());
				dao.initialize(itemImprodutivo.getSetorContabil());
				dao.initialize(itemImprodutivo.getOrdemManutencao());
				dao.initialize(itemImprodutivo.getTreinamento());
			}
		}
	}
	
	@Override
	public List<ContabilidadeGerencial> queryByExample(ContabilidadeGerencial example) {
		
		List<ContabilidadeGerencial> result = dao.queryByExample(ContabilidadeGerencial.class, 
				example,
				null,
				Arrays.asList(Order.asc("periodo")));
		
		// Only empresa and responsavel are loaded for the list; the items are left as returned,
		// unlike in initialize.
		for(ContabilidadeGerencial contabilidadeGerencial : result) {
			dao.initialize(contabilidadeGerencial.getEmpresa());
			dao.initialize(contabilidadeGerencial.getResponsavel());
		}
		
		return result;
	}
	
	public List<IndicadorHorasTrabalhadasPorSetorContabilRepView> queryIndicadorHorasPorSetor(IndicadorHorasTrabalhadasPorSetorContabilRepFilter filter){
		
		StringBuilder hql = new StringBuilder();
		
		List<Object> params = new ArrayList<Object>();
		
		hql.append("select ");
			hql.append(" coge.periodo as periodo ");
			hql.append(",cgit.dmTipoItemImprodutivo as dmTipoItemImprodutivo ");
			hql.append(",cgit.dmTipoItemProdutivo as dmTipoItemProdutivo ");
			hql.append(",seco.nmSetorContabil as setorContabil ");
			hql.append(",sum(cgit.tempoSegundos) as tempoSegundos ");
		hql.append(" from ContabilidadeGerencial coge ");
			hql.append(" inner join coge.itens cgit ");
			hql.append(" inner join cgit.setorContabil seco ");
		// The 1=1 clause lets every following condition start with "and". Each append is paired
		// with a params.add, so the ? placeholders and their values stay in the same order.
		hql.append(" where 1=1 ");
			hql.append(" and coge.empresa.id = ? ");
			params.add(filter.getEmpresa().getIdEmpresa());
			
			hql.append(" and coge.periodo >= ? ");
			params.add(filter.getDtInicial());
			
			hql.append(" and coge.periodo <= ? ");
			params.add(filter.getDtFinal());
			
		// Sums tempoSegundos per group: two items in one period and sector with the same item
		// types, at 1800 and 3600 seconds, give one row of 5400. Items without a setorContabil
		// drop out through the inner join.
		hql.append(" group by coge.periodo, cgit.dmTipoItemImprodutivo, cgit.dmTipoItemProdutivo, seco.nmSetorContabil ");
		
		return dao.query(IndicadorHorasTrabalhadasPorSetorContabilRepView.class, hql.toString(), params.toArray());
	}

	@Override
	public Serializable queryUniqueKeyId(ContabilidadeGerencial example) {
		
		// The company and period together form the key, so if either is missing there is nothing
		// to look up and null is returned without a query.
		if(example.getEmpresa() == null || example.getPeriodo() == null) {
			return null;
		}
		
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
			hql.append("select coge.id from ContabilidadeGerencial coge ");
			
				hql.append(" where coge.empresa.id = ? ");
				params.add(example.getEmpresa().getIdEmpresa());
			
				hql.append(" and coge.periodo = ? ");
				params.add(example.getPeriodo());
		return (Serializable) dao.uniqueResult(hql.toString(), params.toArray());
	}

	/**
	 * Takes the latest period stored for the company and adds one month, so month 12 rolls into
	 * month 1 of the next year. Null comes back when the company has no records.
	 */
	public LocalDate getSugestaoProximoPeriodo(Empresa empresa) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append(" select max(coge.periodo) from ContabilidadeGerencial coge ");
		hql.append(" where coge.empresa.id = ? ");
		params.add(empresa.getIdEmpresa());
		
		LocalDate result = (LocalDate) dao.uniqueResult(hql.toString(), params.toArray());
		
		return result != null ? result.plusMonths(1) : null;
	}
	
}
