/*
 * Holds one nonconformity record as a bean, covering its opening, disposition, reinspection and
 * closing stages, each with its own responsible user, date and text, plus links to lots and RACPs
 * and attached files. Most setters announce changes to registered PropertyChangeListeners through
 * one shared PropertyChangeSupport. The audit fields and the two display strings built from code
 * lists change silently. Equality and hashing rest only on idPNC. The refresh methods and the
 * AsString getters turn stored codes and linked lists into readable text, so callers must load
 * those first and refresh afterwards.
 */
package com.renlera.qualidade.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.DisposicaoPNC;
import com.renlera.enums.LocalizacaoPNC;
import com.renlera.enums.ResultadoReinspecaoPNC;
import com.renlera.enums.SimNao;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ArquivoRepository;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;

/**
 * Entidade PNC.
 * 
 */
public class PNC implements Serializable, ArquivoRepository {

    /**
     * Chave primária.
     * 
     */
    private Integer idPNC;
    /**
     * Número da PNC.
     * 
     */
    @LookupFilter(maxLenght=10)
    private Integer nrPNC;
    /**
     * Responsável pela abertura da PNC.
     * 
     */
    private Usuario responsavelAbertura;
    /**
     * Data de abertura da PNC.
     * 
     */
    private LocalDate dtAbertura;
    /**
     * Cliente/fornecedor da PNC.
     * 
     */
    private ClienteFornecedor clienteFornecedor;
    /**
     * Descrição das RQs.
     * 
     */
    private String descricaoRQs;
    /**
     * Informação sobre as Notas Fiscais de Compra/Produção.
     * 
     */
    private String descricaoNotasFiscais;
    /**
     * Códigos separados por vírgula de localizações encontradas no caso da PNC.
     * 
     */
    private String cdsLocalizacoes;
    /**
     * Setor originador da PNC.
     * 
     */
    private String descricaoSetorOrigem;
    /**
     * Descrição das não conformidades ocorridas.
     * 
     */
    @LookupProperty(maxLenght=5000)
    private String descricaoNaoConformidade;
    /**
     * Responsável pela disposição.
     * 
     */
    private Usuario responsavelDisposicao;
    /**
     * Data de disposição.
     * 
     */
    private LocalDate dtDisposicao;
    /**
     * Códigos concatenados por vírgulas das disposições da PNC.
     * 
     */
    private String cdsDisposicoes;
    /**
     * Descrição da disposição.
     * 
     */
    private String descricaoDisposicao;
    /**
     * Indicado se deve ser reinspecionado.
     * 
     */
    private SimNao dmRealizarReinspecao;
    /**
     * Responsável pela reinspeção.
     * 
     */
    private Usuario responsavelReinspecao;
    /**
     * Resultado da reinspeção.
     * 
     */
    private ResultadoReinspecaoPNC dmResultadoReinspecao;
    /**
     * Data da reinspeção.
     * 
     */
    private LocalDate dtReinspecao;
    /**
     * Descrição da reinspeção.
     * 
     */
    private String descricaoReinspecao;
    /**
     * Reponsável pelo encerramento da PNC.
     * 
     */
    private Usuario responsavelEncerramento;
    /**
     * Data de encerramento da PNC.
     * 
     */
    private LocalDate dtEncerramento;
    /**
     * Horas de retrabalho utilizadas.
     * 
     */
    private Double qtdeHorasRetrabalho;
    /**
     * Custo para a empresa.
     * 
     */
    private Double custoBulltrade;
    /**
     * Descrição do encerramento.
     * 
     */
    private String descricaoEncerramento;
    /**
     * Trimestre da PNC.
     * 
     */
    private String trimestre;
    /**
     * Dias em que esteve em aberto.
     * 
     */
    private Integer diasEmAberto;
    /**
     * RACPs relacionados com a PNC.
     * 
     */
    private List<VinculoRACPComPNC> racps;
    /**
     * Lotes relacionados com a PNC.
     * 
     */
    private List<VinculoPNCComLote> lotes;
    /**
     * Arquivos relacionados com a PNC.
     * 
     */
    private List<Arquivo> arquivos;
    /**
     * Dt. Alteração.
     * 
     */
    private Date dtAlteracao;
    /**
     * Nome do usuário da alteração.
     * 
     */
    private String nmUsuarioAlteracao;
    /**
     * Dm. Situação.
     * 
     */
    private AbertoEncerrado dmSituacao;
    /**
     * Usados para exibição.
     * 
     */
    private String nmClienteFornecedor;
    /**
     * Campo utilizado para apresentação da listagem de localizações da PNC.
     * 
     */
    private String localizacoesAsString;
    /**
     * Campo utilizado para apresentação da listagem de disposições da PNC.
     * 
     */
    private String disposicoesAsString;
    /**
     * Nome do responsável pela disposição da PNC.
     * 
     */
    private String nmResponsavelDisposicao;

