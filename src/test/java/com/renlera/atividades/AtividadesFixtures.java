package com.renlera.atividades;

import com.renlera.atividades.builders.DefaultAtividadeUsuarioBuilder;
import com.renlera.atividades.domain.AtividadeUsuario;
import com.renlera.atividades.domain.AtividadeUsuarioFilter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;

/**
 * Atividade e builder de teste: o projeto nao traz nenhum builder concreto de atividades de usuario.
 */
public class AtividadesFixtures
{
	/** Atividade pendente ligada a um cliente. */
	public static class AtividadeCliente extends AtividadeUsuario
	{
		private final Integer idClienteFornecedor;

		public AtividadeCliente(Integer idClienteFornecedor)
		{
			this.idClienteFornecedor = idClienteFornecedor;
		}

		@Override
		public LocalDateTime getPrazoAtividade()
		{
			return new LocalDateTime(2030, 1, 1, 0, 0);
		}

		@Override
		public String toFormattedString()
		{
			return "Visitar o cliente " + idClienteFornecedor;
		}

		@Override
		public String getTitle()
		{
			return "Visita";
		}
	}

	/** Uma atividade para cada cliente sob a responsabilidade do usuario. */
	public static class AtividadeClienteBuilder extends DefaultAtividadeUsuarioBuilder<AtividadeCliente>
	{
		@Override
		protected boolean isResponsavelDefault(AtividadeUsuarioFilter filter)
		{
			return false;
		}

		@Override
		protected boolean executarCasoUsuarioPossuaClientes()
		{
			return true;
		}

		@Override
		protected List<AtividadeCliente> getAtividadesPendentes(AtividadeUsuarioFilter filter, boolean usuarioDefault)
		{
			List<AtividadeCliente> atividades = new ArrayList<AtividadeCliente>();
			for (Integer idClienteFornecedor : filter.getIdsClientesSobResponsabilidadeDoUsuario())
			{
				atividades.add(new AtividadeCliente(idClienteFornecedor));
			}
			return atividades;
		}
	}
}
