package com.renlera.pcp.domain;

import com.renlera.enums.TipoMeta;
import com.renlera.pcp.service.DesempenhoApontamentoProducao;
import com.renlera.util.BCDateUtils;
import com.renlera.util.Calculadora;

import java.io.Serializable;

import org.joda.time.LocalDateTime;

/**
 * Holds the derived time figures for one OperacaoProgramacao. Setting an input does not update the
 * derived fields; they change only when refresh or the individual refresh methods run.
 */
public class CalculadoraPrevisaoOperacaoProgramacao implements Serializable {

    private final OperacaoProgramacao operacaoProgramacao;
    private Double quantidadeProduzida;
    private Integer quantidadeApontamentosAbertosNaOperacao;
    private String tempoPrevistoFormatted;
    private Double tempoDecorridoEmHoras;
    private String tempoDecorridoFormatted;
    private Double tempoFaltanteEmHoras;
    private String tempoFaltanteFormatted;
    private Double tempoFaltanteSetorEmHoras;
    private String tempoFaltanteSetorFormatted;
    private LocalDateTime previsaoTermino;
    private Double desempenho;

    /**
     * Construtor
     */
    public CalculadoraPrevisaoOperacaoProgramacao(OperacaoProgramacao operacaoProgramacao) {
        this.operacaoProgramacao = operacaoProgramacao;
    }

    /**
     * @return the operacaoProgramacao
     */
    public OperacaoProgramacao getOperacaoProgramacao() {
        return operacaoProgramacao;
    }

    /**
     * Alias do método getOperacaoProgramacao().setTempoPrevistoSegundos
     *
     * @param tempoPrevistoSegundos the tempoPrevistoSegundos to set
     */
    public void setTempoPrevistoSegundos(Integer tempoPrevistoSegundos) {
        // Writes to the OperacaoProgramacao held here, so other holders of that object see the
        // change. Call refresh afterwards for the derived fields to reflect it.
        getOperacaoProgramacao().setTempoPrevistoSegundos(tempoPrevistoSegundos);
    }

    /**
     * @return the quantidadeProduzida
     */
    public Double getQuantidadeProduzida() {
        return quantidadeProduzida;
    }

    /**
     * @param quantidadeProduzida the quantidadeProduzida to set
     */
    public void setQuantidadeProduzida(Double quantidadeProduzida) {
        this.quantidadeProduzida = quantidadeProduzida;
    }

    /**
     * @return the quantidadeApontamentosAbertosNaOperacao
     */
    public Integer getQuantidadeApontamentosAbertosNaOperacao() {
        return quantidadeApontamentosAbertosNaOperacao;
    }

    /**
     * @param quantidadeApontamentosAbertosNaOperacao the
     * quantidadeApontamentosAbertosNaOperacao to set
     */
    public void setQuantidadeApontamentosAbertosNaOperacao(Integer quantidadeApontamentosAbertosNaOperacao) {
        this.quantidadeApontamentosAbertosNaOperacao = quantidadeApontamentosAbertosNaOperacao;
    }

    /**
     * @return the tempoPrevistoFormatted
     */
    public String getTempoPrevistoFormatted() {
        return tempoPrevistoFormatted;
    }

    /**
     * @param tempoPrevistoFormatted the tempoPrevistoFormatted to set
     */
    private void setTempoPrevistoFormatted(String tempoPrevistoFormatted) {
        this.tempoPrevistoFormatted = tempoPrevistoFormatted;
    }

    /**
     * @return the tempoDecorridoEmHoras
     */
    public Double getTempoDecorridoEmHoras() {
        return tempoDecorridoEmHoras;
    }

    /**
     * @param tempoDecorridoEmHoras the tempoDecorridoEmHoras to set
     */
    public void setTempoDecorridoEmHoras(Double tempoDecorridoEmHoras) {
        this.tempoDecorridoEmHoras = tempoDecorridoEmHoras;
    }

    /**
     * @return the tempoDecorridoFormatted
     */
    public String getTempoDecorridoFormatted() {
        return tempoDecorridoFormatted;
    }

