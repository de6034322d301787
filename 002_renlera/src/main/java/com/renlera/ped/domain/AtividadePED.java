/*
 * Holds one activity of a PED: its codes, the users responsible for execution and evaluation,
 * deadline and completion dates, notes, an attached Arquivo list, ApontamentoAtividadePED entries
 * and a total of hours. Most setters follow one pattern: save the old value, assign, then fire a
 * bound property change through a PropertyChangeSupport created in the constructor, so listeners
 * registered via addPropertyChangeListener hear each change. Identity for equals and hashCode
 * rests only on idAtividadePED, and toString builds a label from the owning PED's code.
 */
package com.renlera.ped.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ArquivoRepository;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

public class AtividadePED implements Serializable, ArquivoRepository {
	
    private Integer idAtividadePED;

    @LookupFilter(maxLenght = 10)
    private Integer cdAtividadePED;

    private PED ped;

    @LookupProperty(maxLenght = 200)
    private String descricao;

    private Usuario responsavelExecucao;

    private Usuario responsavelAvaliacao;

    private LocalDate dtLimite;

    private LocalDate dtExecucao;

    private String observacoesExecucao;

    private LocalDate dtAvaliacao;

    private String observacoesAvaliacao;
    
    private List<Arquivo> arquivos;
    
    private String nmArquivoVirgula;
    
    private Date dtAlteracao;
    
    private String nmUsuarioAlteracao;

    private AbertoEncerrado dmSituacao;

    private String cdPED;

    private String nmResponsavelExecucao;

    /**
     * Filled from outside; nothing in this class reads it, and tempoTotalHoras is likewise only
     * stored, not computed from it.
     */
    private List<ApontamentoAtividadePED> apontamentos;

    private Double tempoTotalHoras;

    /**
     * Created once in the constructor with this object as event source; every firing setter and
     * both listener methods go through it.
     */
    private PropertyChangeSupport changeSupport;

    public AtividadePED() {
        changeSupport = new PropertyChangeSupport(this);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.removePropertyChangeListener(l);
    }

    public Integer getIdAtividadePED() {
        return idAtividadePED;
    }

    public void setIdAtividadePED(Integer idAtividadePED) {
        Object oldValue = this.idAtividadePED;
        this.idAtividadePED = idAtividadePED;
        // PropertyChangeSupport skips the event when old and new values are equal and non-null, so
        // assigning an equal id again notifies no one.
        changeSupport.firePropertyChange("idAtividadePED", oldValue, idAtividadePED);
    }

    public Integer getCdAtividadePED() {
        return cdAtividadePED;
    }

    public void setCdAtividadePED(Integer cdAtividadePED) {
        Object oldValue = this.cdAtividadePED;
        this.cdAtividadePED = cdAtividadePED;
        changeSupport.firePropertyChange("cdAtividadePED", oldValue, cdAtividadePED);
    }

    public PED getPed() {
        return ped;
    }

    public void setPed(PED ped) {
        Object oldValue = this.ped;
        this.ped = ped;
        changeSupport.firePropertyChange("ped", oldValue, ped);
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        Object oldValue = this.descricao;
        this.descricao = descricao;
        changeSupport.firePropertyChange("descricao", oldValue, descricao);
    }

    public Usuario getResponsavelExecucao() {
        return responsavelExecucao;
    }

    public void setResponsavelExecucao(Usuario responsavelExecucao) {
        Object oldValue = this.responsavelExecucao;
        this.responsavelExecucao = responsavelExecucao;
        changeSupport.firePropertyChange("responsavelExecucao", oldValue, responsavelExecucao);
    }

    public Usuario getResponsavelAvaliacao() {
        return responsavelAvaliacao;
    }

    public void setResponsavelAvaliacao(Usuario responsavelAvaliacao) {
        Object oldValue = this.responsavelAvaliacao;
        this.responsavelAvaliacao = responsavelAvaliacao;
        changeSupport.firePropertyChange("responsavelAvaliacao", oldValue, responsavelAvaliacao);
    }

    public LocalDate getDtLimite() {
        return dtLimite;
    }

    public void setDtLimite(LocalDate dtLimite) {
        Object oldValue = this.dtLimite;
        this.dtLimite = dtLimite;
        changeSupport.firePropertyChange("dtLimite", oldValue, dtLimite);
    }

    public LocalDate getDtExecucao() {
        return dtExecucao;
    }

    public void setDtExecucao(LocalDate dtExecucao) {
        Object oldValue = this.dtExecucao;
        this.dtExecucao = dtExecucao;
        changeSupport.firePropertyChange("dtExecucao", oldValue, dtExecucao);
    }

    public String getObservacoesExecucao() {
        return observacoesExecucao;
    }

