/*
 * Creates unsaved access movements for a program. Both public methods share createMovimento, which
 * stamps the current local time, the program and the session's user, and each then sets the
 * direction, entry or exit. Nothing is persisted here, so callers must save the result.
 */
package com.renlera.sistema.service;

import com.renlera.enums.EntradaSaida;
import com.renlera.sistema.domain.MovimentoAcessoPrograma;
import com.renlera.sistema.domain.Programa;
import com.renlera.sistema.domain.SessaoUsuario;
import com.renlera.sistema.domain.Usuario;

import org.joda.time.LocalDateTime;

public class MovimentoAcessoProgramaBuilder {

    public MovimentoAcessoPrograma buildMovimentoEntrada(Programa programa, SessaoUsuario sessao) {
        MovimentoAcessoPrograma movimento = createMovimento(programa, sessao);

        movimento.setDmSentido(EntradaSaida.ENTRADA);

        return movimento;
    }

    public MovimentoAcessoPrograma buildMovimentoSaida(Programa programa, SessaoUsuario sessao) {
        MovimentoAcessoPrograma movimento = createMovimento(programa, sessao);

        movimento.setDmSentido(EntradaSaida.SAIDA);

        return movimento;
    }

    private MovimentoAcessoPrograma createMovimento(Programa programa, SessaoUsuario sessao) {
        MovimentoAcessoPrograma movimento = new MovimentoAcessoPrograma();

        movimento.setDtHrAcesso(new LocalDateTime());
        movimento.setPrograma(programa);

        // Only the user is copied from the session. The session itself is not recorded on the
        // movement.
        Usuario usuario = sessao.getUsuario();
        movimento.setUsuario(usuario);

        return movimento;
    }
}
