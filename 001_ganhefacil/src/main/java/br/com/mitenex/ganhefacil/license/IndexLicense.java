/*
 * Launches the license generator window by constructing HomeLicense.
 */
package br.com.mitenex.ganhefacil.license;

import br.com.mitenex.ganhefacil.license.view.HomeLicense;

public class IndexLicense {

	public static void main(String[] args) {
		new HomeLicense();
	}
}