    public void setObservacoesExecucao(String observacoesExecucao) {
        Object oldValue = this.observacoesExecucao;
        this.observacoesExecucao = observacoesExecucao;
        changeSupport.firePropertyChange("observacoesExecucao", oldValue, observacoesExecucao);
    }

    public LocalDate getDtAvaliacao() {
        return dtAvaliacao;
    }

    public void setDtAvaliacao(LocalDate dtAvaliacao) {
        Object oldValue = this.dtAvaliacao;
        this.dtAvaliacao = dtAvaliacao;
        changeSupport.firePropertyChange("dtAvaliacao", oldValue, dtAvaliacao);
    }

    public String getObservacoesAvaliacao() {
        return observacoesAvaliacao;
    }

    public void setObservacoesAvaliacao(String observacoesAvaliacao) {
        Object oldValue = this.observacoesAvaliacao;
        this.observacoesAvaliacao = observacoesAvaliacao;
        changeSupport.firePropertyChange("observacoesAvaliacao", oldValue, observacoesAvaliacao);
    }
    
    /**
     * Implements ArquivoRepository by returning the stored list reference, which stays null until
     * setArquivos is called.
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
	 * Rebuilds the joined text from arquivos on each call, so it follows later changes to the list
	 * and overwrites whatever setNmArquivoVirgula last stored.
	 */
	public String getNmArquivoVirgula() {
		setNmArquivoVirgula(arquivos);
		return nmArquivoVirgula;
	}

	/**
	 * Takes a list, not a string: each file's getTituloVisualizacao is appended followed by ", ",
	 * so titles A and B give "A, B, ", and a null or empty list gives "". No change event is
	 * fired.
	 */
	public void setNmArquivoVirgula(List<Arquivo> nmArquivoVirgula) {
		StringBuilder separator = new StringBuilder();
		if (nmArquivoVirgula != null) {
			for(Arquivo arquivo: nmArquivoVirgula) {
				separator.append(arquivo.getTituloVisualizacao());
				separator.append(", ");
			}
		}
		this.nmArquivoVirgula = separator.toString();
    }
    
    public Date getDtAlteracao() {
		return dtAlteracao;
	}

	/**
	 * This setter and setNmUsuarioAlteracao fire no property change, so bound listeners never see
	 * these two fields change.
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

    public AbertoEncerrado getDmSituacao() {
        return dmSituacao;
    }

    public void setDmSituacao(AbertoEncerrado dmSituacao) {
        Object oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }

    public String getCdPED() {
        return cdPED;
    }

    public void setCdPED(String cdPED) {
        Object oldValue = this.cdPED;
        this.cdPED = cdPED;
        changeSupport.firePropertyChange("cdPED", oldValue, cdPED);
    }

    public String getNmResponsavelExecucao() {
        return nmResponsavelExecucao;
    }

    public void setNmResponsavelExecucao(String nmResponsavelExecucao) {
        Object oldValue = this.nmResponsavelExecucao;
        this.nmResponsavelExecucao = nmResponsavelExecucao;
        changeSupport.firePropertyChange("nmResponsavelExecucao", oldValue, nmResponsavelExecucao);
    }

    public List<ApontamentoAtividadePED> getApontamentos() {
        return apontamentos;
    }

    public void setApontamentos(List<ApontamentoAtividadePED> apontamentos) {
        Object oldValue = this.apontamentos;
        this.apontamentos = apontamentos;
        changeSupport.firePropertyChange("apontamentos", oldValue, apontamentos);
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
	 * Hash depends only on idAtividadePED: 31 when it is null, otherwise 31 plus the id's hash, so
	 * id 5 gives 36. Assigning the id after the object is already in a HashSet or used as a
	 * HashMap key changes its hash there.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdAtividadePED() == null) ? 0 : getIdAtividadePED().hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Identity comes first, so an object always equals itself even while its id is null.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof lets subclasses of AtividadePED compare equal to it when ids match.
		if (!(obj instanceof AtividadePED))
			return false;
		AtividadePED other = (AtividadePED) obj;
		// Two distinct objects are equal only if both have ids and the ids are equal; two unsaved
		// objects with null ids never match.
		if (getIdAtividadePED() != null && other.getIdAtividadePED() != null)
		    return getIdAtividadePED().equals(other.getIdAtividadePED());
		return false;
	}
	
	/**
	 * Joins the PED code and the activity code, e.g. PED code "X 5/012" and code 3 give "X 5/012 -
	 * 3"; a null ped throws NullPointerException, while a null code prints as "null".
	 */
	@Override
	public String toString() {
		return getPed().getCdPED() + " - " + getCdAtividadePED();
	}

}
