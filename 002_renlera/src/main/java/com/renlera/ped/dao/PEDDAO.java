/*
 * Data access for PEDs on top of the generic CRUD template. initialize loads a PED's
 * client/supplier, position, responsibles and files, then fills its activities and total logged
 * hours through the services and derives open/closed status from the closing date. queryByExample
 * lists a projection ordered by code with an optional status filter. getUltimoNumeroPED finds the
 * highest number per year and type, and queryPEDsApontaveis lists the PEDs still open for time
 * entry.
 */
package com.renlera.ped.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.TipoPED;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.service.ArquivoService;
import com.renlera.ped.domain.PED;
import com.renlera.ped.service.ApontamentoAtividadePEDService;
import com.renlera.ped.service.AtividadePEDService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class PEDDAO extends RenleraCRUDDAOTemplate<PED> {
	
	@Resource
	private ArquivoService arquivoService;
	@Resource
	private AtividadePEDService atividadePEDService;
	@Resource
	private ApontamentoAtividadePEDService apontamentoAtividadePEDService;

	@Override
	protected Class<PED> getBeanClazz() {
		return PED.class;
	}

	@Override
	protected void initialize(PED ped) {
		dao.initialize(ped.getClienteFornecedor());
		dao.initialize(ped.getPosicao());
		dao.initialize(ped.getResponsavelAbertura());
		dao.initialize(ped.getResponsavelEncerramento());		
		// A PED is open while dtEncerramento is null and closed once it has a value.
		ped.setDmSituacao(ped.getDtEncerramento() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);

		// Arquivos
		dao.initialize(ped.getArquivos());
		for(Arquivo arquivo : ped.getArquivos()) {
			dao.initialize(arquivo);
			dao.initialize(arquivo.getResponsavelEnvio());
		}
		arquivoService.updateThumbnails(ped.getArquivos());
		
		// Activities and hours are filled last, after the PED's own links, so initializing one PED
		// also loads its activities and their time totals.
		ped.setAtividades(atividadePEDService.getAtividades(ped));

		ped.setTempoTotalHoras(apontamentoAtividadePEDService.getTempoTotalHoras(ped));
		
	}

	@Override
	public List<PED> queryByExample(PED example) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();		
		
		hql.append("select  ");
		hql.append("  ped.id as idPED ");
		hql.append(" ,ped.dmTipo as dmTipo ");
		hql.append(" ,ped.cdPED as cdPED ");
		hql.append(" ,ped.titulo as titulo ");
		hql.append(" ,ped.dtAbertura as dtAbertura ");
		hql.append(" ,pped.nmPosicaoPED as nmPosicaoPED ");
		hql.append(" ,ped.dtEncerramento as dtEncerramento ");
		hql.append(" from PED ped ");
		// Inner join leaves PEDs with no position out of the listing.
		hql.append(" inner join ped.posicao pped ");
		hql.append("where 1=1 ");
		hql.append(dao.createWhere(PED.class, example, "ped", params));
		
		// The status filter is applied on dtEncerramento, matching the rule used in initialize.
		if(example.getDmSituacao() != null) {
			if(AbertoEncerrado.ABERTO == example.getDmSituacao()) {
				hql.append(" and ped.dtEncerramento is null ");
			}else {
				hql.append(" and ped.dtEncerramento is not null ");
			}
		}
			
		
		hql.append(" order by ped.cdPED ");
				
		List<PED> result = dao.query(PED.class, hql.toString(), params.toArray());
		// Projected rows carry no status, so it is derived here per row.
		for(PED ped : result) {
			ped.setDmSituacao(
					ped.getDtEncerramento() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);
		}
		return result;
	}

	/**
	 * Numbering is per year and type: existing numbers 1 and 2 for one year and type give 2, while
	 * a year with none gives 0 because max returns null.
	 */
	public int getUltimoNumeroPED(int nrAno, TipoPED dmTipo) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();			
		hql.append("select max(ped.nrPED) from PED ped ");
		hql.append(" where ped.nrAno = ? ");
		params.add(nrAno);
		hql.append(" and ped.dmTipo = ? ");
		params.add(dmTipo);
		
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		
		return result != null ? result.intValue() : 0;
	}

	public List<PED> queryPEDsApontaveis() {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();	
		
		hql.append("select ped from PED ped ");
		
		hql.append(" where ped.dtEncerramento is null ");
		// A PED qualifies only when it is not closed and at least one of its activities has no
		// dtExecucao; closed PEDs and PEDs whose activities are all executed are excluded. params
		// stays empty.
		hql.append(" and exists ( ");
		hql.append(" \tselect 1 from AtividadePED ativ ");
		hql.append(" \twhere ativ.ped.id = ped.id ");
		hql.append(" \tand ativ.dtExecucao is null ");
		hql.append(" ) ");
		
		hql.append(" order by ped.cdPED ");		
		
		return dao.query(hql.toString(), params.toArray());
	}


}
