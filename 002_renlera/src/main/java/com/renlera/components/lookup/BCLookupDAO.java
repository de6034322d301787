/*
 * Runs lookups against the database through the injected DAO. query builds the list HQL from the
 * lookup and lets the lookup append filters and parameters. It then maps each row to a
 * BCLookupResult and hands the list back to the lookup for post-processing. load fetches one
 * entity by id the same way and lets the lookup initialize it. An invalid lookup yields an empty
 * list or null before any query runs.
 */
package com.renlera.components.lookup;

import com.renlera.config.database.RenleraDAO;
import com.renlera.exceptions.RenleraUnexpectedException;
import com.renlera.util.BCHQLUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service("bcLookupDAO")
public class BCLookupDAO{

	@Resource
	protected RenleraDAO dao;

	public <T> List<BCLookupResult> query(BCLookup<T> lookup, String filter){

        List<Object> params = new ArrayList<Object>();
        // An empty filter reaches the lookup as null. Otherwise BCHQLUtils converts it first, and
        // both getListHql and initializeResultList see the converted form.
        filter = StringUtils.isEmpty(filter) ? null : BCHQLUtils.updateStringToLike(filter);

        if (!lookup.isValid()) {
        	return Collections.emptyList();
		}

        String listHql = lookup.getListHql(filter, params);
        StringBuilder hql = new StringBuilder(listHql);
        // getListHql and aplicarFiltros both add to the shared params list, which reaches the DAO
        // as one array in the order the values were added.
        lookup.aplicarFiltros(hql, params);

        List<Object[]> queryResult = dao.query(hql.toString(), params.toArray());

        List<BCLookupResult> result = new ArrayList<>();

        // Row layout: index 0 is the id and index 1 the description. Columns from index 2 on map
        // to the getOtherColumns names in order; for example, names [cpf, cidade] take objects[2]
        // and objects[3].
        for (Object[] objects : queryResult) {
			BCLookupResult bcLookupResult = new BCLookupResult();
			bcLookupResult.setId((Serializable) objects[0]);
			bcLookupResult.setTxDescricao((String) objects[1]);

			// colunas adicionais vem apos o id e a descricao
			for (int i = 0; i < lookup.getOtherColumns().size(); i++) {
				String column = lookup.getOtherColumns().get(i);
				Object value = objects[i + 2];
				bcLookupResult.getOtherColumns().put(column, value);
			}

			result.add(bcLookupResult);
		}
        result = lookup.initializeResultList(filter, params, result);

        return result;
	}

	public <T> T load(BCLookup<T> lookup, BCLookupResult selectedResult){
		// A null selection or an invalid lookup returns null without querying. Otherwise the call
		// delegates with the string form of the id.
		if(selectedResult == null || !lookup.isValid()){
			return null;
		}
		return load(lookup, selectedResult.getId().toString());
	}

	@SuppressWarnings("unchecked")
	public <T> T load(BCLookup<T> lookup, String id){
        
        try{
            List<Object> params = new ArrayList<Object>();

            String loadHql = lookup.getLoadHql(id, params);

            StringBuilder hql = new StringBuilder(loadHql);
            lookup.aplicarFiltros(hql, params);
            
            List<T> resultList = dao.query(null, hql.toString(), 1,params.toArray());
            // Only the first row is used. An empty or null list gives null, and initialize is then
            // skipped.
            T result = CollectionUtils.isEmpty(resultList) ? null : resultList.get(0);

            if(result != null){
                lookup.initialize(dao, result);
            }
            
            return result;
            
        }catch(Throwable e){
            // Any failure, including errors thrown by the lookup's own hooks, is rethrown wrapped
            // in RenleraUnexpectedException.
            throw new RenleraUnexpectedException(e);
        }
	}

}
