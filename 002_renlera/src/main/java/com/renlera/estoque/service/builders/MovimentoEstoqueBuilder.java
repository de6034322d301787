/*
 * Defines the contract for builders that turn a document into the stock movements it generates.
 */
package com.renlera.estoque.service.builders;

import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.sistema.domain.Documento;

import java.util.List;

public interface MovimentoEstoqueBuilder {
	boolean canBuildFrom(Documento documento);
	List<MovimentoEstoque> buildMovimentos(Documento documento);
}
