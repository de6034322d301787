/*
 * Hibernate user type that stores an enum implementing RenleraEnum in one VARCHAR column.
 * nullSafeSet writes the constant's getValue() code and nullSafeGet maps a code back to its
 * constant, and SQL null stays null both ways. The enum class comes from the "enumClass" mapping
 * parameter.
 */
package com.renlera.config.database;

import com.renlera.enums.RenleraEnum;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.usertype.ParameterizedType;
import org.hibernate.usertype.UserType;
import org.hibernate.util.ReflectHelper;

/**
 * Grava um {@link RenleraEnum} pelo seu getValue() (VARCHAR) e lê de volta a constante correspondente.
 * Parâmetro "enumClass": nome completo do enumerado.
 */
public class RenleraEnumUserType implements UserType, ParameterizedType
{
	public static final String ENUM_CLASS = "enumClass";

	/**
	 * Set only in setParameterValues; returnedClass and nullSafeGet read it, so that call must
	 * happen first.
	 */
	private Class<?> enumClass;

	@Override
	public void setParameterValues(Properties parameters)
	{
		String className = parameters.getProperty(ENUM_CLASS);
		try
		{
			// An unknown class name becomes a MappingException, so a bad mapping fails at
			// parameter setup rather than on the first row read.
			this.enumClass = ReflectHelper.classForName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new MappingException("Enumerado não encontrado: " + className, e);
		}
	}

	@Override
	public int[] sqlTypes()
	{
		return new int[] { Types.VARCHAR };
	}

	@Override
	public Class<?> returnedClass()
	{
		return this.enumClass;
	}

	@Override
	public boolean equals(Object x, Object y)
	{
		// Reference comparison is enough because each enum constant is a single instance.
		return x == y;
	}

	@Override
	public int hashCode(Object x)
	{
		return x.hashCode();
	}

	@Override
	public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws SQLException
	{
		String value = rs.getString(names[0]);
		if (value == null)
		{
			return null;
		}
		// Linear scan of the constants. For AbertoEncerrado, the code "E" returns ENCERRADO, and
		// with duplicate codes the first declared constant wins.
		for (Object constant : this.enumClass.getEnumConstants())
		{
			if (value.equals(((RenleraEnum) constant).getValue()))
			{
				return constant;
			}
		}
		// A non-null code that matches no constant fails the read instead of returning null.
		throw new HibernateException("Valor '" + value + "' inválido para " + this.enumClass.getName());
	}

	@Override
	public void nullSafeSet(PreparedStatement st, Object value, int index) throws SQLException
	{
		if (value == null)
		{
			st.setNull(index, Types.VARCHAR);
		}
		else
		{
			st.setString(index, ((RenleraEnum) value).getValue());
		}
	}

	@Override
	public Object deepCopy(Object value)
	{
		// Constants are immutable, so deepCopy, disassemble, assemble and replace all hand back
		// the instance they receive.
		return value;
	}

	@Override
	public boolean isMutable()
	{
		return false;
	}

	@Override
	public Serializable disassemble(Object value)
	{
		return (Serializable) value;
	}

	@Override
	public Object assemble(Serializable cached, Object owner)
	{
		return cached;
	}

	@Override
	public Object replace(Object original, Object target, Object owner)
	{
		return original;
	}
}
