/*
 * Builds comparators for sorting time records. One chains keys from setor down to funcionario, and
 * the other uses funcionario alone. Each key is compared only when the keys before it tie. The
 * helpers put records of the matching subtype, or with a non-null value, ahead of the rest.
 */
package com.renlera.apontamento.domain;

import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.pcp.domain.ApontamentoProducao;

import java.util.Comparator;

public class ApontamentoComparatorFactory {

	public static Comparator<Apontamento> getComparatorBySetorProgramacaoOrdemManutencaoOperacaoFuncionario() {
    	return new Comparator<Apontamento>() {
			
			@Override
			public int compare(Apontamento o1, Apontamento o2) {
				// Order of keys: setor name, programacao code, maintenance order number, operacao
				// name, funcionario name. E.g. two records in the same setor, one production and
				// one general, are split by compararProgramacao, with the production record first.
				int result = compararSetor(o1, o2);
				if (result == 0) {
					result = compararProgramacao(o1, o2);
				}
				if (result == 0) {
					result = compararOrdemManutencao(o1, o2);
				}
				if (result == 0) {
					result = compararOperacao(o1, o2);
				}
				
				if (result == 0) {
					result = compararFuncionario(o1, o2);
				}
				return result;
			}
		};
    }
	
	/**
	 * Production records come before all others. Two non-production records tie, and two
	 * production records compare by cdProgramacao.
	 */
	private static int compararProgramacao(Apontamento o1, Apontamento o2) {
		if (o1 instanceof ApontamentoProducao && ! (o2 instanceof ApontamentoProducao)) {
			return -1;
		}
		if (o2 instanceof ApontamentoProducao && ! (o1 instanceof ApontamentoProducao)) {
			return 1;
		}
		if (!(o1 instanceof ApontamentoProducao) && !(o2 instanceof ApontamentoProducao)) {
			return 0;
		}
		
		ApontamentoProducao a1 = (ApontamentoProducao)o1;
		ApontamentoProducao a2 = (ApontamentoProducao)o2;
		
		String cdProgramacao1 = a1.getOperacaoProgramacao().getProgramacao().getCdProgramacao();
		String cdProgramacao2 = a2.getOperacaoProgramacao().getProgramacao().getCdProgramacao();
		
		return cdProgramacao1.compareTo(cdProgramacao2);
	}
	
	private static int compararSetor(Apontamento o1, Apontamento o2) {
		// Any exception here, such as one from a missing setor, counts as a tie, so the next key
		// decides.
		try {
			return o1.getSetor().getNmSetor().compareTo(o2.getSetor().getNmSetor());
		} catch(Exception e) {
			return 0;
		}
	}
	
	private static int compararOrdemManutencao(Apontamento o1, Apontamento o2) {
		if (o1 instanceof ApontamentoManutencao && ! (o2 instanceof ApontamentoManutencao)) {
			return -1;
		}
		if (o2 instanceof ApontamentoManutencao && ! (o1 instanceof ApontamentoManutencao)) {
			return 1;
		}
		if (!(o1 instanceof ApontamentoManutencao) && !(o2 instanceof ApontamentoManutencao)) {
			return 0;
		}
		
		ApontamentoManutencao a1 = (ApontamentoManutencao)o1;
		OrdemManutencao ordemManutencao1 = a1.getOrdemManutencao();
		
		ApontamentoManutencao a2 = (ApontamentoManutencao)o2;
		OrdemManutencao ordemManutencao2 = a2.getOrdemManutencao();
		
		// Among maintenance records, those with an order precede those without, and two with
		// orders compare by getNumeroFormatado.
		if (ordemManutencao1 != null && ordemManutencao2 == null) {
			return -1;
		}
		if (ordemManutencao1 == null && ordemManutencao2 != null) {
			return 1;
		}
		if (ordemManutencao1 == null && ordemManutencao2 == null) {
			return 0;
		}
		
		return ordemManutencao1.getNumeroFormatado().compareTo(ordemManutencao2.getNumeroFormatado());
	}
	
	private static int compararOperacao(Apontamento o1, Apontamento o2) {
		// As in compararSetor, any failure counts as a tie.
		try {
			return o1.getOperacao().getNmOperacao().compareTo(o2.getOperacao().getNmOperacao());
		} catch(Exception e) {
			return 0;
		}
	}
	
	private static int compararFuncionario(Apontamento o1, Apontamento o2) {
		// Records with a funcionario precede those without; two records that both have one compare
		// by name.
		if (o1.getFuncionario() != null && o2.getFuncionario() == null) {
			return -1;
		}
		if (o1.getFuncionario() == null && o2.getFuncionario() != null) {
			return 1;
		}
		if (o1.getFuncionario() == null && o2.getFuncionario() == null) {
			return 0;
		}
		
		return o1.getFuncionario().getNmFuncionario().compareTo(o2.getFuncionario().getNmFuncionario());
	}
	
	/**
	 * Sorts by funcionario only, and records without one go last.
	 */
	public static Comparator<Apontamento> getComparatorByFuncionario() {
	    	return new Comparator<Apontamento>() {
				
				@Override
				public int compare(Apontamento o1, Apontamento o2) {
					int result = compararFuncionario(o1, o2);
					return result;
				}
	    	};
	}
}
