/*
 * Rejects a sub-group code already used by another sub-group in the same product group.
 * SubGrupoProdutoDAO returns the id holding that group and code, and any id other than the
 * sub-group's own raises X_EM_USO_POR_OUTRO_Y with CODIGO and SUB_GRUPO_PRODUTO as arguments.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.dao.SubGrupoProdutoDAO;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.SubGrupoProduto;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

public class SubGrupoProdutoUniqueKeyValidation implements RenleraValidation {

	@Resource protected SubGrupoProdutoDAO subGrupoProdutoDAO;

	private List<SubGrupoProduto> subGrupos;

	public SubGrupoProdutoUniqueKeyValidation(SubGrupoProduto subGrupoProduto) {
		this.subGrupos = Arrays.asList(subGrupoProduto);
	}

	public SubGrupoProdutoUniqueKeyValidation(GrupoProduto grupoProduto) {
		this.subGrupos = grupoProduto.getSubGrupos();
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// Skips all queries once any error is recorded, so a code already flagged as missing is
		// not looked up.
		if (result.hasErrors()) {
			return;
		}
		for (SubGrupoProduto subGrupoProduto : subGrupos) {
			Integer id = subGrupoProdutoDAO.queryUniqueKeyId(subGrupoProduto.getGrupoProduto(), subGrupoProduto.getCdSubGrupoProduto());
			// Example: the query returns 12; a sub-group with id 12 passes, a new one with a null
			// id fails.
			if (id != null && !id.equals(subGrupoProduto.getIdSubGrupoProduto())) {
				RenleraValidationMessage error = new RenleraValidationMessage("X_EM_USO_POR_OUTRO_Y", new String[]{"CODIGO", "SUB_GRUPO_PRODUTO"});
				result.addError(error);
			}
		}
	}

}
