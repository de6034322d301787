/*
 * Reads and writes general parameters, each identified by a type and a name and holding a string
 * value. Settings objects are filled by reflection: fields marked LoadableParameter are matched to
 * stored parameters by the annotation's type and name, read on load and written back on save. The
 * unit lookups read a required industrial parameter and treat its value as a unit-of-measure code
 * resolved through the unit service.
 */
package com.renlera.parametros.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.TipoParametroGeral;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.estoque.service.UnidadeMedidaService;
import com.renlera.exceptions.RenleraException;
import com.renlera.parametros.dao.ParametroGeralDAO;
import com.renlera.parametros.domain.LoadableParameter;
import com.renlera.parametros.domain.ParametroGeral;
import com.renlera.parametros.service.validation.ParametroGeralSaveValidationStack;
import com.renlera.util.BCReflectionUtils;
import com.renlera.validation.RenleraValidationStack;

import java.lang.reflect.Field;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ParametroGeralService extends RenleraCRUDServiceTemplate<ParametroGeral> {
    
    @Resource protected ParametroGeralDAO parametroGeralDAO;
    @Resource protected UnidadeMedidaService unidadeMedidaService;

    @Override
    protected RenleraCRUDDAO<ParametroGeral> getCRUDDAO() {
        return parametroGeralDAO;
    }

    @Override
    protected RenleraValidationStack getBeforeSaveValidationStack(ParametroGeral parametroGeral) {
        return new ParametroGeralSaveValidationStack(parametroGeral, handler);
    }
    
    /**
     * Builds the settings object through its no-argument constructor and then fills its annotated
     * fields; if instantiation fails, the stack trace is printed and the caller gets null.
     */
    public <T> T getParametroGeral(Class<T> parametroGeralClazz) {
        try {
            T parametro = parametroGeralClazz.newInstance();
            injectParameters(parametro);
            return parametro;
        }
        catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    protected void injectParameters(Object parametro) {
        
        // Lookups use the non-throwing variant, so a field with no stored parameter is left with
        // whatever value the constructor gave it instead of failing the whole load.
        List<Field> fields = BCReflectionUtils.getFieldsWithAnnotation(parametro.getClass(), LoadableParameter.class);
        
        for (Field field : fields) {
            
            LoadableParameter annotation = field.getAnnotation(LoadableParameter.class);
            ParametroGeral parametroGeral = getParametroGeral(annotation.parameterType(), annotation.parameterName(), false);
            
            if (parametroGeral != null) {
                BCReflectionUtils.invokeMethodSet(field, parametroGeral.getVlParametroGeral(), parametro);
            }
        }
    }

    public ParametroGeral getParametroGeral(TipoParametroGeral tipoParametroGeral, String nmParametroGeral) {
        return getParametroGeral(tipoParametroGeral, nmParametroGeral, true);
    }
    
    /**
     * Looks up by type and name through the DAO; when nothing is found, the flag decides between
     * raising the localized not-found error, which names the parameter, and returning null. The
     * two-argument overload always asks for the exception.
     */
    public ParametroGeral getParametroGeral(TipoParametroGeral tipoParametroGeral, String nmParametroGeral, boolean throwsExceptionWhenNotFound) {
        ParametroGeral parametroGeral = parametroGeralDAO.getParametro(tipoParametroGeral, nmParametroGeral);
        if (parametroGeral == null && throwsExceptionWhenNotFound) {
            throw RenleraException.getI18nInstance("NAO_ENCONTRADO_PARAMETRO_GERAL_X", true, new String[]{nmParametroGeral});
        }
        return parametroGeral;
    }

    @Transactional
    public <T> void save(Class<T> clazz, T bean, String nmUsuarioAlteracao) {
        
        // Each annotated field's getter result is cast to String, so annotated fields must hold
        // strings. An existing row for the same type and name is updated in place, otherwise a new
        // one is created; every row gets type, name, value and the changing user, all inside one
        // transaction.
        List<Field> fields = BCReflectionUtils.getFieldsWithAnnotation(clazz, LoadableParameter.class);
        
        for (Field field : fields) {
            
            LoadableParameter annotation = field.getAnnotation(LoadableParameter.class);
            TipoParametroGeral dmTipoParametro = annotation.parameterType();
            String nmParametroGeral = annotation.parameterName();
            String vlParametroGeral = (String) BCReflectionUtils.invokeMethodGet(field, bean);
            
            ParametroGeral parametroGeral = getParametroGeral(dmTipoParametro, nmParametroGeral, false);
            if (parametroGeral == null) {
                parametroGeral = new ParametroGeral();
            }
            
            parametroGeral.setDmTipoParametroGeral(dmTipoParametro);
            parametroGeral.setNmParametroGeral(nmParametroGeral);
            parametroGeral.setVlParametroGeral(vlParametroGeral);
            parametroGeral.setNmUsuarioAlteracao(nmUsuarioAlteracao);
            
            parametroGeralDAO.save(parametroGeral);
        }
    }
    
    public UnidadeMedida getUnidadeVolumePadrao() {
        ParametroGeral parametroGeral = getParametroGeral(TipoParametroGeral.INDUSTRIAL, "CD_UNIDADE_PADRAO_VOLUME");
        return getUnidadeParametro(parametroGeral);
    }
    
    public UnidadeMedida getUnidadePesoPadrao() {
        ParametroGeral parametroGeral = getParametroGeral(TipoParametroGeral.INDUSTRIAL, "CD_UNIDADE_PADRAO_PESO");
        return getUnidadeParametro(parametroGeral);
    }
    
    public UnidadeMedida getUnidadeDimensaoPadrao() {
        ParametroGeral parametroGeral = getParametroGeral(TipoParametroGeral.INDUSTRIAL, "CD_UNIDADE_PADRAO_DIMENSAO");
        return getUnidadeParametro(parametroGeral);
    }
    
    public UnidadeMedida getUnidadeUnidade() {
        ParametroGeral parametroGeral = getParametroGeral(TipoParametroGeral.INDUSTRIAL, "CD_UNIDADE_UNIDADE");
        return getUnidadeParametro(parametroGeral);
    }

    /**
     * Callers reach this only through the strict lookup, so the parameter is never null here; its
     * value is passed unchanged as the unit code to the unit service.
     */
    private UnidadeMedida getUnidadeParametro(ParametroGeral parametroGeral) {
        String cdUnidadeMedida = parametroGeral.getVlParametroGeral();
        return unidadeMedidaService.get(cdUnidadeMedida);
    }
}
