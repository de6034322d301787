/*
 * Blocks a production record when its employee has no training for its operation. Whether the
 * employee and operation pair is covered is decided by an injected training-scheduling service.
 * Records without an identified employee are skipped, and a failed check adds one error naming the
 * employee and the operation.
 */
package com.renlera.pcp.service.validation;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.pcp.domain.ApontamentoProducao;
import com.renlera.rh.domain.Funcionario;
import com.renlera.rh.service.AgendamentoTreinamentoService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class ApontamentoProducaoTreinamentoValidation implements RenleraValidation {

    /**
     * This field is filled by resource injection, so validate depends on the container having set
     * it before the call.
     */
    @Resource
    protected AgendamentoTreinamentoService agendamentoTreinamentoService;

    private ApontamentoProducao apontamento;

    public ApontamentoProducaoTreinamentoValidation(ApontamentoProducao apontamento) {
        this.apontamento = apontamento;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        Funcionario funcionario = apontamento.getFuncionario();

        // An employee object without an id is treated as absent, so the training check does not
        // run for it.
        if (funcionario == null || funcionario.getIdFuncionario() == null) {
            return;
        }

        Operacao operacao = apontamento.getOperacao();
        if (!agendamentoTreinamentoService.funcionarioPossuiTreinamento(funcionario, operacao)) {
            // The two message arguments are the employee's name and the operation's string form,
            // in that order.
            RenleraValidationMessage error = new RenleraValidationMessage(
                    "FUNCIONARIO_X_SEM_TREINAMENTO_PARA_OPERACAO_Y", true, new String[]{funcionario.getNmFuncionario(),
                    operacao.toString()});
            result.addError(error);
        }
    }

}
