package com.renlera.components.agenda;

/**
 * The only view data read here is getY, used by CalculadoraAgendaView.getItemAt for vertical hit
 * testing.
 */
public interface ItemAgendaView<T, I> {

		/**
		 * @return the model
		 */
		public ItemAgenda<T, I> getModel();

		/**
		 * @return coordenada y.
		 */
		public int getY();
				
	}
