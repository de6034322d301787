/*
 * Builds a Documento of type RESERVA_ESTOQUE_PARA_PROGRAMACAO from a ReservaEstoqueProgramacao,
 * and canBuildFrom accepts only instances of that class.
 */
package com.renlera.estoque.documento.builders;

import com.renlera.enums.TipoDocumento;
import com.renlera.estoque.domain.ReservaEstoqueProgramacao;
import com.renlera.sistema.domain.Documento;
import com.renlera.sistema.service.documento.DocumentoBuilder;

import org.joda.time.LocalTime;
import org.springframework.stereotype.Component;

@Component
public class DocumentoBuilderReservaEstoqueProgramacao implements DocumentoBuilder<ReservaEstoqueProgramacao> {

	@Override
	public boolean canBuildFrom(Object source) {
		return source != null && source instanceof ReservaEstoqueProgramacao;
	}

	@Override
	public Documento buildDocumento(ReservaEstoqueProgramacao source) {
		Documento documento = new Documento();
		documento.setIdSource(source.getIdReservaEstoqueProgramacao().toString());
		// The reservation has only a date here, so new LocalTime() supplies the current time of
		// day. Building twice from the same reservation can therefore give different timestamps.
		documento.setDtHrDocumento(source.getDtReserva().toLocalDateTime(new LocalTime()));
		documento.setDmTipoDocumento(TipoDocumento.RESERVA_ESTOQUE_PARA_PROGRAMACAO);		
		return documento;
	}
}
