/*
 * Holds one quality artifact record as a JavaBean whose setters mostly report each change through
 * a shared PropertyChangeSupport, so bindings registered with addPropertyChangeListener receive
 * old and new values. Besides the plain properties, it links the artifact to related artifacts in
 * both directions, to its reproductions and to its revisions. Null-tolerant helpers test those
 * lists and collect the ids of the linked artifacts. Identity for equals and hashCode rests only
 * on idArtefatoQualidade, ordering uses cdArtefato, and the display text is a lazily built
 * code-plus-name string that toString returns.
 */
package com.renlera.qualidade.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.SituacaoArtefatoQualidade;
import com.renlera.enums.TipoArtefatoQualidade;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.Setor;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDateTime;

/**
 * Classe representa o registro no RenleRa sobre Artefato da Qualidade, que pode
 * ser tanto um manual , um procedimento interno ou dia a dia gerados para auxilio do controle da qualidade.
 */
public class ArtefatoQualidade implements Serializable, Comparable<ArtefatoQualidade> {
	
	/** 
	 * ID do Artefato
	 */
	private Integer idArtefatoQualidade;
	/**
	 * Tipo do Artefato
	 */
	private TipoArtefatoQualidade dmTipoArtefato;
	/**
	 * Codigo editavel concatenando - TipoArtefato - nrItemNorma - sqArtefato -
	 */
	@LookupFilter(maxLenght=20)
	private String cdArtefato;
	/**
	 * Item em uma Norma, caso tenha referência.
	 */
	private String nrItemNorma;
	
	/**
	 * Sequencia do Artefato - uma forma de totalizar os tipos de artefatos.
	 */
	private Integer sqArtefato;
	/**
	 * Nome do Artefato.
	 */
	@LookupProperty(maxLenght=200)
	private String nmArtefato;
	
	/**
	 * URL para abrir o arquivo no windows explorer
	 */
	private String urlArtefato;
	
	/**
	 * Conceito de Indexação e Tempo de Retenção:
	 */
	/**
	 * Setor responsável pelo arquivamento.
	 */
	private Setor setorResponsavelArquivamento;
	/**
	 * Usuário responsável pelo arquivamento.
	 */
	private Usuario usuarioResponsavelArquivamento;
	
	/**
	 * Descrição do Local de Arquivamento essa informação vem com o setor responsável e portanto não é um campo técnico, somente para referência.
	 */
	private String descricaoLocalArquivamento;
	/**
	 * Indexação do Aquivo
	 */
	private IndexacaoArquivo indexacao;
	/**
	 * Tempo de Retenção do Arquivo
	 */
	private TempoRetencaoArquivo tempoRetencao;
	/**
	 * Disposição do Arquivo após atingir tempo de retenção
	 */
	private DisposicaoArquivo disposicaoArquivo;
	/**
	 * Logs/informações sobre as revisões.
	 * Exemplo: Nº da revisão atual - comentarios da última revisão, data da ultima revisão.
	 */
	private RevisaoArtefatoQualidade revisaoAtual;
	
	/**
	 * Utilizada somente para a funcionalidade de Conferencia de Documentos da Qualidade
	 * armazena os dados reais encontrados na conferencia realizada.
	 */
	private ConferenciaArtefatoQualidade ultimaConferencia;
	/**
	 * Observações a serem populadas sobre este artefato.
	 */
	private String observacoes;
	
	/**
	 *Criado somente para a regra de Código - Se o tipo do artefato for de Procedimento Interno, 
	 *deve-se informar a quais artefatos da qualidade o mesmo está relacionado, pois gera a nomenclatura.
	 */
	private List<ArtefatoQualidade> artefatosRelacionados;
	
	
	/**
	 * Esta property é o inverso da property artefatos Relacionados.
	 * O objetivo dela é facilitar a navegação e a recuperação das informações.
	 */
	private List<ArtefatoQualidade> artefatosRelacionando;
	
	/**
	 * Reproduções encontradas na empresa para este artefato. Possui mais informações relacionadas ao local (unidade e dms).
	 */
	private List<ReproducaoArtefatoQualidade> reproducoes;
	
