/*
 * Describes a quality drawing and its current revision. It records the code, title, client,
 * product or sector, status and registration date, plus where and by which sector and area the
 * original is filed. It also holds an electronic link, notes and the owning company. Every setter
 * except the id and the two audit fields fires a PropertyChangeEvent through the private
 * changeSupport, so a listener added with addPropertyChangeListener sees edits to the other
 * properties. The code and title carry lookup annotations with length limits of 10 and 200. equals
 * and hashCode depend only on the id.
 */
package com.renlera.qualidade.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.SituacaoDesenhoQualidade;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.Setor;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;

public class DesenhoQualidade implements Serializable {
    //Chave primária
    private Integer idDesenhoQualidade;

    //Propriedades

    //Código do desenho da qualidade
    @LookupFilter(maxLenght=10)
    private String cdDesenhoQualidade;

    //Título do desenho
    @LookupProperty(maxLenght=200)
    private String titulo;

    //Cliente atendido pelo desenho
    private ClienteFornecedor clienteFornecedor;

    //Qual produto ou setor responsável pelo desenho
    private String descricaoProdutoSetor;

    //Situação cadastral do desenho
    private SituacaoDesenhoQualidade dmSituacao;

    //Data de cadastro do desenho
    private LocalDate dtCadastro;

    //Local onde está fisicamente armazenado o original do desenho
    private String localArquivamento;

    //Setor que é responsável pelo arquivamento do desenho
    private Setor setorResponsavelArquivamento;

    //Link para se acessar o desenho caso seja eletrônico
    private String linkArquivo;

    //Observações relacionadas ao desenho
    private String observacoes;

    //Revisão atual do desenho
    private RevisaoDesenhoQualidade revisaoAtual;

    /**
     * Audit fields set without events, unlike the descriptive properties above.
     */
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;

    /**
     * Owning company. Unlike the audit fields, its setter fires an event named empresa.
     */
    private Empresa empresa;

    //Área que é responsável pelo arquivamento do desenho
    private Area areaResponsavelArquivamento;

    /**
     * Created with this drawing as the source and shared by both listener methods and every bound
     * setter, so removing a listener stops all of its notifications at once.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public Integer getIdDesenhoQualidade() {
        return idDesenhoQualidade;
    }

    public void setIdDesenhoQualidade(Integer idDesenhoQualidade) {
        this.idDesenhoQualidade = idDesenhoQualidade;
    }

    public String getCdDesenhoQualidade() {
        return cdDesenhoQualidade;
    }

    /**
     * Each bound setter follows the same three steps: it keeps the old value, assigns the new one,
     * then fires with a literal name that listeners receive from getPropertyName. No event goes
     * out when old and new are equal and non-null: setting "A" over "A" is silent, while null over
     * null still fires.
     */
    public void setCdDesenhoQualidade(String cdDesenhoQualidade) {
        Object oldValue = this.cdDesenhoQualidade;
        this.cdDesenhoQualidade = cdDesenhoQualidade;
        changeSupport.firePropertyChange("cdDesenhoQualidade", oldValue, cdDesenhoQualidade);
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        Object oldValue = this.titulo;
        this.titulo = titulo;
        changeSupport.firePropertyChange("titulo", oldValue, titulo);
    }

    public ClienteFornecedor getClienteFornecedor() {
        return clienteFornecedor;
    }

    public void setClienteFornecedor(ClienteFornecedor clienteFornecedor) {
        Object oldValue = this.clienteFornecedor;
        this.clienteFornecedor = clienteFornecedor;
        changeSupport.firePropertyChange("clienteFornecedor", oldValue, clienteFornecedor);
    }

    public String getDescricaoProdutoSetor() {
        return descricaoProdutoSetor;
    }

    public void setDescricaoProdutoSetor(String descricaoProdutoSetor) {
        Object oldValue = this.descricaoProdutoSetor;
        this.descricaoProdutoSetor = descricaoProdutoSetor;
        changeSupport.firePropertyChange("descricaoProdutoSetor", oldValue, descricaoProdutoSetor);
    }

