/*
 * Gives CRUD access to employees and looks up their ids by the unique code `cdFuncionario`. A full
 * load initializes the user, immediate superior, positions, sectors, schooling and courses, and
 * builds a list of distinct areas from the sectors. Search by example builds HQL as it goes: plain
 * fields come from `createWhere`, sectors become an IN list, and each example position, schooling
 * or course adds its own correlated `exists` subquery. The other queries find employees by code,
 * by user, by active status, or by leaving out a given set.
 */
package com.renlera.rh.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.Setor;
import com.renlera.pcp.domain.ProgramacaoFuncionario;
import com.renlera.rh.domain.CursoFuncionario;
import com.renlera.rh.domain.EscolaridadeFuncionario;
import com.renlera.rh.domain.Funcionario;
import com.renlera.rh.domain.OcupacaoCargoFuncionario;
import com.renlera.sistema.domain.Usuario;
import com.renlera.util.BCHQLUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

@Repository
public class FuncionarioDAO extends RenleraCRUDDAOTemplate<Funcionario> implements UniqueKeyDAO<Funcionario> {

	@Override
	protected Class<Funcionario> getBeanClazz() {
		return Funcionario.class;
	}

	/**
	 * Areas are gathered in a `HashSet`, so sectors that share an area give it once. For example,
	 * sectors S1 and S2 in area X and S3 in area Y give a two-element list [X, Y] in no set order.
	 */
	@Override
	protected void initialize(Funcionario funcionario) {
		dao.initialize(funcionario.getUsuario());
		dao.initialize(funcionario.getSuperiorImediato());
		for(OcupacaoCargoFuncionario ocupacaoCargo : funcionario.getCargos()) {
			dao.initialize(ocupacaoCargo);
			dao.initialize(ocupacaoCargo.getCargo());
		}
		Set<Area> areas = new HashSet<>();
		for(Setor setor : funcionario.getSetores()) {
			dao.initialize(setor);
			dao.initialize(setor.getArea());
			areas.add(setor.getArea());
		}
		funcionario.setAreas(new ArrayList<>(areas));
		for(EscolaridadeFuncionario escolaridadeFuncionario : funcionario.getEscolaridades()) {
			dao.initialize(escolaridadeFuncionario);
		}
		for(CursoFuncionario curso : funcionario.getCursos()) {
			dao.initialize(curso);
		}
	}

	/**
	 * Uses `cdFuncionario` as the unique key and returns the id of the row that holds the
	 * example's code.
	 */
	@Override
	public Serializable queryUniqueKeyId(Funcionario funcionario) {
		StringBuilder hql = new StringBuilder();
		hql.append("select func.id from Funcionario func");
		hql.append(" where func.cdFuncionario = ? ");
		return (Serializable) dao.uniqueResult(hql.toString(), funcionario.getCdFuncionario());
	}
	
	/**
	 * A null code returns null without a query; otherwise the employee with that exact code is
	 * returned.
	 */
	public Funcionario getByCdFuncionario(String cdFuncionario) {
		if(cdFuncionario == null) {
			return null;
		}
		StringBuilder hql = new StringBuilder();
		hql.append("select func from Funcionario func");
		hql.append(" where func.cdFuncionario = ? ");
		return (Funcionario) dao.uniqueResult(hql.toString(), cdFuncionario);
	}

