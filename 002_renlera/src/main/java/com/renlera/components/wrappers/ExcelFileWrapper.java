/*
 * Keeps a spreadsheet file open through a FileChannel, loads it into a POI Workbook and writes it
 * back. Calls go open, then getWrapper or save as needed, then close. open takes an exclusive lock
 * in every mode except "r". Both open and save close everything before rethrowing a failure.
 */
package com.renlera.components.wrappers;

import com.renlera.exceptions.RenleraUnexpectedException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class ExcelFileWrapper {
	
	private File file;
	private FileChannel channel;
	private FileLock lock;
	private InputStream fileInputStream;
	private OutputStream fileOutputStream;
	private Workbook workbook;
	
	public ExcelFileWrapper(File file) {
		this.file = file;
	}
	
	public void open() {
		open("rw");
	}
	
	public void open(String accessMode) {
		try {
			channel = new RandomAccessFile(file, accessMode).getChannel();
			// somente leitura nao bloqueia o arquivo
			if(!"r".equals(accessMode)) {
				// channel.lock() blocks until an exclusive lock on the whole file is available.
				lock = channel.lock();
			}
			fileInputStream = Channels.newInputStream(channel);
			workbook = WorkbookFactory.create(fileInputStream);
		}catch(Exception e) {
			this.close();
			throw new RenleraUnexpectedException(e);
		}
	}
	
	public void save() {
		try {
			// Writes through a separate stream that replaces the file's contents, while the
			// channel and lock from open stay held.
			fileOutputStream = new FileOutputStream(file);
			workbook.write(fileOutputStream);
			fileOutputStream.flush();
		}catch(Exception e) {
			this.close();
			throw new RenleraUnexpectedException(e);
		}
	}
	
	public void close() {
		try {
			if(fileInputStream != null) {
				fileInputStream.close();
			}
			if(fileOutputStream != null) {
				fileOutputStream.close();
			}
			// Closing the stream from Channels.newInputStream also closes the channel. Release is
			// therefore tried only while the channel is still open, since releasing on a closed
			// channel throws.
			if(lock != null && channel != null && channel.isOpen()) {
				lock.release();
			}
			if(channel != null) {
				channel.close();
			}
		}catch(Exception e) {
			throw new RenleraUnexpectedException(e);
		}
	}

	public ExcelWrapper getWrapper() {
		return new ExcelWrapper(workbook);
	}
}
