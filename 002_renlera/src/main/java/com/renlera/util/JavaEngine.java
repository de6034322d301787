/*
 * Wraps a script body in a generated class named RenleraScript, compiles it in memory with the
 * system Java compiler, loads it through a private class loader and returns a new instance. During
 * compilation the forwarding file manager writes each compiled class into the classes map, keyed
 * by class name. Afterwards the loader's findClass reads those bytes back, so loading only works
 * after a successful compile. Each call builds its own map and loader.
 */
package com.renlera.util;

import com.renlera.exceptions.RenleraUnexpectedException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.tools.DiagnosticCollector;
import javax.tools.FileObject;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.JavaFileObject.Kind;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import org.apache.commons.lang3.StringUtils;

/**
 * Compila em memoria e instancia classes de script (bean "javaEngine").
 */
public class JavaEngine
{
	private static final String CLASS_NAME = "RenleraScript";

	/**
	 * Compila os imports e uma classe publica com o ambiente (membros extras da classe, pode ser nulo) e um metodo
	 * publico run() cujo corpo e o script; retorna uma nova instancia dela.
	 */
	public Object getInstance(String imports, String script, String environment) throws Exception
	{
		// For example, with environment null and script "x();", the source is the imports, then
		// "public class RenleraScript {", then "public void run() throws Exception { x(); }", then
		// the closing braces.
		final String source = StringUtils.defaultString(imports) + "\npublic class " + CLASS_NAME + "\n{\n" + StringUtils.defaultString(environment)
				+ "\npublic void run() throws Exception\n{\n" + script + "\n}\n}\n";
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		// The compiler is null when the JVM ships without the compiler tools.
		if (compiler == null)
		{
			throw new RenleraUnexpectedException("Compilador Java indisponivel: o servidor precisa rodar em um JDK.");
		}
		// The context class loader is both the parent of the script loader and the source of the
		// extra classpath, so scripts can use application classes.
		ClassLoader parent = Thread.currentThread().getContextClassLoader();
		final Map<String, ByteArrayOutputStream> classes = new HashMap<String, ByteArrayOutputStream>();
		JavaFileManager fileManager = new ForwardingJavaFileManager<JavaFileManager>(compiler.getStandardFileManager(null, null, null))
		{
			@Override
			public JavaFileObject getJavaFileForOutput(Location location, final String className, Kind kind, FileObject sibling)
			{
				return new SimpleJavaFileObject(URI.create("bytes:///" + className.replace('.', '/') + kind.extension), kind)
				{
					@Override
					public OutputStream openOutputStream()
					{
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						// Every class the compiler writes, including nested classes declared by
						// the script, gets its own entry under its binary name.
						classes.put(className, bytes);
						return bytes;
					}
				};
			}
		};
		// The URI ends in RenleraScript.java because javac requires a public class to sit in a
		// file with a matching name.
		JavaFileObject sourceFile = new SimpleJavaFileObject(URI.create("string:///" + CLASS_NAME + Kind.SOURCE.extension), Kind.SOURCE)
		{
			@Override
			public CharSequence getCharContent(boolean ignoreEncodingErrors)
			{
				return source;
			}
		};
		DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
		boolean compilado = compiler.getTask(null, fileManager, diagnostics, Arrays.asList("-classpath", getClasspath(parent)), null,
				Arrays.asList(sourceFile)).call();
		fileManager.close();
		if (!compilado)
		{
			throw new RenleraUnexpectedException(diagnostics.getDiagnostics().toString());
		}
		// Parent-first delegation means findClass is reached only for names the parent cannot
		// resolve, which are the generated classes.
		ClassLoader loader = new ClassLoader(parent)
		{
			@Override
			protected Class<?> findClass(String name) throws ClassNotFoundException
			{
				ByteArrayOutputStream bytes = classes.get(name);
				if (bytes == null)
				{
					throw new ClassNotFoundException(name);
				}
				return defineClass(name, bytes.toByteArray(), 0, bytes.size());
			}
		};
		// Creating the instance needs a no-argument constructor, so an environment that declares
		// only constructors with arguments makes this step fail.
		return loader.loadClass(CLASS_NAME).newInstance();
	}

	/**
	 * Classpath da JVM mais as URLs do class loader do contexto (aplicacao web).
	 */
	private String getClasspath(ClassLoader classLoader) throws Exception
	{
		StringBuilder classpath = new StringBuilder(System.getProperty("java.class.path"));
		if (classLoader instanceof URLClassLoader)
		{
			for (URL url : ((URLClassLoader) classLoader).getURLs())
			{
				// new File(URI) accepts only file URIs, so any other URL scheme throws here.
				classpath.append(File.pathSeparator).append(new File(url.toURI()).getPath());
			}
		}
		return classpath.toString();
	}
}
