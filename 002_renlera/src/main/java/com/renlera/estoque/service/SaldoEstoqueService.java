/*
 * Answers stock balance queries for a lot or a product at a stock location, either current or as
 * of a date, and builds day-by-day running balances. Single-date lookups read one row from
 * SaldoEstoqueDAO and substitute a new MovimentoEstoque when nothing is found, so callers never
 * receive null. The daily variants take the balance as of the day before the start date as the
 * opening value. They then fold the per-day movement totals from MovimentoEstoqueService into it
 * through calcularSaldoPorDia.
 */
package com.renlera.estoque.service;

import com.renlera.estoque.dao.SaldoEstoqueDAO;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.Produto;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;

/**
 * Serviço de consulta de saldos atuais/históricos
 */
@Service
public class SaldoEstoqueService {
	
	@Resource protected SaldoEstoqueDAO saldoEstoqueDAO;
	@Resource protected MovimentoEstoqueService movimentoEstoqueService;
	
    /**
     * Retorna o saldo atual do lote na localização especificada
     */
	public MovimentoEstoque getSaldoEstoque(Lote lote, LocalizacaoEstoque localizacaoEstoque) {
		// Passes a null date, which the three-argument overload forwards unchanged to the DAO
		// query as the current balance request.
		return this.getSaldoEstoque(lote, localizacaoEstoque, null);
	}
	
	/**
     * Retorna o saldo retroativo do lote na localização especificada
     */
	public MovimentoEstoque getSaldoEstoque(Lote lote, LocalizacaoEstoque localizacaoEstoque, LocalDate dtSaldo) {

		MovimentoEstoque saldoEstoque = this.saldoEstoqueDAO.querySaldoEstoque(lote, localizacaoEstoque, dtSaldo);
		
		// With no balance row, both quantities are set explicitly to 0, so callers can read them
		// without null checks.
		if (saldoEstoque == null){
			saldoEstoque = new MovimentoEstoque();
			saldoEstoque.setQuantidadeA(0d);
			saldoEstoque.setQuantidadeB(0d);
		}
		
		return saldoEstoque;
	}
	
	/**
     * Retorna o saldo atual do produto na localização especificada
     */
	public MovimentoEstoque getSaldoEstoque(Produto produto, LocalizacaoEstoque localizacaoEstoque) {
		return this.getSaldoEstoque(produto, localizacaoEstoque, null);
	}
	
	/**
     * Retorna o saldo retroativo do produto na localização especificada
     */
	public MovimentoEstoque getSaldoEstoque(Produto produto, LocalizacaoEstoque localizacaoEstoque, LocalDate dtSaldo) {

		MovimentoEstoque saldoEstoque = this.saldoEstoqueDAO.querySaldoEstoque(produto, localizacaoEstoque, dtSaldo);
		
		// Only a fresh instance is created here, leaving the quantities as the MovimentoEstoque
		// constructor sets them; the lot overload instead sets both to 0.
		if (saldoEstoque == null){
			saldoEstoque = new MovimentoEstoque();
		}
		
		return saldoEstoque;
	}
    
    /**
     * Retorna o saldo do lote, dia a dia, na localização especificada
     */
    public List<MovimentoEstoque> getSaldoEstoquePorDia(Lote lote, LocalizacaoEstoque localizacaoEstoque, LocalDate dtInicial) {
    	
    	// The opening balance is taken as of the day before dtInicial, so movements dated
    	// dtInicial are added only once in the loop; for a start on day 10 the query uses day 9.
    	// dtInicial must not be null.
    	MovimentoEstoque saldo = this.saldoEstoqueDAO.querySaldoEstoque(lote, localizacaoEstoque, dtInicial.minusDays(1));
    	
    	if (saldo == null){
    		saldo = new MovimentoEstoque();
    	}
    	
    	// The per-day totals start at dtInicial and define both the rows returned and their order.
    	List<MovimentoEstoque> movimentosPorDia = movimentoEstoqueService.getQuantidadeTotalMovimentadaPorDia(lote, localizacaoEstoque, dtInicial);
    	List<MovimentoEstoque> result = this.calcularSaldoPorDia(saldo, movimentosPorDia);
    	
    	return result;
    }
    
    /**
     * Retorna o saldo do produto, dia a dia, na localização especificada
     */
    public List<MovimentoEstoque> getSaldoEstoquePorDia(Produto produto, LocalizacaoEstoque localizacaoEstoque, LocalDate dtInicial) {
    	
    	MovimentoEstoque saldo = this.saldoEstoqueDAO.querySaldoEstoque(produto, localizacaoEstoque, dtInicial.minusDays(1));
    	
    	if (saldo == null){
    		saldo = new MovimentoEstoque();
    	}
    	
    	List<MovimentoEstoque> movimentosPorDia = movimentoEstoqueService.getQuantidadeTotalMovimentadaPorDia(produto, localizacaoEstoque, dtInicial);
    	List<MovimentoEstoque> result = this.calcularSaldoPorDia(saldo, movimentosPorDia);
    	
    	return result;
    }
    
    /**
     * Mutates the passed saldo through somarQuantidades after each day, so it carries the running
     * total from one iteration to the next. Rows come out in the same order as movimentosPorDia,
     * and an empty list yields an empty result.
     */
    private List<MovimentoEstoque> calcularSaldoPorDia(MovimentoEstoque saldo, List<MovimentoEstoque> movimentosPorDia){
    	
    	List<MovimentoEstoque> result = new ArrayList<MovimentoEstoque>();
    	MovimentoEstoque movimentoSaldo;
    	
    	for (MovimentoEstoque movimentoEstoque : movimentosPorDia){
    		saldo.somarQuantidades(movimentoEstoque);
    		
    		// A new object per day copies the date and current quantities; adding saldo itself
    		// would make every row share the final totals.
    		movimentoSaldo = new MovimentoEstoque();
    		movimentoSaldo.setDtMovimento(movimentoEstoque.getDtMovimento());
    		movimentoSaldo.setQuantidadeA(saldo.getQuantidadeA());
    		movimentoSaldo.setQuantidadeB(saldo.getQuantidadeB());
    		
    		result.add(movimentoSaldo);
    	}
    	
    	return result;
    }

	/**
	 * Each balance from the DAO gets refreshRelacoes before the same list is returned, so the
	 * related objects are reloaded in place.
	 */
	public List<MovimentoEstoque> getSaldosEstoquePorLocalizacao(Lote lote) {
		
		List<MovimentoEstoque> saldos = saldoEstoqueDAO.querySaldosEstoquePorLocalizacao(lote);
		
		for (MovimentoEstoque movimentoEstoque : saldos){
			movimentoEstoque.refreshRelacoes();
		}
		
		return saldos;
	}
}
