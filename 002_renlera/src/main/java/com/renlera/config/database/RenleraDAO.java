/*
 * Implements the generic DAO on Spring's HibernateTemplate. Every HQL call goes through
 * createQuery, which binds positional parameters from index 0 and types each one with getType.
 * When a result class is given, it also attaches an alias-to-bean transformer. queryByExample
 * extends Hibernate's Example with id restrictions for filled many-to-one properties. createWhere
 * and createGroupByForBean read the session factory's class metadata to build HQL fragments that
 * callers append to their own queries. The list passed to createWhere receives values in the same
 * order as its "?" marks.
 */
package com.renlera.config.database;

import com.renlera.enums.RenleraEnum;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.transform.Transformers;
import org.hibernate.type.CustomType;
import org.hibernate.type.EntityType;
import org.hibernate.type.ManyToOneType;
import org.hibernate.type.PostgresUUIDType;
import org.hibernate.type.Type;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.contrib.hibernate.PersistentLocalDate;
import org.joda.time.contrib.hibernate.PersistentLocalDateTime;
import org.joda.time.contrib.hibernate.PersistentLocalTimeAsTime;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementação do {@link DAO} sobre o HibernateTemplate: as exceções do Hibernate são traduzidas pelo Spring
 * e as chamadas fora de transação recebem uma sessão. Declarado no XML como bean "dao" (propriedade sessionFactory).
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class RenleraDAO extends HibernateDaoSupport implements DAO
{
	// Shared Joda custom types, reused for every parameter of the matching Joda class that getType
	// returns.
	private static final Type LOCAL_DATE = new CustomType(PersistentLocalDate.INSTANCE);
	private static final Type LOCAL_DATE_TIME = new CustomType(PersistentLocalDateTime.INSTANCE);
	private static final Type LOCAL_TIME = new CustomType(PersistentLocalTimeAsTime.INSTANCE);
	/** Parâmetro null ligado como Types.OTHER, cujo tipo o PostgreSQL deduz da comparação (sem tipo, o Hibernate o manda como bytea). */
	private static final Type NULL = PostgresUUIDType.INSTANCE;

	@Override
	public List query(String hql, Object... params)
	{
		// A null class leaves rows untransformed, and a limit of 0 means no row limit.
		return query(null, hql, 0, params);
	}

	@Override
	public List query(Class<?> resultClass, String hql, Object... params)
	{
		return query(resultClass, hql, 0, params);
	}

	@Override
	public List query(final Class<?> resultClass, final String hql, final int maxResults, final Object... params)
	{
		return getHibernateTemplate().execute(new HibernateCallback<List>()
		{
			@Override
			public List doInHibernate(Session session)
			{
				Query query = createQuery(session, resultClass, hql, params);
				// Only a positive limit is applied, so both 0 and negative values return every
				// row.
				if (maxResults > 0)
				{
					query.setMaxResults(maxResults);
				}
				return query.list();
			}
		});
	}

	@Override
	public List namedQuery(final Class<?> resultClass, final String hql, final Map<String, Object> params)
	{
		return getHibernateTemplate().execute(new HibernateCallback<List>()
		{
			@Override
			public List doInHibernate(Session session)
			{
				// No varargs are passed, so createQuery binds nothing positionally. The named
				// values are bound below, and params must not be null.
				Query query = createQuery(session, resultClass, hql);
				for (Map.Entry<String, Object> param : params.entrySet())
				{
					// A null value gets the NULL type; RenleraEnum values and Joda dates get
					// custom types; anything else is left for Hibernate to infer.
					Type type = getType(param.getValue());
					if (type == null)
					{
						query.setParameter(param.getKey(), param.getValue());
					}
					else
					{
						query.setParameter(param.getKey(), param.getValue(), type);
					}
				}
				return query.list();
			}
		});
	}

	@Override
	public <T> T uniqueResult(String hql, Object... params)
	{
		// Without a class the raw row is returned. Hibernate's uniqueResult gives null for no row
		// and throws when more than one row matches.
		return uniqueResult(null, hql, params);
	}

	@Override
	public <T> T uniqueResult(final Class<T> resultClass, final String hql, final Object... params)
	{
		// Unchecked cast: the caller's T must match what the query actually returns.
		return (T) getHibernateTemplate().execute(new HibernateCallback<Object>()
		{
			@Override
			public Object doInHibernate(Session session)
			{
				return createQuery(session, resultClass, hql, params).uniqueResult();
			}
		});
	}

	@Override
	public <T> T get(Class<T> clazz, Serializable id)
	{
		// Returns null when no row has this id.
		return getHibernateTemplate().get(clazz, id);
	}

	@Override
	public <T> T load(Class<T> clazz, Serializable id)
	{
		// May return an uninitialized proxy, which fails on first access if the row does not
		// exist.
		return getHibernateTemplate().load(clazz, id);
	}

	@Override
	public <T> List<T> queryByExample(Class<T> clazz, T example)
	{
		return queryByExample(clazz, example, null, null);
	}

	@Override
	public <T> List<T> queryByExample(final Class<T> clazz, final T example, final List<Criterion> criterions, final List<Order> orders)
	{
		return getHibernateTemplate().execute(new HibernateCallback<List<T>>()
		{
			@Override
			public List<T> doInHibernate(Session session)
			{
				Criteria criteria = session.createCriteria(clazz).add(Example.create(example));
				// o Example deixa de fora as associações: cada many-to-one preenchida é comparada pelo id
				ClassMetadata metadata = getSessionFactory().getClassMetadata(clazz);
				for (String name : metadata.getPropertyNames())
				{
					Object value = metadata.getPropertyValue(example, name, EntityMode.POJO);
					Type type = metadata.getPropertyType(name);
					// Only ManyToOneType values are compared. An associated entity whose id is
					// still null adds no restriction.
					Serializable id = value != null && type instanceof ManyToOneType ? getIdentifier((EntityType) type, value) : null;
					if (id != null)
					{
						// The path uses the property name "id", so the associated entity must map
						// its identifier under that name.
						criteria.add(Restrictions.eq(name + ".id", id));
					}
				}
				// Extra restrictions are ANDed after the example and association conditions; null
				// lists are skipped.
				if (criterions != null)
				{
					for (Criterion criterion : criterions)
					{
						criteria.add(criterion);
					}
				}
				if (orders != null)
				{
					for (Order order : orders)
					{
						criteria.addOrder(order);
					}
				}
				return criteria.list();
			}
		});
	}

	@Override
	public String createWhere(Class<?> clazz, Object example, String alias, List<Object> params, String... excludedProperties)
	{
		// A null example adds no condition and leaves params untouched, so a caller's "where 1=1"
		// stays valid.
		if (example == null)
		{
			return "";
		}
		StringBuilder where = new StringBuilder();
		ClassMetadata metadata = getSessionFactory().getClassMetadata(clazz);
		Serializable id = metadata.getIdentifier(example, EntityMode.POJO);
		// Example: alias "asma", id 7 and dtAnalise set gives " and asma.id = ?  and
		// asma.dtAnalise = ? " with params [7, date].
		if (id != null)
		{
			where.append(" and ").append(alias).append(".id = ? ");
			params.add(id);
		}
		List<String> excluded = Arrays.asList(excludedProperties);
		String[] names = metadata.getPropertyNames();
		Type[] types = metadata.getPropertyTypes();
		for (int i = 0; i < names.length; i++)
		{
			// Excluded names must match property names exactly. Collections cannot be compared
			// with "=".
			if (types[i].isCollectionType() || excluded.contains(names[i]))
			{
				continue;
			}
			Object value = metadata.getPropertyValue(example, names[i], EntityMode.POJO);
			String path = alias + "." + names[i];
			// Entity-typed properties include one-to-one associations as well as many-to-one.
			if (value != null && types[i].isEntityType())
			{
				// associações são comparadas pelo id
				value = getIdentifier((EntityType) types[i], value);
				path += ".id";
			}
			// Only null values are skipped, so primitive properties always add a condition, even
			// when they hold 0 or false.
			if (value != null)
			{
				where.append(" and ").append(path).append(" = ? ");
				params.add(value);
			}
		}
		return where.toString();
	}

	@Override
	public String createGroupByForBean(Class<?> clazz, String alias)
	{
		ClassMetadata metadata = getSessionFactory().getClassMetadata(clazz);
		// Example: alias "p" with properties nome and grupo (many-to-one) gives "p.id, p.nome,
		// p.grupo.id".
		StringBuilder groupBy = new StringBuilder(alias).append(".id");
		String[] names = metadata.getPropertyNames();
		Type[] types = metadata.getPropertyTypes();
		for (int i = 0; i < names.length; i++)
		{
			// coleções e one-to-one não têm coluna própria
			if (types[i].isCollectionType() || types[i].isEntityType() && ((EntityType) types[i]).isOneToOne())
			{
				continue;
			}
			groupBy.append(", ").append(alias).append('.').append(names[i]);
			// Many-to-one columns are grouped by the associated id.
			if (types[i].isEntityType())
			{
				groupBy.append(".id");
			}
		}
		return groupBy.toString();
	}

	@Override
	public void save(Object entity)
	{
		// Inserts a transient entity and updates a detached or persistent one.
		getHibernateTemplate().saveOrUpdate(entity);
	}

	@Override
	public void delete(Object entity)
	{
		getHibernateTemplate().delete(entity);
	}

	@Override
	public void delete(String hql)
	{
		// Empty array, so createQuery binds no parameters.
		executeUpdate(hql, new Object[0]);
	}

	@Override
	public void delete(String hql, Object... params)
	{
		executeUpdate(hql, params);
	}

	@Override
	public void update(String hql, Object... params)
	{
		executeUpdate(hql, params);
	}

	@Override
	public void initialize(Object proxyOrCollection)
	{
		getHibernateTemplate().initialize(proxyOrCollection);
	}

	@Override
	public void evict(Object entity)
	{
		getHibernateTemplate().evict(entity);
	}

	@Override
	public void flush()
	{
		getHibernateTemplate().flush();
	}

	@Override
	public void clearSession()
	{
		getHibernateTemplate().clear();
	}

	private void executeUpdate(final String hql, final Object[] params)
	{
		getHibernateTemplate().execute(new HibernateCallback<Integer>()
		{
			@Override
			public Integer doInHibernate(Session session)
			{
				// The affected row count is discarded by the callers.
				return createQuery(session, null, hql, params).executeUpdate();
			}
		});
	}

	/**
	 * Cria a query com os parâmetros posicionais (a partir de 0) e, se houver classe, o transformador por aliases.
	 */
	private static Query createQuery(Session session, Class<?> resultClass, String hql, Object... params)
	{
		Query query = session.createQuery(hql);
		// Positional "?" marks are numbered from 0, in the order of the params array.
		for (int i = 0; i < params.length; i++)
		{
			Type type = getType(params[i]);
			if (type == null)
			{
				query.setParameter(i, params[i]);
			}
			else
			{
				query.setParameter(i, params[i], type);
			}
		}
		if (resultClass != null)
		{
			// Every select alias must match a settable property of resultClass.
			query.setResultTransformer(Transformers.aliasToBean(resultClass));
		}
		return query;
	}

	/** Id da entidade associada. */
	private Serializable getIdentifier(EntityType type, Object entity)
	{
		// Looks up the metadata of the associated entity by entity name and reads its identifier
		// from the given object.
		return getSessionFactory().getClassMetadata(type.getAssociatedEntityName()).getIdentifier(entity, EntityMode.POJO);
	}

	/**
	 * Tipo Hibernate dos nulls, dos enumerados Renlera e das datas joda; null para os demais valores.
	 */
	private static Type getType(Object value)
	{
		if (value == null)
		{
			// Without an explicit type, Hibernate would bind a null as bytea, so the shared NULL
			// type is used instead.
			return NULL;
		}
		if (value instanceof RenleraEnum)
		{
			Properties parameters = new Properties();
			// The enum's declaring class is used, so constants with bodies still map to their enum
			// type. The cast assumes every RenleraEnum is an enum.
			parameters.setProperty(RenleraEnumUserType.ENUM_CLASS, ((Enum<?>) value).getDeclaringClass().getName());
			// A new user type is configured for every enum value bound.
			RenleraEnumUserType userType = new RenleraEnumUserType();
			userType.setParameterValues(parameters);
			return new CustomType(userType);
		}
		if (value instanceof LocalDate)
		{
			return LOCAL_DATE;
		}
		if (value instanceof LocalDateTime)
		{
			return LOCAL_DATE_TIME;
		}
		if (value instanceof LocalTime)
		{
			return LOCAL_TIME;
		}
		// Null tells the callers to let Hibernate infer the type from the value.
		return null;
	}
}
