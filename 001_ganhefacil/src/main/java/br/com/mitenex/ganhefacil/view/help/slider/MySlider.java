/*
 * Two-thumb slider of the restrictions screen: the lower and higher thumbs bound the sum interval.
 */
package br.com.mitenex.ganhefacil.view.help.slider;

import com.jidesoft.swing.RangeSlider;

public class MySlider extends RangeSlider {
	private static final long serialVersionUID = 1L;

	public int getLower() {
		return getLowValue();
	}

	public void setLower(int lower) {
		setLowValue(lower);
	}

	public int getHigher() {
		return getHighValue();
	}

	public void setHigher(int higher) {
		setHighValue(higher);
	}
}
