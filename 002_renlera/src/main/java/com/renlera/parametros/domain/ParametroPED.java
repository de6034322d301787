/*
 * Holds two directory paths for PED files, one for Windows and one for Linux. Each setter stores
 * its value and fires a property change under the field's name; nothing here chooses between the
 * two paths.
 */
package com.renlera.parametros.domain;

@SuppressWarnings("serial")
public class ParametroPED extends Parametro {

	private String diretorioArquivosPEDWindows;

	private String diretorioArquivosPEDLinux;

	public String getDiretorioArquivosPEDWindows() {
		return diretorioArquivosPEDWindows;
	}

	public void setDiretorioArquivosPEDWindows(String diretorioArquivosPEDWindows) {
		Object oldValue = this.diretorioArquivosPEDWindows;
		this.diretorioArquivosPEDWindows = diretorioArquivosPEDWindows;
		changeSupport.firePropertyChange("diretorioArquivosPEDWindows", oldValue, diretorioArquivosPEDWindows);
	}

	public String getDiretorioArquivosPEDLinux() {
		return diretorioArquivosPEDLinux;
	}

	public void setDiretorioArquivosPEDLinux(String diretorioArquivosPEDLinux) {
		Object oldValue = this.diretorioArquivosPEDLinux;
		this.diretorioArquivosPEDLinux = diretorioArquivosPEDLinux;
		changeSupport.firePropertyChange("diretorioArquivosPEDLinux", oldValue, diretorioArquivosPEDLinux);
	}

}
