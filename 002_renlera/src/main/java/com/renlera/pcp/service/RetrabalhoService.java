/*
 * A CRUD service for Retrabalho that adds nothing to the inherited template; it only supplies the
 * injected RetrabalhoDAO that the template works through.
 */
package com.renlera.pcp.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.pcp.dao.RetrabalhoDAO;
import com.renlera.pcp.domain.Retrabalho;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RetrabalhoService extends RenleraCRUDServiceTemplate<Retrabalho> {

	@Resource
	protected RetrabalhoDAO retrabalhoDAO;
	
	@Override
	protected RenleraCRUDDAO<Retrabalho> getCRUDDAO() {
		return retrabalhoDAO;
	}
}
