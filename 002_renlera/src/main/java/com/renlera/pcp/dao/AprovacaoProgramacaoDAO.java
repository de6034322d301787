package com.renlera.pcp.dao;

import com.renlera.config.database.DAO;
import com.renlera.enums.SimNao;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.domain.Programacao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class AprovacaoProgramacaoDAO {
	
	@Resource
	private DAO dao;
	
	/**
	 * Consulta todas as programações que foram aprovadas tecnicamente, de acordo com os valores do objeto Programacao
	 * utilizado no filtro
	 * @param example Objeto com os critérios para filtro 
	 * @return Lista de Programações 
	 */
	public List<Programacao> queryProgramacoesAprovadasTecnicamente(Programacao example) {
		
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		//seleciona a programação na consulta
		hql.append("select prog from Programacao prog ");		
		hql.append(" where 1=1 ");
		//Recupera as condições passadas através do objeto example
		hql.append(dao.createWhere(Programacao.class, example, "prog", params));
		
		// Each bound is added only when filled, so a one-sided period is allowed. The period
		// filters the technical approval timestamp, not the creation date.
		if(example.getDtInicial() != null){
			hql.append(" and prog.dtHrAprovacaoTecnica >= ? ");
			
			//Seta hora da data inicial como a menor hora possível do dia (zero) 
			params.add(example.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
		}
		
		if(example.getDtFinal() != null){
			
			hql.append(" and prog.dtHrAprovacaoTecnica <= ? ");
			
			//Seta hora da data final como a maior hora possível do dia (o último do dia segundo a segundo)
			params.add(example.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
		}
		
		//Seta a coluna dmAprovacaoTecnica na consulta como SIM
		hql.append(" and dmAprovacaoTecnica = ? ");
		params.add(SimNao.SIM);
		
		hql.append(" order by prog.cdProgramacao ");
		
		return dao.query(hql.toString(), params.toArray());
	}
	
	/**
	 * Consulta todas as programações que não foram aprovadas tecnicamente.
	 * @param empresa não utilizada na consulta
	 * @return Lista de Programações 
	 */
	public List<Programacao> queryProgramacoesNaoAprovadasTecnicamente(Empresa empresa) {
		
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		//seleciona a programação na consulta
		hql.append("select prog from Programacao prog ");
		// The fetch join loads the production sector with each schedule in the same query. Being
		// an inner join, it leaves out schedules that have no sector.
		hql.append(" inner join fetch prog.setorProducao sepr ");
		hql.append(" where prog.dmAprovacaoTecnica = ? ");
		
		//Seta a coluna dmAprovacaoTecnica na consulta como NÃO
		params.add(SimNao.NAO);
		
		hql.append(" order by prog.cdProgramacao ");
		
		return dao.query(hql.toString(), params.toArray());
	}
	
	/**
	 * Consulta todas as programações que foram aprovadas financeiramente, de acordo com os valores do objeto Programacao
	 * utilizado no filtro
	 * @param example Objeto com os critérios para filtro 
	 * @return Lista de Programações 
	 */
	public List<Programacao> queryProgramacoesAprovadasFinanceiramente(Programacao example) {
	
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		//seleciona a programação na consulta
		hql.append("select prog from Programacao prog ");		
		hql.append(" where 1=1 ");
		//Recupera as condições passadas através do objeto example
		hql.append(dao.createWhere(Programacao.class, example, "prog", params));
		
		if(example.getDtInicial() != null){
			// The same period rule as the technical query, applied to the financial approval
			// timestamp.
			hql.append(" and prog.dtHrAprovacaoFinanceira >= ? ");
			
			//Seta hora da data inicial como a menor hora possível do dia (zero) 
			params.add(example.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
		}
		
		if(example.getDtFinal() != null){
			
			hql.append(" and prog.dtHrAprovacaoFinanceira <= ? ");
			
			//Seta hora da data final como a maior hora possível do dia (o último do dia segundo a segundo)
			params.add(example.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
		}
		
		//Seta a coluna dmAprovacaoFinanceira na consulta como SIM
		hql.append(" and dmAprovacaoFinanceira = ? ");
		params.add(SimNao.SIM);
		
		hql.append(" order by prog.cdProgramacao ");
		
		return dao.query(hql.toString(), params.toArray());
	}
	
	/**
	 * Consulta todas as programações que não foram aprovadas financeiramente.
	 * @param empresa não utilizada na consulta
	 * @return Lista de Programações 
	 */
	public List<Programacao> queryProgramacoesNaoAprovadasFinanceiramente(Empresa empresa) {
		
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		//seleciona a programação na consulta
		hql.append("select prog from Programacao prog ");
		// Fetches the sector together with each schedule. Schedules without a sector are not
		// listed.
		hql.append(" inner join fetch prog.setorProducao sepr ");
		hql.append(" where prog.dmAprovacaoFinanceira = ? ");
		
		//Seta a coluna dmAprovacaoFinanceira na consulta como NÃO
		params.add(SimNao.NAO);
		
		hql.append(" order by prog.cdProgramacao ");
		
		return dao.query(hql.toString(), params.toArray());
	}
	
	/**
	 * Consulta todas as programações que foram aprovadas fiscalmente, de acordo com os valores do objeto Programacao
	 * utilizado no filtro
	 * @param example Objeto com os critérios para filtro 
	 * @return Lista de Programações 
	 */
	public List<Programacao> queryProgramacoesAprovadasFiscalmente(Programacao example) {
	
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		//seleciona a programação na consulta
		hql.append("select prog from Programacao prog ");		
		hql.append(" where 1=1 ");
		//Recupera as condições passadas através do objeto example
		hql.append(dao.createWhere(Programacao.class, example, "prog", params));
		
		if(example.getDtInicial() != null){
			// The period applies to the fiscal approval timestamp, and each bound is optional.
			hql.append(" and prog.dtHrAprovacaoFiscal >= ? ");
			
			//Seta hora da data inicial como a menor hora possível do dia (zero) 
			params.add(example.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
		}
		
		if(example.getDtFinal() != null){
			
			hql.append(" and prog.dtHrAprovacaoFiscal <= ? ");
			
			//Seta hora da data final como a maior hora possível do dia (o último do dia segundo a segundo)
			params.add(example.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
		}
		
		//Seta a coluna dmAprovacaoFiscal na consulta como SIM
		hql.append(" and dmAprovacaoFiscal = ? ");
		params.add(SimNao.SIM);
		
		hql.append(" order by prog.cdProgramacao ");
		
		return dao.query(hql.toString(), params.toArray());
	}
	
	/**
	 * Consulta todas as programações que não foram aprovadas fiscalmente.
	 * @param empresa não utilizada na consulta
	 * @return Lista de Programações 
	 */
	public List<Programacao> queryProgramacoesNaoAprovadasFiscalmente(Empresa empresa) {
		
		List<Object> params = new ArrayList<>();
		StringBuilder hql = new StringBuilder();
		
		//seleciona a programação na consulta
		hql.append("select prog from Programacao prog ");
		// Fetches the sector together with each schedule. Schedules without a sector are not
		// listed.
		hql.append(" inner join fetch prog.setorProducao sepr ");
		hql.append(" where prog.dmAprovacaoFiscal = ? ");
		
		//Seta a coluna dmAprovacaoFiscal na consulta como NÃO
		params.add(SimNao.NAO);
		
		hql.append(" order by prog.cdProgramacao ");
		
		return dao.query(hql.toString(), params.toArray());
	}
}
