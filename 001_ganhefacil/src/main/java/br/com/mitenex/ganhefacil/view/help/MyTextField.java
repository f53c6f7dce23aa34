/*
 * Provides a centered, bold text field that reformats its content after every key release. Spaces
 * and dots are removed, letters are upper-cased, the result is cut to a maximum length and
 * regrouped into dot-separated blocks of four. keyTyped builds the expected plain text including
 * the typed character. keyReleased applies that text, or recomputes it from the field when none is
 * pending.
 */
package br.com.mitenex.ganhefacil.view.help;

import br.com.mitenex.ganhefacil.util.Constants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.text.Document;

public class MyTextField extends JTextField  {
	private static final long serialVersionUID = 1L;
	
	private MyTextField self;
	private int max;
	
	private void constructor(int max) {
		self = this;
		this.max = max;
		setFont(Constants.TITLE_FONT_NORMAL_BOLD);
		setHorizontalAlignment(CENTER);
		// Wraps the existing border with 10 pixels of inner padding on the left and right.
		setBorder(BorderFactory.createCompoundBorder(getBorder(), 
				BorderFactory.createEmptyBorder(0, 10, 0, 10)));
		
		addKeyListener(new KeyAdapter() {
			// Holds the plain text computed in keyTyped until keyReleased uses it and resets it to
			// empty.
			private String text = "";

			@Override
			public void keyTyped(KeyEvent e) {
				// Backspace, Delete and other control keys leave text empty, so keyReleased
				// rebuilds it from the field after the deletion.
				if(Character.isISOControl(e.getKeyChar()))
					return;
				// keyTyped runs before the character is inserted into the field, so it is put in
				// place of the selection, or at the caret, here.
				String current = self.getText();
				text = getPlainText(current.substring(0, self.getSelectionStart()) + e.getKeyChar()
						+ current.substring(self.getSelectionEnd()));
			}

			@Override
			public void keyReleased(KeyEvent e) {
				if(text.isEmpty()) {
					text = getPlainText(self.getText());
				}
				
				// max counts plain characters, not dots. Constructors without a max use
				// Integer.MAX_VALUE, so no cut happens.
				if(text.length() > self.max) {
					text = text.substring(0, self.max);
				}
				String newText = getFormattedText(text);
				self.setText(newText);
				text = "";
			}
			
			private String getPlainText(String text) {
				return text.trim().toUpperCase()
						.replace(" ", "")
						.replace(".", "");
			}
			
			private String getFormattedText(String text) {
				int max = 4;
				String newText = "";
				int k = 0;
				// t is the number of full blocks that are followed by a dot, and subtracting one
				// keeps a trailing dot off an exact multiple of four. Example: ABCDEFGHIJ gives t
				// 2 and ABCD.EFGH.IJ, ABCDEFGH gives t 1 and ABCD.EFGH, and empty text gives t 0
				// and empty output.
				int t = (text.length()-1)/max;
				for (; k < t; k++) {
					newText += text.substring(max*k, max*k+max) + ".";
				}
				newText += text.substring(max*k, text.length());
				return newText;
			}
		});
	}

	public MyTextField() {
		this(Integer.MAX_VALUE);
	}

	public MyTextField(String text) {
		this(Integer.MAX_VALUE, text);
	}
	
	public MyTextField(String text, int columns) {
		this(Integer.MAX_VALUE, text, columns);
	}

	public MyTextField(Document doc, String text, int columns) {
		this(Integer.MAX_VALUE, doc, text, columns);
	}

	public MyTextField(int max) {
		super();
		constructor(max);
	}

	public MyTextField(int max, int columns) {
		super(columns);
		constructor(max);
	}

	public MyTextField(int max, String text) {
		super(text);
		constructor(max);
	}

	public MyTextField(int max, String text, int columns) {
		super(text, columns);
		constructor(max);
	}

	public MyTextField(int max, Document doc, String text, int columns) {
		super(doc, text, columns);
		constructor(max);
	}
}
