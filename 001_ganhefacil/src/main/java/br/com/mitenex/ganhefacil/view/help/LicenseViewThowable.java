/*
 * Callback interface whose single method, licenseVerified, implementers supply to be notified.
 */
package br.com.mitenex.ganhefacil.view.help;

public interface LicenseViewThowable {
	public void licenseVerified();
}
