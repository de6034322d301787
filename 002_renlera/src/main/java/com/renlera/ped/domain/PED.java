/*
 * Holds one PED record: its type, year and sequence numbers, the composed code, dates, responsible
 * users, a ClienteFornecedor, several classification enums, an attached Arquivo list and its
 * AtividadePED list. Most setters save the old value, assign, then fire a bound property change
 * through a PropertyChangeSupport made in the constructor. refreshCdPED composes cdPED from
 * dmTipo, nrAno and nrPED and stores it through setCdPED, and getDiretorioPED turns that code into
 * a folder path under a given root. So cdPED must be set, for example by refreshCdPED after the
 * three source fields, before a path can be built. Identity for equals and hashCode rests only on
 * idPED.
 */
package com.renlera.ped.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoPED;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ArquivoRepository;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

public class PED implements Serializable, ArquivoRepository {

    private Integer idPED;

    private TipoPED dmTipo;

    @LookupFilter(maxLenght = 10)
    private String cdPED;

    private LocalDate dtAbertura;

    /**
     * nrAno and nrPED feed refreshCdPED; changing them alone leaves cdPED as it was until
     * refreshCdPED is called again.
     */
    private Integer nrAno;

    private Integer nrPED;

    private String origem;

    private ClienteFornecedor clienteFornecedor;

    @LookupProperty(maxLenght = 200)
    private String titulo;

    private TipoMelhoriaEsperadaPED dmMelhoriaEsperada;

    private TipoDestinoPED dmDestino;

    private String objetivo;

    private LocalDate prazoEntrega;

    private Usuario responsavelAbertura;

    private PosicaoPED posicao;

    private SimNao dmPossuiLotePiloto;

    private String descricaoAnaliseCritica;

    private Usuario responsavelEncerramento;

    private LocalDate dtEncerramento;

    private Date dtAlteracao;

    private String nmUsuarioAlteracao;

    private List<Arquivo> arquivos;

    private String nmArquivoVirgula;

    /**
     * Set separately; nothing in this class derives it from posicao.
     */
    private String nmPosicaoPED;

    private AbertoEncerrado dmSituacao;
    
    /**
     * Only stored; tempoTotalHoras is not computed from these activities in this class.
     */
    private List<AtividadePED> atividades;
    
    private Double tempoTotalHoras;

    /**
     * Created once in the constructor with this PED as source; listeners added via
     * addPropertyChangeListener hear every firing setter.
     */
    private PropertyChangeSupport changeSupport;

    public PED() {
        changeSupport = new PropertyChangeSupport(this);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.removePropertyChangeListener(l);
    }

    public Integer getIdPED() {
        return idPED;
    }

    public void setIdPED(Integer idPED) {
        Object oldValue = this.idPED;
        this.idPED = idPED;
        // Equal non-null old and new values produce no event under PropertyChangeSupport's rules,
        // so re-setting an unchanged value is silent.
        changeSupport.firePropertyChange("idPED", oldValue, idPED);
    }

    public TipoPED getDmTipo() {
        return dmTipo;
    }

    public void setDmTipo(TipoPED dmTipo) {
        Object oldValue = this.dmTipo;
        this.dmTipo = dmTipo;
        changeSupport.firePropertyChange("dmTipo", oldValue, dmTipo);
    }

    public String getCdPED() {
        return cdPED;
    }

    public void setCdPED(String cdPED) {
        Object oldValue = this.cdPED;
        this.cdPED = cdPED;
        changeSupport.firePropertyChange("cdPED", oldValue, cdPED);
    }

    public LocalDate getDtAbertura() {
        return dtAbertura;
    }

    public void setDtAbertura(LocalDate dtAbertura) {
        Object oldValue = this.dtAbertura;
        this.dtAbertura = dtAbertura;
        changeSupport.firePropertyChange("dtAbertura", oldValue, dtAbertura);
    }

    public Integer getNrAno() {
        return nrAno;
    }

    public void setNrAno(Integer nrAno) {
        Object oldValue = this.nrAno;
        this.nrAno = nrAno;
        changeSupport.firePropertyChange("nrAno", oldValue, nrAno);
    }

    public Integer getNrPED() {
        return nrPED;
    }

    public void setNrPED(Integer nrPED) {
        Object oldValue = this.nrPED;
        this.nrPED = nrPED;
        changeSupport.firePropertyChange("nrPED", oldValue, nrPED);
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        Object oldValue = this.origem;
        this.origem = origem;
        changeSupport.firePropertyChange("origem", oldValue, origem);
    }

