/*
 * Lets the user choose how many repetitions the combinations keep, from 10 down to 7, and opens
 * CombinationsView with the matching group. The caller passes combinations already split into
 * groups, and the row index must line up with the radio buttons: row 0 goes with 10 and row 3 with
 * 7. isMyBase changes only the prompt text. init builds the components, hides the parent and shows
 * this window.
 */
package br.com.mitenex.ganhefacil.view;

import br.com.mitenex.ganhefacil.model.Draw;
import br.com.mitenex.ganhefacil.util.Constants;
import br.com.mitenex.ganhefacil.view.help.MyFrame;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Janela para escolher os parâmetros de geração dos termos da combinação
 * 
 */
public class ChooseVariationView extends MyFrame {
  private static final long serialVersionUID = 1L;
  private boolean isMyBase;
  private JRadioButton[] rbtVariations;
  /**
   * One array of draws per option, indexed in the same order as rbtVariations.
   */
  private Draw[][] combinations;

  /**
   * Cria uma nova instância desta tela.
   * 
   * @param parent tela que abre este.
   */
  public ChooseVariationView(MyFrame parent, boolean isMyBase, Draw[][] combinations) {
    super("Propheta 2.0", 410, 470, parent);
    this.isMyBase = isMyBase;
    this.combinations = combinations;
    init();
  }

  public void generate(Object source) {
    int k = 0;
    // Scans for the selected button: with " 8 repetições" chosen, k stops at 2 and combinations[2]
    // is shown.
    for (; !rbtVariations[k].isSelected(); k++);
    new CombinationsView(this, combinations[k]);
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

    // Both prompts are upper-cased below. The HTML wrapper lets the long text wrap and stay
    // centered in the label.
    String auxText = isMyBase ? "<html><center>" +
        "Escolha o quantidade de números a partir da base escolhida por você: " +
        "</center></html>" :
      "<html><center>" +
      "Escolha a quantidade de repetições do concurso anterior: " +
      "</center></html>";
    JLabel lbSubTitle = new JLabel(auxText.toUpperCase(), JLabel.CENTER);
    lbSubTitle.setBounds(5, 50, 380, 80);
    lbSubTitle.setFont(Constants.TITLE_FONT_SMALLER);
    add(lbSubTitle);
    
    rbtVariations = new JRadioButton[4];
    rbtVariations[0] = new JRadioButton("10 repetições");
    rbtVariations[1] = new JRadioButton(" 9 repetições");
    rbtVariations[2] = new JRadioButton(" 8 repetições");
    rbtVariations[3] = new JRadioButton(" 7 repetições");
    ButtonGroup groupVariation = new ButtonGroup();
    for (int k = 0; k < rbtVariations.length; k++) {
      // Stacks the options 35 pixels apart: y is 130, 165, 200 and 235 for k = 0 to 3.
      rbtVariations[k].setBounds(10, 130 + (35 * k), 380, 30);
      rbtVariations[k].setHorizontalAlignment(JRadioButton.CENTER);
      rbtVariations[k].setFont(Constants.BUTTON_FONT_SMALLER);
      groupVariation.add(rbtVariations[k]);
      add(rbtVariations[k]);
    }
    // Preselecting the first option, within a ButtonGroup that keeps one choice, makes sure the
    // scan in generate finds a selected button.
    rbtVariations[0].setSelected(true);
    
    JButton btGenerate = new JButton("Gerar Combinações".toUpperCase());
    btGenerate.setBounds(8, 280, 380, 50);
    btGenerate.setFont(Constants.BUTTON_FONT);
    btGenerate.setName("generate");
    btGenerate.addActionListener(this);
    add(btGenerate);
    
    JButton btBack = new JButton("Voltar".toUpperCase());
    btBack.setBounds(8, 350, 380, 50);
    btBack.setFont(Constants.BUTTON_FONT);
    btBack.setName("back");
    btBack.addActionListener(this);
    add(btBack);
    
    super.parent.occult();
  super.display();
  }
}
