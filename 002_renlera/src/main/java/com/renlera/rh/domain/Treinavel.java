/*
 * Contract for any type that exposes its list of Treinamento objects through getTreinamentos.
 */
package com.renlera.rh.domain;

import java.util.List;

public interface Treinavel {
	
	List<Treinamento> getTreinamentos();

}
