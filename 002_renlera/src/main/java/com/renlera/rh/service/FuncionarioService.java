/*
 * CRUD and lookup service for employees. Most methods pass straight through to the employee DAO,
 * and saving uses the inherited template with a validation stack built for each entity. The one
 * method with its own logic loads active employees by example and pre-selects those whose default
 * for collective time logging is set.
 */
package com.renlera.rh.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SimNao;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.domain.ProgramacaoFuncionario;
import com.renlera.rh.dao.FuncionarioDAO;
import com.renlera.rh.domain.Funcionario;
import com.renlera.rh.service.validation.FuncionarioSaveValidationStack;
import com.renlera.sistema.domain.Usuario;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;

@Service
public class FuncionarioService extends
		RenleraCRUDServiceTemplate<Funcionario> {

	@Resource
	protected FuncionarioDAO funcionarioDAO;

	@Override
	protected RenleraCRUDDAO<Funcionario> getCRUDDAO() {
		return this.funcionarioDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(
			Funcionario funcionario) {
		return new FuncionarioSaveValidationStack(funcionario, this.handler);
	}

	public Funcionario getByCdFuncionario(String cdFuncionario) {
		return this.funcionarioDAO.getByCdFuncionario(cdFuncionario);
	}

	public Funcionario getFromUsuario(Usuario usuario) {
		return this.funcionarioDAO.getFromUsuario(usuario);
	}

	/**
	 * Query by example: only the situation field is set on the probe, so the filter is situation
	 * ATIVO alone.
	 */
	public List<Funcionario> getFuncionariosApontaveis(Empresa empresaLogada) {
		Funcionario example = new Funcionario();
		example.setDmSituacao(AtivoInativo.ATIVO);
		List<Funcionario> result = this.getByExample(example);
		// selected becomes true only when the flag is exactly SIM. For example, employees flagged
		// SIM, NAO and null give true, false and false.
		for (Funcionario funcionario : result) {
			funcionario.setSelected(SimNao.SIM == funcionario
					.getDmPadraoApontamentoColetivo());
		}
		return result;
	}

	public List<Funcionario> getFuncionariosAtivosComUsuario() {
		return this.funcionarioDAO.queryFuncionariosAtivosComUsuario();
	}

	public List<Funcionario> getFuncionariosAtivos() {
		return this.funcionarioDAO.queryFuncionariosAtivos();
	}

	public List<Funcionario> getFuncionariosAtivosDiferentes(
			List<Funcionario> includedItens) {
		return this.funcionarioDAO.queryFuncionariosAtivosDiferentes(includedItens);
	}

	public List<ProgramacaoFuncionario> getFuncionariosDaUltimaProgramacao(
			LocalDate data) {
		return this.funcionarioDAO.queryFuncionariosDaUltimaProgramacao(data);
	}
}
