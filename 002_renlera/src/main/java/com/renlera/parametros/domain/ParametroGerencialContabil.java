/*
 * Holds the managerial-accounting parameters and works out which SetorContabil a Programacao is
 * charged to. getSetorContabil first tests the billing client with isClienteInterno against the
 * internal-client list. If the client is not internal, it looks up the production sector in a map
 * keyed by sector id, which is built lazily from the sector configurations. Each setter stores its
 * value and fires a property change, and the add methods create their list through that setter on
 * first use. Adding or replacing configurations does not rebuild the map, so call
 * refreshConfiguracaoPorIdSetorProducao after changing that list once the map has been read.
 */
package com.renlera.parametros.domain;

import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.gerencial.domain.ConfiguracaoGerencialContabilSetorProducao;
import com.renlera.gerencial.domain.SetorContabil;
import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.SetorProducao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

@SuppressWarnings("serial")
public class ParametroGerencialContabil extends Parametro {

	/**
	 * getSetorContabil returns this for any programação whose billing client is internal; if it is
	 * left null, that path throws a RenleraException.
	 */
	private SetorContabil setorContabilNaoProdutivo; // Clientes internos

	private List<ClienteFornecedor> clientesInternos;

	private List<Area> areasDosCargosProdutivos;

	private List<ConfiguracaoGerencialContabilSetorProducao> configuracoesSetores;

	/**
	 * These code strings are kept beside the lists; nothing in this class fills them from the
	 * lists or the lists from them.
	 */
	private String cdsClientesInternos;

	private String cdsAreasDosCargosProdutivos;

	/** Index para busca rápida */
	private Map<Integer, ConfiguracaoGerencialContabilSetorProducao> configuracaoPorIdSetorProducao;

	public SetorContabil getSetorContabilNaoProdutivo() {
		return setorContabilNaoProdutivo;
	}

	public void setSetorContabilNaoProdutivo(SetorContabil setorContabilNaoProdutivo) {
		Object oldValue = this.setorContabilNaoProdutivo;
		this.setorContabilNaoProdutivo = setorContabilNaoProdutivo;
		changeSupport.firePropertyChange("setorContabilNaoProdutivo", oldValue, setorContabilNaoProdutivo);
	}

	public List<ClienteFornecedor> getClientesInternos() {
		return clientesInternos;
	}

	public void setClientesInternos(List<ClienteFornecedor> clientesInternos) {
		Object oldValue = this.clientesInternos;
		this.clientesInternos = clientesInternos;
		changeSupport.firePropertyChange("clientesInternos", oldValue, clientesInternos);
	}

	/**
	 * Duplicates are not checked. On the first call the setter replaces the null list, so
	 * listeners see the new empty list before the client is appended.
	 */
	public void add(ClienteFornecedor cliente) {
		if (this.getClientesInternos() == null) {
			this.setClientesInternos(new ArrayList<ClienteFornecedor>());
		}
		this.getClientesInternos().add(cliente);
	}

	/**
	 * Matches on getCdClienteFornecedor, the code. This differs from the id that
	 * getIdsClientesInternos collects and from the equals comparison used by isClienteInterno.
	 */
	public boolean hasCliente(Integer cdCliente) {
		if (CollectionUtils.isEmpty(this.getClientesInternos())) {
			return false;
		}
		for (ClienteFornecedor cliente : this.getClientesInternos()) {
			if (cliente.getCdClienteFornecedor().equals(cdCliente)) {
				return true;
			}
		}
		return false;
	}

	public List<Area> getAreasDosCargosProdutivos() {
		return areasDosCargosProdutivos;
	}

	public void setAreasDosCargosProdutivos(List<Area> areasDosCargosProdutivos) {
		Object oldValue = this.areasDosCargosProdutivos;
		this.areasDosCargosProdutivos = areasDosCargosProdutivos;
		changeSupport.firePropertyChange("areasDosCargosProdutivos", oldValue, areasDosCargosProdutivos);
	}

