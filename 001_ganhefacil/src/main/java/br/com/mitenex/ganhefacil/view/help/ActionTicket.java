/*
 * Defines five constants naming kinds of action, from GENERATE_COMBINATION to SELECT_FORBIDDEN.
 */
package br.com.mitenex.ganhefacil.view.help;

public enum ActionTicket {
	GENERATE_COMBINATION,
	ADD_DRAW,
	EDIT_DRAW,
	SELECT_REQUIRED,
	SELECT_FORBIDDEN,
}
