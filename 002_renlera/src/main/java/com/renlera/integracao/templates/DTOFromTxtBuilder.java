/*
 * Contract for turning one text line into a DTO.
 */
package com.renlera.integracao.templates;

public interface DTOFromTxtBuilder<DTO extends IntegracaoDTO> {
	
	public DTO buildDTO(String linha);

}
