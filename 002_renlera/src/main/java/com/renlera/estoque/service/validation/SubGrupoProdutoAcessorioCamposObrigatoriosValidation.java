/*
 * Checks that each sub-group accessory link names both its sub-group and its accessory, adding a
 * not-null error bound to the matching lookup field for each gap. The links come from a single
 * link, a caller's list, or a walk over every sub-group of a product group.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.SubGrupoProduto;
import com.renlera.estoque.domain.SubGrupoProdutoAcessorio;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubGrupoProdutoAcessorioCamposObrigatoriosValidation implements RenleraValidation{

	private List<SubGrupoProdutoAcessorio> gruposProdutosAcessorios;
	
	public SubGrupoProdutoAcessorioCamposObrigatoriosValidation(SubGrupoProdutoAcessorio grupoProdutoAcessorio) {
		this(Arrays.asList(grupoProdutoAcessorio));
	}
	
	public SubGrupoProdutoAcessorioCamposObrigatoriosValidation(List<SubGrupoProdutoAcessorio> gruposProdutosAcessorios) {
		this.gruposProdutosAcessorios = gruposProdutosAcessorios;
	}
	
	/**
	 * Flattens the group's sub-groups and their accessories into one new list; a group with null
	 * sub-groups, or a sub-group with null accessories, adds nothing.
	 */
	public SubGrupoProdutoAcessorioCamposObrigatoriosValidation(GrupoProduto grupoProduto){
		gruposProdutosAcessorios = new ArrayList<SubGrupoProdutoAcessorio>();
		if(grupoProduto.getSubGrupos() == null){
			return;
		}
		for (SubGrupoProduto subGrupoProduto : grupoProduto.getSubGrupos()) {
			if(subGrupoProduto.getAcessorios() == null){
				continue;
			}
			for (SubGrupoProdutoAcessorio subGrupoProdutoAcessorio : subGrupoProduto.getAcessorios()) {
				gruposProdutosAcessorios.add(subGrupoProdutoAcessorio);
			}
		}
	}
	
	@Override
	public void validate(RenleraValidationResult result){
		// Both checks run for each link with no early exit, so a link missing both fields adds two
		// errors.
		for (SubGrupoProdutoAcessorio acessorio : gruposProdutosAcessorios) {
			if(acessorio.getSubGrupoProduto() == null){
				result.addFieldNotNullError("SUB_GRUPO_PRODUTO", new RenleraComponentId("lkpSubGrupoProduto.tfIdentificador"));
			}
			if(acessorio.getAcessorio() == null){
				result.addFieldNotNullError("ACESSORIO", new RenleraComponentId("lkpAcessorio.tfIdentificador"));
			}
		}
	}
	
}
