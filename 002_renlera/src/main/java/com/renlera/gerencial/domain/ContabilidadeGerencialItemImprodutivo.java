/*
 * Unproductive entry of a management-accounting run. To the base item's accounting sector and
 * seconds it adds an unproductive type, the employee and the job held, and references to an
 * activity, a PED activity, a training, a training evaluation and a maintenance order.
 * ContabilidadeGerencial reads the type for its combined result rows and builds a
 * ContabilidadeGerencialItemImprodutivoView from the job, the employee and the type.
 */
package com.renlera.gerencial.domain;

import com.renlera.apontamento.domain.Atividade;
import com.renlera.enums.TipoContabilidadeGerencialItemImprodutivo;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.ped.domain.AtividadePED;
import com.renlera.rh.domain.AvaliacaoTreinamento;
import com.renlera.rh.domain.Cargo;
import com.renlera.rh.domain.Funcionario;
import com.renlera.rh.domain.Treinamento;

public class ContabilidadeGerencialItemImprodutivo extends ContabilidadeGerencialItem {

	/**
	 * Gives the label in getItensResultado and in the view, both through toString. Both fail when
	 * it is null.
	 */
	private TipoContabilidadeGerencialItemImprodutivo dmTipoItemImprodutivo;
	/**
	 * The view constructor reads the employee name and the job name directly, so both fields must
	 * be set before getItensImprodutivosViews runs.
	 */
	private Funcionario funcionario;
	private Cargo cargo;
	private Atividade atividade;

	/**
	 * These references are stored and returned here without being read by the run's report
	 * operations.
	 */
	private AtividadePED atividadePED;
	private Treinamento treinamento;
	private AvaliacaoTreinamento avaliacaoTreinamento;
	private OrdemManutencao ordemManutencao;

	public TipoContabilidadeGerencialItemImprodutivo getDmTipoItemImprodutivo() {
		return dmTipoItemImprodutivo;
	}

	public void setDmTipoItemImprodutivo(
			TipoContabilidadeGerencialItemImprodutivo dmTipoItemImprodutivo) {
		this.dmTipoItemImprodutivo = dmTipoItemImprodutivo;
	}

	public Funcionario getFuncionario() {
		return funcionario;
	}

	public void setFuncionario(Funcionario funcionario) {
		this.funcionario = funcionario;
	}

	public Cargo getCargo() {
		return cargo;
	}

	public void setCargo(Cargo cargo) {
		this.cargo = cargo;
	}

	public Atividade getAtividade() {
		return atividade;
	}

	public void setAtividade(Atividade atividade) {
		this.atividade = atividade;
	}

	public AtividadePED getAtividadePED() {
		return atividadePED;
	}

	public void setAtividadePED(AtividadePED atividadePED) {
		this.atividadePED = atividadePED;
	}

	public Treinamento getTreinamento() {
		return treinamento;
	}

	public void setTreinamento(Treinamento treinamento) {
		this.treinamento = treinamento;
	}

	public AvaliacaoTreinamento getAvaliacaoTreinamento() {
		return avaliacaoTreinamento;
	}

	public void setAvaliacaoTreinamento(AvaliacaoTreinamento avaliacaoTreinamento) {
		this.avaliacaoTreinamento = avaliacaoTreinamento;
	}

	public OrdemManutencao getOrdemManutencao() {
		return ordemManutencao;
	}

	public void setOrdemManutencao(OrdemManutencao ordemManutencao) {
		this.ordemManutencao = ordemManutencao;
	}
	
}
