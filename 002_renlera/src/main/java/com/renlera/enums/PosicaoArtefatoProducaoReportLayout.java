package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Enumerado que representa as opcoes de layout para impressao do report de 
 * posicao de artefatos em producao agrupado por programacao de producao.
 * 
 */
public enum PosicaoArtefatoProducaoReportLayout implements RenleraEnum
{
	/**
	 * Resumo agrupado por numero de programacao.
	 */
	RESUMO_POR_PROGRAMACAO("01", "RESUMO_POR_PROGRAMACAO", "posicaoArtefatoProducaoResumoRep.jasper"),
	
	/**
	 * Registros de artefatos aguardando entrada na programacao de producao.
	 */
	REGISTROS_AGUARDANDO_ENTRADA("02", "REGISTROS_AGUARDANDO_ENTRADA", "posicaoArtefatoProducaoAguardandoEntradaRep.jasper"),
	
	/**
	 * Registros de artefatos aguardando saida na programacao de producao.
	 */
	REGISTROS_AGUARDANDO_SAIDA("03", "REGISTROS_AGUARDANDO_SAIDA", "posicaoArtefatoProducaoAguardandoSaidaRep.jasper");

	
	private String value;
	private String meaningKey;
	private String meaning;
	/**
	 * Compiled JasperReports file used for this layout. It must match the file name exactly,
	 * including the ".jasper" extension, so renaming one requires renaming the other.
	 */
	private String reportFileName;

	PosicaoArtefatoProducaoReportLayout(String value, String meaningKey, String reportFileName)
	{ 
		this.value = value;
		this.meaningKey = meaningKey;
		this.reportFileName = reportFileName;
	}

	@Override
	public String getValue()
	{
		return this.value;
	}
	
	/*
	 * (non-Javadoc)
	 * @see Enum#toString()
	 */
	public String toString()
	{
		// The text from the first lookup is kept, and later calls don't look up again.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
			
		return this.meaning;
	}

	/**
	 * @return Retorna o {@link PosicaoArtefatoProducaoReportLayout#reportFileName}.
	 */
	public String getReportFileName()
	{
		return this.reportFileName;
	}
}
