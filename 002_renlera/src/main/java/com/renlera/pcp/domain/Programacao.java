/*
 * Holds one programação record as a JavaBean: scalar fields, references to related entities and
 * several child lists. Most setters announce changes through a shared PropertyChangeSupport, so
 * bound listeners can follow edits. The add methods create a child list on first use through its
 * setter and then link the child back to this instance; later adds change the list in place and
 * fire no event. Identity rests only on idProgramacao, while ordering and the text form use
 * cdProgramacao. The remaining helpers scan the child lists in order to answer lookups and yes/no
 * questions, to find blocked quantities, and to prune and renumber operations.
 */
package com.renlera.pcp.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoDocumentosRegistrosProducao;
import com.renlera.enums.SituacaoProducao;
import com.renlera.enums.SituacaoProgramacaoDespachos;
import com.renlera.enums.TipoProgramacao;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.Produto;
import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ArquivoRepository;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Empresa;
import com.renlera.ped.domain.PED;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Serves as an ArquivoRepository only through getArquivos. Sorting uses the code while equals and
 * hashCode use the id, so two records with the same code compare as 0 even when their ids differ.
 */
public class Programacao implements Serializable, Comparable<Programacao>, ArquivoRepository {

	/**
	 * This is the only key read by equals and hashCode. It is null until assigned, and while it is
	 * null the instance equals nothing but itself.
	 */
	@LookupFilter(maxLenght = 10)
	private Integer idProgramacao;
	
	/**
	 * Read by isSimplificadaPedido; a null type counts as not simplified.
	 */
	private TipoProgramacao dmTipoProgramacao;
	
	/**
	 * Read by compareTo and toString; it must be non-null whenever instances are sorted.
	 */
	@LookupProperty(maxLenght = 50)
	private String cdProgramacao;
	
	private String txDescricao;
	
	private String txIdentificador;
	
	private LocalDate dtAbertura;
	
	private Empresa empresa;

	private ClienteFornecedor cliente;
	
	private ClienteFornecedor clienteFaturamento;
	
	private PED ped;
	
	/**
	 * Read by isAtiva; a null value counts as inactive.
	 */
	private AtivoInativo dmSituacao;
	
	private SituacaoDocumentosRegistrosProducao dmSituacaoDocumentosRegistros;
	
	private SituacaoProgramacaoDespachos dmSituacaoDespachos;
	
	private LocalDate dtEntregaSolicitadaCliente;
	
	private LocalDate dtPrevistaTerminoProducao;
	
	private LocalDate dtEncerramento;
    
	private SetorProducao setorProducao;

	private SimNao dmAprovacaoTecnica;
    
    private Usuario responsavelAprovacaoTecnica;
    
    private LocalDateTime dtHrAprovacaoTecnica;

    private String observacoesAprovacaoTecnica;
    
    private SimNao dmAprovacaoFinanceira;
    
    private Usuario responsavelAprovacaoFinanceira;
    
    private LocalDateTime dtHrAprovacaoFinanceira;

    private String observacoesAprovacaoFinanceira;
    
    private Double valorTotal;
    
    private SimNao dmAprovacaoFiscal;
    
    private Usuario responsavelAprovacaoFiscal;
    
    private LocalDateTime dtHrAprovacaoFiscal;

    private String observacoesAprovacaoFiscal;
    
    private Integer nrPedido;

    private String nrOrcamento;
    
    /**
     * Read by necessitaDespacho; a null value counts as no.
     */
    private SimNao dmNecessitaDespacho;
    
    /**
     * The child lists below stay null until a setter or an add method assigns them. The has...
     * helpers treat a null list and an empty list alike.
     */
    private List<ConsumoPrevistoProgramacao> consumosPrevistos;
	
	private List<OperacaoProgramacao> operacoes;

	private List<ProgramacaoArtefatoQualidade> artefatosQualidade;

	private List<NecessidadeProducao> necessidadesProducao;

	private List<GrupoProduto> gruposProdutos;
	
	private List<DespachoProgramacao> despachos;
	
	private List<Arquivo> arquivos;
	
	/**
	 * This field and the next have setters that fire no property change event.
	 */
	private Date dtAlteracao;
	
	private String nmUsuarioAlteracao;

	private SituacaoProducao dmSituacaoProducao;

	private LocalDate dtInicial;

	private LocalDate dtFinal;

	private List<ApontamentoGeral> apontamentosGerais;
	
	private Double tempoTotalApontamentosGerais;
	
	private Double tempoTotalApontamentosProducao;

	/**
	 * The getter maps null to 0L, so callers cannot tell an unset total from a zero total.
	 */
	private Long tempoTotalSegundosApontamentosProducao;

	/**
	 * The setters for these two links set the back-reference on the new object and fire no event.
	 */
	private ProgramacaoSimplificadaPedidoInfo infoProgramacaoSimplificadaPedido;
	private PlanejamentoProducao planejamentoProducao;

	/**
	 * These two view lists are plain fields whose setters fire no event.
	 */
	private List<MovimentoEstoqueProgramacaoView> movimentosEstoque;
	private List<ReservaEstoqueProgramacaoView> reservasEstoque;
    
