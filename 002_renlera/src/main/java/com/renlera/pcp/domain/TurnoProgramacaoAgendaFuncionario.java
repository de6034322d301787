/*
 * Extends TurnoAgendaData with an id and a link to its ProgramacaoAgendaFuncionario; unlike the
 * other entities here, its setters fire no property events. Equality and hashing use only the id.
 */
package com.renlera.pcp.domain;

import com.renlera.components.agenda.TurnoAgenda;
import com.renlera.components.agenda.TurnoAgendaData;

public class TurnoProgramacaoAgendaFuncionario extends TurnoAgendaData {

	private Integer idTurnoProgramacaoAgendaFuncionario;
	private ProgramacaoAgendaFuncionario programacaoAgendaFuncionario;
	
	public TurnoProgramacaoAgendaFuncionario(TurnoAgenda turno) {
		// Keeps the start's date and the start and end times but drops the end's date: a span from
		// 22:00 on one day to 06:00 on the next is stored as the first day with times 22:00 and
		// 06:00. A null turno, start or end throws NullPointerException.
		super(turno.getDtHrInicial().toLocalDate(), turno.getDtHrInicial().toLocalTime(), turno.getDtHrFinal().toLocalTime());
	}

	public TurnoProgramacaoAgendaFuncionario() {
		// Leaves the date and both times null, for callers that fill the fields later.
		super(null, null, null);
	}

	public Integer getIdTurnoProgramacaoAgendaFuncionario() {
		return idTurnoProgramacaoAgendaFuncionario;
	}

	public void setIdTurnoProgramacaoAgendaFuncionario(Integer idTurnoProgramacaoAgendaFuncionario) {
		this.idTurnoProgramacaoAgendaFuncionario = idTurnoProgramacaoAgendaFuncionario;
	}

	public ProgramacaoAgendaFuncionario getProgramacaoAgendaFuncionario() {
		return programacaoAgendaFuncionario;
	}

	public void setProgramacaoAgendaFuncionario(ProgramacaoAgendaFuncionario programacaoAgendaFuncionario) {
		this.programacaoAgendaFuncionario = programacaoAgendaFuncionario;
	}
	
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Id 9 hashes to 31 + 9 = 40; every unsaved instance hashes to 31.
        result = prime * result + ((getIdTurnoProgramacaoAgendaFuncionario() == null) ? 0 : getIdTurnoProgramacaoAgendaFuncionario().hashCode());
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

        if (!(o instanceof TurnoProgramacaoAgendaFuncionario)) {
        	return false;
        }
        
        TurnoProgramacaoAgendaFuncionario castedObj = (TurnoProgramacaoAgendaFuncionario) o;
        
        if ((getIdTurnoProgramacaoAgendaFuncionario() != null) && (castedObj.getIdTurnoProgramacaoAgendaFuncionario() != null)) { 
        	return getIdTurnoProgramacaoAgendaFuncionario().equals(castedObj.getIdTurnoProgramacaoAgendaFuncionario());
        }
        
        return false;
    }
    
}
