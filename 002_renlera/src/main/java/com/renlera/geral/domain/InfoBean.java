package com.renlera.geral.domain;

import java.util.LinkedHashMap;

/**
 * Representa um bean que possua informações a serem exibidas
 *
 */
public interface InfoBean {
    
    /**
     * A LinkedHashMap keeps insertion order, so entries are shown in the order they were put.
     */
    public LinkedHashMap<String, String> getInfo();
    
}
