/*
 * Holds one customer manifestation as a JavaBean. It carries the client and date, and the
 * analysis, treatment and return-to-client stages, each with its responsible user, date and notes.
 * It also holds the linked RACP and PNC records and the attached files. Most setters fire
 * PropertyChangeSupport events so bound listeners see edits, but the audit fields and the nm*
 * display names change silently. This class never sets dmSituacao or the nm* names:
 * ManifestacaoClienteDAO derives dmSituacao from dtRetornoCliente and fills nmCliente from its
 * query. Identity rests on idManifestacaoCliente alone.
 */
package com.renlera.comercial.domain;

import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoManifestacaoCliente;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ArquivoRepository;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Implements ArquivoRepository through getArquivos, so a manifestation can be passed wherever an
 * ArquivoRepository is expected.
 */
public class ManifestacaoCliente implements Serializable, ArquivoRepository {

	private Integer idManifestacaoCliente;
	private LocalDate dtManifestacao;
	private ClienteFornecedor cliente;
	private String descricao;
	private Usuario responsavelRecebimento;
	private TipoManifestacaoCliente dmTipo;
	private Usuario responsavelAnalise;
	private LocalDate dtAnalise;
	private SimNao dmMercadoriaDevolvida;
	private String observacoesAnalise;
	private SimNao dmManifestacaoProcede;
	private SimNao dmRealizarTratativa;
	private Usuario responsavelTratativa;
	private Usuario responsavelRetorno;
	private LocalDate dtTratativa;
	private String descricaoTratativa;
	/**
	 * These are link entities rather than direct RACP/PNC lists; the DAO initializes each link and
	 * then the record it points to.
	 */
	private List<ManifestacaoClienteRACP> racps;
	private List<ManifestacaoClientePNC> pncs;
	/**
	 * Null while the case is open; once it is set, ManifestacaoClienteDAO reports the
	 * manifestation as ENCERRADO.
	 */
	private LocalDate dtRetornoCliente;
	private String observacoesRetornoCliente;
	private List<Arquivo> arquivos;
	/**
	 * Typed as java.util.Date, unlike the Joda LocalDate business dates, so it holds a time of day
	 * as well; it and nmUsuarioAlteracao change without firing events.
	 */
	private java.util.Date dtAlteracao;
	private String nmUsuarioAlteracao;

	/**
	 * Derived state: setDtRetornoCliente does not update it, so after the return date changes it
	 * keeps its old value until the DAO recomputes it on the next load or query.
	 */
	private AbertoEncerrado dmSituacao;
	/**
	 * Display-only name that ManifestacaoClienteDAO.queryByExample fills from the client's
	 * nmRazaoSocial through the nmCliente alias; that query selects none of the other nm* names.
	 */
	private String nmCliente;
	private String nmResponsavelRecebimento;
	private String nmResponsavelAnalise;
	private String nmResponsavelTratativa;
	private String nmResponsavelRetorno;

	// BEGIN: JavaBeans support
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/**
	 * Listeners added here get an event from each firing setter; PropertyChangeSupport skips the
	 * event when the old and new values are equal and non-null.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	// END: JavaBeans support

	public Integer getIdManifestacaoCliente() {
		return idManifestacaoCliente;
	}

	/**
	 * hashCode and equals depend on the id, so changing it while the bean sits in a HashSet or is
	 * a HashMap key makes it unreachable there.
	 */
	public void setIdManifestacaoCliente(Integer idManifestacaoCliente) {
		Object oldValue = this.idManifestacaoCliente;
		this.idManifestacaoCliente = idManifestacaoCliente;
		changeSupport.firePropertyChange("idManifestacaoCliente", oldValue, idManifestacaoCliente);
	}

	public LocalDate getDtManifestacao() {
		return dtManifestacao;
	}

	public void setDtManifestacao(LocalDate dtManifestacao) {
		Object oldValue = this.dtManifestacao;
		this.dtManifestacao = dtManifestacao;
		changeSupport.firePropertyChange("dtManifestacao", oldValue, dtManifestacao);
	}

	public ClienteFornecedor getCliente() {
		return cliente;
	}

	public void setCliente(ClienteFornecedor cliente) {
		Object oldValue = this.cliente;
		this.cliente = cliente;
		changeSupport.firePropertyChange("cliente", oldValue, cliente);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		Object oldValue = this.descricao;
		this.descricao = descricao;
		changeSupport.firePropertyChange("descricao", oldValue, descricao);
	}

