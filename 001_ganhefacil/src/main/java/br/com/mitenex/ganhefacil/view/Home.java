/*
 * Main menu window that checks the activation key before it shows itself. The constructor derives
 * the expected key from the machine's user code and builds the menu. Then verifyLicense compares
 * that key with the one stored under "licenca" in the repository. On a match, play shows the menu;
 * otherwise a LicenseView opens and receives the expected key. When that view activates, it calls
 * licenseVerified, which repeats the comparison. Each of the three menu buttons opens another
 * window with this one as its parent.
 */
package br.com.mitenex.ganhefacil.view;

import br.com.mitenex.ganhefacil.util.Constants;
import br.com.mitenex.ganhefacil.util.Helpers;
import br.com.mitenex.ganhefacil.util.Repository;
import br.com.mitenex.ganhefacil.view.help.ActionTicket;
import br.com.mitenex.ganhefacil.view.help.LicenseViewThowable;
import br.com.mitenex.ganhefacil.view.help.MyFrame;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Home extends MyFrame implements LicenseViewThowable {
	private static final long serialVersionUID = 1L;

	// Mocks the validation license.
	private static final boolean MOCK_LICENSE = false;

	// License of the current user.
	private String license;

	/**********************************
	 * CONSTRUTORES
	 **********************************/
	public Home() {
		// A 545 by 395 window with no parent; it is not shown until play runs.
		super("Propheta 2.0", 545, 395);

		// Gera o código de licenciamento com base na máquina do usuário.
		this.license = Helpers.generateLicense(Helpers.getUserCode());

		// init runs before verifyLicense so that the menu is already built when play displays it.
		init();

		verifyLicense();
	}
	/**********************************/

	/**********************************
	 * MÉTODOS
	 **********************************/
	@Override
	public void licenseVerified() {
		// LicenseView.back calls this after activate has stored the key, so the key is read again
		// from the repository. Without a match, this window is not displayed.
		String license = Repository.getData("licenca");

		if(license != null && license.equals(this.license)) {
			play();
		}
	}

	/*
	 * Verifica a licença de ativação.
	 */
	public void verifyLicense() {

		// Mocka as validações de licença.
		if(MOCK_LICENSE) {
			// While MOCK_LICENSE is true, the stored key is never read and the menu opens
			// directly. With false, as set here, the check below always runs.
			play();
			return;
		}

		// Pega a licença de ativação do usuário.
		String license = Repository.getData("licenca");

		// Permite o uso do sistema se:
		// a licença não for nula, e:
		// se a licença especificada for igual a gerada para a máquina.
		if(license != null && license.equals(this.license)) {
			// A missing key, or any difference from the key generated for this machine, opens the
			// activation window, which is passed the expected key to compare the user's input
			// against.
			play();
		}
		else {
			new LicenseView(this, this.license);
		}
	}

	/*
	 * Lê o contador de e-mails enviados e exibe a tela inicial.
	 */
	public void play() {
		Integer.parseInt(Repository.getData("mails_sended"));

		display();
	}
	/**********************************/

	/**********************************
	 * AÇÕES
	 **********************************/
	public void generateCombinations(Object source) {
		new ChooseMethodView(this);
	}

	/**
	 * The new draw's number is one past the last stored draw; for example, if the last draw is
	 * 2500, the Ticket opens for 2501.
	 */
	public void addNewDraw(Object source) {

		// Gera um novo concurso com o número do último
		// concurso mais um.

		new Ticket(this, ActionTicket.ADD_DRAW, Helpers.getNumberOfLastDraw()+1);
	}

	public void viewDraws(Object source) {
		// DrawsView hides this window itself while it is open.
		new DrawsView(this);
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
		JLabel lbProgramName = new JLabel("Propheta 2.0".toUpperCase(), SwingConstants.LEFT);
		lbProgramName.setBounds(195, 20, 185, 30);
		lbProgramName.setFont(Constants.TITLE_FONT_BIGGER_ITALIC);
		add(lbProgramName);
		/*****************************************/

		/*****************************************
		 * ÍCONE DO TITULO.
		 *****************************************/
		JLabel lbIconTitle = new JLabel();
		lbIconTitle.setBounds(165, 20, 30, 30);

		BufferedImage imgIconTitle = null;
		try {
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
		 * ÍCONE DO PROGRAMA.
		 *****************************************/
		JLabel lbIcon = new JLabel();
		// The large icon's label starts at x = -20, so 20 pixels of its 260 by 260 area fall
		// outside the left edge of the window.
		lbIcon.setBounds(-20, 70, 260, 260);

		BufferedImage img = null;
		try {
			// A read failure only prints the trace and skips adding this label, just as with the
			// title icon above.
			img = ImageIO.read(new File("img/icon.png"));
			Image dimg = img.getScaledInstance(lbIcon.getWidth(), lbIcon.getHeight(), Image.SCALE_SMOOTH);
			lbIcon.setIcon(new ImageIcon(dimg));
			add(lbIcon);
		}
		catch(IOException e) {
			e.printStackTrace(); 
		}
		/*****************************************/

		/*****************************************
		 * BOTÃO: GERAR COMBINAÇÕES.
		 *****************************************/
		JButton btGenerateCombinations = new JButton("Gerar Combinações".toUpperCase());
		btGenerateCombinations.setBounds(200, 100, 300, 50);
		btGenerateCombinations.setFont(Constants.BUTTON_FONT);
		// The names of these three buttons equal this class's action methods generateCombinations,
		// addNewDraw and viewDraws, and this frame is registered as each button's listener.
		btGenerateCombinations.setName("generateCombinations");
		btGenerateCombinations.addActionListener(this);
		add(btGenerateCombinations);
		/*****************************************/

		/*****************************************
		 * BOTÃO: NOVO CONCURSO.
		 *****************************************/
		JButton btAddNewDraw = new JButton("Adicionar Novo Concurso".toUpperCase());
		btAddNewDraw.setBounds(200, 175, 300, 50);
		btAddNewDraw.setFont(Constants.BUTTON_FONT);
		btAddNewDraw.setName("addNewDraw");
		btAddNewDraw.addActionListener(this);
		add(btAddNewDraw);
		/*****************************************/

		/*****************************************
		 * BOTÃO: VER CONCURSOS.
		 *****************************************/
		JButton btViewDraws = new JButton("Ver Concursos Anteriores".toUpperCase());
		btViewDraws.setBounds(200, 250, 300, 50);
		btViewDraws.setFont(Constants.BUTTON_FONT);
		btViewDraws.setName("viewDraws");
		btViewDraws.addActionListener(this);
		add(btViewDraws);
		/*****************************************/

		/*****************************************
		 * Método para fechar a aplicação.
		 *****************************************/
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		/*****************************************/
	}
	/**********************************/
}
