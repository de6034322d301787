/*
 * Reads and writes the items that material receipts are generated from. queryItensDisponiveis
 * lists items not yet used by a receipt in NORMAL situation. get loads one item and passes its
 * lot, product, units and accessories through initialize.
 */
package com.renlera.estoque.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.GeradorRecebimentoMaterialItem;
import com.renlera.estoque.domain.GeradorRecebimentoMaterialItemAcessorio;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.Produto;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class GeradorRecebimentoMaterialDAO {

	@Resource
	private DAO dao;

	public void save(GeradorRecebimentoMaterialItem item) {
		dao.save(item);
	}

    public List<GeradorRecebimentoMaterialItem> queryItensDisponiveis() {
        StringBuilder hql = new StringBuilder();
        hql.append("select grmi from GeradorRecebimentoMaterialItem grmi ");
        // An item linked only to receipts in another situation still counts as available. An item
        // used by any NORMAL receipt is left out.
        hql.append(" where not exists ( ");
        hql.append("     select 1 from RecebimentoMaterialItem remi ");
        hql.append("     inner join remi.recebimentoMaterial rema ");
        hql.append("     where remi.geradorRecebimentoMaterialItem.id = grmi.id ");
        hql.append("     and rema.dmSituacao = ? ");
        hql.append("     ) ");
        List<GeradorRecebimentoMaterialItem> itens = dao.query(hql.toString(), NormalCancelado.NORMAL);
        for (GeradorRecebimentoMaterialItem item : itens) {
            dao.initialize(item.getLote());
			// The lot is optional, so its letraAno is reached only when a lot exists. The product
			// is expected to be present, since its getters are called without a check.
			if (item.getLote() != null) {
				dao.initialize(item.getLote().getLetraAno());
			}
            dao.initialize(item.getProduto());
            dao.initialize(item.getProduto().getUnidadeMedidaA());
            dao.initialize(item.getProduto().getUnidadeMedidaB());
            dao.initialize(item.getProduto().getSubGrupoProduto());
        }
        return itens;
    }

    /**
     * lote must be non-null. uniqueResult expects at most one item per lot.
     */
    public GeradorRecebimentoMaterialItem getGeradorFromLote(Lote lote) {
        StringBuilder hql = new StringBuilder();
        hql.append("select grmi from GeradorRecebimentoMaterialItem grmi ");
        hql.append(" where grmi.lote.id = ? ");
        return (GeradorRecebimentoMaterialItem) dao.uniqueResult(hql.toString(), lote.getIdLote());
    }

	public void delete(GeradorRecebimentoMaterialItem gerador) {
		dao.delete(gerador);
	}

	public GeradorRecebimentoMaterialItem get(Integer id) {
		GeradorRecebimentoMaterialItem gerador = dao.get(GeradorRecebimentoMaterialItem.class, id);
		initialize(gerador);
		return gerador;
	}

	private void initialize(GeradorRecebimentoMaterialItem gerador) {
		dao.initialize(gerador.getLote());
		if (gerador.getLote() != null) {
			dao.initialize(gerador.getLote().getLetraAno());
		}

		dao.initialize(gerador.getProduto());
		dao.initialize(gerador.getProduto().getUnidadeMedidaA());
		dao.initialize(gerador.getProduto().getUnidadeMedidaB());
		dao.initialize(gerador.getProduto().getUnidadeMedidaDimensoes());
		dao.initialize(gerador.getProduto().getUnidadeMedidaPesoDensidade());
		dao.initialize(gerador.getProduto().getSubGrupoProduto());

		// The accessory collection goes to dao.initialize before hasAcessorios is checked. Each
		// accessory's product and its four unit associations are then passed through initialize
		// one by one.
		dao.initialize(gerador.getAcessorios());
		if (gerador.hasAcessorios()) {
			for (GeradorRecebimentoMaterialItemAcessorio geradorAcessorio : gerador.getAcessorios()) {
				dao.initialize(geradorAcessorio);
				Produto acessorio = geradorAcessorio.getAcessorio();
				dao.initialize(acessorio);
				dao.initialize(acessorio.getUnidadeMedidaA());
				dao.initialize(acessorio.getUnidadeMedidaB());
				dao.initialize(acessorio.getUnidadeMedidaDimensoes());
				dao.initialize(acessorio.getUnidadeMedidaPesoDensidade());
			}
		}
	}
}
