/*
 * Holds one stock-balance row for a report: a storage location, a product, optional lot details
 * and quantities in two units A and B, plus reserved amounts and decimal places for each unit.
 * Getters named for the integration unit pick the A or B value according to
 * dmUnidadeMedidaIntegracao, while the string getters build display text from the flat fields.
 * Identity rests only on the location and product ids, so rows that differ only in lot compare
 * equal, and somarQuantidades adds another row's A and B quantities into this one. Supplier
 * traceability rows are collected in a list that is created on first add.
 */
package com.renlera.estoque.report.domain;

import com.renlera.enums.SimNao;
import com.renlera.enums.UnidadeAB;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.utils.ProdutoFormatter;
import com.renlera.i18n.DefaultMessages;
import com.renlera.util.Calculadora;
import com.renlera.util.NumberFormatArgsBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaldoEstoqueReportView implements Serializable {
	private Integer idLocalizacaoEstoque;
	private String cdLocalizacaoEstoque;
	private String nmLocalizacaoEstoque;
	/**
	 * Preformatted location text, stored as given; nothing in this class derives it from the code
	 * and name fields.
	 */
	private String localizacaoEstoqueAsString;
	
	private Integer idProduto;
	private String cdProduto;
	private String nmProduto;
	private SimNao dmControlaLote;
	private UnidadeAB dmUnidadeMedidaIntegracao;
	
	/**
	 * Lot object kept alongside the flat lot fields below; getLoteAsString and getDescricaoLote
	 * read only the flat fields, never this object.
	 */
	private Lote lote;
	private Long idLote;
	private String letraAno;
	private Integer nrLote;
	private Double comprimento;
	private Double largura;
	private String observacoes;
	
	private String cdUnidadeMedidaA;
	private String cdUnidadeMedidaB;
	
	private Double quantidadeA;
	private Double quantidadeB;
	
	private Double quantidadeAReserva;
	private Double quantidadeBReserva;
	
	/**
	 * Decimal places per unit, passed to NumberFormatArgsBuilder by the quantity formatter
	 * getters.
	 */
	private Integer quantidadeCasasDecimaisA;
	private Integer quantidadeCasasDecimaisB;
	
	private List<SaldoEstoqueRastreabilidadeFornecedorReportView> rastreabilidadeFornecedor;

	public Integer getIdLocalizacaoEstoque() {
		return idLocalizacaoEstoque;
	}

	public void setIdLocalizacaoEstoque(Integer idLocalizacaoEstoque) {
		this.idLocalizacaoEstoque = idLocalizacaoEstoque;
	}

	public String getCdLocalizacaoEstoque() {
		return cdLocalizacaoEstoque;
	}

	public void setCdLocalizacaoEstoque(String cdLocalizacaoEstoque) {
		this.cdLocalizacaoEstoque = cdLocalizacaoEstoque;
	}

	public String getNmLocalizacaoEstoque() {
		return nmLocalizacaoEstoque;
	}

	public void setNmLocalizacaoEstoque(String nmLocalizacaoEstoque) {
		this.nmLocalizacaoEstoque = nmLocalizacaoEstoque;
	}	

	public String getLocalizacaoEstoqueAsString() {
		return localizacaoEstoqueAsString;
	}

	public void setLocalizacaoEstoqueAsString(String localizacaoEstoqueAsString) {
		this.localizacaoEstoqueAsString = localizacaoEstoqueAsString;
	}	

	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	public String getCdProduto() {
		return cdProduto;
	}

	public void setCdProduto(String cdProduto) {
		this.cdProduto = cdProduto;
	}

	public String getNmProduto() {
		return nmProduto;
	}

	public void setNmProduto(String nmProduto) {
		this.nmProduto = nmProduto;
	}

	public SimNao getDmControlaLote() {
		return dmControlaLote;
	}

	public void setDmControlaLote(SimNao dmControlaLote) {
		this.dmControlaLote = dmControlaLote;
	}

	public UnidadeAB getDmUnidadeMedidaIntegracao() {
		return dmUnidadeMedidaIntegracao;
	}

	public void setDmUnidadeMedidaIntegracao(UnidadeAB dmUnidadeMedidaIntegracao) {
		this.dmUnidadeMedidaIntegracao = dmUnidadeMedidaIntegracao;
	}

	public Lote getLote() {
		return lote;
	}

	public void setLote(Lote lote) {
		this.lote = lote;
	}

	public Long getIdLote() {
		return idLote;
	}

	public void setIdLote(Long idLote) {
		this.idLote = idLote;
	}

	public String getLetraAno() {
		return letraAno;
	}

	public void setLetraAno(String letraAno) {
		this.letraAno = letraAno;
	}

	public Integer getNrLote() {
		return nrLote;
	}

	public void setNrLote(Integer nrLote) {
		this.nrLote = nrLote;
	}

	public Double getComprimento() {
		return comprimento;
	}

	public void setComprimento(Double comprimento) {
		this.comprimento = comprimento;
	}

	public Double getLargura() {
		return largura;
	}

	public void setLargura(Double largura) {
		this.largura = largura;
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}	

	public String getCdUnidadeMedidaA() {
		return cdUnidadeMedidaA;
	}

	public void setCdUnidadeMedidaA(String cdUnidadeMedidaA) {
		this.cdUnidadeMedidaA = cdUnidadeMedidaA;
	}

	public String getCdUnidadeMedidaB() {
		return cdUnidadeMedidaB;
	}

	public void setCdUnidadeMedidaB(String cdUnidadeMedidaB) {
		this.cdUnidadeMedidaB = cdUnidadeMedidaB;
	}	

	public String getCdUnidadeIntegracao() {
		// Only UnidadeAB.A selects unit A; any other value, including null, falls through to unit
		// B. The same rule drives getQuantidadeIntegracao and
		// getQuantidadeFormatterUnidadeIntegracao, so the three getters stay consistent.
		if (UnidadeAB.A == getDmUnidadeMedidaIntegracao()) {
			return getCdUnidadeMedidaA();
		}
		return getCdUnidadeMedidaB();
	}	

	public Double getQuantidadeA() {
		return quantidadeA;
	}

	public void setQuantidadeA(Double quantidadeA) {
		this.quantidadeA = quantidadeA;
	}

	public Double getQuantidadeB() {
		return quantidadeB;
	}

	public void setQuantidadeB(Double quantidadeB) {
		this.quantidadeB = quantidadeB;
	}
	
	public Double getQuantidadeIntegracao() {
		if (UnidadeAB.A == getDmUnidadeMedidaIntegracao()) {
			return getQuantidadeA();
		}
		return getQuantidadeB();
	}

	public Double getQuantidadeAReserva() {
		return quantidadeAReserva;
	}

	public void setQuantidadeAReserva(Double quantidadeAReserva) {
		this.quantidadeAReserva = quantidadeAReserva;
	}

	public Double getQuantidadeBReserva() {
		return quantidadeBReserva;
	}

	public void setQuantidadeBReserva(Double quantidadeBReserva) {
		this.quantidadeBReserva = quantidadeBReserva;
	}

	public Integer getQuantidadeCasasDecimaisA() {
		return quantidadeCasasDecimaisA;
	}

	public void setQuantidadeCasasDecimaisA(Integer quantidadeCasasDecimaisA) {
		this.quantidadeCasasDecimaisA = quantidadeCasasDecimaisA;
	}

	public Integer getQuantidadeCasasDecimaisB() {
		return quantidadeCasasDecimaisB;
	}

	public void setQuantidadeCasasDecimaisB(Integer quantidadeCasasDecimaisB) {
		this.quantidadeCasasDecimaisB = quantidadeCasasDecimaisB;
	}	

	public List<SaldoEstoqueRastreabilidadeFornecedorReportView> getRastreabilidadeFornecedor() {
		return rastreabilidadeFornecedor;
	}

	public void setRastreabilidadeFornecedor(List<SaldoEstoqueRastreabilidadeFornecedorReportView> rastreabilidadeFornecedor) {
		this.rastreabilidadeFornecedor = rastreabilidadeFornecedor;
	}

	public void addRastreabilidadeFornecedor(SaldoEstoqueRastreabilidadeFornecedorReportView rastreabilidade) {
		// The list starts null and is created here on first use, so getRastreabilidadeFornecedor
		// still returns null until something is added or set.
		if (getRastreabilidadeFornecedor() == null) {
			setRastreabilidadeFornecedor(new ArrayList<>());
		}
		getRastreabilidadeFornecedor().add(rastreabilidade);
	}	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the same two ids that equals compares, keeping the equals/hashCode contract; with
		// ids 2 and 5 the result is 31*(31*1+2)+5 = 1028, and a null id contributes 0.
		result = prime * result + ((idLocalizacaoEstoque == null) ? 0 : idLocalizacaoEstoque.hashCode());
		result = prime * result + ((idProduto == null) ? 0 : idProduto.hashCode());
		return result;
	}
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match rather than instanceof, so a subclass instance never equals a plain
		// view.
		if (getClass() != obj.getClass()) {
			return false;
		}
		SaldoEstoqueReportView other = (SaldoEstoqueReportView) obj;
		// Only location and product ids are compared; lot, quantities and texts are ignored, so
		// two rows for the same product in the same place but different lots are equal, and two
		// rows with both ids null are equal too.
		if (idLocalizacaoEstoque == null) {
			if (other.idLocalizacaoEstoque != null) {
				return false;
			}
		} else if (!idLocalizacaoEstoque.equals(other.idLocalizacaoEstoque)) {
			return false;
		}
		if (idProduto == null) {
			if (other.idProduto != null) {
				return false;
			}
		} else if (!idProduto.equals(other.idProduto)) {
			return false;
		}
		return true;
	}	
	/**
	 * Adds the quantities of the given view to this one, rounded to 6 decimal places.
	 */
	public void somarQuantidades(SaldoEstoqueReportView other) {
		// Only the A and B balances are summed; reserve quantities, decimal places and every other
		// field keep this view's values.
		setQuantidadeA(Calculadora.somar(getQuantidadeA(), other.getQuantidadeA(), 6));
		setQuantidadeB(Calculadora.somar(getQuantidadeB(), other.getQuantidadeB(), 6));
	}

	public String getProdutoAsString() {
		return new ProdutoFormatter().format(getCdProduto(), getNmProduto());
	}

	public String getLoteAsString() {
		// Built from the flat lot fields joined by single spaces; a null number or letter is
		// rendered as the text null by string concatenation. With lot 12, letter A and description
		// "300 x 150" the result is "12 A 300 x 150".
		return getNrLote() + " " + getLetraAno() + " " + getDescricaoLote();
	}

	public String getQuantidadeFormatterA() {
		return NumberFormatArgsBuilder.buildArgs(getQuantidadeCasasDecimaisA());
	}

	public String getQuantidadeFormatterB() {
		return NumberFormatArgsBuilder.buildArgs(getQuantidadeCasasDecimaisB());
	}

	public String getQuantidadeFormatterUnidadeIntegracao() {
		if (UnidadeAB.A == getDmUnidadeMedidaIntegracao()) {
			return getQuantidadeFormatterA();
		}
		return getQuantidadeFormatterB();
	}
	/**
	 * Builds the lot description from its dimensions followed by the observations.
	 */
	public String getDescricaoLote() {
		StringBuilder result = new StringBuilder();
		// When both dimensions exist they are shown as whole numbers joined by " x "; intValue
		// truncates, so 300.7 by 150.2 becomes "300 x 150".
		if (getComprimento() != null && getLargura() != null) {
			result.append(getComprimento().intValue()).append(" x ").append(getLargura().intValue());
		} else {
			// Reached only when at least one dimension is null, so at most one of the two labelled
			// parts below is appended and no separator between them is needed; a lone length of
			// 300 gives the COMPRIMENTO message, a colon, a space and 300.
			if (getComprimento() != null) {
				result.append(DefaultMessages.get("COMPRIMENTO")).append(": ").append(getComprimento().intValue());
			}
			if (getLargura() != null) {
				result.append(DefaultMessages.get("LARGURA")).append(": ").append(getLargura().intValue());
			}	
		}		
		if (getObservacoes() != null) {
			// A space separates observations from dimensions only when dimensions were written;
			// with no dimensions the result is just the observations, and with neither it is an
			// empty string.
			if (result.length() > 0) {
				result.append(" ");
			}
			result.append(getObservacoes());
		}
		return result.toString();
	}	
}
