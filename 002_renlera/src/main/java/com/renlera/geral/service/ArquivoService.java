/*
 * Keeps file records through ArquivoDAO and their contents on disk under a base directory read
 * from the URL_DIRETORIO_ARQUIVOS general parameter. New files (no id) are saved as rows, written
 * to base plus URL, given a thumbnail and then stripped of their bytes. Existing files only have
 * their row saved or deleted. Downloads reload the record by id, check that the path resolves
 * inside the base directory and read the bytes back, either for one file or for several packed
 * into a temporary zip. upload, record-based download and the zip entries all apply the same
 * containment check to the concatenated path.
 */
package com.renlera.geral.service;

import com.renlera.enums.TipoParametroGeral;
import com.renlera.exceptions.RenleraException;
import com.renlera.exceptions.RenleraUnexpectedException;
import com.renlera.geral.dao.ArquivoDAO;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ArquivoRepository;
import com.renlera.parametros.domain.ParametroGeral;
import com.renlera.parametros.service.ParametroGeralService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ArquivoService {

	@Resource
	protected ArquivoDAO arquivoDAO;
	@Resource
	protected ParametroGeralService parametroGeralService;
	@Resource
	protected ThumbnailGenerator thumbnailGenerator;

	@Transactional
	public void synchronizeArquivos(final ArquivoRepository repository) {
		// Returns early for a null or empty list, so no parameter lookup or thumbnail work
		// happens.
		if (CollectionUtils.isEmpty(repository.getArquivos())) {
			return;
		}
		// Items marked for deletion are collected first and removed after the loop, because
		// removing them inside the for-each would throw ConcurrentModificationException. They
		// leave the list, so uploadAll never sees them and no DAO delete is issued for them here.
		List<Arquivo> excluidos = new ArrayList<Arquivo>();
		for (Arquivo arquivo : repository.getArquivos()) {
			if(arquivo.isExecuteDelete()) {
				excluidos.add(arquivo);
			}
		}
		repository.getArquivos().removeAll(excluidos);
		uploadAll(repository.getArquivos());
	}

	@Transactional
	public void uploadAll(final List<Arquivo> arquivos){
		if (CollectionUtils.isEmpty(arquivos)) {
			return;
		}
		// The directory parameter is read once and shared by every upload in the loop.
		// getParametroGeral throws if it is missing.
		ParametroGeral parametroGeral = getParametroGeral();
		for (final Arquivo arquivo : arquivos) {
			this.upload(arquivo, parametroGeral);
		}
		// Runs after all files are written, filling each Arquivo's thumbnail bytes from disk.
		updateThumbnails(arquivos);
	}

	@Transactional
	public void upload(final Arquivo arquivo) {
		upload(arquivo, getParametroGeral());
	}

	@Transactional
	public void upload(final Arquivo arquivo, final ParametroGeral parametroGeral) {
		// A record with an id already has its file on disk, so only the row changes: it is deleted
		// when marked, otherwise saved. No bytes are written.
		if(arquivo.getIdArquivo() != null) {
			if(arquivo.isExecuteDelete()) {
				arquivoDAO.delete(arquivo);
			}else{
				arquivoDAO.save(arquivo);
			}
			return;
		}
		// The title is normalised and the send time stamped before the first save, so both are
		// stored with the row.
		configurarNomeValido(arquivo);
		arquivo.setDtHrEnvio(new LocalDateTime());

		// The row is saved before any disk work. Anything thrown in the try block below is
		// rethrown wrapped in RenleraUnexpectedException.
		arquivoDAO.save(arquivo);
		try {
			// For a copy, idArquivoOrigem is set and the bytes are loaded from the source record's
			// file, replacing any data already on the object.
			if(arquivo.getIdArquivoOrigem() != null) {
				Arquivo origem = new Arquivo();
				origem.setIdArquivo(arquivo.getIdArquivoOrigem());
				arquivo.setDados(download(origem));
			}
			// The path is the base value concatenated with the URL, e.g. base "/dados" and URL
			// "/a.pdf" give "/dados/a.pdf". A URL whose ".." segments lead outside the base is
			// rejected with IllegalArgumentException.
			Path path = Paths.get(parametroGeral.getVlParametroGeral() + arquivo.getURL());
			if(!isDentroDoDiretorio(parametroGeral.getVlParametroGeral(), path)) {
				throw new IllegalArgumentException(arquivo.getURL());
			}
			// CREATE_NEW makes the write fail when a file already exists at the path, rather than
			// overwrite it.
			Files.write(path, arquivo.getDados(), StandardOpenOption.CREATE_NEW);
			thumbnailGenerator.generateThumbnail(parametroGeral.getVlParametroGeral(), path.toFile());
			// The bytes are cleared once written, so the object no longer carries the file
			// content.
			arquivo.setDados(null);
		} catch (Throwable e) {
			throw new RenleraUnexpectedException(e);
		}
	}

	/**
	 * Garante um título com pelo menos 3 caracteres, completando com '-',
	 * e troca '_' por '-'.
	 * @param arquivo
	 */
	private void configurarNomeValido(final Arquivo arquivo) {
		// Worked example: title "a_" is padded to "a_-", then "_" becomes "-", giving "a--".
		while(arquivo.getTitulo().length() < 3) {
			arquivo.setTitulo(arquivo.getTitulo() + "-");
		}
		arquivo.setTitulo(arquivo.getTitulo().replace('_', '-'));
	}

	private boolean isDentroDoDiretorio(final String diretorio, final Path path) {
		// Both sides are made absolute and normalised, so "base/x/../../y" resolves above the base
		// and fails. Path.startsWith compares whole name elements, so "/dados2/f" does not count
		// as starting with "/dados".
		Path base = Paths.get(diretorio).toAbsolutePath().normalize();
		return path.toAbsolutePath().normalize().startsWith(base);
	}

	/**
	 * Takes the id from idArquivo, or else idArquivoOrigem, and reloads the record to get its
	 * stored URL. Returns null for a null argument, a missing id, or a path outside the base
	 * directory.
	 */
	public byte[] download(Arquivo arquivo) {
		if(arquivo == null) {
			return null;
		}
		Integer id = arquivo.getIdArquivo();
		if(id == null) {
			id = arquivo.getIdArquivoOrigem();
		}
		if(id == null) {
			return null;
		}
		arquivo = arquivoDAO.get(id);
		ParametroGeral parametroGeral = getParametroGeral();
		if(!isDentroDoDiretorio(parametroGeral.getVlParametroGeral(), Paths.get(parametroGeral.getVlParametroGeral() + arquivo.getURL()))) {
			return null;
		}
		return download(parametroGeral.getVlParametroGeral() + arquivo.getURL());
	}

	/**
	 * Reads the whole file into memory. An IOException, such as a missing file, yields null
	 * instead of an exception.
	 */
	public byte[] download(final String fileName) {
		try {
			Path path = Paths.get(fileName);
			byte[] data = Files.readAllBytes(path);
			return data;
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * For each file, asks ThumbnailGenerator for the thumbnail path derived from the URL without
	 * extension. A missing thumbnail or a read error leaves that Arquivo's thumbnail unchanged.
	 */
	public void updateThumbnails(final List<Arquivo> arquivos) {
		ParametroGeral parametroGeral = getParametroGeral();
		for (final Arquivo arquivo : arquivos) {
			try {
				String thumbnailName = thumbnailGenerator.getThumbnailName(parametroGeral.getVlParametroGeral(), arquivo.getURLSemExtensao());
				File file = new File(thumbnailName);
				if(!file.exists()){
					continue;
				}
				Path path = Paths.get(file.toURI());
				byte[] data = Files.readAllBytes(path);
				arquivo.setThumbnail(data);
			} catch (IOException e) {
			}
		}
	}

	public ParametroGeral getParametroGeral() {
		// When the parameter is absent, throws an i18n RenleraException keyed
		// NAO_ENCONTRADO_PARAMETRO_GERAL_X, so callers never receive null.
		ParametroGeral parametroGeral = parametroGeralService.getParametroGeral(TipoParametroGeral.SISTEMA, "URL_DIRETORIO_ARQUIVOS");
		if(parametroGeral == null){
			throw RenleraException.getI18nInstance("NAO_ENCONTRADO_PARAMETRO_GERAL_X", true, new String[]{"URL_DIRETORIO_ARQUIVOS"});
		}
		return parametroGeral;
	}

	/**
	 * Packs the files for the given ids into a temporary zip and returns its bytes. Returns null
	 * for an empty id list, when no record is found, or when reading the zip back fails.
	 */
	public byte[] download(final List<Integer> idsArquivos) {
		if (CollectionUtils.isEmpty(idsArquivos)) {
			return null;
		}
		List<Arquivo> arquivos = arquivoDAO.getByIds(idsArquivos);
		if (CollectionUtils.isEmpty(arquivos)) {
			return null;
		}
	    File zip = null;
		try {
	    	FileOutputStream outputStream = null;
	    	ZipOutputStream zipOutputStream = null;
	    	try {
	    		zip = File.createTempFile("download", ".zip");
	    		outputStream = new FileOutputStream(zip);
	    		zipOutputStream = new ZipOutputStream(outputStream);
	            ParametroGeral parametroGeral = getParametroGeral();
	            for (Arquivo arquivo : arquivos) {
	                addToZipFile(parametroGeral, arquivo, zipOutputStream);
				}
			} finally {
				if(zipOutputStream != null){
					zipOutputStream.flush();
					zipOutputStream.close();
				}
				if(outputStream != null){
					outputStream.close();
				}
			}
	    } catch (IOException e) {
			e.printStackTrace();
		}

		try {
			Path path = Paths.get(zip.toURI());
			byte[] data = Files.readAllBytes(path);
			return data;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

    /**
     * Each entry is named from the display title plus the extension. An entry whose path falls
     * outside the base, whose file cannot be read, or whose name repeats an earlier entry
     * (putNextEntry throws ZipException) is printed and skipped, so the zip may hold fewer files
     * than requested.
     */
    private void addToZipFile(final ParametroGeral parametroGeral, final Arquivo arquivo, final ZipOutputStream zipOutputStream) throws FileNotFoundException, IOException {
		try {
			File file = new File(parametroGeral.getVlParametroGeral() + arquivo.getURL());
			if(!isDentroDoDiretorio(parametroGeral.getVlParametroGeral(), file.toPath())) {
				throw new IllegalArgumentException(arquivo.getURL());
			}
	        FileInputStream inputStream = null;
	        ZipEntry zipEntry = null;
	        try{
		        inputStream = new FileInputStream(file);
	            zipEntry = new ZipEntry( arquivo.getTituloVisualizacao()+"."+arquivo.getExtensao() );
	            zipOutputStream.putNextEntry(zipEntry);
	            // Copies in 1 KB chunks. read returns -1 at end of file, which ends the loop.
	            byte[] bytes = new byte[1024];
	            int length;
	            while ( (length = inputStream.read(bytes)) >= 0) {
	                zipOutputStream.write(bytes, 0, length);
	            }
	        }finally{
	            if(zipOutputStream != null){
	            	zipOutputStream.closeEntry();
	            }
	            if(inputStream != null){
	            	inputStream.close();
	            }
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
