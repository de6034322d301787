/*
 * Builds one row of the integration analytic stock report, keyed by date, location, product group
 * and product. A row holds an opening balance, up to six entry and six exit operation columns,
 * their totals and a closing balance. The constructor copies identity fields from one movement
 * DTO, fixes the column headers from the given operation code lists and drops that movement's
 * quantity into its column. Other rows are merged in through addEntradas and addSaidas. After
 * setSaldoInicial, refreshTotais must run before the totals or saldoFinal are read, since nothing
 * else fills them.
 */
package com.renlera.estoque.report.domain;

import com.renlera.enums.EntradaSaida;
import com.renlera.enums.UnidadeAB;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.util.Calculadora;

import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class MovimentoEstoqueAnaliticoIntegracaoReportView implements MovimentoEstoqueReportView, Comparable<MovimentoEstoqueAnaliticoIntegracaoReportView> {
	
	/**
	 * Number of entry columns; entradas and cdsOperacoesEntrada are sized by it, and codes past
	 * this count set the overflow flag instead of getting a column.
	 */
	public static final int ENTRADAS_SIZE = 6;
	
	public static final int SAIDAS_SIZE = 6;

	private String key;
	
	private LocalDate dt;
	
	private Integer idLocalizacaoEstoque;
	private String cdLocalizacaoEstoque;
	private String nmLocalizacaoEstoque;
	
	private String cdGrupoProduto;
	private String nmGrupoProduto;
	
	private Integer idProduto;
	private String cdProduto;
	private String nmProduto;

	private String cdUnidadeMedia;
	private UnidadeAB dmUnidadeMedidaIntegracao;
	
	private Double saldoInicial;
	
	private Double totalEntradas;
	private Double totalSaidas;
	
	private Double saldoFinal;
	
	/**
	 * Column headers: position i names the operation whose quantities accumulate in entradas[i] or
	 * saidas[i].
	 */
	private final String[] cdsOperacoesEntrada;
	private final String[] cdsOperacoesSaida;
	
	private final Double[] entradas;
	private final Double[] saidas;
	
	/**
	 * Set when the constructor's operation list had more codes than columns, so some operations
	 * have no column in this row.
	 */
	private boolean operacoesEntradaOverflow = false;
	private boolean operacoesSaidaOverflow = false;
	
	public MovimentoEstoqueAnaliticoIntegracaoReportView(MovimentoEstoqueAnaliticoIntegracaoReportDTO dto, List<String> cdsOperacoesEntrada, List<String> cdsOperacoesSaida) {

		setDt(dto.getDt());
		
		setIdLocalizacaoEstoque(dto.getIdLocalizacaoEstoque());
		setCdLocalizacaoEstoque(dto.getCdLocalizacaoEstoque());
		setNmLocalizacaoEstoque(dto.getNmLocalizacaoEstoque());
		
		setCdGrupoProduto(dto.getCdGrupoProduto());
		setNmGrupoProduto(dto.getNmGrupoProduto());
		
		setIdProduto(dto.getIdProduto());
		setCdProduto(dto.getCdProduto());
		setNmProduto(dto.getNmProduto());
		
		setCdUnidadeMedia(dto.getCdUnidadeMedia());
		setDmUnidadeMedidaIntegracao(dto.getDmUnidadeMedidaIntegracao());
		
		// The key is built here, after the four fields it reads are set.
		refreshKey();

		entradas = new Double[ENTRADAS_SIZE];
		saidas = new Double[SAIDAS_SIZE];
		
		this.cdsOperacoesEntrada = new String[ENTRADAS_SIZE];
		for(int i=0; i<cdsOperacoesEntrada.size(); i++) {
			// i > 5 is first reached at the seventh code, the first index with no slot in the
			// six-element array; a list of eight codes fills slots 0 to 5 and sets the flag.
			if(i > 5) {
				this.operacoesEntradaOverflow = true;
				break;
			}
			this.cdsOperacoesEntrada[i] = cdsOperacoesEntrada.get(i);
		}
		
		this.cdsOperacoesSaida = new String[SAIDAS_SIZE];
		for(int i=0; i<cdsOperacoesSaida.size(); i++) {
			if(i > 5) {
				this.operacoesSaidaOverflow = true;
				break;
			}
			this.cdsOperacoesSaida[i] = cdsOperacoesSaida.get(i);
		}
		
		try {
			if(EntradaSaida.ENTRADA == dto.getDmSentido()) {
				// The column is the code's position in the full list, not in the copied array, so
				// a code at position 6 or later, or an unknown code (indexOf -1), makes the store
				// fail and leaves every cell null.
				int indexOf = cdsOperacoesEntrada.indexOf(dto.getCdOperacaoEstoque());
				entradas[indexOf] = dto.getQuantidade();
			} else {
				int indexOf = cdsOperacoesSaida.indexOf(dto.getCdOperacaoEstoque());
				saidas[indexOf] = dto.getQuantidade();
			}
		} catch (Exception e) {
			// operations missing from the columns or beyond their size are ignored
		}
		
	}
	
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Joins the short-format date and the location, group and product codes with hyphens, e.g.
	 * codes L1, G2, P3 end in "-L1-G2-P3". The setters do not call this, so it must be rerun after
	 * any of those fields change.
	 */
	public void refreshKey() {
		String key = String.format("%s-%s-%s-%s", 
				DateTimeFormat.shortDate().print(getDt()), 
				getCdLocalizacaoEstoque(),
				getCdGrupoProduto(),
				getCdProduto()
		);
		setKey(key);
	}

	public LocalDate getDt() {
		return dt;
	}

	public void setDt(LocalDate dt) {
		this.dt = dt;
	}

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

	public String getCdGrupoProduto() {
		return cdGrupoProduto;
	}

	public void setCdGrupoProduto(String cdGrupoProduto) {
		this.cdGrupoProduto = cdGrupoProduto;
	}

	public String getNmGrupoProduto() {
		return nmGrupoProduto;
	}

	public void setNmGrupoProduto(String nmGrupoProduto) {
		this.nmGrupoProduto = nmGrupoProduto;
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

	public String getCdUnidadeMedia() {
		return cdUnidadeMedia;
	}

	public void setCdUnidadeMedia(String cdUnidadeMedia) {
		this.cdUnidadeMedia = cdUnidadeMedia;
	}

	public UnidadeAB getDmUnidadeMedidaIntegracao() {
		return dmUnidadeMedidaIntegracao;
	}

	public void setDmUnidadeMedidaIntegracao(UnidadeAB dmUnidadeMedidaIntegracao) {
		this.dmUnidadeMedidaIntegracao = dmUnidadeMedidaIntegracao;
	}

	public Double getSaldoInicial() {
		return saldoInicial;
	}
	
	public void setSaldoInicial(Double saldoInicial) {
		this.saldoInicial = saldoInicial;
	}

	/**
	 * Takes quantity A or B from the balance movement by the same integration unit rule the DTO
	 * uses, so the balance and the columns share one unit.
	 */
	public void setSaldoInicial(MovimentoEstoque saldoInicial) {
		if(UnidadeAB.A == getDmUnidadeMedidaIntegracao()) {
			setSaldoInicial(saldoInicial.getQuantidadeA());
		} else {
			setSaldoInicial(saldoInicial.getQuantidadeB());
		}
	}

	public Double getTotalEntradas() {
		return totalEntradas;
	}

	public void setTotalEntradas(Double totalEntradas) {
		this.totalEntradas = totalEntradas;
	}

	public Double getTotalSaidas() {
		return totalSaidas;
	}

	public void setTotalSaidas(Double totalSaidas) {
		this.totalSaidas = totalSaidas;
	}

	public Double getSaldoFinal() {
		return saldoFinal;
	}
	
	private void setSaldoFinal(Double saldoFinal) {
		this.saldoFinal = saldoFinal;
	}
	
	public void setSaldoFinal(MovimentoEstoque saldoFinal) {
		if(UnidadeAB.A == getDmUnidadeMedidaIntegracao()) {
			setSaldoFinal(saldoFinal.getQuantidadeA());
		} else {
			setSaldoFinal(saldoFinal.getQuantidadeB());
		}
	}

	public String[] getCdsOperacoesEntrada() {
		return cdsOperacoesEntrada;
	}

	public String[] getCdsOperacoesSaida() {
		return cdsOperacoesSaida;
	}

	public Double[] getEntradas() {
		return entradas;
	}
	
	/**
	 * Merges another row's column array cell by cell into this one; an array longer than
	 * ENTRADAS_SIZE makes addEntrada index past the end.
	 */
	public void addEntradas(Double[] entradas) {
		for(int i=0; i<entradas.length; i++) {
			addEntrada(i, entradas[i]);
		}
	}
	
	/**
	 * Combines the existing cell with quantidade through Calculadora.somar and stores null
	 * whenever the result equals 0.0, so a column whose movements cancel out is left blank rather
	 * than zero.
	 */
	public void addEntrada(int index, Double quantidade) {
		quantidade = Calculadora.somar(getEntradas()[index], quantidade, 6);
		
		if(quantidade.equals(0.)) {
			quantidade = null;
		}
		
		getEntradas()[index] = quantidade;
		
	}
	
	/**
	 * Reads one cell for display, mapping an exact 0.0 to null so zero and empty print the same.
	 */
	public Double getEntrada(int index) {
		Double result = getEntradas()[index];
		
		if(result != null &&result.equals(0.)) {
			return null;
		}

		return result;
	}

	public Double[] getSaidas() {
		return saidas;
	}
	
	public void addSaidas(Double[] saidas) {
		for(int i=0; i<saidas.length; i++) {
			addSaida(i, saidas[i]);
		}
	}
	
	/**
	 * Same merge rule as addEntrada, applied to the exit columns.
	 */
	public void addSaida(int index, Double quantidade) {
		quantidade = Calculadora.somar(getSaidas()[index], quantidade, 6);
		
		if(quantidade.equals(0.)) {
			quantidade = null;
		}
		
		getSaidas()[index] = quantidade;
		
	}
	
	public Double getSaida(int index) {
		Double result = getSaidas()[index];
		
		if(result != null && result.equals(0.)) {
			return null;
		}
		
		return result;
	}
	
	/**
	 * Orders by date, then location, group and product code, the same fields in the same order the
	 * key uses; a null in a compared field throws NullPointerException.
	 */
	@Override
	public int compareTo(MovimentoEstoqueAnaliticoIntegracaoReportView o) {

		int result = getDt().compareTo(o.getDt());
		if(result == 0)
			result = getCdLocalizacaoEstoque().compareTo(o.getCdLocalizacaoEstoque());
		if(result == 0)
			result = getCdGrupoProduto().compareTo(o.getCdGrupoProduto());
		if(result == 0)
			result = getCdProduto().compareTo(o.getCdProduto());
		
		return result;
	}
	
	/**
	 * Pipe-delimited dump of the row with both column arrays printed in full, nulls included.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		builder.append("|");
		builder.append(DateTimeFormat.shortDate().print(dt));

		builder.append("|");
		builder.append(cdLocalizacaoEstoque);

		builder.append("|");
		builder.append(cdGrupoProduto);
		
		builder.append("|");
		builder.append(cdProduto);
		
		builder.append("|");
		builder.append(getCdUnidadeMedia());
		
		builder.append("|");
		builder.append(saldoInicial);

		builder.append("|");
		builder.append(Arrays.toString(entradas));
		
		builder.append("|");
		builder.append(totalEntradas);

		builder.append("|");
		builder.append(Arrays.toString(saidas));

		builder.append("|");
		builder.append(totalSaidas);

		builder.append("|");
		builder.append(saldoFinal);

		builder.append("|");
		
		return builder.toString();
	}

	public Produto getProduto() {
		Produto produto = new Produto();
		produto.setIdProduto(getIdProduto());
		return produto;
	}

	public LocalizacaoEstoque getLocalizacaoEstoque() {
		LocalizacaoEstoque localizacaoEstoque = new LocalizacaoEstoque();
		localizacaoEstoque.setIdLocalizacaoEstoque(getIdLocalizacaoEstoque());
		
		return localizacaoEstoque;
	}
	
	/**
	 * Order matters: the closing balance reads both totals, so they are recomputed first; opening
	 * 10, entries 5 and exits 3 give 12.
	 */
	public void refreshTotais() {
		refreshTotalEntradas();
		refreshTotalSaidas();
		refreshSaldoFinal();
	}

	/**
	 * Starts at 0 and folds every entry cell, null cells included, into the total through
	 * Calculadora.somar.
	 */
	private void refreshTotalEntradas() {
		Double total = 0d;
		for(Double entrada : getEntradas()) 
			total = Calculadora.somar(total, entrada, 6);
		
		setTotalEntradas(total);
	}
	
	private void refreshTotalSaidas() {
		Double total = 0d;
		for(Double saida : getSaidas()) 
			total = Calculadora.somar(total, saida, 6);
		
		setTotalSaidas(total);
	}
	
	/**
	 * The closing balance is opening plus entries minus exits, so saldoInicial must be set
	 * beforehand.
	 */
	private void refreshSaldoFinal() {
		Double saldo = Calculadora.somar(getSaldoInicial(), getTotalEntradas(), 6);
		saldo = Calculadora.subtrair(saldo, getTotalSaidas(), 6);
		setSaldoFinal(saldo);
	}

	@Override
	public String getProdutoAsString() {
		return getCdProduto();
	}

	@Override
	public String getLocalizacaoEstoqueAsString() {
		return getCdLocalizacaoEstoque();
	}
	
	/**
	 * Tells callers that some entry operations were left without a column in this row.
	 */
	public boolean isOperacoesEntradaOverflow() {
		return operacoesEntradaOverflow;
	}
	
	public boolean isOperacoesSaidaOverflow() {
		return operacoesSaidaOverflow;
	}
	
}
