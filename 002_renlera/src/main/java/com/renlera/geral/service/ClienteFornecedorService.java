/*
 * CRUD service for ClienteFornecedor built on RenleraCRUDServiceTemplate. save takes
 * numeracaoLock, gives new OUTROS records a code from the DAO's next-number query, rebuilds the
 * responsible users from their ids and then runs the template save. alterarPrefixo validates the
 * request, reloads and detaches the record, saves it with the new prefix and asks
 * ProgramacaoService to refresh programme names, returning the changes made.
 * getPrevisaoAlteracoesPrefixo returns the same kind of list as a preview.
 */
package com.renlera.geral.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.config.database.DAO;
import com.renlera.enums.TipoClienteFornecedor;
import com.renlera.geral.dao.ClienteFornecedorDAO;
import com.renlera.geral.domain.AlteracaoPrefixoClienteFornecedor;
import com.renlera.geral.domain.AlteracaoPrefixoClienteFornecedorView;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.service.validation.AlteracaoPrefixoValidationStack;
import com.renlera.geral.service.validation.ClienteFornecedorSaveValidationStack;
import com.renlera.pcp.service.ProgramacaoService;
import com.renlera.sistema.domain.Usuario;
import com.renlera.sistema.service.UsuarioService;
import com.renlera.util.TransacaoLock;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ClienteFornecedorService extends RenleraCRUDServiceTemplate<ClienteFornecedor> {

	@Resource
	protected ClienteFornecedorDAO clienteFornecedorDAO;
	@Resource
	protected UsuarioService usuarioService;
	@Resource
	private ProgramacaoService programacaoService;
	@Resource
	private DAO dao;

	protected ClienteFornecedorSaveValidationStack saveValidationStack;

	/**
	 * One lock instance for the whole service, taken at the start of every save before the
	 * next-code query runs.
	 */
	private final TransacaoLock numeracaoLock = new TransacaoLock();

	@Override
	@Transactional
	public ClienteFornecedor save(final ClienteFornecedor clienteFornecedor){
		numeracaoLock.lock();
		updateCdClienteFornecedor(clienteFornecedor);
		// Responsible users are replaced, not merged: the collection is cleared and refilled from
		// the ids carried on the object.
		clienteFornecedor.clearResponsaveis();
		clienteFornecedor.addAllResponsaveis(
			usuarioService.getAll(
				clienteFornecedor.getIdsResponsaveis()
			)
		);
		return super.save(clienteFornecedor);
	}

	/**
	 * Only fills a missing code, and only for type OUTROS. A record that already has a code, or
	 * has another type, is left unchanged.
	 */
	private void updateCdClienteFornecedor(final ClienteFornecedor clienteFornecedor) {
		if(clienteFornecedor.getCdClienteFornecedor() != null){
			return;
		}
		if(TipoClienteFornecedor.OUTROS != clienteFornecedor.getDmTipoClienteFornecedor()){
			return;
		}
		Integer cdClienteFornecedor = clienteFornecedorDAO.getNextCdClienteFornecedorParaOutros();
		clienteFornecedor.setCdClienteFornecedor(cdClienteFornecedor);
	}

	@Override
	protected ClienteFornecedorSaveValidationStack getBeforeSaveValidationStack(final ClienteFornecedor clienteFornecedor){
		if(saveValidationStack != null){
			return saveValidationStack;
		}
		return new ClienteFornecedorSaveValidationStack(handler, clienteFornecedor);
	}

	public ClienteFornecedor getByCdClienteFornecedor(final Integer cdClienteFornecedor) {
		return getByCdClienteFornecedor(cdClienteFornecedor, true);
	}

	public ClienteFornecedor getByCdClienteFornecedor(final Integer cdClienteFornecedor, final boolean initialize) {
		// A null code returns null without querying the DAO. The one-argument overload passes
		// initialize as true.
		if(cdClienteFornecedor == null){
			return null;
		}
		return clienteFornecedorDAO.getByCdClienteFornecedor(cdClienteFornecedor, initialize);
	}

	@Override
	protected RenleraCRUDDAO<ClienteFornecedor> getCRUDDAO(){
		return clienteFornecedorDAO;
	}

	public List<Integer> getIdsClienteFornecedorsAtivasSobResponsabilidade(final Usuario usuario) {
		return clienteFornecedorDAO.queryIdsClienteFornecedorsAtivasSobResponsabilidade(usuario);
	}

	public boolean isUsuarioResponsavel(final Usuario usuario, final ClienteFornecedor clienteFornecedor) {
		return clienteFornecedorDAO.isUsuarioResponsavel(usuario, clienteFornecedor);
	}

	/**
	 * Preview only: copies the changes ProgramacaoService forecasts for this client or supplier
	 * into a new list and saves nothing.
	 */
	public List<AlteracaoPrefixoClienteFornecedorView> getPrevisaoAlteracoesPrefixo(final ClienteFornecedor clienteFornecedor) {
		List<AlteracaoPrefixoClienteFornecedorView> result = new ArrayList<AlteracaoPrefixoClienteFornecedorView>();
		result.addAll(programacaoService.getPrevisaoAlteracoesPrefixoProgramacoes(clienteFornecedor));
		return result;
	}

	@Transactional
	public List<AlteracaoPrefixoClienteFornecedorView> alterarPrefixo(final AlteracaoPrefixoClienteFornecedor bean) {
		new AlteracaoPrefixoValidationStack(bean, handler)
			.validate();
		ClienteFornecedor clienteFornecedor = clienteFornecedorDAO.get(bean.getClienteFornecedor().getIdClienteFornecedor());
		// The record is evicted before it is changed, so the new prefix reaches the database only
		// through the save call below.
		dao.evict(clienteFornecedor);
		clienteFornecedor.setPrefixo(bean.getNovoPrefixo());
		clienteFornecedor.setPrefixoAlteravel(true);
		// Goes through this class's save, so it takes numeracaoLock and rebuilds responsible users
		// from getIdsResponsaveis on the reloaded object.
		save(clienteFornecedor);
		List<AlteracaoPrefixoClienteFornecedorView> result = new ArrayList<AlteracaoPrefixoClienteFornecedorView>();
		// Runs after the save, so the programme names are refreshed with the new prefix already
		// stored.
		result.addAll(programacaoService.refreshNomesProgramacoes(clienteFornecedor));
		return result;
	}

	public boolean clienteFornecedorHasProgramacoes(final ClienteFornecedor clienteFornecedor) {
		return clienteFornecedorDAO.clienteFornecedorHasProgramacoes(clienteFornecedor);
	}
}
