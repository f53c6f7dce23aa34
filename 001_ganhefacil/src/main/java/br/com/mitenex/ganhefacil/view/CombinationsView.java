/*
 * Shows the generated combinations in a read-only table and lets the user switch between every
 * combination and a smaller "hunch" subset. The constructor computes the hunch first, then calls
 * init. init calls updateInfo, which flips allCombinations from false to true, so the window opens
 * with the full list and a button offering "Palpite". Each click on the button, named "hunch" to
 * match the hunch method, flips the flag and refills the same table.
 */
package br.com.mitenex.ganhefacil.view;

import br.com.mitenex.ganhefacil.model.Draw;
import br.com.mitenex.ganhefacil.util.Constants;
import br.com.mitenex.ganhefacil.util.Helpers;
import br.com.mitenex.ganhefacil.view.help.CellRenderer;
import br.com.mitenex.ganhefacil.view.help.MyFrame;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Janela que exibe as combinações geradas.
 * 
 */
public class CombinationsView extends MyFrame {
  private static final long serialVersionUID = 1L;
  private Draw[] combinations;
  private Draw[] hunch;
  /**
   * True while the table shows every combination. It starts false only so that the first
   * updateInfo call turns it true.
   */
  private boolean allCombinations;
  private JButton btHunch;
  private JTable tbData;

  /**
   * Cria uma nova instância desta tela.
   * 
   * @param parent tela que abre este.
   */
  public CombinationsView(MyFrame parent, Draw[] combinations) {
    super("Propheta 2.0", 915, 564, parent);
    this.combinations = combinations;
    allCombinations = false;
    generateHunch();
    init();
  }
  
  /**
   * Gera o "palpite": agrupa as combinações pelos primeiros números, escolhe
   * uma combinação aleatória de cada grupo e, dentre elas, mantém as que
   * começam com algum dos palpites possíveis.
   */
  private void generateHunch() {
    if (combinations.length != 0) {
      // Tamanho da combinação que será analisada.
      int n = 3; 
      int[] last = new int[n];
      for (int k = 0; k < n; k++) {
        // Filling the previous prefix with -1 makes the first draw always open a new group, as
        // long as no draw holds -1.
        last[k] = -1;
      }
      
      List<List<Draw>> all = new ArrayList<List<Draw>>();
      List<Draw> l = null;
      for (Draw d: combinations) {
        // Groups consecutive draws that share their first three numbers: prefixes 1 2 3, 1 2 3, 1
        // 2 4 give two groups, of sizes 2 and 1. Equal prefixes that are not adjacent form
        // separate groups.
        if(!Helpers.arrayEquals(last, d.getResult(), n)) {
          for (int k = 0; k < n; k++) {
            last[k] = d.getResult()[k];
          }
          l = new ArrayList<Draw>();
          all.add(l);
        }
        l.add(d);
      }
      
      // Uma combinação aleatória de cada grupo.
      Draw[] primary = new Draw[all.size()];
      // The seed depends only on the sizes, so the same input gives the same picks every time: 10
      // combinations in 4 groups seed the generator with 14.
      Random random = new Random(combinations.length + all.size());
      for (int k = 0; k < primary.length; k++) {
        l = all.get(k);
        primary[k] = l.get(random.nextInt(l.size()));
      }
      
      int[][] possibleHunches = Helpers.getPossibleHunches();
      // Reuses the last group's list as the result buffer; all is not read again after this point.
      l.clear();
      for (Draw d: primary) {
        if (l.size() == 16) {
          break;
        }
        for (int[] ph: possibleHunches) {
          // Keeps a picked draw when its leading numbers equal one of the possible hunches,
          // compared over that hunch's length.
          if (Helpers.arrayEquals(ph, d.getResult(), ph.length)) {
            l.add(d);
          }
        }
      }
      
      // When no pick matches any possible hunch, every group's random pick becomes the hunch.
      hunch = l.isEmpty() ? primary : l.toArray(new Draw[0]); 
    } else {
      hunch = new Draw[0];
    }
  }

  public void hunch(Object source) {
    updateInfo();
  }
  
