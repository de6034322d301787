/*
 * Checks that no other LetraAno already uses the same letter. Like the year check, it acts as its
 * own UniqueKeyDAO. queryUniqueKeyId returns the nrAno of the row holding the letter, and
 * getBeanId offers this LetraAno's nrAno, so the year is the id that both sides share.
 */
package com.renlera.geral.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.config.database.DAO;
import com.renlera.geral.domain.LetraAno;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

public class LetraAnoUniqueLetraValidation extends UniqueKeyValidationTemplate<LetraAno> implements UniqueKeyDAO<LetraAno> {

	@Resource
	protected DAO dao;

	private LetraAno letraAno;
	
	public LetraAnoUniqueLetraValidation(LetraAno letraAno) {
		this.letraAno = letraAno;
	}
	
	@Override
	protected UniqueKeyDAO<LetraAno> getBullcontroUniqueKeyDAO() {
		return this;
	}

	@Override
	protected LetraAno getBean() {
		return this.letraAno;
	}

	@Override
	protected Serializable getBeanId() {
		// Unlike the year check, this always returns the year, with no dtAlteracao test.
		return this.letraAno.getNrAno();
	}

	@Override
	protected RenleraValidationMessage getErrorMessage() {
		// The letter fills the message placeholder; for example, letter "A" becomes the single
		// argument "A".
		return new RenleraValidationMessage("EXISTE_OUTRO_ANO_UTILIZANDO_LETRA_X", true, new String[] {this.letraAno.getLetra()});
	}

	@Override
	public Serializable queryUniqueKeyId(LetraAno example) {
		
		// A null year or letter skips the query and returns null.
		if(example.getNrAno() != null && example.getLetra() != null){
			StringBuilder hql = new StringBuilder();
			List<Object> params = new ArrayList<Object>();
			hql.append("select lean.nrAno from LetraAno lean ");
			
			// Filters by letter alone but selects the year, so a match reports which year holds
			// that letter.
			hql.append(" where lean.letra = ? ");
			params.add(example.getLetra());
			
			return (Serializable)dao.uniqueResult(hql.toString(), params.toArray());
		}
		
		return null;
	}

}
