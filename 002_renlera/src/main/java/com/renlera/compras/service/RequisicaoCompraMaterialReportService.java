/*
 * Serves the purchase material requisition report. The filter is passed unchanged to
 * RequisicaoCompraMaterialReportDAO and its list of report rows is returned, with no checks,
 * sorting or paging added in this class.
 */
package com.renlera.compras.service;

import com.renlera.compras.dao.RequisicaoCompraMaterialReportDAO;
import com.renlera.compras.domain.RequisicaoCompraMaterialReportFilter;
import com.renlera.compras.domain.RequisicaoCompraMaterialReportView;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RequisicaoCompraMaterialReportService {

	@Resource
	private RequisicaoCompraMaterialReportDAO requisicaoCompraMaterialReportDAO;
	
	public List<RequisicaoCompraMaterialReportView> getReportList(RequisicaoCompraMaterialReportFilter filter){
		return requisicaoCompraMaterialReportDAO.queryReportList(filter);
	}
}
