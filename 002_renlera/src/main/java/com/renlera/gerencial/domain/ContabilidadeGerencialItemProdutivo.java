package com.renlera.gerencial.domain;

import com.renlera.apontamento.domain.Atividade;
import com.renlera.enums.TipoContabilidadeGerencialItemProdutivo;
import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.domain.Programacao;

/**
 * Bean que substancia todas as produções da contabilidade gerencial 
 * por setor
 */
public class ContabilidadeGerencialItemProdutivo extends ContabilidadeGerencialItem {

	// Atributos
	private TipoContabilidadeGerencialItemProdutivo dmTipoItemProdutivo;
	private Programacao programacao;
	private DespachoProgramacao despachoProgramacao;
	private Atividade atividade;
	/**
	 * programacaoOrigem and peRateioOrigem are set by no constructor. They stay null until their
	 * setters are called.
	 */
	private Programacao programacaoOrigem;
	private Double peRateioOrigem;
	
	/**
	 * Construtor completo
	 */
	public ContabilidadeGerencialItemProdutivo(Programacao programacao, TipoContabilidadeGerencialItemProdutivo dmTipoItem ) {
		this();
		this.setProgramacao(programacao);
		// Requires a non-null programacao. The time is copied from its total production
		// apontamento seconds when the item is built and is not recalculated later.
		this.setTempoSegundos(programacao.getTempoTotalSegundosApontamentosProducao());
		this.setDmTipoItemProdutivo(dmTipoItem);
	}

	/**
	 * Construtor com parâmetro
	 * @param apontamentoGeral
	 */
	public ContabilidadeGerencialItemProdutivo(ApontamentoGeral apontamentoGeral){
		// Requires a non-null apontamentoGeral. Its atividade, programacao and total seconds are
		// stored, and the type is always ATIVIDADE_GERAL_PRODUCAO.
		this();
		this.setAtividade(apontamentoGeral.getAtividade());
		this.setProgramacao(apontamentoGeral.getProgramacao());
		this.setTempoSegundos(apontamentoGeral.getTempoSegundosTotal());
		this.setDmTipoItemProdutivo(TipoContabilidadeGerencialItemProdutivo.ATIVIDADE_GERAL_PRODUCAO);
	}
	
	/**
	 * Construtor com parâmetro
	 * @param despacho
	 */
	public ContabilidadeGerencialItemProdutivo(DespachoProgramacao despacho){
		// This constructor sets no tempoSegundos, unlike the other two. The programacao is taken
		// from the despacho, so both must be non-null.
		this();
		this.setDespachoProgramacao(despacho);
		this.setProgramacao(despacho.getProgramacao());
		this.setDmTipoItemProdutivo(TipoContabilidadeGerencialItemProdutivo.DESPACHO_PROGRAMACAO);
	}
	
	/**
	 * Leaves every field of this class null. The other constructors call it first and then fill
	 * their own fields.
	 */
	public ContabilidadeGerencialItemProdutivo(){
		
	}

	/**
	 * Retorna o tipo do item produtivo
	 * @return dmTipoItemProdutivo
	 */
	public TipoContabilidadeGerencialItemProdutivo getDmTipoItemProdutivo() {
		return dmTipoItemProdutivo;
	}

	/**
	 * Seta o tipo do item produtivo
	 * @param dmTipoItem 
	 */
	public void setDmTipoItemProdutivo(TipoContabilidadeGerencialItemProdutivo dmTipoItem) {
		this.dmTipoItemProdutivo = dmTipoItem;
	}

	/**
	 * Retorna a programação referência
	 * @return the programacao
	 */
	public Programacao getProgramacao() {
		return programacao;
	}

	/**
	 * Seta a programação referência
	 * @param programacao the programacao to set
	 */
	public void setProgramacao(Programacao programacao) {
		this.programacao = programacao;
	}

	/**
	 * Retorna o despacho de origem do rateio considerado
	 * @return the despachoProgramacao
	 */
	public DespachoProgramacao getDespachoProgramacao() {
		return despachoProgramacao;
	}

	/**
	 * Seta o despacho de origem do rateio considerado
	 * @param despachoProgramacao the despachoProgramacao to set
	 */
	public void setDespachoProgramacao(DespachoProgramacao despachoProgramacao) {
		this.despachoProgramacao = despachoProgramacao;
	}

	/**
	 * @return the atividade
	 */
	public Atividade getAtividade() {
		return atividade;
	}

	/**
	 * @param atividade the atividade to set
	 */
	public void setAtividade(Atividade atividade) {
		this.atividade = atividade;
	}

	/**
	 * Retorna a programação que gerou o despacho base rateado para o setor contábil
	 * @return the programacaoOrigem
	 */
	public Programacao getProgramacaoOrigem() {
		return programacaoOrigem;
	}

	/**
	 * Seta a programação que gerou o despacho base rateado para o setor contábil
	 * @param programacaoOrigem the programacaoOrigem to set
	 */
	public void setProgramacaoOrigem(Programacao programacaoOrigem) {
		this.programacaoOrigem = programacaoOrigem;
	}

	/**
	 * @return the peRateioOrigem
	 */
	public Double getPeRateioOrigem() {
		return peRateioOrigem;
	}

	/**
	 * @param peRateioOrigem the peRateioOrigem to set
	 */
	public void setPeRateioOrigem(Double peRateioOrigem) {
		this.peRateioOrigem = peRateioOrigem;
	}
	
}