    /**
     * @param tempoDecorridoFormatted the tempoDecorridoFormatted to set
     */
    private void setTempoDecorridoFormatted(String tempoDecorridoFormatted) {
        this.tempoDecorridoFormatted = tempoDecorridoFormatted;
    }

    /**
     * @return the tempoFaltanteEmHoras
     */
    public Double getTempoFaltanteEmHoras() {
        return tempoFaltanteEmHoras;
    }

    /**
     * @param tempoFaltanteEmHoras the tempoFaltanteEmHoras to set
     */
    private void setTempoFaltanteEmHoras(Double tempoFaltanteEmHoras) {
        this.tempoFaltanteEmHoras = tempoFaltanteEmHoras;
    }

    /**
     * @return the tempoFaltanteFormatted
     */
    public String getTempoFaltanteFormatted() {
        return tempoFaltanteFormatted;
    }

    /**
     * @param tempoFaltanteFormatted the tempoFaltanteFormatted to set
     */
    private void setTempoFaltanteFormatted(String tempoFaltanteFormatted) {
        this.tempoFaltanteFormatted = tempoFaltanteFormatted;
    }

    /**
     * @return the tempoFaltanteSetorEmHoras
     */
    public Double getTempoFaltanteSetorEmHoras() {
        return tempoFaltanteSetorEmHoras;
    }

    /**
     * @param tempoFaltanteSetorEmHoras the tempoFaltanteSetorEmHoras to set
     */
    private void setTempoFaltanteSetorEmHoras(Double tempoFaltanteSetorEmHoras) {
        this.tempoFaltanteSetorEmHoras = tempoFaltanteSetorEmHoras;
    }

    /**
     * @return the tempoFaltanteSetorFormatted
     */
    public String getTempoFaltanteSetorFormatted() {
        return tempoFaltanteSetorFormatted;
    }

    /**
     * @param tempoFaltanteSetorFormatted the tempoFaltanteSetorFormatted to set
     */
    private void setTempoFaltanteSetorFormatted(String tempoFaltanteSetorFormatted) {
        this.tempoFaltanteSetorFormatted = tempoFaltanteSetorFormatted;
    }

    /**
     * @return the previsaoTermino
     */
    public LocalDateTime getPrevisaoTermino() {
        return previsaoTermino;
    }

    /**
     * @param previsaoTermino the previsaoTermino to set
     */
    private void setPrevisaoTermino(LocalDateTime previsaoTermino) {
        this.previsaoTermino = previsaoTermino;
    }

    /**
     * @return the desempenho
     */
    public Double getDesempenho() {
        return desempenho;
    }

    /**
     * @param desempenho the desempenho to set
     */
    public void setDesempenho(Double desempenho) {
        this.desempenho = desempenho;
    }

    /**
     * Reinicializa os dados usando o horário na data/hora atual
     *
     */
    public void refresh() {
        // Uses the current local date/time as the base for previsaoTermino. Call
        // refresh(LocalDateTime) with a fixed value to get a repeatable forecast.
        refresh(new LocalDateTime());
    }

    /**
     * Reinicializa os dados
     *
     * @param dtHrAtual o parâmetro dtHrAtual representa a data/hora a ser usada
     * no cálculo
     */
    public void refresh(LocalDateTime dtHrAtual) {
        // The order matters because each step reads what the one before it set. Remaining hours
        // need elapsed time and produced quantity. The per-setor value divides remaining hours,
        // and the end forecast adds the per-setor value to dtHrAtual.
        refreshTempoPrevistoFormatted();
        refreshTempoDecorridoFormatted();
        refreshTempoFaltanteEmHoras();
        refreshTempoFaltanteFormatted();
        refreshTempoFaltanteSetor();
        refreshTempoFaltanteSetorFormatted();
        refreshPrevisaoTermino(dtHrAtual);
    }

    public void refreshTempoPrevistoFormatted() {
        try {
            // A null tempo previsto throws on intValue and is shown as zero time.
            setTempoPrevistoFormatted(BCDateUtils.getTempoEmHorasFormatted(getOperacaoProgramacao().getTempoPrevistoSegundos().intValue()));
        } catch (Exception e) {
            setTempoPrevistoFormatted(BCDateUtils.getTempoEmHorasFormatted(0));
        }
    }

