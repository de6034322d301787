/*
 * Data access for quality drawings, built on the shared CRUD template. It adds a lookup by drawing
 * code for unique-key checks and a query for a drawing's highest revision number. Loading a
 * drawing fills in its client or supplier and copies the filing area and company from the filing
 * sector onto the drawing. It also fills the current revision together with that revision's user
 * and back reference.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.geral.domain.Setor;
import com.renlera.qualidade.domain.DesenhoQualidade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DesenhoQualidadeDAO extends RenleraCRUDDAOTemplate<DesenhoQualidade> implements UniqueKeyDAO<DesenhoQualidade> {

    @Override
    protected Class<DesenhoQualidade> getBeanClazz() {
        return DesenhoQualidade.class;
    }

    /**
     * Area and company are derived only when a filing sector is set. When a sector is present, its
     * area must be too, because getEmpresa is called on it.
     */
    @Override
    protected void initialize(DesenhoQualidade desenho) {
        dao.initialize(desenho.getClienteFornecedor());

        Setor setor = desenho.getSetorResponsavelArquivamento();
        dao.initialize(setor);
        if (setor != null) {
            dao.initialize(setor.getArea());
            desenho.setAreaResponsavelArquivamento(setor.getArea());
            dao.initialize(setor.getArea().getEmpresa());
            desenho.setEmpresa(setor.getArea().getEmpresa());
        }

        if (desenho.getRevisaoAtual() != null) {
            dao.initialize(desenho.getRevisaoAtual());
            dao.initialize(desenho.getRevisaoAtual().getUsuarioResponsavel());
            dao.initialize(desenho.getRevisaoAtual().getDesenhoQualidade());
        }

    }

    @Override
    public Serializable queryUniqueKeyId(DesenhoQualidade example) {
        StringBuilder hql = new StringBuilder();
        hql.append("select dequ.id from DesenhoQualidade dequ where dequ.cdDesenhoQualidade = ? ");
        return (Serializable) dao.uniqueResult(hql.toString(), example.getCdDesenhoQualidade());
    }

    /**
     * Returns the highest nrRevisao among the drawing's revisions. With no revisions, max yields
     * null and null is returned as is, unlike the 0 that AuditoriaDAO gives for an empty year.
     */
    public Integer getNrRevisaoAtual(DesenhoQualidade desenhoQualidade) {
        StringBuilder hql = new StringBuilder();
        List<Object> params = new ArrayList<>();
        hql.append("select max(redq.nrRevisao) from RevisaoDesenhoQualidade redq ");
        hql.append(" where redq.desenhoQualidade.id = ? ");
        params.add(desenhoQualidade.getIdDesenhoQualidade());
        Integer result = (Integer) dao.uniqueResult(hql.toString(), params.toArray());
        return result;
    }

}
