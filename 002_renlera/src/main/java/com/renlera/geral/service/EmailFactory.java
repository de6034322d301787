/*
 * Builds MIME e-mail messages and can serialize them to raw EML bytes. createMessage sets the
 * sender, reply-to, recipients and subject, then puts the plain-text body first in a multipart and
 * appends one part per Arquivo. Each attachment's bytes come from ArquivoService, fetched from the
 * general parameter value joined to the file's URL. createEML reuses createMessage and writes the
 * finished message to a byte array. Any failure in either method is rethrown wrapped in
 * RenleraUnexpectedException.
 */
package com.renlera.geral.service;

import com.renlera.exceptions.RenleraUnexpectedException;
import com.renlera.geral.domain.Arquivo;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.annotation.Resource;
import javax.mail.Address;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.springframework.stereotype.Component;

@Component
public class EmailFactory {

	@Resource
	protected ArquivoService arquivoService;

	/**
	 * Returns the whole message, headers and parts, as the byte stream that Message.writeTo
	 * produces, so it can be stored or offered as an .eml file.
	 */
	public byte[] createEML(Session session, String to, String from,
			String subject, String body, Arquivo... attachments) {
		try {
			Message message = createMessage(session, to, from, subject, body, attachments);
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			message.writeTo(byteArrayOutputStream);
			byte[] data = byteArrayOutputStream.toByteArray();
			return data;
		} catch (Exception ex) {
			throw new RenleraUnexpectedException(ex);
		}
	}

	public Message createMessage(Session session, String to, String from,
			String subject, String body, Arquivo... attachments) {
		try {
			Message message = new MimeMessage(session);
			message.setFrom(new InternetAddress(from));
			// Replies go to the same address as the sender.
			message.setReplyTo(new Address[] { new InternetAddress(from) });
			to = to.trim().replace(";", ",");
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
			message.setSubject(subject);

			MimeBodyPart content = new MimeBodyPart();
			// The text body is added first, so it stays the first part, ahead of any attachment.
			content.setText(body);

			Multipart multipart = new MimeMultipart();
			multipart.addBodyPart(content);

			for (Arquivo arquivo : attachments) {
				content = new MimeBodyPart();
				// The download path is the general parameter's value with the Arquivo URL appended
				// directly, with no separator added between them.
				byte[] dados = arquivoService.download(arquivoService.getParametroGeral().getVlParametroGeral() + arquivo.getURL());
				// Every attachment is labelled application/pdf, whatever its extension.
				DataSource source = new ByteArrayDataSource(dados, "application/pdf");
				content.setDataHandler(new DataHandler(source));
				// The file name shown to the reader is the display title plus the stored
				// extension, for example "Relatorio" and "pdf" give "Relatorio.pdf".
				content.setFileName(arquivo.getTituloVisualizacao() + "." + arquivo.getExtensao());
				multipart.addBodyPart(content);
			}

			message.setContent(multipart);
			return message;
		} catch (Exception ex) {
			throw new RenleraUnexpectedException(ex);
		}
	}

}
