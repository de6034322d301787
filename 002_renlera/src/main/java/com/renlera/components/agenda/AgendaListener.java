/*
 * Callbacks Agenda sends on registro addition, removal, time and end changes, selection changes
 * and general agenda changes.
 */
package com.renlera.components.agenda;

public interface AgendaListener<T, I> {

	void registroAdicionado(RegistroAgenda<T, I> registro);

	void registroExcluido(RegistroAgenda<T, I> registro);

	void tempoRegistroChanged(RegistroAgenda<T, I> registro);

	void dtHrFinalRegistroChanged(RegistroAgenda<T, I> registro);

	void registroSelecionadoChanged(RegistroAgenda<T, I> registro);

	void agendaChanged();

}