	/**
	 * Shared by every firing setter, with this instance as the event source. Under the java.beans
	 * contract, firePropertyChange sends nothing when the old and new values are equal and
	 * non-null. Assigning the same list again, or one equal to it (two empty lists are equal),
	 * therefore notifies no listener.
	 */
	protected PropertyChangeSupport changeSupport = new PropertyChangeSupport( this );

	
	/**
	 * Listeners registered here receive events from every setter that calls firePropertyChange.
	 * The setters of dtAlteracao, nmUsuarioAlteracao, the two link objects and the two view lists
	 * are not among them.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) 
	{
        changeSupport.addPropertyChangeListener( l );
    }

    public void removePropertyChangeListener(PropertyChangeListener l) 
    {
        changeSupport.removePropertyChangeListener( l );
    }
	
    public Integer getIdProgramacao() 
    {
		return idProgramacao;
	}

	/**
	 * The old value is read before assigning so the event carries both the previous and the new
	 * id; every firing setter below repeats this order.
	 */
	public void setIdProgramacao(Integer idProgramacao) 
	{
		Object oldValue = this.idProgramacao;
		this.idProgramacao = idProgramacao;
        changeSupport.firePropertyChange( "idProgramacao", oldValue, idProgramacao );
	}


	public TipoProgramacao getDmTipoProgramacao() 
	{
		return dmTipoProgramacao;
	}


	public void setDmTipoProgramacao(TipoProgramacao dmTipoProgramacao) 
	{
		Object oldValue = this.dmTipoProgramacao;
		this.dmTipoProgramacao = dmTipoProgramacao;
		changeSupport.firePropertyChange( "dmTipoProgramacao", oldValue, dmTipoProgramacao );
	}
	
	public boolean isSimplificadaPedido()
	{
		// Compares the enum by reference, so a null type yields false rather than an exception.
		return TipoProgramacao.SIMPLIFICADA_PEDIDO == this.getDmTipoProgramacao();
	}
	
	public String getCdProgramacao() 
	{
		return cdProgramacao;
	}

	public void setCdProgramacao(String cdProgramacao) 
	{
		Object oldValue = this.cdProgramacao;
		this.cdProgramacao = cdProgramacao;
        changeSupport.firePropertyChange( "cdProgramacao", oldValue, cdProgramacao );
	}

	public String getTxDescricao() 
	{
		return txDescricao;
	}

	public void setTxDescricao(String txDescricao) 
	{
		Object oldValue = this.txDescricao;
		this.txDescricao = txDescricao;
        changeSupport.firePropertyChange( "txDescricao", oldValue, txDescricao );
	}

	public String getTxIdentificador() 
	{
		return txIdentificador;
	}

	public void setTxIdentificador(String txIdentificador) 
	{
		Object oldValue = this.txIdentificador;
		this.txIdentificador = txIdentificador;
        changeSupport.firePropertyChange( "txIdentificador", oldValue, txIdentificador );
	}

	
	public LocalDate getDtAbertura() 
	{
		return dtAbertura;
	}

	public void setDtAbertura(LocalDate dtAbertura) 
	{
		Object oldValue = this.dtAbertura;
		this.dtAbertura = dtAbertura;
        changeSupport.firePropertyChange( "dtAbertura", oldValue, dtAbertura );
	}

	public AtivoInativo getDmSituacao() 
	{
		return dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) 
	{
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange( "dmSituacao", oldValue, dmSituacao );
	}
	
	public SituacaoDocumentosRegistrosProducao getDmSituacaoDocumentosRegistros() 
	{
		return dmSituacaoDocumentosRegistros;
	}

	public void setDmSituacaoDocumentosRegistros(SituacaoDocumentosRegistrosProducao dmSituacaoDocumentosRegistros) 
	{
		Object oldValue = this.dmSituacaoDocumentosRegistros;
		this.dmSituacaoDocumentosRegistros = dmSituacaoDocumentosRegistros;
        changeSupport.firePropertyChange( "dmSituacaoDocumentosRegistros", oldValue, dmSituacaoDocumentosRegistros );
	}

	public SituacaoProgramacaoDespachos getDmSituacaoDespachos() {
		return dmSituacaoDespachos;
	}

	public void setDmSituacaoDespachos(SituacaoProgramacaoDespachos dmSituacaoDespachos) 
	{
		Object oldValue = this.dmSituacaoDespachos;
		this.dmSituacaoDespachos = dmSituacaoDespachos;
        changeSupport.firePropertyChange( "dmSituacaoDespachos", oldValue, dmSituacaoDespachos );
	}

	public LocalDate getDtEntregaSolicitadaCliente() 
	{
		return dtEntregaSolicitadaCliente;
	}

	public void setDtEntregaSolicitadaCliente(LocalDate dtEntregaSolicitadaCliente) 
	{
		Object oldValue = this.dtEntregaSolicitadaCliente;
		this.dtEntregaSolicitadaCliente = dtEntregaSolicitadaCliente;
        changeSupport.firePropertyChange( "dtEntregaSolicitadaCliente", oldValue, dtEntregaSolicitadaCliente );
	}

