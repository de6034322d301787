/*
 * Records quantities produced against a programação operation and keeps performance figures up to
 * date. save validates the record, finds the OperacaoProgramacao that matches the record's
 * programação and operação, and stores it. It then asks the performance calculator to recalculate
 * for that operation and employee; delete runs the same recalculation after the record is removed.
 * The quantity overloads all funnel into one DAO query, passing null for the employee or date
 * limit they leave out.
 */
package com.renlera.pcp.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.pcp.dao.ProgramacaoDAO;
import com.renlera.pcp.dao.QuantidadeProduzidaOperacaoProgramacaoDAO;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.QuantidadeProduzidaOperacaoProgramacao;
import com.renlera.pcp.service.validation.QuantidadeProduzidaOperacaoProgramacaoSaveValidationStack;
import com.renlera.rh.domain.Funcionario;
import com.renlera.sistema.service.RenleraServices;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class QuantidadeProduzidaOperacaoProgramacaoService extends RenleraCRUDServiceTemplate<QuantidadeProduzidaOperacaoProgramacao> {

	@Resource
	protected QuantidadeProduzidaOperacaoProgramacaoDAO quantidadeProduzidaOperacaoProgramacaoDAO;
	@Resource
	protected ProgramacaoDAO programacaoDAO;
	@Resource
	protected ApontamentoProducaoService apontamentoProducaoService;
	/**
	 * This field is not injected and stays null until the getter fills it, so code should read it
	 * only through getCalculadoraDesempenhoApontamentoProducao.
	 */
	protected CalculadoraDesempenhoApontamentoProducao calculadoraDesempenhoApontamentoProducao;
	
	
	@Override
	protected RenleraCRUDDAO<QuantidadeProduzidaOperacaoProgramacao> getCRUDDAO() {
		// This is the DAO behind the inherited CRUD operations, including super.delete.
		return quantidadeProduzidaOperacaoProgramacaoDAO;
	}
	
	public Double getQuantidadeProduzida(OperacaoProgramacao operacaoProgramacao) {
		return getQuantidadeProduzida(operacaoProgramacao, null, null);
	}

	public Double getQuantidadeProduzida(OperacaoProgramacao operacaoProgramacao, LocalDate dtLimiteApontamentos) {
		return getQuantidadeProduzida(operacaoProgramacao, null, dtLimiteApontamentos);
	}

	public Double getQuantidadeProduzida(OperacaoProgramacao operacaoProgramacao, Funcionario funcionario) {
		return getQuantidadeProduzida(operacaoProgramacao, funcionario, null);
	}
	
	/**
	 * The shorter overloads all end up here.
	 */
	public Double getQuantidadeProduzida(OperacaoProgramacao operacaoProgramacao, Funcionario funcionario, LocalDate dtLimiteApontamentos) {
		return quantidadeProduzidaOperacaoProgramacaoDAO.getQuantidadeProduzida(operacaoProgramacao, funcionario, dtLimiteApontamentos);
	}
	
	@Override
	@Transactional
	public QuantidadeProduzidaOperacaoProgramacao save(
			QuantidadeProduzidaOperacaoProgramacao quantidadeProduzida) {
		
		getBeforeSaveValidationStack(quantidadeProduzida).validate();
		// The operation link is always derived here: whatever OperacaoProgramacao the caller set
		// is replaced by the one matching its programação and operação.
		OperacaoProgramacao operacaoProgramacao = programacaoDAO.getOperacaoProgramacao(quantidadeProduzida.getProgramacao(), quantidadeProduzida.getOperacao());
		quantidadeProduzida.setOperacaoProgramacao(operacaoProgramacao);
		quantidadeProduzidaOperacaoProgramacaoDAO.save(quantidadeProduzida);
		// The recalculation runs after the save in the same transaction and is scoped to this
		// operation and employee.
		getCalculadoraDesempenhoApontamentoProducao().updateDesempenhoRelacionado(operacaoProgramacao, quantidadeProduzida.getFuncionario());
		return quantidadeProduzida;
	}
	
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(
			QuantidadeProduzidaOperacaoProgramacao quantidadeProduzida) {
		return new QuantidadeProduzidaOperacaoProgramacaoSaveValidationStack(quantidadeProduzida, handler);
	}
	
	@Override
	@Transactional
	public void delete(QuantidadeProduzidaOperacaoProgramacao quantidadeProduzida) {
		// The recalculation uses the OperacaoProgramacao stored on the entity, which save set, and
		// runs after the inherited delete.
		super.delete(quantidadeProduzida);
		getCalculadoraDesempenhoApontamentoProducao().updateDesempenhoRelacionado(quantidadeProduzida.getOperacaoProgramacao(), quantidadeProduzida.getFuncionario());
	}
	
	public boolean existeQuantidadePorFuncionario(OperacaoProgramacao operacaoProgramacao) {
		return quantidadeProduzidaOperacaoProgramacaoDAO.existeQuantidadePorFuncionario(operacaoProgramacao);
	}

	public List<Funcionario> getFuncionariosApontados(OperacaoProgramacao operacaoProgramacao) {
		return quantidadeProduzidaOperacaoProgramacaoDAO.queryFuncionariosApontados(operacaoProgramacao);
	}
	
	// Looked up lazily by bean name instead of being injected
	private CalculadoraDesempenhoApontamentoProducao getCalculadoraDesempenhoApontamentoProducao() {
		// A null field triggers the lookup by bean name, and later calls reuse the cached
		// reference.
		if(calculadoraDesempenhoApontamentoProducao == null)
			calculadoraDesempenhoApontamentoProducao = RenleraServices.getService("calculadoraDesempenhoApontamentoProducao"); 
		return calculadoraDesempenhoApontamentoProducao;
	}
	
	public List<QuantidadeProduzidaOperacaoProgramacao> getQuantidadesProduzidas(OperacaoProgramacao operacaoProgramacao, String observacoes) {
		return quantidadeProduzidaOperacaoProgramacaoDAO.queryQuantidadesProduzidas(operacaoProgramacao, observacoes);
	}
	
}
