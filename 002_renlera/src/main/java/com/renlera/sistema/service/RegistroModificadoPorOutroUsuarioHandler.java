/*
 * Turns a Hibernate optimistic locking failure into a RenleraException that names the entity, the
 * user who last changed the record and when. It reads the entity class and identifier from the
 * exception and queries that row's nmUsuarioAlteracao and dtAlteracao through the shared DAO. With
 * those it throws the detailed i18n message, and any exception along the way is replaced by a
 * generic reload message. handle never returns normally.
 */
package com.renlera.sistema.service;

import com.renlera.config.database.DAO;
import com.renlera.exceptions.RenleraException;
import com.renlera.util.BCDateUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.orm.hibernate3.HibernateOptimisticLockingFailureException;
import org.springframework.stereotype.Component;

@Component
public class RegistroModificadoPorOutroUsuarioHandler {

    @Resource
    private DAO dao;

    public void handle(HibernateOptimisticLockingFailureException hibernateException) {
        try {
            String className = hibernateException.getPersistentClassName();
            Object identifier = hibernateException.getIdentifier();
            // The class is loaded only to supply its simple name for the message; an unknown class
            // name falls to the generic catch.
            Class clazz = Class.forName(className);
            StringBuilder hql = new StringBuilder();
            List<Object> params = new ArrayList<Object>();
            // HQL is built from the persistent class name, so the entity must expose id,
            // nmUsuarioAlteracao and dtAlteracao properties. Otherwise the query fails and the
            // generic message is used; the identifier is bound as a positional parameter.
            hql.append("select x.nmUsuarioAlteracao, x.dtAlteracao from ").append(className).append(" x ");
            hql.append(" where x.id = ? ");
            params.add(identifier);
            Object[] result = (Object[]) dao.uniqueResult(hql.toString(), params.toArray());
            // A missing row or a null user name raises an exception here or in toUpperCase below,
            // which the generic catch turns into the plain message.
            String nmUsuarioAlteracao = (String) result[0];
            Timestamp dtHrAlteracao = (Timestamp) result[1];
            throw RenleraException.getI18nInstance(
                    "REGISTRO_X_FOI_MODIFICADO_PELO_USUARIO_Y_AS_Z_RECARREGUE",
                    true,
                    new String[]{
                            clazz.getSimpleName().toUpperCase(),
                            nmUsuarioAlteracao.toUpperCase(),
                            BCDateUtils.printFormatted(dtHrAlteracao)
                    });
        } catch (RenleraException e) {
            // Rethrown as is, so the detailed message built above is not replaced by the generic
            // one in the next catch.
            throw e;
        } catch (Exception e) {
            throw RenleraException.getI18nInstance("REGISTRO_MODIFICADO_POR_OUTRO_USUARIO_RECARREGUE");
        }
    }

}
