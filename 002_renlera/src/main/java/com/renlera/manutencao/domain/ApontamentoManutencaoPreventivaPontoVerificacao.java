/*
 * Serializable link between one maintenance record and one machine check point, with its own Long
 * id. ApontamentoManutencao.add creates these links and sets both ends. Its setters assign the
 * field and fire no change events, unlike those of the record.
 */
package com.renlera.manutencao.domain;

import java.io.Serializable;

public class ApontamentoManutencaoPreventivaPontoVerificacao implements Serializable {

    private Long id;
    private ApontamentoManutencao apontamento;
    private PontoVerificacaoMaquina pontoVerificacao;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ApontamentoManutencao getApontamento() {
        return apontamento;
    }

    public void setApontamento(ApontamentoManutencao apontamento) {
        this.apontamento = apontamento;
    }

    public PontoVerificacaoMaquina getPontoVerificacao() {
        return pontoVerificacao;
    }

    public void setPontoVerificacao(PontoVerificacaoMaquina pontoVerificacao) {
        this.pontoVerificacao = pontoVerificacao;
    }

}
