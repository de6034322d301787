/*
 * Holds one stock requisition: when it was made, its status, company, product, lot, schedule and
 * PED, the kind of stock operation, paired A and B quantities, location balances, and four
 * operation and location pairs for entry, exit, entry regularization and exit regularization.
 * Almost every setter fires a PropertyChangeSupport event carrying the old and new value, so
 * registered listeners follow edits; the two audit fields are set silently. Derived getters read
 * the exit side before the entry side. Equality rests on the id alone, and aplicarCopia rebuilds
 * the movement setup from another requisition with the status reset to NORMAL.
 */
package com.renlera.estoque.domain;

import com.renlera.components.Copiavel;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.TipoOperacaoEstoque;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.domain.Programacao;
import com.renlera.ped.domain.PED;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Serializable together with the Copiavel contract, whose only method here is aplicarCopia, which
 * fills this instance from another RequisicaoEstoque.
 */
public class RequisicaoEstoque implements Serializable, Copiavel<RequisicaoEstoque> {

	private Integer idRequisicaoEstoque;

	private LocalDate dtRequisicaoEstoque;

	private LocalTime hrRequisicaoEstoque;

	private NormalCancelado dmSituacao;

	private Empresa empresa;

	private Produto produto;

	private Lote lote;

	private Programacao programacao;

	private PED ped;

	private TipoOperacaoEstoque dmTipoOperacaoEstoque;

	/**
	 * Quantities come in an A and B pair throughout the class; every one is a nullable Double, so
	 * callers unboxing them must handle null.
	 */
	private Double quantidadeA;
	private Double quantidadeB;

	/**
	 * Entry-side balances, read by getQuantidadeSaldo and getQuantidadeBSaldo only when no exit
	 * operation is set.
	 */
	private Double quantidadeSaldoLocalizacaoEntradaA;
	private Double quantidadeSaldoLocalizacaoEntradaB;

	/**
	 * Exit-side balances; these win over the entry-side pair whenever operacaoEstoqueSaida is
	 * non-null.
	 */
	private Double quantidadeSaldoLocalizacaoSaidaA;
	private Double quantidadeSaldoLocalizacaoSaidaB;

	/**
	 * Regularization quantities are kept apart from the main pair, and aplicarCopia does not carry
	 * them over.
	 */
	private Double quantidadeRegularizacaoA;
	private Double quantidadeRegularizacaoB;

	/**
	 * Whether this reference is null decides which balance the Saldo getters return, so it acts as
	 * a switch as well as data.
	 */
	private OperacaoEstoque operacaoEstoqueEntrada;

	private LocalizacaoEstoque localizacaoEstoqueEntrada;

	private OperacaoEstoque operacaoEstoqueSaida;

	private LocalizacaoEstoque localizacaoEstoqueSaida;

	/**
	 * A non-null regularization operation is exactly what makes geraRegularizacaoEntrada return
	 * true; the exit counterpart below works the same way for geraRegularizacaoSaida.
	 */
	private OperacaoEstoque operacaoEstoqueEntradaRegularizacao;

	private LocalizacaoEstoque localizacaoEstoqueEntradaRegularizacao;

	private OperacaoEstoque operacaoEstoqueSaidaRegularizacao;

	private LocalizacaoEstoque localizacaoEstoqueSaidaRegularizacao;

	private String observacoes;

	private Date dtAlteracao;

	private String nmUsuarioAlteracao;

	/**
	 * Pair of dates with their own bound setters; nothing else in this class reads them.
	 */
	private LocalDate dtInical;

	private LocalDate dtFinal;

	/**
	 * Created by the constructor, so getLoteFilter is non-null unless setLoteFilter(null) is
	 * called later.
	 */
	private LoteFilter loteFilter;

	/**
	 * These text fields are stored independently: setting produto, lote or programacao does not
	 * update the matching AsString value, and the reverse does not happen either.
	 */
	private String produtoAsString;

	private String loteAsString;

	private String programacaoAsString;