    public ClienteFornecedor getClienteFornecedor() {
        return clienteFornecedor;
    }

    public void setClienteFornecedor(ClienteFornecedor clienteFornecedor) {
        Object oldValue = this.clienteFornecedor;
        this.clienteFornecedor = clienteFornecedor;
        changeSupport.firePropertyChange("clienteFornecedor", oldValue, clienteFornecedor);
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        Object oldValue = this.titulo;
        this.titulo = titulo;
        changeSupport.firePropertyChange("titulo", oldValue, titulo);
    }

    public TipoMelhoriaEsperadaPED getDmMelhoriaEsperada() {
        return dmMelhoriaEsperada;
    }

    public void setDmMelhoriaEsperada(TipoMelhoriaEsperadaPED dmMelhoriaEsperada) {
        Object oldValue = this.dmMelhoriaEsperada;
        this.dmMelhoriaEsperada = dmMelhoriaEsperada;
        changeSupport.firePropertyChange("dmMelhoriaEsperada", oldValue, dmMelhoriaEsperada);
    }

    public TipoDestinoPED getDmDestino() {
        return dmDestino;
    }

    public void setDmDestino(TipoDestinoPED dmDestino) {
        Object oldValue = this.dmDestino;
        this.dmDestino = dmDestino;
        changeSupport.firePropertyChange("dmDestino", oldValue, dmDestino);
    }

    public String getObjetivo() {
        return objetivo;
    }

    public void setObjetivo(String objetivo) {
        Object oldValue = this.objetivo;
        this.objetivo = objetivo;
        changeSupport.firePropertyChange("objetivo", oldValue, objetivo);
    }

    public LocalDate getPrazoEntrega() {
        return prazoEntrega;
    }

    public void setPrazoEntrega(LocalDate prazoEntrega) {
        Object oldValue = this.prazoEntrega;
        this.prazoEntrega = prazoEntrega;
        changeSupport.firePropertyChange("prazoEntrega", oldValue, prazoEntrega);
    }

    public Usuario getResponsavelAbertura() {
        return responsavelAbertura;
    }

    public void setResponsavelAbertura(Usuario responsavelAbertura) {
        Object oldValue = this.responsavelAbertura;
        this.responsavelAbertura = responsavelAbertura;
        changeSupport.firePropertyChange("responsavelAbertura", oldValue, responsavelAbertura);
    }

    public PosicaoPED getPosicao() {
        return posicao;
    }

    public void setPosicao(PosicaoPED posicao) {
        Object oldValue = this.posicao;
        this.posicao = posicao;
        changeSupport.firePropertyChange("posicao", oldValue, posicao);
    }

    public SimNao getDmPossuiLotePiloto() {
        return dmPossuiLotePiloto;
    }

    public void setDmPossuiLotePiloto(SimNao dmPossuiLotePiloto) {
        Object oldValue = this.dmPossuiLotePiloto;
        this.dmPossuiLotePiloto = dmPossuiLotePiloto;
        changeSupport.firePropertyChange("dmPossuiLotePiloto", oldValue, dmPossuiLotePiloto);
    }

    public String getDescricaoAnaliseCritica() {
        return descricaoAnaliseCritica;
    }

    public void setDescricaoAnaliseCritica(String descricaoAnaliseCritica) {
        Object oldValue = this.descricaoAnaliseCritica;
        this.descricaoAnaliseCritica = descricaoAnaliseCritica;
        changeSupport.firePropertyChange("descricaoAnaliseCritica", oldValue, descricaoAnaliseCritica);
    }

    public Usuario getResponsavelEncerramento() {
        return responsavelEncerramento;
    }

    public void setResponsavelEncerramento(Usuario responsavelEncerramento) {
        Object oldValue = this.responsavelEncerramento;
        this.responsavelEncerramento = responsavelEncerramento;
        changeSupport.firePropertyChange("responsavelEncerramento", oldValue, responsavelEncerramento);
    }

    public LocalDate getDtEncerramento() {
        return dtEncerramento;
    }

    public void setDtEncerramento(LocalDate dtEncerramento) {
        Object oldValue = this.dtEncerramento;
        this.dtEncerramento = dtEncerramento;
        changeSupport.firePropertyChange("dtEncerramento", oldValue, dtEncerramento);
    }

    public Date getDtAlteracao() {
        return dtAlteracao;
    }

    /**
     * This setter and setNmUsuarioAlteracao fire no change event, unlike most other setters.
     */
    public void setDtAlteracao(Date dtAlteracao) {
        this.dtAlteracao = dtAlteracao;
    }

