/*
 * Contract for turning one spreadsheet row into a DTO.
 */
package com.renlera.integracao.templates;

import com.renlera.components.wrappers.ExcelWrapper;

import org.apache.poi.ss.usermodel.Row;

public interface DTOFromExcelBuilder<DTO extends IntegracaoDTO> {
	
	public DTO buildDTO(ExcelWrapper excel,Row row);

}
