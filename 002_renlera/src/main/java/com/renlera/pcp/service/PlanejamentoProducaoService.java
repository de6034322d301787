/*
 * Abstract generic base that ties production plans to the CRUD template without adding members.
 */
package com.renlera.pcp.service;

import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.pcp.domain.PlanejamentoProducao;

public abstract class PlanejamentoProducaoService<T extends PlanejamentoProducao> extends RenleraCRUDServiceTemplate<T> {
	
}
