/*
 * Handles PED parameters through the template, normalizing both stored directory paths before the
 * inherited validate-and-save.
 */
package com.renlera.parametros.service;

import com.renlera.parametros.dao.ParametroDAOTemplate;
import com.renlera.parametros.dao.ParametroPEDDAO;
import com.renlera.parametros.domain.ParametroPED;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ParametroPEDService extends ParametroServiceTemplate<ParametroPED> {

    @Resource protected ParametroPEDDAO parametroPEDDAO;

    @Override
    protected ParametroDAOTemplate<ParametroPED> getParametroDAO() {
        return parametroPEDDAO;
    }
    
    @Override
    @Transactional
    public ParametroPED save(ParametroPED parametro) {
        // Every backslash in a non-null path is replaced by a forward slash, e.g.
        // "C:\arquivos\ped" becomes "C:/arquivos/ped"; this applies to the Windows path as well as
        // the Linux one, and null paths stay untouched.
        if (parametro.getDiretorioArquivosPEDWindows() != null) {
            parametro.setDiretorioArquivosPEDWindows(parametro.getDiretorioArquivosPEDWindows().replace("\\", "/"));
        }
        if (parametro.getDiretorioArquivosPEDLinux() != null) {
            parametro.setDiretorioArquivosPEDLinux(parametro.getDiretorioArquivosPEDLinux().replace("\\", "/"));
        }
        return super.save(parametro);
    }
}