	/**
	 * Only the filter is initialized; every other field, status included, starts as null.
	 */
	public RequisicaoEstoque() {
		this.loteFilter = new LoteFilter();
	}

	/**
	 * Java runs field initializers before the constructor body, so changeSupport exists before any
	 * setter can be called; it reports this object as the event source.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/**
	 * Registers for every property at once; the listener gets events from all bound setters below.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Removing a listener that was never added does nothing under PropertyChangeSupport rules.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	public Integer getIdRequisicaoEstoque() {
		return idRequisicaoEstoque;
	}

	public void setIdRequisicaoEstoque(Integer idRequisicaoEstoque) {
		this.idRequisicaoEstoque = idRequisicaoEstoque;
	}

	public LocalDate getDtRequisicaoEstoque() {
		return dtRequisicaoEstoque;
	}

	public void setDtRequisicaoEstoque(LocalDate dtRequisicaoEstoque) {
		// Capturing the old value before assigning lets the event carry both values, and firing
		// after the assignment means a listener that calls the getter already sees the new value.
		// PropertyChangeSupport fires nothing when old and new are equal and non-null, so setting
		// the same value twice notifies once.
		LocalDate oldValue = this.dtRequisicaoEstoque;
		this.dtRequisicaoEstoque = dtRequisicaoEstoque;
		this.changeSupport.firePropertyChange("dtRequisicaoEstoque", oldValue, dtRequisicaoEstoque);
	}

	public LocalTime getHrRequisicaoEstoque() {
		return hrRequisicaoEstoque;
	}

	public void setHrRequisicaoEstoque(LocalTime hrRequisicaoEstoque) {
		LocalTime oldValue = this.hrRequisicaoEstoque;
		this.hrRequisicaoEstoque = hrRequisicaoEstoque;
		this.changeSupport.firePropertyChange("hrRequisicaoEstoque", oldValue, hrRequisicaoEstoque);
	}

	public NormalCancelado getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(NormalCancelado dmSituacao) {
		NormalCancelado oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		this.changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		Empresa oldValue = this.empresa;
		this.empresa = empresa;
		this.changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		Produto oldValue = this.produto;
		this.produto = produto;
		this.changeSupport.firePropertyChange("produto", oldValue, produto);
	}

	public Lote getLote() {
		return lote;
	}

	public void setLote(Lote lote) {
		Lote oldValue = this.lote;
		this.lote = lote;
		this.changeSupport.firePropertyChange("lote", oldValue, lote);
	}

	public Programacao getProgramacao() {
		return programacao;
	}

	public void setProgramacao(Programacao programacao) {
		Programacao oldValue = this.programacao;
		this.programacao = programacao;
		this.changeSupport.firePropertyChange("programacao", oldValue, programacao);
	}

	public PED getPed() {
		return ped;
	}

	public void setPed(PED ped) {
		PED oldValue = this.ped;
		this.ped = ped;
		this.changeSupport.firePropertyChange("ped", oldValue, ped);
	}

	public TipoOperacaoEstoque getDmTipoOperacaoEstoque() {
		return dmTipoOperacaoEstoque;
	}

	public void setDmTipoOperacaoEstoque(TipoOperacaoEstoque dmTipoOperacaoEstoque) {
		TipoOperacaoEstoque oldValue = this.dmTipoOperacaoEstoque;
		this.dmTipoOperacaoEstoque = dmTipoOperacaoEstoque;
		this.changeSupport.firePropertyChange("dmTipoOperacaoEstoque", oldValue, dmTipoOperacaoEstoque);
	}

	/**
	 * Comparing the enum with == is null-safe: with no operation type set, all three isRequisicao
	 * methods return false.
	 */
	public boolean isRequisicaoEntrada() {
		return TipoOperacaoEstoque.ENTRADA == getDmTipoOperacaoEstoque();
	}

	/**
	 * Exactly one of these three checks can be true at a time, because each compares against a
	 * different constant.
	 */
	public boolean isRequisicaoSaida() {
		return TipoOperacaoEstoque.SAIDA == getDmTipoOperacaoEstoque();
	}