    /**
     * Event Listener. Caso deseje tornar um atributo observável, adicionar em cada método setter o seguinte trecho:
     * <code>changeSupport.firePropertyChange("NOME_ATRIBUTO", oldValue, valorAtribuido);</code>
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    /**
     * Adiciona um Listener ao atributo.
     * 
     * @param l {@code java.beans.PropertyChangeListener}.
     */
    public void addPropertyChangeListener(PropertyChangeListener l){
        // Listeners registered here receive an event from each setter that calls
        // firePropertyChange. PropertyChangeSupport skips the event when the old and new values
        // are equal and non-null, so setting the same value twice notifies only once.
        changeSupport.addPropertyChangeListener(l);
    }

	/**
     * Retira um Listener do atributo.
     * 
     * @param l {@code java.beans.PropertyChangeListener}.
     */
    public void removePropertyChangeListener(PropertyChangeListener l){
        // Removing a listener that was never added leaves the support unchanged. If one was added
        // twice, PropertyChangeSupport drops only one registration per call, so it keeps being
        // notified until removed again.
        changeSupport.removePropertyChangeListener(l);
    }
    
    public Integer getIdPNC() {
        return this.idPNC;
    }
    
    public void setIdPNC(Integer idPNC) {
        // The previous value is captured before assignment so the event can carry both old and
        // new. Every observable setter below repeats this capture, assign, fire order; swapping
        // the steps would report the new value as the old one.
        Object oldValue = this.idPNC;
        this.idPNC = idPNC;
        // Changing idPNC changes both hashCode and equals. An instance must therefore not have its
        // id altered while it sits in a HashSet or is a HashMap key, or lookups will no longer
        // find it.
        changeSupport.firePropertyChange("idPNC", oldValue, idPNC);
    }
    
    public Integer getNrPNC() {
        return this.nrPNC;
    }
    
    public void setNrPNC(Integer nrPNC) {
        Object oldValue = this.nrPNC;
        this.nrPNC = nrPNC;
        changeSupport.firePropertyChange("nrPNC", oldValue, nrPNC);
    }
    
    public Usuario getResponsavelAbertura() {
        return this.responsavelAbertura;
    }
    
    public void setResponsavelAbertura(Usuario responsavelAbertura) {
        Object oldValue = this.responsavelAbertura;
        this.responsavelAbertura = responsavelAbertura;
        changeSupport.firePropertyChange("responsavelAbertura", oldValue, responsavelAbertura);
    }
    
    public LocalDate getDtAbertura() {
        return this.dtAbertura;
    }
    
    public void setDtAbertura(LocalDate dtAbertura) {
        Object oldValue = this.dtAbertura;
        this.dtAbertura = dtAbertura;
        changeSupport.firePropertyChange("dtAbertura", oldValue, dtAbertura);
    }
    
    public ClienteFornecedor getClienteFornecedor() {
        return this.clienteFornecedor;
    }
    
    public void setClienteFornecedor(ClienteFornecedor clienteFornecedor) {
        Object oldValue = this.clienteFornecedor;
        this.clienteFornecedor = clienteFornecedor;
        changeSupport.firePropertyChange("clienteFornecedor", oldValue, clienteFornecedor);
    }
    
