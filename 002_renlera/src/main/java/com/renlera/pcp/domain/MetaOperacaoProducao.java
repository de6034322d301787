/*
 * Models one goal of a production operation as a node in a tree of goals. Each node holds a
 * condition (a quantity source, a comparison, a threshold and client codes) and a calculation
 * (meta, dmTipoMeta, tempoFixo). Setters fire property-change events and rebuild the derived
 * strings: pergunta from the condition, resposta from the calculation, sequenciaCompleta from the
 * tree path and cdsClientes from the client list. The add, remove, up, down and left methods edit
 * the tree while keeping sibling sequences 1..n in list order. isAssignableFor checks the node's
 * condition against an OperacaoProgramacao's quantities and client.
 */
package com.renlera.pcp.domain;

import com.renlera.components.Copiavel;
import com.renlera.components.Sequenciavel;
import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.MaiorMenorIgual;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoMeta;
import com.renlera.enums.TipoOrigemMeta;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.i18n.DefaultMessages;
import com.renlera.util.Calculadora;
import com.renlera.util.Diagramavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class MetaOperacaoProducao implements Serializable, Sequenciavel, Comparable<MetaOperacaoProducao>, Diagramavel, Copiavel<MetaOperacaoProducao> {

    private Integer idMetaOperacaoProducao;
    private OperacaoProducao operacaoProducao;
    /**
     * Parent node, null for top-level goals; left() relies on that null to hand a goal back to the
     * operação instead of a parent.
     */
    private MetaOperacaoProducao metaSuperior;
    private SimNao dmMetaPadrao;
    /**
     * 1-based position among siblings; up and down use it directly as a list index, so it must
     * match the element's position in the parent's subMetas.
     */
    private Integer sequencia;
    private String descricao;
    private TipoOrigemMeta dmTipoOrigemMeta;
    private MaiorMenorIgual dmTipoComparacao;
    private Double valor;
    private Double meta;
    private TipoMeta dmTipoMeta;
    private Double tempoFixo;
    private AtivoInativo dmSituacao;
    private List<ClienteFornecedor> clientes;
    private List<MetaOperacaoProducao> subMetas;

    @LookupProperty(maxLenght = 200)
    private String pergunta;

    /**
     * Dotted tree path built by refreshSequenciaCompleta, e.g. a parent at "1.2" with sequencia 3
     * gives "1.2.3".
     */
    @LookupFilter(maxLenght = 10)
    private String sequenciaCompleta;
    private Date dtAlteracao;
    /**
     * Created in the no-arg constructor, which the other constructor reaches through this(), so
     * every setter can fire events.
     */
    protected PropertyChangeSupport changeSupport;
    private int seqComponent;
    /**
     * Comma-joined client codes derived from clientes; refreshPergunta and isAssignableFor read
     * this string, not the list.
     */
    private String cdsClientes;
    private SimNao dmIsAssignable;
    private SimNao dmMetaEscolhida;
    private String resposta;

    /**
     * Assigns fields directly, so no events fire and pergunta stays unbuilt until a refreshing
     * setter runs; situação defaults to ATIVO.
     */
    public MetaOperacaoProducao(TipoOrigemMeta dmTipoOrigemMeta, MaiorMenorIgual dmTipoComparacao, Double valor) {
        this();
        this.dmTipoOrigemMeta = dmTipoOrigemMeta;
        this.dmTipoComparacao = dmTipoComparacao;
        this.valor = valor;
        this.dmSituacao = AtivoInativo.ATIVO;
    }

    public MetaOperacaoProducao() {
        changeSupport = new PropertyChangeSupport(this);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public Integer getIdMetaOperacaoProducao() {
	    return this.idMetaOperacaoProducao;
	}

	public void setIdMetaOperacaoProducao(Integer idMetaOperacaoProducao) {
        Object oldValue = this.idMetaOperacaoProducao;
		this.idMetaOperacaoProducao = idMetaOperacaoProducao;
        changeSupport.firePropertyChange("idMetaOperacaoProducao", oldValue, idMetaOperacaoProducao);
	}

	public OperacaoProducao getOperacaoProducao() {
	    return this.operacaoProducao;
	}

	public void setOperacaoProducao(OperacaoProducao operacaoProducao) {
        Object oldValue = this.operacaoProducao;
		this.operacaoProducao = operacaoProducao;
        changeSupport.firePropertyChange("operacaoProducao", oldValue, operacaoProducao);
	}
	
	public SimNao getDmMetaPadrao() {
        return dmMetaPadrao;
    }

    public void setDmMetaPadrao(SimNao dmMetaPadrao) {
        Object oldValue = this.dmMetaPadrao;
        this.dmMetaPadrao = dmMetaPadrao;
        changeSupport.firePropertyChange("dmMetaPadrao", oldValue, dmMetaPadrao);
    }

    public MetaOperacaoProducao getMetaSuperior() {
	    return this.metaSuperior;
	}

	public void setMetaSuperior(MetaOperacaoProducao metaSuperior) {
        Object oldValue = this.metaSuperior;
		this.metaSuperior = metaSuperior;
        changeSupport.firePropertyChange("metaSuperior", oldValue, metaSuperior);
	}

	public Integer getSequencia() {
	    return this.sequencia;
	}

	/**
	 * Refreshing the path after the event also rewrites the paths of the whole subtree, because
	 * refreshSequenciaCompleta recurses into sub-metas.
	 */
	public void setSequencia(Integer sequencia) {
        Object oldValue = this.sequencia;
		this.sequencia = sequencia;
        changeSupport.firePropertyChange("sequencia", oldValue, sequencia);
        refreshSequenciaCompleta();
	}

	public String getDescricao() {
	    return this.descricao;
	}

	/**
	 * A non-blank descrição takes over the pergunta text in place of the condition fields, so
	 * pergunta is rebuilt here.
	 */
	public void setDescricao(String descricao) {
        Object oldValue = this.descricao;
		this.descricao = descricao;
        changeSupport.firePropertyChange("descricao", oldValue, descricao);
        refreshPergunta();
	}

	public TipoOrigemMeta getDmTipoOrigemMeta() {
	    return this.dmTipoOrigemMeta;
	}

	public void setDmTipoOrigemMeta(TipoOrigemMeta dmTipoOrigemMeta) {
        Object oldValue = this.dmTipoOrigemMeta;
		this.dmTipoOrigemMeta = dmTipoOrigemMeta;
        changeSupport.firePropertyChange("dmTipoOrigemMeta", oldValue, dmTipoOrigemMeta);
        refreshPergunta();
	}

	public MaiorMenorIgual getDmTipoComparacao() {
	    return this.dmTipoComparacao;
	}

	public void setDmTipoComparacao(MaiorMenorIgual dmTipoComparacao) {
        Object oldValue = this.dmTipoComparacao;
		this.dmTipoComparacao = dmTipoComparacao;
        changeSupport.firePropertyChange("dmTipoComparacao", oldValue, dmTipoComparacao);
        refreshPergunta();
	}

	public Double getValor() {
	    return this.valor;
	}

	public void setValor(Double valor) {
        Object oldValue = this.valor;
		this.valor = valor;
        changeSupport.firePropertyChange("valor", oldValue, valor);
        refreshPergunta();
	}

	public Double getMeta() {
	    return this.meta;
	}
    
    /**
     * meta, dmTipoMeta and tempoFixo are the inputs of resposta, so each of their setters rebuilds
     * it.
     */
    public void setMeta(Double meta) {
        Object oldValue = this.meta;
        this.meta = meta;
        changeSupport.firePropertyChange("meta", oldValue, meta);
        refreshResposta();
    }

	public TipoMeta getDmTipoMeta() {
	    return this.dmTipoMeta;
	}
    
    public void setDmTipoMeta(TipoMeta dmTipoMeta) {
        Object oldValue = this.dmTipoMeta;
        this.dmTipoMeta = dmTipoMeta;
        changeSupport.firePropertyChange("dmTipoMeta", oldValue, dmTipoMeta);
        refreshResposta();
    }

	public Double getTempoFixo() {
	    return this.tempoFixo;
	}
    
    public void setTempoFixo(Double tempoFixo) {
        Object oldValue = this.tempoFixo;
        this.tempoFixo = tempoFixo;
        changeSupport.firePropertyChange("tempoFixo", oldValue, tempoFixo);
        refreshResposta();
    }

	public AtivoInativo getDmSituacao() {
	    return this.dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) {
        Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	public List<ClienteFornecedor> getClientes() {
	    return this.clientes;
	}
    
    /**
     * The codes string is assigned directly by refreshCdsClientes, so pergunta is not rebuilt
     * here; add(ClienteFornecedor) calls refreshPergunta itself.
     */
    public void setClientes(List<ClienteFornecedor> clientes) {
        Object oldValue = this.clientes;
        this.clientes = clientes;
        changeSupport.firePropertyChange("clientes", oldValue, clientes);
        refreshCdsClientes();
    }

    /**
     * A null list leaves cdsClientes as it was, while an empty list gives "". Codes 10 and 25 give
     * "10,25". No event fires for cdsClientes.
     */
    public void refreshCdsClientes() {
       if (getClientes() == null) return;
       StringBuilder result = new StringBuilder();
       for (ClienteFornecedor cliente : getClientes()) {
           if (result.length() > 0) result.append(",");
           result.append(cliente.getCdClienteFornecedor());
       }
       this.cdsClientes = result.toString();
    }
    
    /**
     * Ignores null and creates the list on first use. Duplicates are not checked, so the same code
     * can appear twice in cdsClientes.
     */
    public void add(ClienteFornecedor cliente) {
        if (cliente == null) return;
        if (getClientes() == null) setClientes(new ArrayList<ClienteFornecedor>());
        getClientes().add(cliente);
        refreshCdsClientes();
        refreshPergunta();
    }

	public List<MetaOperacaoProducao> getSubMetas() {
	    return this.subMetas;
	}
    
    public void setSubMetas(List<MetaOperacaoProducao> subMetas) {
        Object oldValue = this.subMetas;
        this.subMetas = subMetas;
        changeSupport.firePropertyChange("subMetas", oldValue, subMetas);
    }
	
	public boolean hasSubMetas() {
        return CollectionUtils.isNotEmpty(getSubMetas());
    }

    /**
     * Requires subMetas to be non-null. Detaches the child and renumbers the rest, so removing the
     * second of three leaves sequences 1 and 2.
     */
    public void remove(MetaOperacaoProducao meta) {
        getSubMetas().remove(meta);
        meta.setMetaSuperior(null);
        renumerarSequencias();
    }

    /**
     * Renumbering first makes size()+1 the next free sequence, e.g. 3 after two children.
     * setSequencia computes the path before the parent is set, so the path is refreshed again once
     * metaSuperior points here: under parent "1" it becomes "1.3".
     */
    public void add(MetaOperacaoProducao meta) {
        if (meta == null) return;
        if (getSubMetas() == null) setSubMetas(new ArrayList<MetaOperacaoProducao>());
        renumerarSequencias();
        meta.setSequencia(getSubMetas().size() + 1);
        getSubMetas().add(meta);
        meta.setOperacaoProducao(getOperacaoProducao());
        meta.setMetaSuperior(this);
        meta.refreshSequenciaCompleta();
    }

    /**
     * Sequence k sits at index k-1, so the previous sibling is at index k-2. With k = 3, the
     * element at index 1 takes sequence 3, the moved one takes 2, and sorting by sequencia puts
     * the list back in order. The first element is left in place.
     */
    public void up(MetaOperacaoProducao meta) {
        Integer sequencia = meta.getSequencia();
        if (sequencia <= 1) return;
        MetaOperacaoProducao anterior = getSubMetas().get(sequencia -1 - 1);
        anterior.setSequencia(sequencia);
        meta.setSequencia(sequencia -1);
        Collections.sort(getSubMetas());
    }

    /**
     * Sequence k sits at index k-1, so index k holds the next sibling; when k reaches size() the
     * element is already last and nothing moves.
     */
    public void down(MetaOperacaoProducao meta) {
        Integer sequencia = meta.getSequencia();
        if (sequencia >= getSubMetas().size()) return;
        MetaOperacaoProducao posterior = getSubMetas().get(sequencia);
        posterior.setSequencia(sequencia);
        meta.setSequencia(sequencia+1);
        Collections.sort(getSubMetas());
    }

    /**
     * Moves a child one level up, so it becomes a sibling of this node: it is removed here and
     * appended to this node's parent, or to the operação when this node is top-level.
     */
    public void left(MetaOperacaoProducao meta) {
        remove(meta);
        meta.setMetaSuperior(getMetaSuperior());
        if (getMetaSuperior() != null) getMetaSuperior().add(meta);
        else getOperacaoProducao().add(meta);
    }
    
    /**
     * Numbers children by list position; each setSequencia also refreshes that child's subtree
     * paths.
     */
    private void renumerarSequencias() {
        for (int i = 0; i < getSubMetas().size(); i++) {
            getSubMetas().get(i).setSequencia(i+1);
        }
    }
	
	public String getPergunta() {
        return pergunta;
    }
	
	public void setPergunta(String pergunta) {
        Object oldValue = this.pergunta;
        this.pergunta = pergunta;
        changeSupport.firePropertyChange("pergunta", oldValue, pergunta);
    }
	
	/**
	 * Picks one of three texts: the standard-goal message when dmMetaPadrao is SIM, else the
	 * descrição, else text assembled from origem, comparação, valor and clients. A "?" is always
	 * appended. For example, valor 100.0 with codes "10,25" gives "<origem> <comparação> 100.0 <E>
	 * <client text> ?". Any exception, such as a null operação while an origem is set, reduces
	 * pergunta to "?".
	 */
	public void refreshPergunta() {
	    try {
	        StringBuilder result = new StringBuilder();
	        if (SimNao.SIM == getDmMetaPadrao()) {
	            result.append(DefaultMessages.get("META_PADRAO")).append(" ");
	        } else if (StringUtils.isNotBlank(getDescricao())) {
	            result.append(getDescricao()).append(" ");
	        } else {
	            if (getDmTipoOrigemMeta() != null) {
	                OperacaoProducao operacao = getOperacaoProducao();
	                String string = getDmTipoOrigemMeta().toString(operacao.getUnidadeTrabalhoPrincipal(), operacao.getUnidadeTrabalhoSecundaria());
	                result.append(string).append(" ");
	            }
	            if (getDmTipoComparacao() != null) {
	                result.append(getDmTipoComparacao().toString()).append(" ");
	            }
	            if (getValor() != null) {
	                result.append(getValor()).append(" ");
	            }
	            if (StringUtils.isNotBlank(getCdsClientes())) {
	                // The "E" joiner is added only when some condition text already precedes the
	                // client part.
	                if (result.length() > 0) result.append(DefaultMessages.get("E")).append(" ");
	                result.append(DefaultMessages.get("CODIGO_CLIENTE_IGUAL_A_X", true, new String[]{getCdsClientes()})).append(" ");
	            }
	        }
	        result.append("?");
	        setPergunta(result.toString());
	    } catch (Exception e) {
            setPergunta("?");
        }
    }
	
    public String getSequenciaCompleta() {
        return sequenciaCompleta;
    }

    public void setSequenciaCompleta(String sequenciaCompleta) {
        this.sequenciaCompleta = sequenciaCompleta;
    }

	/**
	 * Reads the parent's current path, so parents must be refreshed before children; the recursion
	 * goes top-down for that reason.
	 */
	public void refreshSequenciaCompleta() {
        StringBuilder result = new StringBuilder();
        if (getMetaSuperior() != null) {
            result.append(getMetaSuperior().getSequenciaCompleta()).append(".");
        }
        result.append(getSequencia());
        setSequenciaCompleta(result.toString());
        if (hasSubMetas()) {
            for (MetaOperacaoProducao subMeta : getSubMetas()) {
                subMeta.refreshSequenciaCompleta();
            }
        }
    }

    public Date getDtAlteracao() {
        return dtAlteracao;
    }

    public void setDtAlteracao(Date dtAlteracao) {
        Object oldValue = this.dtAlteracao;
        this.dtAlteracao = dtAlteracao;
        changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
    }

    @Override
    public int getSeqComponent() {
        return seqComponent;
    }

    @Override
    public void setSeqComponent(int seqComponent) {
        this.seqComponent = seqComponent;
    }

    public String getCdsClientes() {
        return cdsClientes;
    }

    public void setCdsClientes(String cdsClientes) {
        Object oldValue = this.cdsClientes;
        this.cdsClientes = cdsClientes;
        changeSupport.firePropertyChange("cdsClientes", oldValue, cdsClientes);
        refreshPergunta();
    }

    public SimNao getDmIsAssignable() {
        return dmIsAssignable;
    }

    public void setDmIsAssignable(SimNao dmIsAssignable) {
        Object oldValue = this.dmIsAssignable;
        this.dmIsAssignable = dmIsAssignable;
        changeSupport.firePropertyChange("dmIsAssignable", oldValue, dmIsAssignable);
    }

    public SimNao getDmMetaEscolhida() {
        return dmMetaEscolhida;
    }

    public void setDmMetaEscolhida(SimNao dmMetaEscolhida) {
        Object oldValue = this.dmMetaEscolhida;
        this.dmMetaEscolhida = dmMetaEscolhida;
        changeSupport.firePropertyChange("dmMetaEscolhida", oldValue, dmMetaEscolhida);
    }

	/**
	 * The hash uses only the id, so every unsaved instance hashes to 31, matching equals, which
	 * never matches on a null id.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.getIdMetaOperacaoProducao() == null) ? 0 : this.getIdMetaOperacaoProducao().hashCode());
		return result;
	}

	/**
	 * A null id on either side makes two distinct instances unequal, so an unsaved goal equals
	 * only itself.
	 */
	@Override
	public boolean equals(Object o) {
        if (this == o) return true;
		if (o == null) return false;
		if (!(o instanceof MetaOperacaoProducao)) return false;
		MetaOperacaoProducao castedObj = (MetaOperacaoProducao) o;
		if ((this.getIdMetaOperacaoProducao() == null) || (castedObj.getIdMetaOperacaoProducao() == null)) {
			return false;
		} else {
			return (this.getIdMetaOperacaoProducao().equals(castedObj.getIdMetaOperacaoProducao()));
		}
	}

    /**
     * Renders the path and descrição, e.g. "#1.2 - descrição", or just "#1.2" when the descrição
     * is blank.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("#").append(getSequenciaCompleta());
        if (StringUtils.isNotBlank(getDescricao())) {
            result.append(" - ").append(getDescricao());
        }
        return result.toString();
    }

    @Override
    public boolean hasSubItens() {
        return hasSubMetas();
    }

    /**
     * Orders by sequencia only; both sequences must be non-null, because Integer.compareTo is
     * called on them.
     */
    @Override
    public int compareTo(MetaOperacaoProducao o) {
        return getSequencia().compareTo(o.getSequencia());
    }

    @Override
    public <T extends Diagramavel> List<T> getSubItens() {
        return (List) getSubMetas();
    }

    @Override
    public boolean isAtivo() {
        return AtivoInativo.ATIVO == getDmSituacao();
    }

    @Override
    public void aplicarCopia(MetaOperacaoProducao origem) {
        setOperacaoProducao(origem.getOperacaoProducao());
        setCdsClientes(origem.getCdsClientes());
        setDescricao(origem.getDescricao());
        setDmSituacao(origem.getDmSituacao());
        setDmTipoComparacao(origem.getDmTipoComparacao());
        setDmTipoMeta(origem.getDmTipoMeta());
        setDmTipoOrigemMeta(origem.getDmTipoOrigemMeta());
        setMeta(origem.getMeta());
        setPergunta(origem.getPergunta());
        setResposta(origem.getResposta());
        setTempoFixo(origem.getTempoFixo());
        setValor(origem.getValor());
        setDmMetaPadrao(origem.getDmMetaPadrao());
        // Sub-metas are deep-copied recursively and attached through add, which renumbers them and
        // points them at this node and its operação rather than the origem's.
        if (origem.hasSubMetas()) {
            for (MetaOperacaoProducao subOrigem : origem.getSubMetas()) {
                MetaOperacaoProducao subMeta = new MetaOperacaoProducao();
                subMeta.aplicarCopia(subOrigem);
                add(subMeta);
            }
        } else {
            setSubMetas(new ArrayList<MetaOperacaoProducao>());
        }
    }

    /**
     * Walks up the ancestors and returns true when meta is any of them. The match uses equals, so
     * a meta without an id is never found.
     */
    public boolean isSubMeta(MetaOperacaoProducao meta) {
        MetaOperacaoProducao metaSuperior = getMetaSuperior();
        if (metaSuperior == null) {
            return false;
        }
        if (metaSuperior.equals(meta)) {
            return true;
        } else {
            return metaSuperior.isSubMeta(meta);
        }
    }
    
    /**
     * An inactive goal never applies. Each criterion is checked only when it is configured, and
     * any failure returns false. The result is true only if at least one criterion was checked and
     * passed: MAIOR 100 against a quantity of 150 with no clients gives true, and a goal with no
     * criteria gives false.
     */
    public boolean isAssignableFor(OperacaoProgramacao operacaoProgramacao) {
        if (!isAtivo()) {
            return false;
        }
        Boolean comparacaoQuantidade = null;
        Boolean comparacaoCliente = null;
        
        Double quantidade = getQuantidadeComparacao(operacaoProgramacao);
        // A null quantity, from an unmatched origem or a failed lookup, skips the quantity test
        // instead of failing it.
        if (quantidade != null && getDmTipoComparacao() != null && getValor() != null) {
            comparacaoQuantidade = compararQuantidade(quantidade);
            if (!comparacaoQuantidade) {
                return false;
            }
        }
        if (StringUtils.isNotBlank(getCdsClientes())) {
            // Codes are compared as strings against the split cdsClientes; a client with a null
            // code is compared as "x".
            List<String> cds = Arrays.asList(getCdsClientes().split(","));
            Programacao programacao = operacaoProgramacao.getProgramacao();
            ClienteFornecedor cliente = programacao.getCliente();
            comparacaoCliente = cds.contains(cliente.getCdClienteFornecedor() != null ? cliente.getCdClienteFornecedor().toString() : "x");
            if (!comparacaoCliente) {
                return false;
            }
        }
        return comparacaoQuantidade != null || comparacaoCliente != null;
    }

    /**
     * Returns null when no comparison matches. IGUAL uses Double.equals, so only exactly equal
     * values pass.
     */
    private Boolean compararQuantidade(Double quantidade) {
        if (MaiorMenorIgual.MENOR == getDmTipoComparacao()) {
            return quantidade < getValor();
        } else if (MaiorMenorIgual.MENOR_OU_IGUAL == getDmTipoComparacao()) {
            return quantidade <= getValor();
        } else if (MaiorMenorIgual.IGUAL == getDmTipoComparacao()) {
            return quantidade.equals(getValor());
        } else if (MaiorMenorIgual.MAIOR_OU_IGUAL == getDmTipoComparacao()) {
            return quantidade >= getValor();
        } else if (MaiorMenorIgual.MAIOR == getDmTipoComparacao()) {
            return quantidade > getValor();
        }
        return null;
    }

    /**
     * Picks the programação quantity named by the origem, or one of their ratios computed by
     * Calculadora.dividir. Any exception, from a missing quantity or the division, gives null,
     * which isAssignableFor treats as no quantity criterion.
     */
    private Double getQuantidadeComparacao(OperacaoProgramacao operacaoProgramacao) {
        try {
            Double quantidadeSecundaria = operacaoProgramacao.getQuantidadeSecundaria();
            Double quantidadePrincipal = operacaoProgramacao.getQuantidadePrincipal();
            if (TipoOrigemMeta.QUANTIDADE_PRINCIPAL == getDmTipoOrigemMeta()) {
                return quantidadePrincipal;
            } else if (TipoOrigemMeta.QUANTIDADE_SECUNDARIA == getDmTipoOrigemMeta()) {
                return quantidadeSecundaria;
            } else if (TipoOrigemMeta.QUANTIDADE_SECUNDARIA_DIVIDIDA_POR_QUANTIDADE_PRINCIPAL == getDmTipoOrigemMeta()) {
                return Calculadora.dividir(quantidadeSecundaria, quantidadePrincipal, 3);
            } else if (TipoOrigemMeta.QUANTIDADE_PRINCIPAL_DIVIDIDA_POR_QUANTIDADE_SECUNDARIA == getDmTipoOrigemMeta()) {
                return Calculadora.dividir(quantidadePrincipal, quantidadeSecundaria, 3);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public String getResposta() {
        return resposta;
    }

    public void setResposta(String resposta) {
        Object oldValue = this.resposta;
        this.resposta = resposta;
        changeSupport.firePropertyChange("resposta", oldValue, resposta);
    }

    public void refreshResposta() {
        // Delegates the text to DescricaoMetaBuilder; it is rebuilt whenever meta, dmTipoMeta or
        // tempoFixo is set.
        setResposta(DescricaoMetaBuilder.build(getMeta(), getDmTipoMeta(), getOperacaoProducao(), getTempoFixo()));
    }

    /**
     * Valid when origem, comparação and valor are all set, or all unset with at least one client;
     * a partly filled triple is invalid.
     */
    public boolean hasCondicaoValida() {
        if (getDmTipoOrigemMeta() != null && getDmTipoComparacao() != null && getValor() != null) return true;
        if (getDmTipoOrigemMeta() == null && getDmTipoComparacao() == null && getValor() == null && CollectionUtils.isNotEmpty(getClientes())) return true;
        return false;
    }

    /**
     * Valid when both dmTipoMeta and meta are set, or both unset with tempoFixo given; only one of
     * the pair set is invalid.
     */
    public boolean hasCalculoValido() {
        if (getDmTipoMeta() != null && getMeta() != null) return true;
        if (getDmTipoMeta() == null && getMeta() == null && getTempoFixo() != null) return true;
        return false;
    }
}
