/*
 * Template for importing text files line by line. importar lists the files in the directory the
 * subclass names, turns each line into a DTO with the subclass's DTOFromTxtBuilder, expands each
 * valid DTO into beans with its BeanFromDTOBuilder and hands every bean to save. Errors collect in
 * one IntegrationFileResult shared by all files and lines. If any message was collected, the run
 * ends with a RenleraException carrying them instead of returning the result.
 */
package com.renlera.integracao.templates;

import com.renlera.components.wrappers.TxtFileReaderWrapper;
import com.renlera.components.wrappers.WrapperFactory;
import com.renlera.exceptions.RenleraException;
import com.renlera.parametros.domain.AbstractParametroIntegracao;
import com.renlera.schedule.jobs.IntegrationFileResult;
import com.renlera.schedule.jobs.JobErrorFormatter;
import com.renlera.util.BCFileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Classe Template que ajuda a criar Integrações via .txt
 * @param <DTO>
 * @param <BEAN>
 */
public abstract class IntegracaoEntradaTxtTemplate<DTO extends IntegracaoDTO, BEAN extends Serializable> {

	/**
	 * This field is optional. getFileUtils falls back to a new BCFileUtils on every call while it
	 * is unset.
	 */
	private BCFileUtils fileUtils;

	@Resource
	protected WrapperFactory wrapperFactory;

	/**
	 * Executar importação de integração de arquivos .txt
	 */
	public IntegrationFileResult importar(AbstractParametroIntegracao parametroIntegracao) {
		IntegrationFileResult result = new IntegrationFileResult();

		// A null parameter, a blank directory or an empty listing each return an empty result
		// without raising an error.
		if (parametroIntegracao == null) {
			return result;
		}

		TxtFileReaderWrapper txtFile;

		try {
			String urlDiretorioImportacao = getUrlDiretorioImportacao(parametroIntegracao);

			if (StringUtils.isBlank(urlDiretorioImportacao)) {
				return result;
			}

			List<File> files = getFileUtils().listFiles(urlDiretorioImportacao);

			if (CollectionUtils.isEmpty(files)) {
				return result;
			}

			DTOFromTxtBuilder<DTO> dtoFromTxtBuilder = getDTOFromTxtBuilder();

			BeanFromDTOBuilder<DTO, BEAN> beanFromDTOBuilder = getBeanFromDTOBuilder();

			String line;
			DTO dto;
			List<BEAN> beans;

			for (File file : files) {
				// Subdirectories and other entries that are not regular files are skipped.
				if (!file.isFile()) {
					continue;
				}

				txtFile = wrapperFactory.getTxtFileReaderWrapper(file);

				try {
					txtFile.open();

					while ((line = txtFile.readLine()) != null) {

						dto = dtoFromTxtBuilder.buildDTO(line);

						// A line whose DTO is null or fails isValid is skipped without recording
						// any error.
						if (dto == null || !dto.isValid()) {
							continue;
						}

						beans = beanFromDTOBuilder.build(dto, parametroIntegracao, result.getValidationsResult());

						if (beans != null) {
							// A RenleraException from save is recorded with a <br/> separator, and
							// the remaining lines still run. Any other exception reaches the outer
							// catch and stops all later files.
							try {
								for (BEAN bean : beans) {
									save(bean);
								}
							} catch (RenleraException e) {
								result.appendErrorMessage(e.getMessage() + "<br/>");
							}
						}

					}

					// A file counts as imported once all its lines have been read, even if some of
					// its lines produced errors.
					result.addArquivoImportado(file);
				} finally {
					txtFile.close();
				}
			}
		} catch (Throwable e) {
			JobErrorFormatter.appendError(result, e);
		}

		// Any collected error message, whether from save or from the outer catch, turns the whole
		// run into a thrown RenleraException.
		if (result.hasErrorMessages()) {
			throw new RenleraException(result.getErrorMessages());
		}

		return result;
	}

	public void setFileUtils(BCFileUtils fileUtils) {
		this.fileUtils = fileUtils;
	}

	public BCFileUtils getFileUtils() {
		if (this.fileUtils != null) {
			return this.fileUtils;
		}
		
		return new BCFileUtils();
	}

	/**
	 * Retorna a URL do diretório de importação
	 * 
	 * @param parametroIntegracao
	 * @return
	 */
	public abstract String getUrlDiretorioImportacao(AbstractParametroIntegracao parametroIntegracao);
	
	/**
	 * Cria um objeto IntegracaoDTO a partir de cada linha do arquivo.
	 * 
	 * @return
	 */
	public abstract DTOFromTxtBuilder<DTO> getDTOFromTxtBuilder(); 
	
	/**
	 * Cria um ou mais objetos no sistema a partir de um IntegracaoDTO
	 * @return
	 */
	public abstract BeanFromDTOBuilder<DTO, BEAN> getBeanFromDTOBuilder();

	/**
	 * Grava um objeto
	 * @param bean
	 */
	public abstract void save(BEAN bean);

}