	public boolean isRequisicaoTransferencia() {
		return TipoOperacaoEstoque.TRANSFERENCIA == getDmTipoOperacaoEstoque();
	}

	public Double getQuantidadeA() {
		return quantidadeA;
	}

	public void setQuantidadeA(Double quantidadeA) {
		Double oldValue = this.quantidadeA;
		this.quantidadeA = quantidadeA;
		this.changeSupport.firePropertyChange("quantidadeA", oldValue, quantidadeA);
	}

	public Double getQuantidadeB() {
		return quantidadeB;
	}

	public void setQuantidadeB(Double quantidadeB) {
		Double oldValue = this.quantidadeB;
		this.quantidadeB = quantidadeB;
		this.changeSupport.firePropertyChange("quantidadeB", oldValue, quantidadeB);
	}

	public Double getQuantidadeSaldoLocalizacaoEntradaA() {
		return quantidadeSaldoLocalizacaoEntradaA;
	}

	public void setQuantidadeSaldoLocalizacaoEntradaA(Double quantidadeSaldoLocalizacaoEntradaA) {
		Double oldValue = this.quantidadeSaldoLocalizacaoEntradaA;
		this.quantidadeSaldoLocalizacaoEntradaA = quantidadeSaldoLocalizacaoEntradaA;
		this.changeSupport.firePropertyChange("quantidadeSaldoLocalizacaoEntradaA", oldValue, quantidadeSaldoLocalizacaoEntradaA);
	}

	public Double getQuantidadeSaldoLocalizacaoEntradaB() {
		return quantidadeSaldoLocalizacaoEntradaB;
	}

	public void setQuantidadeSaldoLocalizacaoEntradaB(Double quantidadeSaldoLocalizacaoEntradaB) {
		Double oldValue = this.quantidadeSaldoLocalizacaoEntradaB;
		this.quantidadeSaldoLocalizacaoEntradaB = quantidadeSaldoLocalizacaoEntradaB;
		this.changeSupport.firePropertyChange("quantidadeSaldoLocalizacaoEntradaB", oldValue, quantidadeSaldoLocalizacaoEntradaB);
	}

	public Double getQuantidadeSaldoLocalizacaoSaidaA() {
		return quantidadeSaldoLocalizacaoSaidaA;
	}

	public void setQuantidadeSaldoLocalizacaoSaidaA(Double quantidadeSaldoLocalizacaoSaidaA) {
		Double oldValue = this.quantidadeSaldoLocalizacaoSaidaA;
		this.quantidadeSaldoLocalizacaoSaidaA = quantidadeSaldoLocalizacaoSaidaA;
		this.changeSupport.firePropertyChange("quantidadeSaldoLocalizacaoSaidaA", oldValue, quantidadeSaldoLocalizacaoSaidaA);
	}

	public Double getQuantidadeSaldoLocalizacaoSaidaB() {
		return quantidadeSaldoLocalizacaoSaidaB;
	}

	public void setQuantidadeSaldoLocalizacaoSaidaB(Double quantidadeSaldoLocalizacaoSaidaB) {
		Double oldValue = this.quantidadeSaldoLocalizacaoSaidaB;
		this.quantidadeSaldoLocalizacaoSaidaB = quantidadeSaldoLocalizacaoSaidaB;
		this.changeSupport.firePropertyChange("quantidadeSaldoLocalizacaoSaidaB", oldValue, quantidadeSaldoLocalizacaoSaidaB);
	}

	public Double getQuantidadeRegularizacaoA() {
		return quantidadeRegularizacaoA;
	}

	public void setQuantidadeRegularizacaoA(Double quantidadeRegularizacaoA) {
		Double oldValue = this.quantidadeRegularizacaoA;
		this.quantidadeRegularizacaoA = quantidadeRegularizacaoA;
		this.changeSupport.firePropertyChange("quantidadeRegularizacaoA", oldValue, quantidadeRegularizacaoA);
	}

	public Double getQuantidadeRegularizacaoB() {
		return quantidadeRegularizacaoB;
	}

