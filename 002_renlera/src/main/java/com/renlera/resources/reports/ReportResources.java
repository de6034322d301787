package com.renlera.resources.reports;

import com.renlera.exceptions.RenleraException;

import java.io.IOException;
import java.io.InputStream;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;

import org.apache.commons.lang3.StringUtils;

/**
 * Relatorios do sistema, compilados a partir dos .jrxml desta pasta.
 */
public class ReportResources
{
	/**
	 * Compila o relatorio; aceita o nome com ou sem ".jasper".
	 */
	public static JasperReport getReport(String filename)
	{
		String nome = StringUtils.removeEnd(filename, ".jasper");
		try (InputStream jrxml = ReportResources.class.getResourceAsStream(nome + ".jrxml"))
		{
			if (jrxml == null)
			{
				throw new RenleraException("Relatorio nao encontrado: " + nome);
			}
			return JasperCompileManager.compileReport(jrxml);
		}
		catch (JRException | IOException e)
		{
			throw new RenleraException(e.getMessage());
		}
	}
}
