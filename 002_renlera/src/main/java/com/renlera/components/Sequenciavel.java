/*
 * Contract for an object holding a writable integer sequence position.
 */
package com.renlera.components;

public interface Sequenciavel {

	int getSeqComponent();

	void setSeqComponent(int seqComponent);

}