	public void setQuantidadeRegularizacaoB(Double quantidadeRegularizacaoB) {
		Double oldValue = this.quantidadeRegularizacaoB;
		this.quantidadeRegularizacaoB = quantidadeRegularizacaoB;
		this.changeSupport.firePropertyChange("quantidadeRegularizacaoB", oldValue, quantidadeRegularizacaoB);
	}

	public OperacaoEstoque getOperacaoEstoqueEntrada() {
		return operacaoEstoqueEntrada;
	}

	public void setOperacaoEstoqueEntrada(OperacaoEstoque operacaoEstoqueEntrada) {
		OperacaoEstoque oldValue = this.operacaoEstoqueEntrada;
		this.operacaoEstoqueEntrada = operacaoEstoqueEntrada;
		this.changeSupport.firePropertyChange("operacaoEstoqueEntrada", oldValue, operacaoEstoqueEntrada);
	}

	public LocalizacaoEstoque getLocalizacaoEstoqueEntrada() {
		return localizacaoEstoqueEntrada;
	}

	public void setLocalizacaoEstoqueEntrada(LocalizacaoEstoque localizacaoEstoqueEntrada) {
		LocalizacaoEstoque oldValue = this.localizacaoEstoqueEntrada;
		this.localizacaoEstoqueEntrada = localizacaoEstoqueEntrada;
		this.changeSupport.firePropertyChange("localizacaoEstoqueEntrada", oldValue, localizacaoEstoqueEntrada);
	}

	public OperacaoEstoque getOperacaoEstoqueSaida() {
		return operacaoEstoqueSaida;
	}

	public void setOperacaoEstoqueSaida(OperacaoEstoque operacaoEstoqueSaida) {
		OperacaoEstoque oldValue = this.operacaoEstoqueSaida;
		this.operacaoEstoqueSaida = operacaoEstoqueSaida;
		this.changeSupport.firePropertyChange("operacaoEstoqueSaida", oldValue, operacaoEstoqueSaida);
	}

	public LocalizacaoEstoque getLocalizacaoEstoqueSaida() {
		return localizacaoEstoqueSaida;
	}

	public void setLocalizacaoEstoqueSaida(LocalizacaoEstoque localizacaoEstoqueSaida) {
		LocalizacaoEstoque oldValue = this.localizacaoEstoqueSaida;
		this.localizacaoEstoqueSaida = localizacaoEstoqueSaida;
		this.changeSupport.firePropertyChange("localizacaoEstoqueSaida", oldValue, localizacaoEstoqueSaida);
	}

	public OperacaoEstoque getOperacaoEstoqueEntradaRegularizacao() {
		return operacaoEstoqueEntradaRegularizacao;
	}

	public void setOperacaoEstoqueEntradaRegularizacao(OperacaoEstoque operacaoEstoqueEntradaRegularizacao) {
		OperacaoEstoque oldValue = this.operacaoEstoqueEntradaRegularizacao;
		this.operacaoEstoqueEntradaRegularizacao = operacaoEstoqueEntradaRegularizacao;
		this.changeSupport.firePropertyChange("operacaoEstoqueEntradaRegularizacao", oldValue, operacaoEstoqueEntradaRegularizacao);
	}

	public LocalizacaoEstoque getLocalizacaoEstoqueEntradaRegularizacao() {
		return localizacaoEstoqueEntradaRegularizacao;
	}

	public void setLocalizacaoEstoqueEntradaRegularizacao(LocalizacaoEstoque localizacaoEstoqueEntradaRegularizacao) {
		LocalizacaoEstoque oldValue = this.localizacaoEstoqueEntradaRegularizacao;
		this.localizacaoEstoqueEntradaRegularizacao = localizacaoEstoqueEntradaRegularizacao;
		this.changeSupport.firePropertyChange("localizacaoEstoqueEntradaRegularizacao", oldValue, localizacaoEstoqueEntradaRegularizacao);
	}

	public OperacaoEstoque getOperacaoEstoqueSaidaRegularizacao() {
		return operacaoEstoqueSaidaRegularizacao;
	}

