package com.renlera.estoque.service.validation;

import com.renlera.estoque.dao.SaldoEstoqueDAO;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.text.DecimalFormat;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;

/**
 * Classe de validação dos saldos de estoque gerados.
 * Quando uma das quantidades (A ou B) do saldo estiver zerada, a outra também deve estar zerada.
 *
 */
public class MovimentoEstoqueSaldoZeradoValidation implements RenleraValidation {

	// Services
	@Resource protected SaldoEstoqueDAO saldoEstoqueDAO;
	
	// Parametros
	private List<MovimentoEstoque> movimentos;
	
	/**
	 * Construtor da validação
	 * @param movimentos - Movimentos de estoque cujos saldos serão validados.
	 */
	public MovimentoEstoqueSaldoZeradoValidation(List<MovimentoEstoque> movimentos) {
		// The list is stored as given; null and empty are both accepted and produce no errors.
		this.movimentos = movimentos;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		// Returning here also skips the DAO, so an empty list costs no queries.
		if ( CollectionUtils.isEmpty(this.movimentos) ) {
			return;
		}
		
		// Double.equals compares exact values, so 0.0001 counts as non-zero and -0.0 is not equal
		// to 0.0.
		Double zero = new Double(0);
		
		for (MovimentoEstoque movimento : this.movimentos) {
			MovimentoEstoque saldo = this.getSaldo(movimento);
			
			// Formatadores de quantidade do erro
			DecimalFormat format = new DecimalFormat("#,##0.000");
			
			// A balance passes when both quantities are zero or both are non-zero. For example
			// A=0, B=2.5 is an error, while A=0, B=0 and A=1, B=2.5 pass.
			final boolean saldoAZeradoIncorreto = zero.equals(saldo.getQuantidadeA()) && !zero.equals(saldo.getQuantidadeB());   // se A zerado mas B não zerado
			final boolean saldoBZeradoIncorreto = zero.equals(saldo.getQuantidadeB()) && !zero.equals(saldo.getQuantidadeA());   // se B zerado mas A não zerado
			
			if (saldoAZeradoIncorreto || saldoBZeradoIncorreto ) {
				RenleraValidationMessage error = this.createErrorMessage(movimento, saldo, format);
				result.addError(error);
			}  
		}
	}
	
	/**
	 * Busca o saldo conforme a configuração do movimento (por lote ou por produto)
	 * @param movimento - Movimento de estoque
	 * @return Saldo atual
	 */
	private MovimentoEstoque getSaldo(MovimentoEstoque movimento) {
		// When the movement has a lote, the balance is read per lote and the product is ignored.
		if ( movimento.getLote() != null ) {
			return this.saldoEstoqueDAO.querySaldoEstoque(movimento.getLote(), movimento.getLocalizacaoEstoque());
		}
		
		return this.saldoEstoqueDAO.querySaldoEstoque(movimento.getProduto(), movimento.getLocalizacaoEstoque());
	}
	
	/**
	 * Cria uma mensagem de erros detalhando os saldos
	 * @param movimento Movimento original
	 * @param saldo Saldo atual
	 * @param format formatador do saldo
	 * @return Mensagem de erro
	 */
	private RenleraValidationMessage createErrorMessage(MovimentoEstoque movimento, MovimentoEstoque saldo, DecimalFormat format) {
		// Same branch as getSaldo, so the message names the lote or produto whose balance was
		// queried.
		if ( movimento.getLote() != null ) {
			return new RenleraValidationMessage("SALDO_FINAL_DO_LOTE_X_NA_LOCALIZACAO_Y_INVALIDO_QTDE_A_QTDE_B", true,
					new String[] {movimento.getLote().toString(), movimento.getLocalizacaoEstoque().getCdLocalizacaoEstoque(), format.format(saldo.getQuantidadeA()), format.format(saldo.getQuantidadeB()) }
			);
		}
		
		return new RenleraValidationMessage("SALDO_FINAL_DO_PRODUTO_X_NA_LOCALIZACAO_Y_INVALIDO_QTDE_A_QTDE_B", true,
				new String[] {movimento.getProduto().toString(), movimento.getLocalizacaoEstoque().getCdLocalizacaoEstoque(), format.format(saldo.getQuantidadeA()), format.format(saldo.getQuantidadeB()) }
		);
	}
	
}
