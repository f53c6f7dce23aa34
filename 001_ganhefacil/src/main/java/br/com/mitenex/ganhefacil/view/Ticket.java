/*
 * Shows a 5×5 grid of number buttons (1 to 25) and, depending on the ActionTicket passed in, uses
 * the picked numbers to start combination generation, add or edit a stored draw, or record
 * required or forbidden numbers. The constructor stores the action and restriction arrays, then
 * init builds the labels, grid and back/submit buttons and preselects buttons with simulated
 * clicks. myButtonClicked keeps a running count of selected buttons and disables the unselected
 * ones at the limit. submit checks that count and sends control to one of four handlers. The
 * parent frame is hidden in init and each handler except generateCombination ends with back().
 */
package br.com.mitenex.ganhefacil.view;

import br.com.mitenex.ganhefacil.model.Draw;
import br.com.mitenex.ganhefacil.util.Constants;
import br.com.mitenex.ganhefacil.util.Helpers;
import br.com.mitenex.ganhefacil.util.Repository;
import br.com.mitenex.ganhefacil.view.help.ActionTicket;
import br.com.mitenex.ganhefacil.view.help.MyBluttonClicable;
import br.com.mitenex.ganhefacil.view.help.MyButton;
import br.com.mitenex.ganhefacil.view.help.MyFrame;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.InputMismatchException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

public class Ticket extends MyFrame implements MyBluttonClicable{

	private static final long serialVersionUID = 1L;
	/**
	 * The grid step is this size plus a 30 px gap, so consecutive columns or rows start 98 px
	 * apart.
	 */
	private final static int MY_BUTTON_SIZE = 68;
	private final static int MY_WIDTH = 498;
	private final static int MY_HEIGHT = 713;
	private ActionTicket action;
	/**
	 * In EDIT_DRAW this is the 1-based position in Repository.getAllDraws(); titles also show it.
	 */
	private int drawNumber;
	private MyButton[][] btNumbers;
	/**
	 * Changed only by myButtonClicked; submit compares it with 15.
	 */
	private int totalOfButtonsClickeds;
	/**
	 * Each array has 25 flags where index k stands for number k+1 and grid cell [k/5][k%5]; the
	 * arrays passed in are the ones written by selectRequiredOrForbidden, so the caller sees
	 * changes.
	 */
	private boolean[] requiredNumbers;
	private boolean[] forbiddenNumbers;

	public Ticket(MyFrame parent, ActionTicket action, int drawNumber) {
		// Fresh all-false arrays mean no number starts as required or forbidden.
		this(parent, action, drawNumber, new boolean[25], new boolean[25]);
	}
	
	public Ticket(MyFrame parent, ActionTicket action, int drawNumber, boolean[] requiredNumbers,
			boolean[] forbiddenNumbers) {
		super("Propheta 2.0", MY_WIDTH, MY_HEIGHT, parent);
		this.action = action;
		this.drawNumber = drawNumber;
		this.totalOfButtonsClickeds = 0;
		this.btNumbers = new MyButton[5][5];
		this.requiredNumbers = requiredNumbers;
		this.forbiddenNumbers = forbiddenNumbers;
		init();
	}

	public void submit(Object source) {

		// The two restriction modes skip the exactly-15 rule and accept any count.
		if (totalOfButtonsClickeds != 15 && action != ActionTicket.SELECT_FORBIDDEN && action != ActionTicket.SELECT_REQUIRED) {
			String msg = "Por favor, selecione 15 números.";

			// Example: 12 selected gives "... selecione mais 3."; with 0 selected only the base
			// message is shown.
			if (totalOfButtonsClickeds > 0 && totalOfButtonsClickeds < 15) {
				msg += " Você selecionou apenas " + totalOfButtonsClickeds + ", selecione mais " + (15 - totalOfButtonsClickeds) + ".";
			} else if (totalOfButtonsClickeds > 15) {
				msg += " Você selecionou " + totalOfButtonsClickeds + ", remova " + (totalOfButtonsClickeds - 15) + " deles.";
			}

			JOptionPane.showMessageDialog(this, msg, "Propheta 2.0", JOptionPane.INFORMATION_MESSAGE);

		} else {
			switch (action) {
			case GENERATE_COMBINATION:
				generateCombination();
				break;
			case ADD_DRAW:
				addDraw();
				break;
			case EDIT_DRAW:
				editDraw();
				break;

			// The other three actions have their own cases, so this branch serves SELECT_REQUIRED
			// and SELECT_FORBIDDEN.
			default:
				selectRequiredOrForbidden();
				break;
			}

		}
	}