	public LocalDate getDtPrevistaTerminoProducao() 
	{
		return dtPrevistaTerminoProducao;
	}

	public void setDtPrevistaTerminoProducao(LocalDate dtPrevistaTerminoProducao) 
	{
		Object oldValue = this.dtPrevistaTerminoProducao;
		this.dtPrevistaTerminoProducao = dtPrevistaTerminoProducao;
        changeSupport.firePropertyChange( "dtPrevistaTerminoProducao", oldValue, dtPrevistaTerminoProducao );
	}

	public LocalDate getDtEncerramento() 
	{
		return dtEncerramento;
	}

	public void setDtEncerramento(LocalDate dtEncerramento) 
	{
		Object oldValue = this.dtEncerramento;
		this.dtEncerramento = dtEncerramento;
        changeSupport.firePropertyChange( "dtEncerramento", oldValue, dtEncerramento );
	}

	public SetorProducao getSetorProducao()
	{
		return setorProducao;
	}

	public void setSetorProducao(SetorProducao setorProducao)
	{
		Object oldValue = this.setorProducao;
		this.setorProducao = setorProducao;
        changeSupport.firePropertyChange( "setorProducao", oldValue, setorProducao );
	}
   
    public SimNao getDmAprovacaoTecnica() 
    {
		return dmAprovacaoTecnica;
	}

	public void setDmAprovacaoTecnica(SimNao dmAprovacaoTecnica) 
	{
		Object oldValue = this.dmAprovacaoTecnica;
		this.dmAprovacaoTecnica = dmAprovacaoTecnica;
        changeSupport.firePropertyChange( "dmAprovacaoTecnica", oldValue, dmAprovacaoTecnica );
	}

	public Usuario getResponsavelAprovacaoTecnica() 
	{
		return responsavelAprovacaoTecnica;
	}

	public void setResponsavelAprovacaoTecnica(Usuario responsavelAprovacaoTecnica) 
	{
		Object oldValue = this.responsavelAprovacaoTecnica;
		this.responsavelAprovacaoTecnica = responsavelAprovacaoTecnica;
        changeSupport.firePropertyChange( "responsavelAprovacaoTecnica", oldValue, responsavelAprovacaoTecnica );
	}

	public LocalDateTime getDtHrAprovacaoTecnica() 
	{
		return dtHrAprovacaoTecnica;
	}

	public void setDtHrAprovacaoTecnica(LocalDateTime dtHrAprovacaoTecnica) 
	{
		Object oldValue = this.dtHrAprovacaoTecnica;
		this.dtHrAprovacaoTecnica = dtHrAprovacaoTecnica;
        changeSupport.firePropertyChange( "dtHrAprovacaoTecnica", oldValue, dtHrAprovacaoTecnica );
	}

	public String getObservacoesAprovacaoTecnica() 
	{
		return observacoesAprovacaoTecnica;
	}

	public void setObservacoesAprovacaoTecnica(String observacoesAprovacaoTecnica) 
	{
		Object oldValue = this.observacoesAprovacaoTecnica;
		this.observacoesAprovacaoTecnica = observacoesAprovacaoTecnica;
        changeSupport.firePropertyChange( "observacoesAprovacaoTecnica", oldValue, observacoesAprovacaoTecnica );
	}

	public SimNao getDmAprovacaoFinanceira() 
	{
		return dmAprovacaoFinanceira;
	}

	public void setDmAprovacaoFinanceira(SimNao dmAprovacaoFinanceira) 
	{
		Object oldValue = this.dmAprovacaoFinanceira;
		this.dmAprovacaoFinanceira = dmAprovacaoFinanceira;
        changeSupport.firePropertyChange( "dmAprovacaoFinanceira", oldValue, dmAprovacaoFinanceira );
	}

	public String getObservacoesAprovacaoFinanceira() 
	{
		return observacoesAprovacaoFinanceira;
	}

	public void setObservacoesAprovacaoFinanceira(String observacoesAprovacaoFinanceira) 
	{
		Object oldValue = this.observacoesAprovacaoFinanceira;
		this.observacoesAprovacaoFinanceira = observacoesAprovacaoFinanceira;
        changeSupport.firePropertyChange( "observacoesAprovacaoFinanceira", oldValue, observacoesAprovacaoFinanceira );
	}

	public Double getValorTotal() 
	{
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) 
	{
		Object oldValue = this.valorTotal;
		this.valorTotal = valorTotal;
        changeSupport.firePropertyChange( "valorTotal", oldValue, valorTotal );
	}

	public Usuario getResponsavelAprovacaoFinanceira() 
	{
		return responsavelAprovacaoFinanceira;
	}

	public void setResponsavelAprovacaoFinanceira(Usuario responsavelAprovacaoFinanceira) 
	{
		Object oldValue = this.responsavelAprovacaoFinanceira;
		this.responsavelAprovacaoFinanceira = responsavelAprovacaoFinanceira;
        changeSupport.firePropertyChange( "responsavelAprovacaoFinanceira", oldValue, responsavelAprovacaoFinanceira );
	}

	public String getObservacoesAprovacaoFiscal() 
	{
		return observacoesAprovacaoFiscal;
	}

