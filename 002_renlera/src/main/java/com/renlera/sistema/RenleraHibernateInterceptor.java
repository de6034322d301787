/*
 * Hibernate interceptor that writes the logged-in user's name into an entity's nmUsuarioAlteracao
 * property when the entity is saved or flushed as dirty, reading the user from the "sessao"
 * attribute of the current HTTP request.
 */
package com.renlera.sistema;

import com.renlera.sistema.domain.SessaoUsuario;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class RenleraHibernateInterceptor extends EmptyInterceptor
{

    public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types)
    {
        updateNmUsuarioAlteracao(state, propertyNames);
        return false;
    }

    public boolean onFlushDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState, String[] propertyNames, Type[] types)
    {
        updateNmUsuarioAlteracao(currentState, propertyNames);
        return false;
    }

    private void updateNmUsuarioAlteracao(Object[] state, String[] propertyNames)
    {
        // Any failure, such as no web request bound to the thread, is swallowed, leaving the
        // property as it was so the save still goes ahead.
        try
        {
            for ( int i = 0; i < propertyNames.length; i++ )
            {
                if ( "nmUsuarioAlteracao".equals(propertyNames[i]) )
                {
                    HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();

                    SessaoUsuario sessao = (SessaoUsuario) request.getAttribute("sessao");

                    if ( sessao == null )
                        return;

                    // Writing into the state array is what changes the value Hibernate persists;
                    // entities without this property are left untouched.
                    state[i] = sessao.getUsuario().getNmUsuario();
                    return;
                }
            }
        }
        catch( Throwable t )
        {
            // faz nada
        }
    }
}