	public Usuario getResponsavelRecebimento() {
		return responsavelRecebimento;
	}

	public void setResponsavelRecebimento(Usuario responsavelRecebimento) {
		Object oldValue = this.responsavelRecebimento;
		this.responsavelRecebimento = responsavelRecebimento;
		changeSupport.firePropertyChange("responsavelRecebimento", oldValue, responsavelRecebimento);
	}

	public TipoManifestacaoCliente getDmTipo() {
		return dmTipo;
	}

	public void setDmTipo(TipoManifestacaoCliente dmTipo) {
		Object oldValue = this.dmTipo;
		this.dmTipo = dmTipo;
		changeSupport.firePropertyChange("dmTipo", oldValue, dmTipo);
	}

	public Usuario getResponsavelAnalise() {
		return responsavelAnalise;
	}

	public void setResponsavelAnalise(Usuario responsavelAnalise) {
		Object oldValue = this.responsavelAnalise;
		this.responsavelAnalise = responsavelAnalise;
		changeSupport.firePropertyChange("responsavelAnalise", oldValue, responsavelAnalise);
	}

	public LocalDate getDtAnalise() {
		return dtAnalise;
	}

	public void setDtAnalise(LocalDate dtAnalise) {
		Object oldValue = this.dtAnalise;
		this.dtAnalise = dtAnalise;
		changeSupport.firePropertyChange("dtAnalise", oldValue, dtAnalise);
	}

	public SimNao getDmMercadoriaDevolvida() {
		return dmMercadoriaDevolvida;
	}

	public void setDmMercadoriaDevolvida(SimNao dmMercadoriaDevolvida) {
		Object oldValue = this.dmMercadoriaDevolvida;
		this.dmMercadoriaDevolvida = dmMercadoriaDevolvida;
		changeSupport.firePropertyChange("dmMercadoriaDevolvida", oldValue, dmMercadoriaDevolvida);
	}

	public String getObservacoesAnalise() {
		return observacoesAnalise;
	}

	public void setObservacoesAnalise(String observacoesAnalise) {
		Object oldValue = this.observacoesAnalise;
		this.observacoesAnalise = observacoesAnalise;
		changeSupport.firePropertyChange("observacoesAnalise", oldValue, observacoesAnalise);
	}

	public SimNao getDmManifestacaoProcede() {
		return dmManifestacaoProcede;
	}

	public void setDmManifestacaoProcede(SimNao dmManifestacaoProcede) {
		Object oldValue = this.dmManifestacaoProcede;
		this.dmManifestacaoProcede = dmManifestacaoProcede;
		changeSupport.firePropertyChange("dmManifestacaoProcede", oldValue, dmManifestacaoProcede);
	}

	public SimNao getDmRealizarTratativa() {
		return dmRealizarTratativa;
	}

	public void setDmRealizarTratativa(SimNao dmRealizarTratativa) {
		Object oldValue = this.dmRealizarTratativa;
		this.dmRealizarTratativa = dmRealizarTratativa;
		changeSupport.firePropertyChange("dmRealizarTratativa", oldValue, dmRealizarTratativa);
	}

	public Usuario getResponsavelTratativa() {
		return responsavelTratativa;
	}

	public void setResponsavelTratativa(Usuario responsavelTratativa) {
		Object oldValue = this.responsavelTratativa;
		this.responsavelTratativa = responsavelTratativa;
		changeSupport.firePropertyChange("responsavelTratativa", oldValue, responsavelTratativa);
	}

	public Usuario getResponsavelRetorno() {
		return responsavelRetorno;
	}

	public void setResponsavelRetorno(Usuario responsavelRetorno) {
		Object oldValue = this.responsavelRetorno;
		this.responsavelRetorno = responsavelRetorno;
		changeSupport.firePropertyChange("responsavelRetorno", oldValue, responsavelRetorno);
	}

	public LocalDate getDtTratativa() {
		return dtTratativa;
	}

	public void setDtTratativa(LocalDate dtTratativa) {
		Object oldValue = this.dtTratativa;
		this.dtTratativa = dtTratativa;
		changeSupport.firePropertyChange("dtTratativa", oldValue, dtTratativa);
	}

	public String getDescricaoTratativa() {
		return descricaoTratativa;
	}

	public void setDescricaoTratativa(String descricaoTratativa) {
		Object oldValue = this.descricaoTratativa;
		this.descricaoTratativa = descricaoTratativa;
		changeSupport.firePropertyChange("descricaoTratativa", oldValue, descricaoTratativa);
	}

