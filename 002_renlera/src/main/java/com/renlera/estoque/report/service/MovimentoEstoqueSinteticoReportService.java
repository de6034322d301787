/*
 * Builds the synthetic stock movement report: one summarized row per product and location from the
 * DAO, opening balances filled from the balances on the day before the start date, and, when the
 * filter names a target unit, each quantity also converted into that unit. Sorting happens last,
 * after the rows are complete.
 */
package com.renlera.estoque.report.service;

import com.renlera.estoque.conversaoUnidades.ConversorUnidadeMedidaDTO;
import com.renlera.estoque.conversaoUnidades.ConversorUnidadeMedidaService;
import com.renlera.estoque.report.dao.MovimentoEstoqueReportDAO;
import com.renlera.estoque.report.domain.MovimentoEstoqueAnaliticoReportView;
import com.renlera.estoque.report.domain.MovimentoEstoqueReportFilter;
import com.renlera.estoque.report.domain.MovimentoEstoqueSinteticoReportView;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueSinteticoReportService {
    
    @Resource
    private MovimentoEstoqueReportDAO movimentoEstoqueReportDAO;
    
    @Resource
    private ConversorUnidadeMedidaService conversorUnidadeMedidaService;

    public List<MovimentoEstoqueSinteticoReportView> getReportList(MovimentoEstoqueReportFilter filter){
        List<MovimentoEstoqueSinteticoReportView> result = movimentoEstoqueReportDAO.queryMovimentacaoResumida(filter);
        inserirSaldosIniciais(filter, result);
        
        // Conversion is optional; without a target unit the conversion fields are not set by this
        // service.
        if(filter.getUnidadeMedidaConversao() != null) {
            inserirConversoes(filter, result);
        }
        
        Collections.sort(result);
        return result;
    }

    private void inserirSaldosIniciais(MovimentoEstoqueReportFilter filter, List<MovimentoEstoqueSinteticoReportView> result) {
        List<MovimentoEstoqueAnaliticoReportView> saldosIniciais = movimentoEstoqueReportDAO.querySaldos(filter, filter.getDtInicial().minusDays(1));
        for(MovimentoEstoqueAnaliticoReportView saldoInicial : saldosIniciais) {
            // A balance matches the first summary row with the same product and location strings;
            // balances with no matching row are dropped, and rows with no balance keep the opening
            // quantities the DAO gave them.
            MovimentoEstoqueSinteticoReportView movimentoParaProdutoLocal = MovimentoEstoqueReportUtils.getMovimentoParaProdutoLocal(saldoInicial, result);
            if(movimentoParaProdutoLocal != null) {
                movimentoParaProdutoLocal.setQuantidadeSaldoInicialA(saldoInicial.getQuantidadeA());
                movimentoParaProdutoLocal.setQuantidadeSaldoInicialB(saldoInicial.getQuantidadeB());
            }
        }
    }

    private void inserirConversoes(MovimentoEstoqueReportFilter filter, List<MovimentoEstoqueSinteticoReportView> result) {
        for(MovimentoEstoqueSinteticoReportView view : result) {
            // One converter DTO is reused for the three quantities of a row; each
            // getQuantidadeConvertida call overwrites its quantity and input unit, while the
            // product and output unit stay fixed.
            ConversorUnidadeMedidaDTO dto = new ConversorUnidadeMedidaDTO(view.getProduto());
            dto.setUnidadeSaida(filter.getUnidadeMedidaConversao());
            
            view.setQuantidadeSaldoInicialConversao(getQuantidadeConvertida(dto, view.getQuantidadeSaldoInicialA(), view.getQuantidadeSaldoInicialB()));
            view.setQuantidadeEntradaConversao(getQuantidadeConvertida(dto, view.getQuantidadeEntradaA(), view.getQuantidadeEntradaB()));
            view.setQuantidadeSaidaConversao(getQuantidadeConvertida(dto, view.getQuantidadeSaidaA(), view.getQuantidadeSaidaB()));
        }
    }

    private Double getQuantidadeConvertida(ConversorUnidadeMedidaDTO dto, Double quantidadeA, Double quantidadeB) {
        // Tries quantity A in the product's unit A first; only when that conversion returns null
        // does it fall back to quantity B in unit B, whose result, null included, is returned as
        // is.
        dto.setQuantidade(quantidadeA);
        dto.setUnidadeEntrada(dto.getProduto().getUnidadeMedidaA());
        Double result = conversorUnidadeMedidaService.converterQuantidade(dto, false);
        if(result != null) {
            return result;
        }
        dto.setQuantidade(quantidadeB);
        dto.setUnidadeEntrada(dto.getProduto().getUnidadeMedidaB());
        return conversorUnidadeMedidaService.converterQuantidade(dto, false);
    }
    
}
