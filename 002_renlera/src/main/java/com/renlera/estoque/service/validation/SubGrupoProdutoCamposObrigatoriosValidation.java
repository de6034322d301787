/*
 * Checks the required code, name and situation of each sub-group, either one given directly or all
 * of a product group's sub-groups. Every not-null error carries the sub-group's seqComponent, so
 * it points at that row's field.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.SubGrupoProduto;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SubGrupoProdutoCamposObrigatoriosValidation implements RenleraValidation {

	private List<SubGrupoProduto> subGrupos;

	public SubGrupoProdutoCamposObrigatoriosValidation(SubGrupoProduto subGrupos) {
		this.subGrupos = Arrays.asList(subGrupos);
	}

	public SubGrupoProdutoCamposObrigatoriosValidation(GrupoProduto grupoProduto) {
		this.subGrupos = grupoProduto.getSubGrupos();
	}

	@Override
	public void validate(RenleraValidationResult result) {
		for (SubGrupoProduto subGrupo : subGrupos) {
			if (subGrupo.getCdSubGrupoProduto() == null) {
				result.addFieldNotNullError("CODIGO", new RenleraComponentId("tfCdSubGrupoProduto", subGrupo.getSeqComponent()));
			}
			// The name uses isBlank, so null, empty or whitespace-only names such as "  " are all
			// rejected, while code and situation are only checked for null.
			if (StringUtils.isBlank(subGrupo.getNmSubGrupoProduto())) {
				result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmSubGrupoProduto", subGrupo.getSeqComponent()));
			}
			if (subGrupo.getDmSituacao() == null) {
				result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao", subGrupo.getSeqComponent()));
			}
		}
	}

}
