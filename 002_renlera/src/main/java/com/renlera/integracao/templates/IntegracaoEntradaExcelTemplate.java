package com.renlera.integracao.templates;

import com.renlera.components.wrappers.ExcelFileWrapper;
import com.renlera.components.wrappers.ExcelWrapper;
import com.renlera.components.wrappers.WrapperFactory;
import com.renlera.exceptions.RenleraException;
import com.renlera.parametros.domain.AbstractParametroIntegracao;
import com.renlera.schedule.jobs.IntegrationFileResult;
import com.renlera.schedule.jobs.JobErrorFormatter;
import com.renlera.util.BCFileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.Row;

/**
 * Classe Template para criar integrações
 * O diretório para importar os arquivos é definido pelo método getUrlDiretorioImportacao
 * A classe identifica o índice da planilha onde está a informação no método getSheetIndex
 * Para cada linha do Excel, um IntegracaoDTO é criado, através da classe definida no método getDTOFromExcelBuilder
 * Para cada IntegracaoDTO retornado, a classe instacia e salva os objetos de acordo com a classe definida no método getBeanFromDTOBuilder
 * 
 * @param <DTO>
 * @param <BEAN>
 */
public abstract class IntegracaoEntradaExcelTemplate<DTO extends IntegracaoDTO, BEAN extends Serializable> {

	/**
	 * Optional; when unset, getFileUtils creates a new BCFileUtils on every call.
	 */
	private BCFileUtils fileUtils;
	
	@Resource
	private WrapperFactory wrapperFactory;
	
	/**
	 * Listeners run in insertion order, around each file that is opened.
	 */
	private List<IntegracaoExcelListener> listeners = new ArrayList<>();
	
	/**
	 * Executar importação de integração de Excel
	 */
	public IntegrationFileResult importar(AbstractParametroIntegracao parametroIntegracao) {
		IntegrationFileResult result = new IntegrationFileResult();
		Logger logger = Logger.getLogger(getClass());
		
		try {
			String urlDiretorioImportacao = getUrlDiretorioImportacao(parametroIntegracao);
			
			logger.info(String.format("Importar arquivos dos diretorio: %s", urlDiretorioImportacao));
			
			List<File> files = getFileUtils().listFiles(urlDiretorioImportacao);
			if (CollectionUtils.isEmpty(files)) {
				logger.info(String.format("Nenhum arquivo encontrado. Operacao cancelada."));
				return result;
			} else {
				logger.info(String.format("Arquivos encontrados: %d", files.size()));
			}
			
			int sheetIndex = getSheetIndex();
			
			DTOFromExcelBuilder<DTO> dtoFromExcelBuilder = getDTOFromExcelBuilder();
			BeanFromDTOBuilder<DTO, BEAN> beanFromDTOBuilder = getBeanFromDTOBuilder();
			
			// Reset for each file; counts only rows that pass isValid.
			int validRows;
			
			for (File file : files) {
				if (!file.isFile()) {
					logger.info(String.format("Arquivo: %s ignorado", file.getName()));
					continue;
				}
				
				ExcelFileWrapper excelFile = null;
				try {
					
					logger.info(String.format("Importar arquivo: %s", file.getName()));
					
					excelFile = wrapperFactory.getExcelFileWrapper(file);
					excelFile.open();
					ExcelWrapper excel = excelFile.getWrapper();
					
					for (IntegracaoExcelListener listener : listeners) {
						listener.beforeIntegracao(excelFile);
					}
					
					validRows = 0;
					
					// Row 0 is never read. The bound is inclusive and the row count is re-read on
					// each pass.
					for (int i = 1; i <= excel.getRowsCountAt(sheetIndex); i++) {
						
						Row row = excel.getSheetAt(sheetIndex).getRow(i);
						DTO dto = dtoFromExcelBuilder.buildDTO(excel,row);
						
						if (!dto.isValid()) {
							// With the hook enabled, invalid rows before the first valid row are
							// still skipped. After rows 1-3 are valid, an invalid row 4 ends this
							// file.
							if (validRows > 0 && stopWhenFoundFirstInvalidRowAfterSomeValidRow()) {
								break;
							}
							continue;
						}
						
						logger.info(String.format("Registro encontrado: %s\n", dto.toFormattedString()));
						
						validRows++;
						
						List<BEAN> beans = beanFromDTOBuilder.build(dto,parametroIntegracao,result.getValidationsResult());
						
						// Once any error message exists in result, beans are still built but no
						// longer saved, for this row and every later row and file.
						if (beans != null && !result.hasErrorMessages()) {
							for (BEAN bean : beans) {
								save(bean);
							}
						}
						
					}
					
					for (IntegracaoExcelListener listener : listeners) {
						listener.afterIntegracao(excelFile);
					}
					
					result.addArquivoImportado(file);
					logger.info(String.format("Importacao do arquivo: %s encontrou %d registros", file.getName(), validRows));
				} finally {
					excelFile.close();
				}
			}
		} catch (Throwable e) {
			// Any failure stops the remaining files; the error is collected here and rethrown
			// below.
			JobErrorFormatter.appendError(result, e);
		}
		
		// Callers get either a result with no error messages or a RenleraException with all
		// messages; files already imported are not reported in that case.
		if (result.hasErrorMessages()) {
			throw new RenleraException(result.getErrorMessages());
		}
		
		return result;
	}
	
	public void setFileUtils(BCFileUtils fileUtils) {
		this.fileUtils = fileUtils;
	}
	
	public void setWrapperFactory(WrapperFactory wrapperFactory) {
		this.wrapperFactory = wrapperFactory;
	}

	/**
	 * Retorna a URL do diretório de importação
	 * @param parametroIntegracao
	 * @return
	 */
	public abstract String getUrlDiretorioImportacao(AbstractParametroIntegracao parametroIntegracao);
	
	/**
	 * Indica qual o índice da planilha que as informações serão extraidas
	 * A indexação inicia em 0.
	 * @return
	 */
	public abstract int getSheetIndex();
	
	/**
	 * Cria um objeto IntegracaoDTO de acordo com o ExcelBuilder desejado.
	 * @return
	 */
	public abstract DTOFromExcelBuilder<DTO> getDTOFromExcelBuilder(); 
	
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

	
	public BCFileUtils getFileUtils() {
		if (this.fileUtils != null) {
			return this.fileUtils;
		}
		return new BCFileUtils();
	}
	
	public void addListener(IntegracaoExcelListener listener) {
		this.listeners.add(listener);
	}
	public void removeListener(IntegracaoExcelListener listener) {
		this.listeners.remove(listener);
	}
	
	/**
	 * Indica se a integração deve parar na primeira linha que for inválida, depois de encontrar alguma linha válida.
	 * O padrão é deixar desabilitado (false)
	 * @return
	 */
	public boolean stopWhenFoundFirstInvalidRowAfterSomeValidRow() {
		// Override to return true so that trailing invalid rows end the file.
		return false;
	}

}
