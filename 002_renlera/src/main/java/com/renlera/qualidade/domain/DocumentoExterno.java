package com.renlera.qualidade.domain;

import com.renlera.components.Copiavel;
import com.renlera.components.Selecionavel;
import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.SituacaoDocumentoExterno;
import com.renlera.enums.TipoControleVencimento;
import com.renlera.enums.TipoVerificacaoVencimento;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.Setor;
import com.renlera.i18n.DefaultMessages;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * DTO para a entidade "DocumentoExterno".
 */
public class DocumentoExterno implements Serializable, Selecionavel, Comparable<DocumentoExterno>, Copiavel<DocumentoExterno> {

    /**
     * The id alone defines identity in equals, hashCode and toString, and it is the last key in
     * compareTo.
     */
    @LookupFilter(maxLenght = 10)
    private Integer idDocumentoExterno;
    private LocalDate dtCadastro;
    private String cdDocumentoExterno;
    @LookupProperty(maxLenght = 200)
    private String titulo;
    private String descricaoRevisaoEdicao;
    private LocalDate dtDocumentoExterno;
    private TipoDocumentoExterno tipoDocumentoExterno;
    private ClienteFornecedor clienteFornecedor;
    private SituacaoDocumentoExterno dmSituacao;
    private String linkArquivo;
    private String localArquivamento;
    private Setor setorResponsavelArquivamento;
    private String observacoes;
    private String referencia;
    private String palavrasChave;
    private TipoControleVencimento dmControlaVencimento;
    private TipoVerificacaoVencimento dmTipoVerificacaoAposVencimento;
    private VerificacaoDocumentoExterno ultimaVerificacao;
    private LocalDate dtVencimento;
    private Arquivo arquivo;
    private List<ReproducaoDocumentoExterno> reproducoes;
    private List<DocumentoExternoProduto> produtos;
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;
    private Empresa empresa;
    private Area areaResponsavelArquivamento;
    private LocalDateTime dtUltimaVerificacao;
    private String nmTipoDocumentoExterno;
    private String clienteFornecedorAsString;
    private String nmSetorResponsavelArquivamento;
    private String descricaoUltimaVerificacao;
    private String nmUsuarioResponsavelUltimaVerificacao;

    private boolean selected;
    /**
     * Created per instance and passing this as source, so events carry the document itself. On
     * serialization, PropertyChangeSupport writes only listeners that are Serializable.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        this.changeSupport.addPropertyChangeListener(pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        this.changeSupport.removePropertyChangeListener(pcl);
    }

    public Integer getIdDocumentoExterno() {
        return idDocumentoExterno;
    }

    public void setIdDocumentoExterno(Integer idDocumentoExterno) {
        // The id setter fires no event, even though equals and hashCode depend on it.
        this.idDocumentoExterno = idDocumentoExterno;
    }

    public LocalDate getDtCadastro() {
        return dtCadastro;
    }

    /**
     * Seta a data de cadastro do documento.
     *
     * @param dtCadastro A data de cadastro do documento.
     */
    public void setDtCadastro(LocalDate dtCadastro) {
        Object oldValue = this.dtCadastro;
        this.dtCadastro = dtCadastro;
        // Every notifying setter follows this pattern: read the old value before assigning, then
        // fire. PropertyChangeSupport skips the event when both values are equal and non-null, so
        // re-setting the same value is silent.
        this.changeSupport.firePropertyChange("dtCadastro", oldValue, dtCadastro);
    }

    public String getCdDocumentoExterno() {
        return cdDocumentoExterno;
    }

    /**
     * Seta um código facilitador para o cadastro do documento
     *
     * @param cdDocumentoExterno O código facilitador.
     */
    public void setCdDocumentoExterno(String cdDocumentoExterno) {
        Object oldValue = this.cdDocumentoExterno;
        this.cdDocumentoExterno = cdDocumentoExterno;
        this.changeSupport.firePropertyChange("cdDocumentoExterno", oldValue, cdDocumentoExterno);
    }

    public String getDescricaoRevisaoEdicao() {
        return descricaoRevisaoEdicao;
    }

