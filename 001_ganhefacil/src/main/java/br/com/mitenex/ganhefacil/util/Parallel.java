/*
 * Each instance starts a thread on construction that runs doAtTheSameTime.
 */
package br.com.mitenex.ganhefacil.util;

public abstract class Parallel extends Thread {
	
	public abstract void doAtTheSameTime();
	
	public Parallel() {
		start();
	}
	
	@Override
	public void run() {
		doAtTheSameTime();
	}
	
}
