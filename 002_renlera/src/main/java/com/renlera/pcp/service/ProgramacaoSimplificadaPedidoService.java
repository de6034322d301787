/*
 * Keeps a programação and its single despacho in step for the simplified order flow. save
 * validates the programação and stores it through ProgramacaoService. It then writes the delivery
 * data from the programação's info object onto the first despacho, together with one outgoing
 * contact and one outgoing movement per production need, and returns a freshly read copy. get does
 * the reverse, rebuilding the info object from that despacho, so the two methods must map the same
 * fields. delete removes the contacts, then the despacho, then the programação.
 */
package com.renlera.pcp.service;

import com.renlera.config.database.DAO;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.SimNao;
import com.renlera.pcp.dao.MovimentoNecessidadeProducaoDAO;
import com.renlera.pcp.domain.ContatoPlanejamentoLogistico;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.domain.MovimentoNecessidadeProducao;
import com.renlera.pcp.domain.NecessidadeProducao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.ProgramacaoSimplificadaPedidoInfo;
import com.renlera.pcp.service.validation.ProgramacaoSimplificadaPedidoSaveValidationStack;
import com.renlera.validation.RenleraValidationServerHandler;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProgramacaoSimplificadaPedidoService {
	
	@Resource
	protected ProgramacaoService programacaoService;
	@Resource
	protected MovimentoNecessidadeProducaoDAO movimentoNecessidadeProducaoDAO;
	@Resource
	protected DespachoProgramacaoService despachoProgramacaoService;
	@Resource
	protected RenleraValidationServerHandler validationHandler;
	@Resource
	protected DAO dao;

	@Transactional
	public Programacao save(Programacao programacao) {
		// Validation runs before any save call.
		ProgramacaoSimplificadaPedidoSaveValidationStack stack = new ProgramacaoSimplificadaPedidoSaveValidationStack(programacao, validationHandler);
		stack.validate();
		
		programacaoService.save(programacao);
		// The info object must be set on the programação, because updateDespachoProgramacao reads
		// it without a null check.
		updateDespachoProgramacao(programacao);
		// The caller gets a new instance built by get, not the argument, and its info is rebuilt
		// from what was stored.
		return reload(programacao);
	}

	// Flushes and detaches the entity so it is read again from the database
	private Programacao reload(Programacao programacao) {
		dao.flush();
		dao.evict(programacao);
		return get(programacao.getIdProgramacao());
	}

	private void updateDespachoProgramacao(Programacao programacao) {
		DespachoProgramacao despachoProgramacao = null;
		// CollectionUtils.isEmpty also covers a null list; only the first despacho is ever used,
		// and any later ones are ignored.
		if(CollectionUtils.isEmpty(programacao.getDespachos())) {
			despachoProgramacao = new DespachoProgramacao();
			programacao.add(despachoProgramacao);
		} else {
			// An existing despacho is read again by id through the DAO instead of using the
			// instance held in the list.
			despachoProgramacao = dao.get(DespachoProgramacao.class, programacao.getDespachos().get(0).getIdDespachoProgramacao());
		}
		
		ProgramacaoSimplificadaPedidoInfo info = programacao.getInfoProgramacaoSimplificadaPedido();
		despachoProgramacao.setCliente(programacao.getClienteFaturamento());
		despachoProgramacao.setDtPrevista(info.getDtEntregaPrevista());
		despachoProgramacao.setHrPrevista(info.getHrEntregaPrevista());
		despachoProgramacao.setDtReal(info.getDtEntregaReal());
		despachoProgramacao.setHrReal(info.getHrEntregaReal());
		despachoProgramacao.setNrDocumento(info.getNrDocumento());
		despachoProgramacao.setResponsavel(info.getResponsavel());
		despachoProgramacao.setTransportadora(info.getTransportadora());
		// Client and total value come from the programação itself, not from the info object, so
		// get does not copy them back.
		despachoProgramacao.setValorTotal(programacao.getValorTotal());
		
		ContatoPlanejamentoLogistico contato = null;
		// The first contact is reused, so repeated saves update one contact instead of adding a
		// new one each time.
		if(despachoProgramacao.hasContatos()) {
			contato = despachoProgramacao.getContatos().get(0);
		} else {
			contato = new ContatoPlanejamentoLogistico();
			contato.setDmTipoLogistica(EntradaSaida.SAIDA);
			despachoProgramacao.add(contato);
		}
		contato.setDtEntrega(info.getDtEntregaPrevista());
		contato.setHrEntrega(info.getHrEntregaPrevista());
		contato.setDmSucesso(SimNao.SIM);
		// Contact date and time are set to the predicted delivery, and the contact is marked
		// successful.
		contato.setDtContato(info.getDtEntregaPrevista());
		contato.setHrContato(info.getHrEntregaPrevista());
		contato.setResponsavel(info.getResponsavel());
		
		for (NecessidadeProducao necessidadeProducao : programacao.getNecessidadesProducao()) {
			// There is one outgoing movement per production need for this despacho; a new one is
			// dated at the programação's opening at midnight.
			MovimentoNecessidadeProducao movimentoSaida = movimentoNecessidadeProducaoDAO.getMovimentoSaida(necessidadeProducao, despachoProgramacao);
			if(movimentoSaida == null) {
				movimentoSaida = new MovimentoNecessidadeProducao();
				movimentoSaida.setDmSentido(EntradaSaida.SAIDA);
				movimentoSaida.setDtMovimento(programacao.getDtAbertura());
				movimentoSaida.setHrMovimento(new LocalTime(0, 0, 0, 0));
				movimentoSaida.setNecessidadeProducao(necessidadeProducao);
				despachoProgramacao.add(movimentoSaida);
			}
			// Quantities are overwritten on every save, new or existing, so the movement always
			// follows the need's current A and B.
			movimentoSaida.setQuantidadeA(necessidadeProducao.getQuantidadeA());
			movimentoSaida.setQuantidadeB(necessidadeProducao.getQuantidadeB());
		}
		despachoProgramacaoService.save(despachoProgramacao);
	}

	@Transactional
	public void delete(Programacao programacao) {
		// There must be at least one despacho, because get(0) on an empty list throws.
		DespachoProgramacao despachoProgramacao = dao.get(DespachoProgramacao.class, programacao.getDespachos().get(0).getIdDespachoProgramacao());
		// Children are removed before parents: contacts first, then the despacho, then the
		// programação.
		for (ContatoPlanejamentoLogistico contato : despachoProgramacao.getContatos()) {
			dao.delete(contato);
		}
		despachoProgramacaoService.delete(despachoProgramacao);
		programacaoService.delete(programacao);
	}

	public Programacao get(Integer id) {
		Programacao programacao = programacaoService.get(id);
		// This uses the despacho already loaded with the programação, without a second query, and
		// has the same one-despacho requirement as delete.
		DespachoProgramacao despachoProgramacao = programacao.getDespachos().get(0);
		ProgramacaoSimplificadaPedidoInfo info = new ProgramacaoSimplificadaPedidoInfo();
		info.setDtEntregaPrevista(despachoProgramacao.getDtPrevista());
		info.setHrEntregaPrevista(despachoProgramacao.getHrPrevista());
		info.setDtEntregaReal(despachoProgramacao.getDtReal());
		info.setHrEntregaReal(despachoProgramacao.getHrReal());
		info.setNrDocumento(despachoProgramacao.getNrDocumento());
		info.setResponsavel(despachoProgramacao.getResponsavel());
		info.setTransportadora(despachoProgramacao.getTransportadora());
		programacao.setInfoProgramacaoSimplificadaPedido(info);
		return programacao;
	}

	public List<Programacao> getByExample(Programacao example) {
		// Results come straight from ProgramacaoService, so their info object is not filled in the
		// way get fills it.
		return programacaoService.getByExample(example);
	}

}