    /**
     * Seta uma descrição customizada para as revisões/edições do documento.
     *
     * @param descricaoRevisaoEdicao A descrição das revisões/edições.
     */
    public void setDescricaoRevisaoEdicao(String descricaoRevisaoEdicao) {
        Object oldValue = this.descricaoRevisaoEdicao;
        this.descricaoRevisaoEdicao = descricaoRevisaoEdicao;
        this.changeSupport.firePropertyChange("descricaoRevisaoEdicao", oldValue, descricaoRevisaoEdicao);
    }

    public LocalDate getDtDocumentoExterno() {
        return dtDocumentoExterno;
    }

    /**
     * Seta a data de emissão do documento.
     *
     * @param dtDocumentoExterno A data de emissão do documento.
     */
    public void setDtDocumentoExterno(LocalDate dtDocumentoExterno) {
        Object oldValue = this.dtDocumentoExterno;
        this.dtDocumentoExterno = dtDocumentoExterno;
        this.changeSupport.firePropertyChange("dtDocumentoExterno", oldValue, dtDocumentoExterno);
    }

    public TipoDocumentoExterno getTipoDocumentoExterno() {
        return tipoDocumentoExterno;
    }

    /**
     * Seta o tipo do documento.
     *
     * @param tipoDocumentoExterno O tipo do documento.
     */
    public void setTipoDocumentoExterno(TipoDocumentoExterno tipoDocumentoExterno) {
        Object oldValue = this.tipoDocumentoExterno;
        this.tipoDocumentoExterno = tipoDocumentoExterno;
        this.changeSupport.firePropertyChange("tipoDocumentoExterno", oldValue, tipoDocumentoExterno);
    }

    public String getTitulo() {
        return titulo;
    }

    /**
     * Seta um nome para o registro do documento em questão.
     *
     * @param titulo O nome do documento.
     */
    public void setTitulo(String titulo) {
        Object oldValue = this.titulo;
        this.titulo = titulo;
        this.changeSupport.firePropertyChange("titulo", oldValue, titulo);
    }

    public ClienteFornecedor getClienteFornecedor() {
        return clienteFornecedor;
    }

    /**
     * Seta o cliente/fornecedor ao qual este documento está relacionado.
     *
     * @param clienteFornecedor Cliente/Fornecedor relacionado ao documento.
     */
    public void setClienteFornecedor(ClienteFornecedor clienteFornecedor) {
        Object oldValue = this.clienteFornecedor;
        this.clienteFornecedor = clienteFornecedor;
        this.changeSupport.firePropertyChange("clienteFornecedor", oldValue, clienteFornecedor);
    }

    public SituacaoDocumentoExterno getDmSituacao() {
        return dmSituacao;
    }

    /**
     * Seta a situação do documento para controle.
     *
     * @param dmSituacao A situação do documento.
     */
    public void setDmSituacao(SituacaoDocumentoExterno dmSituacao) {
        Object oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        this.changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }

    public boolean isEfetivo() {
        // A null situação counts as not efetivo.
        return SituacaoDocumentoExterno.EFETIVO == getDmSituacao();
    }

    public String getLinkArquivo() {
        return linkArquivo;
    }

    /**
     * Seta um link para o registro do documento ou sua pasta principal.
     *
     * @param linkArquivo Link para o registro do documento ou sua pasta
     * principal.
     */
    public void setLinkArquivo(String linkArquivo) {
        Object oldValue = this.linkArquivo;
        this.linkArquivo = linkArquivo;
        this.changeSupport.firePropertyChange("linkArquivo", oldValue, linkArquivo);
    }

    public String getLocalArquivamento() {
        return localArquivamento;
    }

    /**
     * Seta um texto que possa situar um ou mais selecionados a respeito da
     * localização do documento
     *
     * @param localArquivamento A localização do documento.
     */
    public void setLocalArquivamento(String localArquivamento) {
        Object oldValue = this.localArquivamento;
        this.localArquivamento = localArquivamento;
        this.changeSupport.firePropertyChange("localArquivamento", oldValue, localArquivamento);
    }

    public Setor getSetorResponsavelArquivamento() {
        return setorResponsavelArquivamento;
    }

