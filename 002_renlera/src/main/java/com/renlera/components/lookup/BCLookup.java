package com.renlera.components.lookup;

import com.renlera.config.database.DAO;

import java.io.Serializable;
import java.util.List;

/**
 * BCLookupDAO expects the list HQL to select the id first, then the description, then one column
 * per getOtherColumns entry, in that order.
 */
public interface BCLookup<T> extends Serializable {

	Class<T> getLookupClazz();
	
	/**
	 * retorna a HQL para listar o lookup.
	 */
	String getListHql(String filter, List<Object> params);
	
	/**
	 * permite modificar a lista retornada pela consulta.
	 */
	List<BCLookupResult> initializeResultList(String filter, List<Object> params, List<BCLookupResult> queryResult);
	
	/**
	 * retorna a HQL para carregar o lookup.
	 */
	String getLoadHql(String id, List<Object> params);

	/**
	 * This runs after getListHql or getLoadHql, so any parameters it adds come after theirs in the
	 * params list.
	 */
	void aplicarFiltros(StringBuilder hql, List<Object> params);

	void initialize(DAO dao, T result);

	void setParameter(BCLookupParameter parameter, Object value);

	void clearParameters();
	
	BCLookupResult toLookupResult(T object);
	
	String getProgramCode();
	
	String getTitle();

	boolean isValid();

	int getOrderedColumnIndex();

	List<String> getOtherColumns();
}
