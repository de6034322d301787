/*
 * Carries one row of the production-artifact position report: a programming and an artifact,
 * identified by id and code or name, plus the date-time and responsible name for entry into
 * production and for exit from it. It is a plain mutable bean with no listeners and no logic, and
 * each setter stores its argument as given.
 */
package com.renlera.pcp.report.domain;

import java.io.Serializable;

import org.joda.time.LocalDateTime;

public class PosicaoArtefatoProducaoReportView implements Serializable {
    /**
     * Ids are boxed Integers, so a row can leave them null, where an int would default to 0.
     */
    private Integer idProgramacao;
    private String cdProgramacao;
    private Integer idArtefato;
    private String nmArtefato;
    /**
     * Nothing requires dtHrSaidaProducao to follow dtHrEntradaProducao or to be set at all; both
     * are zone-less LocalDateTime values.
     */
    private LocalDateTime dtHrEntradaProducao;
    private String nmResponsavelEntrada;
    private LocalDateTime dtHrSaidaProducao;
    private String nmResponsavelSaida;

    public PosicaoArtefatoProducaoReportView() {
        super();
    }

    public Integer getIdProgramacao() {
        return idProgramacao;
    }

    public void setIdProgramacao(Integer idProgramacao) {
        this.idProgramacao = idProgramacao;
    }

    public String getCdProgramacao() {
        return cdProgramacao;
    }

    public void setCdProgramacao(String cdProgramacao) {
        this.cdProgramacao = cdProgramacao;
    }

    public Integer getIdArtefato() {
        return idArtefato;
    }

    public void setIdArtefato(Integer idArtefato) {
        this.idArtefato = idArtefato;
    }

    public String getNmArtefato() {
        return nmArtefato;
    }

    public void setNmArtefato(String nmArtefato) {
        this.nmArtefato = nmArtefato;
    }

    public LocalDateTime getDtHrEntradaProducao() {
        return dtHrEntradaProducao;
    }

    public void setDtHrEntradaProducao(LocalDateTime dtHrEntradaProducao) {
        this.dtHrEntradaProducao = dtHrEntradaProducao;
    }

    public String getNmResponsavelEntrada() {
        return nmResponsavelEntrada;
    }

    public void setNmResponsavelEntrada(String nmResponsavelEntrada) {
        this.nmResponsavelEntrada = nmResponsavelEntrada;
    }

    public LocalDateTime getDtHrSaidaProducao() {
        return dtHrSaidaProducao;
    }

    public void setDtHrSaidaProducao(LocalDateTime dtHrSaidaProducao) {
        this.dtHrSaidaProducao = dtHrSaidaProducao;
    }

    public String getNmResponsavelSaida() {
        return nmResponsavelSaida;
    }

    public void setNmResponsavelSaida(String nmResponsavelSaida) {
        this.nmResponsavelSaida = nmResponsavelSaida;
    }
}
