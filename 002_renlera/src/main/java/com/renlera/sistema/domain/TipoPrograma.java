/*
 * Maps program codes to a type that carries a number and an 18x18 icon. The icons are built once,
 * when the enum loads.
 */
package com.renlera.sistema.domain;

import com.renlera.resources.images.ImageResources;

import javax.swing.ImageIcon;

public enum TipoPrograma {

	CADASTRO(0, new ImageIcon(ImageResources.EDIT_18x18)),
	MOVIMENTO(1, new ImageIcon(ImageResources.EXECUTE_PROGRAM_18x18)),
	CONSULTA(2, new ImageIcon(ImageResources.LOOKUP_SEARCH_18x18)),
	RELATORIO(3, new ImageIcon(ImageResources.PREVIEW_18x18)),
	OUTROS(4, new ImageIcon(ImageResources.INFO_18x18)),
	PRODUCAO(9, new ImageIcon(ImageResources.CAPACETE_18x18));

	private final int value;
	private final ImageIcon icon;

	TipoPrograma(int value, ImageIcon icon) {
		this.value = value;
		this.icon = icon;
	}

	public static TipoPrograma fromCdPrograma(String cdPrograma){
		// Codes starting with "P" are production. Otherwise the second character picks the value,
		// so "C1005" gives MOVIMENTO and a 9 also gives PRODUCAO. Digits 5 to 8 return null, and a
		// non-digit second character or a code shorter than two characters throws.
		if(cdPrograma.startsWith("P")){
			return PRODUCAO;
		}
		int tipoPrograma = new Integer(cdPrograma.substring(1, 2));
		for(TipoPrograma tipo : TipoPrograma.values()){
			if(tipo.value == tipoPrograma){
				return tipo;
			}
		}
		return null;
	}

	public int getValue() {
		return value;
	}

	public ImageIcon getIcon() {
		return icon;
	}
	
}
