/*
 * A closed range of whole numbers, from min to max, used as the bounds of the filter rules.
 */
package br.com.mitenex.ganhefacil.model;

public class Interval {
	private int min;
	private int max;

	public Interval(int n) {
		this(n, n);
	}

	public Interval(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

	@Override
	public String toString() {
		return "[" + min + ", " + max + "]";
	}
}
