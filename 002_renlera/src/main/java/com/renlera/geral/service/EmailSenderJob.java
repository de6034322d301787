/*
 * Periodic task that sends every e-mail waiting to be sent. Each run asks EmailService for the
 * pending ids and returns null if there are none. Otherwise it builds one mail Session from the
 * stored SMTP configuration and passes each id, with that shared session, to EmailSender. It
 * returns the error messages for the ids that failed, joined with HTML line breaks.
 */
package com.renlera.geral.service;

import com.renlera.geral.domain.ConfiguracaoEmail;
import com.renlera.i18n.DefaultMessages;
import com.renlera.schedule.jobs.TarefaPeriodica;

import java.util.List;
import java.util.Properties;

import javax.annotation.Resource;
import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class EmailSenderJob extends TarefaPeriodica {

	@Resource
	protected EmailService emailService;

	@Resource
	protected EmailSender emailSender;

	@Resource
	protected ConfiguracaoEmailService configuracaoEmailService;

	public EmailSenderJob() {
		// The schedule string reads in Quartz cron syntax as every five minutes.
		super("0 0/5 * * * ?", "30 - Servico de envio de emails.", true);
	}

	@Override
	public String getBeanName() {
		return "emailSenderJob";
	}

	@Override
	public String executarTarefa() {
		// The return value has three cases: null when nothing is pending, an empty string when
		// every send succeeded, and otherwise one message per failed id.
		List<Integer> idEmails = emailService.getIdEmailsAguardandoEnvio();
		if (CollectionUtils.isEmpty(idEmails)) {
			return null;
		}
		StringBuilder result = new StringBuilder();
		// One session serves the whole batch, so a configuration change only takes effect on the
		// next run.
		Session session = createSession();
		for (Integer id : idEmails) {
			if (!emailSender.send(id, session)) {
				result.append(DefaultMessages.get("ERRO_AO_ENVIAR_EMAIL_CODIGO_X", true, new String[]{ id.toString() })).append("<br/>");
			}
		}
		return result.toString();
	}

	private Session createSession() {
		// The settings are written into the JVM's system properties object itself, so a blank
		// setting leaves whatever value was already there.
		Properties props = System.getProperties();
		final ConfiguracaoEmail configuracaoEmail = configuracaoEmailService.load();
		if (StringUtils.isNotBlank(configuracaoEmail.getEnderecoSMTP())) {
			props.put("mail.smtp.host", configuracaoEmail.getEnderecoSMTP());
		}
		if (StringUtils.isNotBlank(configuracaoEmail.getAutenticar())) {
			props.put("mail.smtp.auth", configuracaoEmail.getAutenticar());
		}
		if (StringUtils.isNotBlank(configuracaoEmail.getPorta())) {
			props.put("mail.smtp.port", configuracaoEmail.getPorta());
		}
		Session session = Session.getInstance(props, new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				// Credentials are read from the configuration each time the session asks for
				// authentication. Whether they are used depends on the mail.smtp.auth setting.
				return new PasswordAuthentication(configuracaoEmail.getUsuario(), configuracaoEmail.getSenha());
			}
		});
		return session;
	}

}
