/*
 * Saves and cancels material transformations, whose origins carry the product, lot and exit stock
 * location. save reloads the linked Programacao, validates, persists, and then runs the document
 * processor's exclusion step. It then stores each origin's current balance, runs the generation
 * step, and finally updates the lot descriptions of origins and destinations. delete marks the
 * transformation as canceled, saves it and runs only the exclusion step. Balances come from
 * SaldoEstoqueService and lot descriptions from LoteService.
 */
package com.renlera.estoque.service;

import com.renlera.config.database.DAO;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.dao.TransformacaoMaterialDAO;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.TransformacaoMaterial;
import com.renlera.estoque.domain.TransformacaoMaterialDestino;
import com.renlera.estoque.domain.TransformacaoMaterialOrigem;
import com.renlera.estoque.service.validation.TransformacaoMaterialSaveValidationStack;
import com.renlera.exceptions.RenleraException;
import com.renlera.exceptions.RenleraUnexpectedException;
import com.renlera.pcp.domain.Programacao;
import com.renlera.sistema.service.documento.ProcessadorDocumento;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Serviço para a Transformação de Materiais
 */
@Service
public class TransformacaoMaterialService {
	
	@Resource protected TransformacaoMaterialDAO transformacaoMaterialDAO;
	@Resource private RenleraValidationHandler handler;
	@Resource protected ProcessadorDocumento processadorDocumento;
	@Resource protected LoteService loteService;
	@Resource protected SaldoEstoqueService saldoEstoqueService;
	@Resource protected DAO dao;
	
	/**
	 * When set, this stack is used instead of a new one on each save; nothing in this class
	 * assigns it.
	 */
	protected TransformacaoMaterialSaveValidationStack saveValidationStack;

	/**
	 * The origin balances are refreshed after processarExclusao and before processarGeracao, so
	 * the values stored on the entity are read between those two steps. Lot descriptions are
	 * updated last, after generation, and the same transformation instance is returned.
	 */
	@Transactional
    public TransformacaoMaterial save(TransformacaoMaterial transformacaoMaterial) {

		//Carregando dependências
    	this.carregarDependencias(transformacaoMaterial);
		
		//Validando dados da transformação
		this.getSaveValidationStack(transformacaoMaterial).validate();
		
		//Grava a transformação de materiais
		this.transformacaoMaterialDAO.save(transformacaoMaterial);
		
		//Processando exclusão do documento
		this.processadorDocumento.processarExclusao(transformacaoMaterial);
		
		//Recalcula o saldo da localização de saída
		this.refreshSaldoLocalizacaoSaida(transformacaoMaterial);
		
		//Processando geração do documento
		this.processadorDocumento.processarGeracao(transformacaoMaterial);
		
		//Ajustando códigos e descrições dos lotes
		this.updateLotesDescricoes(transformacaoMaterial);
    	
        return transformacaoMaterial;
    }
	
	/**
	 * Replaces the incoming Programacao with the one loaded by its id, so only that id is taken
	 * from the caller's object.
	 */
	private void carregarDependencias(TransformacaoMaterial transformacaoMaterial){
		if (transformacaoMaterial.getProgramacao() != null){
			transformacaoMaterial.setProgramacao(dao.get(Programacao.class, transformacaoMaterial.getProgramacao().getIdProgramacao()));
		}
	}
	
	/**
	 * Stores the A and B balance on each origin; a null from getSaldo becomes a new
	 * MovimentoEstoque, whose quantities are whatever its constructor leaves. Any exception in the
	 * loop is wrapped in RenleraUnexpectedException.
	 */
	private void refreshSaldoLocalizacaoSaida(TransformacaoMaterial transformacaoMaterial) {
		
		for (TransformacaoMaterialOrigem origem : transformacaoMaterial.getOrigens()){
			try {
				MovimentoEstoque saldo = this.getSaldo(origem);
				if (saldo == null) saldo = new MovimentoEstoque();
				
				origem.setQuantidadeSaldoA(saldo.getQuantidadeA());
				origem.setQuantidadeSaldoB(saldo.getQuantidadeB());
			} catch (Exception e) {
				throw new RenleraUnexpectedException(e);
			}
		}
	}

	/**
	 * Retorna o saldo atual da origem na localização de estoque de saída
	 */
	private MovimentoEstoque getSaldo(TransformacaoMaterialOrigem origem) {
		
		LocalizacaoEstoque localizacaoEstoque = origem.getLocalizacaoEstoqueSaida();
		Produto produto = origem.getProduto();
		Lote lote = origem.getLote();
		
		// An origin lacking a product or exit location has no balance to read and yields null.
		if (produto == null || localizacaoEstoque == null){
			return null;
		}
		
		// Lot-controlled products are looked up by lot and must have one, otherwise null; other
		// products use the product-level balance, which is never null.
		if (produto.controlaLote()){
			if (lote == null){
				return null;
			} else {
				return saldoEstoqueService.getSaldoEstoque(lote, localizacaoEstoque);
			}
		} else {
			return saldoEstoqueService.getSaldoEstoque(produto, localizacaoEstoque);
		}
		
	}

	/**
	 * Preenche as descrições dos lotes da transformação
	 */
	private void updateLotesDescricoes(TransformacaoMaterial transformacaoMaterial) {
		
		// Origins and destinations are each skipped when their list is null; otherwise every lot
		// is replaced by whatever updateDescricao returns for it and its filter.
		if (transformacaoMaterial.getOrigens() != null){
			for (TransformacaoMaterialOrigem origem : transformacaoMaterial.getOrigens()){
				Lote lote = this.loteService.updateDescricao(origem.getLote(), origem.getLoteFilter());
				origem.setLote(lote);
			}
		}
		
		if (transformacaoMaterial.getDestinos() != null){
			for (TransformacaoMaterialDestino destino : transformacaoMaterial.getDestinos()){
				Lote lote = this.loteService.updateDescricao(destino.getLote(), destino.getLoteFilter());
				destino.setLote(lote);
			}
		}
	}
	
	private TransformacaoMaterialSaveValidationStack getSaveValidationStack(TransformacaoMaterial transformacao) {
    	if (this.saveValidationStack == null){
    		return new TransformacaoMaterialSaveValidationStack(this.handler, transformacao);
    	}
    	return this.saveValidationStack;
    }
	
	public List<TransformacaoMaterial> getByExample(TransformacaoMaterial example) {
    	return this.transformacaoMaterialDAO.queryByExample(example);
    }

	public TransformacaoMaterial get(Integer idTransformacaoMaterial) {
		return this.transformacaoMaterialDAO.get(idTransformacaoMaterial);
	}
	
	/**
	 * Cancela a transformação de materiais
	 */
	@Transactional
	public void delete(TransformacaoMaterial transformacaoMaterial) {
		
		//Não pode excluir documentos cancelados
		if (NormalCancelado.CANCELADO == transformacaoMaterial.getDmSituacao()){
			// Canceling an already canceled transformation throws, so the exclusion step never
			// runs twice for the same document.
			throw RenleraException.getI18nInstance("X_JA_ESTA_CANCELADO", new String[]{"TRANSFORMACAO_DE_MATERIAIS"});
		}
		
		//Cancela documento
		transformacaoMaterial.setDmSituacao(NormalCancelado.CANCELADO);
		// The canceled status is saved before processarExclusao runs, within the same transaction.
		this.transformacaoMaterialDAO.save(transformacaoMaterial);
		
		//Processando exclusão
		this.processadorDocumento.processarExclusao(transformacaoMaterial);
	}

}
