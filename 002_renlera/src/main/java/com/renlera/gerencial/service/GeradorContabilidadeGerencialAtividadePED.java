/*
 * Turns the PED activity entries that the DAO returns for this record into unproductive items of
 * type PED. For each entry the employee's cargo on the entry date is looked up. Entries whose
 * cargo area the parameter set does not treat as productive are skipped. The rest are charged to
 * the non-productive accounting sector with their PED activity and total seconds.
 */
package com.renlera.gerencial.service;

import com.renlera.enums.TipoContabilidadeGerencialItemImprodutivo;
import com.renlera.gerencial.dao.GeradorContabilidadeGerencialDAO;
import com.renlera.gerencial.domain.ContabilidadeGerencial;
import com.renlera.gerencial.domain.ContabilidadeGerencialItemImprodutivo;
import com.renlera.parametros.domain.ParametroGerencialContabil;
import com.renlera.ped.domain.ApontamentoAtividadePED;
import com.renlera.rh.domain.Cargo;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Component;

@Component
public class GeradorContabilidadeGerencialAtividadePED {

	@Resource
	protected GeradorContabilidadeGerencialDAO geradorContabilidadeGerencialDAO;
	
	public void gerar(ContabilidadeGerencial contabilidadeGerencial) {
		List<ApontamentoAtividadePED> apontamentos = geradorContabilidadeGerencialDAO.queryApontamentosAtividadesPED(contabilidadeGerencial);

		// Read once before the loop; the service attaches it to the record before any generator
		// runs.
		ParametroGerencialContabil parametroGerencialContabil = contabilidadeGerencial.getParametroGerencialContabil();

		for (ApontamentoAtividadePED apontamento : apontamentos) {
			
			Cargo cargo = 
					apontamento.getFuncionario().getCargoEm(
							new LocalDate(apontamento.getDtApontamento()));

			// Filters on the cargo held on the entry date, so time from employees outside
			// productive areas adds no item.
			if (!parametroGerencialContabil.isAreaDeCargoProdutivo(cargo.getArea()))
				continue;

			ContabilidadeGerencialItemImprodutivo item = new ContabilidadeGerencialItemImprodutivo();
			item.setDmTipoItemImprodutivo(TipoContabilidadeGerencialItemImprodutivo.PED);
			item.setSetorContabil(parametroGerencialContabil.getSetorContabilNaoProdutivo());
			item.setFuncionario(apontamento.getFuncionario());
			item.setCargo(cargo);
			item.setAtividadePED(apontamento.getAtividadePED());
			item.setTempoSegundos(apontamento.getTempoSegundosTotal());
			
			contabilidadeGerencial.add(item);
		}
	}
}