    public String getDescricaoRQs() {
        return this.descricaoRQs;
    }
    
    public void setDescricaoRQs(String descricaoRQs) {
        Object oldValue = this.descricaoRQs;
        this.descricaoRQs = descricaoRQs;
        changeSupport.firePropertyChange("descricaoRQs", oldValue, descricaoRQs);
    }
    
    public String getDescricaoNotasFiscais() {
        return this.descricaoNotasFiscais;
    }
    
    public void setDescricaoNotasFiscais(String descricaoNotasFiscais) {
        Object oldValue = this.descricaoNotasFiscais;
        this.descricaoNotasFiscais = descricaoNotasFiscais;
        changeSupport.firePropertyChange("descricaoNotasFiscais", oldValue, descricaoNotasFiscais);
    }
    
    public String getCdsLocalizacoes() {
        return this.cdsLocalizacoes;
    }
    
    public void setCdsLocalizacoes(String cdsLocalizacoes) {
        // The location codes are kept as one comma-joined string. This setter does not update
        // localizacoesAsString, so refreshLocalizacoesAsString must be called afterwards for the
        // display text to match.
        Object oldValue = this.cdsLocalizacoes;
        this.cdsLocalizacoes = cdsLocalizacoes;
        changeSupport.firePropertyChange("cdsLocalizacoes", oldValue, cdsLocalizacoes);
    }
    
    public String getDescricaoSetorOrigem() {
        return this.descricaoSetorOrigem;
    }
    
    public void setDescricaoSetorOrigem(String descricaoSetorOrigem) {
        Object oldValue = this.descricaoSetorOrigem;
        this.descricaoSetorOrigem = descricaoSetorOrigem;
        changeSupport.firePropertyChange("descricaoSetorOrigem", oldValue, descricaoSetorOrigem);
    }
    
    public String getDescricaoNaoConformidade() {
        return this.descricaoNaoConformidade;
    }
    
    public void setDescricaoNaoConformidade(String descricaoNaoConformidade) {
        Object oldValue = this.descricaoNaoConformidade;
        this.descricaoNaoConformidade = descricaoNaoConformidade;
        changeSupport.firePropertyChange("descricaoNaoConformidade", oldValue, descricaoNaoConformidade);
    }
    
    public Usuario getResponsavelDisposicao() {
        return this.responsavelDisposicao;
    }
    
    public void setResponsavelDisposicao(Usuario responsavelDisposicao) {
        Object oldValue = this.responsavelDisposicao;
        this.responsavelDisposicao = responsavelDisposicao;
        changeSupport.firePropertyChange("responsavelDisposicao", oldValue, responsavelDisposicao);
    }
    
    public LocalDate getDtDisposicao() {
        return this.dtDisposicao;
    }
    
    public void setDtDisposicao(LocalDate dtDisposicao) {
        Object oldValue = this.dtDisposicao;
        this.dtDisposicao = dtDisposicao;
        changeSupport.firePropertyChange("dtDisposicao", oldValue, dtDisposicao);
    }

    public String getCdsDisposicoes() {
		return cdsDisposicoes;
	}

	public void setCdsDisposicoes(String cdsDisposicoes) {
        // As with the location codes, disposicoesAsString is not rebuilt here, so
        // refreshDisposicoesAsString has to follow any change to this comma-joined code string.
        Object oldValue = this.cdsDisposicoes;
		this.cdsDisposicoes = cdsDisposicoes;
        changeSupport.firePropertyChange("cdsDisposicoes", oldValue, cdsDisposicoes);
	}

    public String getDescricaoDisposicao() {
        return this.descricaoDisposicao;
    }
    
    public void setDescricaoDisposicao(String descricaoDisposicao) {
        Object oldValue = this.descricaoDisposicao;
        this.descricaoDisposicao = descricaoDisposicao;
        changeSupport.firePropertyChange("descricaoDisposicao", oldValue, descricaoDisposicao);
    }
    
