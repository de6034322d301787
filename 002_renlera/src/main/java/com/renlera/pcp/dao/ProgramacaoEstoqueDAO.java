/*
 * Reads stock movements tied to a production schedule (Programacao) and returns them as aggregated
 * view rows, using HQL with positional parameters. One query lists movements per date, direction,
 * operation and location. The other nets each lot's inbound movements against its outbound ones
 * into reserved, dispatched and balance figures. Both queries count only movements in NORMAL
 * situation, and their select aliases are the names under which each value reaches the view class.
 */
package com.renlera.pcp.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.NormalCancelado;
import com.renlera.pcp.domain.MovimentoEstoqueProgramacaoView;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.ReservaEstoqueProgramacaoView;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class ProgramacaoEstoqueDAO {

	/**
	 * Injected generic DAO that runs the HQL; both query methods depend on the container having
	 * set it.
	 */
	@Resource private DAO dao;
	
	/**
	 * Sums quantities within each group, so movements on the same date, in the same direction, for
	 * the same lot, product, operation and location collapse into one row. The schedule must be
	 * non-null, since its id is read without a check.
	 */
	public List<MovimentoEstoqueProgramacaoView> queryMovimentosEstoque(final Programacao programacao) {
		
		final StringBuilder hql = new StringBuilder();
		final List<Object> params = new ArrayList<Object>();
		
		hql.append("select "); 
		hql.append("  moes.dtMovimento as dtMovimento "); 
		hql.append(", prod.cdProduto || ' - ' || prod.nmProduto as produtoAsString ");
		// Joins the lot number and year letter into one label; both come from left joins, so
		// movements without a lot still appear in the result.
		hql.append(", lote.nrLote || lean.letra as loteAsString ");
		// The lot's own dimension wins over the product's: a lot with no length, whose product has
		// a length of 3.0, yields 3.0.
		hql.append(", coalesce (lote.comprimento, prod.comprimento) as comprimento "); 
		hql.append(", coalesce (lote.largura, prod.largura) as largura ");     
		hql.append(", prod.altura as altura ");                                     
		hql.append(", moes.dmSentido as dmSentido ");                               
		hql.append(", opes.cdOperacaoEstoque as operacaoEstoqueAsString ");         
		hql.append(", loes.cdLocalizacaoEstoque as localizacaoEstoqueAsString ");   
		hql.append(", unma.cdUnidadeMedida as cdUnidadeMedidaA ");                             
		hql.append(", unmb.cdUnidadeMedida as cdUnidadeMedidaB ");                             
		hql.append(", sum(moes.quantidadeA) as quantidadeA ");                                     
		hql.append(", sum(moes.quantidadeB) as quantidadeB ");                                     
		
		hql.append(" from MovimentoEstoque moes ");                                 
	 	hql.append(" inner join moes.produto prod ");                               
		hql.append(" inner join prod.unidadeMedidaA as unma ");                     
		hql.append(" inner join prod.unidadeMedidaB as unmb ");                     
	 	hql.append(" inner join moes.operacaoEstoque opes ");                       
	 	hql.append(" inner join moes.localizacaoEstoque loes ");
	 	hql.append(" left join moes.lote lote ");                                   
	 	hql.append(" left join lote.letraAno lean ");
	 	
	 	// Each parameter is added right after its placeholder, so the list order matches the order
	 	// of the positional question marks.
	 	hql.append(" where moes.programacao.id = ? ");params.add(programacao.getIdProgramacao());
	 	hql.append(" and moes.dmSituacao = ? ");params.add(NormalCancelado.NORMAL);

	 	// Every non-aggregated select column must appear in the group by, so adding a selected
	 	// column means adding it here as well.
	 	hql.append(" group by lote.id, lote.nrLote, lote.comprimento, lote.largura, lean.letra ");
	 	hql.append(" , prod.cdProduto, prod.nmProduto, prod.comprimento, prod.largura, prod.altura ");
	 	hql.append(" , unma.cdUnidadeMedida, unmb.cdUnidadeMedida ");
	 	hql.append(" , opes.cdOperacaoEstoque, loes.cdLocalizacaoEstoque ");
	 	hql.append(" , moes.dtMovimento, moes.dmSentido ");
		hql.append(" order by moes.dtMovimento, prod.cdProduto ");
		
		return dao.query(MovimentoEstoqueProgramacaoView.class, hql.toString(), params.toArray());
	}
 	
	/**
	 * Builds one row per lot of the schedule by netting that lot's movements: entries ('E') count
	 * as reserved, exits ('S') count as dispatched, and the balance adds entries and subtracts
	 * everything else. Example: an entry of 10 and an exit of 4 give reserved 10, dispatched 4 and
	 * balance 6.
	 */
	public List<ReservaEstoqueProgramacaoView> querySaldoReservas(final Programacao programacao) {
		final StringBuilder hql = new StringBuilder();
		final List<Object> params = new ArrayList<Object>();
		
		hql.append("select "); 
		hql.append("  lote.id as idLote ");
		hql.append(", lote.nrLote || lean.letra as loteAsString ");
		hql.append(", prod.cdProduto || ' - ' || prod.nmProduto as produtoAsString ");
		hql.append(", coalesce (lote.comprimento, prod.comprimento) as comprimento "); 
		hql.append(", coalesce (lote.largura, prod.largura) as largura ");     
		hql.append(", prod.altura as altura ");                                     
		hql.append(", unma.cdUnidadeMedida as cdUnidadeMedidaA ");                             
		hql.append(", unmb.cdUnidadeMedida as cdUnidadeMedidaB ");                             
		hql.append(", sum(case when moes.dmSentido = 'E' then moes.quantidadeA else 0 end) as quantidadeReservadaA "); 
		hql.append(", sum(case when moes.dmSentido = 'E' then moes.quantidadeB else 0 end) as quantidadeReservadaB "); 
		hql.append(", sum(case when moes.dmSentido = 'S' then moes.quantidadeA else 0 end) as quantidadeDespachadaA "); 
		hql.append(", sum(case when moes.dmSentido = 'S' then moes.quantidadeB else 0 end) as quantidadeDespachadaB "); 
		// Any direction other than 'E' is subtracted here, while only 'S' counts as dispatched
		// above, so the balance equals reserved minus dispatched only when every movement is 'E'
		// or 'S'.
		hql.append(", sum(case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) as quantidadeSaldoA "); 
		hql.append(", sum(case when moes.dmSentido = 'E' then moes.quantidadeB else -moes.quantidadeB end) as quantidadeSaldoB ");
		
	 	hql.append(" from MovimentoEstoque moes ");                                 
		hql.append(" inner join moes.produto prod ");                               
		hql.append(" inner join prod.unidadeMedidaA as unma ");                     
		hql.append(" inner join prod.unidadeMedidaB as unmb ");                     
	 	// Unlike the movement query, these are inner joins, so movements with no lot, or whose lot
	 	// has no year letter, are dropped.
	 	hql.append(" inner join moes.lote lote ");                                   
	 	hql.append(" inner join lote.letraAno lean ");                                   
	 	// Filters by the lot's schedule, not the movement's, so movements of the schedule's lots
	 	// count even when the movement itself names another schedule or none.
	 	hql.append(" where lote.programacao.id = ? ");params.add(programacao.getIdProgramacao());
	 	hql.append(" and moes.dmSituacao = ? ");params.add(NormalCancelado.NORMAL);
	 	// Grouping starts with lote.id, so two lots with the same number and letter still stay
	 	// separate rows.
	 	hql.append(" group by lote.id, lote.nrLote, lote.comprimento, lote.largura, lean.letra ");
	 	hql.append(" , prod.cdProduto, prod.nmProduto, prod.comprimento, prod.largura, prod.altura ");
	 	hql.append(" , unma.cdUnidadeMedida, unmb.cdUnidadeMedida ");
	 	hql.append(" order by prod.cdProduto, lean.letra, lote.nrLote  ");
	 	
	 	final List<ReservaEstoqueProgramacaoView> queryResult = dao.query(ReservaEstoqueProgramacaoView.class, hql.toString(), params.toArray());
	 	return queryResult;
		
	}
	
}
