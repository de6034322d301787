/*
 * CRUD access for DisposicaoArquivo through the shared template. initialize loads nothing extra,
 * so the entity comes back as the base load leaves it.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.qualidade.domain.DisposicaoArquivo;

import org.springframework.stereotype.Repository;

@Repository
public class DisposicaoArquivoDAO extends RenleraCRUDDAOTemplate<DisposicaoArquivo> {

    @Override
    protected Class<DisposicaoArquivo> getBeanClazz() {
        return DisposicaoArquivo.class;
    }

    @Override
    protected void initialize(DisposicaoArquivo disposicaoArquivo) {
    }

}
