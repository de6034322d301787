/*
 * Returns the rows of the program/user listing report. The filter is validated first, and then the
 * report type picks the DAO query. PROGRAMA_USUARIO and USUARIO_PROGRAMA share
 * queryProgramaUsuario. Any other value, including null, goes to queryProgramaUsuarioGrupo.
 */
package com.renlera.sistema.service;

import com.renlera.sistema.dao.ListagemProgramaUsuarioReportDAO;
import com.renlera.sistema.domain.ListagemProgramaUsuarioReportFilter;
import com.renlera.sistema.domain.ListagemProgramaUsuarioReportView;
import com.renlera.sistema.domain.TipoProgramaUsuarioReport;
import com.renlera.sistema.service.validation.ListagemProgramaUsuariorReportValidationStack;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ListagemProgramaUsuarioReportService {

    @Resource
    protected ListagemProgramaUsuarioReportDAO listagemProgramaUsuarioReportDAO;

    @Resource
    protected RenleraValidationHandler renleraValidationHandler;

    public List<ListagemProgramaUsuarioReportView> getProgramaUsuario(ListagemProgramaUsuarioReportFilter filter) {
        // A new stack is built on each call, bound to this filter and the injected handler.
        new ListagemProgramaUsuariorReportValidationStack(renleraValidationHandler, filter).validate();

        // Both listed types share one query, so it must handle both row orders from the filter
        // alone.
        if (filter.getDmTipoRelatorio() == TipoProgramaUsuarioReport.PROGRAMA_USUARIO || filter.getDmTipoRelatorio() == TipoProgramaUsuarioReport.USUARIO_PROGRAMA) {
            List<ListagemProgramaUsuarioReportView> programaUsuario = listagemProgramaUsuarioReportDAO.queryProgramaUsuario(filter);
            return programaUsuario;
        } else {
            List<ListagemProgramaUsuarioReportView> programaUsuario = listagemProgramaUsuarioReportDAO.queryProgramaUsuarioGrupo(filter);
            return programaUsuario;
        }

    }

}
