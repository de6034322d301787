/*
 * Tree of menu entries, each wrapping an optional Programa and its child menus, which can be
 * flattened into the list of programs that have a class to run.
 */
package com.renlera.sistema;

import com.renlera.sistema.domain.Programa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RenleraMenu implements Serializable
{

    private Programa programa;

    private List<RenleraMenu> subMenus;

    public RenleraMenu(Programa programa)
    {
        this.programa = programa;
        this.subMenus = new ArrayList<RenleraMenu>();
    }

    public Programa getPrograma()
    {
        return this.programa;
    }

    public List<RenleraMenu> getSubMenus()
    {
        return this.subMenus;
    }

    public void addSubMenu(RenleraMenu renleraMenu)
    {
        this.subMenus.add(renleraMenu);
    }

    public boolean hasSubMenus()
    {
        return getSubMenus().size() > 0;
    }

    public List<Programa> listProgramasExecutaveis()
    {
        return listProgramas(new ArrayList<Programa>());
    }

    /**
     * Walks the tree depth-first, adding this node before its children to one shared list; for a
     * root with no programa and children A (class set) and B (blank class) whose child C has a
     * class, the result is [A, C].
     */
    private List<Programa> listProgramas(List<Programa> programas)
    {
        if (this.programa != null && StringUtils.isNotBlank(this.programa.getClassePrograma()))
        {
            programas.add(this.programa);
        }

        if (hasSubMenus())
        {
            for ( RenleraMenu subMenu : getSubMenus() )
            {
                subMenu.listProgramas(programas);
            }
        }

        return programas;
    }

}
