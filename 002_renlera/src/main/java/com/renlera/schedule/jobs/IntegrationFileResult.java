/*
 * Collects the outcome of a file integration run: the files that were imported and the error
 * messages raised along the way, with the errors kept in a validation result that the constructor
 * creates empty.
 */
package com.renlera.schedule.jobs;

import com.renlera.validation.RenleraValidationResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntegrationFileResult {

	private List<File> arquivosImportados;
	private RenleraValidationResult validationsResult;

	public IntegrationFileResult() {
		arquivosImportados = new ArrayList<File>();
		validationsResult = new RenleraValidationResult();
	}

	public void appendErrorMessage(String message) {
		validationsResult.addError(message);
	}

	public void addArquivoImportado(File file) {
		arquivosImportados.add(file);
	}

	public String getErrorMessages() {
		return validationsResult.getErrorsAsString();
	}

	public List<File> getImportedFiles() {
		return arquivosImportados;
	}

	/**
	 * Replaces the list wholesale; later addArquivoImportado calls append to the list passed in
	 * here.
	 */
	public void setArquivosImportados(List<File> arquivosImportados) {
		this.arquivosImportados = arquivosImportados;
	}

	public boolean hasErrorMessages() {
		return validationsResult.hasErrors();
	}

	/**
	 * Renders only the accumulated error text; the imported files never appear in it.
	 */
	@Override
	public String toString() {
		return validationsResult.getErrorsAsString();
	}

	public RenleraValidationResult getValidationsResult() {
		return validationsResult;
	}

}
