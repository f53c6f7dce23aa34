package br.com.mitenex.ganhefacil.view;

import br.com.mitenex.ganhefacil.util.Constants;
import br.com.mitenex.ganhefacil.view.help.MyFrame;
import br.com.mitenex.ganhefacil.view.help.MyLinkField;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Tela de informações sobre o programa.
 * 
 */
public class AboutView extends MyFrame {
  private static final long serialVersionUID = 1L;
  
  /**
   * Cria uma nova instância desta tela.
   * 
   * @param parent tela que abre este.
   */
  public AboutView(MyFrame parent) {
    super("Propheta 2.0", 480, 250, parent);
    init();
  }
  
  public void terms(Object source) {
    new TermsOfUseView(this);
  } 

  @Override
  public void init() {
    // Removes the menu bar so this window shows only its own content.
    setJMenuBar(null);
    
    JLabel lbIcon = new JLabel();
    lbIcon.setBounds(30, 30, 170, 170);
    BufferedImage img = null;
    try {
      // The path is relative, so it resolves against the working directory. If reading fails, the
      // stack trace is printed and the icon label is left out, while the rest of the window still
      // builds.
      img = ImageIO.read(new File("img/icon.png"));
      Image dimg = img.getScaledInstance(lbIcon.getWidth(), lbIcon.getHeight(),
          Image.SCALE_SMOOTH);
      lbIcon.setIcon(new ImageIcon(dimg));
      add(lbIcon);
    } catch (IOException e) {
      e.printStackTrace();
    }

    JLabel lbProgramName = new JLabel("Propheta 2.0".toUpperCase(), JLabel.CENTER);
    lbProgramName.setBounds(243, 30, 185, 30);
    lbProgramName.setFont(Constants.TITLE_FONT_BIGGER_ITALIC);
    add(lbProgramName);

    JLabel lbIconTitle = new JLabel();
    lbIconTitle.setBounds(213, 30, 30, 30);
    img = null;
    try {
      // Reads the same image again, this time scaled to 30 by 30 for the small icon beside the
      // program name.
      img = ImageIO.read(new File("img/icon.png"));
      Image dimg = img.getScaledInstance(lbIconTitle.getWidth(),
          lbIconTitle.getHeight(), Image.SCALE_SMOOTH);
      lbIconTitle.setIcon(new ImageIcon(dimg));
      add(lbIconTitle);
    } catch (IOException e) {
      e.printStackTrace();
    }

    JLabel lbProgramDescription = new JLabel("<html><center>" +
        "Programa para geração de combinações para a Lotofácil." +
        "</center></html>", JLabel.CENTER);
    lbProgramDescription.setBounds(220, 65, 200, 30);
    lbProgramDescription.setFont(Constants.TITLE_FONT_TINY);
    add(lbProgramDescription);    
    
    String auxText = "<html><center>" +
        "Direitos autorais \u00a9 2019" + 
        "<br>" +
        "</center></html>";
    JLabel lbRights = new JLabel(auxText, JLabel.CENTER);
    lbRights.setBounds(220, 100, 200, 40);
    lbRights.setFont(Constants.TITLE_FONT_MICROSCOPIC);
    add(lbRights);
    
    MyLinkField lfTerms = new MyLinkField("Termo de uso".toUpperCase(), JLabel.CENTER);
    lfTerms.setBounds(220, 140, 200, 20);
    lfTerms.setFont(Constants.TITLE_FONT_MICROSCOPIC);
    lfTerms.setName("terms");
    lfTerms.addActionListener(this);
    add(lfTerms);
    
    JButton btBack = new JButton("Voltar".toUpperCase());
    btBack.setBounds(270, 170, 100, 30);
    btBack.setFont(Constants.BUTTON_FONT_SMALLER);
    btBack.setName("back");
    btBack.addActionListener(this);
    add(btBack);
    
    super.parent.occult();
    super.display();
  }
}
