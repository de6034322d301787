/*
 * Checks a Produto for required values and adds a not-null error to the shared result for each
 * gap, keyed by a label and the component id to highlight. The fixed fields are checked first,
 * then conditional rules. Lot settings are required only when the stock-control flag is set and
 * true. The dimension and density units are required only when a matching measurement is present.
 * Every check runs in one pass, so several errors can pile up.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.Produto;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

/**
 * Validador dos campos obrigatórios da entidade Produto
 * 
 */
public class ProdutoCamposObrigatoriosValidation implements RenleraValidation {

	private Produto produto;
	
	public ProdutoCamposObrigatoriosValidation(Produto produto) {
		this.produto = produto;
	}
	
	public void validate(RenleraValidationResult result) {
		 if(StringUtils.isBlank(this.produto.getCdProduto())) {
		 	result.addFieldNotNullError("CODIGO", new RenleraComponentId("tfCdProduto"));
		 }
		 
		 if(StringUtils.isBlank(this.produto.getNmProduto())) {
			 result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmProduto"));
		 }

		 if(this.produto.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		 }
		 
		 if(this.produto.getDmTipoProduto() == null ) {
			result.addFieldNotNullError("TIPO_PRODUTO", new RenleraComponentId("cobDmTipoProduto"));
		 }
		 
		 if(this.produto.getUnidadeMedidaA() == null ) {
			result.addFieldNotNullError("UNIDADE_A", new RenleraComponentId("lkpUnidadeMedidaA.tfIdentificador"));
		 }
		 
		 if(this.produto.getUnidadeMedidaB() == null ) {
			result.addFieldNotNullError("UNIDADE_B", new RenleraComponentId("lkpUnidadeMedidaB.tfIdentificador"));
		 }
		 
		 if(this.produto.getDmUnidadeMedidaIntegracao() == null) {
			result.addFieldNotNullError("UNID_INTEGRACAO", new RenleraComponentId("cobDmUnidadeMedidaIntegracao"));
		 }
		 
		 if(this.produto.getSubGrupoProduto() == null ) {
			 result.addFieldNotNullError("SUB_GRUPO_PRODUTO", new RenleraComponentId("lkpSubGrupoProduto.tfIdentificador"));
		 }
		 
		 // Validações de controle de estoque 
		 if(this.produto.getDmControlaEstoque() == null) {
			 // When the stock-control flag is null, controlaEstoque() is never called and the lot
			 // checks are skipped, so only this error is reported for the group.
			 result.addFieldNotNullError("CONTROLA_ESTOQUE", new RenleraComponentId("cobDmControlaEstoque"));
			 
		 } else if( this.produto.controlaEstoque() ) {
			 
			// The else-if chain reports at most one lot error: the lot-description flag is checked
			// only once lot control is set. A product missing both gets only CONTROLA_LOTES until
			// that flag is filled in.
			if( this.produto.getDmControlaLote() == null ) {
				result.addFieldNotNullError("CONTROLA_LOTES", new RenleraComponentId("cobDmControlaLote"));
			
			} else if( this.produto.getDmDescricaoLoteObrigatoria() == null ) {
				result.addFieldNotNullError("DESCRICAO_LOTE_OBRIGATORIA", new RenleraComponentId("cobDmDescricaoLoteObrigatoria"));
			}
		 }
		 
		 // Validações para o grupo de dimensões
		 if( this.produto.hasComprimento() || this.produto.hasLargura() || this.produto.hasAltura() ) {
			 // Any one of length, width or height is enough to require the unit. For example, a
			 // product with only a width and no dimension unit gets UNID_DIMENSOES.
			 if( !this.produto.hasUnidadeMedidaDimensoes()) {
				 result.addFieldNotNullError("UNID_DIMENSOES", new RenleraComponentId("lkpUnidadeMedidaDimensoes.tfIdentificador"));
			 }
		 }
		 
		 // validações para a densidade
		 if( this.produto.hasDensidade() ) {
			 if( !this.produto.hasUnidadeMedidaDensidade()) {
				 // The error points at the density weight-unit lookup rather than at the density
				 // field itself.
				 result.addFieldNotNullError("UNID_DENSIDADE", new RenleraComponentId("lkpUnidadeMedidaPesoDensidade.tfIdentificador"));
			 }
		 }
	}

}
