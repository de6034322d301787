/*
 * Dispatches remote calls. The request arrives as a compressed byte array that inflates to an
 * InvokerRequest naming a Spring bean, a method, the parameter types and the arguments. The method
 * is found by reflection on the bean's class and invoked, and its result is wrapped in an
 * InvokerResponse and compressed back into a byte array. Except for message polling, each call
 * first refreshes the caller's server-side session and is timed and logged afterward. Failures are
 * mapped to Renlera exceptions by their cause.
 */
package com.renlera.sistema.service;

import com.renlera.communication.CommunicationService;
import com.renlera.exceptions.RenleraDataIntegrityException;
import com.renlera.exceptions.RenleraException;
import com.renlera.exceptions.RenleraUnexpectedException;
import com.renlera.sistema.ApplicationBeans;
import com.renlera.sistema.InvokerRequest;
import com.renlera.sistema.InvokerResponse;
import com.renlera.sistema.ZipHandler;
import com.renlera.sistema.domain.SessaoUsuario;

import java.lang.reflect.Method;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.joda.time.LocalDateTime;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateOptimisticLockingFailureException;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class ServerServiceImpl implements ServerService {

    /**
     * Collaborators are not injected; the getters below look them up lazily from ApplicationBeans
     * by bean name.
     */
    private SessaoUsuarioService sessaoUsuarioService;

    private CommunicationService communicationService;

    private RegistroModificadoPorOutroUsuarioHandler registroModificadoPorOutroUsuarioHandler;

    @Override
    public Object executeMethod(Object request) {
        try {
            // Start time in milliseconds. It is turned into elapsed time only after compression,
            // so the logged time covers inflate, session update, invocation and deflate.
            long time = Calendar.getInstance().getTimeInMillis();

            // The request must be a byte[] whose inflated content is an InvokerRequest; anything
            // else throws and ends as RenleraUnexpectedException.
            InvokerRequest invokerRequest = (InvokerRequest) ZipHandler.inflate((byte[]) request);

            // Message polling is frequent, so it neither updates the session nor gets logged
            boolean executeLogging = !"communicationService.getUndeliveredMessages"
                    .equals(invokerRequest.getServiceName() + "." + invokerRequest.getMethodName());

            // The session is updated before invocation, so it shows this call as the last
            // interaction even if the method then fails.
            if (executeLogging) {
                updateSessaoUsuario(invokerRequest);
            }

            Object service = ApplicationBeans.getBean(invokerRequest.getServiceName());
            // getDeclaredMethod searches only methods declared on the bean's runtime class with
            // exactly these parameter types. Inherited methods are not found, and a missing method
            // ends as RenleraUnexpectedException.
            Method method = service.getClass().getDeclaredMethod(invokerRequest.getMethodName(), invokerRequest.getParamTypes());
            // Exceptions thrown by the target method arrive wrapped in InvocationTargetException,
            // which is why the catch below inspects getCause.
            Object object = method.invoke(service, invokerRequest.getParams());
            InvokerResponse response = new InvokerResponse(object);
            byte[] deflate = ZipHandler.deflate(response);

            if (executeLogging) {
                time = Calendar.getInstance().getTimeInMillis() - time;
                Logger.getLogger(this.getClass()).info(
                        String.format("%s.%s finished in %d miliseconds.",
                                invokerRequest.getServiceName(),
                                invokerRequest.getMethodName(),
                                time));
            }

            return deflate;
        } catch (Throwable e) {
            // Only the direct cause is checked. The handler always throws, so a locking conflict
            // never reaches the checks after it.
            if (e.getCause() instanceof HibernateOptimisticLockingFailureException) {
                HibernateOptimisticLockingFailureException hibernateException = (HibernateOptimisticLockingFailureException) e.getCause();
                getRegistroModificadoOutroUsuarioHandler().handle(hibernateException);
            }
            // Integrity violations whose message contains "could not delete" become
            // RenleraDataIntegrityException. Other integrity violations fall through to the
            // unexpected case.
            if (e.getCause() instanceof DataIntegrityViolationException && e.getCause().getMessage().indexOf("could not delete") >= 0) {
                throw new RenleraDataIntegrityException(e.getCause());
            }
            // A RenleraException thrown by the service method is passed on unwrapped, so the
            // client sees its own message.
            if (e.getCause() instanceof RenleraException) {
                throw (RenleraException) e.getCause();
            }
            // Anything else, including failures before invocation such as a missing bean or
            // method, is wrapped as RenleraUnexpectedException.
            throw new RenleraUnexpectedException(e);
        }
    }

    /**
     * Stores the client's session in the request attribute "sessao". It then resolves the
     * registered session, which registers the client copy if it is unknown, and stamps it with the
     * current time and the service.method name. A servlet request must be bound to the current
     * thread.
     */
    private void updateSessaoUsuario(InvokerRequest invokerRequest) {
        ServletRequestAttributes requestAttributes =
                (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = requestAttributes.getRequest();
        request.setAttribute("sessao", invokerRequest.getSessao());

        SessaoUsuario sessaoUsuario =
                getSessaoUsuarioService().getSessao(invokerRequest.getSessao());

        if (sessaoUsuario != null) {
            sessaoUsuario.setDtHrUltimaIteracao(new LocalDateTime());
            sessaoUsuario.setNmUltimaIteracao
                    (invokerRequest.getServiceName() + "." + invokerRequest.getMethodName());
            String ipAntigo = sessaoUsuario.getIp();
            String ipNovo = invokerRequest.getSessao().getIp();

            // The stored IP is replaced only when the client now reports a different one.
            if (!ipAntigo.equals(ipNovo)) {
                sessaoUsuario.setIp(ipNovo);
            }
        }

    }

    /**
     * The first call looks the bean up by name and caches it in the field; later calls reuse it.
     */
    private SessaoUsuarioService getSessaoUsuarioService() {
        if (sessaoUsuarioService == null) {
            sessaoUsuarioService =
                    (SessaoUsuarioService) ApplicationBeans.getBean("sessaoUsuarioService");
        }
        return sessaoUsuarioService;
    }

    private CommunicationService getCommunicationService() {
        if (communicationService == null) {
            communicationService = (CommunicationService) ApplicationBeans.getBean("communicationService");
        }
        return communicationService;
    }

    /**
     * Same lazy lookup and caching as the other getters, for the bean that builds the optimistic
     * locking message.
     */
    public RegistroModificadoPorOutroUsuarioHandler getRegistroModificadoOutroUsuarioHandler() {
        if (registroModificadoPorOutroUsuarioHandler == null) {
            this.registroModificadoPorOutroUsuarioHandler =
                    (RegistroModificadoPorOutroUsuarioHandler) ApplicationBeans.getBean("registroModificadoPorOutroUsuarioHandler");
        }
        return registroModificadoPorOutroUsuarioHandler;
    }
}
