/*
 * Wraps directory listing, copy, delete and tail reading, rethrowing each IOException as
 * RenleraUnexpectedException so callers handle no checked exceptions.
 */
package com.renlera.util;

import com.renlera.exceptions.RenleraUnexpectedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Utilitarios para arquivos; erros de E/S saem como {@link RenleraUnexpectedException}.
 */
public class BCFileUtils
{
	/**
	 * Arquivos (sem subdiretorios) do diretorio, por nome.
	 */
	public List<File> listFiles(String diretorio)
	{
		List<File> result = new ArrayList<File>();
		// listFiles returns null for a missing, unreadable or non-directory path; that case yields
		// an empty list.
		File[] arquivos = new File(diretorio).listFiles();
		if (arquivos != null)
		{
			// Sorting File objects compares their path names, which gives name order within one
			// directory.
			Arrays.sort(arquivos);
			for (File arquivo : arquivos)
			{
				if (arquivo.isFile())
				{
					result.add(arquivo);
				}
			}
		}
		return result;
	}

	public void copyFile(File origem, String destino)
	{
		try
		{
			FileUtils.copyFile(origem, new File(destino));
		}
		catch (IOException e)
		{
			throw new RenleraUnexpectedException(e);
		}
	}

	public void deleteFile(File arquivo)
	{
		try
		{
			FileUtils.forceDelete(arquivo);
		}
		catch (IOException e)
		{
			throw new RenleraUnexpectedException(e);
		}
	}

	/**
	 * Ultimas linhas do arquivo, lidas do fim para o inicio sem carregar o arquivo.
	 */
	public String getTailFileContentAsString(File arquivo, Integer quantidadeLinhas)
	{
		try
		{
			ReverseLineInputStream reverso = new ReverseLineInputStream(arquivo);
			try
			{
				BufferedReader reader = new BufferedReader(new InputStreamReader(reverso));
				LinkedList<String> linhas = new LinkedList<String>();
				String linha;
				// quantidadeLinhas must not be null, because it is unboxed here, and zero returns
				// an empty string. Lines come from the end backwards, so addFirst restores file
				// order: for lines a, b, c and a count of 2, c then b are read, giving "b\nc".
				while (linhas.size() < quantidadeLinhas && (linha = reader.readLine()) != null)
				{
					linhas.addFirst(linha);
				}
				return StringUtils.join(linhas, "\n");
			}
			finally
			{
				// Closing in finally releases the file even when reading fails.
				reverso.close();
			}
		}
		catch (IOException e)
		{
			throw new RenleraUnexpectedException(e);
		}
	}
}
