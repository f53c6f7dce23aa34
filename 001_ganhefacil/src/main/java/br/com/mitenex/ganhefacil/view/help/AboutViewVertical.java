/*
 * Builds a fixed-size about window with an icon, the program title, a one-line description, a
 * rights notice and a back button. Every component is placed with absolute bounds, because MyFrame
 * gives the frame a null layout. The constructor runs init right after the superclass has built
 * the frame. init hides the parent before showing this window, so both the back button and closing
 * the window go through MyFrame.back to show the parent again.
 */
package br.com.mitenex.ganhefacil.view.help;

import br.com.mitenex.ganhefacil.util.Constants;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

public class AboutViewVertical extends MyFrame{
	private static final long serialVersionUID = 1L;
	
	public AboutViewVertical(MyFrame parent) {
		super("Propheta 2.0", 350, 375, parent);
		init();
	}

	@Override
	public void init() {
		// MyFrame's constructor installs the options menu, and removing it here keeps the about
		// window free of it.
		setJMenuBar(null);
		JLabel lbIcon;
		lbIcon = new JLabel();
		lbIcon.setBounds(115, 30, 120, 120);
		BufferedImage img;
		try {
			// The path is relative to the working directory. If reading fails, the error is
			// printed and the icon label is never added, but the rest of the window is still
			// built.
			img = ImageIO.read(new File("img/icon.png"));
			// The image is scaled to the label's 120 by 120 bounds, which is why setBounds must
			// run first.
			Image dimg = img.getScaledInstance(lbIcon.getWidth(), 
					lbIcon.getHeight(), Image.SCALE_SMOOTH);
			lbIcon.setIcon(new ImageIcon(dimg));
			add(lbIcon);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		JLabel lbProgramName = new JLabel("Propheta 2.0".toUpperCase(), JLabel.CENTER);
		lbProgramName.setBounds(10, 170, 330, 30);
		lbProgramName.setFont(Constants.TITLE_FONT_BIGGER_ITALIC);
		add(lbProgramName);

		JLabel lbProgramDescription = new JLabel("Programa para geração de combinações para a Lotofácil.", JLabel.CENTER);
		lbProgramDescription.setBounds(10, 205, 330, 15);
		lbProgramDescription.setFont(Constants.TITLE_FONT_TINY);
		add(lbProgramDescription);
		
		String auxText = "<html><center>Direitos autorais © 2019"
				+ "<br>Rafael Moura "
				+ "</center></html>";
		JLabel lbRights = new JLabel(auxText, JLabel.CENTER);
		lbRights.setBounds(10, 225, 330, 40);
		lbRights.setFont(Constants.TITLE_FONT_MICROSCOPIC);
		add(lbRights);
		
		JButton btBack = new JButton("Voltar".toUpperCase());
		btBack.setBounds(125, 290, 100, 30);
		btBack.setFont(Constants.BUTTON_FONT_SMALLER);
		// The name back matches MyFrame.back(Object), and clicks are handed to this frame's
		// actionPerformed.
		btBack.setName("back");
		btBack.addActionListener(this);
		add(btBack);
		
		// Requires a non-null parent, which is hidden here and shown again by back.
		parent.occult();
		display();
	}
}
