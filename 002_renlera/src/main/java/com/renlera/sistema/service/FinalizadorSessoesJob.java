/*
 * Periodic job that ends user sessions whose last interaction is older than a cutoff. Each run
 * loads the active sessions from SessaoUsuarioService and works out the cutoff once. It then calls
 * finalizarSessao with the id of each session last active before it. The run returns an empty
 * string whether or not anything was ended.
 */
package com.renlera.sistema.service;

import com.renlera.schedule.jobs.TarefaPeriodica;
import com.renlera.sistema.domain.SessaoUsuario;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Component;

@Component
public class FinalizadorSessoesJob extends TarefaPeriodica {

    @Resource
    protected SessaoUsuarioService sessaoUsuarioService;

    private LocalDateTime dtHrLimite;

    /**
     * Test factory that fixes the cutoff instead of reading the clock. sessaoUsuarioService is
     * left unset here.
     */
    public static FinalizadorSessoesJob getInstanceForTests(LocalDateTime dtHrLimite) {
        FinalizadorSessoesJob job = new FinalizadorSessoesJob();

        job.dtHrLimite = dtHrLimite;

        return job;
    }

    /**
     * The cron fires at second 0 of every fifth minute, e.g. 10:00, 10:05, 10:10.
     */
    public FinalizadorSessoesJob() {
        // CONFIGURACAO ATIVIDADE DA SESSAO, 10 minutos
        // a cada 5 minutos
        super("0 0/5 * * * ?", "50 - Finalizador de sessoes de usuario inativas.", true);
    }

    @Override
    public String getBeanName() {
        return "finalizadorSessoesJob";
    }

    @Override
    public String executarTarefa() {
        List<SessaoUsuario> sessoesAtivas = sessaoUsuarioService.getSessoesAtivas();

        if (CollectionUtils.isEmpty(sessoesAtivas)) {
            return "";
        }

        LocalDateTime limite = getDtHrLimite();

        for (SessaoUsuario sessaoUsuario : sessoesAtivas) {
            // isBefore is strict, so a session last active exactly at the cutoff survives this
            // run.
            if (sessaoUsuario.getDtHrUltimaIteracao().isBefore(limite)) {
                sessaoUsuarioService.finalizarSessao(sessaoUsuario.getIdSessao());
            }
        }

        return "";
    }

    private LocalDateTime getDtHrLimite() {
        if (dtHrLimite != null) {
            return dtHrLimite;
        }

        // The default cutoff is ten minutes before now. At 10:30, a session last active at 10:19
        // is ended and one at 10:21 is kept.
        return new LocalDateTime().minusMinutes(10);
    }

}