	public List<ManifestacaoClienteRACP> getRacps() {
		return racps;
	}

	/**
	 * Only replacing the list fires an event: setting the same list object again sends old and new
	 * as equal values, so nothing fires for edits made inside it.
	 */
	public void setRacps(List<ManifestacaoClienteRACP> racps) {
		Object oldValue = this.racps;
		this.racps = racps;
		changeSupport.firePropertyChange("racps", oldValue, racps);
	}

	public List<ManifestacaoClientePNC> getPncs() {
		return pncs;
	}

	public void setPncs(List<ManifestacaoClientePNC> pncs) {
		Object oldValue = this.pncs;
		this.pncs = pncs;
		changeSupport.firePropertyChange("pncs", oldValue, pncs);
	}

	public LocalDate getDtRetornoCliente() {
		return dtRetornoCliente;
	}

	public void setDtRetornoCliente(LocalDate dtRetornoCliente) {
		Object oldValue = this.dtRetornoCliente;
		this.dtRetornoCliente = dtRetornoCliente;
		changeSupport.firePropertyChange("dtRetornoCliente", oldValue, dtRetornoCliente);
	}

	public String getObservacoesRetornoCliente() {
		return observacoesRetornoCliente;
	}

	public void setObservacoesRetornoCliente(String observacoesRetornoCliente) {
		Object oldValue = this.observacoesRetornoCliente;
		this.observacoesRetornoCliente = observacoesRetornoCliente;
		changeSupport.firePropertyChange("observacoesRetornoCliente", oldValue, observacoesRetornoCliente);
	}

	@Override
	public List<Arquivo> getArquivos() {
		return arquivos;
	}

	public void setArquivos(List<Arquivo> arquivos) {
		Object oldValue = this.arquivos;
		this.arquivos = arquivos;
		changeSupport.firePropertyChange("arquivos", oldValue, arquivos);
	}

	public java.util.Date getDtAlteracao() {
		return dtAlteracao;
	}

	/**
	 * Unlike most setters this fires no event, so bound listeners never see audit changes.
	 */
	public void setDtAlteracao(java.util.Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public AbertoEncerrado getDmSituacao() {
		return dmSituacao;
	}

	/**
	 * Fires an event like the persisted fields, so a bound view updates when the DAO stamps the
	 * situation after a load or query.
	 */
	public void setDmSituacao(AbertoEncerrado dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	public String getNmCliente() {
		return nmCliente;
	}

	public void setNmCliente(String nmCliente) {
		this.nmCliente = nmCliente;
	}

	public String getNmResponsavelRecebimento() {
		return nmResponsavelRecebimento;
	}

	public void setNmResponsavelRecebimento(String nmResponsavelRecebimento) {
		this.nmResponsavelRecebimento = nmResponsavelRecebimento;
	}

	public String getNmResponsavelAnalise() {
		return nmResponsavelAnalise;
	}

	public void setNmResponsavelAnalise(String nmResponsavelAnalise) {
		this.nmResponsavelAnalise = nmResponsavelAnalise;
	}

	public String getNmResponsavelTratativa() {
		return nmResponsavelTratativa;
	}

	public void setNmResponsavelTratativa(String nmResponsavelTratativa) {
		this.nmResponsavelTratativa = nmResponsavelTratativa;
	}

	public String getNmResponsavelRetorno() {
		return nmResponsavelRetorno;
	}

	public void setNmResponsavelRetorno(String nmResponsavelRetorno) {
		this.nmResponsavelRetorno = nmResponsavelRetorno;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only the id, matching equals: a null id gives 31*1+0 = 31, and id 5 gives 31*1+5
		// = 36.
		result = prime * result + (getIdManifestacaoCliente() == null ? 0 : getIdManifestacaoCliente().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		// instanceof admits subclasses, and they are compared by id in the same way.
		if (!(o instanceof ManifestacaoCliente)) {
			return false;
		}
		ManifestacaoCliente castedObj = (ManifestacaoCliente) o;
		// A bean without an id equals only itself through the reference check, so two unsaved
		// manifestations can both stay in a set even though they share hash 31.
		if (getIdManifestacaoCliente() == null || castedObj.getIdManifestacaoCliente() == null) {
			return false;
		}
		return getIdManifestacaoCliente().equals(castedObj.getIdManifestacaoCliente());
	}

}
