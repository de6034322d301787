/*
 * Writes a JPEG thumbnail of at most 100 by 100 next to an image file. Files whose lower-cased
 * extension is not in VALID_EXTENSIONS are skipped without error. The thumbnail is named from the
 * target directory and the lower-cased base name with "-thumb.jpg". If Thumbnailator fails, the
 * failure is logged and the partly written thumbnail file is deleted after the streams are closed.
 */
package com.renlera.geral.service;

import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import net.coobird.thumbnailator.Thumbnailator;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class ThumbnailGenerator {	
	
	private static final Dimension THUMB_SIZE = new Dimension(100, 100);
	private static final String THUMB_FORMAT = "jpg";
	public static final List<String> VALID_EXTENSIONS = Arrays.asList("jpeg", "jpg", "png", "bmp", "wbmp", "gif");
	
	public void generateThumbnail(String diretorio, File file) throws IOException {
		String extension = FilenameUtils.getExtension(file.getName()).toLowerCase();
		if (!VALID_EXTENSIONS.contains(extension)) {
			return;
		}
		String name = FilenameUtils.getBaseName(file.getName()).toLowerCase();
		// The directory is joined without a separator, so it must already end with one; for
		// example "/imgs/" and "Foto.PNG" give "/imgs/foto-thumb.jpg".
		String thumbName = getThumbnailName(diretorio, name);
		File thumb = new File(thumbName);
		InputStream in = null;
		OutputStream out = null;
		boolean deleteThumb = false;
		try {
			in = new FileInputStream(file);
			// Opening the output stream creates the thumbnail file before the conversion runs.
			// That is why a failure has to delete it.
			out = new FileOutputStream(thumb);
			try {
				Thumbnailator.createThumbnail(in, out, THUMB_FORMAT, THUMB_SIZE.width, THUMB_SIZE.height);
			} catch (Throwable e) {
				Logger.getLogger(getClass()).info("Its not possible make a thumbnail from " + file.getName());
				deleteThumb = true;
				return;
			}
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
			// The delete comes after both streams are closed, so the output file is no longer held
			// open when it is removed.
			if (deleteThumb) {
				thumb.delete();
			}
		}
	}

	public String getThumbnailName(String diretorio, String fileName) {
		return new StringBuilder().append(diretorio).append(fileName).append("-thumb.").append(THUMB_FORMAT).toString();
	}

}
