/*
 * Bundles heap and PermGen memory readings into one serializable snapshot. All six values are set
 * independently through plain setters with no events, and nothing here derives a percentual from
 * its used and total figures, so whoever fills the object must keep them consistent.
 */
package com.renlera.sistema.domain;

import java.io.Serializable;

/**
 * With "serial" suppressed no serialVersionUID is declared, so the JVM computes one from the class
 * shape and adding or renaming members changes it.
 */
@SuppressWarnings("serial")
public class RenleraServerStatus implements Serializable{
	
	//PermGen Memory Values
	private Long permGenUsedMemory;
	private Long permGenTotalAvailableMemory;
	/**
	 * Boxed Double, so an unset percentual stays null rather than 0.0.
	 */
	private Double permGenPercentual;
	//Heap Memory Values
	private Long heapUsedMemory;
	private Long heapMaximumAvailableMemory;
	private Double heapPercentual;

	public RenleraServerStatus(){
		
	}

	//Getters and Setters
	
	public Long getPermGenUsedMemory() {
		return this.permGenUsedMemory;
	}

	public void setPermGenUsedMemory(Long permGenUsedMemory) {
		this.permGenUsedMemory = permGenUsedMemory;
	}

	public Long getPermGenTotalAvailableMemory() {
		return this.permGenTotalAvailableMemory;
	}

	public void setPermGenTotalAvailableMemory(Long permGenTotalAvailableMemory) {
		this.permGenTotalAvailableMemory = permGenTotalAvailableMemory;
	}

	public Double getPermGenPercentual() {
		return this.permGenPercentual;
	}

	public void setPermGenPercentual(Double permGenPercentual) {
		this.permGenPercentual = permGenPercentual;
	}

	public Long getHeapUsedMemory() {
		return this.heapUsedMemory;
	}

	public void setHeapUsedMemory(Long heapUsedMemory) {
		this.heapUsedMemory = heapUsedMemory;
	}

	public Long getHeapMaximumAvailableMemory() {
		return this.heapMaximumAvailableMemory;
	}

	public void setHeapMaximumAvailableMemory(Long heapMaximumAvailableMemory) {
		this.heapMaximumAvailableMemory = heapMaximumAvailableMemory;
	}

	public Double getHeapPercentual() {
		return this.heapPercentual;
	}

	public void setHeapPercentual(Double heapPercentual) {
		this.heapPercentual = heapPercentual;
	}

}
