package com.renlera.geral.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

/**
 *	Classe de domínio da entidade <code>TemperaturaRepFilter</code>.
 *
 */
public class TemperaturaRepFilter implements Serializable {

    /** Bean support. */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/**
	 * Period bounds for the report. Either may be null, and no order between them is enforced
	 * here.
	 */
	private LocalDate dtInicial;

	private LocalDate dtFinal;

	private String localMedicao;

	public TemperaturaRepFilter() {
	}

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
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
        // The old value is read before assignment so listeners receive both. No event is sent when
        // old and new are equal and non-null.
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
        // Setting the same place name again fires no event.
        Object oldValue = this.localMedicao;
        this.localMedicao = localMedicao;
        changeSupport.firePropertyChange("localMedicao", oldValue, localMedicao);
	}
}
