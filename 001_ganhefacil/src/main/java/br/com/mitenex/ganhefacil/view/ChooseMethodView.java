/*
 * Lets the user pick the base numbers for generating combinations: either the previous draw or
 * numbers they choose. Each button's name matches a method here (basedPrevious, basedUser), and
 * this frame is the action listener; the back button is named "back". Picking the previous draw
 * opens RestrictionsView with the last draw, and picking their own numbers opens a Ticket. init
 * hides the parent and shows this window.
 */
package br.com.mitenex.ganhefacil.view;

import br.com.mitenex.ganhefacil.util.Constants;
import br.com.mitenex.ganhefacil.util.Repository;
import br.com.mitenex.ganhefacil.view.help.ActionTicket;
import br.com.mitenex.ganhefacil.view.help.MyFrame;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.InputMismatchException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Janela para escolher os números base usados na geração das combinações.
 * 
 */
public class ChooseMethodView extends MyFrame {
  private static final long serialVersionUID = 1L;

  /**
   * Cria uma nova instância desta tela.
   * 
   * @param parent tela que abre este.
   */
  public ChooseMethodView(MyFrame parent) {
    super("Propheta 2.0", 400, 415, parent);
    init();
  }

  public void basedPrevious(Object source) {
    try {
      // Loads all draws only when Repository reports them as not yet loaded, so repeated clicks do
      // not reread them.
      if (!Repository.isLoaded()) {
        Repository.loadAllDraws();
      }
      new RestrictionsView(this, Repository.getLastDraw(), false);
    } catch (NumberFormatException | InputMismatchException | IOException e) {
      e.printStackTrace();
      JOptionPane.showMessageDialog(this, e.getMessage(), "Propheta 2.0",
          JOptionPane.INFORMATION_MESSAGE);
    }
  }

  public void basedUser(Object source) {
    // Opens a Ticket with this frame as parent and the GENERATE_COMBINATION action; no draws are
    // loaded on this path.
    new Ticket(this, ActionTicket.GENERATE_COMBINATION, 0);
  }

  @Override
  public void init() {
    JLabel lbProgramName = new JLabel("Propheta 2.0".toUpperCase(),
        JLabel.CENTER);
    lbProgramName.setBounds(123, 20, 185, 30);
    lbProgramName.setFont(Constants.TITLE_FONT_BIGGER_ITALIC);
    add(lbProgramName);

    JLabel lbIconTitle = new JLabel();
    lbIconTitle.setBounds(93, 20, 30, 30);
    BufferedImage imgIconTitle = null;
    try {
      imgIconTitle = ImageIO.read(new File("img/icon.png"));
      Image dimg = imgIconTitle.getScaledInstance(lbIconTitle.getWidth(),
          lbIconTitle.getHeight(), Image.SCALE_SMOOTH);
      lbIconTitle.setIcon(new ImageIcon(dimg));
      add(lbIconTitle);
    } catch (IOException e) {
      e.printStackTrace();
    }

    String auxText = "<html><center>" +
        "Quais números você quer usar como base para gerar as combinações?" +
        "</center></html>";
    JLabel lbSubTitle = new JLabel(auxText.toUpperCase(), JLabel.CENTER);
    lbSubTitle.setBounds(10, 60, 380, 80);
    lbSubTitle.setFont(Constants.TITLE_FONT_SMALLER);
    add(lbSubTitle);

    JButton btBasedPrevious = new JButton("Concurso anterior".toUpperCase());
    btBasedPrevious.setBounds(30, 155, 330, 50);
    btBasedPrevious.setFont(Constants.BUTTON_FONT);
    btBasedPrevious.setName("basedPrevious");
    btBasedPrevious.addActionListener(this);
    add(btBasedPrevious);

    JButton btBasedUser = new JButton("Escolhidos por mim".toUpperCase());
    btBasedUser.setBounds(30, 225, 330, 50);
    btBasedUser.setFont(Constants.BUTTON_FONT);
    btBasedUser.setName("basedUser");
    btBasedUser.addActionListener(this);
    add(btBasedUser);

    JButton btBack = new JButton("Voltar".toUpperCase());
    btBack.setBounds(30, 295, 330, 50);
    btBack.setFont(Constants.BUTTON_FONT);
    btBack.setName("back");
    btBack.addActionListener(this);
    add(btBack);

    super.parent.occult();
  super.display();
  }
}
