/*
 * Spring bean that turns the pending despachos from ComunicacaoDespachoProgramacaoService into
 * AtividadeComunicacaoPrevisaoDespacho items for a user. It overrides three hooks of
 * DefaultAtividadeUsuarioBuilder. Responsibility comes from the user's COMUNICAR_PREVISAO_DESPACHO
 * configuration, and the clients hook answers true. The pending list is built from the service
 * result, one item per view.
 */
package com.renlera.atividades.builders;

import com.renlera.atividades.domain.AtividadeComunicacaoPrevisaoDespacho;
import com.renlera.atividades.domain.AtividadeUsuarioFilter;
import com.renlera.enums.TipoResponsabilidadeUsuarioEnum;
import com.renlera.pcp.domain.ComunicacaoDespachoProgramacaoFilter;
import com.renlera.pcp.domain.ComunicacaoDespachoProgramacaoView;
import com.renlera.pcp.service.ComunicacaoDespachoProgramacaoService;
import com.renlera.sistema.service.ConfiguracaoResponsabilidadeUsuarioService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class AtividadeComunicacaoPrevisaoDespachoBuilder extends DefaultAtividadeUsuarioBuilder<AtividadeComunicacaoPrevisaoDespacho> {

	@Resource
	protected ConfiguracaoResponsabilidadeUsuarioService configuracaoResponsabilidadeUsuarioService;

	@Resource
	protected ComunicacaoDespachoProgramacaoService comunicacaoDespachoProgramacaoService;

	@Override
	protected boolean isResponsavelDefault(AtividadeUsuarioFilter filter) {
		// The user counts as the default responsible only when configured for this responsibility
		// type.
		return configuracaoResponsabilidadeUsuarioService.isUsuarioResponsavel(filter.getUsuario(),
				TipoResponsabilidadeUsuarioEnum.COMUNICAR_PREVISAO_DESPACHO);
	}

	@Override
	protected boolean executarCasoUsuarioPossuaClientes() {
		return true;
	}

	// Os despachos pendentes ja vem restritos aos clientes do usuario (DespachoProgramacaoDAO)
	@Override
	protected List<AtividadeComunicacaoPrevisaoDespacho> getAtividadesPendentes(AtividadeUsuarioFilter filter,
			boolean usuarioDefault) {
		// Only empresa and usuario are copied from the activity filter; every other field of the
		// new filter keeps its default.
		ComunicacaoDespachoProgramacaoFilter comunicacaoFilter = new ComunicacaoDespachoProgramacaoFilter();
		comunicacaoFilter.setEmpresa(filter.getEmpresa());
		comunicacaoFilter.setUsuario(filter.getUsuario());

		List<AtividadeComunicacaoPrevisaoDespacho> atividades = new ArrayList<AtividadeComunicacaoPrevisaoDespacho>();
		// Builds one activity per view, in the order the service returns them. An empty result
		// gives an empty list, never null.
		for (ComunicacaoDespachoProgramacaoView comunicacao : comunicacaoDespachoProgramacaoService
				.getDespachosPendentes(comunicacaoFilter)) {
			atividades.add(new AtividadeComunicacaoPrevisaoDespacho(comunicacao));
		}
		return atividades;
	}
}