	public void add(Area area) {
		if (this.getAreasDosCargosProdutivos() == null) {
			this.setAreasDosCargosProdutivos(new ArrayList<Area>());
		}
		this.getAreasDosCargosProdutivos().add(area);
	}

	/**
	 * Delegates to hasArea with the area's code, so any Area object carrying a listed code counts,
	 * not only the same instance.
	 */
	public boolean isAreaDeCargoProdutivo(Area area) {
		return this.hasArea(area.getCdArea());
	}

	public boolean hasArea(String cdArea) {
		if (CollectionUtils.isEmpty(this.getAreasDosCargosProdutivos())) {
			return false;
		}
		for (Area area : this.getAreasDosCargosProdutivos()) {
			if (area.getCdArea().equals(cdArea)) {
				return true;
			}
		}
		return false;
	}

	public List<ConfiguracaoGerencialContabilSetorProducao> getConfiguracoesSetores() {
		return configuracoesSetores;
	}

	public void setConfiguracoesSetores(List<ConfiguracaoGerencialContabilSetorProducao> configuracoesSetores) {
		Object oldValue = this.configuracoesSetores;
		this.configuracoesSetores = configuracoesSetores;
		changeSupport.firePropertyChange("configuracoesSetores", oldValue, configuracoesSetores);
	}

	/**
	 * Also sets the back-reference on the configuration. The index map is not updated here, so an
	 * already built map will not see this entry until it is refreshed.
	 */
	public void add(ConfiguracaoGerencialContabilSetorProducao configuracao) {
		if (this.getConfiguracoesSetores() == null) {
			this.setConfiguracoesSetores(new ArrayList<ConfiguracaoGerencialContabilSetorProducao>());
		}
		this.getConfiguracoesSetores().add(configuracao);
		configuracao.setParametroGerencialContabil(this);
	}

	public Set<Integer> getIdsSetoresProducaoConfigurados() {
		Set<Integer> result = new HashSet<Integer>();
		if (CollectionUtils.isEmpty(this.getConfiguracoesSetores())) {
			return result;
		}
		for (ConfiguracaoGerencialContabilSetorProducao configuracao : this.getConfiguracoesSetores()) {
			result.add(configuracao.getSetorProducao().getIdSetor());
		}
		return result;
	}

	/**
	 * Keeps only the sectors whose configuration lists sectors for apportionment when the client
	 * is internal. For example, configurations for sectors 3 and 5 where only 5 has such a list
	 * give {5}.
	 */
	public Set<Integer> getIdsSetoresProducaoConfiguradosComRateio() {
		Set<Integer> result = new HashSet<Integer>();
		if (CollectionUtils.isEmpty(this.getConfiguracoesSetores())) {
			return result;
		}
		for (ConfiguracaoGerencialContabilSetorProducao configuracao : this.getConfiguracoesSetores()) {
			if (CollectionUtils.isEmpty(configuracao.getSetoresParaRateioQuandoClienteInterno())) {
				continue;
			}
			result.add(configuracao.getSetorProducao().getIdSetor());
		}
		return result;
	}

	public String getCdsClientesInternos() {
		return cdsClientesInternos;
	}

	public void setCdsClientesInternos(String cdsClientesInternos) {
		Object oldValue = this.cdsClientesInternos;
		this.cdsClientesInternos = cdsClientesInternos;
		changeSupport.firePropertyChange("cdsClientesInternos", oldValue, cdsClientesInternos);
	}

	public String getCdsAreasDosCargosProdutivos() {
		return cdsAreasDosCargosProdutivos;
	}

	public void setCdsAreasDosCargosProdutivos(String cdsAreasDosCargosProdutivos) {
		Object oldValue = this.cdsAreasDosCargosProdutivos;
		this.cdsAreasDosCargosProdutivos = cdsAreasDosCargosProdutivos;
		changeSupport.firePropertyChange("cdsAreasDosCargosProdutivos", oldValue, cdsAreasDosCargosProdutivos);
	}

