package com.renlera;

import com.renlera.sistema.InvokerRequest;
import com.renlera.sistema.InvokerResponse;
import com.renlera.sistema.ZipHandler;
import com.renlera.sistema.domain.SessaoUsuario;
import com.renlera.sistema.domain.Usuario;
import com.renlera.sistema.service.ServerService;

import javax.annotation.Resource;

import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Base dos testes: o contexto Spring do war, uma requisicao e uma sessao Hibernate abertas como no servidor
 * (RequestContextListener e OpenSessionInViewFilter), e chamadas feitas como o cliente as faz (HessianInvoker).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class RenleraTestCase {

	@Resource
	protected ServerService serverService;
	@Resource
	protected SessionFactory sessionFactory;

	protected SessaoUsuario sessao;

	@Before
	public void abrirRequisicao() {
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(new MockHttpServletRequest()));
		TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(SessionFactoryUtils.getSession(sessionFactory, true)));
		Usuario usuario = new Usuario();
		usuario.setNmUsuario("teste");
		sessao = new SessaoUsuario();
		sessao.setIdSessao("teste");
		sessao.setUsuario(usuario);
		sessao.setIp("127.0.0.1");
	}

	@After
	public void fecharRequisicao() {
		SessionHolder holder = (SessionHolder) TransactionSynchronizationManager.unbindResource(sessionFactory);
		SessionFactoryUtils.closeSession(holder.getSession());
		RequestContextHolder.resetRequestAttributes();
	}

	/**
	 * Chama um bean do servidor pelo nome, como HessianInvoker: a requisicao compactada passa por ServerServiceImpl,
	 * numa sessao Hibernate limpa e sem flush automatico, como a de OpenSessionInViewFilter em cada requisicao.
	 */
	@SuppressWarnings("unchecked")
	protected <T> T call(String serviceName, String methodName, Class<?>[] paramTypes, Object... params) throws Throwable {
		Session session = SessionFactoryUtils.getSession(sessionFactory, false);
		session.clear();
		session.setFlushMode(FlushMode.MANUAL);
		InvokerRequest request = new InvokerRequest(sessao, serviceName, methodName, params, paramTypes);
		InvokerResponse response = (InvokerResponse) ZipHandler.inflate((byte[]) serverService.executeMethod(ZipHandler.deflate(request)));
		if (response.isException()) {
			throw response.getThrowable();
		}
		return (T) response.getResult();
	}

	protected static Class<?>[] types(Class<?>... types) {
		return types;
	}
}
