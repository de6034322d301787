/*
 * Models the planned consumption of one product within a Programacao: two quantities, three
 * dimensions with their unit, and the dtAlteracao and nmUsuarioAlteracao fields. It meets the
 * Sequenciavel, Arredondavel and VolumeCalculavel contracts through the members marked @Override.
 * Most setters fire a change event through a shared PropertyChangeSupport; the setters for
 * dtAlteracao, nmUsuarioAlteracao and seqComponent do not. addQuantidades accumulates into both
 * quantities, rounding each to the decimal places of the product's matching unit. equals and
 * hashCode rest only on idConsumoPrevistoProgramacao.
 */
package com.renlera.pcp.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.estoque.domain.VolumeCalculavel;
import com.renlera.estoque.service.Arredondavel;
import com.renlera.util.Calculadora;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class ConsumoPrevistoProgramacao implements Serializable, Sequenciavel, Arredondavel,
    VolumeCalculavel {

  private Integer idConsumoPrevistoProgramacao;

  private Programacao programacao;

  private Produto produto;

  private Double quantidadeA;

  private Double quantidadeB;

  private Double comprimento;

  private Double largura;

  private Double altura;

  private UnidadeMedida unidadeMedidaDimensoes;

  private Date dtAlteracao;

  private String nmUsuarioAlteracao;

  /**
   * A plain int, so it starts at 0, and its setter sends no change event.
   */
  private int seqComponent;

  private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

  public ConsumoPrevistoProgramacao(){
    super();
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    changeSupport.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    changeSupport.removePropertyChangeListener(l);
  }

  public Integer getIdConsumoPrevistoProgramacao(){
    return this.idConsumoPrevistoProgramacao;
  }

  public void setIdConsumoPrevistoProgramacao(Integer idConsumoPrevistoProgramacao){
    Object oldValue = this.idConsumoPrevistoProgramacao;
    this.idConsumoPrevistoProgramacao = idConsumoPrevistoProgramacao;
    changeSupport.firePropertyChange("idConsumoPrevistoProgramacao", oldValue, idConsumoPrevistoProgramacao);
  }

  public Programacao getProgramacao(){
    return this.programacao;
  }

  public void setProgramacao(Programacao programacao){
    Object oldValue = this.programacao;
    this.programacao = programacao;
    changeSupport.firePropertyChange("programacao", oldValue, programacao);
  }

  @Override
  public Produto getProduto(){
    return this.produto;
  }

  public void setProduto(Produto produto){
    Object oldValue = this.produto;
    this.produto = produto;
    changeSupport.firePropertyChange("produto", oldValue, produto);
  }

  @Override
  public Double getQuantidadeA(){
    return this.quantidadeA;
  }

  @Override
  public void setQuantidadeA(Double quantidadeA){
    Object oldValue = this.quantidadeA;
    this.quantidadeA = quantidadeA;
    changeSupport.firePropertyChange("quantidadeA", oldValue, quantidadeA);
  }

  @Override
  public Double getQuantidadeB(){
    return this.quantidadeB;
  }

  @Override
  public void setQuantidadeB(Double quantidadeB){
    Object oldValue = this.quantidadeB;
    this.quantidadeB = quantidadeB;
    changeSupport.firePropertyChange("quantidadeB", oldValue, quantidadeB);
  }

  /**
   * Adds to A and B independently. Each runs in its own try block, so a failure in one leaves that
   * quantity unchanged while the other may still be updated. The caller gets no signal that a
   * failure happened.
   */
  public void addQuantidades(Double quantidadeA, Double quantidadeB){
    addQuantidadeA(quantidadeA);
    addQuantidadeB(quantidadeB);
  }

  /**
   * The sum comes from Calculadora.somar, using the decimal places of the product's
   * UnidadeMedidaA. produto must be set and must have that unit; otherwise the exception is
   * swallowed, quantidadeA keeps its old value and no event fires. On success the result goes
   * through setQuantidadeA, so listeners see the new total.
   */
  private void addQuantidadeA(Double quantidadeA){
    try{
      quantidadeA = Calculadora.somar(this.getQuantidadeA(), quantidadeA, this.getProduto()
          .getUnidadeMedidaA().getQuantidadeCasasDecimais());
      this.setQuantidadeA(quantidadeA);
    } catch(Exception e){
    }
  }

  /**
   * Mirrors addQuantidadeA for quantity B, taking the decimal places from the product's
   * UnidadeMedidaB.
   */
  private void addQuantidadeB(Double quantidadeB){
    try{
      quantidadeB = Calculadora.somar(this.getQuantidadeB(), quantidadeB, this.getProduto()
          .getUnidadeMedidaB().getQuantidadeCasasDecimais());
      this.setQuantidadeB(quantidadeB);
    } catch(Exception e){
    }
  }

  @Override
  public Double getComprimento(){
    return this.comprimento;
  }

  public void setComprimento(Double comprimento){
    Object oldValue = this.comprimento;
    this.comprimento = comprimento;
    changeSupport.firePropertyChange("comprimento", oldValue, comprimento);
  }

  @Override
  public Double getLargura(){
    return this.largura;
  }

  public void setLargura(Double largura){
    Object oldValue = this.largura;
    this.largura = largura;
    changeSupport.firePropertyChange("largura", oldValue, largura);
  }

  @Override
  public Double getAltura(){
    return this.altura;
  }

  public void setAltura(Double altura){
    Object oldValue = this.altura;
    this.altura = altura;
    changeSupport.firePropertyChange("altura", oldValue, altura);
  }

  @Override
  public UnidadeMedida getUnidadeMedidaDimensoes(){
    return this.unidadeMedidaDimensoes;
  }

  public void setUnidadeMedidaDimensoes(UnidadeMedida unidadeMedidaDimensoes){
    Object oldValue = this.unidadeMedidaDimensoes;
    this.unidadeMedidaDimensoes = unidadeMedidaDimensoes;
    changeSupport.firePropertyChange("unidadeMedidaDimensoes", oldValue, unidadeMedidaDimensoes);
  }

  public Date getDtAlteracao(){
    return this.dtAlteracao;
  }

  public void setDtAlteracao(Date dtAlteracao){
    this.dtAlteracao = dtAlteracao;
  }

  public String getNmUsuarioAlteracao(){
    return this.nmUsuarioAlteracao;
  }

  public void setNmUsuarioAlteracao(String nmUsuarioAlteracao){
    this.nmUsuarioAlteracao = nmUsuarioAlteracao;
  }

  @Override
  public int getSeqComponent(){
    return this.seqComponent;
  }

  @Override
  public void setSeqComponent(int seqComponent){
    this.seqComponent = seqComponent;
  }

  /** Implementacao das equacoes */

  @Override
  public int hashCode(){
    // The hash depends only on the id. An object with a null id hashes to 31, and an id of 7 gives
    // 31 + 7 = 38. The id should therefore not change while the object sits in a hash-based
    // collection, or it will no longer be found there.
    final int prime = 31;
    int result = 1;
    result =
        prime * result
            + ((getIdConsumoPrevistoProgramacao() == null) ? 0 : getIdConsumoPrevistoProgramacao()
                .hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj){
    if(this == obj){
      return true;
    }
    if(obj == null){
      return false;
    }
    if(!(obj instanceof ConsumoPrevistoProgramacao)){
      return false;
    }
    ConsumoPrevistoProgramacao castedObj = (ConsumoPrevistoProgramacao) obj;
    // Two objects are equal only when both ids are set and equal. If either id is null the result
    // is false, so two distinct objects without ids never compare equal, even with identical
    // fields. Because the check uses instanceof, a subclass instance with the same id is also
    // equal.
    if(this.getIdConsumoPrevistoProgramacao() != null
        && castedObj.getIdConsumoPrevistoProgramacao() != null){
      return this.getIdConsumoPrevistoProgramacao().equals(
          castedObj.getIdConsumoPrevistoProgramacao());
    }
    return false;
  }

}
