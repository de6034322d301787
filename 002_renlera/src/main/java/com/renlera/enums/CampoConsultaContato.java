/*
 * Lists the contact lookup fields, each with a two-character code, two message keys, a qualified
 * field path and a changeable selected flag. getMeaning builds the label by looking up both keys
 * through DefaultMessages and joining them as first - second, caching each piece on the enum
 * constant, and toString returns that label. Because each enum constant is a single shared
 * instance, setSelected changes the flag for every caller that reads that constant afterwards.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Enumerado para os campos de consulta de contato em formularios de cadastro de contato.
 *
 */
public enum CampoConsultaContato implements RenleraEnum 
{
	/**
	 *"Cliente/Fornecedor - Razão Social".
	 */
	CLFO_RAZAO_SOCIAL("01", "CLIENTE_FORNECEDOR", "RAZAO_SOCIAL", "clfo.nmRazaoSocial", true),
	/**
	 *"Cliente/Fornecedor - Nome Fantasia".
	 */
	CLFO_NOME_FANTASIA("02", "CLIENTE_FORNECEDOR", "NOME_FANTASIA", "clfo.nmFantasia", true),
	/**
	 *"Cliente/Fornecedor - Telefone".
	 */
	CLFO_TELEFONE("03", "CLIENTE_FORNECEDOR", "TELEFONE", "clfo.telefone", true),
	/**
	 *"Cliente/Fornecedor - Endereço".
	 */
	CLFO_ENDERECO("04", "CLIENTE_FORNECEDOR", "ENDERECO", "clfo.endereco", true),
	/**
	 *"Cliente/Fornecedor - Bairro".
	 */
	CLFO_BAIRRO("05", "CLIENTE_FORNECEDOR", "BAIRRO", "clfo.bairro", true),
	/**
	 *"Cliente/Fornecedor - Cidade".
	 */
	CLFO_CIDADE("06", "CLIENTE_FORNECEDOR", "CIDADE", "clfo.cidade", true),
		/**
	 *"Cliente/Fornecedor - UF".
	 */
	CLFO_UF("07", "CLIENTE_FORNECEDOR", "UF", "clfo.unidadeFederativa", false),
	/**
	 *"Cliente/Fornecedor - País".
	 */
	CLFO_PAIS("08", "CLIENTE_FORNECEDOR", "PAIS", "clfo.pais", false),
	/**
	 *"Cliente/Fornecedor - CEP".
	 */
	CLFO_CEP("09", "CLIENTE_FORNECEDOR", "CEP", "clfo.cep", false),
	/**
	 *"Cliente/Fornecedor - Observações".
	 */
	CLFO_OBSERVACOES("10", "CLIENTE_FORNECEDOR", "OBSERVACOES", "clfo.observacoes", true),
	/**
	 *"Contato - Nome".
	 */
	CONT_NOME("11", "CONTATO", "NOME", "cont.nmContato", true),
	/**
	 *"Contato - Telefone".
	 */
	CONT_TELEFONE("12", "CONTATO", "TELEFONE", "cont.telefone", true),
	/**
	 *"Contato - Ramal".
	 */
	CONT_RAMAL("13", "CONTATO", "RAMAL", "cont.ramal", false),
	/**
	 *"Contato - Email".
	 */
	CONT_EMAIL("14", "CONTATO", "EMAIL", "cont.email", false),
	/**
	 *"Contato - Celular".
	 */
	CONT_CELULAR("15", "CONTATO", "CELULAR", "cont.celular", true);
		
	
	
	private String value;
	private String meaningKey1;
	private String meaningKey2;
	private String meaning1;
	private String meaning2;
	private String meaning;
	/**
	 * Path such as clfo.nmRazaoSocial, prefixed with the alias of the owning entity; getField
	 * returns it unchanged.
	 */
	private String field;
	private boolean selected;

	
	CampoConsultaContato(String value, String meaningKey1, String meaningKey2, String field, boolean selected)
	{
		this.value = value;
		this.meaningKey1 = meaningKey1;
		this.meaningKey2 = meaningKey2;
		this.field = field;
		this.selected = selected;
	}

	public String getValue()
	{
		return this.value;
	}
	
	public String toString()
	{
		return this.getMeaning();
	}

	public String getField()
	{
		return this.field;
	}

	public boolean isSelected()
	{
		return this.selected;
	}

	/**
	 * Changes the shared constant, so the new value stays in effect for later readers until it is
	 * set again.
	 */
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	public String getMeaning()
	{
		// Both parts are looked up lazily and kept, so later calls skip DefaultMessages.
		if (this.meaning1 == null)
		{
			this.meaning1 = DefaultMessages.get(this.meaningKey1);
		}

		if (this.meaning2 == null)
		{
			this.meaning2 = DefaultMessages.get(this.meaningKey2);
		}
		
		if (this.meaning == null)
		{
			// For CONT_EMAIL the label is the text for key CONTATO, then " - ", then the text for
			// key EMAIL.
			this.meaning = this.meaning1 + " - " + this.meaning2;
		}
		
		return this.meaning;
	}
	
}
