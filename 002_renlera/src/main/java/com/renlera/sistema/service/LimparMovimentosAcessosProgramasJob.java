/*
 * Daily job that deletes access movements older than one month, using a bulk HQL delete through
 * the generic DAO.
 */
package com.renlera.sistema.service;

import com.renlera.config.database.DAO;
import com.renlera.schedule.jobs.TarefaPeriodica;

import javax.annotation.Resource;

import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Component;

@Component
public class LimparMovimentosAcessosProgramasJob extends TarefaPeriodica {

    @Resource
    private DAO dao;

    /**
     * The cron fires at 23:00:00 every day.
     */
    public LimparMovimentosAcessosProgramasJob() {
        // todo dia as 23h
        super("0 0 23 * * ?", "60 - Excluir movimentos de acessos aos programas anteriores a um mes.", true);
    }

    @Override
    public String getBeanName() {
        return "limparMovimentosAcessosProgramasJob";
    }

    @Override
    public String executarTarefa() {
        String hql = "delete from MovimentoAcessoPrograma where dtHrAcesso < ? ";

        // The cutoff is one calendar month before now, bound to the positional placeholder. A run
        // on 31 March at 23:00 clamps to the last day of February.
        dao.delete(hql, new Object[] { new LocalDateTime().minusMonths(1) });

        return "";
    }

}
