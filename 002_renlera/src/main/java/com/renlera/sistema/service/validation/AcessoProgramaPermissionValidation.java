/*
 * Adds an access error when the session's user may not open the given program, while super users
 * pass without any lookup. The program and session are fixed at construction, and the permission
 * decision itself comes from programaService.hasPermission.
 */
package com.renlera.sistema.service.validation;

import com.renlera.sistema.domain.Programa;
import com.renlera.sistema.domain.SessaoUsuario;
import com.renlera.sistema.domain.Usuario;
import com.renlera.sistema.service.ProgramaService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class AcessoProgramaPermissionValidation implements RenleraValidation {

    @Resource
    protected ProgramaService programaService;
    
    private Programa programa;
    private SessaoUsuario sessao;
    
    public AcessoProgramaPermissionValidation(Programa programa, SessaoUsuario sessao) {
        this.programa = programa;
        this.sessao = sessao;
    }

    @Override
    public void validate(RenleraValidationResult result) {
    	Usuario usuario = sessao.getUsuario();
    	// Super users skip the check entirely, so programaService is only consulted for regular
    	// users.
    	if (!usuario.isSuperUsuario()) {
    		if (!programaService.hasPermission(programa, sessao)) {
    			// The message takes two arguments, the user name and the program's toString, to
    			// fill the X and Y of the key.
    			RenleraValidationMessage error = new RenleraValidationMessage("USUARIO_X_SEM_PERMISSAO_DE_ACESSO_AO_PROGRAMA_Y",
    					new String[] { usuario.getNmUsuario(), programa.toString() });
    			result.addError(error);
    		}
    	}
    }
}
