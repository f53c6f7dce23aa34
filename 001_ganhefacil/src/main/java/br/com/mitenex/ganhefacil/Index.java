/*
 * Starts the program by initialising the shared Repository, printing a status line and opening the
 * Home window. The nested Wrame frame has empty init and license callbacks, and a teste method
 * that only prints a message.
 */
package br.com.mitenex.ganhefacil;

import br.com.mitenex.ganhefacil.util.Repository;
import br.com.mitenex.ganhefacil.view.Home;
import br.com.mitenex.ganhefacil.view.help.LicenseViewThowable;
import br.com.mitenex.ganhefacil.view.help.MyFrame;

public class Index {
	public static void main(String[] args) {
		Repository.init();
		System.out.println("Running...");
		new Home();
	}

	public static class Wrame extends MyFrame implements LicenseViewThowable{
		private static final long serialVersionUID = 1L;

		public Wrame() {
			super("Wrame", 20, 20);
			this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		}

		@Override
		public void init() {

		}

		public void teste(Object source) {
			System.out.println("testanto bot\u00e3o");
		}
		
		@Override
		public void licenseVerified() {
			
		}
	}

}