    public SimNao getDmRealizarReinspecao() {
        return this.dmRealizarReinspecao;
    }
    
    public void setDmRealizarReinspecao(SimNao dmRealizarReinspecao) {
        Object oldValue = this.dmRealizarReinspecao;
        this.dmRealizarReinspecao = dmRealizarReinspecao;
        changeSupport.firePropertyChange("dmRealizarReinspecao", oldValue, dmRealizarReinspecao);
    }
    
    public Usuario getResponsavelReinspecao() {
        return this.responsavelReinspecao;
    }
    
    public void setResponsavelReinspecao(Usuario responsavelReinspecao) {
        Object oldValue = this.responsavelReinspecao;
        this.responsavelReinspecao = responsavelReinspecao;
        changeSupport.firePropertyChange("responsavelReinspecao", oldValue, responsavelReinspecao);
    }
    
    public ResultadoReinspecaoPNC getDmResultadoReinspecao() {
        return this.dmResultadoReinspecao;
    }
    
    public void setDmResultadoReinspecao(ResultadoReinspecaoPNC dmResultadoReinspecao) {
        Object oldValue = this.dmResultadoReinspecao;
        this.dmResultadoReinspecao = dmResultadoReinspecao;
        changeSupport.firePropertyChange("dmResultadoReinspecao", oldValue, dmResultadoReinspecao);
    }
    
    public LocalDate getDtReinspecao() {
        return this.dtReinspecao;
    }
    
    public void setDtReinspecao(LocalDate dtReinspecao) {
        Object oldValue = this.dtReinspecao;
        this.dtReinspecao = dtReinspecao;
        changeSupport.firePropertyChange("dtReinspecao", oldValue, dtReinspecao);
    }
    
    public String getDescricaoReinspecao() {
        return this.descricaoReinspecao;
    }
    
    public void setDescricaoReinspecao(String descricaoReinspecao) {
        Object oldValue = this.descricaoReinspecao;
        this.descricaoReinspecao = descricaoReinspecao;
        changeSupport.firePropertyChange("descricaoReinspecao", oldValue, descricaoReinspecao);
    }
    
    public Usuario getResponsavelEncerramento() {
        return this.responsavelEncerramento;
    }
    
    public void setResponsavelEncerramento(Usuario responsavelEncerramento) {
        Object oldValue = this.responsavelEncerramento;
        this.responsavelEncerramento = responsavelEncerramento;
        changeSupport.firePropertyChange("responsavelEncerramento", oldValue, responsavelEncerramento);
    }
    
    public LocalDate getDtEncerramento() {
        return this.dtEncerramento;
    }
    
    public void setDtEncerramento(LocalDate dtEncerramento) {
        Object oldValue = this.dtEncerramento;
        this.dtEncerramento = dtEncerramento;
        changeSupport.firePropertyChange("dtEncerramento", oldValue, dtEncerramento);
    }
    
    public Double getQtdeHorasRetrabalho() {
        return this.qtdeHorasRetrabalho;
    }
    
    public void setQtdeHorasRetrabalho(Double qtdeHorasRetrabalho) {
        Object oldValue = this.qtdeHorasRetrabalho;
        this.qtdeHorasRetrabalho = qtdeHorasRetrabalho;
        changeSupport.firePropertyChange("qtdeHorasRetrabalho", oldValue, qtdeHorasRetrabalho);
    }
    
    public Double getCustoBulltrade() {
        return this.custoBulltrade;
    }
    
    public void setCustoBulltrade(Double custoBulltrade) {
        Object oldValue = this.custoBulltrade;
        this.custoBulltrade = custoBulltrade;
        changeSupport.firePropertyChange("custoBulltrade", oldValue, custoBulltrade);
    }
    
    public String getDescricaoEncerramento() {
        return this.descricaoEncerramento;
    }
    
    public void setDescricaoEncerramento(String descricaoEncerramento) {
        Object oldValue = this.descricaoEncerramento;
        this.descricaoEncerramento = descricaoEncerramento;
        changeSupport.firePropertyChange("descricaoEncerramento", oldValue, descricaoEncerramento);
    }
    