	@Override
	public void myButtonClicked(MyButton button) {
		// The forbidden set is capped at 10 numbers; every other mode at 15.
		int max = (action == ActionTicket.SELECT_FORBIDDEN ? 10 : 15);

		if (button.isSelected()) {
			totalOfButtonsClickeds++;
		} else {
			totalOfButtonsClickeds--;
		}

		boolean isEnable = totalOfButtonsClickeds < max;

		// Enablement is recomputed only within one of the limit. Example with max 15: at count 15
		// every unselected button is disabled; dropping to 14 re-enables all buttons.
		if (max - totalOfButtonsClickeds < 2) {

			for (int i = 0; i < btNumbers.length; i++) {
				for (int j = 0; j < btNumbers[i].length; j++) {
					if (!isEnable && !btNumbers[i][j].isSelected()) {
						btNumbers[i][j].setEnabled(false);
					} else {
						btNumbers[i][j].setEnabled(true);
					}
				}
			}
			
			// Re-enabling all buttons above would undo the lock on numbers in the opposite
			// restriction set, so it is applied again here.
			if(action == ActionTicket.SELECT_FORBIDDEN || action == ActionTicket.SELECT_REQUIRED){
				boolean[] other = (action == ActionTicket.SELECT_REQUIRED ? forbiddenNumbers : requiredNumbers);
				for (int k = 0; k < other.length; k++) {
					if(other[k]){
						btNumbers[k/5][k%5].setEnabled(false);
					}
				}
			}
		}
	}

	public void selectRequiredOrForbidden(){
		// Copies all 25 selection states, row-major, into the array for the current mode. The cast
		// below requires the parent to be a RestrictionsView.
		boolean[] current = (action == ActionTicket.SELECT_FORBIDDEN ? forbiddenNumbers : requiredNumbers);
		int k = 0;
		
		for (int i = 0; i < btNumbers.length; i++) {
			for (int j = 0; j < btNumbers[i].length; j++) {
				current[k++] = btNumbers[i][j].isSelected();
			}
		}
		
		JOptionPane.showMessageDialog(this, "Seleção realizada com sucesso!", "Propheta 2.0", JOptionPane.INFORMATION_MESSAGE);
		((RestrictionsView)parent).updateLabels(requiredNumbers, forbiddenNumbers);
		back();
	}
	
	public void editDraw() {
		
		try {
			// Numbers come out in ascending order because the grid is read row by row.
			int[] numbers = getSelectedNumbers();
			List<Draw> draws = Repository.getAllDraws();
			// Index drawNumber - 1; an out-of-range index throws IndexOutOfBoundsException, which
			// this catch does not handle.
			Draw draw = draws.get(drawNumber - 1);
			draw.setResult(numbers);
			draws.set(drawNumber - 1, draw);
			Helpers.saveDraws(draws);
			JOptionPane.showMessageDialog(this, "Concurso editado com sucesso!", "Propheta 2.0",
					JOptionPane.INFORMATION_MESSAGE);
			((DrawsView) parent).updateDraws();
		} catch (InputMismatchException | IOException | NullPointerException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getMessage(), "Propheta 2.0",
					JOptionPane.INFORMATION_MESSAGE);
		}