    /**
     * Seta o setor responsável pelo arquivamento do documento.
     *
     * @param setorResponsavelArquivamento O setor responsável pelo arquivamento
     * do documento.
     */
    public void setSetorResponsavelArquivamento(Setor setorResponsavelArquivamento) {
        Object oldValue = this.setorResponsavelArquivamento;
        this.setorResponsavelArquivamento = setorResponsavelArquivamento;
        this.changeSupport.firePropertyChange("setorResponsavelArquivamento", oldValue, setorResponsavelArquivamento);
    }

    public String getObservacoes() {
        return observacoes;
    }

    /**
     * Seta um registro de observações a respeito do documento externo.
     *
     * @param observacoes Observações personalizadas.
     */
    public void setObservacoes(String observacoes) {
        Object oldValue = this.observacoes;
        this.observacoes = observacoes;
        this.changeSupport.firePropertyChange("observacoes", oldValue, observacoes);
    }

    public String getReferencia() {
        return referencia;
    }

    /**
     * Seta a referência do documento.
     *
     * @param referencia A referência do documento.
     */
    public void setReferencia(String referencia) {
        Object oldValue = this.referencia;
        this.referencia = referencia;
        this.changeSupport.firePropertyChange("referencia", oldValue, referencia);
    }

    public String getPalavrasChave() {
        return palavrasChave;
    }

    public void setPalavrasChave(String palavrasChave) {
        Object oldValue = this.palavrasChave;
        this.palavrasChave = palavrasChave;
        this.changeSupport.firePropertyChange("palavrasChave", oldValue, palavrasChave);
    }

    public TipoControleVencimento getDmControlaVencimento() {
        return dmControlaVencimento;
    }

    /**
     * Seta o modo de controle de vencimento para documentos externos.
     *
     * @param dmControlaVencimento O modo de controle de vencimento para
     * documentos externos.
     */
    public void setDmControlaVencimento(TipoControleVencimento dmControlaVencimento) {
        Object oldValue = this.dmControlaVencimento;
        this.dmControlaVencimento = dmControlaVencimento;
        this.changeSupport.firePropertyChange("dmControlaVencimento", oldValue, dmControlaVencimento);
    }

    public boolean controlaVencimento() {
        // True only for AUTOMATICO or MANUAL. A null mode, or any other value, means vencimento is
        // not controlled.
        return TipoControleVencimento.AUTOMATICO == getDmControlaVencimento()
                || TipoControleVencimento.MANUAL == getDmControlaVencimento();
    }

    public TipoVerificacaoVencimento getDmTipoVerificacaoAposVencimento() {
        return dmTipoVerificacaoAposVencimento;
    }

    /**
     * Seta o tipo de verificação após o vencimento do documento externo.
     *
     * @param dmTipoVerificacaoAposVencimento O tipo de verificação após o
     * vencimento do documento externo.
     */
    public void setDmTipoVerificacaoAposVencimento(TipoVerificacaoVencimento dmTipoVerificacaoAposVencimento) {
        Object oldValue = this.dmTipoVerificacaoAposVencimento;
        this.dmTipoVerificacaoAposVencimento = dmTipoVerificacaoAposVencimento;
        this.changeSupport.firePropertyChange("dmTipoVerificacaoAposVencimento", oldValue, dmTipoVerificacaoAposVencimento);
    }

    public VerificacaoDocumentoExterno getUltimaVerificacao() {
        return ultimaVerificacao;
    }

    public void setUltimaVerificacao(VerificacaoDocumentoExterno ultimaVerificacao) {
        Object oldValue = this.ultimaVerificacao;
        this.ultimaVerificacao = ultimaVerificacao;
        this.changeSupport.firePropertyChange("ultimaVerificacao", oldValue, ultimaVerificacao);
    }

    public LocalDate getDtVencimento() {
        return dtVencimento;
    }

    /**
     * Determina a data de vencimento do documento.
     *
     * @param dtVencimento A data de vencimento do documento.
     */
    public void setDtVencimento(LocalDate dtVencimento) {
        Object oldValue = this.dtVencimento;
        this.dtVencimento = dtVencimento;
        this.changeSupport.firePropertyChange("dtVencimento", oldValue, dtVencimento);
    }

    public Arquivo getArquivo() {
        return arquivo;
    }

