/*
 * Reads ApontamentoGeral records in four ways: load one by id and fill in its related objects,
 * search by an example plus an optional entry-date range, list the records of a Programacao, and
 * find a Programacao's latest entry time. Queries are built as HQL strings with positional ?
 * markers, and their values go into a params list in the same order. Each appended ? must
 * therefore be paired with exactly one params.add at the same point. The injected DAO and
 * ApontamentoDAO beans run the actual loading and queries.
 */
package com.renlera.geral.dao;

import com.renlera.apontamento.dao.ApontamentoDAO;
import com.renlera.config.database.DAO;
import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.AtividadeGeral;
import com.renlera.geral.domain.Setor;
import com.renlera.pcp.domain.Programacao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Repository;

@Repository
public class ApontamentoGeralDAO {

	@Resource private DAO dao;
	@Resource private ApontamentoDAO apontamentoDAO;
	
	
	public ApontamentoGeral get(Long id) {
		ApontamentoGeral apontamento = this.dao.get(ApontamentoGeral.class, id);
		initialize(apontamento);
		
		return apontamento;
	}
	
	public void initialize(ApontamentoGeral apontamento) {
		// ApontamentoDAO handles the fields shared with other records first; the steps below cover
		// only the ApontamentoGeral links.
		this.apontamentoDAO.initialize(apontamento);
		
		// The atividade is reloaded as an AtividadeGeral by its id and replaces the one on the
		// record, so getAtividade must not be null here.
		AtividadeGeral atividadeGeral = this.dao.get(AtividadeGeral.class,apontamento.getAtividade().getIdAtividade());
		apontamento.setAtividade(atividadeGeral);
		
		Setor setor = apontamento.getSetor();
		// The area is reached only through the setor, so a record without a setor leaves its area
		// untouched.
		if (setor != null) {
			Area area = setor.getArea();
			this.dao.initialize(area);
			
			apontamento.setArea(area);
		}
		
		// The programacao is passed to initialize whether or not a setor was present.
		this.dao.initialize(apontamento.getProgramacao());
	}
	
	public List<ApontamentoGeral> queryByExample(ApontamentoGeral example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		hql.append("select ");
		hql.append(" apge.id as idApontamento ");
		hql.append(",apge.dtHrEntrada as dtHrEntrada ");
		hql.append(",apge.dtHrSaida as dtHrSaida ");
		hql.append(",ativ.nmAtividade as nmAtividade ");
		hql.append(",seto.nmSetor as nmSetor ");
		hql.append(",func.nmFuncionario as nmFuncionario ");
		hql.append(",clfo.nmRazaoSocial as nmClienteFornecedorTerceiro ");
		hql.append(",terc.nmContato as nmTerceiro ");
		hql.append(" from ApontamentoGeral apge ");
		hql.append(" inner join apge.atividade ativ ");
		// Left joins keep records that have no setor, funcionario or terceiro; only the atividade
		// is required, through the inner join.
		hql.append(" left  join apge.setor seto ");
		hql.append(" left  join apge.funcionario func ");
		hql.append(" left  join apge.terceiro terc ");
		hql.append(" left  join terc.clienteFornecedor clfo ");		
		// A fixed where clause lets the date filters below each be appended starting with "and".
		hql.append(" where 1=1 "); 
		
		hql.append(this.dao.createWhere(ApontamentoGeral.class,example,"apge",params));

		// the date range only applies when no specific record is requested
		if (example.getIdApontamento() == null) {
			// The dates are widened to whole days: dtInicial becomes that day at 00:00:00 and
			// dtFinal becomes that day at 23:59:59, so both end days are covered.
			if (example.getDtInicial() != null) {
				hql.append(" and apge.dtHrEntrada >= ? ");
				params.add(example.getDtInicial().toLocalDateTime(new LocalTime(0, 0, 0)));
			}
			if (example.getDtFinal() != null) {
				hql.append(" and apge.dtHrEntrada <= ? ");
				params.add(example.getDtFinal().toLocalDateTime(new LocalTime(23, 59, 59)));
			}
		}
		
		List<ApontamentoGeral> result = this.dao.query(ApontamentoGeral.class,hql.toString(), params.toArray());
		return result;
	}
	
	public List<ApontamentoGeral> queryApontamentosFromProgramacao(Programacao programacao) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		hql.append("select ");
		hql.append(" apge.id as idApontamento ");
		hql.append(",ativ.nmAtividade as nmAtividade ");
		hql.append(",func.nmFuncionario as nmFuncionario ");
		hql.append(",apge.dtHrEntrada as dtHrEntrada ");
		hql.append(",apge.dtHrSaida as dtHrSaida ");
		hql.append(",apge.tempoSegundos as tempoSegundos ");
		hql.append(",apge.observacoes as observacoes ");
		hql.append(" from ApontamentoGeral apge ");
		hql.append(" inner join apge.atividade ativ ");
		hql.append(" left  join apge.funcionario func ");
		// The single param is the programacao id, added right after its ? marker.
		hql.append(" where apge.programacao.id = ? ");
		params.add(programacao.getIdProgramacao());
		// Orders by activity, then employee, then entry time, so each person's entries for an
		// activity come out in time order.
		hql.append(" order by ativ.nmAtividade, func.nmFuncionario, apge.dtHrEntrada ");
		
		List<ApontamentoGeral> result = this.dao.query(ApontamentoGeral.class,hql.toString(), params.toArray());
		return result;
	}
	
	public LocalDateTime getDtUltimoApontamento(Programacao programacao) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		// max returns one value, or null when the Programacao has no records.
		hql.append("select max (apge.dtHrEntrada) from ApontamentoGeral apge ");
		hql.append(" where apge.programacao.id = ?  ");
		params.add(programacao.getIdProgramacao());

		return (LocalDateTime) this.dao.uniqueResult(hql.toString(), params.toArray());
	}
	
}