    public void refreshTempoDecorridoFormatted() {
        try {
            setTempoDecorridoFormatted(BCDateUtils.getTempoEmHorasFormatted(getTempoDecorridoEmHoras()));
        } catch (Exception e) {
            setTempoDecorridoFormatted(BCDateUtils.getTempoEmHorasFormatted(0));
        }
    }

    public void refreshTempoFaltanteEmHoras() {
        try {
            // With a produced quantity above zero, remaining time comes from the units still
            // missing for the goal. With a null or zero quantity it comes from the predicted time
            // minus elapsed time.
            if (getQuantidadeProduzida() != null && getQuantidadeProduzida() > 0) { // se informou o que produziu, utiliza o tempo por meta
                refreshTempoFaltanteEmHorasPorQuantidadeFaltante();
            } else { // senão, utiliza o tempo decorrido
                refreshTempoFaltanteEmHorasPorTempoDecorrido();
            }
        } catch (Exception e) {
            // Any exception from either path leaves zero remaining hours rather than a stale
            // value.
            setTempoFaltanteEmHoras(0D);
        }
    }

    /**
     * Calcula o tempo faltante baseado na meta e nas quantidades informadas na
     * {@link OperacaoProgramacao}
     */
    private void refreshTempoFaltanteEmHorasPorQuantidadeFaltante() {
        Double quantidadeNecessidade;
        Double tempoPrevistoFaltanteSegundos;
        quantidadeNecessidade = getQuantidadeNecessidade(); // busca a quantidade de unidades necessárias para a meta, conforme o tipo de meta
        Integer tempoTotalPrevistoSegundos = getOperacaoProgramacao().getTempoPrevistoSegundos();
        Double quantidadeFaltante = getQuantidadeFaltante(); // busca a quantidade faltante, conforme o tipo de meta
        // Multiplies before dividing. Example: goal 100 units, 40 produced, 7200 s predicted gives
        // 60 * 7200 / 100 = 4320 s, and 4320 / 3600 = 1.2 h.
        tempoPrevistoFaltanteSegundos = Calculadora.multiplicar(quantidadeFaltante, tempoTotalPrevistoSegundos, 10);
        tempoPrevistoFaltanteSegundos = Calculadora.dividir(tempoPrevistoFaltanteSegundos, quantidadeNecessidade, 10);
        setTempoFaltanteEmHoras(Calculadora.dividir(tempoPrevistoFaltanteSegundos, 3600, 10));
    }

    /**
     * Busca a quantidade com base na meta vinculada
     *
     * @return a quantidade necessária, ou null se o tipo de meta não for por quantidade
     */
    private Double getQuantidadeNecessidade() {
        // Only the two per-hour-man goal types map to a quantity; every other type returns null.
        if (TipoMeta.QUANTIDADE_PRINCIPAL_POR_HORA_HOMEM == getOperacaoProgramacao().getDmTipoMeta()) {
            return getOperacaoProgramacao().getQuantidadePrincipal();
        } else if (TipoMeta.QUANTIDADE_SECUNDARIA_POR_HORA_HOMEM == getOperacaoProgramacao().getDmTipoMeta()) {
            return getOperacaoProgramacao().getQuantidadeSecundaria();
        }
        return null;

    }

    /**
     * Busca a quantidade faltante com base na meta vinculada
     *
     * @return a quantidade faltante, ou null se o tipo de meta não for por quantidade
     */
    private Double getQuantidadeFaltante() {
        if (TipoMeta.QUANTIDADE_PRINCIPAL_POR_HORA_HOMEM == getOperacaoProgramacao().getDmTipoMeta()) {
            // The remaining quantity is the goal quantity of the same type minus what was
            // produced. This path does not clamp at zero.
            return Calculadora.subtrair(getOperacaoProgramacao().getQuantidadePrincipal(), getQuantidadeProduzida(), 10);
        } else if (TipoMeta.QUANTIDADE_SECUNDARIA_POR_HORA_HOMEM == getOperacaoProgramacao().getDmTipoMeta()) {
            return Calculadora.subtrair(getOperacaoProgramacao().getQuantidadeSecundaria(), getQuantidadeProduzida(), 10);
        }
        return null;
    }