	@Override
	public List<Funcionario> queryByExample(Funcionario example) {
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		hql.append(" select distinct func from Funcionario func ");
		hql.append(" left join func.setores seto ");
		hql.append(" where 1=1 ");
		// The collection properties are left out here because the blocks below handle them, and
		// the audit fields `nmUsuarioAlteracao` and `dtAlteracao` are left out so they never
		// restrict the match.
		hql.append(dao.createWhere(Funcionario.class,example, "func", params,
				"cargos",
				"setores",
				"escolaridades",
				"cursos",
				"nmUsuarioAlteracao",
				"dtAlteracao"
		));
		// Matches employees in any of the given sectors; the left join together with `distinct`
		// above keeps an employee in two of them from being returned twice.
		if(example.hasSetores()){
			Set<Integer> idsSetores = new HashSet<>();
			for(Setor setor : example.getSetores()){
				idsSetores.add(setor.getIdSetor());
			}
			hql.append(" and ").append(BCHQLUtils.createInCommand("seto.id",idsSetores));
		}
		// Each example position adds its own `exists`, so the conditions are joined by AND. For
		// example, two positions in the example return only employees who have held both of them.
		if(example.hasCargos()){
			for(OcupacaoCargoFuncionario ocupacaoCargo : example.getCargos()) {
				hql.append(" and exists ( ");
				hql.append(" select 1 from OcupacaoCargoFuncionario ocfu ");
				hql.append(" where ocfu.funcionario.id = func.id ");
				// `funcionario` is left out because the subquery already ties `ocfu` to the outer
				// employee by id. The values from `createWhere` go onto the same `params` list at
				// the point where their placeholders appear in the text.
				hql.append(dao.createWhere(OcupacaoCargoFuncionario.class, ocupacaoCargo, "ocfu", params,
						"nmUsuarioAlteracao",  
						"dtAlteracao",
						"funcionario"
				));
				hql.append(" ) ");
			}
		}
		// Works like the position filter: every example schooling entry must be matched by some
		// schooling row of the employee.
		if(example.hasEscolaridades()) {
			for(EscolaridadeFuncionario escolaridade : example.getEscolaridades()) {
				hql.append(" and exists ( ");
				hql.append(" select 1 from EscolaridadeFuncionario esfu ");
				hql.append(" where esfu.funcionario.id = func.id ");
				hql.append(dao.createWhere(EscolaridadeFuncionario.class, escolaridade, "esfu", params, 
						"nmUsuarioAlteracao", 
						"dtAlteracao",
						"funcionario"
				));
				hql.append(" ) ");
			}
		}
		// Works like the position filter: every example course must be matched by some course row
		// of the employee.
		if(example.hasCursos()) {
			for(CursoFuncionario curso : example.getCursos()) {
				hql.append(" and exists ( ");
				hql.append(" select 1 from CursoFuncionario cufu ");
				hql.append(" where cufu.funcionario.id = func.id ");
				hql.append(dao.createWhere(CursoFuncionario.class, curso, "cufu", params, 
						"nmUsuarioAlteracao",
						"dtAlteracao",
						"funcionario"
				));
				hql.append(" ) ");
			}
		}
		hql.append(" order by func.nmFuncionario ");
		List<Funcionario> result = dao.query(hql.toString(), params.toArray());
		return result;
	}

	/**
	 * Returns the employee linked to the given user; the user must not be null.
	 */
	public Funcionario getFromUsuario(Usuario usuario) {
		StringBuilder hql = new StringBuilder();
		hql.append("select func from Funcionario func");
		hql.append(" where func.usuario.id = ? ");
		return (Funcionario) dao.uniqueResult(hql.toString(), usuario.getIdUsuario());
	}

	/**
	 * The fetch join loads each active employee's user in the same query. Being an inner join, it
	 * also drops employees with no user, and rows are sorted by user name.
	 */
	public List<Funcionario> queryFuncionariosAtivosComUsuario() {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append("select func from Funcionario func ");
		hql.append(" inner join fetch func.usuario usua ");
		hql.append(" where func.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		hql.append(" order by usua.nmUsuario ");
		
		return dao.query(hql.toString(), params.toArray());
	}

	public List<Funcionario> queryFuncionariosAtivos() {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append("select func from Funcionario func ");
		hql.append(" where func.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		hql.append(" order by func.nmFuncionario ");
		
		return dao.query(hql.toString(), params.toArray());
	}

	/**
	 * Returns active employees whose ids are not among those in `includedItens`, sorted by name;
	 * the list must not be null.
	 */
	public List<Funcionario> queryFuncionariosAtivosDiferentes(List<Funcionario> includedItens) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append("select func from Funcionario func ");
		hql.append(" where func.dmSituacao = ? ");
		params.add(AtivoInativo.ATIVO);
		
		// Exclui os funcionarios ja incluidos
		Set<Integer> included = new HashSet<>();
		for(Funcionario funcionario : includedItens){
			included.add(funcionario.getIdFuncionario());
		}
		hql.append(" and ").append(BCHQLUtils.createNotInCommand("func.id", included));
		
		hql.append(" order by func.nmFuncionario ");
		
		return dao.query(hql.toString(), params.toArray());
	}

	/**
	 * Returns the employee entries of the `ProgramacaoAgendaFuncionario` that has the highest id.
	 */
	public List<ProgramacaoFuncionario> queryFuncionariosDaUltimaProgramacao(LocalDate data) {
		StringBuilder hql = new StringBuilder();
		
		hql.append("select prfu from ProgramacaoFuncionario prfu ");
		hql.append(" where prfu.programacaoAgendaFuncionario.id in ( ");
		hql.append(" 	select max(pafu.id) from ProgramacaoAgendaFuncionario pafu ");
		hql.append(" ) ");
		
		 return dao.query(hql.toString());
	}
	
}