	public void setObservacoesAprovacaoFiscal(String observacoesAprovacaoFiscal) 
	{
		Object oldValue = this.observacoesAprovacaoFiscal;
		this.observacoesAprovacaoFiscal = observacoesAprovacaoFiscal;
        changeSupport.firePropertyChange( "observacoesAprovacaoFiscal", oldValue, observacoesAprovacaoFiscal );
	}

	public Integer getNrPedido() 
	{
		return nrPedido;
	}

	public void setNrPedido(Integer nrPedido) 
	{
		Object oldValue = this.nrPedido;
		this.nrPedido = nrPedido;
        changeSupport.firePropertyChange( "nrPedido", oldValue, nrPedido );
	}

	public String getNrOrcamento() 
	{
		return nrOrcamento;
	}

	public void setNrOrcamento(String nrOrcamento) 
	{
		Object oldValue = this.nrOrcamento;
		this.nrOrcamento = nrOrcamento;
        changeSupport.firePropertyChange( "nrOrcamento", oldValue, nrOrcamento );
	}
	
	public SimNao getDmNecessitaDespacho() 
	{
		return dmNecessitaDespacho;
	}

	public void setDmNecessitaDespacho(SimNao dmNecessitaDespacho) 
	{
		Object oldValue = this.dmNecessitaDespacho;
		this.dmNecessitaDespacho = dmNecessitaDespacho;
        changeSupport.firePropertyChange( "dmNecessitaDespacho", oldValue, dmNecessitaDespacho );
	}
    
    public LocalDateTime getDtHrAprovacaoFinanceira() 
    {
		return dtHrAprovacaoFinanceira;
	}

	public void setDtHrAprovacaoFinanceira(LocalDateTime dtHrAprovacaoFinanceira) 
	{
		Object oldValue = this.dtHrAprovacaoFinanceira;
		this.dtHrAprovacaoFinanceira = dtHrAprovacaoFinanceira;
        changeSupport.firePropertyChange( "dtHrAprovacaoFinanceira", oldValue, dtHrAprovacaoFinanceira );
	}
    
    public SimNao getDmAprovacaoFiscal() 
    {
		return dmAprovacaoFiscal;
	}

	public void setDmAprovacaoFiscal(SimNao dmAprovacaoFiscal) 
	{
		Object oldValue = this.dmAprovacaoFiscal;
		this.dmAprovacaoFiscal = dmAprovacaoFiscal;
        changeSupport.firePropertyChange( "dmAprovacaoFiscal", oldValue, dmAprovacaoFiscal );
	}

	public Usuario getResponsavelAprovacaoFiscal() 
	{
		return responsavelAprovacaoFiscal;
	}

	public void setResponsavelAprovacaoFiscal(Usuario responsavelAprovacaoFiscal) 
	{
		Object oldValue = this.responsavelAprovacaoFiscal;
		this.responsavelAprovacaoFiscal = responsavelAprovacaoFiscal;
        changeSupport.firePropertyChange( "responsavelAprovacaoFiscal", oldValue, responsavelAprovacaoFiscal );
	}

	public LocalDateTime getDtHrAprovacaoFiscal() 
	{
		return dtHrAprovacaoFiscal;
	}

	public void setDtHrAprovacaoFiscal(LocalDateTime dtHrAprovacaoFiscal) 
	{
		Object oldValue = this.dtHrAprovacaoFiscal;
		this.dtHrAprovacaoFiscal = dtHrAprovacaoFiscal;
        changeSupport.firePropertyChange( "dtHrAprovacaoFiscal", oldValue, dtHrAprovacaoFiscal );
	}    
   
    public List<ConsumoPrevistoProgramacao> getConsumosPrevistos() 
    {
		return consumosPrevistos;
	}

	public void setConsumosPrevistos(List<ConsumoPrevistoProgramacao> consumosPrevistos) 
	{
		Object oldValue = this.consumosPrevistos;
		this.consumosPrevistos = consumosPrevistos;
        changeSupport.firePropertyChange( "consumosPrevistos", oldValue, consumosPrevistos );
	}
	
	/**
	 * Builds a consumption that carries only the product and routes it through add, so the list is
	 * created if needed and the back-link is set.
	 */
	public void addConsumoPrevisto(final Produto produto)
	{
		ConsumoPrevistoProgramacao consumoPrevistoProgramacao = new ConsumoPrevistoProgramacao();
		consumoPrevistoProgramacao.setProduto(produto);
		this.add(consumoPrevistoProgramacao);
	}
	
	/**
	 * A null argument is ignored. The first add on a null list goes through setConsumosPrevistos,
	 * which fires one event from null to the empty list; later adds change the list in place and
	 * fire nothing.
	 */
	public void add(ConsumoPrevistoProgramacao consumo)
	{
		if(consumo == null)
		{
			return;
		}
		if(this.getConsumosPrevistos() == null)
		{
			this.setConsumosPrevistos(new ArrayList<>());
		}
		this.getConsumosPrevistos().add(consumo);
		consumo.setProgramacao(this);
	}
	
