/*
 * Holds one row of the statistics query: operation and schedule identifiers, quantities and
 * work-unit names, the goal fields, and the realized and performance values. It is a plain bean
 * with no change events. Its only behaviour, refreshDescricaoMeta, derives descricaoMeta from four
 * of the goal fields through DescricaoMetaBuilder. Those fields must be set before it is called,
 * and it must be called again after any of them changes.
 */
package com.renlera.pcp.domain;

import com.renlera.enums.TipoMeta;

import java.io.Serializable;

public class ConsultaEstatisticaMetaOperacaoProgramacaoView implements Serializable {

  public ConsultaEstatisticaMetaOperacaoProgramacaoView(){
    super();
  }

  private Integer idOperacaoProgramacao;

  private Integer idProgramacao;

  private String cdProgramacao;

  private OperacaoProducao operacaoProducao;

  private Double quantidadePrincipal;

  private Double quantidadeSecundaria;

  private String nmUnidadeTrabalhoOperacaoPrincipal;

  private String nmUnidadeTrabalhoOperacaoSecundaria;

  private Integer idMeta;

  private Double valorMeta;

  private TipoMeta dmTipoMeta;

  private Double tempoFixoMeta;

  /**
   * refreshDescricaoMeta does not read this field; it reads tempoFixoMeta instead. Changing this
   * value therefore leaves descricaoMeta as it is.
   */
  private Integer tempoPrevistoSegundos;

  private String descricaoMeta;

  /**
   * Kept alongside idMeta, valorMeta and the other goal fields, but nothing here keeps them
   * consistent with this object, so callers set each one separately.
   */
  private MetaOperacaoProducao meta;

  private Double realizado;

  private Double desempenho;

  /**
   * Public, unlike the other fields, so it can be read or written directly as well as through
   * getTempoHoras and setTempoHoras.
   */
  public Double tempoHoras;

  private String observacoes;

  public Integer getIdOperacaoProgramacao(){
    return this.idOperacaoProgramacao;
  }

  public void setIdOperacaoProgramacao(Integer idOperacaoProgramacao){
    this.idOperacaoProgramacao = idOperacaoProgramacao;
  }

  public Integer getIdProgramacao(){
    return this.idProgramacao;
  }

  public void setIdProgramacao(Integer idProgramacao){
    this.idProgramacao = idProgramacao;
  }

  public String getCdProgramacao(){
    return this.cdProgramacao;
  }

  public void setCdProgramacao(String cdProgramacao){
    this.cdProgramacao = cdProgramacao;
  }

  public OperacaoProducao getOperacaoProducao(){
    return this.operacaoProducao;
  }

  public void setOperacaoProducao(OperacaoProducao operacaoProducao){
    this.operacaoProducao = operacaoProducao;
  }

  public Double getQuantidadePrincipal(){
    return this.quantidadePrincipal;
  }

  public void setQuantidadePrincipal(Double quantidadePrincipal){
    this.quantidadePrincipal = quantidadePrincipal;
  }

  public Double getQuantidadeSecundaria(){
    return this.quantidadeSecundaria;
  }

  public void setQuantidadeSecundaria(Double quantidadeSecundaria){
    this.quantidadeSecundaria = quantidadeSecundaria;
  }

  public String getNmUnidadeTrabalhoOperacaoPrincipal(){
    return this.nmUnidadeTrabalhoOperacaoPrincipal;
  }

  public void setNmUnidadeTrabalhoOperacaoPrincipal(String nmUnidadeTrabalhoOperacaoPrincipal){
    this.nmUnidadeTrabalhoOperacaoPrincipal = nmUnidadeTrabalhoOperacaoPrincipal;
  }

  public String getNmUnidadeTrabalhoOperacaoSecundaria(){
    return this.nmUnidadeTrabalhoOperacaoSecundaria;
  }

  public void setNmUnidadeTrabalhoOperacaoSecundaria(String nmUnidadeTrabalhoOperacaoSecundaria){
    this.nmUnidadeTrabalhoOperacaoSecundaria = nmUnidadeTrabalhoOperacaoSecundaria;
  }

  public Integer getIdMeta(){
    return this.idMeta;
  }

  public void setIdMeta(Integer idMeta){
    this.idMeta = idMeta;
  }

  public Double getValorMeta(){
    return this.valorMeta;
  }

  public void setValorMeta(Double valorMeta){
    this.valorMeta = valorMeta;
  }

  public TipoMeta getDmTipoMeta(){
    return this.dmTipoMeta;
  }

  public void setDmTipoMeta(TipoMeta dmTipoMeta){
    this.dmTipoMeta = dmTipoMeta;
  }

  public Double getTempoFixoMeta(){
    return this.tempoFixoMeta;
  }

  public void setTempoFixoMeta(Double tempoFixoMeta){
    this.tempoFixoMeta = tempoFixoMeta;
  }

  public Integer getTempoPrevistoSegundos(){
    return this.tempoPrevistoSegundos;
  }

  public void setTempoPrevistoSegundos(Integer tempoPrevistoSegundos){
    this.tempoPrevistoSegundos = tempoPrevistoSegundos;
  }

  public String getDescricaoMeta(){
    return this.descricaoMeta;
  }

  public void setDescricaoMeta(String descricaoMeta){
    this.descricaoMeta = descricaoMeta;
  }

  /**
   * Reads valorMeta, dmTipoMeta, operacaoProducao and tempoFixoMeta, then overwrites descricaoMeta
   * with the built text, replacing anything set earlier through setDescricaoMeta. For example,
   * valorMeta 10.0 with the other three null gives "10.0 " with a trailing space, and all four
   * null gives "?". If dmTipoMeta is set but operacaoProducao is null, the builder catches the
   * failure and the text ends in "?", as in "10.0 ?".
   */
  public void refreshDescricaoMeta(){
    String descricao = DescricaoMetaBuilder.build(this.getValorMeta(), this.getDmTipoMeta(),
        this.getOperacaoProducao(), this.getTempoFixoMeta());
    this.setDescricaoMeta(descricao);
  }

  public MetaOperacaoProducao getMeta(){
    return this.meta;
  }

  public void setMeta(MetaOperacaoProducao meta){
    this.meta = meta;
  }

  public Double getRealizado(){
    return this.realizado;
  }

  public void setRealizado(Double realizado){
    this.realizado = realizado;
  }

  public Double getDesempenho(){
    return this.desempenho;
  }

  public void setDesempenho(Double desempenho){
    this.desempenho = desempenho;
  }

  public Double getTempoHoras(){
    return this.tempoHoras;
  }

  public void setTempoHoras(Double tempoHoras){
    this.tempoHoras = tempoHoras;
  }

  public String getObservacoes(){
    return this.observacoes;
  }

  public void setObservacoes(String observacoes){
    this.observacoes = observacoes;
  }

}
