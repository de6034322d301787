/*
 * Data access for programs: listing, lookups by code, class or id, save, delete, example queries,
 * a permission check and a most-used list. Access comes from groups: a user reaches a program when
 * one of the user's groups is among the program's linked groups, tested by the same correlated
 * exists subquery in queryProgramasFromUsuario and hasPermission. get loads the superior program
 * and the linked groups, and queryProgramasMaisUtilizados calls get for each program id it counts.
 */
package com.renlera.sistema.dao;

import com.renlera.config.database.RenleraDAO;
import com.renlera.sistema.domain.GrupoUsuario;
import com.renlera.sistema.domain.Programa;
import com.renlera.sistema.domain.SessaoUsuario;
import com.renlera.sistema.domain.Usuario;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Repository;

@Repository
public class ProgramaDAO {

	@Resource
	private RenleraDAO dao;
	
	public List<Programa> listAll() {
		List<Programa> programas = dao.query("select prog from Programa prog order by prog.cdPrograma");
		return programas;
	}
	
	public List<Programa> queryProgramasFromUsuario(Usuario usuario) {
		StringBuilder hql = new StringBuilder();
		
		// The join gives one row per linked group, so distinct is needed when several of the
		// user's groups are linked to the same program.
		hql.append(" select distinct prog from Programa prog ");
		hql.append(" inner join prog.gruposUsuariosVinculados grus ");
		
		hql.append(" where 1=1 ");
		hql.append(" and exists ( ");
		hql.append(" \tselect 1 from Usuario usua ");
		hql.append(" \tinner join usua.grupos grus2 ");
		// grus.id ties the subquery to the outer row's group, so a row survives only if the user
		// belongs to that group.
		hql.append(" \twhere usua.id = ? and grus2.id = grus.id ");
		hql.append(" ) ");
		
		hql.append(" order by prog.cdPrograma ");
			
		return dao.query(hql.toString(), usuario.getIdUsuario());
	}
	
	public Programa queryProgramaByCdPrograma(String cdPrograma) {
		StringBuilder hql = new StringBuilder();
		hql.append("select prog from Programa as prog ");
		hql.append("where prog.cdPrograma = ?");
		Programa programa = (Programa) dao.uniqueResult(hql.toString(), cdPrograma);
		return programa;
	}
	
	public void save(Programa programa) {
		dao.save(programa);
	}
	
	public List<Programa> queryByExample(Programa example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		hql.append("select prog from Programa prog ");
		hql.append(" where 1=1 ");
		
		// The example, alias and params list go to createWhere along with the listed property
		// names; groups are matched separately in the loop below.
		hql.append(dao.createWhere(Programa.class, example, "prog", params, "nmProgramaAlteracao", "dtAlteracao", "grupos"));
		
		// Each group adds its own exists clause, so a program must be linked to all of them:
		// groups 3 and 5 give two clauses, and only programs linked to both match.
		for (GrupoUsuario grupo : example.getGruposUsuariosVinculados()) {
			hql.append(" and exists ( ");
			hql.append("  select 1 from Programa prog1 ");
			hql.append("  inner join prog1.gruposUsuariosVinculados grus ");
			hql.append("  where prog1.id = prog.id ");
			hql.append("  and grus.id = ? ");
			
			params.add(grupo.getIdGrupoUsuario());
			
			hql.append(" ) ");
		}
		
		return dao.query(hql.toString(), params.toArray()) ;
	}

	public Programa get(int id) {
		Programa programa = dao.get(Programa.class, id);
		dao.initialize(programa.getProgramaSuperior());
		dao.initialize(programa.getGruposUsuariosVinculados());
		// Guards the loop for a program whose linked-group collection is null.
		if (programa.getGruposUsuariosVinculados() != null) {
			for (GrupoUsuario grupo : programa.getGruposUsuariosVinculados()) {
				dao.initialize(grupo);
			}
		}
		return programa;
	}

	public void delete(Programa programa) {
		dao.delete(programa);
	}

	public boolean hasPermission(Programa programa, SessaoUsuario sessao) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append("select count(prog) from Programa as prog ");
		hql.append(" \tinner join prog.gruposUsuariosVinculados grus ");
		// The count is over joined rows, so it equals the number of the program's groups that the
		// user also holds; any value above zero grants access.
		hql.append("where prog.cdPrograma = ?");
		params.add(programa.getCdPrograma());
		
		hql.append(" and exists ( ");
		hql.append(" \tselect 1 from Usuario usua ");
		hql.append(" \tinner join usua.grupos grus2 ");
		hql.append(" \twhere usua.id = ? and grus2.id = grus.id ");
		// The user is taken from the session, and the program is matched by its code, not its id.
		params.add(sessao.getUsuario().getIdUsuario());
		hql.append(" ) ");
		
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		
		return result.intValue() > 0;
	}

	public Integer queryUniqueKeyId(String cdPrograma) {
		StringBuilder hql = new StringBuilder();
		hql.append("select prog.idPrograma from Programa as prog ");
		hql.append("where prog.cdPrograma = ?");
		// Only the id is selected, so no Programa entity is loaded for the lookup.
		Integer id = (Integer) dao.uniqueResult(hql.toString(), cdPrograma);
		return id;
	}

	public Programa queryProgramaByClassePrograma(String classePrograma) {
		StringBuilder hql = new StringBuilder();
		hql.append("select prog from Programa as prog ");
		hql.append("where prog.classePrograma = ?");
		Programa programa = (Programa) dao.uniqueResult(hql.toString(), classePrograma);
		return programa;
	}
	
	public List<Programa> queryProgramasMaisUtilizados(Usuario usuario, int max) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append("select mapg.programa.id, count(mapg) from MovimentoAcessoPrograma as mapg ");
		hql.append(" where mapg.usuario.id = ? ");
		params.add(usuario.getIdUsuario());
		hql.append(" and mapg.dtHrAcesso >= ? ");
		// Only accesses from the last month, measured from the current local date and time, are
		// counted.
		params.add(new LocalDateTime().minusMonths(1));
		hql.append(" group by mapg.programa.id ");
		// Most-accessed programs come first; max is passed with the query, so the result is the
		// user's top programs by access count.
		hql.append(" order by count(mapg) desc ");
		
		List<Object[]> queryResult = dao.query(null, hql.toString(), max, params.toArray());
		List<Programa> result = new ArrayList<Programa>();
		for (Object[] objects : queryResult) {
			// objects[0] is the program id and objects[1] its count; each id is reloaded through
			// get, one lookup per row, keeping the count order and initializing groups and
			// superior program.
			Programa programa = get((Integer) objects[0]);
			result.add(programa);
		}
		return result;
	}

}
