/*
 * Returns machine listing report rows by passing the filter unchanged to
 * ListagemMaquinaReportDAO.queryMaquinas, with no further processing here.
 */
package com.renlera.manutencao.service;

import com.renlera.manutencao.dao.ListagemMaquinaReportDAO;
import com.renlera.manutencao.domain.ListagemMaquinaReportFilter;
import com.renlera.manutencao.domain.ListagemMaquinaReportView;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ListagemMaquinaReportService {

	@Resource
	protected ListagemMaquinaReportDAO listagemMaquinaReportDAO;

	public List<ListagemMaquinaReportView> getListagem(ListagemMaquinaReportFilter filter) {
		List<ListagemMaquinaReportView> listagem = this.listagemMaquinaReportDAO.queryMaquinas(filter);
		return listagem;
	}
}