	/**
	 *Situação do Artefato: 
	 *Primeiro registro: Status/situação - Aberto - Em Elaboração;
	 *Aberto: Encerrado - liberado para impressão e utilização.
	 *Encerrado: Aberto - documentos que sofreram alguma alteração na revisão.
	 *Encerrado: Encerrado. Ações por exemplo - Descartado - removido do sistema.
	 */
	private SituacaoArtefatoQualidade dmSituacao;
	
	/**
	 *Data de última alteração realizada no registro - concorrência 
	 */
	private Date dtAlteracao;
	/**
	 *Usuário de última alteração realizada no registro - concorrência 
	 */
	private String nmUsuarioAlteracao;
	
	/**
	 * From here on, the name, number and date fields are kept apart from the object references
	 * above. For example, nothing in this class fills nmSetorResponsavelArquivamento from
	 * setorResponsavelArquivamento, nrRevisaoAtual from revisaoAtual, or dtHrUltimaConferencia
	 * from ultimaConferencia. Each one changes only through its own setter.
	 */
	private LocalDateTime dtHrUltimaConferencia;
	
	private String nmSetorResponsavelArquivamento;
	private String nmUsuarioResponsavelArquivamento;
	private String nmIndexacaoArquivo;
	private String nmTempoRetencaoArquivo;
	private String nmDisposicaoArquivo;
	private Integer nrRevisaoAtual;
	private LocalDateTime dtHrRevisaoAtual;
	private Area areaResponsavelArquivamento;

	/**
	 * Cache for getFormattedString, where null means not yet built. Once built, it is not rebuilt
	 * when cdArtefato or nmArtefato change later; only setFormattedString replaces it.
	 */
	private String formattedString;
	/**
	 * Full revision list, held separately from revisaoAtual; no code here keeps the two in step.
	 */
	private List<RevisaoArtefatoQualidade> revisoes;
	

	/**
	 * Para utilização dos Beans Data Binding pode ser criado um public final
	 */															
	protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	/**
	 * Sets the type through its setter, which fires dmTipoArtefato; no listener can be registered
	 * before construction ends, so that event reaches nobody.
	 */
	public ArtefatoQualidade(TipoArtefatoQualidade dmTipoArtefato) {
		this();
		setDmTipoArtefato(dmTipoArtefato);
	}
	
	public ArtefatoQualidade() {

	}
	
