package com.renlera.integracao.templates;

import com.renlera.parametros.domain.AbstractParametroIntegracao;
import com.renlera.validation.RenleraValidationResult;

import java.io.Serializable;
import java.util.List;

/**
 * Turns one DTO into zero or more beans. Problems go into erros instead of being thrown; a null
 * return means nothing is saved.
 */
public interface BeanFromDTOBuilder<DTO extends IntegracaoDTO,BEAN extends Serializable> {
	
	/**
	 * Cria um ou mais objetos de um determinado DTO
	 * Caso detectado algum problema, alimentar a lista de erros da RenleraValidationResult com a mensagem do problema.
	 * @param dto
	 * @param parametroIntegracao
	 * @param erros
	 * @return
	 */
	public List<BEAN> build(DTO dto,AbstractParametroIntegracao parametroIntegracao, RenleraValidationResult erros);

}
