package com.renlera.geral.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 *	Classe de domínio da entidade <code>Temperatura</code>.
 *
 */
public class Temperatura implements Serializable {

    /**
     * ID da medição da temperatura
     */
	private Long idTemperatura;

	/**
	 * Data e hora em que o registro foi efetuado
	 */
	private LocalDateTime dtHrMedicao;

    /**
     * Local onde houve a medição da temperatura. Ex: "Frezer da padaria", "Frezer da casa"
     */
	private String localMedicao;

    /**
     * Valor medido
     */
	private Double valorMedicao;

	/**
	 * Data de alteração do registro
	 */
	private Date dtAlteracao;

	/**
	 * Nome do usuário que alterou o registro pela última vez
	 */
	private String nmUsuarioAlteracao;

    /**
     * Date range held on the entity next to the measurement. Its setters notify listeners, unlike
     * the audit fields.
     */
    private LocalDate dtInicial;

    private LocalDate dtFinal;

    /** Bean support. */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    /**
     * Construtor simplificado
     */
    public Temperatura(LocalDateTime dtHrMedicao, Double valorMedicao, String localMedicao) {
        // Fields are assigned directly, so no property change event fires for these initial
        // values.
        this();
        this.dtHrMedicao = dtHrMedicao;
        this.valorMedicao = valorMedicao;
        this.localMedicao = localMedicao;
    }

    public Temperatura() {
    }

    /**
     * Listeners hear only the setters that call firePropertyChange: dtHrMedicao, localMedicao,
     * valorMedicao, dtInicial and dtFinal.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

	/**
	 * @return the idTemperatura
	 */
	public Long getIdTemperatura() {
		return idTemperatura;
	}

	/**
	 * @param idTemperatura the idTemperatura to set
	 */
	public void setIdTemperatura(Long idTemperatura) {
		this.idTemperatura = idTemperatura;
	}

	/**
	 * @return the dtHrMedicao
	 */
	public LocalDateTime getDtHrMedicao() {
		return dtHrMedicao;
	}

	/**
	 * @param dtHrMedicao the dtHrMedicao to set
	 */
    public void setDtHrMedicao(LocalDateTime dtHrMedicao) {
        // The previous value is captured before assignment so the event carries both.
        // PropertyChangeSupport sends nothing when old and new are equal and non-null.
        Object oldValue = this.dtHrMedicao;
        this.dtHrMedicao = dtHrMedicao;
        changeSupport.firePropertyChange("dtHrMedicao", oldValue, dtHrMedicao);
    }

	/**
	 * @return the localMedicao
	 */
	public String getLocalMedicao() {
		return localMedicao;
	}

	/**
	 * @param localMedicao the localMedicao to set
	 */
	public void setLocalMedicao(String localMedicao) {
        Object oldValue = this.localMedicao;
        this.localMedicao = localMedicao;
        changeSupport.firePropertyChange("localMedicao", oldValue, localMedicao);
    }

	/**
	 * @return the valorMedicao
	 */
	public Double getValorMedicao() {
		return valorMedicao;
	}

	/**
	 * @param valorMedicao the valorMedicao to set
	 */
	public void setValorMedicao(Double valorMedicao) {
        Object oldValue = this.valorMedicao;
        this.valorMedicao = valorMedicao;
        changeSupport.firePropertyChange("valorMedicao", oldValue, valorMedicao);
	}

    /**
     * @return the dtAlteracao
     */
    public Date getDtAlteracao() {
        return dtAlteracao;
    }

    /**
     * @param dtAlteracao the dtAlteracao to set
     */
    public void setDtAlteracao(Date dtAlteracao) {
        // Audit fields are set silently, without any property change event.
        this.dtAlteracao = dtAlteracao;
    }

    /**
     * @return the nmUsuarioAlteracao
     */
    public String getNmUsuarioAlteracao() {
        return nmUsuarioAlteracao;
    }

    /**
     * @param nmUsuarioAlteracao the nmUsuarioAlteracao to set
     */
    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    }

    /**
	 * @return the dtInicial
	 */
	public LocalDate getDtInicial() {
		return dtInicial;
	}

	/**
	 * @param dtInicial the dtInicial to set
	 */
	public void setDtInicial(LocalDate dtInicial) {
        Object oldValue = this.dtInicial;
        this.dtInicial = dtInicial;
        changeSupport.firePropertyChange("dtInicial", oldValue, dtInicial);
	}

	/**
	 * @return the dtFinal
	 */
	public LocalDate getDtFinal() {
		return dtFinal;
	}

	/**
	 * @param dtFinal the dtFinal to set
	 */
	public void setDtFinal(LocalDate dtFinal) {
        Object oldValue = this.dtFinal;
        this.dtFinal = dtFinal;
        changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
	}

	@Override
	public int hashCode() {
		// Only idTemperatura takes part. A null id hashes to 31 * 1 + 0 = 31, so every unsaved
		// instance shares one bucket.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdTemperatura() == null) ? 0 : getIdTemperatura().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if(!(o instanceof Temperatura)) return false;
		Temperatura castedObj = (Temperatura) o;

		// Two instances with null ids are never equal unless they are the same reference. Equal
		// objects always share an id, which keeps this consistent with hashCode.
		if (getIdTemperatura() != null && castedObj.getIdTemperatura() != null)
			return this.getIdTemperatura().equals(castedObj.getIdTemperatura());
		else return false;

	}

}
