/*
 * Extends Setor with a list of OperacaoSetorProducao, three SimNao flags and a colour kept in two
 * forms: the string corRGB and the integer components corR, corG and corB. The setters fire
 * through the changeSupport inherited from Setor. getCor re-derives the components from corRGB
 * with refreshRGB each time before it builds a java.awt.Color, and refreshCorRGB copies the
 * components back into the string.
 */
package com.renlera.pcp.domain;

import com.renlera.common.ColorUtils;
import com.renlera.enums.SimNao;
import com.renlera.geral.domain.Setor;

import java.awt.Color;
import java.util.List;

public class SetorProducao extends Setor {

	private List<OperacaoSetorProducao> operacoes;
	
	private SimNao dmAprovacaoTecnicaAutomatica;
	private SimNao dmAprovacaoFinanceiraAutomatica;
	private SimNao dmAprovacaoFiscalAutomatica;

	private String corRGB;
	private Integer corR;
	private Integer corG;
	private Integer corB;

	public SetorProducao() {
		super();
	}

	public List<OperacaoSetorProducao> getOperacoes() {
		return operacoes;
	}
	public void setOperacoes(List<OperacaoSetorProducao> newValue) {
		Object oldValue = this.operacoes;
		this.operacoes = newValue;
		changeSupport.firePropertyChange("operacoes", oldValue, newValue);
	}
	
	public void remove(OperacaoSetorProducao operacao) {
		// Throws NullPointerException if no list was set; List.remove drops only the first element
		// equal to the argument, does nothing when none matches, and fires no property event.
		getOperacoes().remove(operacao);
	}

	public SimNao getDmAprovacaoTecnicaAutomatica() {
		return dmAprovacaoTecnicaAutomatica;
	}
	public void setDmAprovacaoTecnicaAutomatica(SimNao newValue) {
		Object oldValue = this.dmAprovacaoTecnicaAutomatica;
		this.dmAprovacaoTecnicaAutomatica = newValue;
		changeSupport.firePropertyChange("dmAprovacaoTecnicaAutomatica", oldValue, newValue);
	}

	public SimNao getDmAprovacaoFinanceiraAutomatica() {
		return dmAprovacaoFinanceiraAutomatica;
	}
	public void setDmAprovacaoFinanceiraAutomatica(SimNao newValue) {
		Object oldValue = this.dmAprovacaoFinanceiraAutomatica;
		this.dmAprovacaoFinanceiraAutomatica = newValue;
		changeSupport.firePropertyChange("dmAprovacaoFinanceiraAutomatica", oldValue, newValue);
	}

	public SimNao getDmAprovacaoFiscalAutomatica() {
		return dmAprovacaoFiscalAutomatica;
	}
	public void setDmAprovacaoFiscalAutomatica(SimNao newValue) {
		Object oldValue = this.dmAprovacaoFiscalAutomatica;
		this.dmAprovacaoFiscalAutomatica = newValue;
		changeSupport.firePropertyChange("dmAprovacaoFiscalAutomatica", oldValue, newValue);
	}
	
	public String getCorRGB() {
		return corRGB;
	}
	public void setCorRGB(String newValue) {
		Object oldValue = this.corRGB;
		this.corRGB = newValue;
		changeSupport.firePropertyChange("corRGB", oldValue, newValue);
	}
	public Integer getCorR() {
		return corR;
	}
	public void setCorR(Integer newValue) {
		Object oldValue = this.corR;
		this.corR = newValue;
		changeSupport.firePropertyChange("corR", oldValue, newValue);
	}
	public Integer getCorG() {
		return corG;
	}
	public void setCorG(Integer newValue) {
		Object oldValue = this.corG;
		this.corG = newValue;
		changeSupport.firePropertyChange("corG", oldValue, newValue);
	}
	public Integer getCorB() {
		return corB;
	}
	public void setCorB(Integer newValue) {
		Object oldValue = this.corB;
		this.corB = newValue;
		changeSupport.firePropertyChange("corB", oldValue, newValue);
	}
	
	public Color getCor() {
		return getCor(255);
	}

	public Color getCor(int alpha) {
		// Runs first, so component values set directly are overwritten by the ones parsed from
		// corRGB; after changing corR, corG or corB, call refreshCorRGB before this or the change
		// is lost.
		refreshRGB();
		
		Integer r = getCorR();
		// A null or out-of-range component becomes 0 instead of failing: r = 300 or r = -1 both
		// give 0, and the other channels are kept.
		if (r == null || r < 0 || r > 255) {
			r = 0;
		}

		Integer g = getCorG();
		if (g == null || g < 0 || g > 255) {
			g = 0;
		}

		Integer b = getCorB();
		if (b == null || b < 0 || b > 255) {
			b = 0;
		}

		// Alpha is passed on unchecked, and Color throws IllegalArgumentException outside 0 to
		// 255; getCor() passes 255, fully opaque.
		return new Color(r, g, b, alpha);
	}
	
	public void refreshRGB() {
		// Reads the first three entries of the array as red, green and blue; each setter call may
		// fire its own event.
		int[] rgb = ColorUtils.toRGB(getCorRGB());
		setCorR(rgb[0]);
		setCorG(rgb[1]);
		setCorB(rgb[2]);
	}

	public void refreshCorRGB() {
		setCorRGB(ColorUtils.toRGBString(getCorR(), getCorG(), getCorB()));
	}

}
