/*
 * Thrown by Helpers.encrypt and Helpers.decrypt when the cipher fails.
 */
package br.com.mitenex.ganhefacil.model;

public class EncryptionException extends Exception {
	private static final long serialVersionUID = 1L;
}
