/*
 * Builds the approval listing of purchase requisition items as ItemRequisicaoCompraMaterialDTO
 * rows, with labels and dates taken from the requisition, maintenance order, machine, units and
 * approval, and stores approval records. queryAprovacoes adds one optional condition per filled
 * filter field and binds each one positionally in params in the same order the placeholders are
 * appended.
 */
package com.renlera.compras.dao;

import com.renlera.compras.domain.AprovacaoCompraMaterial;
import com.renlera.compras.domain.AprovacaoCompraMaterialFilter;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterialDTO;
import com.renlera.config.database.DAO;
import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;
import com.renlera.manutencao.domain.OrdemManutencaoFormatter;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * DAO da {@link AprovacaoCompraMaterial}
 */
@Repository
public class AprovacaoCompraMaterialDAO {
	@Resource
	private DAO dao;

	public List<ItemRequisicaoCompraMaterialDTO> queryAprovacoes(AprovacaoCompraMaterialFilter filter) {
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();

		hql.append("select ");
		hql.append("  ircm.idItemRequisicaoCompraMaterial as idItemRequisicaoCompraMaterial "); //[0]
		hql.append(" ,ircm.txProduto as txProduto "); //[1]
		hql.append(" ,ircm.txFornecedor as txFornecedor "); //[2]
		hql.append(" ,ircm.quantidadeA as quantidadeA "); //3
		hql.append(" ,ircm.quantidadeB as quantidadeB "); //4
		hql.append(" ,ircm.dtLimite as dtLimite "); //5
		hql.append(" ,ircm.hrLimite as hrLimite "); //6
		// to_char with FM0000 and FM00 zero-pads without leading blanks. Example: requisition 42,
		// item 3 gives "0042-03".
		hql.append(" ,to_char(rcma.id, 'FM0000MI') || '-' || to_char(ircm.nrItem, 'FM00MI') as nrItem "); //7
		hql.append(" ,rcma.id as idRequisicaoCompraMaterial "); // 8
		hql.append(" ,rcma.dtRequisicao as dtRequisicao "); // 9
		hql.append(" ,rcma.hrRequisicao as hrRequisicao "); // 10
		hql.append(" ,orma.id as idOrdemManutencao "); // 11
		hql.append(" , ").append(OrdemManutencaoFormatter.formatGetNumeroFormatadoHQL("orma")).append(" as txOrdemManutencao "); // 12
		hql.append(" ,maqu.cdMaquina || ' - ' || maqu.nmMaquina as txMaquina "); // 13
		hql.append(" ,unma.cdUnidadeMedida as cdUnidadeMedidaA "); // 14
		hql.append(" ,unmb.cdUnidadeMedida as cdUnidadeMedidaB "); // 15
		hql.append(" ,requ.nmUsuario as txRequisitante "); // 16
		hql.append(" ,usap.nmUsuario as txResponsavelAprovacao "); // 17
		hql.append(" ,apro.dtAprovacao as dtAprovacao "); // 18
		hql.append(" ,apro.hrAprovacao as hrAprovacao "); // 19

		hql.append("  from ItemRequisicaoCompraMaterial as ircm ");
		hql.append("  inner join ircm.requisicaoCompraMaterial rcma ");
		// This is an inner join, so items without a machine never appear, while the other
		// associations are optional.
		hql.append("  inner join ircm.maquina maqu ");
		hql.append("  left join rcma.requisitante requ ");
		hql.append("  left join rcma.ordemManutencao orma ");
		hql.append("  left join ircm.unidadeMedidaA unma ");
		hql.append("  left join ircm.unidadeMedidaB unmb ");
		hql.append("  left join ircm.aprovacao apro ");
		hql.append("  left join apro.usuarioAprovacao usap ");
		hql.append("  where 1=1 ");

		// situações
		String situacoes = filter.getDmSituacoesAsString();
		if (StringUtils.isNotBlank(situacoes)) {
			// The filter's text is placed into the in list as it stands rather than bound as a
			// parameter. A blank value drops the situation filter entirely.
			hql.append("  and ircm.dmSituacao in ( ").append(situacoes).append(") ");
		}

		if (filter.getIdRequisicaoCompraMaterial() != null) {
			hql.append(" and rcma.id = ? ");
			params.add(filter.getIdRequisicaoCompraMaterial());
		}

		if (filter.getDtInicial() != null) {
			// Items still in approval have no approval date, so when EM_APROVACAO is among the
			// selected situations the range applies to the requisition date instead.
			// getDmSituacoes() must be non-null whenever a date bound is given.
			if (filter.getDmSituacoes().contains(SituacaoItemRequisicaoCompraMaterial.EM_APROVACAO)) {
				hql.append(" and rcma.dtRequisicao >= ? ");
			} else {
				hql.append(" and apro.dtAprovacao >= ? ");
			}
			params.add(filter.getDtInicial());
		}

		if (filter.getDtFinal() != null) {
			if (filter.getDmSituacoes().contains(SituacaoItemRequisicaoCompraMaterial.EM_APROVACAO)) {
				hql.append(" and rcma.dtRequisicao <= ? ");
			} else {
				hql.append(" and apro.dtAprovacao <= ? ");
			}
			params.add(filter.getDtFinal());
		}

		if (filter.getResponsavel() != null) {
			// The responsavel filter matches the requisitante, not the approving user.
			hql.append(" and requ.id = ? ");
			params.add(filter.getResponsavel().getIdUsuario());
		}

		if (filter.getFornecedor() != null) {
			// A chosen supplier entity takes precedence, and the free-text like match is used only
			// when none is chosen. The produto filter follows the same rule.
			hql.append(" and ircm.fornecedor.id = ? ");
			params.add(filter.getFornecedor().getIdClienteFornecedor());
		} else if (StringUtils.isNotBlank(filter.getTxFornecedor())) {
			hql.append(" and ircm.txFornecedor like ? ");
			params.add(BCHQLUtils.updateStringToLike(filter.getTxFornecedor()));
		}

		if (filter.getOrdemManutencao() != null) {
			hql.append(" and orma.id = ? ");
			params.add(filter.getOrdemManutencao().getIdOrdemManutencao());
		}

		if (filter.getMaquina() != null) {
			hql.append(" and maqu.id = ? ");
			params.add(filter.getMaquina().getIdMaquina());
		}

		if (filter.getProduto() != null) {
			hql.append(" and ircm.produto.id = ? ");
			params.add(filter.getProduto().getIdProduto());
		} else if (StringUtils.isNotBlank(filter.getTxProduto())) {
			hql.append(" and ircm.txProduto like ? ");
			params.add(BCHQLUtils.updateStringToLike(filter.getTxProduto()));
		}

		// Rows are grouped per requisition, in item sequence.
		hql.append(" order by rcma.id, ircm.sqItem ");

		return dao.query(ItemRequisicaoCompraMaterialDTO.class, hql.toString(), params.toArray());
	}

	public void save(AprovacaoCompraMaterial aprovacao) {
		dao.save(aprovacao);
	}
}
