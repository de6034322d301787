package com.renlera.qualidade.service;

import com.renlera.qualidade.dao.ArtefatoQualidadeDAO;
import com.renlera.qualidade.domain.ArtefatoQualidade;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ArtefatoQualidadeSequencer {

	/*-------------------------
	 * PROPRIEDADES E ATRIBUTOS
	 *------------------------*/

	@Resource
	protected ArtefatoQualidadeDAO artefatoQualidadeDAO;

	/*-------------------------
	 * AÇÕES 
	 *------------------------*/
	public void updateSequence(ArtefatoQualidade artefatoQualidade) {
		if (artefatoQualidade == null) {
			return;
		}
		// An existing sequence is kept, so saving again never renumbers an artefact.
		if (artefatoQualidade.getSqArtefato() != null) {
			// Sequencia já preenchida
			return;
		}
		if (artefatoQualidade.getNrItemNorma() == null) {
			// Sem item da norma não usa sequencia.
			return;
		}
		if (artefatoQualidade.isManualQualidade()) {
			// Manual da qualidade também não possui sequencia.
			return;
		}
		// Sequences are counted separately for each artefact type and norm item.
		List<Integer> sequenciasUtilizadas = this.artefatoQualidadeDAO.getSequenciasUtilizadas(artefatoQualidade.getDmTipoArtefato(), artefatoQualidade.getNrItemNorma());
		Integer sequencia = this.getSequencia(sequenciasUtilizadas);
		artefatoQualidade.setSqArtefato(sequencia);
	}

	/**
	 * Retorna a próxima sequencia a ser utilizada. Quando uma sequencia pode ser reaproveitada, ela é utilizada.
	 */
	private Integer getSequencia(List<Integer> sequenciasUtilizadas) {
		// Expects the used sequences in ascending order without duplicates and returns the first
		// gap. [1, 2, 4] gives 3, [1, 2, 3] gives 4, and an empty or null list gives 1.
		Integer ultimaSequencia = 0;
		if (sequenciasUtilizadas != null) {
			for (Integer sequencia : sequenciasUtilizadas) {
				if (!sequencia.equals(ultimaSequencia + 1)) {
					return ultimaSequencia + 1;
				} else {
					ultimaSequencia = sequencia;
				}
			}
		}
		return ultimaSequencia + 1;
	}
}