	/**
	 * The listener hears only setters that fire; setIdArtefatoQualidade, setNmUsuarioAlteracao and
	 * setFormattedString change their fields silently.
	 */
	public void addPropertyChangeListener(final PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(final PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public Integer getIdArtefatoQualidade() {
		return idArtefatoQualidade;
	}
	/**
	 * Fires no event. Because equals and hashCode depend on the id, changing it while the object
	 * sits in a hash-based collection leaves the object under its old hash.
	 */
	public void setIdArtefatoQualidade(Integer idArtefatoQualidade) {
		this.idArtefatoQualidade = idArtefatoQualidade;
	}
	public TipoArtefatoQualidade getDmTipoArtefato() {
		return dmTipoArtefato;
	}
	/**
	 * Each firing setter follows this order: keep the old value, assign, then fire with the
	 * property name. Listeners therefore read the new value from the bean while handling the
	 * event.
	 */
	public void setDmTipoArtefato(TipoArtefatoQualidade dmTipoArtefato) {
		Object oldValue = this.dmTipoArtefato;
		this.dmTipoArtefato = dmTipoArtefato;
		changeSupport.firePropertyChange("dmTipoArtefato", oldValue, dmTipoArtefato);
	}
	public String getNrItemNorma() {
		return nrItemNorma;
	}
	public void setNrItemNorma(String nrItemNorma) {
		Object oldValue = this.nrItemNorma;
		this.nrItemNorma = nrItemNorma;
		changeSupport.firePropertyChange("nrItemNorma", oldValue, nrItemNorma);
	}
	public Integer getSqArtefato() {
		return sqArtefato;
	}
	public void setSqArtefato(Integer sqArtefato) {
		Object oldValue = this.sqArtefato;
		this.sqArtefato = sqArtefato;
		changeSupport.firePropertyChange("sqArtefato", oldValue, sqArtefato);
	}
	public String getNmArtefato() {
		return nmArtefato;
	}
	public void setNmArtefato(String nmArtefato) {
		Object oldValue = this.nmArtefato;
		this.nmArtefato = nmArtefato;
		changeSupport.firePropertyChange("nmArtefato", oldValue, nmArtefato);
	}
	
	public String getUrlArtefato() {
		return urlArtefato;
	}

	public void setUrlArtefato(String urlArtefato) {
		Object oldValue = this.urlArtefato;
		this.urlArtefato = urlArtefato;
		changeSupport.firePropertyChange("urlArtefato", oldValue, urlArtefato);
	}

	public Setor getSetorResponsavelArquivamento() {
		return setorResponsavelArquivamento;
	}
	
	public void setSetorResponsavelArquivamento(
			Setor setorResponsavelArquivamento) {
		Object oldValue = this.setorResponsavelArquivamento;
		this.setorResponsavelArquivamento = setorResponsavelArquivamento;
		changeSupport.firePropertyChange("setorResponsavelArquivamento", oldValue, setorResponsavelArquivamento);
	}
	
	public Usuario getUsuarioResponsavelArquivamento() {
		return usuarioResponsavelArquivamento;
	}
	
	public void setUsuarioResponsavelArquivamento(
			Usuario usuarioResponsavelArquivamento) {
		Object oldValue = this.usuarioResponsavelArquivamento;
		this.usuarioResponsavelArquivamento = usuarioResponsavelArquivamento;
		changeSupport.firePropertyChange("usuarioResponsavelArquivamento", oldValue, usuarioResponsavelArquivamento);
	}
	
	public String getDescricaoLocalArquivamento() {
		return descricaoLocalArquivamento;
	}
	
	public void setDescricaoLocalArquivamento(String descricaoLocalArquivamento) {
		Object oldValue = this.descricaoLocalArquivamento;
		this.descricaoLocalArquivamento = descricaoLocalArquivamento;
		changeSupport.firePropertyChange("descricaoLocalArquivamento", oldValue, descricaoLocalArquivamento);
	}
	public IndexacaoArquivo getIndexacao() {
		return indexacao;
	}
	public void setIndexacao(IndexacaoArquivo indexacao) {
		Object oldValue = this.indexacao;
		this.indexacao = indexacao;
		changeSupport.firePropertyChange("indexacao", oldValue, indexacao);
	}
	public TempoRetencaoArquivo getTempoRetencao() {
		return tempoRetencao;
	}
	public void setTempoRetencao(TempoRetencaoArquivo tempoRetencao) {
		Object oldValue = this.tempoRetencao;
		this.tempoRetencao = tempoRetencao;
		changeSupport.firePropertyChange("tempoRetencao", oldValue, tempoRetencao);
	}
	public DisposicaoArquivo getDisposicaoArquivo() {
		return disposicaoArquivo;
	}
	public void setDisposicaoArquivo(DisposicaoArquivo disposicaoArquivo) {
		Object oldValue = this.disposicaoArquivo;
		this.disposicaoArquivo = disposicaoArquivo;
		changeSupport.firePropertyChange("disposicaoArquivo", oldValue, disposicaoArquivo);
	}
	
	public RevisaoArtefatoQualidade getRevisaoAtual() {
		return revisaoAtual;
	}

	public void setRevisaoAtual(RevisaoArtefatoQualidade revisaoAtual) {
		Object oldValue = this.revisaoAtual;
		this.revisaoAtual = revisaoAtual;
		changeSupport.firePropertyChange("revisaoAtual", oldValue, revisaoAtual);
	}

	public ConferenciaArtefatoQualidade getUltimaConferencia() {
		return ultimaConferencia;
	}
	public void setUltimaConferencia(
			ConferenciaArtefatoQualidade ultimaConferencia) {
		Object oldValue = this.ultimaConferencia;
		this.ultimaConferencia = ultimaConferencia;
		changeSupport.firePropertyChange("ultimaConferencia", oldValue, ultimaConferencia);
	}
	
	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		Object oldValue = this.observacoes;
		this.observacoes = observacoes;
		changeSupport.firePropertyChange("observacoes", oldValue, observacoes);

	}

	public List<ArtefatoQualidade> getArtefatosRelacionados() {
		return artefatosRelacionados;
	}
	/**
	 * Stores the list as given and fires once for the whole list. The inverse
	 * artefatosRelacionando lists on the related artifacts are not touched here, so each side must
	 * be set on its own.
	 */
	public void setArtefatosRelacionados(
			List<ArtefatoQualidade> artefatosRelacionados) {
		Object oldValue = this.artefatosRelacionados;
		this.artefatosRelacionados = artefatosRelacionados;
		changeSupport.firePropertyChange("artefatosRelacionados", oldValue, artefatosRelacionados);
	}
	
	/**
	 * CollectionUtils.isNotEmpty returns false for a null list as well as an empty one, so callers
	 * need no null check before this.
	 */
	public boolean hasArtefatosRelacionados()
	{
		return CollectionUtils.isNotEmpty(getArtefatosRelacionados());
	}
	
	/**
	 * Builds a fresh HashSet on each call, so duplicates collapse and order is lost. For related
	 * artifacts with ids 3, 7 and 3, the result holds 3 and 7. A related artifact with a null id
	 * adds a single null entry. An absent or empty list yields an empty set rather than null.
	 */
	public Collection<Integer> getArtefatosRelacionadosIds()
	{
		Set<Integer> ids = new HashSet<Integer>();
		if(!hasArtefatosRelacionados())
		{
			return ids;
		}
		for (ArtefatoQualidade artefato : getArtefatosRelacionados()) {
			ids.add(artefato.getIdArtefatoQualidade());
		}
		return ids;
			
	}

	public List<ArtefatoQualidade> getArtefatosRelacionando() {
		return artefatosRelacionando;
	}

	public void setArtefatosRelacionando(
			List<ArtefatoQualidade> artefatosRelacionando) {
		Object oldValue = this.artefatosRelacionando;
		this.artefatosRelacionando = artefatosRelacionando;
		changeSupport.firePropertyChange("artefatosRelacionando", oldValue, artefatosRelacionando);

	}
	
	public boolean hasArtefatosRelacionando()
	{
		return CollectionUtils.isNotEmpty(getArtefatosRelacionando());
	}
	
	/**
	 * Same rules as getArtefatosRelacionadosIds, applied to the inverse list: a new set each call,
	 * duplicates collapsed, and an empty set when the list is null or empty.
	 */
	public Collection<Integer> getArtefatosRelacionandoIds()
	{
		Set<Integer> ids = new HashSet<Integer>();
		if(!hasArtefatosRelacionando())
		{
			return ids;
		}
		for (ArtefatoQualidade artefato : getArtefatosRelacionando()) {
			ids.add(artefato.getIdArtefatoQualidade());
		}
		return ids;
			
	}
	
	public List<ReproducaoArtefatoQualidade> getReproducoes() {
		return reproducoes;
	}
	public void setReproducoes(List<ReproducaoArtefatoQualidade> reproducoes) {
		Object oldValue = this.reproducoes;
		this.reproducoes = reproducoes;
		changeSupport.firePropertyChange("reproducoes", oldValue, reproducoes);
	}
	
	/**
	 * Delegates to List.remove, which drops the first element equal to reproducao and leaves the
	 * rest. The list must already be set, because a null reproducoes throws NullPointerException
	 * here; no property change event fires.
	 */
	public void remove(ReproducaoArtefatoQualidade reproducao)
	{
		getReproducoes().remove(reproducao);
	}
	
	/**
	 * Uses the same null-or-empty rule as hasArtefatosRelacionados.
	 */
	public boolean hasReproducoes()
	{
		return CollectionUtils.isNotEmpty(getReproducoes());
	}
	
	public SituacaoArtefatoQualidade getDmSituacao() {
		return dmSituacao;
	}
	public void setDmSituacao(SituacaoArtefatoQualidade dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}
	
	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		Object oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	/**
	 * Unlike most setters, this one assigns without firing, so bound listeners are not told of the
	 * change.
	 */
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	/**
	 * Builds the text on the first call as the code, a spaced hyphen and the name, then keeps
	 * returning that cached text. For example, code MQ-01 and name Manual give MQ-01 - Manual. A
	 * null code or name appears as the word null, because of Java string concatenation.
	 */
	public String getFormattedString() {
		if(this.formattedString == null)
		{
			this.formattedString = this.getCdArtefato()+" - "+this.getNmArtefato();
		}
		return this.formattedString;

	}


	/**
	 * Replaces or clears the cache. Passing null makes the next getFormattedString call rebuild
	 * the text from the current code and name.
	 */
	public void setFormattedString(String formattedString) {
		this.formattedString = formattedString;
	}
	
	public Area getAreaResponsavelArquivamento() {
		return areaResponsavelArquivamento;
	}

	public void setAreaResponsavelArquivamento(Area areaResponsavelArquivamento) {
		Object oldValue = this.areaResponsavelArquivamento;
		this.areaResponsavelArquivamento = areaResponsavelArquivamento;
		changeSupport.firePropertyChange("areaResponsavelArquivamento", oldValue, areaResponsavelArquivamento);
	}

	public LocalDateTime getDtHrUltimaConferencia() {
		return dtHrUltimaConferencia;
	}

	public void setDtHrUltimaConferencia(LocalDateTime dtHrUltimaConferencia) {
		Object oldValue = this.dtHrUltimaConferencia;
		this.dtHrUltimaConferencia = dtHrUltimaConferencia;
		changeSupport.firePropertyChange("dtHrUltimaConferencia", oldValue, dtHrUltimaConferencia);
	}

	public String getNmSetorResponsavelArquivamento() {
		return nmSetorResponsavelArquivamento;
	}

	public void setNmSetorResponsavelArquivamento(
			String nmSetorResponsavelArquivamento) {
		Object oldValue = this.nmSetorResponsavelArquivamento;
		this.nmSetorResponsavelArquivamento = nmSetorResponsavelArquivamento;
		changeSupport.firePropertyChange("nmSetorResponsavelArquivamento", oldValue, nmSetorResponsavelArquivamento);
	}

	public String getNmUsuarioResponsavelArquivamento() {
		return nmUsuarioResponsavelArquivamento;
	}

	public void setNmUsuarioResponsavelArquivamento(
			String nmUsuarioResponsavelArquivamento) {
		Object oldValue = this.nmUsuarioResponsavelArquivamento;
		this.nmUsuarioResponsavelArquivamento = nmUsuarioResponsavelArquivamento;
		changeSupport.firePropertyChange("nmUsuarioResponsavelArquivamento", oldValue, nmUsuarioResponsavelArquivamento);
	}

	public String getNmIndexacaoArquivo() {
		return nmIndexacaoArquivo;
	}

	public void setNmIndexacaoArquivo(String nmIndexacaoArquivo) {
		Object oldValue = this.nmIndexacaoArquivo;
		this.nmIndexacaoArquivo = nmIndexacaoArquivo;
		changeSupport.firePropertyChange("nmIndexacaoArquivo", oldValue, nmIndexacaoArquivo);
	}

	public String getNmTempoRetencaoArquivo() {
		return nmTempoRetencaoArquivo;
	}

	public void setNmTempoRetencaoArquivo(String nmTempoRetencaoArquivo) {
		Object oldValue = this.nmTempoRetencaoArquivo;
		this.nmTempoRetencaoArquivo = nmTempoRetencaoArquivo;
		changeSupport.firePropertyChange("nmTempoRetencaoArquivo", oldValue, nmTempoRetencaoArquivo);

	}

	public String getNmDisposicaoArquivo() {
		return nmDisposicaoArquivo;
	}

	public void setNmDisposicaoArquivo(String nmDisposicaoArquivo) {
		Object oldValue = this.nmDisposicaoArquivo;
		this.nmDisposicaoArquivo = nmDisposicaoArquivo;
		changeSupport.firePropertyChange("nmDisposicaoArquivo", oldValue, nmDisposicaoArquivo);
	}
	
	public Integer getNrRevisaoAtual() {
		return nrRevisaoAtual;
	}

	public void setNrRevisaoAtual(Integer nrRevisaoAtual) {
		Object oldValue = this.nrRevisaoAtual;
		this.nrRevisaoAtual = nrRevisaoAtual;
		changeSupport.firePropertyChange("nrRevisaoAtual", oldValue, nrRevisaoAtual);
	}

	public LocalDateTime getDtHrRevisaoAtual() {
		return dtHrRevisaoAtual;
	}

	public void setDtHrRevisaoAtual(LocalDateTime dtHrRevisaoAtual) {
		Object oldValue = this.dtHrRevisaoAtual;
		this.dtHrRevisaoAtual = dtHrRevisaoAtual;
		changeSupport.firePropertyChange("dtHrRevisaoAtual", oldValue, dtHrRevisaoAtual);
		
	}
	
	public List<RevisaoArtefatoQualidade> getRevisoes() {
		return revisoes;
	}

	public void setRevisoes(List<RevisaoArtefatoQualidade> revisoes) {
		Object oldValue = this.revisoes;
		this.revisoes = revisoes;
		changeSupport.firePropertyChange("revisoes", oldValue, revisoes);
	}

	/**
	 * Hashes only the id so that it agrees with equals: the result is 31 * 1 + id.hashCode(). Id 5
	 * gives 36, and a null id gives 31.
	 */
	@Override
	public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime
							* result
							+ (getIdArtefatoQualidade() == null ? 0
											: getIdArtefatoQualidade().hashCode());
			return result;
	}

