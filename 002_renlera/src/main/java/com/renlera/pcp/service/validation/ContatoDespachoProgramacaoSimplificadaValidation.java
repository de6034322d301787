/*
 * Limits a dispatch on a simplified-order schedule to a single contact. An injected DAO counts the
 * contacts stored for the contact's dispatch, and a count above one adds an error.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.dao.ContatoPlanejamentoLogisticoDAO;
import com.renlera.pcp.domain.ContatoPlanejamentoLogistico;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class ContatoDespachoProgramacaoSimplificadaValidation implements RenleraValidation {

    @Resource
    protected ContatoPlanejamentoLogisticoDAO contatoDespachoProgramacaoDAO;

    private ContatoPlanejamentoLogistico contato;

    public ContatoDespachoProgramacaoSimplificadaValidation(ContatoPlanejamentoLogistico contato) {
        this.contato = contato;
    }

    public void validate(RenleraValidationResult result) {
        DespachoProgramacao despachoProgramacao = contato.getDespachoProgramacao();

        // A contact with no dispatch is not checked, and neither is one whose schedule is not
        // flagged as a simplified order.
        if (despachoProgramacao == null || !despachoProgramacao.getProgramacao().isSimplificadaPedido()) {
            return;
        }

        int quantidadeContatos = contatoDespachoProgramacaoDAO.getQuantidadeContatos(despachoProgramacao);
        // The limit is strict: a count of 1 passes, while 2 or more adds the error.
        if (quantidadeContatos > 1) {
            result.addError("DESPACHO_PROGRAMACAO_SIMPLIFICADA_PEDIDO_SOMENTE_PODE_POSSUIR_UM_CONTATO");
        }

    }

}
