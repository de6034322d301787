/*
 * Sends messages to users and tracks undelivered ones in a per-user in-memory cache backed by
 * CommunicationDAO. sendMessage stamps the hash and send time, then either fans out to the user of
 * each active session when no receiver is set, or stores the message unless an equal undelivered
 * one exists. The cache loads from the database on a user's first access, and
 * sendReceiptConfirmation stamps, saves and evicts the message.
 */
package com.renlera.communication;

import com.renlera.sistema.domain.SessaoUsuario;
import com.renlera.sistema.domain.Usuario;
import com.renlera.sistema.service.SessaoUsuarioService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CommunicationService {

    @Resource
    private CommunicationDAO communicationDAO;
    
    @Resource
    private SessaoUsuarioService sessaoUsuarioService;

    /**
     * Keyed by receiver name. The map is read and written only inside the synchronized
     * getUserMessages, while each per-user list is a CopyOnWriteArrayList changed outside that
     * lock; entries are only ever added.
     */
    private final Map<String, List<CommunicationMessage>> messagesCache = new HashMap<>();

    @Transactional
    public String sendMessage(final CommunicationMessage message) {
    	// Stamped before the branch. In the broadcast branch the original is never saved, and each
    	// copy recomputes its hash and send time with its own receiver.
    	message.updateMessageHashCode();
    	message.setDtHrEnvio(new LocalDateTime());
        if (StringUtils.isBlank(message.getReceiverId())) {
            //broadcast
            List<SessaoUsuario> sessoesAtivas = sessaoUsuarioService.getSessoesAtivas();
            for (SessaoUsuario sessaoAtiva : sessoesAtivas) {
                CommunicationMessage newMessage = new CommunicationMessage(message);
                newMessage.setReceiverId(sessaoAtiva.getUsuario().getNmUsuario());
                this.sendMessage(newMessage);
            }
        } else {
        	if (!communicationDAO.messageExists(message)) {
        		// Loading the cache before save keeps a first-time load from reading the
        		// just-saved row and then adding it a second time.
        		final List<CommunicationMessage> messagesCache = getUserMessages(message.getReceiverId());
        		messagesCache.add(message);
        		save(message);
        	}
        }
        return null;
    }

    public List<CommunicationMessage> getUndeliveredMessages(final SessaoUsuario sessaoUsuario) {
        final List<CommunicationMessage> messages = getUserMessages(sessaoUsuario.getUsuario().getNmUsuario());
        return messages;
    }

    /**
     * Returns null for a null user, so callers that use the list need a non-null receiver.
     */
    private synchronized List<CommunicationMessage> getUserMessages(final String user) {
    	if (user == null) return null;
        List<CommunicationMessage> messages = messagesCache.get(user);
        if (messages == null) {
            messages = new CopyOnWriteArrayList<>(communicationDAO.queryUndeliveredMessages(user));
            messagesCache.put(user, messages);
        }
        return messages;
    }

    @Transactional
    public void sendReceiptConfirmation(CommunicationMessage m) {
        if (m.getIdCommunicationMessage() == null) return;
        m.setDtHrRecebimento(new LocalDateTime());
        save(m);
        // Removal uses id-based equals, so a different instance with id 7 still removes the cached
        // message with id 7.
        List<CommunicationMessage> userMessages = getUserMessages(m.getReceiverId());
        userMessages.remove(m);
    }

    private void save(CommunicationMessage mm) {
    	communicationDAO.save(mm);
    }

	public List<CommunicationMessage> getItensRecebidos(Usuario usuario) {
		return communicationDAO.queryItensRecebidos(usuario);
	}

	public List<CommunicationMessage> getItensEnviados(Usuario usuario) {
		return communicationDAO.queryItensEnviados(usuario);
	}
}
