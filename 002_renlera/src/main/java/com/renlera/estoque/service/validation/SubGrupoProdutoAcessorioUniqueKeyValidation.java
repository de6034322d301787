/*
 * Detects a sub-group and accessory pair already stored under a different record:
 * SubGrupoProdutoDAO returns the id holding that pair, and
 * JA_INCLUSO_OUTRO_REGISTRO_COM_MESMOS_DADOS is added when it differs from the link's own id. The
 * constructors gather links the same way as the accessory required-field check.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.dao.SubGrupoProdutoDAO;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.SubGrupoProduto;
import com.renlera.estoque.domain.SubGrupoProdutoAcessorio;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

public class SubGrupoProdutoAcessorioUniqueKeyValidation implements RenleraValidation{

	@Resource protected SubGrupoProdutoDAO subGrupoProdutoDAO;
	
	private List<SubGrupoProdutoAcessorio> gruposProdutosAcessorios;

	public SubGrupoProdutoAcessorioUniqueKeyValidation(SubGrupoProdutoAcessorio grupoProdutoAcessorio) {
		this(Arrays.asList(grupoProdutoAcessorio));
	}
	
	public SubGrupoProdutoAcessorioUniqueKeyValidation(List<SubGrupoProdutoAcessorio> gruposProdutosAcessorios) {
		this.gruposProdutosAcessorios = gruposProdutosAcessorios;
	}
	
	public SubGrupoProdutoAcessorioUniqueKeyValidation(GrupoProduto grupoProduto){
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
		// Runs only when no earlier error exists; the loop then calls getSubGrupoProduto() without
		// a null check, so the required fields are expected to be filled by then.
		if(result.hasErrors()){
			return;
		}
		for (SubGrupoProdutoAcessorio acessorio : gruposProdutosAcessorios) {
			// Links whose sub-group has no id yet are skipped without a query.
			if(acessorio.getSubGrupoProduto().getIdSubGrupoProduto() == null){
				continue;
			}
			Integer id = subGrupoProdutoDAO.queryAcessorioUniqueKeyId(acessorio.getSubGrupoProduto(), acessorio.getAcessorio());
			// Example: the query returns 7; a link with id 7 is the same record being saved again
			// and passes, while a link with a null id or id 9 adds one error.
			if(id != null && !id.equals(acessorio.getIdSubGrupoProdutoAcessorio())){
				RenleraValidationMessage error = new RenleraValidationMessage("JA_INCLUSO_OUTRO_REGISTRO_COM_MESMOS_DADOS");
				result.addError(error);
			}
		}
	}

}
