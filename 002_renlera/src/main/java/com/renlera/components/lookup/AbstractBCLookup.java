/*
 * Base for lookups. It keeps the parameters a subclass sets and passes query results through
 * unchanged by default. It also offers a description substring filter that a subclass can call
 * from initializeResultList. The defaults report the lookup as valid, ordered by column 1, with no
 * extra columns.
 */
package com.renlera.components.lookup;

import com.renlera.util.BCStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractBCLookup<T> implements BCLookup<T> {

	/**
	 * Keyed by parameter. Setting the same key again replaces its value, and clearParameters
	 * empties the map so the lookup can be reused.
	 */
	protected Map<BCLookupParameter, Object> parameters = new HashMap<>();
	
	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		parameters.put(parameter, value);
	}
	
	@Override
	public void clearParameters() {
		parameters.clear();
	}
	
	/**
	 * Por padrão retorna a lista sem modificar.
	 * Utilize este passo para modificar a lista retornada pela consulta. 
	 */
	@Override
	public List<BCLookupResult> initializeResultList(String filter, List<Object> params, List<BCLookupResult> queryResult){
		return queryResult;
	}
	
	/**
	 * A blank filter or exactly "%%" returns the incoming list itself. Otherwise a new list keeps
	 * only beans with a non-blank description that contains the filter once the % characters are
	 * stripped and both texts are normalized; for example "%AZUL%" is matched as "AZUL".
	 */
	protected List<BCLookupResult> filtrarPorDescricao(String filter, List<Object> params, List<BCLookupResult> queryResult){
		List<BCLookupResult> result = new ArrayList<>();
		
		if(StringUtils.isBlank(filter) || filter.equals("%%")){
			return queryResult;
		}
		
		// remove os % do filtro.
		filter = filter.replace("%", "");
		
		for(BCLookupResult bean : queryResult){
			if(StringUtils.isBlank(bean.getTxDescricao())){
				continue;
			}
			
			filter = BCStringUtils.normalizar(filter);
			String descricao = BCStringUtils.normalizar(bean.getTxDescricao().toUpperCase());
			
			if(descricao.contains(filter)){
				result.add(bean);
			}
			
		}
		return result;
	}
	
	/**
	 * Por padrao retorna true.
	 * A subclasse pode sobrescrever este metodo.
	 */
	@Override
	public boolean isValid(){
		return true;
	}
	
	@Override
	public int getOrderedColumnIndex() {
		return 1;
	}
	
	@Override
	public List<String> getOtherColumns() {
		// A fresh empty list on each call, so BCLookupDAO copies no columns beyond the id and the
		// description.
		return new ArrayList<String>();
	}

}