    /**
     * Calcula o tempo faltante baseado no tempo decorrido
     */
    private void refreshTempoFaltanteEmHorasPorTempoDecorrido() {
        Double tempoFaltanteHoras;
        // Unboxing here throws NullPointerException on a null tempo previsto, which the caller
        // turns into zero hours.
        int tempoPrevistoSegundos = getOperacaoProgramacao().getTempoPrevistoSegundos();
        // Elapsed hours are turned into whole seconds. Example: 1.5 h becomes 5400 s. With 7200 s
        // predicted that leaves 1800 s, or 0.5 h.
        int tempoDecorridoSegundos = Calculadora.multiplicar(this.getTempoDecorridoEmHoras(), 3600, 0).intValue();
        int tempoFaltanteSegundos = Calculadora.subtrair(tempoPrevistoSegundos, tempoDecorridoSegundos, 0).intValue();
        // An operation that has run past its predicted time shows zero remaining, not a negative
        // value.
        if (tempoFaltanteSegundos < 0) {
            setTempoFaltanteEmHoras(0D);
        } else {
            tempoFaltanteHoras = Calculadora.dividir(tempoFaltanteSegundos, 3600, 10);
            setTempoFaltanteEmHoras(tempoFaltanteHoras);
        }
    }

    public void refreshTempoFaltanteFormatted() {
        // There is no fallback here, unlike the neighbouring steps, so an exception from the
        // formatter propagates out of refresh.
        setTempoFaltanteFormatted(BCDateUtils.getTempoEmHorasFormatted(getTempoFaltanteEmHoras()));
    }

    public void refreshTempoFaltanteSetor() {
        try {
            // Splits the remaining time among the open apontamentos. Example: 3 h with 2 open
            // gives 1.5 h. A null count or any failure leaves null, and the formatted value and
            // forecast then become null too.
            Double tempoSetor = Calculadora.dividir(getTempoFaltanteEmHoras(), getQuantidadeApontamentosAbertosNaOperacao(), 10);
            setTempoFaltanteSetorEmHoras(tempoSetor);
        } catch (Exception e) {
            setTempoFaltanteSetorEmHoras(null);
        }
    }

    public void refreshTempoFaltanteSetorFormatted() {
        try {
            setTempoFaltanteSetorFormatted(BCDateUtils.getTempoEmHorasFormatted(getTempoFaltanteSetorEmHoras()));
        } catch (Exception e) {
            setTempoFaltanteSetorFormatted(null);
        }
    }

    public void refreshPrevisaoTermino(LocalDateTime dtHrAtual) {
        try {
            // A null per-setor value throws on unboxing and is caught. So null, zero or negative
            // time all give no forecast.
            if (getTempoFaltanteSetorEmHoras() <= 0) {
                setPrevisaoTermino(null);
            } else {
                // Truncated to whole seconds before adding. Example: 1.5 h becomes 5400 s after
                // dtHrAtual.
                int segundosFaltantesSetor = Calculadora.multiplicar(getTempoFaltanteSetorEmHoras(), 3600, 0).intValue();
                LocalDateTime result = dtHrAtual.plusSeconds(segundosFaltantesSetor);
                setPrevisaoTermino(result);
            }
        } catch (Exception e) {
            setPrevisaoTermino(null);
        }
    }

    public void setDesempenhoOperacao(DesempenhoApontamentoProducao desempenhoOperacao) {
        // Copies only the three inputs. The derived fields keep their old values until refresh is
        // called.
        setTempoDecorridoEmHoras(desempenhoOperacao.getTempoDecorridoDesempenhoEmHoras());
        setQuantidadeProduzida(desempenhoOperacao.getQuantidadeProduzida());
        setDesempenho(desempenhoOperacao.getDesempenho());
    }

    public Integer getTempoFaltanteEmSegundos() {
        // Truncates to whole seconds. Example: 0.5 h gives 1800.
        return Calculadora.multiplicar(getTempoFaltanteEmHoras(), 3600, 0).intValue();
    }

}
