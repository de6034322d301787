/*
 * Reads a text file line by line with the platform default charset. It counts the reads and
 * records whether open and close were called. open must run before readLine.
 */
package com.renlera.components.wrappers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class TxtFileReaderWrapper{

	private File file;
	private BufferedReader reader = null;
	
	protected int linhaAtual = 0;
	protected boolean opened = false;
	protected boolean closed = false;
	
	public TxtFileReaderWrapper(File file){
		this.file = file;
	}
	
	public void open() throws FileNotFoundException{
		reader = new BufferedReader(new FileReader(file));
		opened = true;
	}
	
	public String readLine() throws IOException{
		String readLine = reader.readLine();
		// The counter also grows on the call that reaches end of file and returns null, so three
		// lines followed by that null read leave it at 4.
		linhaAtual++;
		return readLine;
	}
	
	public int getLinhaAtual() {
		return linhaAtual;
	}

	public void close() throws IOException{
		if(reader != null){
			reader.close();
		}
		closed = true;
	}
	
	public boolean isOpened() {
		return opened;
	}
	
	public boolean isClosed() {
		return closed;
	}
}