    /**
     * Seta um arquivo do documento externo.
     *
     * @param arquivo O arquivo.
     */
    public void setArquivo(Arquivo arquivo) {
        Object oldValue = this.arquivo;
        this.arquivo = arquivo;
        this.changeSupport.firePropertyChange("arquivo", oldValue, arquivo);
    }

    public List<ReproducaoDocumentoExterno> getReproducoes() {
        return reproducoes;
    }

    /**
     * Seta a lista de reproduções do documento externo.
     *
     * @param reproducoes Lista de reproduções do documento externo.
     */
    public void setReproducoes(List<ReproducaoDocumentoExterno> reproducoes) {
        // PropertyChangeSupport fires nothing when old and new values are equal and non-null, so
        // passing the same list instance again notifies no listener.
        Object oldValue = this.reproducoes;
        this.reproducoes = reproducoes;
        this.changeSupport.firePropertyChange("reproducoes", oldValue, reproducoes);
    }

    /**
     * Adiciona uma nova reprodução ao documento externo.
     *
     * @param reproducao A reproducao
     */
    public void add(ReproducaoDocumentoExterno reproducao) {
        // A null reprodução is ignored, so the list never receives null through this method.
        if (reproducao == null) {
            return;
        }
        if (getReproducoes() == null) {
            setReproducoes(new ArrayList<>());
        }
        // Appending to an existing list fires no event. Listeners hear about "reproducoes" only
        // when the list is first created or replaced.
        getReproducoes().add(reproducao);
        // Keeps the reverse link in step, so the reprodução always refers to the document that
        // holds it.
        reproducao.setDocumentoExterno(this);
    }

    /**
     * Remove uma reprodução do documento externo.
     *
     * @param reproducao A reproducao
     */
    public void remove(ReproducaoDocumentoExterno reproducao) {
        // The list must already exist, through add or setReproducoes, or this throws
        // NullPointerException. Which element is removed depends on
        // ReproducaoDocumentoExterno.equals.
        getReproducoes().remove(reproducao);
    }

    public List<DocumentoExternoProduto> getProdutos() {
        return produtos;
    }
    
    /**
     * Seta a lista de produtos do documento externo.
     *
     * @param produtos Lista de produtos do documento externo.
     */
    public void setProdutos(List<DocumentoExternoProduto> produtos) {
        Object oldValue = this.produtos;
        this.produtos = produtos;
        this.changeSupport.firePropertyChange("produtos", oldValue, produtos);
    }

    /**
     * Creates the list lazily, like the reprodução overload. It does not reject null and does not
     * touch the bean's documentoExterno. Appending to an existing list fires no event.
     */
    public void add(DocumentoExternoProduto bean) {
        if (getProdutos() == null) {
            setProdutos(new ArrayList<DocumentoExternoProduto>());
        }

        getProdutos().add(bean);
    }

    public void remove(DocumentoExternoProduto bean) {
        // Removal goes through DocumentoExternoProduto.equals. An unsaved bean (null id) is
        // removed only when this exact instance is passed; an equal-looking new instance removes
        // nothing. The list must already exist, or this throws NullPointerException.
        getProdutos().remove(bean);
    }

    public Date getDtAlteracao() {
        return dtAlteracao;
    }

    /**
     * Seta a data em que o cadastro do documento externo foi alterado, trata-se
     * de uma alteração de data-hora.
     *
     * @param dtAlteracao A data em que o cadastro do documento externo foi
     * alterado.
     */
    public void setDtAlteracao(Date dtAlteracao) {
        // This setter and the other name, description and audit setters below fire no event. Bound
        // listeners are not told about these fields.
        this.dtAlteracao = dtAlteracao;
    }

    public String getNmUsuarioAlteracao() {
        return nmUsuarioAlteracao;
    }

    /**
     * Seta o nome do usuário que alterou o cadastro do documento externo.
     *
     * @param nmUsuarioAlteracao O nome do usuário que alterou o cadastro do
     * documento externo.
     */
    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    /**
     * Seta a empresa correspondente ao documento externo.
     *
     * @param empresa A empresa correspondente ao documento externo.
     */
    public void setEmpresa(Empresa empresa) {
        Object oldValue = this.empresa;
        this.empresa = empresa;
        this.changeSupport.firePropertyChange("empresa", oldValue, empresa);
    }

