/*
 * Holds one machine check point as a bean: a description, the machine, responsibility,
 * periodicity, checklist file, print months and status. Most setters send the old and new value
 * through one shared PropertyChangeSupport, so listeners can follow each edit. The print months
 * exist in two forms kept in separate fields. Each refresh method rebuilds one form from the
 * other, so after changing one form the matching refresh must run, because neither setter touches
 * the other field. Equality and hashing rest on the id alone, and the natural order sorts by
 * machine name, then periodicity, then responsibility.
 */
package com.renlera.manutencao.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.Periodicidade;
import com.renlera.enums.TipoResponsabilidadeManutencao;
import com.renlera.geral.domain.Arquivo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class PontoVerificacaoMaquina implements Serializable, Sequenciavel, Comparable<PontoVerificacaoMaquina> {
	
    /**
     * Sole input to equals and hashCode; its setter fires no event, and changing it while the
     * object sits in a hash set or map leaves it under the wrong bucket.
     */
    private Integer idPontoVerificacaoMaquina;
    private String descricao;
    private Maquina maquina;
    private TipoResponsabilidadeManutencao dmResponsabilidade;
    private Periodicidade dmPeriodicidade;
    private Arquivo checklist;
    /**
     * Stored form of the months: comma-separated entries, each wrapped in '#', as built by
     * refreshMesesImpressaoChecklist, e.g. "#1#,#3#".
     */
    private String mesesImpressaoChecklist;
    private AtivoInativo dmSituacao;
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;
    private boolean selected;
    
    
    /**
     * One per instance with this object as event source; the support drops an event whose old and
     * new values are equal and non-null.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }    
    
    public Integer getIdPontoVerificacaoMaquina() {
        return this.idPontoVerificacaoMaquina;
    }

    /**
     * Unlike most setters here, this one fires no change event.
     */
    public void setIdPontoVerificacaoMaquina(Integer idPontoVerificacaoMaquina) {
        this.idPontoVerificacaoMaquina = idPontoVerificacaoMaquina;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public void setDescricao(String descricao) {
    	// Old value is read before assignment so listeners get the previous value; reading it
    	// afterwards would pass the new value twice and the event would be suppressed.
    	Object oldValue = this.descricao;
        this.descricao = descricao;
        changeSupport.firePropertyChange("descricao", oldValue, descricao);
    }

    public Maquina getMaquina() {
        return this.maquina;
    }

    public void setMaquina(Maquina maquina) {
    	Object oldValue = this.maquina;
        this.maquina = maquina;
        changeSupport.firePropertyChange("maquina", oldValue, maquina);    }

    public TipoResponsabilidadeManutencao getDmResponsabilidade() {
        return this.dmResponsabilidade;
    }

    public void setDmResponsabilidade(TipoResponsabilidadeManutencao dmResponsabilidade) {
    	Object oldValue = this.dmResponsabilidade;
        this.dmResponsabilidade = dmResponsabilidade;
        changeSupport.firePropertyChange("dmResponsabilidade", oldValue, dmResponsabilidade);
    }

    public Periodicidade getDmPeriodicidade() {
        return this.dmPeriodicidade;
    }

    public void setDmPeriodicidade(Periodicidade dmPeriodicidade) {
    	Object oldValue = this.dmPeriodicidade;
        this.dmPeriodicidade = dmPeriodicidade;
        changeSupport.firePropertyChange("dmPeriodicidade", oldValue, dmPeriodicidade);
    }
    
    public Arquivo getChecklist() {
        return this.checklist;
    }

    public void setChecklist(Arquivo checklist) {
    	Object oldValue = this.checklist;
        this.checklist = checklist;
        changeSupport.firePropertyChange("checklist", oldValue, checklist);
    }

    public String getMesesImpressaoChecklist() {
        return this.mesesImpressaoChecklist;
    }

    public void setMesesImpressaoChecklist(String mesesImpressaoChecklist) {
    	Object oldValue = this.mesesImpressaoChecklist;
        this.mesesImpressaoChecklist = mesesImpressaoChecklist;
        changeSupport.firePropertyChange("mesesImpressaoChecklist", oldValue, mesesImpressaoChecklist);
    }

    public AtivoInativo getDmSituacao() {
        return this.dmSituacao;
    }

    public void setDmSituacao(AtivoInativo dmSituacao) {
    	Object oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }

    public Date getDtAlteracao() {
        return this.dtAlteracao;
    }

    /**
     * The two audit setters fire no events, so listeners never see these values change.
     */
    public void setDtAlteracao(Date dtAlteracao) {
        this.dtAlteracao = dtAlteracao;
    }

    public String getNmUsuarioAlteracao() {
        return this.nmUsuarioAlteracao;
    }

    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    }

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		// Both values are boxed to Boolean, so setting the current value again fires nothing.
		Object oldValue = this.selected;
        this.selected = selected;
        changeSupport.firePropertyChange("selected", oldValue, selected);
	}
    
	 /**
	  * Kept apart from maquina and filled only by its setter; toString and compareTo read the
	  * machine's own name instead of this field.
	  */
	 private String nmMaquina;

	public String getNmMaquina() {
		return nmMaquina;
	}

	public void setNmMaquina(String nmMaquina) {
		Object oldValue = this.nmMaquina;
		this.nmMaquina = nmMaquina;
		changeSupport.firePropertyChange("nmMaquina", oldValue, nmMaquina);
	}

	/**
	 * Sequence number required by Sequenciavel; its setter fires no event.
	 */
	private int seqComponent;
	
	@Override
	public int getSeqComponent() {
		return seqComponent;
	}

	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}
	
	/**
	 * Display form of the months without the '#' wrappers, e.g. "1,3"; changing it does not touch
	 * the stored form.
	 */
	private String mesesImpressaoChecklistFormatted;
	
	public String getMesesImpressaoChecklistFormatted() {
		return mesesImpressaoChecklistFormatted;
	}

	public void setMesesImpressaoChecklistFormatted(
			String mesesImpressaoChecklistFormatted) {
		Object oldValue = this.mesesImpressaoChecklistFormatted;
		this.mesesImpressaoChecklistFormatted = mesesImpressaoChecklistFormatted;
		changeSupport.firePropertyChange("mesesImpressaoChecklistFormatted", oldValue, mesesImpressaoChecklistFormatted);
	}

	/**
	 * Rebuilds the display form from the stored one, e.g. "#1#,#3#" splits into "#1#" and "#3#",
	 * each loses its first and last character, and the result is "1,3".
	 */
	public void refreshMesesImpressaoChecklistFormatted() {
		try {
			String[] strings = getMesesImpressaoChecklist().split(",");
			
			StringBuilder result = new StringBuilder();
			for (String string : strings) {
				// Adds the comma only between entries, so there is no leading or trailing
				// separator.
				if (result.length() > 0) {
					result.append(",");
				}
				
				// Drops exactly one character from each end without checking that it is '#'.
				result.append(string.substring(1, string.length()-1));
			}
			
			setMesesImpressaoChecklistFormatted(result.toString());
		} catch (Exception e) {
			setMesesImpressaoChecklistFormatted(null);
		}
	}
	
	/**
	 * Reverse of the method above, e.g. "1,3" becomes "#1#,#3#"; entries are not trimmed, so "1,
	 * 3" yields "#1#,# 3#".
	 */
	public void refreshMesesImpressaoChecklist() {
		try {
			String[] strings = getMesesImpressaoChecklistFormatted().split(",");
			
			StringBuilder result = new StringBuilder();
			for (String string : strings) {
				if (result.length() > 0) {
					result.append(",");
				}
				
				result.append("#").append(string).append("#");
			}
			
			setMesesImpressaoChecklist(result.toString());
		} catch (Exception e) {
			setMesesImpressaoChecklist(null);
		}
	}
	
	

	@Override
	public int hashCode() {
		// With id 5 the result is 31 * 1 + 5 = 36; a null id gives 31.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((getIdPontoVerificacaoMaquina() == null) ? 0 : getIdPontoVerificacaoMaquina()
						.hashCode());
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

        if (!(obj instanceof PontoVerificacaoMaquina)) {
            return false;
        }

        PontoVerificacaoMaquina castedObj = (PontoVerificacaoMaquina) obj;

        // Two distinct objects that both have a null id are never equal; only the reference check
        // above makes such an object equal to itself.
        return ((getIdPontoVerificacaoMaquina() != null) && (castedObj.getIdPontoVerificacaoMaquina() != null)
                && getIdPontoVerificacaoMaquina().equals(castedObj.getIdPontoVerificacaoMaquina()));
    }

	@Override
	public String toString() {
		// Requires a non-null maquina; the text is the machine's name, a colon and the
		// description.
		return getMaquina().getNmMaquina()+": "+getDescricao();
	}

	@Override
	public int compareTo(PontoVerificacaoMaquina o) {
		// Primary key is the machine name in ascending order, so maquina, its name and the same
		// fields of o must be non-null.
		int result = getMaquina().getNmMaquina().compareTo(o.getMaquina().getNmMaquina());
		
		if (result == 0) {
			// Operands are swapped, so ties are broken by periodicity in descending enum
			// declaration order.
			result = o.getDmPeriodicidade().compareTo(getDmPeriodicidade());
		}
		
		if (result == 0) {
			// Responsibility breaks the last tie in ascending enum order; two points equal on all
			// three keys compare as 0 even if their ids differ.
			result = getDmResponsabilidade().compareTo(o.getDmResponsabilidade());
		}
		
		return result;
	}
}
