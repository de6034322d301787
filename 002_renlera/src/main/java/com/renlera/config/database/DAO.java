package com.renlera.config.database;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;

/**
 * Acesso genérico ao banco de dados (HQL com parâmetros posicionais "?").
 */
public interface DAO
{
	/**
	 * Executa o HQL e retorna as linhas sem transformação.
	 */
	List query(String hql, Object... params);

	/**
	 * Executa o HQL preenchendo a classe informada pelos aliases (null = sem transformação).
	 */
	List query(Class<?> resultClass, String hql, Object... params);

	/**
	 * Como {@link #query(Class, String, Object...)}, limitado a maxResults linhas (0 = sem limite).
	 */
	List query(Class<?> resultClass, String hql, int maxResults, Object... params);

	/**
	 * Executa o HQL com parâmetros nomeados (":nome"), preenchendo a classe informada pelos aliases.
	 */
	List namedQuery(Class<?> resultClass, String hql, Map<String, Object> params);

	<T> T uniqueResult(String hql, Object... params);

	<T> T uniqueResult(Class<T> resultClass, String hql, Object... params);

	<T> T get(Class<T> clazz, Serializable id);

	<T> T load(Class<T> clazz, Serializable id);

	<T> List<T> queryByExample(Class<T> clazz, T example);

	/**
	 * Consulta por exemplo com restrições e ordenações adicionais (as listas podem ser null).
	 */
	<T> List<T> queryByExample(Class<T> clazz, T example, List<Criterion> criterions, List<Order> orders);

	/**
	 * Monta " and alias.propriedade = ?" para cada propriedade mapeada não nula do exemplo, acrescentando os valores em params.
	 */
	String createWhere(Class<?> clazz, Object example, String alias, List<Object> params, String... excludedProperties);

	/**
	 * Monta a lista de colunas mapeadas da classe para o "group by".
	 */
	String createGroupByForBean(Class<?> clazz, String alias);

	/**
	 * Inclui ou atualiza a entidade.
	 */
	void save(Object entity);

	void delete(Object entity);

	/**
	 * Executa um delete em HQL.
	 */
	void delete(String hql);

	void delete(String hql, Object... params);

	/**
	 * Executa um update em HQL.
	 */
	void update(String hql, Object... params);

	/**
	 * Inicializa o proxy ou a coleção (aceita null).
	 */
	void initialize(Object proxyOrCollection);

	void evict(Object entity);

	void flush();

	void clearSession();
}
