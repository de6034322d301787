/*
 * Turns the general-activity entries that the DAO returns for this record into unproductive items
 * of type ATIVIDADES_GERAIS. The employee's cargo is resolved on each entry's date. If the
 * employee has no cargo that day, generation stops with an exception. Entries whose cargo area the
 * parameter set does not treat as productive are skipped. Kept entries are charged to the
 * parameter set's non-productive accounting sector with the entry's activity and total seconds.
 */
package com.renlera.gerencial.service;

import com.renlera.enums.TipoContabilidadeGerencialItemImprodutivo;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.gerencial.dao.GeradorContabilidadeGerencialDAO;
import com.renlera.gerencial.domain.ContabilidadeGerencial;
import com.renlera.gerencial.domain.ContabilidadeGerencialItemImprodutivo;
import com.renlera.parametros.domain.ParametroGerencialContabil;
import com.renlera.rh.domain.Cargo;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.springframework.stereotype.Component;

@Component
public class GeradorContabilidadeGerencialAtividadeGeralImprodutiva {

	@Resource
	protected GeradorContabilidadeGerencialDAO geradorContabilidadeGerencialDAO;
	
	public void gerar(ContabilidadeGerencial contabilidadeGerencial) {
		List<ApontamentoGeral> apontamentosGerais = geradorContabilidadeGerencialDAO.queryAtividadesGeraisImprodutivas(contabilidadeGerencial);

		ParametroGerencialContabil parametroGerencialContabil = contabilidadeGerencial.getParametroGerencialContabil();

		for (ApontamentoGeral apontamentoGeral : apontamentosGerais) {
			
			// Reduces the entry date to a LocalDate, so the cargo lookup and the error message
			// both work on the calendar day.
			LocalDate dtApontamento = new LocalDate(apontamentoGeral.getDtApontamento());
			Cargo cargo = apontamentoGeral.getFuncionario().getCargoEm(dtApontamento);
			
			// Stops the whole generation instead of skipping the entry; the message names the
			// employee and gives the date in short format.
			if (cargo == null) {
				String error = String.format("Funcionario %s possui apontamento geral em %s, mas não possui cargo definido nesta data.", 
						apontamentoGeral.getFuncionario().toString(),
						DateTimeFormat.shortDate().print(dtApontamento));
				throw new RenleraException(error);
			}

			// Only employees in productive cargo areas yield an item, so their general-activity
			// time is counted as unproductive; time of anyone else adds nothing here.
			if (!parametroGerencialContabil.isAreaDeCargoProdutivo(cargo.getArea()))
				continue;

			ContabilidadeGerencialItemImprodutivo item = new ContabilidadeGerencialItemImprodutivo();
			item.setDmTipoItemImprodutivo(TipoContabilidadeGerencialItemImprodutivo.ATIVIDADES_GERAIS);
			item.setSetorContabil(parametroGerencialContabil.getSetorContabilNaoProdutivo());
			item.setFuncionario(apontamentoGeral.getFuncionario());
			item.setCargo(cargo);
			item.setAtividade(apontamentoGeral.getAtividade());
			item.setTempoSegundos(apontamentoGeral.getTempoSegundosTotal());
			
			contabilidadeGerencial.add(item);
		}
	}
}
