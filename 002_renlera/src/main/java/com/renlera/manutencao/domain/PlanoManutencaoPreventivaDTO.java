/*
 * Carries a periodicidade and a Maquina together as a plain serializable pair, with no behaviour
 * beyond its accessors. The Maquina is held by reference, not copied.
 */
package com.renlera.manutencao.domain;

import com.renlera.enums.Periodicidade;

import java.io.Serializable;

public class PlanoManutencaoPreventivaDTO implements Serializable {
    
    private Periodicidade dmPeriodicidade;
    private Maquina maquina;

    public Periodicidade getDmPeriodicidade() {
        return dmPeriodicidade;
    }

    public void setDmPeriodicidade(Periodicidade dmPeriodicidade) {
        this.dmPeriodicidade = dmPeriodicidade;
    }

    public Maquina getMaquina() {
        return maquina;
    }

    public void setMaquina(Maquina maquina) {
        this.maquina = maquina;
    }

}