	public void setOperacaoEstoqueSaidaRegularizacao(OperacaoEstoque operacaoEstoqueSaidaRegularizacao) {
		OperacaoEstoque oldValue = this.operacaoEstoqueSaidaRegularizacao;
		this.operacaoEstoqueSaidaRegularizacao = operacaoEstoqueSaidaRegularizacao;
		this.changeSupport.firePropertyChange("operacaoEstoqueSaidaRegularizacao", oldValue, operacaoEstoqueSaidaRegularizacao);
	}

	public LocalizacaoEstoque getLocalizacaoEstoqueSaidaRegularizacao() {
		return localizacaoEstoqueSaidaRegularizacao;
	}

	public void setLocalizacaoEstoqueSaidaRegularizacao(LocalizacaoEstoque localizacaoEstoqueSaidaRegularizacao) {
		LocalizacaoEstoque oldValue = this.localizacaoEstoqueSaidaRegularizacao;
		this.localizacaoEstoqueSaidaRegularizacao = localizacaoEstoqueSaidaRegularizacao;
		this.changeSupport.firePropertyChange("localizacaoEstoqueSaidaRegularizacao", oldValue, localizacaoEstoqueSaidaRegularizacao);
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		String oldValue = this.observacoes;
		this.observacoes = observacoes;
		this.changeSupport.firePropertyChange("observacoes", oldValue, observacoes);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		// Audit field: it is assigned without a change event, so listeners are not told about it,
		// and setNmUsuarioAlteracao behaves the same way.
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public LocalDate getDtInical() {
		return dtInical;
	}

	public void setDtInical(LocalDate dtInical) {
		LocalDate oldValue = this.dtInical;
		this.dtInical = dtInical;
		this.changeSupport.firePropertyChange("dtInical", oldValue, dtInical);
	}

	public LocalDate getDtFinal() {
		return dtFinal;
	}

	public void setDtFinal(LocalDate dtFinal) {
		LocalDate oldValue = this.dtFinal;
		this.dtFinal = dtFinal;
		this.changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
	}

	public LoteFilter getLoteFilter() {
		return loteFilter;
	}

	public void setLoteFilter(LoteFilter loteFilter) {
		LoteFilter oldValue = this.loteFilter;
		this.loteFilter = loteFilter;
		// Replacing the filter fires an event with both filter references; changes made inside the
		// existing filter object are not reported here.
		this.changeSupport.firePropertyChange("loteFilter", oldValue, loteFilter);
	}

	public String getProdutoAsString() {
		return produtoAsString;
	}

	public void setProdutoAsString(String produtoAsString) {
		String oldValue = this.produtoAsString;
		this.produtoAsString = produtoAsString;
		this.changeSupport.firePropertyChange("produtoAsString", oldValue, produtoAsString);
	}

	public String getLoteAsString() {
		return loteAsString;
	}

	public void setLoteAsString(String loteAsString) {
		String oldValue = this.loteAsString;
		this.loteAsString = loteAsString;
		this.changeSupport.firePropertyChange("loteAsString", oldValue, loteAsString);
	}

	public String getProgramacaoAsString() {
		return programacaoAsString;
	}

	public void setProgramacaoAsString(String programacaoAsString) {
		String oldValue = this.programacaoAsString;
		this.programacaoAsString = programacaoAsString;
		this.changeSupport.firePropertyChange("programacaoAsString", oldValue, programacaoAsString);
	}

	/**
	 * Picks the A balance for the side the requisition touches, with the exit side first. For
	 * example, with an exit operation set and quantidadeSaldoLocalizacaoSaidaA of 12.5, the result
	 * is 12.5 even if an entry operation and an entry balance of 3.0 are also set.
	 */
	public Double getQuantidadeSaldo() {
		if (getOperacaoEstoqueSaida() != null) {
			// May return null: a set exit operation with no recorded balance passes the null
			// straight through instead of falling back to zero.
			return getQuantidadeSaldoLocalizacaoSaidaA();
		} else if (getOperacaoEstoqueEntrada() != null) {
			return getQuantidadeSaldoLocalizacaoEntradaA(); 
		}
		// 0 is returned only when neither the exit nor the entry operation is set.
		return 0D;
	}

	/**
	 * Same selection as getQuantidadeSaldo, applied to the B balances, so both getters always pick
	 * the same side.
	 */
	public Double getQuantidadeBSaldo() {
		if (getOperacaoEstoqueSaida() != null) {
			return getQuantidadeSaldoLocalizacaoSaidaB();
		} else if (getOperacaoEstoqueEntrada() != null) {
			return getQuantidadeSaldoLocalizacaoEntradaB(); 
		}
		return 0D;
	}

	/**
	 * True only when an entry regularization operation is set; the regularization quantities and
	 * location are not checked.
	 */
	public boolean geraRegularizacaoEntrada() {
		return getOperacaoEstoqueEntradaRegularizacao() != null;
	}

	/**
	 * Mirrors geraRegularizacaoEntrada for the exit regularization operation.
	 */
	public boolean geraRegularizacaoSaida() {
		return getOperacaoEstoqueSaidaRegularizacao() != null;
	}

	@Override
	public int hashCode() {
		// The hash depends only on the id, so an unsaved instance hashes to 31 and changes hash
		// once an id is assigned. Storing it in a hash-based collection before the id is set and
		// then setting the id can leave it unreachable there.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((getIdRequisicaoEstoque() == null) ? 0 : getIdRequisicaoEstoque().hashCode());
		return result;
	}

	/**
	 * Identity is the id: two distinct instances are equal only when both have the same non-null
	 * id, and an instance without an id equals only itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
            return true;		
		if (obj == null)
			return false;
		// instanceof also accepts subclasses, so a subclass instance with the same id compares
		// equal.
		if (!(obj instanceof RequisicaoEstoque)) 
            return false;
		RequisicaoEstoque castedObj = (RequisicaoEstoque) obj;
        // If either id is null the result is false, even when both are null.
        if (this.getIdRequisicaoEstoque() != null && castedObj.getIdRequisicaoEstoque() != null)
            return this.getIdRequisicaoEstoque().equals(castedObj.getIdRequisicaoEstoque());
        else
            return false;
	}

	/**
	 * Copies the product, lot, schedule, operation type, all four operations, all four locations
	 * and the notes. The id, dates, time, company, PED, quantities, balances, audit fields, filter
	 * dates, lot filter and text fields are left as they were. Each value goes through its setter,
	 * so this object's listeners get one event per changed property. References are assigned
	 * directly, so both requisitions end up pointing at the same related objects.
	 */
	@Override
	public void aplicarCopia(RequisicaoEstoque origem) {
		// Status is forced to NORMAL rather than copied, so copying a cancelled requisition
		// produces an active one.
		setDmSituacao(NormalCancelado.NORMAL);
		setProduto(origem.getProduto());
		setLote(origem.getLote());
		setProgramacao(origem.getProgramacao());
		setDmTipoOperacaoEstoque(origem.getDmTipoOperacaoEstoque());
		setOperacaoEstoqueSaida(origem.getOperacaoEstoqueSaida());
		setOperacaoEstoqueEntrada(origem.getOperacaoEstoqueEntrada());
		setOperacaoEstoqueEntradaRegularizacao(origem.getOperacaoEstoqueEntradaRegularizacao());
		setOperacaoEstoqueSaidaRegularizacao(origem.getOperacaoEstoqueSaidaRegularizacao());
		setLocalizacaoEstoqueEntrada(origem.getLocalizacaoEstoqueEntrada());
		setLocalizacaoEstoqueEntradaRegularizacao(origem.getLocalizacaoEstoqueEntradaRegularizacao());
		setLocalizacaoEstoqueSaida(origem.getLocalizacaoEstoqueSaida());
		setLocalizacaoEstoqueSaidaRegularizacao(origem.getLocalizacaoEstoqueSaidaRegularizacao());
		// Notes are copied last; nothing here depends on the order of these setter calls except
		// the order in which listeners receive events.
		setObservacoes(origem.getObservacoes());
	}

}
