/*
 * Shows a read-only terms-of-use screen. It loads lines from res/terms.txt through Helpers, wraps
 * each non-blank line in a justified, indented HTML block, and shows the result in a vertically
 * scrolling text pane above a back button. If readFile returns null, a message dialog appears and
 * the pane shows an error text instead. The constructor calls init, which hides the parent frame
 * and displays this one.
 */
package br.com.mitenex.ganhefacil.view;

import br.com.mitenex.ganhefacil.util.Constants;
import br.com.mitenex.ganhefacil.util.Helpers;
import br.com.mitenex.ganhefacil.view.help.MyFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class TermsOfUseView extends MyFrame {
	private static final long serialVersionUID = 1L;

	public TermsOfUseView(MyFrame parent) {
		super("Propheta 2.0", 700, 600, parent);
		init();
	}

	/**
	 * Removes the menu bar, then sizes the subtitle, text pane and back button from getWidth and
	 * getHeight, so they track the frame size given to the constructor.
	 */
	@Override
	public void init() {
		setJMenuBar(null);

		JLabel lbProgramName = new JLabel("Propheta 2.0".toUpperCase(), SwingConstants.CENTER);
		lbProgramName.setBounds(273, 20, 185, 30);
		lbProgramName.setFont(Constants.TITLE_FONT_BIGGER_ITALIC);
		add(lbProgramName);

		JLabel lbIconTitle = new JLabel();
		lbIconTitle.setBounds(273 - 30, 20, 30, 30);

		BufferedImage imgIconTitle = null;
		try {
			imgIconTitle = ImageIO.read(new File("img/icon.png"));
			Image dimg = imgIconTitle.getScaledInstance(lbIconTitle.getWidth(), lbIconTitle.getHeight(),
					Image.SCALE_SMOOTH);
			lbIconTitle.setIcon(new ImageIcon(dimg));
			add(lbIconTitle);
		} catch (IOException e) {
			e.printStackTrace();
		}

		String auxText = "Termo de Responsabilidade de Uso de Software";

		JLabel lbSubTitle = new JLabel(auxText.toUpperCase(), SwingConstants.CENTER);
		lbSubTitle.setBounds(10, 65, getWidth() - 30, 20);
		lbSubTitle.setFont(Constants.TITLE_FONT_SMALLER);
		add(lbSubTitle);

		String terms = "<html>";
		List<String> lines = Helpers.readFile("res/terms.txt");

		if (lines != null) {
			String text = "";
			// Eight non-breaking spaces act as a first-line indent, since HTML collapses runs of
			// plain spaces.
			String space = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
			for (String line : lines) {
				line = line.trim();
				// Blank and whitespace-only lines are skipped. A file with no text lines leaves
				// text empty and falls back to "Sem termos de uso.".
				if (!line.isEmpty()) {
					text += "<div style='text-align: justify'>" + space + line + "</div><br>";
				}
			}

			// Drop the trailing "<br>"
			terms += (text.isEmpty() ? "Sem termos de uso." : text.substring(0, text.length() - 4));
		} else {
			terms += "Erro ao carregar termos de uso.";
			JOptionPane.showMessageDialog(this, "Erro ao carregar termos de uso.", "Propheta 2.0",
					JOptionPane.INFORMATION_MESSAGE);
		}

		terms += "</html>";

		int widthText = getWidth() - 30;
		int heightText = 380;
		JTextPane lbText = new JTextPane();
		lbText.setContentType("text/html");
		lbText.setText(terms);
		lbText.setFont(Constants.TITLE_FONT_TINY);
		lbText.setEditable(false);
		lbText.setOpaque(true);
		lbText.setBackground(new Color(250, 250, 250));
		lbText.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JScrollPane spText = new JScrollPane(lbText, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		spText.setMinimumSize(new Dimension(widthText, heightText));
		spText.setMaximumSize(new Dimension(widthText, heightText));
		spText.setPreferredSize(new Dimension(widthText, heightText));
		spText.setBounds(10, 95, getWidth() - 30, 375);
		add(spText);

		// Moves the caret back to the start after setText, so the scroll pane opens at the
		// beginning of the terms.
		lbText.setCaretPosition(0);

		JButton btBack = new JButton("Voltar".toUpperCase());
		// The back button is anchored 220 px from the right edge and 100 px from the bottom of the
		// frame.
		btBack.setBounds(getWidth() - 220, getHeight() - 100, 200, 50);
		btBack.setFont(Constants.BUTTON_FONT_SMALLER);
		btBack.setName("back");
		btBack.addActionListener(this);
		add(btBack);

		parent.occult();
		display();
	}
}
