/*
 * Data access for PED activities on top of the generic CRUD template. initialize fills a loaded
 * activity with its PED, responsible users, time entries, total hours and files, and derives its
 * open/closed status. queryByExample returns a lighter projection and sets the same status per
 * row. The remaining queries are keyed by PED: whether any activity is still open, the full list
 * of activities, the highest activity code, and the latest evaluation date.
 */
package com.renlera.ped.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.service.ArquivoService;
import com.renlera.ped.domain.ApontamentoAtividadePED;
import com.renlera.ped.domain.AtividadePED;
import com.renlera.ped.domain.PED;
import com.renlera.ped.service.ApontamentoAtividadePEDService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

@Repository
public class AtividadePEDDAO extends RenleraCRUDDAOTemplate<AtividadePED> {
	
	@Resource
	private ApontamentoAtividadePEDService apontamentoAtividadePEDService;	
	@Resource
	private ArquivoService arquivoService;

	@Override
	protected Class<AtividadePED> getBeanClazz() {
		return AtividadePED.class;
	}

	@Override
	protected void initialize(AtividadePED atividade) {
		dao.initialize(atividade.getPed());
		dao.initialize(atividade.getResponsavelExecucao());	
		dao.initialize(atividade.getResponsavelAvaliacao());		
		
		// Status is derived, not loaded: an activity is open while dtAvaliacao is null and closed
		// once it has a value.
		atividade.setDmSituacao(
				(atividade.getDtAvaliacao() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO));
		
		// Apontamentos
		List<ApontamentoAtividadePED> apontamentos = apontamentoAtividadePEDService.getApontamentos(atividade);
		// Entries and total hours are fetched through the service on every initialize, so loading
		// an activity also loads all its logged time.
		atividade.setApontamentos(apontamentos);
		Double tempoTotalHoras = apontamentoAtividadePEDService.getTempoTotalHoras(atividade);
		atividade.setTempoTotalHoras(tempoTotalHoras);		

		// Arquivos
		dao.initialize(atividade.getArquivos());
		// The collection is initialized before iterating so each file and its sender can be
		// loaded. Thumbnails are refreshed only after all files are loaded.
		for(Arquivo arquivo : atividade.getArquivos()) {
			dao.initialize(arquivo);
			dao.initialize(arquivo.getResponsavelEnvio());
		}
		arquivoService.updateThumbnails(atividade.getArquivos());
	}

	@Override
	public List<AtividadePED> queryByExample(AtividadePED example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		
		hql.append("select  ");
		hql.append("  ativ.id as idAtividadePED ");
		hql.append(" ,ativ.cdAtividadePED as cdAtividadePED ");
		hql.append(" ,ativ.descricao as descricao ");
		hql.append(" ,ativ.dtLimite as dtLimite ");
		hql.append(" ,ativ.dtExecucao as dtExecucao ");
		hql.append(" ,ativ.dtAvaliacao as dtAvaliacao ");		
		hql.append(" ,ped.cdPED as cdPED ");
		hql.append(" ,resp.nmUsuario as nmResponsavelExecucao ");
		hql.append(" from AtividadePED ativ ");
		hql.append(" inner join ativ.ped as ped ");
		// Inner joins leave out activities lacking a PED or an execution responsible.
		hql.append(" inner join ativ.responsavelExecucao as resp ");
		
		hql.append("where 1=1 ");
		hql.append(dao.createWhere(AtividadePED.class, example, "ativ", params));
		
		// The status filter is translated into the same dtAvaliacao null check used in initialize,
		// because status is derived from that date.
		if(example.getDmSituacao() != null) {
			if(AbertoEncerrado.ABERTO == example.getDmSituacao()) {
				hql.append(" and ativ.dtAvaliacao is null ");
			}else {
				hql.append(" and ativ.dtAvaliacao is not null ");
			}
		}
				
		List<AtividadePED> result = dao.query(AtividadePED.class, hql.toString(), params.toArray());		
		// Projected rows carry no status, so it is set here by the same rule to keep listings and
		// loaded entities consistent.
		for(AtividadePED atividade : result) {
			atividade.setDmSituacao(
					atividade.getDtAvaliacao() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO );
		}				

		return result;
	}
	
	public boolean existemAtividadesAbertas(PED ped) {
		if(ped == null || ped.getIdPED() == null) {
			return false;
		}
		
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();			
		hql.append("select count(ativ) from AtividadePED ativ ");
		hql.append(" where ativ.ped.id = ? ");
		params.add(ped.getIdPED());
		hql.append(" and ativ.dtAvaliacao is null ");
		
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		// A count always returns a number, so no null check is needed; one unevaluated activity is
		// enough to return true.
		return result.intValue() > 0;
	}
	
	public List<AtividadePED> queryAtividades(PED ped) {
		if(ped == null || ped.getIdPED() == null) {
			return new ArrayList<>();
		}
		
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();		
		hql.append("select ativ from AtividadePED ativ ");
		hql.append(" where ativ.ped.id = ? ");
		params.add(ped.getIdPED());
		hql.append(" order by ativ.cdAtividadePED ");
		
		// Full entities come back ordered by code, then each is initialized, so listing a PED's
		// activities also runs the entry, hour and file lookups for every activity.
		List<AtividadePED> result = dao.query(hql.toString(), params.toArray());
		// Inicializa cada atividade
		for(AtividadePED atividade : result) {
			initialize(atividade);
		}
		return result;
	}

	public int getUltimoCodigoAtividadeDoPED(PED ped) {
		
		if(ped == null || ped.getIdPED() == null) {
			return 0;
		}
		
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();			
		hql.append("select max(ativ.cdAtividadePED) from AtividadePED ativ ");
		hql.append(" where ativ.ped.id = ? ");
		params.add(ped.getIdPED());		
		
		// max is null when the PED has no activities and the method then returns 0; codes 1, 2 and
		// 5 give 5.
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		
		return result != null ? result.intValue() : 0;
	}

	public LocalDate getDtAvaliacaoUltimaAtividade(PED ped) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();			
		hql.append("select max(ativ.dtAvaliacao) from AtividadePED ativ ");
		hql.append(" where ativ.ped.id = ? ");
		// Unlike the other lookups there is no null guard, so ped must be non-null. The result is
		// null when no activity in the PED has been evaluated.
		params.add(ped.getIdPED());
		
		return (LocalDate) dao.uniqueResult(hql.toString(), params.toArray());
	}

}
