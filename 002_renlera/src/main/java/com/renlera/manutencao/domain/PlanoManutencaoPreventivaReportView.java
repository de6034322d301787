/*
 * One row pairing a machine, a verification point, a responsibility type and a periodicidade with
 * the time and person of the last verification. compareTo orders rows by nmMaquina, then
 * dmTipoResponsabilidade, then dmPeriodicidade. getId builds a dotted key from idMaquina, the
 * periodicidade value and the tipo value. Neither one uses idPontoVerificacaoMaquina, so several
 * points on the same machine with the same tipo and periodicidade compare as equal and share one
 * id.
 */
package com.renlera.manutencao.domain;

import com.renlera.enums.Periodicidade;
import com.renlera.enums.TipoResponsabilidadeManutencao;

import java.io.Serializable;

import org.joda.time.LocalDateTime;

public class PlanoManutencaoPreventivaReportView implements Serializable, Comparable<PlanoManutencaoPreventivaReportView> {
    
    private Integer idMaquina;
    private String nmMaquina;
    private Integer idPontoVerificacaoMaquina;
    private String descricaoPontoVerificacao;
    private TipoResponsabilidadeManutencao dmTipoResponsabilidade;
    private Periodicidade dmPeriodicidade;
    private LocalDateTime dtUltimaVerificacao;
    private String nmResponsavelUltimaVerificacao;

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

    public Integer getIdPontoVerificacaoMaquina() {
        return idPontoVerificacaoMaquina;
    }

    public void setIdPontoVerificacaoMaquina(Integer idPontoVerificacaoMaquina) {
        this.idPontoVerificacaoMaquina = idPontoVerificacaoMaquina;
    }

    public String getDescricaoPontoVerificacao() {
        return descricaoPontoVerificacao;
    }

    public void setDescricaoPontoVerificacao(String descricaoPontoVerificacao) {
        this.descricaoPontoVerificacao = descricaoPontoVerificacao;
    }

    public TipoResponsabilidadeManutencao getDmTipoResponsabilidade() {
        return dmTipoResponsabilidade;
    }

    public void setDmTipoResponsabilidade(TipoResponsabilidadeManutencao dmTipoResponsabilidade) {
        this.dmTipoResponsabilidade = dmTipoResponsabilidade;
    }

    public Periodicidade getDmPeriodicidade() {
        return dmPeriodicidade;
    }

    public void setDmPeriodicidade(Periodicidade dmPeriodicidade) {
        this.dmPeriodicidade = dmPeriodicidade;
    }

    public LocalDateTime getDtUltimaVerificacao() {
        return dtUltimaVerificacao;
    }

    public void setDtUltimaVerificacao(LocalDateTime dtUltimaVerificacao) {
        this.dtUltimaVerificacao = dtUltimaVerificacao;
    }

    public String getNmResponsavelUltimaVerificacao() {
        return nmResponsavelUltimaVerificacao;
    }

    public void setNmResponsavelUltimaVerificacao(String nmResponsavelUltimaVerificacao) {
        this.nmResponsavelUltimaVerificacao = nmResponsavelUltimaVerificacao;
    }
    
    /**
     * Each key is consulted only when the previous ones tie. Example: names "A" and "B" give a
     * negative result at once. Equal names fall through to the tipo comparison, and all three
     * equal yields 0. A sorted set would keep only one of the rows that compare as 0. A null name,
     * tipo or periodicidade on a row that reaches that step throws NullPointerException.
     */
    public int compareTo(PlanoManutencaoPreventivaReportView other) {
        int result = this.getNmMaquina().compareTo(other.getNmMaquina());
        if (result == 0) {
            result = this.getDmTipoResponsabilidade().compareTo(other.getDmTipoResponsabilidade());
        }
         
        if (result == 0) {
            result = this.getDmPeriodicidade().compareTo(other.getDmPeriodicidade());
        }

        return result;
    }
    
    public String getId() {
        // Example: idMaquina 7 gives "7." plus the periodicidade value, then "." plus the tipo
        // value. Periodicidade comes before tipo here, the reverse of compareTo's order. A null
        // idMaquina becomes the text "null" through string concatenation, while a null enum throws
        // NullPointerException.
        return getIdMaquina() +"." +getDmPeriodicidade().getValue() +"." +getDmTipoResponsabilidade().getValue();
    }

}
