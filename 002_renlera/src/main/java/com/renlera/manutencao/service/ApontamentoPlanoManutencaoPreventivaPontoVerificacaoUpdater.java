/*
 * Back-fills verification points for finished preventive-plan entries that have none. It loads
 * each such entry by id and saves it again through ApontamentoManutencaoService, whose save
 * rebuilds the points. Everything runs in one transaction. Every 100 entries the session is
 * flushed and cleared, and progress is logged.
 */
package com.renlera.manutencao.service;

import com.renlera.config.database.DAO;
import com.renlera.enums.TipoApontamentoManutencao;
import com.renlera.manutencao.domain.ApontamentoManutencao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ApontamentoPlanoManutencaoPreventivaPontoVerificacaoUpdater {

	@Resource
	private DAO dao;
	@Resource
	private ApontamentoManutencaoService apontamentoManutencaoService;

	@Transactional
	public void update() {
		List<Long> idsApontamentos;
		idsApontamentos = this.queryIdsApontamentosSemPontos();

		Logger.getLogger(getClass()).info(String.format("Gerar pontos de verificacao para %d apontamentos", idsApontamentos.size()));

		int i;
		i = 0;

		// Each entry is loaded fresh by id, so clearing the session does not leave the loop
		// holding detached entries it still needs.
		for (Long id : idsApontamentos) {
			ApontamentoManutencao apontamento;
			apontamento = this.dao.load(ApontamentoManutencao.class, id);
			this.apontamentoManutencaoService.save(apontamento);

			i++;
			// a cada 100 apontamentos descarrega a sessao e registra o progresso
			if (i % 100 == 0) {
				this.dao.flush();
				this.dao.clearSession();
				// For example, with 1000 ids the log at i = 200 reads "200 / 1000 (20.000 %)".
				Logger.getLogger(getClass()).info(
						String.format("%d / %d (%3.03f %%)", i, idsApontamentos.size(),
								(new Double(i) / new Double(idsApontamentos.size())) * 100));
			}
		}

		Logger.getLogger(getClass()).info(String.format("Pontos de verificacao gerados"));
	}

	/**
	 * Selects ids of entries that are of the preventive-plan type, have an exit time, and have no
	 * verification-point row. The exit-time condition matches the one the save path requires
	 * before adding points.
	 */
	private List<Long> queryIdsApontamentosSemPontos() {
		StringBuilder hql;
		hql = new StringBuilder();

		List<Object> params;
		params = new ArrayList<Object>();

		hql.append(" select a.id from ApontamentoManutencao a ");
		hql.append(" where a.dmTipoApontamentoManutencao = ? ");
		params.add(TipoApontamentoManutencao.PLANO_MANUTENCAO_PREVENTIVA);
		hql.append(" and a.dtHrSaida is not null ");
		hql.append(" and not exists( select 1 from ApontamentoManutencaoPreventivaPontoVerificacao p where p.apontamento = a ) ");

		List<Long> ids;
		// The unchecked cast relies on the select returning only a.id values.
		ids = (List<Long>) this.dao.query(hql.toString(), params.toArray());

		return ids;
	}
}
