/*
 * Read-only view of dimensions, product and dimension unit, plus two writable quantities, for
 * objects whose volume gets computed.
 */
package com.renlera.estoque.domain;

public interface VolumeCalculavel {

  Double getQuantidadeA();

  void setQuantidadeA(Double quantidadeA);

  Double getQuantidadeB();

  void setQuantidadeB(Double quantidadeB);

  Produto getProduto();

  Double getComprimento();

  Double getLargura();

  Double getAltura();
  
  UnidadeMedida getUnidadeMedidaDimensoes();  

}
