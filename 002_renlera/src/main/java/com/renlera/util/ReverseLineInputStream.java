package com.renlera.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Usado para ler um arquivo texto de FIM para COMEECO SEM TER DE SALVAR O ARQUIVO EM MEMORIA
 */
public class ReverseLineInputStream extends InputStream {
    RandomAccessFile in;
    long currentLineStart = -1;
    long currentLineEnd = -1;
    long currentPos = -1;
    long lastPosInFile = -1;

    /**
     * Starts at the end of the file as an empty line, so the first read moves back to the last
     * line.
     */
    public ReverseLineInputStream(File file) throws FileNotFoundException {
        in = new RandomAccessFile(file, "r");
        currentLineStart = file.length();
        currentLineEnd = file.length();
        lastPosInFile = file.length() - 1;
        currentPos = currentLineEnd;
    }
    
    /**
     * Returns the lines from last to first, each line's bytes in normal order. For "a\nb\n" the
     * stream yields "b\na\n". Every byte costs one seek.
     */
    public int read() throws IOException{
        if(currentPos < currentLineEnd){
            in.seek(currentPos++);
            int readByte = in.readUnsignedByte();
            return readByte;
        }else if(currentPos < 0){
            return -1;
        }else {
            findPrevLine();
            return read();
        }
    }
    
    @Override
    public void close() throws IOException {
        in.close();
    }

    public void findPrevLine() throws IOException {
        currentLineEnd = currentLineStart;

        // There are no more lines, since we are at the beginning of the file and no lines.
        if(currentLineEnd == 0){
            currentLineEnd = -1;
            currentLineStart = -1;
            currentPos = -1;
            return;
        }

        // The search starts two bytes before the line start, so the LF ending the previous line
        // stays part of that line.
        long filePointer = currentLineStart -1;

        while(true){
            filePointer--;
            
            // we are at start of file so this is the first line in the file.
            if(filePointer < 0){
                break;
            }
            
            in.seek(filePointer);
            int readByte = in.readByte();

            // We ignore last LF in file. search back to find the previous LF.
            if(readByte == 0xA && filePointer != lastPosInFile) {
                break;
            }
            
        }
        // we want to start at pointer +1 so we are after the LF we found or at 0 the start of the file.
        currentLineStart = filePointer + 1;
        currentPos = currentLineStart;        
    }
}