	/**
	 * The list must exist; on a null list this throws NullPointerException. The removed
	 * consumption keeps its reference back to this instance.
	 */
	public void remove(ConsumoPrevistoProgramacao consumoPrevisto)
	{
		this.getConsumosPrevistos().remove(consumoPrevisto);
	}
	
	public boolean hasConsumosPrevistos()
	{
		// CollectionUtils treats null and an empty list the same, so both give false.
		return CollectionUtils.isNotEmpty(this.getConsumosPrevistos());
	}

	/**
	 * Always returns a new list, never null. It follows the order of the consumptions and keeps a
	 * null entry for any consumption without a product.
	 */
	public List<Produto> getProdutosConsumosPrevistos()
	{
		List<Produto> result = new ArrayList<>();
		if(CollectionUtils.isEmpty(this.getConsumosPrevistos()))
		{
			return result;
		}
		for(ConsumoPrevistoProgramacao consumoPrevistoProgramacao : this.getConsumosPrevistos())
		{
			result.add(consumoPrevistoProgramacao.getProduto());
		}
		return result;
	}
	
	/**
	 * Any failure is caught and turned into null, whether the list is null or the index lies
	 * outside 0..size-1. For example, index 2 on a list of two items gives null.
	 */
	public ConsumoPrevistoProgramacao getConsumoPrevisto(int index)
	{
		try
		{
			return this.getConsumosPrevistos().get(index);
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Returns the first consumption whose product and three dimensions all match by equals, or
	 * null. Each stored consumption must have a non-null product and non-null dimensions, since
	 * equals is called on them; a null argument simply fails to match.
	 */
	public ConsumoPrevistoProgramacao getConsumoPrevisto(Produto produto, Double comprimento, Double largura, Double altura)
    {
		if(CollectionUtils.isEmpty(this.getConsumosPrevistos()))
		{
			return null;
		}
    	for(ConsumoPrevistoProgramacao consumo : this.getConsumosPrevistos())
    	{
    		if(consumo.getProduto().equals(produto) && consumo.getComprimento().equals(comprimento) && consumo.getLargura().equals(largura) && consumo.getAltura().equals(altura))
    		{
    			return consumo;
    		}
    	}
    	return null;
    }
    
    public List<OperacaoProgramacao> getOperacoes() 
    {
		return operacoes;
	}

	public void setOperacoes(List<OperacaoProgramacao> operacoes) 
	{
		Object oldValue = this.operacoes;
		this.operacoes = operacoes;
        changeSupport.firePropertyChange( "operacoes", oldValue, operacoes );
	}
	
	/**
	 * Does not renumber the remaining operations; call renumerarOperacoes afterwards to close the
	 * gap in sequence numbers.
	 */
	public void remove(OperacaoProgramacao operacao)
    {
    	this.getOperacoes().remove(operacao);
    }
	
	/**
	 * Sequence numbers come from the list size, so after a removal they can repeat. With
	 * operations numbered 1, 2 and 3, removing number 2 and then adding one gives a size of 3 and
	 * a second number 3 until renumerarOperacoes runs. A null argument is ignored.
	 */
	public void add(OperacaoProgramacao operacao)
	{
		if(operacao == null)
		{
			return;
		}
		if(this.getOperacoes() == null)
		{
			this.setOperacoes(new ArrayList<>());
		}
		this.getOperacoes().add(operacao);
		operacao.setProgramacao(this);
		// the list already contains the new operation, so its size is its 1-based sequence
		operacao.setSeqOperacaoProgramacao(this.getOperacoes().size());
	}
	
	/**
	 * Uses a zero-based index; a null list or an out-of-range index returns null instead of
	 * throwing.
	 */
	public OperacaoProgramacao getOperacao(int index)
	{
		try
		{
			return this.getOperacoes().get(index);
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Returns the first operation whose production operation equals the argument, or null. The
	 * operations list must be non-null and each entry must have a production operation, or the
	 * loop throws NullPointerException.
	 */
	public OperacaoProgramacao getOperacao(OperacaoProducao operacao)
	{
		for(OperacaoProgramacao operacaoProgramacao : this.getOperacoes())
		{
			if(operacaoProgramacao.getOperacaoProducao().equals(operacao))
			{
				return operacaoProgramacao;
			}
		}
		return null;
	}
	
	/**
	 * Same scan as above, but it matches on the production operation's code. Each entry must have
	 * a code, since equals is called on it.
	 */
	public OperacaoProgramacao getOperacao(String cdOperacao)
	{
		for(OperacaoProgramacao operacaoProgramacao : this.getOperacoes())
		{
			if(operacaoProgramacao.getOperacaoProducao().getCdOperacao().equals(cdOperacao))
			{
				return operacaoProgramacao;
			}
		}
		return null;
	}

	public Empresa getEmpresa()
	{
		return empresa;
	}

	public void setEmpresa(Empresa empresa)
	{
		Object oldValue = this.empresa;
		this.empresa = empresa;
        changeSupport.firePropertyChange( "empresa", oldValue, empresa );
	}

	public ClienteFornecedor getCliente() 
	{
		return cliente;
	}

	public void setCliente(ClienteFornecedor cliente) 
	{
		Object oldValue = this.cliente;
		this.cliente = cliente;
        changeSupport.firePropertyChange( "cliente", oldValue, cliente );
	}
	
	public ClienteFornecedor getClienteFaturamento() 
	{
		return clienteFaturamento;
	}

	public void setClienteFaturamento(ClienteFornecedor clienteFaturamento) 
	{
		Object oldValue = this.clienteFaturamento;
		this.clienteFaturamento = clienteFaturamento;
        changeSupport.firePropertyChange( "clienteFaturamento", oldValue, clienteFaturamento );
	}

	public PED getPed() 
	{
		return ped;
	}

	public void setPed(PED ped) 
	{
		Object oldValue = this.ped;
		this.ped = ped;
        changeSupport.firePropertyChange( "ped", oldValue, ped );
	}

	public List<ProgramacaoArtefatoQualidade> getArtefatosQualidade() 
	{
		return artefatosQualidade;
	}

	public void setArtefatosQualidade(List<ProgramacaoArtefatoQualidade> artefatosQualidade) 
	{
		Object oldValue = this.artefatosQualidade;
		this.artefatosQualidade = artefatosQualidade;
        changeSupport.firePropertyChange( "artefatosQualidade", oldValue, artefatosQualidade );
	}
	
	public boolean hasArtefatosQualidade()
	{
		return CollectionUtils.isNotEmpty(this.getArtefatosQualidade());
	}
    
    public List<NecessidadeProducao> getNecessidadesProducao()
    {
		return necessidadesProducao;
	}

	public void setNecessidadesProducao(List<NecessidadeProducao> necessidadesProducao)
	{
		Object oldValue = this.necessidadesProducao;
		this.necessidadesProducao = necessidadesProducao;
        changeSupport.firePropertyChange( "necessidadesProducao", oldValue, necessidadesProducao );
	}    
    
    /**
     * Same lazy creation and back-link as the other add methods; a null argument is ignored.
     */
    public void add(NecessidadeProducao necessidade)
    {
        if(necessidade == null)
        {
            return;
        }
        if(this.getNecessidadesProducao() == null)
        {
            this.setNecessidadesProducao(new ArrayList<>());
        }
        this.getNecessidadesProducao().add(necessidade);
        necessidade.setProgramacao(this);
    }
    
    /**
     * Catches every exception, so on a null list the call silently does nothing, unlike the other
     * remove methods.
     */
    public void remove(NecessidadeProducao necessidadeProducao)
    {
        try
        {
            this.getNecessidadesProducao().remove(necessidadeProducao);
        }
        catch(Exception e)
        {
        }
    }
    
    public boolean hasNecessidadesProducao()
    {
        return CollectionUtils.isNotEmpty(this.getNecessidadesProducao());
    }
    
    /**
     * The argument is used as a zero-based list index; a null list or an out-of-range value gives
     * null.
     */
    public NecessidadeProducao getNecessidade(int sequencia)
    {
        try
        {
            return this.getNecessidadesProducao().get(sequencia);
        }
        catch(Exception e)
        {
            return null;
        }
    }

	
	public List<GrupoProduto> getGruposProdutos()
    {
		return gruposProdutos;
	}


	public void setGruposProdutos(List<GrupoProduto> gruposProdutos)
	{
		Object oldValue = this.gruposProdutos;
		this.gruposProdutos = gruposProdutos;
        changeSupport.firePropertyChange( "gruposProdutos", oldValue, gruposProdutos );
	}
	
	public List<DespachoProgramacao> getDespachos()
	{
		return despachos;
	}


	public void setDespachos(List<DespachoProgramacao> despachos)
	{
		Object oldValue = this.despachos;
		this.despachos = despachos;
        changeSupport.firePropertyChange( "despachos", oldValue, despachos );
	}
	
	public boolean hasDespachos()
	{
		return CollectionUtils.isNotEmpty(this.getDespachos());
	}
	
	/**
	 * Creates the list on first use, appends the dispatch, then links it back to this instance.
	 */
	public void add(DespachoProgramacao despachoProgramacao)
	{
		if(this.getDespachos() == null)
		{
			this.setDespachos(new ArrayList<>());
		}
		this.getDespachos().add(despachoProgramacao);
		despachoProgramacao.setProgramacao(this);
	}

	/**
	 * This getter is the member that satisfies ArquivoRepository. It returns the stored list
	 * itself, which may be null.
	 */
	@Override
	public List<Arquivo> getArquivos()
	{
		return arquivos;
	}

	public void setArquivos(List<Arquivo> arquivos)
	{
		Object oldValue = this.arquivos;
		this.arquivos = arquivos;
        changeSupport.firePropertyChange( "arquivos", oldValue, arquivos );
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public LocalDate getDtInicial()
	{
		return dtInicial;
	}

	public void setDtInicial(LocalDate dtInicial)
	{
		Object oldValue = this.dtInicial;
		this.dtInicial = dtInicial;
        changeSupport.firePropertyChange( "dtInicial", oldValue, dtInicial );
	}
	
	public SituacaoProducao getDmSituacaoProducao()
	{
		return dmSituacaoProducao;
	}

	public void setDmSituacaoProducao(SituacaoProducao dmSituacaoProducao)
	{
		Object oldValue = this.dmSituacaoProducao;
		this.dmSituacaoProducao = dmSituacaoProducao;
        changeSupport.firePropertyChange( "dmSituacaoProducao", oldValue, dmSituacaoProducao );
	}

	public LocalDate getDtFinal()
	{
		return dtFinal;
	}

	public void setDtFinal(LocalDate dtFinal)
	{
		Object oldValue = this.dtFinal;
		this.dtFinal = dtFinal;
        changeSupport.firePropertyChange( "dtFinal", oldValue, dtFinal );
	}

	public List<ApontamentoGeral> getApontamentosGerais()
	{
		return apontamentosGerais;
	}

	public void setApontamentosGerais(List<ApontamentoGeral> apontamentosGerais)
	{
		Object oldValue = this.apontamentosGerais;
		this.apontamentosGerais = apontamentosGerais;
        changeSupport.firePropertyChange( "apontamentosGerais", oldValue, apontamentosGerais );
	}

	public Double getTempoTotalApontamentosGerais()
	{
		return tempoTotalApontamentosGerais;
	}

	public void setTempoTotalApontamentosGerais(Double tempoTotalApontamentosGerais)
	{
		Object oldValue = this.tempoTotalApontamentosGerais;
		this.tempoTotalApontamentosGerais = tempoTotalApontamentosGerais;
        changeSupport.firePropertyChange( "tempoTotalApontamentosGerais", oldValue, tempoTotalApontamentosGerais );
	}

	public Double getTempoTotalApontamentosProducao()
	{
		return tempoTotalApontamentosProducao;
	}

	public void setTempoTotalApontamentosProducao(Double tempoTotalApontamentosProducao)
	{
		Object oldValue = this.tempoTotalApontamentosProducao;
		this.tempoTotalApontamentosProducao = tempoTotalApontamentosProducao;
        changeSupport.firePropertyChange( "tempoTotalApontamentosProducao", oldValue, tempoTotalApontamentosProducao );
	}

	/**
	 * A null stored value is reported as 0L, but the setter still stores and announces null as
	 * given.
	 */
	public Long getTempoTotalSegundosApontamentosProducao()
	{
		if (this.tempoTotalSegundosApontamentosProducao == null) {
			return 0L;
		}
		return tempoTotalSegundosApontamentosProducao;
	}

	public void setTempoTotalSegundosApontamentosProducao(Long tempoTotalSegundosApontamentosProducao)
	{
		Object oldValue = this.tempoTotalSegundosApontamentosProducao;
		this.tempoTotalSegundosApontamentosProducao = tempoTotalSegundosApontamentosProducao;
		changeSupport.firePropertyChange( "tempoTotalSegundosApontamentosProducao", oldValue, tempoTotalSegundosApontamentosProducao );
	}

	public ProgramacaoSimplificadaPedidoInfo getInfoProgramacaoSimplificadaPedido() 
	{
		return infoProgramacaoSimplificadaPedido;
	}

	/**
	 * Links the new object back to this instance when it is non-null; the previous object, if any,
	 * keeps its link. No event is fired.
	 */
	public void setInfoProgramacaoSimplificadaPedido(ProgramacaoSimplificadaPedidoInfo infoProgramacaoSimplificadaPedido) 
	{
		this.infoProgramacaoSimplificadaPedido = infoProgramacaoSimplificadaPedido;
		if(infoProgramacaoSimplificadaPedido != null)
		{
			infoProgramacaoSimplificadaPedido.setProgramacao(this);
		}
	}
	
	

	public PlanejamentoProducao getPlanejamentoProducao() {
		return planejamentoProducao;
	}

	/**
	 * Works like the setter above: it sets the back-link on a non-null value and fires no event.
	 */
	public void setPlanejamentoProducao(PlanejamentoProducao planejamentoProducao) {
		this.planejamentoProducao = planejamentoProducao;
		if(planejamentoProducao != null)
		{
			planejamentoProducao.setProgramacao(this);
		}
	}

	public List<MovimentoEstoqueProgramacaoView> getMovimentosEstoque() {
		return movimentosEstoque;
	}

	public void setMovimentosEstoque(List<MovimentoEstoqueProgramacaoView> movimentosEstoque) {
		this.movimentosEstoque = movimentosEstoque;
	}

	public List<ReservaEstoqueProgramacaoView> getReservasEstoque() {
		return reservasEstoque;
	}

	public void setReservasEstoque(List<ReservaEstoqueProgramacaoView> reservasEstoque) {
		this.reservasEstoque = reservasEstoque;
	}

	/**
	 * Uses only the id, matching equals. With id 7 the result is 31 * 1 + 7 = 38; with a null id
	 * it is 31, so every instance without an id lands in the same bucket.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.getIdProgramacao() == null) ? 0 : this.getIdProgramacao().hashCode());
		return result;
	}

	/**
	 * Two instances are equal only when they are the same reference, or when both ids are non-null
	 * and equal. Two distinct instances with null ids are never equal. The instanceof test lets
	 * subclasses compare equal to this class.
	 */
	@Override
	public boolean equals(Object o)
	{
		if( this == o )
		{
			return true;
		}
		if( o == null )
		{
			return false;
		}
		if( !(o instanceof Programacao) )
		{
			return false;
		}
		Programacao castedObj = (Programacao) o;

		if( this.getIdProgramacao() != null && castedObj.getIdProgramacao() != null )
		{
			return this.getIdProgramacao().equals(castedObj.getIdProgramacao());
		}
		return false;
	}

	/**
	 * Uses lexicographic String order on the code, so "P10" sorts before "P9". Both codes must be
	 * non-null or this throws NullPointerException.
	 */
	@Override
	public int compareTo(Programacao other) 
	{
		return this.getCdProgramacao().compareTo(other.getCdProgramacao());
	}
	
	/**
	 * Returns the code as it is, so an instance without a code yields null.
	 */
	@Override
	public String toString()
	{
		return this.getCdProgramacao();
	}

	/**
	 * Walks the operations in list order, checking the primary unit before the secondary one for
	 * each, and returns the quantity of the first blocked match. For example, if the first
	 * operation has a blocked primary quantity on the given unit, its primary quantity is returned
	 * even when later operations also match. A null unit, a null or empty list, or no match gives
	 * null.
	 */
	public Double getQuantidadeBloqueada(UnidadeTrabalhoOperacao unidadeTrabalho)
	{
		if(unidadeTrabalho == null || CollectionUtils.isEmpty(this.getOperacoes()))
		{
			return null;
		}
		for(OperacaoProgramacao operacaoProgramacao : this.getOperacoes())
		{
			OperacaoProducao operacao = operacaoProgramacao.getOperacaoProducao();
			if(operacaoProgramacao.hasQuantidadePrincipalBloqueada() && unidadeTrabalho.equals(operacao.getUnidadeTrabalhoPrincipal()))
			{
				return operacaoProgramacao.getQuantidadePrincipal();
			}
			if(operacaoProgramacao.hasQuantidadeSecundariaBloqueada() && unidadeTrabalho.equals(operacao.getUnidadeTrabalhoSecundaria()))
			{
				return operacaoProgramacao.getQuantidadeSecundaria();
			}
		}
		return null;
	}

	/**
	 * Collects the deletable operations first and removes them afterwards, because removing while
	 * iterating the same list would throw ConcurrentModificationException. removeAll matches by
	 * equals, and sequence numbers are left as they were.
	 */
	public void clearOperacoesExcluiveis()
	{
		if(CollectionUtils.isEmpty(this.getOperacoes()))
		{
			return;
		}
		List<OperacaoProgramacao> excluiveis = new ArrayList<>();
		for(OperacaoProgramacao operacao : this.getOperacoes())
		{
			if(operacao.isExcluivel())
			{
				excluiveis.add(operacao);
			}
		}
		this.getOperacoes().removeAll(excluiveis);
	}

	/**
	 * Sorts the list in place by the operations' natural order, then numbers them from 1. Three
	 * operations, for example, become 1, 2 and 3 in sorted order. A null list is skipped.
	 */
	public void renumerarOperacoes()
	{
		if(this.getOperacoes() != null)
		{
			Collections.sort(this.getOperacoes());
			for(int i = 1; i <= this.getOperacoes().size(); i++)
			{
				this.getOperacoes().get(i - 1).setSeqOperacaoProgramacao(i);
			}
		}
	}

	public boolean hasOperacoes()
	{
		return CollectionUtils.isNotEmpty(this.getOperacoes());
	}

	/**
	 * A null situation gives false.
	 */
	public boolean isAtiva() 
	{
		return AtivoInativo.ATIVO == this.getDmSituacao();
	}

	/**
	 * A null flag gives false.
	 */
	public boolean necessitaDespacho()
	{
		return SimNao.SIM == this.getDmNecessitaDespacho();
	}

	/**
	 * An operation counts as open while its closing date is null, and one open operation is enough
	 * for true. A null or empty list gives false.
	 */
	public boolean hasOperacoesAbertas()
	{
		if(!this.hasOperacoes())
		{
			return false;
		}
		for(OperacaoProgramacao operacaoProgramacao : this.getOperacoes())
		{
			if(operacaoProgramacao.getDtEncerramento() == null)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches by product equals; each stored consumption must have a product, since equals is
	 * called on it.
	 */
	public boolean hasConsumoPrevisto(Produto produto)
	{
		if(!this.hasConsumosPrevistos())
		{
			return false;
		}

		for(ConsumoPrevistoProgramacao consumoPrevistoProgramacao : this.getConsumosPrevistos())
		{
			if(consumoPrevistoProgramacao.getProduto().equals(produto))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Same scan over the production needs; each need must have a product, since equals is called
	 * on it.
	 */
	public boolean hasNecessidadeProducao(Produto produto)
	{
		if(!this.hasNecessidadesProducao())
		{
			return false;
		}

		for(NecessidadeProducao necessidadeProducao : this.getNecessidadesProducao())
		{
			if(necessidadeProducao.getProduto().equals(produto))
			{
				return true;
			}
		}

		return false;
	}

}
