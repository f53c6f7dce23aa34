/*
 * Callback that MyButton invokes on every click, passing itself after toggling its selection.
 */
package br.com.mitenex.ganhefacil.view.help;

public interface MyBluttonClicable {
	public void myButtonClicked(MyButton btSelect);
}
