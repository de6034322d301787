package com.renlera.geral.domain;

import com.renlera.util.BCDateUtils;
import com.renlera.util.Calculadora;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 *	Classe de domínio da entidade <code>TemperaturaRep</code>.
 *
 */
public class TemperaturaRepView implements Serializable, Comparable<TemperaturaRepView> {

    /**
     * Campo concatenando ano+mes+dia+"-"+hora+"-"+local da medicao (yyyyMMdd-HH-local).
     * Usado na ordenação dos registros.
     */
    private String id;

    /**
     * Data da medicao
     */
    private LocalDate dtMedicao;

    /**
     * Hora da medicao
     */
    private LocalTime hrMedicao;

    /**
     * Valor medido
     */
	private Double valorMedicao;

    /**
     * Local onde houve a medição da temperatura. Ex: "Frezer da padaria", "Frezer da casa"
     */
    private String localMedicao;

    /**
     * Lista das medições agrupadas neste registro
     */
    private List<TemperaturaRepView> medicoes = new ArrayList<>();

    /**
     * Quantidade de medicoes somadas para o calculo da media
     */
    private int quantidadeMedicoes = 0;

    /**
     * Somatorio dos valores das medicoes para o calculo da media
     */
    private Double somatorioMedicoes = 0D;

	public TemperaturaRepView() {
	}

	/**
	 * Leaves id null. compareTo on such an instance, or against it, throws NullPointerException.
	 */
	public TemperaturaRepView(LocalDate dtMedicao) {
        this();
        this.dtMedicao = dtMedicao;
	}

    /**
     * Splits the measurement timestamp into date and time. A Temperatura with a null dtHrMedicao
     * throws NullPointerException here.
     */
    public TemperaturaRepView(Temperatura temperatura) {
        this(temperatura.getDtHrMedicao().toLocalDate(), temperatura.getDtHrMedicao().toLocalTime(), temperatura.getValorMedicao(), temperatura.getLocalMedicao());
    }

    public TemperaturaRepView(LocalDate dtMedicao, LocalTime hrMedicao, Double valorMedicao, String localMedicao) {
        this();
        this.dtMedicao = dtMedicao;
        this.hrMedicao = hrMedicao;
        this.valorMedicao = valorMedicao;
        this.localMedicao = localMedicao;

        // yyyyMMdd and HH are fixed width and zero padded, so plain string order of the id is
        // date, then hour, then place. Minutes are dropped, so readings at 14:05 and 14:55 in one
        // place on one day get the same id.
        StringBuilder id = new StringBuilder();
        id.append(BCDateUtils.printFormatted(dtMedicao, "yyyyMMdd"));
        id.append("-");
        id.append(BCDateUtils.printFormatted(hrMedicao, "HH"));
        id.append("-");
        id.append(localMedicao);
        this.id = id.toString();
    }

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the dtMedicao
	 */
	public LocalDate getDtMedicao() {
		return dtMedicao;
	}

	/**
	 * @param dtMedicao the dtMedicao to set
	 */
	public void setDtMedicao(LocalDate dtMedicao) {
		this.dtMedicao = dtMedicao;
	}

    /**
     * @return the hrMedicao
     */
    public LocalTime getHrMedicao() {
        return hrMedicao;
    }

    /**
     * @param hrMedicao the hrMedicao to set
     */
    public void setHrMedicao(LocalTime hrMedicao) {
        this.hrMedicao = hrMedicao;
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
        this.valorMedicao = valorMedicao;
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
        this.localMedicao = localMedicao;
    }

	/**
	 * @return the medicoes
	 */
	public List<TemperaturaRepView> getMedicoes() {
		return medicoes;
	}

	/**
	 * @param medicoes the medicoes to set
	 */
	public void setMedicoes(List<TemperaturaRepView> medicoes) {
		// The list is stored as given, not copied. Later changes by the caller show up here.
		this.medicoes = medicoes;
	}

	public void addMedicao(TemperaturaRepView medicao) {
        getMedicoes().add(medicao);
	}

	/**
     * @return the quantidadeMedicoes
     */
    public int getQuantidadeMedicoes() {
        return quantidadeMedicoes;
    }

    /**
     * @param quantidadeMedicoes the quantidadeMedicoes to set
     */
    public void setQuantidadeMedicoes(int quantidadeMedicoes) {
        this.quantidadeMedicoes = quantidadeMedicoes;
    }

    /**
     * @return the somatorioMedicoes
     */
    public Double getSomatorioMedicoes() {
        return somatorioMedicoes;
    }

    /**
     * @param somatorioMedicoes the somatorioMedicoes to set
     */
    public void setSomatorioMedicoes(Double somatorioMedicoes) {
        this.somatorioMedicoes = somatorioMedicoes;
    }

    /**
     * Call once per reading before refreshValorConformeMedia; count and sum must move together.
     * Readings 3.0 and 4.5 give quantidade 2 and somatorio 7.5.
     */
    public void addMedicaoParaCalcularMedia(TemperaturaRepView temperatura) {
        setQuantidadeMedicoes(getQuantidadeMedicoes() + 1);
        setSomatorioMedicoes(Calculadora.somar(getSomatorioMedicoes(), temperatura.getValorMedicao(), 2));
    }

    /**
     * Overwrites valorMedicao with the average, e.g. 7.5 / 2 = 3.75. After this the individual
     * values exist only inside the sum.
     */
    public void refreshValorConformeMedia() {
        Double media = Calculadora.dividir(getSomatorioMedicoes(), getQuantidadeMedicoes(), 2);
        setValorMedicao(media);
    }

	/**
	 * Ordering is by id string only, so sorting groups by day, then hour, then place.
	 */
	@Override
	public int compareTo(TemperaturaRepView o) {
			return this.getId().compareTo(o.getId());
	}

}