    public SituacaoDesenhoQualidade getDmSituacao() {
        return dmSituacao;
    }

    public void setDmSituacao(SituacaoDesenhoQualidade dmSituacao) {
        Object oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }

    public LocalDate getDtCadastro() {
        return dtCadastro;
    }

    public void setDtCadastro(LocalDate dtCadastro) {
        Object oldValue = this.dtCadastro;
        this.dtCadastro = dtCadastro;
        changeSupport.firePropertyChange("dtCadastro", oldValue, dtCadastro);
    }

    public String getLocalArquivamento() {
        return localArquivamento;
    }

    public void setLocalArquivamento(String localArquivamento) {
        Object oldValue = this.localArquivamento;
        this.localArquivamento = localArquivamento;
        changeSupport.firePropertyChange("localArquivamento", oldValue, localArquivamento);
    }

    public Setor getSetorResponsavelArquivamento() {
        return setorResponsavelArquivamento;
    }

    public void setSetorResponsavelArquivamento(Setor setorResponsavelArquivamento) {
        Object oldValue = this.setorResponsavelArquivamento;
        this.setorResponsavelArquivamento = setorResponsavelArquivamento;
        changeSupport.firePropertyChange("setorResponsavelArquivamento", oldValue, setorResponsavelArquivamento);
    }

    public String getLinkArquivo() {
        return linkArquivo;
    }

    public void setLinkArquivo(String linkArquivo) {
        Object oldValue = this.linkArquivo;
        this.linkArquivo = linkArquivo;
        changeSupport.firePropertyChange("linkArquivo", oldValue, linkArquivo);
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        Object oldValue = this.observacoes;
        this.observacoes = observacoes;
        changeSupport.firePropertyChange("observacoes", oldValue, observacoes);
    }

    public RevisaoDesenhoQualidade getRevisaoAtual() {
        return revisaoAtual;
    }

    /**
     * The revision is replaced as a whole object. The equality check before firing uses
     * RevisaoDesenhoQualidade's own equals, so a different instance that equals the old one
     * produces no event.
     */
    public void setRevisaoAtual(RevisaoDesenhoQualidade revisaoAtual) {
        Object oldValue = this.revisaoAtual;
        this.revisaoAtual = revisaoAtual;
        changeSupport.firePropertyChange("revisaoAtual", oldValue, revisaoAtual);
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        Object oldValue = this.empresa;
        this.empresa = empresa;
        changeSupport.firePropertyChange("empresa", oldValue, empresa);
    }

    public Area getAreaResponsavelArquivamento() {
        return areaResponsavelArquivamento;
    }

    /**
     * Held apart from setorResponsavelArquivamento. The two filing owners are set and notified
     * independently, and changing one leaves the other as it was.
     */
    public void setAreaResponsavelArquivamento(Area areaResponsavelArquivamento) {
        Object oldValue = this.areaResponsavelArquivamento;
        this.areaResponsavelArquivamento = areaResponsavelArquivamento;
        changeSupport.firePropertyChange("areaResponsavelArquivamento", oldValue, areaResponsavelArquivamento);
    }

    /**
     * Depends on the id alone: a null id gives 31, and an id of 120 gives 31+120 = 151. A drawing
     * added to a HashSet before its id is assigned is filed under 31 and is not found by that set
     * once the id changes.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getIdDesenhoQualidade() == null) ? 0 : getIdDesenhoQualidade().hashCode());
        return result;
    }

    /**
     * Equal only for the same instance, or for two drawings with the same non-null id; code, title
     * and every other field are ignored. Because instanceof is used, a subclass instance with the
     * same id also counts as equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof DesenhoQualidade)) return false;

        final DesenhoQualidade castedObj = (DesenhoQualidade) o;
        if (this.getIdDesenhoQualidade() != null
                && castedObj.getIdDesenhoQualidade() != null) return this.getIdDesenhoQualidade().equals(castedObj.getIdDesenhoQualidade());
        return false;
    }
}
