package com.renlera.util;

import com.renlera.estoque.domain.QuantidadeCdUnidadeABDTO;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Esse totalizador, totaliza quantidades de acordo com as unidades de medida e a quantidade de casas decimais.
 * 
 * Ele totaliza a quantidade de acordo com o agupamento de outros campos, se for solicitado esse agrupamento.
 * Ele sempre soma as quantidades acumulando para traz em um determinado trecho. 
 * 
 * Só acumula as quantidades para tras até o primeiro item encontrado que não possua o agrupamento igual ao item solicitado.
 * 
 * Generico, basta passar a instancia, a lista de itens de cada coluna a ser processada e o nome das propriedades que representam a unidade de medida e suas quantidades.
 * 
 * Caso for solicitado o agupamento da quantidade por outros campos, o resultado mantera somente as quantidades para cada agrupamento.
 */
@SuppressWarnings("unchecked")
public class TotalizadorQuantidadePorUnidadeMedida<T> {

	private Class<? extends T> clazz;

	private T totalizavel;
	private List<T> totalizaveis;

	private String cdUnidadeMedidaFieldNameA;
	private String quantidadeFieldNameA;

	private String cdUnidadeMedidaFieldNameB;
	private String quantidadeFieldNameB;
	
	private String quantidadeCasasDecimaisFieldNameA;
	private String quantidadeCasasDecimaisFieldNameB;
	
	private String[] agupamentoFieldNames;

	private Field cdUnidadeMedidaFieldA;
	private Field quantidadeFieldA;
	
	private Field cdUnidadeMedidaFieldB;
	private Field quantidadeFieldB;
	
	private Field quantidadeCasasDecimaisFieldA;
	private Field quantidadeCasasDecimaisFieldB;

	private List<Field> agrupamentoFields;

	public TotalizadorQuantidadePorUnidadeMedida(Class<? extends T> clazz, T totalizavel, List<T> totalizaveis,
			String cdUnidadeMedidaFieldNameA, String quantidadeFieldNameA, String quantidadeCasasDecimaisFieldNameA,
			String cdUnidadeMedidaFieldNameB, String quantidadeFieldNameB, String quantidadeCasasDecimaisBFieldName,
			String... agupamentoFieldNames) {
		this.clazz = clazz;
		this.totalizavel = totalizavel;
		this.totalizaveis = totalizaveis;
		this.cdUnidadeMedidaFieldNameA = cdUnidadeMedidaFieldNameA;
		this.quantidadeFieldNameA = quantidadeFieldNameA;
		this.quantidadeCasasDecimaisFieldNameA = quantidadeCasasDecimaisFieldNameA;
		this.cdUnidadeMedidaFieldNameB = cdUnidadeMedidaFieldNameB;
		this.quantidadeFieldNameB = quantidadeFieldNameB;
		this.quantidadeCasasDecimaisFieldNameB = quantidadeCasasDecimaisBFieldName;
		this.agupamentoFieldNames = agupamentoFieldNames;
	}

