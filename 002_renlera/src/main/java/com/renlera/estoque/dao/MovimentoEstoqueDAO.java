/*
 * Saves stock movements and runs lookups over them. Every query counts only movements in the
 * normal situation, written either as the literal 'N' or as the NormalCancelado.NORMAL parameter.
 * Two overloads return a signed net quantity per day, one per lot and one per product, at one
 * location from a start date. queryMovimentos also forces the related entities of each result to
 * load before returning it.
 */
package com.renlera.estoque.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.sistema.domain.Documento;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

@Repository
public class MovimentoEstoqueDAO {

    @Resource
    private DAO dao;

    public void save(MovimentoEstoque movimento) {
        dao.save(movimento);
    }

    /**
     * Returns true when at least one normal movement references the document. A null count is
     * treated as false. The document must be non-null because its id is read.
     */
    public boolean documentoHasMovimentos(Documento documento) {

        StringBuilder hql = new StringBuilder();

        hql.append(" select count(moes) from MovimentoEstoque moes ");
        hql.append(" where moes.documento.id = ? ");
        hql.append(" and moes.dmSituacao = 'N' ");

        Number result = (Number) dao.uniqueResult(hql.toString(), documento.getIdDocumento());
        return result != null && result.intValue() > 0;
    }

    public List<MovimentoEstoque> queryMovimentosFromDocumento(Documento documento) {
        StringBuilder hql = new StringBuilder();

        hql.append(" select moes from MovimentoEstoque moes ");
        hql.append(" where moes.documento.id = ? ");
        hql.append(" and moes.dmSituacao = 'N' ");

        List<MovimentoEstoque> movimentos = dao.query(hql.toString(), documento.getIdDocumento());
        return movimentos;
    }

    /**
     * Entries with direction 'E' add and every other direction subtracts, so a day with an entry
     * of 10 and an exit of 4 gives quantidadeA 6. Days with no movements produce no row. Each
     * returned object carries only the three aliased values, not a loaded movement.
     */
    public List<MovimentoEstoque> queryQuantidadeTotalMovimentadaPorDia(Lote lote, LocalizacaoEstoque localizacaoEstoque, LocalDate dtInicial) {

        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        hql.append(" select  ");
        hql.append("   moes.dtMovimento as dtMovimento ");
        hql.append(" , sum(case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) as quantidadeA ");
        hql.append(" , sum(case when moes.dmSentido = 'E' then moes.quantidadeB else -moes.quantidadeB end) as quantidadeB ");
        hql.append(" from MovimentoEstoque moes ");
        hql.append(" where moes.dmSituacao = 'N'  ");

        hql.append(" and moes.lote.id = ? ");
        params.add(lote.getIdLote());

        hql.append(" and moes.localizacaoEstoque.id = ? ");
        params.add(localizacaoEstoque.getIdLocalizacaoEstoque());

        hql.append(" and moes.dtMovimento >= ? ");
        params.add(dtInicial);

        hql.append(" group by moes.dtMovimento ");

        hql.append(" order by moes.dtMovimento ");

        List<MovimentoEstoque> movimentos = dao.query(MovimentoEstoque.class, hql.toString(), params.toArray());
        return movimentos;
    }

    /**
     * Same per-day net as the lot overload, but keyed by product, so it sums movements across all
     * lots of that product at the location.
     */
    public List<MovimentoEstoque> queryQuantidadeTotalMovimentadaPorDia(Produto produto, LocalizacaoEstoque localizacaoEstoque, LocalDate dtInicial) {

        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        hql.append(" select  ");
        hql.append("   moes.dtMovimento as dtMovimento ");
        hql.append(" , sum(case when moes.dmSentido = 'E' then moes.quantidadeA else -moes.quantidadeA end) as quantidadeA ");
        hql.append(" , sum(case when moes.dmSentido = 'E' then moes.quantidadeB else -moes.quantidadeB end) as quantidadeB ");
        hql.append(" from MovimentoEstoque moes ");
        hql.append(" where moes.dmSituacao = 'N'  ");

        hql.append(" and moes.produto.id = ? ");
        params.add(produto.getIdProduto());

        hql.append(" and moes.localizacaoEstoque.id = ? ");
        params.add(localizacaoEstoque.getIdLocalizacaoEstoque());

        hql.append(" and moes.dtMovimento >= ? ");
        params.add(dtInicial);

        hql.append(" group by moes.dtMovimento ");

        hql.append(" order by moes.dtMovimento ");

        List<MovimentoEstoque> movimentos = dao.query(MovimentoEstoque.class, hql.toString(), params.toArray());
        return movimentos;
    }

    /**
     * The inner join drops movements without a document. Ordering by movement date and then
     * document date-time puts movements of the same day in document order. The loop forces the
     * operation, location, document and scheduling associations to load for each movement before
     * returning.
     */
    public List<MovimentoEstoque> queryMovimentos(Lote lote) {

        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();

        hql.append(" select moes from MovimentoEstoque moes ");
        hql.append(" inner join moes.documento docu ");

        hql.append(" where moes.lote.id = ?  ");
        params.add(lote.getIdLote());

        hql.append(" and moes.dmSituacao = ?  ");
        params.add(NormalCancelado.NORMAL);

        hql.append(" order by moes.dtMovimento, docu.dtHrDocumento ");

        List<MovimentoEstoque> movimentos = dao.query(hql.toString(), params.toArray());

        for (MovimentoEstoque movimentoEstoque : movimentos) {
            dao.initialize(movimentoEstoque.getOperacaoEstoque());
            dao.initialize(movimentoEstoque.getLocalizacaoEstoque());
            dao.initialize(movimentoEstoque.getDocumento());
            dao.initialize(movimentoEstoque.getProgramacao());

            movimentoEstoque.refreshRelacoes();
        }
        return movimentos;
    }

    /**
     * The subquery finds the largest quantidadeA among the lot's normal entries, and the outer
     * query returns the entries whose quantidadeA equals it. Its six values are added in
     * placeholder order, three for the outer query and three for the subquery.
     */
    public MovimentoEstoque getMaiorMovimentoEntrada(Lote lote) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder hql = new StringBuilder();
        hql.append(" select moes from MovimentoEstoque moes ");
        hql.append(" where moes.lote.id = ? ");
        params.add(lote.getIdLote());
        hql.append(" 	and moes.dmSentido = ? ");
        params.add(EntradaSaida.ENTRADA);
        hql.append(" 	and moes.dmSituacao = ? ");
        params.add(NormalCancelado.NORMAL);
        hql.append(" and moes.quantidadeA in ( ");
        hql.append(" 	select max(moes1.quantidadeA) from MovimentoEstoque moes1 ");
        hql.append(" 	where moes1.lote.id = ? ");
        params.add(lote.getIdLote());
        hql.append(" 	and moes1.dmSentido = ? ");
        params.add(EntradaSaida.ENTRADA);
        hql.append(" 	and moes1.dmSituacao = ? ");
        params.add(NormalCancelado.NORMAL);
        hql.append("	)");
        List<MovimentoEstoque> result = dao.query(hql.toString(), params.toArray());
        // On a tie several rows match, and with no order by it is not fixed which one comes first.
        if (result.size() > 0) {
            return result.get(0);
        } else {
            // With no normal entries, the max is null and nothing matches, so an unsaved movement
            // with both quantities at 0 is returned instead of null.
            MovimentoEstoque movimentoEstoque = new MovimentoEstoque();
            movimentoEstoque.setQuantidadeA(0d);
            movimentoEstoque.setQuantidadeB(0d);
            return movimentoEstoque;
        }
    }
    
    
}
