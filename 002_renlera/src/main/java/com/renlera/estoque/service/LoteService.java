/*
 * Creates, looks up, updates and deletes lots through LoteDAO. A new lot is numbered within the
 * year letter that LetraAnoService resolves from its creation year, using the next number the DAO
 * gives for that letter. getOrCreateLote reuses a lot already tied to a product and programming
 * before making a new one.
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
import com.renlera.util.TransacaoLock;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.DateTimeFieldType;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LoteService {

	@Resource
	protected LoteDAO loteDAO;

	@Resource
	protected LetraAnoService letraAnoService;

	/**
	 * One lock per service instance, shared by every call, taken in createNewLote before the year
	 * letter and the next lot number are read.
	 */
	private final TransacaoLock numeracaoLock = new TransacaoLock();

	/**
	 * Returns null, without locking or saving, when the product is null or does not control both
	 * stock and lots; otherwise it fills and saves a new lot from the parameters.
	 */
	public Lote createNewLote(LoteParameters parameters) {

		Produto produto = parameters.getProduto();
		if(produto != null && produto.controlaEstoque() && produto.controlaLote()){
			numeracaoLock.lock();

			LocalDateTime dtCriacao = parameters.getDtCriacao();

			// With no creation date the current local date-time is used, and that value also
			// decides which year letter the lot gets.
			if(dtCriacao == null){
				dtCriacao = new LocalDateTime();
			}


			Lote lote = new Lote();
			int nrAno = dtCriacao.get(DateTimeFieldType.year());
			LetraAno letraAno = letraAnoService.get(nrAno);

			// Fails with an i18n error that carries the year when no letter is registered for it,
			// before a number is read or anything is saved.
			if(letraAno == null){
				throw RenleraException.getI18nInstance("NAO_EXISTE_LETRA_ANO_PARA_ANO_X", true,new String[]{new Integer(nrAno).toString()});
			}
			lote.setLetraAno(letraAno);
			// The sequence runs per year letter, so lots of different years can share the same
			// number.
			lote.setNrLote(loteDAO.getNextNumero(letraAno));
			lote.setDtCriacao(dtCriacao);
			lote.setProduto(produto);
			lote.setDtFabricacao(parameters.getDtFabricacao());
			lote.setDtValidade(parameters.getDtValidade());
			lote.setDocumentoOrigem(parameters.getDocumentoOrigem());
			lote.setTxLoteFornecedor(parameters.getTxLoteFornecedor());
			lote.setProgramacao(parameters.getProgramacao());

			loteDAO.save(lote);

			return lote;

		}

		return null;
	}

	@Transactional
	public void delete(Lote lote) {

		loteDAO.delete(lote);
	}

	@Transactional
	public void delete(List<Lote> lotes){
	
		loteDAO.delete(lotes);
	}

	public List<Lote> getByExample(Lote lote) {

		return loteDAO.queryByExample(lote);
	}

	public List<LoteView> get(LoteFilter loteFilter) {

		return loteDAO.query(loteFilter);
	}

	public List<LoteView> get(String lote) {
		LoteFilter filtro = new LoteFilter();
		filtro.setLote(lote);
		
		return loteDAO.query(filtro);
	}



	public Lote get(Long idLote) {

		return loteDAO.get(idLote);
	}

	@Transactional
	public void save(Lote lote){

		loteDAO.save(lote);
	}

	@Transactional
	public Lote updateDescricao(Lote lote, LoteFilter loteFilter) {

		if(lote == null) return null;
		lote = loteDAO.get(lote.getIdLote());
		lote.update(loteFilter);
		save(lote);

		return lote;
	}

	/**
	 * A lot is created only when none exists for the pair, and creation can still return null for
	 * products without lot control.
	 */
	public Lote getOrCreateLote(Produto produto, Programacao programacao,Documento documentoOrigem) {

		Lote lote = getLote(produto, programacao);
		if(lote == null){
			LoteParameters parameters = new LoteParameters(produto, programacao,documentoOrigem);
			lote = createNewLote(parameters);
		}
		return lote;
	}

	/**
	 * Needs both arguments; if either is null the result is null and no query runs.
	 */
	public Lote getLote(Produto produto, Programacao programacao) {
		if(produto != null && programacao != null) {
			return loteDAO.getLote(produto, programacao);
		}
		return null;
	}
}