    public String getTrimestre() {
        return this.trimestre;
    }
    
    public void setTrimestre(String trimestre) {
        Object oldValue = this.trimestre;
        this.trimestre = trimestre;
        changeSupport.firePropertyChange("trimestre", oldValue, trimestre);
    }
    
    public Integer getDiasEmAberto() {
        return this.diasEmAberto;
    }
    
    public void setDiasEmAberto(Integer diasEmAberto) {
        Object oldValue = this.diasEmAberto;
        this.diasEmAberto = diasEmAberto;
        changeSupport.firePropertyChange("diasEmAberto", oldValue, diasEmAberto);
    }
    
    public List<VinculoRACPComPNC> getRacps() {
        return this.racps;
    }
    
    public void setRacps(List<VinculoRACPComPNC> racps) {
        // The list reference itself is stored. PropertyChangeSupport compares values with equals,
        // so a different list holding equal elements in the same order fires no event, and
        // elements added to or removed from the returned list notify nobody.
        Object oldValue = this.racps;
        this.racps = racps;
        changeSupport.firePropertyChange("racps", oldValue, racps);
    }
    
    public List<VinculoPNCComLote> getLotes() {
        return this.lotes;
    }
    
    public void setLotes(List<VinculoPNCComLote> lotes) {
        Object oldValue = this.lotes;
        this.lotes = lotes;
        changeSupport.firePropertyChange("lotes", oldValue, lotes);
    }
    
    @Override
    public List<Arquivo> getArquivos() {
        return this.arquivos;
    }
    
    public void setArquivos(List<Arquivo> arquivos) {
        Object oldValue = this.arquivos;
        this.arquivos = arquivos;
        changeSupport.firePropertyChange("arquivos", oldValue, arquivos);
    }
    
    public Date getDtAlteracao() {
        return this.dtAlteracao;
    }
    
    public void setDtAlteracao(Date dtAlteracao) {
        // The audit fields are assigned without firing an event, so listeners are never told when
        // dtAlteracao or nmUsuarioAlteracao change.
        this.dtAlteracao = dtAlteracao;
    }
    