	/**
	 * Two objects are equal only when they are the same instance or both carry the same non-null
	 * id. Distinct objects with null ids are never equal, so each one counts separately in sets.
	 * The instanceof test lets a subclass instance compare equal by id.
	 */
	@Override
	public boolean equals(final Object o) {
			if (this == o) {
					return true;
			}
			if (o == null) {
					return false;
			}
			if (!(o instanceof ArtefatoQualidade)) {
					return false;
			}
			ArtefatoQualidade castedObj = (ArtefatoQualidade) o;
			if ((this.getIdArtefatoQualidade() == null)
			|| (castedObj.getIdArtefatoQualidade() == null)) {
					return false;
			} else {
					return (this.getIdArtefatoQualidade().equals(castedObj.getIdArtefatoQualidade()));
			}
	}
	
	/**
	 * Delegates to getFormattedString, so the first toString call also fills the cache.
	 */
	@Override
	public String toString() {
		return this.getFormattedString();
	}

	/**
	 * Orders by cdArtefato alone, in String natural, case-sensitive order. Both codes must be
	 * non-null, or String.compareTo throws NullPointerException. Artifacts with different ids but
	 * the same code compare as 0, even though equals calls them different.
	 */
	@Override
	public int compareTo(ArtefatoQualidade o) {
		return this.getCdArtefato().compareTo(o.getCdArtefato());
	}
	
	public String getCdArtefato() {
		return cdArtefato;
	}

	public void setCdArtefato(String cdArtefato) {
		Object oldValue = this.cdArtefato;
		this.cdArtefato = cdArtefato;
		changeSupport.firePropertyChange("cdArtefato", oldValue, cdArtefato);
	}

	/**
	 * Compares by reference with the enum constant, so a null type yields false.
	 */
	public boolean isManualQualidade() {
		return TipoArtefatoQualidade.MANUAL_DA_QUALIDADE == getDmTipoArtefato();
	}
}
