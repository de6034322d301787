/*
 * Records a user's entry into and exit from a program as access movements. acessarPrograma runs a
 * validation stack for the program and session. It then gets an entry movement from
 * MovimentoAcessoProgramaBuilder and saves it through the DAO, all in one transaction.
 * finalizarAcessoPrograma builds and saves an exit movement with no validation. The stack and
 * builder fields are checked first, and when null a fresh instance is created for each call.
 */
package com.renlera.sistema.service;

import com.renlera.sistema.dao.AcessoProgramaDAO;
import com.renlera.sistema.domain.MovimentoAcessoPrograma;
import com.renlera.sistema.domain.Programa;
import com.renlera.sistema.domain.SessaoUsuario;
import com.renlera.sistema.service.validation.AcessoProgramaValidationStack;
import com.renlera.validation.RenleraValidationHandler;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AcessoProgramaService {

    @Resource
    protected AcessoProgramaDAO acessoProgramaDAO;

    @Resource
    protected RenleraValidationHandler renleraValidationHandler;

    protected MovimentoAcessoProgramaBuilder movimentoAcessoProgramaBuilder;

    protected AcessoProgramaValidationStack acessoProgramaValidationStack;

    @Transactional
    public void acessarPrograma(Programa programa, SessaoUsuario sessao) {
        // validação

        getAcessoProgramaValidationStack(programa, sessao).validate();

        // Runs only after validate() returns. The builder stamps the current time and takes the
        // user from the session.
        MovimentoAcessoPrograma movimentoEntrada = getMovimentoAcessoProgramaBuilder().buildMovimentoEntrada(programa, sessao);

        acessoProgramaDAO.save(movimentoEntrada);
    }

    /**
     * A preset stack is returned as is and ignores this call's arguments. Otherwise a new stack is
     * bound to the given program and session.
     */
    private AcessoProgramaValidationStack getAcessoProgramaValidationStack(Programa programa, SessaoUsuario sessao) {
        if (acessoProgramaValidationStack != null) {
            return acessoProgramaValidationStack;
        }

        return new AcessoProgramaValidationStack(renleraValidationHandler, programa, sessao);
    }

    private MovimentoAcessoProgramaBuilder getMovimentoAcessoProgramaBuilder() {
        if (movimentoAcessoProgramaBuilder != null) {
            return movimentoAcessoProgramaBuilder;
        }

        return new MovimentoAcessoProgramaBuilder();
    }

    /**
     * Unlike acessarPrograma, this path runs no validation before the exit movement is saved.
     */
    @Transactional
    public void finalizarAcessoPrograma(Programa programa, SessaoUsuario sessaoUsuario) {
        // gerar o movimento de saida e jogar para o banco
        MovimentoAcessoPrograma movimentoSaida = getMovimentoAcessoProgramaBuilder().buildMovimentoSaida(programa, sessaoUsuario);

        acessoProgramaDAO.save(movimentoSaida);
    }

}
