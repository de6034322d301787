/*
 * Builds HQL for choosing an AvaliacaoTreinamento, described by its treinamento's name, following
 * the same list, filter, load and result steps as the other lookups here. aplicarFiltros keeps
 * only rows with no dtAvaliacao, and it can narrow by usuario and treinamento ids taken from the
 * parameters map that setParameter fills.
 */
package com.renlera.rh.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.rh.domain.AvaliacaoTreinamento;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AvaliacaoTreinamentoLookup extends AbstractBCLookup<AvaliacaoTreinamento> {

	public static enum Parameters implements BCLookupParameter {
		ID_USUARIO, ID_TREINAMENTO
	}

	@Override
	public Class<AvaliacaoTreinamento> getLookupClazz() {
		return AvaliacaoTreinamento.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   avtr.id as id ");
		hql.append(" , trei.nmTreinamento as txDescricao ");
		hql.append(" from AvaliacaoTreinamento avtr ");
		hql.append(" inner join avtr.treinamento trei ");
		// The constant true condition lets each appended filter begin with and.
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and ( upper(trei.nmTreinamento) like ? )");
			params.add(filter);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {

		StringBuilder hql = new StringBuilder();
		hql.append("select avtr from AvaliacaoTreinamento avtr ");
		hql.append(" where avtr.id = ? ");
		// A non-numeric or null id throws NumberFormatException before any query is returned.
		params.add(new Integer(id));
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {

		// This condition binds no value, so params only grows for the id filters below; for
		// example, ID_TREINAMENTO 3 alone adds just 3.
		hql.append(" and  avtr.dtAvaliacao is null ");

		// ID_USUARIO is read into idFuncionario and compared with avtr.usuario.id; the Integer
		// cast throws ClassCastException for any other stored type.
		Integer idFuncionario = (Integer) this.parameters.get(Parameters.ID_USUARIO);
		if (idFuncionario != null) {
			hql.append(" and  avtr.usuario.id = ? ");
			params.add(idFuncionario);
		}
		Integer idTreinamento = (Integer) this.parameters.get(Parameters.ID_TREINAMENTO);
		if (idTreinamento != null) {
			hql.append(" and  avtr.treinamento.id = ? ");
			params.add(idTreinamento);
		}
	}

	@Override
	public void initialize(DAO dao, AvaliacaoTreinamento bean) {
		// Passes both associations of the given bean to dao.initialize; a null bean here would
		// throw NullPointerException.
		dao.initialize(bean.getTreinamento());
		dao.initialize(bean.getUsuario());
	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		this.parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(AvaliacaoTreinamento value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdAvaliacaoTreinamento());
		result.setTxDescricao(value.getNmTreinamento());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "H11";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("AVALIACAO_DE_TREINAMENTO");
	}
}
