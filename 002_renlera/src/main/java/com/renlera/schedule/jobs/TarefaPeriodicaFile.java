/*
 * Adds to periodic tasks a step that moves the files of an error-free integration into an archive
 * folder, prefixing each file name with the current date and minute.
 */
package com.renlera.schedule.jobs;

import com.renlera.util.BCFileUtils;

import java.io.File;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public abstract class TarefaPeriodicaFile extends TarefaPeriodica {

	protected BCFileUtils fileUtils;

	public TarefaPeriodicaFile(String cronExpression, String descricao, boolean active) {
		super(cronExpression, descricao, active);
	}

	protected void moverArquivosImportados(String diretorioOrigem, IntegrationFileResult result) {
		moverArquivosImportados(diretorioOrigem, diretorioOrigem + "/integrados", result);
	}

	protected void moverArquivosImportados(String diretorioOrigem, String diretorioDestino, IntegrationFileResult result) {

		// When any error was recorded, the files are left untouched in the source folder.
		if (result.hasErrorMessages()) {
			return;
		}

		List<File> files = result.getImportedFiles();

		DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyyMMdd_HHmm");
		BCFileUtils fileUtils = getFileUtils();

		for (File file : files) {
			// A file dados.txt becomes destino/<yyyyMMdd>_<HHmm>_dados.txt; the time is read per
			// file, so files of one run can get different prefixes if the minute changes between
			// them.
			String urlDestino = diretorioDestino + "/" + dateTimeFormatter.print(new LocalDateTime()) + "_" + file.getName();
			fileUtils.copyFile(file, urlDestino);
			fileUtils.deleteFile(file);
		}
	}

	/**
	 * Without an assigned fileUtils, a new BCFileUtils is built on every call and not stored.
	 */
	private BCFileUtils getFileUtils() {
		if (fileUtils == null) {
			return new BCFileUtils();
		}
		return fileUtils;
	}

}
