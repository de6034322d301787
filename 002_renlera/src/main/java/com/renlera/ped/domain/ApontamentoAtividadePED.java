/*
 * Records an Apontamento tied to one AtividadePED and its PED, keeping both the object references
 * and their codes as separate properties. Each setter stores the value first and then fires a
 * change event through changeSupport, so listeners see the new state. The references and the codes
 * are set independently, and nothing here keeps them in step.
 */
package com.renlera.ped.domain;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.enums.TipoApontamento;

public class ApontamentoAtividadePED extends Apontamento {

    private AtividadePED atividadePED;

    private PED ped;

    private Integer cdAtividadePED;

    private String cdPED;
    
    /**
     * Delegates to AtividadePED.toString, which reads its PED's code, so both atividadePED and its
     * ped must be set or a NullPointerException follows.
     */
    @Override
    public String toFormattedString() {
    	return getAtividadePED().toString();
    }

    /**
     * Always ATIVIDADE_PED, whatever the fields hold.
     */
    @Override
    public TipoApontamento getDmTipoApontamento() {
        return TipoApontamento.ATIVIDADE_PED;
    }
    
    public AtividadePED getAtividadePED() {
        return atividadePED;
    }

    public void setAtividadePED(AtividadePED atividadePED) {
        Object oldValue = this.atividadePED;
        this.atividadePED = atividadePED;
        changeSupport.firePropertyChange("atividadePED", oldValue, atividadePED);
    }

    public PED getPed() {
        return ped;
    }

    public void setPed(PED ped) {
        Object oldValue = this.ped;
        this.ped = ped;
        changeSupport.firePropertyChange("ped", oldValue, ped);
    }

    public Integer getCdAtividadePED() {
        return cdAtividadePED;
    }

    public void setCdAtividadePED(Integer cdAtividadePED) {
        Object oldValue = this.cdAtividadePED;
        this.cdAtividadePED = cdAtividadePED;
        changeSupport.firePropertyChange("cdAtividadePED", oldValue, cdAtividadePED);
    }

    public String getCdPED() {
        return cdPED;
    }

    public void setCdPED(String cdPED) {
        Object oldValue = this.cdPED;
        this.cdPED = cdPED;
        changeSupport.firePropertyChange("cdPED", oldValue, cdPED);
    }

    

}