    public Area getAreaResponsavelArquivamento() {
        return areaResponsavelArquivamento;
    }

    /**
     * Seta a área responsável pelo armazenamento do documento externo.
     *
     * @param areaResponsavelArquivamento A área responsável pelo arquivo.
     */
    public void setAreaResponsavelArquivamento(Area areaResponsavelArquivamento) {
        Object oldValue = this.areaResponsavelArquivamento;
        this.areaResponsavelArquivamento = areaResponsavelArquivamento;
        this.changeSupport.firePropertyChange("areaResponsavelArquivamento", oldValue, areaResponsavelArquivamento);
    }

    public LocalDateTime getDtUltimaVerificacao() {
        return dtUltimaVerificacao;
    }

    public void setDtUltimaVerificacao(LocalDateTime dtUltimaVerificacao) {
        this.dtUltimaVerificacao = dtUltimaVerificacao;
    }

    public String getNmTipoDocumentoExterno() {
        return nmTipoDocumentoExterno;
    }

    public void setNmTipoDocumentoExterno(String nmTipoDocumentoExterno) {
        this.nmTipoDocumentoExterno = nmTipoDocumentoExterno;
    }

    public String getClienteFornecedorAsString() {
        return clienteFornecedorAsString;
    }

    public void setClienteFornecedorAsString(String clienteFornecedorAsString) {
        this.clienteFornecedorAsString = clienteFornecedorAsString;
    }

    public String getNmSetorResponsavelArquivamento() {
        return nmSetorResponsavelArquivamento;
    }

    /**
     * Seta o nome do setor/área responsável por armazenar este registro.
     *
     * @param nmSetorResponsavelArquivamento O nome do setor responsável por
     * armazenar esse registro.
     */
    public void setNmSetorResponsavelArquivamento(String nmSetorResponsavelArquivamento) {
        this.nmSetorResponsavelArquivamento = nmSetorResponsavelArquivamento;
    }

    public String getDescricaoUltimaVerificacao() {
        return descricaoUltimaVerificacao;
    }

    public void setDescricaoUltimaVerificacao(String descricaoUltimaVerificacao) {
        this.descricaoUltimaVerificacao = descricaoUltimaVerificacao;
    }

    public String getNmUsuarioResponsavelUltimaVerificacao() {
        return nmUsuarioResponsavelUltimaVerificacao;
    }

    public void setNmUsuarioResponsavelUltimaVerificacao(String nmUsuarioResponsavelUltimaVerificacao) {
        this.nmUsuarioResponsavelUltimaVerificacao = nmUsuarioResponsavelUltimaVerificacao;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash depends only on the id, in step with equals. Every unsaved document hashes to
        // 31 (31 * 1 + 0). Assigning the id after the object is in a HashSet or HashMap leaves it
        // in the wrong bucket, so it can no longer be found there.
        result = prime * result + ((this.getIdDocumentoExterno() == null) ? 0 : this.getIdDocumentoExterno().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof DocumentoExterno)) {
            return false;
        }

        DocumentoExterno castedObj = (DocumentoExterno) obj;

