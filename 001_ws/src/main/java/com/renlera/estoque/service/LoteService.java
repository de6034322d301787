/*
 * Spring service that creates, looks up, updates and deletes Lote records through LoteDAO. A new
 * lot gets the LetraAno of its creation year from LetraAnoService and the next number for that
 * letter from the DAO before it is saved. getOrCreateLote first searches by product, programacao,
 * dimensions and notes, and creates a lot only when none is found.
 */
package com.renlera.estoque.service;

import com.renlera.estoque.dao.LoteDAO;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.LoteFilter;
import com.renlera.estoque.domain.LoteView;
import com.renlera.estoque.domain.Produto;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.LetraAno;
import com.renlera.geral.service.LetraAnoService;
import com.renlera.pcp.domain.Programacao;
import com.renlera.sistema.domain.Documento;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.DateTimeFieldType;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LoteService {

	@Resource
	protected LoteDAO loteDAO;

	@Resource
	protected LetraAnoService letraAnoService;

	/**
	 * synchronized keeps two creations on this instance from interleaving between reading the next
	 * number and saving the lot.
	 */
	public synchronized Lote createNewLote(LoteParameters parameters) {
		return createNewLote(parameters, null, null, null);
	}

	public synchronized Lote createNewLote(LoteParameters parameters, Double comprimento, Double largura, String observacoes) {
		Produto produto = parameters.getProduto();

		// Returns null instead of failing for products that track neither stock nor lots, so
		// getOrCreateLote can return null as well.
		if (produto == null || !produto.controlaEstoque() || !produto.controlaLote()) {
			return null;
		}

		LocalDateTime dtCriacao = parameters.getDtCriacao();
		// A missing creation date falls back to the current local date and time.
		if (dtCriacao == null) {
			dtCriacao = new LocalDateTime();
		}

		Lote lote = new Lote();

		int nrAno = dtCriacao.get(DateTimeFieldType.year());
		LetraAno letraAno = letraAnoService.get(Integer.valueOf(nrAno));
		if (letraAno == null) {
			// The year is passed as the message argument so the text can name which year lacks a
			// letter.
			throw RenleraException.getI18nInstance("NAO_EXISTE_LETRA_ANO_PARA_ANO_X", true, new String[] { new Integer(nrAno).toString() });
		}

		lote.setLetraAno(letraAno);
		// Numbering is per letter, so each year's letter keeps its own sequence.
		lote.setNrLote(loteDAO.getNextNumero(letraAno));
		lote.setDtCriacao(dtCriacao);
		lote.setProduto(produto);
		lote.setDtFabricacao(parameters.getDtFabricacao());
		lote.setDtValidade(parameters.getDtValidade());
		lote.setDocumentoOrigem(parameters.getDocumentoOrigem());
		lote.setTxLoteFornecedor(parameters.getTxLoteFornecedor());
		lote.setProgramacao(parameters.getProgramacao());		
		lote.setComprimento(comprimento);
		lote.setLargura(largura);
		lote.setObservacoes(observacoes);
		
		loteDAO.save(lote);
		return lote;
	}

	@Transactional
	public void delete(Lote lote) {
		loteDAO.delete(lote);
	}

	@Transactional
	public void delete(List<Lote> lotes) {
		loteDAO.delete(lotes);
	}
	
	public List<Lote> getByExample(Lote example) {
		return loteDAO.queryByExample(example);
	}

	public List<LoteView> get(LoteFilter filter) {
		return loteDAO.query(filter);
	}

	public List<LoteView> get(String lote) {
		LoteFilter filter = new LoteFilter();
		filter.setLote(lote);
		return loteDAO.query(filter);
	}

	public Lote get(Long idLote) {
		return loteDAO.get(idLote);
	}

	@Transactional
	public void save(Lote lote) {
		loteDAO.save(lote);
	}

	@Transactional
	public Lote updateDescricao(Lote lote, LoteFilter loteFilter) {
		
		if(lote == null){
			return null;
		}
		
		// Reloads the lot by id so the filter is applied to the stored state, not to the caller's
		// possibly stale instance.
		lote = loteDAO.get(lote.getIdLote());
		
		lote.update(loteFilter);
		
		save(lote);
		return lote;
	}

	/**
	 * Devolve um lote existente com o produto e programacao informados ou se nao existir cria um novo 
	 **/	
	public Lote getOrCreateLote(Produto produto, Programacao programacao, Documento documentoOrigem) {
		return getOrCreateLote(produto, programacao, documentoOrigem, null, null, null);
	}

	public Lote getOrCreateLote(Produto produto, Programacao programacao, Documento documentoOrigem, Double comprimento, Double largura, String observacoes) {
		Lote lote = getLote(produto, programacao, comprimento, largura, observacoes);
		if (lote == null) {
			LoteParameters parameters = new LoteParameters(produto, programacao, documentoOrigem);
			lote = createNewLote(parameters, comprimento, largura, observacoes);
		}
		return lote;
	}

	public Lote getLote(Produto produto, Programacao programacao) {
		return getLote(produto, programacao, null, null, null);
	}

	public Lote getLote(Produto produto, Programacao programacao, Double comprimento, Double largura, String observacoes) {
		// Without a product or programacao no query runs, so getOrCreateLote then always creates a
		// new lot.
		if (produto == null || programacao == null){
			return null;
		}

		return loteDAO.getLote(produto, programacao, comprimento, largura, observacoes);
	}
	
}
