/*
 * Shows every stored draw in a read-only table, one row per draw with its numbers and computed
 * counts, and lets the user pick one row to edit. The constructor runs init, which builds the
 * labels, the table model and the buttons, fills the table through updateDraws, hides the parent
 * window and shows this one. Each call to updateDraws replaces all rows with fresh data from the
 * repository. editDraw reads the table selection and opens a Ticket for the chosen draw.
 */
package br.com.mitenex.ganhefacil.view;

import br.com.mitenex.ganhefacil.model.Draw;
import br.com.mitenex.ganhefacil.util.Constants;
import br.com.mitenex.ganhefacil.util.Repository;
import br.com.mitenex.ganhefacil.view.help.ActionTicket;
import br.com.mitenex.ganhefacil.view.help.CellRenderer;
import br.com.mitenex.ganhefacil.view.help.MyFrame;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class DrawsView extends MyFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * The column layout set in init must match the 26-entry rows built by updateDraws. The table
	 * is created in init before updateDraws runs, because that method reads the table's model.
	 */
	private JTable tbData;

	/**********************************
	 * CONSTRUTORES
	 **********************************/
	public DrawsView(MyFrame parent) {
		// Opens a 1310 by 550 window tied to the calling frame; init does the rest of the setup
		// and ends by showing the window.
		super("Propheta 2.0", 1310, 550, parent);
		init();
	}
	/**********************************/

	/**********************************
	 * METODOS
	 **********************************/
	// Edita um concurso existente.
	public void editDraw(Object source) {

		// Exactly one selected row is required. A multi-row selection and an empty one each get
		// their own message and open nothing.
		if(tbData.getSelectedRowCount() == 1) {

			// Rows are zero-based and hold the draws in order, so the draw number is the row index
			// plus one, the same value updateDraws writes to column 0. For example, row 0 is draw
			// 1.
			int draw = tbData.getSelectedRow() + 1;

			// The Ticket opens in edit mode for that draw number, with this window as its parent.
			new Ticket(this, ActionTicket.EDIT_DRAW, draw);
		}
		else if(tbData.getSelectedRowCount() > 1) {
			JOptionPane.showMessageDialog(this, "Selecione apenas um concurso para editar.", "Propheta 2.0", JOptionPane.INFORMATION_MESSAGE);
		}
		else {
			JOptionPane.showMessageDialog(this, "Selecione algum concurso para editar.", "Propheta 2.0", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	// Atualiza todos os concursos na tela.
	public void updateDraws() {

		// When the repository has not been loaded, the table is left as it is and only an error
		// message is shown.
		if(Repository.isLoaded()) {
			// Obtem todos os concursos.
			List<Draw> draws = Repository.getAllDraws();

			// Cria uma matriz para guardar os dados dos concursos.
			Object[][] data = new Object[draws.size()][26];

			// Inicializa o concurso.
			int i = 0;

			// Para cada concurso na lista de concursos...
			for(Draw draw : draws) {

				// Calcula as estatisticas do concurso.
				draw.calcStats();

				// Guarda o número do concurso.
				data[i][0] = i+1;

				// Guarda o resultado do concurso.
				int[] result = draw.getResult();
				// j is declared outside the loop because the writes below continue from where the
				// number loop stops. With a 15-number result, j ends at 15, so the ++j writes fill
				// columns 16 to 25 and match the column names set in init. Blank strings fill the
				// spacer columns 16, 19 and 23.
				int j;
				for(j = 0; j < result.length; j++) {
					data[i][j+1] = result[j];
				}

				// Guarda as informações do concurso no array.
				data[i][++j] = "";
				data[i][++j] = draw.getSum();
				// The first draw has no previous draw to compare with, so it shows a dash instead
				// of a repeated count.
				data[i][++j] = draw.getPrevious() == null ? "-" : draw.getRepeated();
				data[i][++j] = "";
				data[i][++j] = draw.getPrimes();
				data[i][++j] = draw.getEven();
				data[i][++j] = draw.getOdd();
				data[i][++j] = "";
				data[i][++j] = draw.getInternal();
				data[i][++j] = draw.getExternal();

				// Incrementa o concurso.
				i++;
			}

			// Atualiza os dados da tabela com os dados armazenados anteriormente.
			DefaultTableModel dm = (DefaultTableModel) tbData.getModel();
			// Rows are removed from the last to the first so that each index stays valid while the
			// table shrinks.
			for(int k = dm.getRowCount()-1; k >= 0; k--) {
				dm.removeRow(k);
			}
			// Each row is inserted at position 0 while walking the array backwards, which leaves
			// the table in the array's order. With three draws, row 2 goes in first, then row 1
			// above it, then row 0 on top.
			for(int k = data.length-1; k >= 0; k--) {
				dm.insertRow(0, data[k]);
			}
		}
		else {
			// Exibe mensagem de erro.
			JOptionPane.showMessageDialog(this, "Erro interno. Os concursos não puderam ser carregados.", "Propheta 2.0",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}
	/**********************************/

	/**********************************
	 * INTERFACE
	 **********************************/
	@Override
	public void init() {
		/*****************************************
		 * TITULO DO PROGRAMA.
		 *****************************************/
		JLabel lbProgramName = new JLabel("Propheta 2.0".toUpperCase(), SwingConstants.CENTER);
		lbProgramName.setBounds(572, 20, 185, 30);
		lbProgramName.setFont(Constants.TITLE_FONT_BIGGER_ITALIC);
		add(lbProgramName);
		/*****************************************/

		/*****************************************
		 * ÍCONE DO TITULO.
		 *****************************************/
		JLabel lbIconTitle = new JLabel();
		lbIconTitle.setBounds(542, 20, 30, 30);

		BufferedImage imgIconTitle = null;
		try {
			// The image is scaled to the label's 30 by 30 bounds, so those bounds must be set
			// before this. If the file cannot be read, the stack trace is printed and the label is
			// never added, so the window opens without the icon.
			imgIconTitle = ImageIO.read(new File("img/icon.png"));
			Image dimg = imgIconTitle.getScaledInstance(lbIconTitle.getWidth(), lbIconTitle.getHeight(), Image.SCALE_SMOOTH);
			lbIconTitle.setIcon(new ImageIcon(dimg));
			add(lbIconTitle);
		}
		catch(IOException e) {
			e.printStackTrace(); 
		}
		/*****************************************/

		/*****************************************
		 * TITULO DA TELA ATUAL.
		 *****************************************/
		JLabel lbTitulo = new JLabel("Todos os Concursos".toUpperCase(), SwingConstants.CENTER);
		lbTitulo.setBounds(10, 70, 1280, 30);
		lbTitulo.setFont(Constants.TITLE_FONT);
		add(lbTitulo);
		/*****************************************/

		/*****************************************
		 * GERA a Tabela.
		 *****************************************/
		/*
		 *  Nomes das colunas.
		 */
		// Somente no formato numérico.
		String numericNameColumn = "º nº";

		// Nomes das colunas.
		String[] columnNames = new String[26];
		// The 26 names follow the row layout of updateDraws: the draw number, fifteen number
		// columns, then the sum and the counts, separated by spacer columns with blank titles.
		columnNames[0] = "Concurso";
		columnNames[16] = "";
		columnNames[17] = "Soma";
		columnNames[18] = "Repetidos";
		columnNames[19] = "";
		columnNames[20] = "Primos";
		columnNames[21] = "Pares";
		columnNames[22] = "Ímpares";
		columnNames[23] = "";
		columnNames[24] = "Internos";
		columnNames[25] = "Externos";
		for(int k = 1; k <= 15; k++) {
			// Each number column is titled with its position plus a suffix; for example, 1 gives
			// "1º nº".
			columnNames[k] = k + numericNameColumn;
		}

		/*
		 *  Tabela de dados.
		 */
		TableModel model = new DefaultTableModel(new Object[][]{}, columnNames) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				// No cell can be edited in place; changes to a draw go through editDraw instead.
				return false;
			}
		};

		// The table must exist before updateDraws runs, since that method fills rows through this
		// table's model.
		tbData = new JTable(model);

		/*
		 *  Atualiza os dados dos concursos.
		 */
		updateDraws();

		/*
		 * Scroll Pane para a tabela.
		 */
		JScrollPane scrollPane = new JScrollPane(tbData);
		// The scroll pane takes the same bounds as the table, which places it below the screen
		// title.
		tbData.setBounds(10, 110, 1280, 300);
		scrollPane.setBounds(tbData.getBounds());

		/*
		 * Redimensiona as colunas da tabela.
		 */
		tbData.getColumnModel().getColumn(0).setPreferredWidth(60);
		// Spacer columns are 20 wide and count columns 60 wide; the loop below gives each of the
		// 15 number columns 45.
		tbData.getColumnModel().getColumn(16).setPreferredWidth(20);
		tbData.getColumnModel().getColumn(17).setPreferredWidth(60);
		tbData.getColumnModel().getColumn(18).setPreferredWidth(60);
		tbData.getColumnModel().getColumn(19).setPreferredWidth(20);
		tbData.getColumnModel().getColumn(20).setPreferredWidth(60);
		tbData.getColumnModel().getColumn(21).setPreferredWidth(60);
		tbData.getColumnModel().getColumn(22).setPreferredWidth(60);
		tbData.getColumnModel().getColumn(23).setPreferredWidth(20);
		tbData.getColumnModel().getColumn(24).setPreferredWidth(60);
		tbData.getColumnModel().getColumn(25).setPreferredWidth(60);
		for(int k = 1; k <= 15; k++) {
			tbData.getColumnModel().getColumn(k).setPreferredWidth(45);
		}

		// Remove a possibilidade de modificar os tamanhos das colunas e a ordem.
		tbData.getTableHeader().setResizingAllowed(false);
		// With reordering and resizing turned off, dragging the header cannot change the column
		// positions and widths set here.
		tbData.getTableHeader().setReorderingAllowed(false);

		/*
		 * Alinha tudo ao centro da tabela.
		 */
		DefaultTableCellRenderer centerRenderer = new CellRenderer();
		// One centered renderer instance is shared by every column.
		centerRenderer.setHorizontalAlignment(JLabel.CENTER);
		for(int k = 0; k < tbData.getColumnCount(); k++) {
			tbData.getColumnModel().getColumn(k).setCellRenderer(centerRenderer);
		}

		tbData.requestFocus();

		/*
		 * Seleciona o último elemento da tabela para mostrar o último concurso.
		 */
		tbData.changeSelection(tbData.getModel().getRowCount()-1, 0, false, false);

		/*
		 * Adiciona à tela a tabela.
		 */
		add(scrollPane);
		/*****************************************/

		/*****************************************
		 * BOTÃO: VOLTAR.
		 *****************************************/
		JButton btBack = new JButton("Voltar a Tela Inicial".toUpperCase());
		btBack.setBounds(10, 430, 300, 50);
		btBack.setFont(Constants.BUTTON_FONT);
		btBack.setName("back");
		btBack.addActionListener(this);
		add(btBack);
		/*****************************************/

		/*****************************************
		 * BOTÃO: EDITAR CONCURSO.
		 *****************************************/
		JButton btEditDraw = new JButton("Editar Concurso".toUpperCase());
		btEditDraw.setBounds(990, 430, 300, 50);
		btEditDraw.setFont(Constants.BUTTON_FONT);
		// The button's name equals the name of the editDraw(Object source) method above, and this
		// frame is registered as the button's listener.
		btEditDraw.setName("editDraw");
		btEditDraw.addActionListener(this);
		add(btEditDraw);
		/*****************************************/

		parent.occult();

		/*****************************************
		 * Exibe o janela.
		 *****************************************/
		display();
		/*****************************************/
	}
	/**********************************/
}