        // Two unsaved documents (null id) are never equal, even to a copy with identical fields.
        // Only the same reference matches, through the identity check above. Saved documents match
        // by id alone, and because of instanceof a subclass instance with the same id also
        // matches.
        if (this.getIdDocumentoExterno() != null && castedObj.getIdDocumentoExterno() != null) {
            return this.getIdDocumentoExterno().equals(castedObj.getIdDocumentoExterno());
        } else {
            return false;
        }
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection is UI state only. It fires no event and takes no part in equals, hashCode or
        // compareTo.
        this.selected = selected;
    }

    /**
     * Compara dois documentos através do cliente/fornecedor, tipo de documento
     * e id desta sequencia.
     *
     * @param another O outro documento com o qual este documento será
     * comparado.
     * @return O código que repesenta a classificaçao dos registros.
     */
    @Override
    public int compareTo(DocumentoExterno another) {
        // Sort order is cliente/fornecedor text, then tipo text, then id. A null on either side at
        // a level, including a null argument, makes that level a tie, and the comparison falls
        // through to the next level. Two documents with everything null compare as 0, while equals
        // still calls them different.
        int result = 0;

        /*Compara os códigos do cliente fornecedor, caso as duas seqüências estejam vazias isso não
         irá interferir na ordem caso as mesmas não estejam vazias, os dados serão ordenados através dos códigos 
         do cliente/fornecedor.*/
        try {
            // The NullPointerException is caught on purpose so that a missing cliente/fornecedor
            // in either document counts as a tie and does not abort the sort. The order follows
            // toString, not any numeric code.
            result = this.getClienteFornecedor().toString().compareTo(another.getClienteFornecedor().toString());
        } catch (NullPointerException e) {

        }
        /*Compara os tipos de documento externo, caso as duas seqüências estejam vazias isso não
         irá interferir na ordem caso as mesmas não estejam vazias, os dados serão ordenados através dos códigos dos 
         tipos de documento externo.*/
        if (result == 0) {
            try {
                result = this.getTipoDocumentoExterno().toString().compareTo(another.getTipoDocumentoExterno().toString());
            } catch (NullPointerException e) {
            }
        }

        /*Compara os códigos dos documentos, caso as duas seqüências estejam vazias isso não
         irá interferir na ordem, caso as mesmas não estejam vazias, os dados serão ordenados através dos códigos 
         dos documentos externos.*/
        if (result == 0) {
            try {
                result = this.getIdDocumentoExterno().compareTo(another.getIdDocumentoExterno());
            } catch (NullPointerException e) {
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // An unsaved document prints as "null", because String.valueOf receives a null Integer as
        // an Object.
        return String.valueOf(getIdDocumentoExterno());
    }

    /**
     * Aplica uma cópia do documento externo.
     *
     * @param origem Documento externo original.
     */
    @Override
    public void aplicarCopia(DocumentoExterno origem) {
        // Copies only descriptive and vencimento-control fields. Id, dates, arquivo, link,
        // empresa, produtos, vencimento and última verificação are left untouched, so the result
        // stays a new record. Each setter fires its own property change event, so listeners see
        // one event per field.
        setDmSituacao(origem.getDmSituacao());
        setCdDocumentoExterno(origem.getCdDocumentoExterno());
        // The title gets a localized prefix. For example, origem "Manual" becomes the translated
        // COPIA text, then " - Manual".
        setTitulo(DefaultMessages.get("COPIA") + " - " + origem.getTitulo());
        setDescricaoRevisaoEdicao(origem.getDescricaoRevisaoEdicao());
        setTipoDocumentoExterno(origem.getTipoDocumentoExterno());
        setClienteFornecedor(origem.getClienteFornecedor());
        setReferencia(origem.getReferencia());
        setPalavrasChave(origem.getPalavrasChave());
        setDmControlaVencimento(origem.getDmControlaVencimento());
        setDmTipoVerificacaoAposVencimento(origem.getDmTipoVerificacaoAposVencimento());

        StringBuilder obs = new StringBuilder();
        // The origin's observations are kept, and a line naming the source code and title is
        // appended after a newline, so the copy records where it came from.
        obs.append(origem.getObservacoes())
                .append("\n")
                .append(DefaultMessages.get("REGISTRO_COPIADO_DE_X", true, new String[]{DefaultMessages.get("DOCUMENTO_EXTERNO") + ": " + origem.getCdDocumentoExterno() + " - " + origem.getTitulo()}));
        setObservacoes(obs.toString());

        setAreaResponsavelArquivamento(origem.getAreaResponsavelArquivamento());
        setSetorResponsavelArquivamento(origem.getSetorResponsavelArquivamento());
        setLocalArquivamento(origem.getLocalArquivamento());

        // Each reprodução is rebuilt with only descricaoLocal, so the copies share no instances or
        // ids with the origin. Going through add() points each copy back at this document.
        // Reproduções already on this document are kept, and the copies are appended after them.
        if (origem.getReproducoes() != null) {
            for (ReproducaoDocumentoExterno reproducao : origem.getReproducoes()) {
                ReproducaoDocumentoExterno copiaReproducao = new ReproducaoDocumentoExterno();
                copiaReproducao.setDescricaoLocal(reproducao.getDescricaoLocal());
                add(copiaReproducao);
            }
        }
    }
}