		// Runs whether or not the save succeeded.
		back();
	}

	public void addDraw() {
		int[] numbers = getSelectedNumbers();
		// The repository's last draw is passed along with the new result.
		Draw draw = new Draw(drawNumber, numbers, Repository.getLastDraw());
		try {
			Helpers.addNewDrawInFile(draw);
			// The file is written before the in-memory list, so a failed write leaves the list
			// unchanged. Draws that failed to load have no list to add to.
			if (Repository.isLoaded())
				Repository.getAllDraws().add(draw);
			JOptionPane.showMessageDialog(this, "Concurso adicionado com sucesso!", "Propheta 2.0",
					JOptionPane.INFORMATION_MESSAGE);
		} catch (InputMismatchException | IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getMessage(), "Propheta 2.0",
					JOptionPane.INFORMATION_MESSAGE);
		}
		back();
	}

	public void generateCombination() {
		int[] numbers = getSelectedNumbers();
		Draw draw = new Draw(0, numbers, null);
		// Draw number 0 with no previous draw; the restrictions window opens with this frame as
		// its parent.
		new RestrictionsView(this, draw, true);
	}

	private int[] getSelectedNumbers() {
		// Has exactly 15 slots, so it depends on submit having checked that 15 buttons are
		// selected.
		int[] res = new int[15];
		int k = 0;

		for (int i = 0; i < btNumbers.length; i++) {
			for (int j = 0; j < btNumbers[i].length; j++) {
				if (btNumbers[i][j].isSelected()) {
					res[k++] = btNumbers[i][j].getNumber();
				}
			}
		}

		return res;
	}

	@Override
	public void init() {
		JLabel lbIconTitle, lbTitulo, lbProgramName, lbSubTitle;

		lbProgramName = new JLabel("Propheta 2.0".toUpperCase(), SwingConstants.CENTER);
		// Centers a 215 px block made of the 30 px icon plus the 185 px name label.
		int x = (int) Math.ceil((getWidth() - 215) / 2.0);
		lbProgramName.setBounds(x + 30, 10, 185, 30);
		lbProgramName.setFont(Constants.TITLE_FONT_BIGGER_ITALIC);
		add(lbProgramName);

		lbIconTitle = new JLabel();

		lbIconTitle.setBounds(x, 10, 30, 30);
		BufferedImage imgIconTitle = null;
		try {
			// The relative path resolves against the working directory; if reading fails the icon
			// label is never added.
			imgIconTitle = ImageIO.read(new File("img/icon.png"));
			Image dimg = imgIconTitle.getScaledInstance(lbIconTitle.getWidth(), lbIconTitle.getHeight(),
					Image.SCALE_SMOOTH);
			lbIconTitle.setIcon(new ImageIcon(dimg));
			add(lbIconTitle);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Title
		String titleText = (action == ActionTicket.GENERATE_COMBINATION ? "Selecione os números base:"
				: (action == ActionTicket.ADD_DRAW ? "Adicionar Resultado do Concurso " + drawNumber
						: (action == ActionTicket.EDIT_DRAW ? "Editar resultado do concurso " + drawNumber
								: (action == ActionTicket.SELECT_REQUIRED ? "Selecione os números obrigratórios:"
										: "Selecione os números proibidos:"))));

		lbTitulo = new JLabel(titleText.toUpperCase(), SwingConstants.CENTER);
		lbTitulo.setBounds((int) Math.ceil((getWidth() - 480) / 2.0), 45, 480, 30);
		lbTitulo.setFont(Constants.TITLE_FONT);
		add(lbTitulo);
		String auxText = ((action == ActionTicket.GENERATE_COMBINATION
				? "Escolha 15 números base para a geração das combinações: "
				: (action == ActionTicket.SELECT_REQUIRED ? "Números já selecionados como proibidos não podem ser escolhidos." 
						: (action == ActionTicket.SELECT_FORBIDDEN ? "Números já selecionados como obrigatórios não podem ser escolhidos." 
								: "Selecione os 15 números resultados do<br> concurso " + drawNumber))));
		lbSubTitle = new JLabel(("<html><center>" + auxText + "</center></html>").toUpperCase(), SwingConstants.CENTER);
		lbSubTitle.setBounds((int) Math.ceil((getWidth() - 480) / 2.0), 70, 480, 50);
		lbSubTitle.setFont(Constants.TITLE_FONT_SMALLER);
		add(lbSubTitle);

		int k = 0;
		for (int i = 0; i < 5; i++) {

			for (int j = 0; j < 5; j++) {
				// k runs from 1 to 25 and is zero-padded, e.g. 7 becomes "07".
				String buttonText = (++k < 10 ? "0" + k : k + "");
				MyButton bt = new MyButton(this, buttonText);
				// Example: column j = 4 starts at x = 12 + 98 × 4 = 404.
				bt.setBounds(12 + (MY_BUTTON_SIZE + 30) * j, 125 + (MY_BUTTON_SIZE + 30) * i, MY_BUTTON_SIZE, MY_BUTTON_SIZE);
				bt.setNumber(k);
				bt.setFont(Constants.TITLE_FONT_BIGGER);
				add(bt);
				btNumbers[i][j] = bt;
			}
		}

		String backText = (action == ActionTicket.EDIT_DRAW ? "Voltar"
				: (action == ActionTicket.ADD_DRAW ? "Voltar à Tela Inicial" : "Voltar"));
		JButton btBack = new JButton(backText.toUpperCase());
		btBack.setBounds(10, 593, 225, 50);
		btBack.setFont(Constants.BUTTON_FONT);
		btBack.setName("back");
		btBack.addActionListener(this);
		add(btBack);

		String submitText = (action == ActionTicket.GENERATE_COMBINATION ? "Gerar Combinações"
				: (action == ActionTicket.ADD_DRAW ? "Adicionar Concurso"
						: (action == ActionTicket.EDIT_DRAW ? "Salvar Concurso" : "Selecionar")));
		JButton btSubmit = new JButton(submitText.toUpperCase());
		// Placed 248 px from the right edge so it mirrors the back button.
		btSubmit.setBounds(this.getWidth() - 248, 593, 225, 50);
		btSubmit.setFont(Constants.BUTTON_FONT);
		btSubmit.setName("submit");
		btSubmit.addActionListener(this);
		add(btSubmit);

		if (action == ActionTicket.EDIT_DRAW) {

			// Preselects the stored result: number n maps to cell [(n-1)/5][(n-1)%5], e.g. 13 goes
			// to [2][2].
			if (Repository.isLoaded()) {
				Draw draw = Repository.getAllDraws().get(drawNumber - 1);
				int[] numbers = draw.getResult();
				for (int i = 0; i < 15; i++) {
					int j = numbers[i] - 1;
					btNumbers[j / 5][j % 5].doClick();
				}
			} else {
				JOptionPane.showMessageDialog(this, "Erro interno ao carregar concursos anteriores.", "Propheta 2.0",
						JOptionPane.INFORMATION_MESSAGE);
			}
		}else if (action == ActionTicket.SELECT_FORBIDDEN || action == ActionTicket.SELECT_REQUIRED){
			// Numbers in the opposite set are disabled first, then the current set is reselected
			// with simulated clicks.
			boolean[] current = (action != ActionTicket.SELECT_REQUIRED ? forbiddenNumbers : requiredNumbers);
			boolean[] other = (action == ActionTicket.SELECT_REQUIRED ? forbiddenNumbers : requiredNumbers);
			
			for(int index = 0; index < other.length; index++){
				if(other[index]){
					btNumbers[index/5][index%5].setEnabled(false);
				}
			}
			
			for(int index = 0; index < current.length; index++){
				if(current[index]){
					btNumbers[index/5][index%5].doClick();
				}
			}		
		}

		// Hides the caller, then shows this window.
		parent.occult();
		display();
	}

}
