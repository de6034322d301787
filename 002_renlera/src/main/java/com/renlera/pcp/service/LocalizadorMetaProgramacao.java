/*
 * Finds the most specific meta that matches a scheduled operation by walking a meta tree
 * depth-first, marking each visited meta as assignable or not.
 */
package com.renlera.pcp.service;

import com.renlera.enums.SimNao;
import com.renlera.pcp.domain.MetaOperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;

import java.util.List;

public class LocalizadorMetaProgramacao {
	public MetaOperacaoProducao localizar(List<MetaOperacaoProducao> metas, OperacaoProgramacao operacaoProgramacao) {
		if (metas == null) {
			return null;
		}
		for (MetaOperacaoProducao meta : metas) {
			meta.refreshCdsClientes();
			if (meta.isAssignableFor(operacaoProgramacao)) {
				meta.setDmIsAssignable(SimNao.SIM);
				MetaOperacaoProducao subMeta = localizar(meta.getSubMetas(), operacaoProgramacao);
				// The deepest matching sub-meta wins. Metas after the first match are left
				// unmarked.
				return subMeta != null
						?
						subMeta
						:
						meta;
			} else {
				meta.setDmIsAssignable(SimNao.NAO);
			}
		}
		return null;
	}
}
