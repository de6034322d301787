package com.renlera.integracao.templates;

import com.renlera.components.wrappers.ExcelFileWrapper;

/**
 * Listener Inteface para integracao excel
 * Adiciona costumizações a uma integração
 */
public interface IntegracaoExcelListener {
	
	/**
	 * Called after the file is opened and before its first row.
	 */
	public void beforeIntegracao(ExcelFileWrapper excel);
	
	/**
	 * Called only when every row of the file was processed without an exception.
	 */
	public void afterIntegracao(ExcelFileWrapper excel);

}
