/*
 * Reports negative stock balances that movements would cause. After flushing the DAO it keeps only
 * normal exits and cancelled entries. For each of these it asks the balance service for per-day
 * balances at the movement's location, from the document's date, per lot when the product controls
 * lots and per product otherwise. Every day with a negative A or B balance adds one formatted
 * error naming the lot or product, the day, the location and both quantities with units.
 */
package com.renlera.estoque.service.validation;

import com.renlera.config.database.DAO;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.service.SaldoEstoqueService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MovimentoEstoqueSaldoNegativoValidation implements RenleraValidation {
    
    /**
     * Replaced by the filtered list inside validate, so after validate runs this field holds only
     * the movements kept by the filter.
     */
    private List<MovimentoEstoque> movimentos;

    @Resource
    protected DAO dao;

    @Resource
    protected SaldoEstoqueService saldoEstoqueService;

    /**
     * Optional filter. When it is null, getMovimentosFilter returns a new default filter on each
     * call.
     */
    protected MovimentoEstoqueSaldoNegativoValidationFilter movimentosFilter;

    public MovimentoEstoqueSaldoNegativoValidation(List<MovimentoEstoque> movimentos) {
        this.movimentos = movimentos;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        // Null or empty lists return before the flush and before any balance query.
        if (CollectionUtils.isEmpty(movimentos)) {
            return;
        }
        // The flush comes before the filter and before every balance query below.
        dao.flush();
        
        // só analisa se for entradas canceladas e saídas normais
        movimentos = getMovimentosFilter().filtarMovimentos(movimentos);
        for (MovimentoEstoque movimento : movimentos) {
            List<MovimentoEstoque> saldosPorDia = getSaldosPosterioresPorDia(movimento);
            
            // A movement with no balances returned has nothing to compare, so it is skipped.
            if (CollectionUtils.isEmpty(saldosPorDia)) {
                continue;
            }
            
            for (MovimentoEstoque saldo : saldosPorDia) {
                // Each negative day is reported separately: balances of -1 and -3 on two days give
                // two errors for the same movement. Lot, product and location come from the
                // movement; the date and quantities come from the balance row.
                if (saldo.getQuantidadeA() < 0 || saldo.getQuantidadeB() < 0) {
                    result.addError(createErrorMessage(movimento.getProduto(), movimento.getLote(), saldo.getDtMovimento(), movimento.getLocalizacaoEstoque(),
                        saldo.getQuantidadeA(), saldo.getQuantidadeB()));
                }
            }
        }
    }

    private MovimentoEstoqueSaldoNegativoValidationFilter getMovimentosFilter() {
        if (movimentosFilter != null) {
            return movimentosFilter;
        }
        return new MovimentoEstoqueSaldoNegativoValidationFilter();
    }

    private List<MovimentoEstoque> getSaldosPosterioresPorDia(MovimentoEstoque movimento) {
        // Lot-controlled products are balanced per lot and others per product. Both use the day of
        // the document's date-time, not the movement date.
        if (movimento.getProduto().controlaLote()) {
            return saldoEstoqueService.getSaldoEstoquePorDia(
                    movimento.getLote(),
                    movimento.getLocalizacaoEstoque(),
                    movimento.getDocumento().getDtHrDocumento().toLocalDate());
        }
        else {
            return saldoEstoqueService.getSaldoEstoquePorDia(
                    movimento.getProduto(),
                    movimento.getLocalizacaoEstoque(),
                    movimento.getDocumento().getDtHrDocumento().toLocalDate());
        }
    }

    private RenleraValidationMessage createErrorMessage(Produto produto, Lote lote, LocalDate dtSaldo, LocalizacaoEstoque localizacaoEstoque, Double quantidade, Double quantidadeB) {
        DateTimeFormatter formatter = DateTimeFormat.shortDate();
        // Six decimals with grouping: in an English locale -1234.5 prints as -1,234.500000,
        // followed by the unit code of A or B.
        NumberFormat decimalFormat = new DecimalFormat("#,##0.000000");
        // Lot-controlled products get the lot message with the lot as its first argument; all
        // others get the product message.
        if (produto.controlaLote()) {
            return new RenleraValidationMessage("LOTE_X_SEM_SALDO_PARA_ESTA_MOVIMENTACAO_EM_Y_NA_LOCALIZACAO_Z", true,
                    new String[] { lote.toString(), formatter.print(dtSaldo), localizacaoEstoque.toString(),
                            decimalFormat.format(quantidade) + " " + produto.getUnidadeMedidaA().getCdUnidadeMedida(),
                            decimalFormat.format(quantidadeB) +  " " + produto.getUnidadeMedidaB().getCdUnidadeMedida() });
        }
        return new RenleraValidationMessage("PRODUTO_X_SEM_SALDO_PARA_ESTA_MOVIMENTACAO_EM_Y_NA_LOCALIZACAO_Z", true,
                new String[] { produto.toString(), formatter.print(dtSaldo), localizacaoEstoque.toString(),
                        decimalFormat.format(quantidade) + " " + produto.getUnidadeMedidaA().getCdUnidadeMedida(),
                        decimalFormat.format(quantidadeB) +  " " + produto.getUnidadeMedidaB().getCdUnidadeMedida() });
    }
}
