/*
 * Fixed sizes and colors for drawing an agenda: label and property column widths, item row height,
 * the focus highlight, time-division lines and the background.
 */
package com.renlera.components.agenda;

import java.awt.Color;

public class AgendaViewConstants {

	public static final int LABELS_WIDTH = 150;
	public static final int PROPERTIES_WIDTH = 250;
	public static final int ITEM_HEIGHT = 40;
	public static final Color COR_ITEM_ON_FOCUS = Color.ORANGE;
	public static final Color COR_FONTE_DIVISAO_DO_TEMPO = Color.BLACK;
	public static final Color COR_LINHA_DIVISAO_DO_TEMPO = Color.LIGHT_GRAY;
	public static final Color COR_AGENDA_BACKGROUND = Color.WHITE;

}
