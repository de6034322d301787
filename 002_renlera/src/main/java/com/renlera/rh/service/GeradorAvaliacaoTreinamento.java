/*
 * Creates training evaluations, either in bulk for the users listed in a DTO or one at a time from
 * a training schedule. The bulk path validates the DTO and loads the users by id. It then points
 * the DTO at each user in turn, has the builder produce an evaluation and saves it, all in one
 * transaction. The single path builds from the schedule, links the evaluation back to it and
 * saves.
 */
package com.renlera.rh.service;

import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.AvaliacaoTreinamento;
import com.renlera.rh.domain.GeradorAvaliacaoTreinamentoDTO;
import com.renlera.rh.service.validation.GeradorAvaliacaoTreinamentoValidationStack;
import com.renlera.sistema.domain.Usuario;
import com.renlera.sistema.service.UsuarioService;
import com.renlera.validation.RenleraValidationHandler;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class GeradorAvaliacaoTreinamento {

    @Resource
    protected UsuarioService usuarioService;
    @Resource
    protected AvaliacaoTreinamentoService avaliacaoTreinamentoService;
    @Resource
    protected AvaliacaoTreinamentoBuilder avaliacaoTreinamentoBuilder;
    /**
     * Not injected. When something sets it, that stack is reused instead of a new one being built
     * for each call.
     */
    protected GeradorAvaliacaoTreinamentoValidationStack validationStack;
    @Resource
    private RenleraValidationHandler validationHandler;

    @Transactional
    public List<AvaliacaoTreinamento> gerarAvaliacoesTreinamento(GeradorAvaliacaoTreinamentoDTO dto) {
        // Validation runs before any user is loaded, so an invalid DTO stops the call before
        // anything is built or saved.
        this.getValidationStack(dto).validate();

        List<AvaliacaoTreinamento> result = new ArrayList<AvaliacaoTreinamento>();
        List<Usuario> usuarios = this.usuarioService.getAll(dto.getIdsUsuarios());
        // When no users match, an empty list is returned without calling the builder.
        if (CollectionUtils.isEmpty(usuarios)) {
            return result;
        }
        for (Usuario usuario : usuarios) {
            // The same DTO is reused for every user and read by the builder, so after the loop it
            // holds the last user.
            dto.setUsuario(usuario);
            AvaliacaoTreinamento avaliacaoTreinamento = this.avaliacaoTreinamentoBuilder.build(dto);
            result.add(avaliacaoTreinamento);
            this.avaliacaoTreinamentoService.save(avaliacaoTreinamento);
        }
        return result;
    }

    private GeradorAvaliacaoTreinamentoValidationStack getValidationStack(GeradorAvaliacaoTreinamentoDTO dto) {
        if (this.validationStack != null) {
            return this.validationStack;
        }
        return new GeradorAvaliacaoTreinamentoValidationStack(this.validationHandler, dto);
    }

    public AvaliacaoTreinamento gerarAvaliacaoTreinamento(AgendamentoTreinamento agendamento) {
        AvaliacaoTreinamento avaliacaoTreinamento = this.avaliacaoTreinamentoBuilder.build(agendamento);
        avaliacaoTreinamento.setAgendamentoTreinamento(agendamento);
        this.avaliacaoTreinamentoService.save(avaliacaoTreinamento);
        return avaliacaoTreinamento;
    }
}