	/**
	 * The map is built on the first call and then returned as it is, even if the configuration
	 * list changes later.
	 */
	public Map<Integer, ConfiguracaoGerencialContabilSetorProducao> getConfiguracaoPorIdSetorProducao() {
		if (this.configuracaoPorIdSetorProducao == null) {
			this.refreshConfiguracaoPorIdSetorProducao();
		}
		return this.configuracaoPorIdSetorProducao;
	}

	/**
	 * Replaces the map with a fresh one, so no stale entries survive. Keys come from the
	 * configuration's own getIdSetor, and with duplicate ids the later configuration in the list
	 * wins.
	 */
	public void refreshConfiguracaoPorIdSetorProducao() {
		this.configuracaoPorIdSetorProducao = new HashMap<Integer, ConfiguracaoGerencialContabilSetorProducao>();
		if (CollectionUtils.isEmpty(this.getConfiguracoesSetores())) {
			return;
		}
		for (ConfiguracaoGerencialContabilSetorProducao configuracao : this.getConfiguracoesSetores()) {
			this.configuracaoPorIdSetorProducao.put(configuracao.getIdSetor(), configuracao);
		}
	}

	public Set<Integer> getIdsClientesInternos() {
		Set<Integer> idsClientesInternos = new HashSet<Integer>();
		if (CollectionUtils.isEmpty(this.getClientesInternos())) {
			return idsClientesInternos;
		}
		for (ClienteFornecedor cliente : this.getClientesInternos()) {
			idsClientesInternos.add(cliente.getIdClienteFornecedor());
		}
		return idsClientesInternos;
	}

	/**
	 * An internal billing client takes precedence over the production sector. Otherwise the
	 * sector's configuration and then its setor contábil are required. For example, a programação
	 * in sector 7 with an external client returns the SetorContabil of the configuration keyed 7.
	 * It throws if that configuration is missing or its setor contábil is null.
	 */
	public SetorContabil getSetorContabil(Programacao programacao) {
		if (this.isClienteInterno(programacao.getClienteFaturamento())) {
			SetorContabil setorContabil = this.getSetorContabilNaoProdutivo();
			if (setorContabil == null) {
				throw new RenleraException(DefaultMessages.get("PARAMETRO_X_SEM_Y",
						new String[] { "PARAMETROS_GERENCIAIS_CONTABEIS", "SETOR_CONTABIL_NAO_PRODUTIVO" }));
			}
			return setorContabil;
		}
		SetorProducao setorProducao = programacao.getSetorProducao();
		ConfiguracaoGerencialContabilSetorProducao configuracaoSetor = this.getConfiguracaoPorIdSetorProducao().get(setorProducao.getIdSetor());
		if (configuracaoSetor == null) {
			throw new RenleraException(DefaultMessages.get("SETOR_X_NAO_POSSUI_CONFIGURACAO_GERENCIAL_CONTABIL", true,
					new String[] { setorProducao.toString() }));
		}
		SetorContabil setorContabil = configuracaoSetor.getSetorContabil();
		if (setorContabil == null) {
			throw new RenleraException(DefaultMessages.get("SETOR_X_NAO_POSSUI_SETOR_CONTABIL_CONFIGURADO", true,
					new String[] { setorProducao.toString() }));
		}
		return setorContabil;
	}

	/**
	 * A null client or an empty or null list gives false; otherwise each internal client is
	 * compared with ClienteFornecedor.equals.
	 */
	public boolean isClienteInterno(ClienteFornecedor cliente) {
		if (cliente == null || CollectionUtils.isEmpty(this.getClientesInternos())) {
			return false;
		}
		for (ClienteFornecedor clienteInterno : this.getClientesInternos()) {
			if (clienteInterno.equals(cliente)) {
				return true;
			}
		}
		return false;
	}

}