    public String getNmUsuarioAlteracao() {
        return this.nmUsuarioAlteracao;
    }
    
    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    }

    public AbertoEncerrado getDmSituacao() {
        return dmSituacao;
    }
    
    /**
     * Nothing in this class ties the AbertoEncerrado situation to dtEncerramento or
     * responsavelEncerramento. Code that closes a record must set those fields itself.
     */
    public void setDmSituacao(AbertoEncerrado dmSituacao) {
        Object oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }
    
    public String getNmClienteFornecedor() {
		return nmClienteFornecedor;
	}

	public void setNmClienteFornecedor(String nmClienteFornecedor) {
        // Unlike the two AsString fields, this display-only name fires an event. Nothing in this
        // class derives it from clienteFornecedor, so it must be set separately and can drift from
        // the linked client or supplier.
        Object oldValue = this.nmClienteFornecedor;
		this.nmClienteFornecedor = nmClienteFornecedor;
        changeSupport.firePropertyChange("nmClienteFornecedor", oldValue, nmClienteFornecedor);
	}

	public String getLocalizacoesAsString() {
		return localizacoesAsString;
	}

	public void setLocalizacoesAsString(String localizacoesAsString) {
		// No event is fired here, so a listener bound to localizacoesAsString is not informed when
		// refreshLocalizacoesAsString rebuilds the text.
		this.localizacoesAsString = localizacoesAsString;
	}

    public String getDisposicoesAsString() {
        return disposicoesAsString;
    }
    
	public void setDisposicoesAsString(String disposicoesAsString) {
        // Like the location text, this derived field changes silently; observers must read it
        // again after refreshDisposicoesAsString runs.
        this.disposicoesAsString = disposicoesAsString;
	}

    public String getNmResponsavelDisposicao() {
        return nmResponsavelDisposicao;
    }

    public void setNmResponsavelDisposicao(String nmResponsavelDisposicao) {
        Object oldValue = this.nmResponsavelDisposicao;
        this.nmResponsavelDisposicao = nmResponsavelDisposicao;
        changeSupport.firePropertyChange("nmResponsavelDisposicao", oldValue, nmResponsavelDisposicao);
    }

    @Override
    public int hashCode() {
        // Only idPNC feeds the hash, matching equals. An entity without an id hashes to 31 (31 * 1
        // + 0) and one with idPNC 5 hashes to 36 (31 + 5), so all unsaved instances share a single
        // bucket.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getIdPNC() == null) ? 0 : getIdPNC().hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        // The identity check returns true even when idPNC is null, so an unsaved instance still
        // equals itself, as the equals contract requires.
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof PNC)) {
            return false;
        }
        final PNC castedObj = (PNC) o;
        // Two distinct instances are unequal whenever either id is null, so unsaved records stay
        // distinct in sets. Saved records compare by key: two separately loaded copies with idPNC
        // 7 are equal.
        if (getIdPNC() == null || castedObj.getIdPNC() == null) {
            return false;
        }
        // Integer.equals compares numeric values, so ids held in different boxed Integer objects
        // still match.
        return getIdPNC().equals(castedObj.getIdPNC());
    }
    
    
    /**
     * Recarrega o atributo transiente localizacoesAsString.
     * 
     */
    public void refreshLocalizacoesAsString() {
        // Rebuilds the display text from the comma-joined codes in cdsLocalizacoes through
        // LocalizacaoPNC. Call it after loading or changing those codes, because the setter for
        // cdsLocalizacoes does not keep the two in step.
        this.setLocalizacoesAsString(LocalizacaoPNC.getValuesAsString(this.getCdsLocalizacoes()));
    }
    
    /**
     * Recarrega o atributo transiente disposicoesAsString.
     * 
     */
    public void refreshDisposicoesAsString() {
        // Same pattern as for locations: the text comes from DisposicaoPNC applied to
        // cdsDisposicoes, and it goes stale until this runs after each change to the codes.
        this.setDisposicoesAsString(DisposicaoPNC.getValuesAsString(this.getCdsDisposicoes()));
    }
    
    /**
     * Retorna os lotes vinculados à PNC.
     * 
     * @return lotes vinculados à PNC.
     */
    public String getLotesAsString() {
        // A null or empty list yields an empty string instead of throwing, so this method can be
        // called before any lots are linked.
        if (CollectionUtils.isEmpty(getLotes())) {
            return "";
        }
        
        StringBuilder result = new StringBuilder();
        for (VinculoPNCComLote lote : getLotes()) {
            // The separator is written before every item except the first, which is detected by a
            // still-empty builder. For lots whose text is A, B and C, the output is "A, B, C" with
            // no trailing comma.
            if (result.length() > 0) {
                result.append(", ");
            }
            
            // Each link must hold a non-null lot, since toString is called on it directly. The
            // text shown for a lot is whatever that lot's own toString returns.
            result.append(lote.getLote().toString());
        }
        
        return result.toString();
        
    }

    /**
     * Retorna os números das RACPs vinculadas à PNC.
     * 
     * @return números das RACPs vinculadas à PNC.
     */
    public String getRACPSAsString() {
        // The same null-or-empty guard used for lots applies here, returning an empty string when
        // there are no RACP links.
        if (CollectionUtils.isEmpty(getRacps())) {
            return "";
        }
        
        StringBuilder result = new StringBuilder();
        for (VinculoRACPComPNC racp : getRacps()) {
            if (result.length() > 0) {
                // The builder holds text only after the first number is appended, so the comma
                // check places separators between numbers only.
                result.append(", ");
            }
            
            // Each link must hold a non-null RACP, because getNrRACP is called on it directly. The
            // number goes through StringBuilder.append, so RACPs whose numbers print as 12 and 15
            // give "12, 15".
            result.append(racp.getRacp().getNrRACP());
        }
        
        return result.toString();
        
    }

}