	public List<QuantidadeCdUnidadeABDTO> getTotais() {
		List<QuantidadeCdUnidadeABDTO> result = new ArrayList<QuantidadeCdUnidadeABDTO>();

		this.initFields();

		// Walks back from the first index equal to totalizavel down to 0. If totalizavel is not in
		// the list, the result is empty. For [X(g1), Y(g2), Z(g2)] with totalizavel Z, only Z and
		// Y are summed.
		for (int i = this.totalizaveis.indexOf(this.totalizavel); i >= 0; i--) {
			T object = this.totalizaveis.get(i);
			
			// The first item with a different grouping ends the walk, even if earlier items match
			// again. With no grouping field names, every item down to index 0 is included.
			if (!this.possuiMesmoAgupamento(this.totalizavel, object)){
				break;
			} else {
					// The getters are called by reflection, and the casts require the fields to
					// hold Double, String and Integer values.
					Double quantidadeA = (Double) BCReflectionUtils.invokeMethodGet(this.quantidadeFieldA, object);
					String cdUnidadeMedidaA = (String) BCReflectionUtils.invokeMethodGet(this.cdUnidadeMedidaFieldA, object);
					Integer quantidadeCasasDecimaisA = (Integer) BCReflectionUtils.invokeMethodGet(this.quantidadeCasasDecimaisFieldA, object);
					Double quantidadeB = (Double) BCReflectionUtils.invokeMethodGet(this.quantidadeFieldB, object);
					String cdUnidadeMedidaB = (String) BCReflectionUtils.invokeMethodGet(this.cdUnidadeMedidaFieldB, object);
					Integer quantidadeCasasDecimaisB = (Integer) BCReflectionUtils.invokeMethodGet(this.quantidadeCasasDecimaisFieldB, object);
					
					QuantidadeCdUnidadeABDTO dto = new QuantidadeCdUnidadeABDTO(quantidadeA, cdUnidadeMedidaA, quantidadeCasasDecimaisA, quantidadeB, cdUnidadeMedidaB, quantidadeCasasDecimaisB);						

					this.adicionarQuantidades(result, dto);
				}
		}

		// The order comes from the DTO's own compareTo.
		Collections.sort(result);

		return result;
	}

	/**
	 * Inicializa todos os campos que devem ser extraidos dos itens.
	 */
	private void initFields() {
		// The fields are resolved again on every getTotais call, always against clazz, not against
		// each item's runtime class.
		this.cdUnidadeMedidaFieldA = BCReflectionUtils.getField(this.clazz, this.cdUnidadeMedidaFieldNameA);
		this.quantidadeFieldA = BCReflectionUtils.getField(this.clazz, this.quantidadeFieldNameA);
		this.quantidadeCasasDecimaisFieldA = BCReflectionUtils.getField(this.clazz, this.quantidadeCasasDecimaisFieldNameA);
		this.cdUnidadeMedidaFieldB = BCReflectionUtils.getField(this.clazz, this.cdUnidadeMedidaFieldNameB);
		this.quantidadeFieldB = BCReflectionUtils.getField(this.clazz, this.quantidadeFieldNameB);
		this.quantidadeCasasDecimaisFieldB = BCReflectionUtils.getField(this.clazz, this.quantidadeCasasDecimaisFieldNameB);

		this.agrupamentoFields = new ArrayList<Field>();
		for (String agrupamentoFieldName : this.agupamentoFieldNames) {
			this.agrupamentoFields.add(BCReflectionUtils.getField(this.clazz, agrupamentoFieldName));

		}
	}

	/**
	 * Verifica se o agrupamento pesquisado, é o mesmo do objeto atual.
	 * 
	 * @param source
	 *            o agrupamento pesquisado
	 * @param actualObject
	 *            o objeto atual
	 */
	private boolean possuiMesmoAgupamento(T source, T actualObject) {
		// Values read from totalizavel must not be null, because equals is called on them. The
		// other item's values are passed as the argument.
		for (Field field : this.agrupamentoFields) {
			Object sourceValue = BCReflectionUtils.invokeMethodGet(field, source);
			Object actualObjectValue = BCReflectionUtils.invokeMethodGet(field, actualObject);

			if (!sourceValue.equals(actualObjectValue)){
				return false;
			}
		}

		return true;
	}

	
	/**
	 * Itera todos os itens do resultado procurando pela mesma unidade de medida para o somar as quantidades.
	 * 
	 * @param result
	 *            o resultado que será retornado
	 * @param dto
	 *            o dto que possui o cdUnidadeMedida e suas quantidades
	 */
	private void adicionarQuantidades(List<QuantidadeCdUnidadeABDTO> result, QuantidadeCdUnidadeABDTO dto) {
		// The match depends on the DTO's equals. A matching entry is changed in place by adding
		// this DTO's quantities; otherwise the DTO itself is added.
		int quantidadeExistenteIdx = result.indexOf(dto);

		if (quantidadeExistenteIdx >= 0) {			
			QuantidadeCdUnidadeABDTO dtoExistente = result.get(quantidadeExistenteIdx);
			
			dtoExistente.somarQuantidades(dto);			
		} else {
			result.add(dto);
		}
	}

}
