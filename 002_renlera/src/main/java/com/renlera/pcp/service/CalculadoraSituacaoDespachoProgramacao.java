/*
 * Works out a dispatch's situation from its stored records and saves only that one column.
 * updateSituacao asks the DAO for the situation, sets it on the object and runs a one-column HQL
 * update keyed by the dispatch id, so no other field of the object is written by this call.
 */
package com.renlera.pcp.service;

import com.renlera.config.database.DAO;
import com.renlera.enums.PrevistoAgendadoEfetivado;
import com.renlera.pcp.dao.DespachoProgramacaoDAO;
import com.renlera.pcp.domain.DespachoProgramacao;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class CalculadoraSituacaoDespachoProgramacao {

	@Resource
	protected DespachoProgramacaoDAO despachoProgramacaoDAO;

	@Resource
	protected DAO dao;

	/**
	 * Atualiza a situacao do despacho conforme efetivacoes e comunicacoes efetuadas,
	 * gravando somente a situacao via update.
	 * @param despachoProgramacao
	 */
	public void updateSituacao(final DespachoProgramacao despachoProgramacao) {

        final PrevistoAgendadoEfetivado dmSituacao = getSituacao(despachoProgramacao);
        despachoProgramacao.setDmSituacao(dmSituacao);

        final String hql = "update DespachoProgramacao set dmSituacao = ? where id = ? ";
        dao.update(hql, new Object[]{dmSituacao, despachoProgramacao.getIdDespachoProgramacao()});
    }

    /**
     * Checks run in priority order. An effectuation wins over a successful communication, so a
     * dispatch with both is EFETIVADO, and one with neither falls back to PREVISTO.
     */
    private PrevistoAgendadoEfetivado getSituacao(final DespachoProgramacao despachoProgramacao) {
        if (despachoProgramacaoDAO.possuiEfetivacao(despachoProgramacao)) {
            return PrevistoAgendadoEfetivado.EFETIVADO;
        }

        if (despachoProgramacaoDAO.possuiComunicacaoRealizadaComSucesso(despachoProgramacao)) {
            return PrevistoAgendadoEfetivado.AGENDADO;
        }

        return PrevistoAgendadoEfetivado.PREVISTO;
    }
}
