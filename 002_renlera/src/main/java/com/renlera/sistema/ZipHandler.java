/*
 * Turns an object into GZIP-compressed Java-serialized bytes and back again. deflate and inflate
 * are inverses, and both map null to null without touching a stream.
 */
package com.renlera.sistema;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ZipHandler {

	public static byte[] deflate(Object obj) throws IOException {
		
		if (obj == null) return null;
		
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		
		GZIPOutputStream out = new GZIPOutputStream(byteOut);
		
		ObjectOutputStream objOut = new ObjectOutputStream(out);
		
		// flush pushes the buffered object data into the GZIP stream, and finish then writes the
		// GZIP trailer, so the array read on the next step holds a complete stream; without finish
		// it would come out cut short.
		objOut.writeObject(obj);
		objOut.flush();
		out.finish();
		
		byte[] objBytes = byteOut.toByteArray();
		
		objOut.close();
		
		return objBytes;
	}
	
	public static <T> T inflate(byte[] objBytes) throws IOException, ClassNotFoundException {
		
		if (objBytes == null) return null;
		
		// The layers wrap in the reverse order of deflate: the bytes are unzipped before the
		// object stream reads its header.
		ObjectInputStream objectInputStream = new ObjectInputStream(new GZIPInputStream(new ByteArrayInputStream(objBytes)));
		
		Object obj = objectInputStream.readObject();
		
		objectInputStream.close();
		
		// The type T is not checked here; a wrong T fails with ClassCastException where the caller
		// assigns the result.
		return (T) obj;
	}
	
}
