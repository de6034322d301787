/*
 * Serves Programa records to the rest of the application, mostly by passing calls straight to
 * ProgramaDAO. For a session's user it builds the list of programs that user can reach. A super
 * user gets every program from the DAO. Any other user gets the programs the DAO links to them,
 * plus the menu entries found above those programs in the hierarchy, sorted by Programa's natural
 * order. Saving runs a ProgramaSaveValidationStack before the DAO write, both inside one
 * transaction.
 */
package com.renlera.sistema.service;

import com.renlera.sistema.dao.ProgramaDAO;
import com.renlera.sistema.domain.Programa;
import com.renlera.sistema.domain.SessaoUsuario;
import com.renlera.sistema.domain.Usuario;
import com.renlera.sistema.service.validation.ProgramaSaveValidationStack;
import com.renlera.validation.RenleraValidationHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProgramaService {

    @Resource
    protected ProgramaDAO programaDAO;

    @Resource
    protected RenleraValidationHandler renleraValidationHandler;

    /**
     * Not annotated for injection; while it stays null, each save builds a fresh stack for the
     * Programa being saved.
     */
    protected ProgramaSaveValidationStack programaSaveValidationStack;

    /**
     * Delegates to the Usuario overload with the session's user, so the session itself must not be
     * null.
     */
    public List<Programa> getProgramas(SessaoUsuario sessaoUsuario) {
        List<Programa> programas = getProgramas(sessaoUsuario.getUsuario());
        return programas;
    }

    /**
     * A null user yields an empty mutable list. Super users get listAll exactly as returned, with
     * no menu expansion and no sorting. Other users get their linked programs, then the menu
     * ancestors are appended, then the combined list is sorted.
     */
    private List<Programa> getProgramas(Usuario usuario) {
        if (usuario == null) {
            return new ArrayList<Programa>();
        }
        if (usuario.isSuperUsuario()) {
            return programaDAO.listAll();
        }
        List<Programa> result = programaDAO.queryProgramasFromUsuario(usuario);
        addMenus(result);
        Collections.sort(result);
        return result;
    }

    /**
     * Menus are gathered in a HashSet first, so a menu above several programs is appended once:
     * for example, one parent above three linked programs adds one entry, not three. This relies
     * on Programa's equals and hashCode.
     */
    private void addMenus(List<Programa> result) {
        Set<Programa> menus = new HashSet<Programa>();
        for (Programa programa : result) {
            addMenus(programa, menus);
        }
        result.addAll(menus);
    }

    // Walks up the hierarchy collecting the menu entries (no class and no linked groups)
    private void addMenus(Programa programa, Set<Programa> menus) {
        // Recursion ends at the top of the hierarchy, where getProgramaSuperior returns null.
        if (programa == null) {
            return;
        }
        // A program counts as a menu only when its class name is null, empty or whitespace and its
        // linked user groups are null or empty. The starting program is tested too, not just its
        // ancestors.
        if (StringUtils.isBlank(programa.getClassePrograma()) && CollectionUtils.isEmpty(programa.getGruposUsuariosVinculados())) {
            menus.add(programa);
        }
        addMenus(programa.getProgramaSuperior(), menus);
    }

    public Programa getProgramaByCdPrograma(String cdPrograma) {
        return programaDAO.queryProgramaByCdPrograma(cdPrograma);
    }

    @Transactional
    public Programa save(Programa programa) {
        // Validation runs before the DAO save, inside the transaction opened by the annotation.
        getProgramaSaveValidationStack(programa).validate();
        programaDAO.save(programa);
        return programa;
    }

    private ProgramaSaveValidationStack getProgramaSaveValidationStack(Programa programa) {
        if (programaSaveValidationStack != null) {
            return programaSaveValidationStack;
        } else {
            return new ProgramaSaveValidationStack(renleraValidationHandler, programa);
        }
    }

    public List<Programa> getByExample(Programa example) {
        return programaDAO.queryByExample(example);
    }

    public Programa get(Integer idPrograma) {
        return programaDAO.get(idPrograma);
    }

    @Transactional
    public void delete(Programa programa) {
        programaDAO.delete(programa);
    }

    /**
     * The permission decision is left entirely to the DAO, which receives both the program and the
     * whole session.
     */
    public boolean hasPermission(Programa programa, SessaoUsuario sessao) {
        return programaDAO.hasPermission(programa, sessao);
    }

    public Programa getProgramaByClassePrograma(String classePrograma) {
        return programaDAO.queryProgramaByClassePrograma(classePrograma);
    }

    public List<Programa> getProgramasMaisUtilizados(Usuario usuario, int max) {
        return programaDAO.queryProgramasMaisUtilizados(usuario, max);
    }

}
