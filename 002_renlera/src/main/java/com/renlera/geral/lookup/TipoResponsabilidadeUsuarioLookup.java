/*
 * Supplies a picker of user responsibility types whose description column holds a message key.
 * getListHql selects every type's id and descricaoResponsabilidadeKey with no condition.
 * initializeResultList translates each key through DefaultMessages and then applies the inherited
 * filtrarPorDescricao, so filtering runs in memory on the translated text. getLoadHql fetches one
 * type by id, and toLookupResult maps a loaded type through its own getters.
 */
package com.renlera.geral.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.sistema.domain.TipoResponsabilidadeUsuario;

import java.util.List;

public class TipoResponsabilidadeUsuarioLookup extends AbstractBCLookup<TipoResponsabilidadeUsuario> {

	public enum Parameters implements BCLookupParameter {
	}

	@Override
	public Class<TipoResponsabilidadeUsuario> getLookupClazz() {
		return TipoResponsabilidadeUsuario.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   trus.id as id ");
		hql.append(" , trus.descricaoResponsabilidadeKey as txDescricao ");
		hql.append(" from TipoResponsabilidadeUsuario trus ");
		// The filter argument is not used here; it is applied in initializeResultList.
		hql.append(" where 1=1 ");

		return hql.toString();
	}

	@Override
	public List<BCLookupResult> initializeResultList(String filter, List<Object> params,
			List<BCLookupResult> queryResult) {
		// Descriptions are message keys, so translate before filtering
		for (BCLookupResult bean : queryResult) {
			// Overwrites each bean's key in place with the translated message.
			String descricao = DefaultMessages.get(bean.getTxDescricao());
			bean.setTxDescricao(descricao);
		}

		return filtrarPorDescricao(filter, params, queryResult);
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select trus from TipoResponsabilidadeUsuario trus ");
		hql.append(" where trus.id = ? ");

		// The id is bound as the string received, without conversion.
		params.add(id);

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {

	}

	@Override
	public void initialize(DAO dao, TipoResponsabilidadeUsuario bean) {
	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		// Stores the value in the inherited parameters map under the given key.
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(TipoResponsabilidadeUsuario value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdTipoResponsabilidadeUsuario());
		// Uses getDescricaoResponsabilidade rather than the key column that the list query
		// selects.
		result.setTxDescricao(value.getDescricaoResponsabilidade());

		return result;
	}

	@Override
	public String getProgramCode() {
		// Returns null instead of a program code.
		return null;
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("TIPO_RESPONSABILIDADE");
	}

}
