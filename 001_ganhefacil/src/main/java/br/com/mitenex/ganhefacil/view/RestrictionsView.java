/*
 * Builds the restrictions screen for a base Draw. When the user continues, it turns the widget
 * states into filter parameters for CentralController and opens ChooseVariationView with the Draw
 * combinations the controller generates. The constructor calls init, which creates every widget
 * field. next, updateLabels and the handlers all read those fields, so init must run first.
 * Required and forbidden numbers are kept in two 25-slot boolean arrays. required and forbidden
 * open a Ticket with both arrays, and updateLabels replaces the arrays and rewrites the two
 * summary labels.
 */
package br.com.mitenex.ganhefacil.view;

import br.com.mitenex.ganhefacil.controller.CentralController;
import br.com.mitenex.ganhefacil.model.Draw;
import br.com.mitenex.ganhefacil.model.Interval;
import br.com.mitenex.ganhefacil.util.Constants;
import br.com.mitenex.ganhefacil.util.Helpers;
import br.com.mitenex.ganhefacil.util.Repository;
import br.com.mitenex.ganhefacil.view.help.ActionTicket;
import br.com.mitenex.ganhefacil.view.help.MyFrame;
import br.com.mitenex.ganhefacil.view.help.MyRadioButton;
import br.com.mitenex.ganhefacil.view.help.slider.MySlider;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RestrictionsView extends MyFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * One check box per allowed count of even numbers, labelled 5 to 10; box i stands for count i
	 * + 5, which next relies on.
	 */
	private JCheckBox[] cbEven;
	/**
	 * Exclusive choices labelled 3, 4 and 5; button k stands for k + 3 consecutive numbers.
	 */
	private MyRadioButton[] rbtConsecutive;
	/**
	 * Five rows, one per column, of two buttons each: index 0 is restrict and index 1 is relax;
	 * with neither selected, next uses the default mode.
	 */
	private MyRadioButton[][] rbtModeColumns;
	private JCheckBox cbMultiple3, cbMultiple4, cbMultiple5, cbMultiple6, cbMultiple7, cbMultiple8, cbLeft, cbRight,
			cbTop, cbBottom;
	/**
	 * Index k holds the flag for number k + 1; init creates both arrays with 25 slots, and
	 * updateLabels swaps them for the arrays it receives.
	 */
	private boolean[] requiredNumbers, forbiddenNumbers;
	private JLabel lbRequiredNumbers, lbForbiddenNumbers;
	/**
	 * Passed to CentralController.generateCombinations in next.
	 */
	private Draw base;
	/**
	 * Only forwarded to ChooseVariationView.
	 */
	private boolean isMyBase;
	private MySlider slSum;

	public RestrictionsView(MyFrame parent, Draw base, boolean isMyBase) {
		super("Propheta 2.0", 800, 690, parent);
		this.base = base;
		this.isMyBase = isMyBase;
		init();
	}

	/**
	 * Reads every widget, packs the choices into the CentralController constructor, generates
	 * combinations from base and opens ChooseVariationView with them; the source argument is not
	 * read.
	 */
	public void next(Object source) {
		List<Interval> evenIntervals = new ArrayList<Interval>();

		int minEven = -1;

		int maxEven = -1;

		// Maps a check box index to the even count it stands for, and must equal beginingOfEven in
		// init.
		int firstPosible = 5;

		// Group consecutive selected even-count options into intervals
		for (int i = 0; i < cbEven.length; i++) {
			// Example: with boxes 0, 1 and 3 selected (counts 5, 6 and 8), the unselected box 2
			// closes the run [5,6] and the unselected box 4 closes [8,8].
			if (cbEven[i].isSelected()) {
				if (minEven == -1) {
					maxEven = i;
					minEven = i;
				} else {
					if (maxEven == i - 1) {
						maxEven = maxEven + 1;
					} else {
						evenIntervals.add(new Interval(minEven + firstPosible, maxEven + firstPosible));

						maxEven = i;
						minEven = i;
					}
				}
			} else {
				if (minEven > -1) {
					evenIntervals.add(new Interval(minEven + firstPosible, maxEven + firstPosible));

					maxEven = -1;
					minEven = -1;
				}
			}
		}

		// Closes a run that reaches the last box; boxes 4 and 5 selected give [9,10]. With no box
		// selected, the list stays empty.
		if (minEven > -1) {
			evenIntervals.add(new Interval(minEven + firstPosible, maxEven + firstPosible));
		}

		int cons = 0;
		int k = 0;
		// Stops at the first selected button; button k gives k + 3, so the second button gives 4.
		while (k < rbtConsecutive.length && cons == 0) {
			if (rbtConsecutive[k].isSelected()) {
				cons = 3 + k;
			}
			k++;
		}

		// With no button selected, 6 is passed, one above the highest choice offered.
		cons = cons == 0 ? 6 : cons;

		// Index k of each flag array stands for number k + 1, the same mapping updateLabels
		// displays.
		int[] required = Helpers.booleanOccurrenceArrayToIntArray(requiredNumbers);
		int[] forbidden = Helpers.booleanOccurrenceArrayToIntArray(forbiddenNumbers);

		// For each column, restrict maps to INDEX_RESTRICT_INTERVAL and relax maps to
		// INDEX_RELAXED_INTERVAL. No selection maps to INDEX_DEFAULT_INTERVAL; that state exists
		// because defaultMyRadioButtonClicked can clear a row.
		int modeColumn1 = (rbtModeColumns[0][0].isSelected() ? Constants.INDEX_RESTRICT_INTERVAL
				: rbtModeColumns[0][1].isSelected() ? Constants.INDEX_RELAXED_INTERVAL
						: Constants.INDEX_DEFAULT_INTERVAL);
		int modeColumn2 = (rbtModeColumns[1][0].isSelected() ? Constants.INDEX_RESTRICT_INTERVAL
				: rbtModeColumns[1][1].isSelected() ? Constants.INDEX_RELAXED_INTERVAL
						: Constants.INDEX_DEFAULT_INTERVAL);
		int modeColumn3 = (rbtModeColumns[2][0].isSelected() ? Constants.INDEX_RESTRICT_INTERVAL
				: rbtModeColumns[2][1].isSelected() ? Constants.INDEX_RELAXED_INTERVAL
						: Constants.INDEX_DEFAULT_INTERVAL);
		int modeColumn4 = (rbtModeColumns[3][0].isSelected() ? Constants.INDEX_RESTRICT_INTERVAL
				: rbtModeColumns[3][1].isSelected() ? Constants.INDEX_RELAXED_INTERVAL
						: Constants.INDEX_DEFAULT_INTERVAL);
		int modeColumn5 = (rbtModeColumns[4][0].isSelected() ? Constants.INDEX_RESTRICT_INTERVAL
				: rbtModeColumns[4][1].isSelected() ? Constants.INDEX_RELAXED_INTERVAL
						: Constants.INDEX_DEFAULT_INTERVAL);

		boolean restrictMultiple3 = cbMultiple3.isSelected();
		boolean restrictMultiple4 = cbMultiple4.isSelected();
		boolean restrictMultiple5 = cbMultiple5.isSelected();
		boolean restrictMultiple6 = cbMultiple6.isSelected();
		boolean restrictMultiple7 = cbMultiple7.isSelected();
		boolean restrictMultiple8 = cbMultiple8.isSelected();

		boolean restrictLeft = cbLeft.isSelected();
		boolean restrictRight = cbRight.isSelected();
		boolean restrictTop = cbTop.isSelected();
		boolean restrictBottom = cbBottom.isSelected();

		// If the slider is untouched, this equals the default sum interval that init loads from
		// Repository.
		Interval sumInterval = new Interval(slSum.getLower(), slSum.getHigher());

		// Arguments are positional and must keep this exact order to match the controller
		// constructor.
		CentralController controller = new CentralController(evenIntervals, restrictMultiple3, restrictMultiple4,
				restrictMultiple5, restrictMultiple6, restrictMultiple7, restrictMultiple8, modeColumn1, modeColumn2,
				modeColumn3, modeColumn4, modeColumn5, sumInterval, cons, restrictLeft, restrictRight, restrictTop,
				restrictBottom, required, forbidden);
		Draw[][] combinations = controller.generateCombinations(base);
		new ChooseVariationView(this, isMyBase, combinations);
	}

	public void required(Object source) {
		new Ticket(this, ActionTicket.SELECT_REQUIRED, 0, requiredNumbers, forbiddenNumbers);
	}

	public void forbidden(Object source) {
		new Ticket(this, ActionTicket.SELECT_FORBIDDEN, 0, requiredNumbers, forbiddenNumbers);
	}

	/**
	 * Stores the given arrays as they are and rebuilds each label as a comma list of 1-based
	 * numbers. Flags at indexes 0, 4 and 24 give "1,5,25."; an all-false array shows the
	 * placeholder text.
	 */
	public void updateLabels(boolean[] requiredNumbers, boolean[] forbiddenNumbers) {
		this.requiredNumbers = requiredNumbers;
		this.forbiddenNumbers = forbiddenNumbers;

		String s = "";
		for (int k = 0; k < this.requiredNumbers.length; k++) {
			if (this.requiredNumbers[k]) {
				s += (k + 1) + ",";
			}
		}

		// The substring drops the trailing comma before the final period, and runs only when s is
		// non-empty, so length - 1 is never negative.
		s = (s.isEmpty() ? "Nenhum número selecionado." : s.substring(0, s.length() - 1) + ".");
		lbRequiredNumbers.setText(s);

		s = "";
		for (int k = 0; k < this.forbiddenNumbers.length; k++) {
			if (this.forbiddenNumbers[k]) {
				s += (k + 1) + ",";
			}
		}

		s = (s.isEmpty() ? "Nenhum número selecionado." : s.substring(0, s.length() - 1) + ".");
		lbForbiddenNumbers.setText(s);
	}

	/**
	 * Lets the user unselect a radio button. When isChangedOnLastClick is false, the button's
	 * whole group is cleared and no choice remains, which next reads as the default value.
	 */
	public void defaultMyRadioButtonClicked(Object source) {
		MyRadioButton rb = (MyRadioButton) source;
		if (!rb.isChangedOnLastClick()) {
			rb.getGroup().clearSelection();
		}
	}

	/**
	 * Places every widget at fixed pixel bounds: restriction controls on the left, extra check
	 * boxes from x 480 on the right, and back and continue at the bottom. It then clears both
	 * number arrays, hides the parent and shows this frame.
	 */
	@Override
	public void init() {
		JLabel lbProgramName = new JLabel("Propheta 2.0".toUpperCase(), SwingConstants.CENTER);
		lbProgramName.setBounds(323, 20, 185, 30);
		lbProgramName.setFont(Constants.TITLE_FONT_BIGGER_ITALIC);
		add(lbProgramName);

		JLabel lbIconTitle = new JLabel();
		// Bounds are set before loading because the scaled icon size is read from them; the icon
		// sits 30 px square just left of the title.
		lbIconTitle.setBounds(323 - 30, 20, 30, 30);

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

		String auxText = "<html><center>Selecione as restrições que você deseja aplicar<br>às"
				+ " combinações que serão geradas, ou clique<br>em continuar para gerar "
				+ "as combinações.</center></html>";

		JLabel lbSubTitle = new JLabel(auxText.toUpperCase(), SwingConstants.CENTER);
		lbSubTitle.setBounds(10, 65, 800 - 20, 80);
		lbSubTitle.setFont(Constants.TITLE_FONT_SMALLER);
		add(lbSubTitle);

		JLabel lbAux1 = new JLabel("Restringir quantidade de números pares:".toUpperCase(), SwingConstants.LEFT);
		lbAux1.setBounds(20, 170, 350, 20);
		lbAux1.setFont(Constants.TITLE_FONT_NORMAL);
		add(lbAux1);

		// These values must agree with firstPosible in next: box i stands for count i + 5.
		int totalOfOptionsEven = 6;
		int beginingOfEven = 5;

		cbEven = new JCheckBox[totalOfOptionsEven];
		for (int i = 0; i < totalOfOptionsEven; i++) {
			cbEven[i] = new JCheckBox(String.valueOf(i + beginingOfEven));
			cbEven[i].setBounds(50 + 50 * i, 190, 42, 20);
			add(cbEven[i]);
		}

		JLabel lbAux4 = new JLabel("Quantidade de números consecutivos:".toUpperCase(), SwingConstants.LEFT);
		lbAux4.setBounds(20, 220, 400, 20);
		lbAux4.setFont(Constants.TITLE_FONT_NORMAL);
		add(lbAux4);

		int totalOfConsecutive = 3;
		// Must agree with the 3 + k mapping in next.
		int beginingOfConsecutive = 3;

		rbtConsecutive = new MyRadioButton[totalOfConsecutive];
		ButtonGroup groupConsecutive = new ButtonGroup();
		for (int i = 0; i < totalOfConsecutive; i++) {
			rbtConsecutive[i] = new MyRadioButton(String.valueOf(i + beginingOfConsecutive));
			rbtConsecutive[i].setBounds(50 + 60 * i, 240, 40, 20);
			// The name matches this class's defaultMyRadioButtonClicked method, and the shared
			// group is what that handler clears.
			rbtConsecutive[i].setName("defaultMyRadioButtonClicked");
			rbtConsecutive[i].addActionListener(this);
			rbtConsecutive[i].setGroup(groupConsecutive);
			add(rbtConsecutive[i]);
		}

		JLabel lbAux2 = new JLabel("Restringir intervalo da soma dos números:".toUpperCase(), SwingConstants.LEFT);
		lbAux2.setBounds(20, 270, 350, 20);
		lbAux2.setFont(Constants.TITLE_FONT_NORMAL);
		add(lbAux2);

		// The slider's range and both thumbs start at the default sum interval, so an untouched
		// slider passes that whole range to next.
		Interval sumIntervalDefault = Repository.getFilterInterval(Constants.INDEX_INTERVAL_OF_SUM,
				Constants.INDEX_DEFAULT_INTERVAL);

		slSum = new MySlider();
		slSum.setBounds(80, 290, 210, 20);
		slSum.setFont(Constants.TITLE_FONT_NORMAL);
		slSum.setMinimum(sumIntervalDefault.getMin());
		slSum.setMaximum(sumIntervalDefault.getMax());
		slSum.setHigher(sumIntervalDefault.getMax());
		slSum.setLower(sumIntervalDefault.getMin());
		final JLabel lbMinSlSum = new JLabel(String.valueOf(slSum.getLower()), SwingConstants.LEFT);
		lbMinSlSum.setBounds(50, 290, 30, 20);
		lbMinSlSum.setFont(Constants.TITLE_FONT_NORMAL);
		add(lbMinSlSum);

		final JLabel lbMaxSlSum = new JLabel(String.valueOf(slSum.getHigher()), SwingConstants.LEFT);
		lbMaxSlSum.setBounds(295, 290, 30, 20);
		lbMaxSlSum.setFont(Constants.TITLE_FONT_NORMAL);
		add(lbMaxSlSum);

		// Keeps the two value labels beside the slider in step with both thumbs; the labels are
		// final so this anonymous listener can reach them.
		slSum.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				lbMinSlSum.setText(String.valueOf(slSum.getLower()));
				lbMaxSlSum.setText(String.valueOf(slSum.getHigher()));
			}
		});
		add(slSum);

		JLabel lbAux5 = new JLabel("Sobre os números das colunas:".toUpperCase(), SwingConstants.LEFT);
		lbAux5.setBounds(20, 320, 400, 20);
		lbAux5.setFont(Constants.TITLE_FONT_NORMAL);
		add(lbAux5);

		rbtModeColumns = new MyRadioButton[5][];

		for (int i = 0; i < 5; i++) {
			// Each column gets its own group, so restrict and relax are exclusive within a column
			// but independent across columns.
			ButtonGroup groupColumn = new ButtonGroup();

			JLabel lbAux = new JLabel((i + 1) + "ª Coluna:", SwingConstants.LEFT);
			lbAux.setBounds(50, 340 + 20 * i, 80, 20);
			lbAux.setFont(Constants.TITLE_FONT_NORMAL);
			add(lbAux);

			rbtModeColumns[i] = new MyRadioButton[2];

			for (int j = 0; j < 2; j++) {
				rbtModeColumns[i][j] = new MyRadioButton((j == 0 ? "Restringir" : "Relaxar"));
				rbtModeColumns[i][j].setBounds(130 + 110 * j, 340 + 20 * i, 90, 20);
				rbtModeColumns[i][j].setName("defaultMyRadioButtonClicked");
				rbtModeColumns[i][j].addActionListener(this);
				rbtModeColumns[i][j].setGroup(groupColumn);
				add(rbtModeColumns[i][j]);
			}
		}

		JLabel lbAux6 = new JLabel("Números Obrigatórios:".toUpperCase(), SwingConstants.LEFT);
		lbAux6.setBounds(20, 450, 400, 20);
		lbAux6.setFont(Constants.TITLE_FONT_NORMAL);
		add(lbAux6);

		lbRequiredNumbers = new JLabel("Nenhum número selecionado.", SwingConstants.LEFT);
		lbRequiredNumbers.setBounds(170, 470, 300, 20);
		lbRequiredNumbers.setFont(Constants.TITLE_FONT_NORMAL);
		add(lbRequiredNumbers);

		JButton btSelectRequired = new JButton("Selecionar".toUpperCase());
		btSelectRequired.setBounds(50, 470, 110, 20);
		btSelectRequired.setFont(Constants.BUTTON_FONT_TINY);
		// The name matches this class's required method; the forbidden and next buttons follow the
		// same pattern.
		btSelectRequired.setName("required");
		btSelectRequired.addActionListener(this);
		add(btSelectRequired);

		JLabel lbAux8 = new JLabel("Números Proibidos:".toUpperCase(), SwingConstants.LEFT);
		lbAux8.setBounds(20, 500, 400, 20);
		lbAux8.setFont(Constants.TITLE_FONT_NORMAL);
		add(lbAux8);

		lbForbiddenNumbers = new JLabel("Nenhum número selecionado.", SwingConstants.LEFT);
		lbForbiddenNumbers.setBounds(170, 520, 300, 20);
		lbForbiddenNumbers.setFont(Constants.TITLE_FONT_NORMAL);
		add(lbForbiddenNumbers);

		JButton btSelectForbidden = new JButton("Selecionar".toUpperCase());
		btSelectForbidden.setBounds(50, 520, 110, 20);
		btSelectForbidden.setFont(Constants.BUTTON_FONT_TINY);
		btSelectForbidden.setName("forbidden");
		btSelectForbidden.addActionListener(this);
		add(btSelectForbidden);

		JLabel lbAux10 = new JLabel("Outras opções de restrição:".toUpperCase(), SwingConstants.LEFT);
		lbAux10.setBounds(480, 170, 400, 20);
		lbAux10.setFont(Constants.TITLE_FONT_NORMAL);
		add(lbAux10);

		cbMultiple3 = new JCheckBox();
		cbMultiple4 = new JCheckBox();
		cbMultiple5 = new JCheckBox();
		cbMultiple6 = new JCheckBox();
		cbMultiple7 = new JCheckBox();
		cbMultiple8 = new JCheckBox();
		cbLeft = new JCheckBox();
		cbRight = new JCheckBox();
		cbTop = new JCheckBox();
		cbBottom = new JCheckBox();

		String[] checkboxTexts = { "Restringir múltiplos de 3?", "Restringir múltiplos de 4?",
				"Restringir múltiplos de 5?", "Restringir múltiplos de 6?", "Restringir múltiplos de 7?",
				"Restringir múltiplos de 8?", "Restringir metade esquerda?", "Restringir metade direita?",
				"Restringir metade superior?", "Restringir metade inferior?", };

		// Must stay in the same order as checkboxTexts. Box i is drawn at y 196 + 36·i, so the
		// tenth box lands at y 520.
		JCheckBox[] checkboxes = new JCheckBox[] { cbMultiple3, cbMultiple4, cbMultiple5, cbMultiple6, cbMultiple7,
				cbMultiple8, cbLeft, cbRight, cbTop, cbBottom };

		for (int i = 0; i < checkboxes.length; i++) {
			checkboxes[i].setText(checkboxTexts[i]);
			checkboxes[i].setBounds(510, 196 + 36 * i, 400, 20);
			add(checkboxes[i]);
		}

		JButton btBack = new JButton("Voltar".toUpperCase());
		btBack.setBounds(10, 570, 200, 50);
		btBack.setFont(Constants.BUTTON_FONT);
		btBack.setName("back");
		btBack.addActionListener(this);
		add(btBack);

		JButton btContinue = new JButton("Continuar".toUpperCase());
		btContinue.setBounds(570, 570, 200, 50);
		btContinue.setFont(Constants.BUTTON_FONT);
		btContinue.setName("next");
		btContinue.addActionListener(this);
		add(btContinue);

		// Sized for numbers 1 to 25; the loop restates Java's false default for new boolean
		// arrays.
		requiredNumbers = new boolean[25];
		forbiddenNumbers = new boolean[25];

		for (int i = 0; i < requiredNumbers.length; i++) {
			requiredNumbers[i] = forbiddenNumbers[i] = false;
		}

		// The parent frame is hidden before this frame is displayed.
		parent.occult();
		display();
	}
}