  private void updateInfo() {
    allCombinations = !allCombinations;
    String btText = allCombinations ? "Palpite" : "Todas";
    Draw[] toShow = allCombinations ? combinations : hunch;
    
    btHunch.setText(btText.toUpperCase());
    fillTable(tbData, toShow);
    // isShowing is false during init, so this dialog appears only on later toggles.
    if (this.isShowing() && toShow.length == 0) {
      noCombination();
    }
  }
  
  private void fillTable(JTable tbData, Draw[] combinations) {
    // One label column plus 15 number columns. Row i gets the ordinal i+1 followed by ª, such as
    // 1ª.
    Object[][] data = new Object[combinations.length][16];
    for (int i = 0; i < combinations.length; i++) {
      data[i][0] = (i + 1) + "ª";
      int[] draw = combinations[i].getResult();
      
      for (int j = 0; j < draw.length; j++) {
        data[i][j + 1] = draw[j];
      }
    }
    
    String numericNameColumn = "º nº";
    String[] columnNames = new String[16];
    columnNames[0] = "Combinação";
    for (int k = 1; k <= 15; k++) {
      columnNames[k] = k + numericNameColumn;
    }
    
    TableModel model = new DefaultTableModel(data, columnNames) {
      private static final long serialVersionUID = 1L;
      
      @Override
      public boolean isCellEditable(int row, int column) {
        return false;
      }
    };
    tbData.setModel(model);
    // Renderers and widths are set again on every fill because setModel rebuilds the columns and
    // drops earlier settings.
    DefaultTableCellRenderer centerRenderer = new CellRenderer();
    centerRenderer.setHorizontalAlignment(JLabel.CENTER);
    for (int k = 0; k < tbData.getColumnCount(); k++) {
        tbData.getColumnModel().getColumn(k).setCellRenderer(centerRenderer);
    }
    tbData.getColumnModel().getColumn(0).setPreferredWidth(150);
    tbData.getTableHeader().setResizingAllowed(false);
    tbData.getTableHeader().setReorderingAllowed(false);
  }
  
  private void noCombination() {
    JOptionPane.showMessageDialog(this, "<html><center>" +
        "Desculpe. Nenhuma combinação para este número de repetições" +
        "<br>foi gerada a partir dos números base escolhidos." +
        "<br><br></center></html>", "Propheta 2.0", JOptionPane.INFORMATION_MESSAGE);
  }
  
  @Override
  public void init() {
    JLabel lbProgramName = new JLabel("Propheta 2.0".toUpperCase(),
        JLabel.CENTER);
    lbProgramName.setBounds(373, 20, 185, 30);
    lbProgramName.setFont(Constants.TITLE_FONT_BIGGER_ITALIC);
    add(lbProgramName);

    JLabel lbIconTitle = new JLabel();
    lbIconTitle.setBounds(343, 20, 30, 30);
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
    
    JLabel lbTitulo = new JLabel("Combinações".toUpperCase(), JLabel.CENTER);
    lbTitulo.setBounds(10, 70, 880, 30);
    lbTitulo.setFont(Constants.TITLE_FONT);
    add(lbTitulo);
    
    btHunch = new JButton();
    // Places the button relative to the right edge: with a width of 915 it starts at x 620 and
    // ends at 890, lining up with the table's right side.
    btHunch.setBounds(super.getWidth() - 295, 435, 270, 50);
    btHunch.setFont(Constants.BUTTON_FONT);
    btHunch.setName("hunch");
    btHunch.addActionListener(this);
    add(btHunch);
    
    tbData = new JTable();
    // Must come after btHunch and tbData exist, since updateInfo writes to both.
    updateInfo();
    JScrollPane scrollPane = new JScrollPane(tbData);
    tbData.setBounds(10, 115, 880, 300);
    scrollPane.setBounds(tbData.getBounds());
    add(scrollPane);
    
    JButton btBack = new JButton("Voltar".toUpperCase());
    btBack.setBounds(10, 435, 270, 50);
    btBack.setFont(Constants.BUTTON_FONT);
    btBack.setName("back");
    btBack.addActionListener(this);
    add(btBack);
    
    super.parent.occult();
    super.display();
    
    // Covers the empty case that updateInfo skipped while the frame was still hidden.
    if (combinations.length == 0) {
      noCombination();
    }
  }
}
