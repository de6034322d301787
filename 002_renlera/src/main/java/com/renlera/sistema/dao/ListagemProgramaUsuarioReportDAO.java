/*
 * Builds the two queries behind the program listing report. One pairs each program with the active
 * users who reach it through a linked group, and the other pairs programs with their linked
 * groups. Both join Programa to its linked groups, cross-join Usuario, keep only active users and
 * programs with a classePrograma, add optional IN filters from the filter's comma-separated lists,
 * choose the sort from the report type, and pass the aliased columns with the view class to
 * dao.query.
 */
package com.renlera.sistema.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.sistema.domain.ListagemProgramaUsuarioReportFilter;
import com.renlera.sistema.domain.ListagemProgramaUsuarioReportView;
import com.renlera.sistema.domain.TipoProgramaUsuarioReport;
import com.renlera.util.BCHQLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ListagemProgramaUsuarioReportDAO {

	@Resource
	private DAO dao;
	
	public List<ListagemProgramaUsuarioReportView> queryProgramaUsuario(ListagemProgramaUsuarioReportFilter filter) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		
		// distinct collapses repeats when a user reaches a program through more than one group: a
		// user in groups A and B, both linked to program P, yields one row for P and that user.
		hql.append(" select distinct");
		hql.append("  prma.idPrograma as idPrograma ");
		hql.append(" ,prma.cdPrograma as cdPrograma ");
		hql.append(" ,prma.nmProgramaKey as nmProgramaKey ");
		hql.append(" ,usua.idUsuario as idUsuario ");
		hql.append(" ,usua.nmUsuario as nmUsuario ");
		
		hql.append(" from Programa as prma ");
		
		// Usuario is joined with a comma, so its only link to the groups is the condition in the
		// where clause.
		hql.append(" ,Usuario usua");
		hql.append(" inner join prma.gruposUsuariosVinculados as grus ");
		
		hql.append(" where usua.dmSituacao = ?");
		params.add(AtivoInativo.ATIVO);
		
		hql.append(" and prma.classePrograma is not null");
		// This ties each user to a group linked to the program; without it every active user would
		// pair with every program.
		hql.append(" and grus in elements(usua.grupos)");
		
		if (StringUtils.isNotBlank(filter.getCdsUsuarios())) {
			// The third argument is true for the two id columns and false for the program code
			// column. The leading space in the column text keeps it apart from "and".
			hql.append(" and").append(BCHQLUtils.createInCommand(" usua.idUsuario", filter.getCdsUsuarios(), true));
		}
		if (StringUtils.isNotBlank(filter.getCdsGruposUsuarios())) {
			hql.append(" and").append(BCHQLUtils.createInCommand(" grus.idGrupoUsuario", filter.getCdsGruposUsuarios(), true));
		}
		if (StringUtils.isNotBlank(filter.getCdsProgramas())) {
			hql.append(" and").append(BCHQLUtils.createInCommand(" prma.cdPrograma", filter.getCdsProgramas(), false));
		}
		
		// PROGRAMA_USUARIO sorts by user, then program; any other type, null included, sorts by
		// program first.
		if (filter.getDmTipoRelatorio() == TipoProgramaUsuarioReport.PROGRAMA_USUARIO) {
			hql.append(" order by usua.nmUsuario, prma.cdPrograma");
		} else {
			hql.append(" order by prma.cdPrograma, usua.nmUsuario");
		}
		
		// The select aliases name the columns handed over with ListagemProgramaUsuarioReportView,
		// so renaming an alias must follow the view's properties.
		List<ListagemProgramaUsuarioReportView> result = dao.query(ListagemProgramaUsuarioReportView.class, hql.toString(), params.toArray());
		
		return result;
	}
	
	public List<ListagemProgramaUsuarioReportView> queryProgramaUsuarioGrupo(ListagemProgramaUsuarioReportFilter filter) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		
		hql.append(" select distinct");
		hql.append("  prma.idPrograma as idPrograma ");
		hql.append(" ,prma.cdPrograma as cdPrograma ");
		hql.append(" ,prma.nmProgramaKey as nmProgramaKey ");
		hql.append(" ,grus.idGrupoUsuario as idGrupoUsuario ");
		hql.append(" ,grus.nmGrupoUsuario as nmGrupoUsuario ");
		
		hql.append(" from Programa as prma ");
		
		hql.append(" ,Usuario usua");
		hql.append(" inner join prma.gruposUsuariosVinculados as grus ");
		
		hql.append(" where usua.dmSituacao = ?");
		params.add(AtivoInativo.ATIVO);
		
		// Unlike the user query, the group link is not required here, so with no user filter the
		// cross-joined Usuario only requires that some active user exists, and distinct folds the
		// repeated rows into one per program and group; with no active users at all the result is
		// empty.
		hql.append(" and prma.classePrograma is not null");
		
		if (StringUtils.isNotBlank(filter.getCdsUsuarios())) {
			// With a user filter, the link is added so only groups of the listed users remain.
			hql.append(" and grus in elements(usua.grupos)");
			hql.append(" and").append(BCHQLUtils.createInCommand(" usua.idUsuario", filter.getCdsUsuarios(), true));
		}
		if (StringUtils.isNotBlank(filter.getCdsGruposUsuarios())) {
			hql.append(" and").append(BCHQLUtils.createInCommand(" grus.idGrupoUsuario", filter.getCdsGruposUsuarios(), true));
		}
		if (StringUtils.isNotBlank(filter.getCdsProgramas())) {
			hql.append(" and").append(BCHQLUtils.createInCommand(" prma.cdPrograma", filter.getCdsProgramas(), false));
		}
		
		// PROGRAMA_GRUPO sorts by group name first; any other type sorts by program code first.
		if (filter.getDmTipoRelatorio() == TipoProgramaUsuarioReport.PROGRAMA_GRUPO) {
			hql.append(" order by grus.nmGrupoUsuario, prma.cdPrograma");
		} else {
			hql.append(" order by prma.cdPrograma, grus.nmGrupoUsuario");
		}
		
		List<ListagemProgramaUsuarioReportView> result = dao.query(ListagemProgramaUsuarioReportView.class, hql.toString(), params.toArray());
		
		return result;
	}
	
}
