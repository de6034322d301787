/*
 * Marker type with no members; implementers only gain Serializable.
 */
package com.renlera.pcp.domain;

import java.io.Serializable;

public interface Logistica extends Serializable {
	
}
