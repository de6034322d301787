/*
 * Service behind the login and password-setup screens. login runs the login validation stack and,
 * once validate returns, hands back the same view untouched. cadastrarSenha validates the password
 * form, stores a value derived from the text on the form's user, and saves that user through
 * UsuarioService in one transaction. It also lists the active companies offered at login and
 * persists Login records. Both stack getters prefer a preset field and otherwise build a stack
 * bound to the call's argument.
 */
package com.renlera.sistema.service;

import com.renlera.geral.domain.Empresa;
import com.renlera.geral.service.EmpresaService;
import com.renlera.sistema.dao.LoginDAO;
import com.renlera.sistema.domain.CadastroSenhaView;
import com.renlera.sistema.domain.Login;
import com.renlera.sistema.domain.LoginView;
import com.renlera.sistema.domain.Usuario;
import com.renlera.sistema.service.validation.CadastroSenhaValidationStack;
import com.renlera.sistema.service.validation.LoginValidationStack;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LoginService {

	@Resource
	protected RenleraValidationHandler renleraValidationHandler;

	@Resource
	protected UsuarioService usuarioService;

	@Resource
	protected EmpresaService empresaService;

	@Resource
	private LoginDAO loginDAO;
	
	protected LoginValidationStack loginValidationStack;

	protected CadastroSenhaValidationStack cadastroSenhaValidationStack;

	public LoginView login(LoginView loginView) {
		// validação

		getLoginValidationStack(loginView).validate();

		return loginView;
	}

	/**
	 * A preset stack ignores the view passed in. The default stack is rebuilt per call so it sees
	 * this view.
	 */
	private LoginValidationStack getLoginValidationStack(LoginView loginView) {
		if (loginValidationStack != null) {
			return loginValidationStack;
		}

		return new LoginValidationStack(renleraValidationHandler, loginView);
	}

	@Transactional
	public void cadastrarSenha(CadastroSenhaView bean) {
		// validação
		getCadastroSenhaValidationStack(bean).validate();

		// setando a senha do usuario
		Usuario usuario = bean.getUsuario();

		// The stored value is String.hashCode of the lower-cased text, so "Abc" and "abc" yield
		// the same number.
		usuario.setSenha(bean.getTxSenha().toLowerCase().hashCode());

		// salvar
		usuarioService.save(usuario);
	}

	private CadastroSenhaValidationStack getCadastroSenhaValidationStack(CadastroSenhaView bean) {
		if (cadastroSenhaValidationStack != null) {
			return cadastroSenhaValidationStack;
		}

		return new CadastroSenhaValidationStack(renleraValidationHandler, bean);
	}

	/**
	 * Only the companies that EmpresaService reports as active are offered.
	 */
	public List<Empresa> getEmpresasLogaveis() {
		return empresaService.getEmpresasAtivas();
	}

	@Transactional
    public void save(Login login) {
        try {
            loginDAO.save(login);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
