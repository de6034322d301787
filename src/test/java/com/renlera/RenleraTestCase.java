package com.renlera;

import com.renlera.config.database.DAO;
import com.renlera.enums.TipoParametroGeral;
import com.renlera.exceptions.RenleraException;
import com.renlera.parametros.domain.ParametroGeral;
import com.renlera.sistema.InvokerRequest;
import com.renlera.sistema.InvokerResponse;
import com.renlera.sistema.ZipHandler;
import com.renlera.sistema.domain.SessaoUsuario;
import com.renlera.sistema.domain.Usuario;
import com.renlera.sistema.service.ServerService;
import com.renlera.validation.RenleraValidationMessage;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;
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
	@Resource
	protected PlatformTransactionManager transactionManager;
	@Resource
	protected DAO dao;

	protected SessaoUsuario sessao;

	@Before
	public void abrirRequisicao() {
		// Binds a request to the thread so that request-scoped beans resolve as on the server.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(new MockHttpServletRequest()));
		// The session stays bound to the thread until fecharRequisicao, the way
		// OpenSessionInViewFilter keeps it for a request.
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
		// Undoes abrirRequisicao: unbind first, then close the session, then drop the request.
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
		// Clear first so that instances from earlier steps do not answer the server's reads.
		// MANUAL mode means nothing is written unless it is flushed.
		session.clear();
		session.setFlushMode(FlushMode.MANUAL);
		InvokerRequest request = new InvokerRequest(sessao, serviceName, methodName, params, paramTypes);
		// The request and the response pass through the same compressed byte array form that
		// remote calls use.
		InvokerResponse response = (InvokerResponse) ZipHandler.inflate((byte[]) serverService.executeMethod(ZipHandler.deflate(request)));
		if (response.isException()) {
			// The server's exception reaches the test as it was thrown there.
			throw response.getThrowable();
		}
		return (T) response.getResult();
	}

	protected static Class<?>[] types(Class<?>... types) {
		return types;
	}

	/** Sessão Hibernate aberta da requisição. */
	protected Session sessaoHibernate() {
		return SessionFactoryUtils.getSession(sessionFactory, false);
	}

	/** Grava os dados de teste numa transação, a partir de uma sessão vazia. */
	protected void gravar(final Object... entidades) {
		// An empty session keeps instances loaded earlier from clashing with the entities passed
		// to saveOrUpdate.
		sessaoHibernate().clear();
		new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
			@Override
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				for (Object entidade : entidades) {
					sessaoHibernate().saveOrUpdate(entidade);
				}
			}
		});
	}

	/** Grava, numa transação, a entidade nova com as propriedades dadas aos pares (nome, valor). */
	protected <T> T novo(Class<T> classe, Object... propriedades) {
		T entidade = BeanUtils.instantiateClass(classe);
		BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(entidade);
		// Names and values alternate; an odd count throws ArrayIndexOutOfBoundsException on the
		// last name.
		for (int i = 0; i < propriedades.length; i += 2) {
			wrapper.setPropertyValue((String) propriedades[i], propriedades[i + 1]);
		}
		gravar(entidade);
		return entidade;
	}

	/** Lê de novo do banco, numa sessão vazia. */
	@SuppressWarnings("unchecked")
	protected <T> T ler(Class<T> classe, Serializable id) {
		// Clearing makes get read the database instead of the session cache.
		sessaoHibernate().clear();
		return (T) sessaoHibernate().get(classe, id);
	}

	/** Diretório em que o servidor grava os arquivos (parâmetro geral URL_DIRETORIO_ARQUIVOS, criado se faltar), já existente. */
	protected String diretorioArquivos() {
		ParametroGeral parametro = (ParametroGeral) sessaoHibernate().createQuery("from ParametroGeral where nmParametroGeral = 'URL_DIRETORIO_ARQUIVOS'")
				.uniqueResult();
		if (parametro == null) {
			parametro = new ParametroGeral();
			parametro.setDmTipoParametroGeral(TipoParametroGeral.SISTEMA);
			parametro.setNmParametroGeral("URL_DIRETORIO_ARQUIVOS");
			parametro.setVlParametroGeral(System.getProperty("java.io.tmpdir") + "/");
			gravar(parametro);
		}
		// Creates the directory when it is missing; nothing changes when it already exists.
		new File(parametro.getVlParametroGeral()).mkdirs();
		return parametro.getVlParametroGeral();
	}

	/** Mensagens da validação recusada, como "CHAVE:PARAMETROS" (o texto da exceção, se ela não traz validações). */
	protected static List<String> mensagensDeValidacao(RenleraException e) {
		List<String> mensagens = new ArrayList<String>();
		if (e.getValidationMessages() == null) {
			mensagens.add(e.getMessage());
			return mensagens;
		}
		for (RenleraValidationMessage mensagem : e.getValidationMessages()) {
			String[] parametros = mensagem.getMessageParameters();
			// E.g. key "CHAVE" with parameters a and b gives "CHAVE:a,b"; with no parameters only
			// the key is added.
			mensagens.add(mensagem.getMessage() + (parametros == null ? "" : ":" + StringUtils.join(parametros, ",")));
		}
		return mensagens;
	}
}
