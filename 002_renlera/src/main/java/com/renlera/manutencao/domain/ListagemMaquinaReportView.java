/*
 * Carries one row of the machine listing report: machine id, name and status, plus its group's id,
 * name, active/inactive status and a group text. getGrupoMaquina is the display accessor. It
 * returns the stored group text, or puts a localized default message into that field when the text
 * is blank and returns that.
 */
package com.renlera.manutencao.domain;

import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SituacaoMaquina;
import com.renlera.i18n.DefaultMessages;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class ListagemMaquinaReportView implements Serializable {

	private Integer idMaquina;

	private String nmMaquina;

	private SituacaoMaquina dmSituacaoMaquina;

	private Integer idGrupoMaquina;

	private String nmGrupoMaquina;

	/**
	 * The group's status uses a different enum from the machine's own status.
	 */
	private AtivoInativo dmSituacaoGrupoMaquina;

	private String grupoMaquinaAsString;

	public Integer getIdMaquina() {
		return idMaquina;
	}

	public void setIdMaquina(Integer idMaquina) {
		this.idMaquina = idMaquina;
	}

	public String getNmMaquina() {
		return nmMaquina;
	}

	public void setNmMaquina(String nmMaquina) {
		this.nmMaquina = nmMaquina;
	}

	public SituacaoMaquina getDmSituacaoMaquina() {
		return dmSituacaoMaquina;
	}

	public void setDmSituacaoMaquina(SituacaoMaquina dmSituacaoMaquina) {
		this.dmSituacaoMaquina = dmSituacaoMaquina;
	}

	public Integer getIdGrupoMaquina() {
		return idGrupoMaquina;
	}

	public void setIdGrupoMaquina(Integer idGrupoMaquina) {
		this.idGrupoMaquina = idGrupoMaquina;
	}

	public String getNmGrupoMaquina() {
		return nmGrupoMaquina;
	}

	public void setNmGrupoMaquina(String grupoMaquina) {
		this.nmGrupoMaquina = grupoMaquina;
	}

	public AtivoInativo getDmSituacaoGrupoMaquina() {
		return dmSituacaoGrupoMaquina;
	}

	public void setDmSituacaoGrupoMaquina(AtivoInativo dmSituacaoGrupoMaquina) {
		this.dmSituacaoGrupoMaquina = dmSituacaoGrupoMaquina;
	}

	public String getGrupoMaquinaAsString() {
		return grupoMaquinaAsString;
	}

	public void setGrupoMaquinaAsString(String grupoMaquina) {
		this.grupoMaquinaAsString = grupoMaquina;
	}

	/** Returns the group text, falling back to the "no group" message when blank. */
	public String getGrupoMaquina() {
		// isNotBlank treats null, empty and whitespace-only text as blank, so each of these takes
		// the fallback branch.
		if (StringUtils.isNotBlank(this.getGrupoMaquinaAsString())) {
			return this.getGrupoMaquinaAsString();
		} else {
			// The fallback is written back into the field, so later calls return it directly and
			// getGrupoMaquinaAsString no longer returns the blank value.
			setGrupoMaquinaAsString(DefaultMessages.get("SEM_GRUPO"));
			return getGrupoMaquinaAsString();
		}
	}

}
