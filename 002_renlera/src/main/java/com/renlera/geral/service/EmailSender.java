/*
 * Sends one stored Email record through a given mail Session and writes the outcome back to that
 * record. It loads the record, builds the message with EmailFactory, and sends it with Transport.
 * On success it stamps the result message, date, time and the SIM flag. On any exception it stores
 * a timestamped error text with the stack trace and the NAO flag. The record is saved in both
 * cases.
 */
package com.renlera.geral.service;

import com.renlera.enums.SimNao;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.Email;
import com.renlera.i18n.DefaultMessages;
import com.renlera.util.BCDateUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.annotation.Resource;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class EmailSender {
	
	@Resource
	protected EmailService emailService;
	
	@Resource
	protected EmailFactory emailFactory;
	
	/**
	 * REQUIRES_NEW runs each send in its own transaction, so the saved status of one e-mail is
	 * committed on its own and a failure on another does not roll it back.
	 */
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public boolean send(Integer idEmail, Session session) {
		Email email = emailService.get(idEmail);
		try {
			Message message = emailFactory.createMessage(session, email.getDestinatarios(), email.getRemetente(),
					email.getAssunto(), email.getMensagem(), email.getAnexos().toArray(new Arquivo[0]));			
			
			Transport.send(message);
			
			email.setResultadoEnvio(DefaultMessages.get("MENSAGEM_ENVIADA_COM_SUCESSO"));
			email.setDtEnvio(new LocalDate());
			email.setHrEnvio(new LocalTime());
			email.setDmSucesso(SimNao.SIM);
		} catch (Exception e) {
			StringBuilder erro = new StringBuilder();
			erro.append(DefaultMessages.get("ERRO_AO_ENVIAR_MENSAGEM_AS_X", true, new String[]{ BCDateUtils.printFormatted(new LocalDateTime()) })).append("\n\n");
			StringWriter errors = new StringWriter();
			// The full stack trace is kept in the result text so the cause can be read from the
			// record later.
			e.printStackTrace(new PrintWriter(errors));
			erro.append(errors);
			email.setResultadoEnvio(erro.toString());
			email.setDmSucesso(SimNao.NAO);
			// The finally block still saves the record before this false is returned.
			return false;
		} finally {
			emailService.save(email);
		}
		return true;
	}

}
