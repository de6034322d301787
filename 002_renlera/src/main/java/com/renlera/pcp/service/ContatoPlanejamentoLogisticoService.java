/*
 * CRUD service for logistics planning contacts that, after each save or delete, recalculates the
 * situation of the dispatch and of the purchase receipt scheduling the contact refers to.
 * Persistence goes through the base template, which uses this class's DAO and its before- and
 * after-save validation stacks. Only after that are the linked records refreshed.
 */
package com.renlera.pcp.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.compras.service.CalculadoraSituacaoAgendamentoRecebimentoCompra;
import com.renlera.pcp.dao.ContatoPlanejamentoLogisticoDAO;
import com.renlera.pcp.domain.ContatoPlanejamentoLogistico;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.service.validation.ContatoPlanejamentoLogisticoAfterSaveValidationStack;
import com.renlera.pcp.service.validation.ContatoPlanejamentoLogisticoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ContatoPlanejamentoLogisticoService extends RenleraCRUDServiceTemplate<ContatoPlanejamentoLogistico> {

    @Resource
    protected ContatoPlanejamentoLogisticoDAO contatoPlanejamentoLogisticoDAO;
    @Resource
    protected CalculadoraSituacaoDespachoProgramacao calculadoraSituacaoDespachoProgramacao;
    @Resource
    @SuppressWarnings("rawtypes")
    private CalculadoraSituacaoAgendamentoRecebimentoCompra calculadoraSituacaoAgendamentoRecebimentoCompra;

    @Override
    protected RenleraCRUDDAO<ContatoPlanejamentoLogistico> getCRUDDAO() {
        return contatoPlanejamentoLogisticoDAO;
    }

    /**
     * The recalculation runs after the base save and inside the same transaction, so the
     * calculators work with the contact already stored.
     */
    @Override
    @Transactional
    public ContatoPlanejamentoLogistico save(ContatoPlanejamentoLogistico contato) {
        super.save(contato);
        refreshSituacaoOrigem(contato);
        return contato;
    }

    @Override
    protected RenleraValidationStack getBeforeSaveValidationStack(ContatoPlanejamentoLogistico contato) {
        return new ContatoPlanejamentoLogisticoSaveValidationStack(contato, handler);
    }

    @Override
    protected RenleraValidationStack getAfterSaveValidationStack(ContatoPlanejamentoLogistico contato) {
        return new ContatoPlanejamentoLogisticoAfterSaveValidationStack(contato, handler);
    }

    /**
     * Answers whether a contact exists for the dispatch. DespachoProgramacaoService.efetivar
     * refuses to effect a dispatch when this returns false.
     */
    public boolean contatoFoiRealizado(DespachoProgramacao despacho) {
        return contatoPlanejamentoLogisticoDAO.contatoFoiRealizado(despacho);
    }

    /**
     * The contact's links are read from the object after it is deleted, so the caller must pass an
     * instance whose dispatch and scheduling references are still populated.
     */
    @Override
    @Transactional
    public void delete(ContatoPlanejamentoLogistico contato) {
        super.delete(contato);
        refreshSituacaoOrigem(contato);
    }

    /**
     * Each of the two links is handled on its own: a contact with both set refreshes both, and one
     * with neither does nothing. The purchase calculator is a raw type, hence the unchecked
     * warning suppression.
     */
    @SuppressWarnings("unchecked")
    private void refreshSituacaoOrigem(ContatoPlanejamentoLogistico contato) {
        DespachoProgramacao despachoProgramacao = contato.getDespachoProgramacao();
        if (despachoProgramacao != null) {
            calculadoraSituacaoDespachoProgramacao.updateSituacao(despachoProgramacao);
        }
        AgendamentoRecebimentoCompra agendamento = contato.getAgendamento();
        if (agendamento != null) {
            calculadoraSituacaoAgendamentoRecebimentoCompra.updateSituacao(agendamento);
        }
    }
}
