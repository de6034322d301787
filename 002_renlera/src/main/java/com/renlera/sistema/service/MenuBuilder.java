/*
 * Builds a menu tree from a flat list of programs. The list is sorted in place by Programa's
 * natural order. Each program then gets a node attached under the node already made for its parent
 * program. Programs whose parent is null hang from a root node that has no program.
 */
package com.renlera.sistema.service;

import com.renlera.sistema.RenleraMenu;
import com.renlera.sistema.domain.Programa;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuBuilder {

    public RenleraMenu buildMenu(List<Programa> programas) {
        // raiz
        RenleraMenu raiz = new RenleraMenu(null);
        
        // A null list gives an empty root, not an exception.
        if (programas == null) {
            return raiz;
        }

        // ordenando para poder montar o menu

        Collections.sort(programas);

        // montar a árvore do menu
        Map<Programa, RenleraMenu> menuPorPrograma = new HashMap<>();
        // The null key lets top-level programs, whose parent is null, find the root.
        menuPorPrograma.put(null, raiz);

        for (Programa programa : programas) {

            RenleraMenu menuPrograma = new RenleraMenu(programa);
            menuPorPrograma.put(programa, menuPrograma);

            // A parent's node exists only if the parent came earlier in sorted order. Otherwise
            // this node is never attached to the tree.
            RenleraMenu menuProgramaSuperior = menuPorPrograma.get(programa.getProgramaSuperior());

            if (menuProgramaSuperior != null) {
                menuProgramaSuperior.addSubMenu(menuPrograma);
            }

        }

        // menus montados
        return raiz;
    }

}
