/*
 * Spring service that returns a new, unopened wrapper for the given file on each call; the caller
 * opens and closes it.
 */
package com.renlera.components.wrappers;

import java.io.File;

import org.springframework.stereotype.Service;

@Service
public class WrapperFactory {

	public ExcelFileWrapper getExcelFileWrapper(File file) {
		return new ExcelFileWrapper(file);
	}
	
	public TxtFileReaderWrapper getTxtFileReaderWrapper(File file){
		return new TxtFileReaderWrapper(file);
	}
}
