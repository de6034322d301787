/*
 * Template that walks the first sheet of a spreadsheet row by row inside one transaction, passing
 * each row to the subclass's processar(ExcelWrapper, Row). The hook beforeProcessamento runs
 * first, and afterProcessamento runs after the file is saved and closed. Every 50 rows the DAO
 * session is flushed and cleared. Any failure, checked or not, is rethrown as
 * RenleraUnexpectedException.
 */
package com.renlera.util;

import com.renlera.components.wrappers.ExcelFileWrapper;
import com.renlera.components.wrappers.ExcelWrapper;
import com.renlera.components.wrappers.WrapperFactory;
import com.renlera.config.database.DAO;
import com.renlera.exceptions.RenleraUnexpectedException;

import java.io.File;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.Row;
import org.springframework.transaction.annotation.Transactional;

public abstract class ProcessadorExcelTemplate {
	
	@Resource
	private WrapperFactory wrapperFactory;
	
	@Resource
	private DAO dao;
		
	@Transactional
	public void processar(String urlArquivo) {
		System.out.println("Processando arquivo: " + urlArquivo);		
		try{
			beforeProcessamento(urlArquivo);
			
			File file = new File(urlArquivo);
			ExcelFileWrapper excelFile = wrapperFactory.getExcelFileWrapper(file);
			
			excelFile.open();			
			ExcelWrapper excel = excelFile.getWrapper();
			
			int sheetIndex = 0;
			Row row;
			// Starts at row 1, so row 0 is never handed to the subclass, and the bound is
			// inclusive: a count of 120 processes rows 1 through 120.
			int i = 1;
			for(; i <= excel.getRowsCountAt(sheetIndex); i++){				
				row = excel.getSheetAt(sheetIndex).getRow(i);
				processar(excel, row);
				// At rows 50, 100, 150 and so on, pending changes are written and the session is
				// emptied, so it does not keep every processed row's entities.
				if(i % 50 == 0) {
					System.out.println(i);
					dao.flush();
					dao.clearSession();
				}
			}
			
			excelFile.save();
			excelFile.close();
			
			afterProcessamento();
			
			System.out.println("Fim do processamento do arquivo: " + urlArquivo);
		} catch (Throwable e){
			throw new RenleraUnexpectedException(e);
		}		
	}

	public void beforeProcessamento(String urlArquivo) {
		
	}
	
	public abstract void processar(ExcelWrapper excel, Row row);

	public void afterProcessamento() {
		
	}
}
