/*
 * Builds one display row for a list of scheduled movements, either an outgoing shipment from a
 * DespachoProgramacao (sentido SAIDA) or an incoming purchase receipt from an
 * AgendamentoRecebimentoCompra (sentido ENTRADA). Each constructor copies the predicted date,
 * predicted time and restriction from its source, so rows of both kinds can be sorted together by
 * predicted date through compareTo. Fields the chosen constructor does not fill stay null: a
 * shipment row has no agendamento or item text, and a receipt row has no programacao or client
 * request date.
 */
package com.renlera.pcp.domain;

import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.compras.domain.AgendamentoRecebimentoCompraItem;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.enums.EntradaSaida;
import com.renlera.geral.domain.ClienteFornecedor;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class ComunicacaoDespachoProgramacaoView implements Serializable, Comparable<ComunicacaoDespachoProgramacaoView> {

    private DespachoProgramacao despachoProgramacao;
    private ClienteFornecedor clienteFornecedor;
    private Programacao programacao;
    private AgendamentoRecebimentoCompra agendamento;
    private String itemRequisicaoCompraMaterialAsString;
    private LocalDate dtSolicitacaoCliente;
    private LocalDate dtPrevista;
    private LocalTime hrPrevista;
    private String restricao;
    private EntradaSaida sentido;

    /**
     * Construtor
     *
     * @param despachoProgramacao
     */
    public ComunicacaoDespachoProgramacaoView(DespachoProgramacao despachoProgramacao) {
        this.despachoProgramacao = despachoProgramacao;
        // The despacho must carry a programacao, because the client and the client's requested
        // delivery date are read from it.
        Programacao p = despachoProgramacao.getProgramacao();
        setProgramacao(p);
        setClienteFornecedor(p.getCliente());
        setDtSolicitacaoCliente(p.getDtEntregaSolicitadaCliente());
        setDtPrevista(despachoProgramacao.getDtPrevista());
        setHrPrevista(despachoProgramacao.getHrPrevista());
        setRestricao(despachoProgramacao.getRestricao());
        setSentido(EntradaSaida.SAIDA);
    }

    /**
     * Construtor
     *
     * @param agendamento
     */
    public ComunicacaoDespachoProgramacaoView(AgendamentoRecebimentoCompra agendamento) {
        this.agendamento = agendamento;
        StringBuilder itemRequisicaoCompraMaterialAsString = new StringBuilder();
        // A LinkedHashSet drops repeated entries but keeps first-seen order, so items A, B, A
        // produce the text "A, B".
        Set<String> itensRequisicoes = new LinkedHashSet<String>();
        // monta a lista de itens sem repetição, separados por vírgula
        for (AgendamentoRecebimentoCompraItem item : agendamento.getItens()) {
            ItemRequisicaoCompraMaterial itemRequisicaoCompraMaterial = item.getItemRequisicaoCompraMaterial();
            // The text of the item and its purchase order number form the key, so two items with
            // the same text but different order numbers are both listed.
            String itemAsString = itemRequisicaoCompraMaterial.toString() + " OC: " + itemRequisicaoCompraMaterial.getNrOrdemCompra();
            if (itensRequisicoes.add(itemAsString)) {
                // The separator goes only before the second and later entries, so the text never
                // starts with a comma, and an agendamento with no items gives an empty string.
                if (itemRequisicaoCompraMaterialAsString.length() > 0) {
                    itemRequisicaoCompraMaterialAsString.append(", ");
                }
                itemRequisicaoCompraMaterialAsString.append(itemAsString);
            }
        }
        this.itemRequisicaoCompraMaterialAsString = itemRequisicaoCompraMaterialAsString.toString();
        // The supplier goes into the same field that holds the client on shipment rows, so either
        // party shows in a single column.
        clienteFornecedor = agendamento.getFornecedor();
        setDtPrevista(agendamento.getDtPrevista());
        setHrPrevista(agendamento.getHrPrevista());
        setRestricao(agendamento.getRestricao());
        setSentido(EntradaSaida.ENTRADA);
    }

    public DespachoProgramacao getDespachoProgramacao() {
        return despachoProgramacao;
    }

    public void setDespachoProgramacao(DespachoProgramacao despachoProgramacao) {
        this.despachoProgramacao = despachoProgramacao;
    }

    public ClienteFornecedor getClienteFornecedor() {
        return clienteFornecedor;
    }

    public void setClienteFornecedor(ClienteFornecedor clienteFornecedor) {
        this.clienteFornecedor = clienteFornecedor;
    }

    public Programacao getProgramacao() {
        return programacao;
    }

    public void setProgramacao(Programacao programacao) {
        this.programacao = programacao;
    }

    public AgendamentoRecebimentoCompra getAgendamento() {
        return agendamento;
    }

    public void setAgendamento(AgendamentoRecebimentoCompra agendamento) {
        this.agendamento = agendamento;
    }

    public String getItemRequisicaoCompraMaterialAsString() {
        return itemRequisicaoCompraMaterialAsString;
    }

    public void setItemRequisicaoCompraMaterialAsString(String itemRequisicaoCompraMaterialAsString) {
        this.itemRequisicaoCompraMaterialAsString = itemRequisicaoCompraMaterialAsString;
    }

    public LocalDate getDtSolicitacaoCliente() {
        return dtSolicitacaoCliente;
    }

    public void setDtSolicitacaoCliente(LocalDate dtSolicitacaoCliente) {
        this.dtSolicitacaoCliente = dtSolicitacaoCliente;
    }

    public LocalDate getDtPrevista() {
        return dtPrevista;
    }

    public void setDtPrevista(LocalDate dtPrevista) {
        this.dtPrevista = dtPrevista;
    }

    public LocalTime getHrPrevista() {
        return hrPrevista;
    }

    public void setHrPrevista(LocalTime hrPrevista) {
        this.hrPrevista = hrPrevista;
    }

    public String getRestricao() {
        return restricao;
    }

    public void setRestricao(String restricao) {
        this.restricao = restricao;
    }

    public EntradaSaida getSentido() {
        return sentido;
    }

    public void setSentido(EntradaSaida sentido) {
        this.sentido = sentido;
    }

    @Override
    public int compareTo(ComunicacaoDespachoProgramacaoView other) {
        // Only the predicted date is compared, so rows on the same day compare as equal whatever
        // their predicted time. A row whose predicted date is null throws NullPointerException
        // here.
        return getDtPrevista().compareTo(other.getDtPrevista());
    }

}
