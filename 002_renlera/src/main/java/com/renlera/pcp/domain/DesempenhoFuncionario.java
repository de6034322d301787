/*
 * Bundles a Funcionario with a tempoHoras value and a desempenho value; it does no computation and
 * fires no change events.
 */
package com.renlera.pcp.domain;

import com.renlera.rh.domain.Funcionario;

import java.io.Serializable;

public class DesempenhoFuncionario implements Serializable {

  private Funcionario funcionario;

  private Double tempoHoras;

  private Double desempenho;

  /**
   * The only constructor takes all three values, so instances cannot be built empty. Nothing is
   * checked, so any of them may be null.
   */
  public DesempenhoFuncionario(Funcionario funcionario, Double tempoHoras, Double desempenho){
    super();
    this.funcionario = funcionario;
    this.tempoHoras = tempoHoras;
    this.desempenho = desempenho;
  }

  public Funcionario getFuncionario(){
    return this.funcionario;
  }

  public void setFuncionario(Funcionario funcionario){
    this.funcionario = funcionario;
  }

  public Double getTempoHoras(){
    return this.tempoHoras;
  }

  public void setTempoHoras(Double tempoHoras){
    this.tempoHoras = tempoHoras;
  }

  public Double getDesempenho(){
    return this.desempenho;
  }

  public void setDesempenho(Double desempenho){
    this.desempenho = desempenho;
  }

}