    public String getNmUsuarioAlteracao() {
        return nmUsuarioAlteracao;
    }

    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    }

    /**
     * Implements ArquivoRepository by returning the stored list, which is null until setArquivos
     * runs.
     */
    @Override
    public List<Arquivo> getArquivos() {
        return arquivos;
    }

    public void setArquivos(List<Arquivo> arquivos) {
        Object oldValue = this.arquivos;
        this.arquivos = arquivos;
        changeSupport.firePropertyChange("arquivos", oldValue, arquivos);
    }

    /**
     * Recomputed from arquivos on every call, so the result tracks the current list rather than an
     * earlier snapshot.
     */
    public String getNmArquivoVirgula() {
        setNmArquivoVirgula(arquivos);
        return nmArquivoVirgula;
    }

    /**
     * Appends each file's getTituloVisualizacao followed by ", ", so titles A and B give "A, B, ";
     * a null or empty list gives an empty string, and no change event is fired.
     */
    public void setNmArquivoVirgula(List<Arquivo> nmArquivoVirgula) {
        StringBuilder separator = new StringBuilder();
        if (nmArquivoVirgula != null) {
            for (Arquivo arquivo : nmArquivoVirgula) {
                separator.append(arquivo.getTituloVisualizacao());
                separator.append(", ");
            }
        }
        this.nmArquivoVirgula = separator.toString();
    }

    public String getNmPosicaoPED() {
        return nmPosicaoPED;
    }

    public void setNmPosicaoPED(String nmPosicaoPED) {
        Object oldValue = this.nmPosicaoPED;
        this.nmPosicaoPED = nmPosicaoPED;
        changeSupport.firePropertyChange("nmPosicaoPED", oldValue, nmPosicaoPED);
    }

    public AbertoEncerrado getDmSituacao() {
        return dmSituacao;
    }
    
    public void setDmSituacao(AbertoEncerrado dmSituacao) {
        Object oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }
    
    public List<AtividadePED> getAtividades() {
        return atividades;
    }

    public void setAtividades(List<AtividadePED> atividades) {
        Object oldValue = this.atividades;
        this.atividades = atividades;
        changeSupport.firePropertyChange("atividades", oldValue, atividades);
    }

    public Double getTempoTotalHoras() {
        return tempoTotalHoras;
    }

    public void setTempoTotalHoras(Double tempoTotalHoras) {
        Object oldValue = this.tempoTotalHoras;
        this.tempoTotalHoras = tempoTotalHoras;
        changeSupport.firePropertyChange("tempoTotalHoras", oldValue, tempoTotalHoras);
    }
    
    /**
     * Hash uses only idPED: 31 for a null id, else 31 plus the id's hash, e.g. id 12 gives 43. A
     * PED placed in a hash-based collection before its id is set will hash differently afterwards.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getIdPED() == null) ? 0 : getIdPED().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity check first, so a PED always equals itself, even with a null id.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof PED))
            return false;
        PED other = (PED) obj;
        // Distinct objects match only when both ids are non-null and equal; two new PEDs without
        // ids are never equal, even with identical fields.
        if (getIdPED() != null && other.getIdPED() != null)
            return getIdPED().equals(other.getIdPED());
        return false;
    }

    @Override
    public String toString() {
        // Returns cdPED directly, so it is null until setCdPED or refreshCdPED sets it.
        return getCdPED();
    }

    /**
     * Returns null when raiz or cdPED is null. Otherwise it adds a slash to raiz if one is
     * missing, swaps each slash in the code for a hyphen and ends with a slash: raiz "docs" and
     * code "X 5/012" give "docs/X 5-012/", and raiz "docs/" gives the same.
     */
    public String getDiretorioPED(String raiz) {
        if(raiz == null) {
            return null;
        }
        if(getCdPED() == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(raiz);
        if(!raiz.endsWith("/")) {
            result.append("/");
        }
        // Without this replacement, the slash that refreshCdPED places between year and number
        // would split the code into two directory levels.
        result.append(getCdPED().replace("/", "-"));
        result.append("/");
        return result.toString();
    }

    /**
     * Formats the code as the type value, a space, nrAno, a slash and nrPED padded to at least
     * three digits: type value "X", year 5 and number 12 give "X 5/012", while number 1234 stays
     * "1234". A null dmTipo throws NullPointerException. Storing through setCdPED fires the cdPED
     * change event.
     */
    public void refreshCdPED() {
        String cdPED = String.format("%s %d/%03d", getDmTipo().getValue(), getNrAno(), getNrPED());
        setCdPED(cdPED);
    }

}
