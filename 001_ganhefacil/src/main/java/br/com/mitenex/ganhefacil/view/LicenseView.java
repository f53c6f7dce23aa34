/*
 * Activation window that asks for the key and, when the entry is correct, stores it and hands
 * control back to the frame that opened it. The constructor keeps the expected key passed in by
 * the parent and reads the machine's user code for display. init then builds the form, hides the
 * parent and shows this window. activate normalizes the typed text and compares it with the
 * expected key. On a match it stores the key and calls back, which notifies the parent through
 * licenseVerified and closes this window. info shows instructions with the user code split into
 * dotted groups of four.
 */
package br.com.mitenex.ganhefacil.view;

import br.com.mitenex.ganhefacil.util.Constants;
import br.com.mitenex.ganhefacil.util.Helpers;
import br.com.mitenex.ganhefacil.util.Repository;
import br.com.mitenex.ganhefacil.view.help.LicenseViewThowable;
import br.com.mitenex.ganhefacil.view.help.MyFrame;
import br.com.mitenex.ganhefacil.view.help.MyLinkField;
import br.com.mitenex.ganhefacil.view.help.MyTextField;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

public class LicenseView extends MyFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * activate reads the user's entry from this field, which is created in init.
	 */
	private MyTextField tfLicense;

	// Current license.
	private String license;

	// Code of the machine.
	private String codeOfMachine;

	/**********************************
	 * CONSTRUTORES
	 **********************************/
	public <T extends MyFrame & LicenseViewThowable> LicenseView(T parent, String license) {
		// The type bound on the constructor requires the parent to be both a frame and a
		// LicenseViewThowable, which is what back relies on when it casts parent.
		super("Propheta 2.0", 350, 350, parent);

		this.license = license;

		// The user code is read here only for the instructions that info shows.
		codeOfMachine = Helpers.getUserCode();

		init();
	}
	/**********************************/

	/**********************************
	 * INTERAÇÕES
	 **********************************/
	/*
	 * Método para tratar a validação da licença de ativação do programa.
	 */
	public void activate(Object source) {
		// Surrounding whitespace, inner spaces and dots are dropped, so a key pasted in a dotted
		// grouping still matches. For example, " ABCD.EFGH " becomes "ABCDEFGH".
		String text = tfLicense.getText()
				.trim()
				.replace(" ", "")
				.replace(".", "");

		// An empty or wrong entry only shows the error message and keeps the window open for
		// another try.
		if(text.equals(license)) {

			// The key is stored under the same "licenca" entry that the parent reads in
			// licenseVerified. It is set before back runs, so the parent's check reads the new
			// value.
			Repository.setData("licenca", license);
			Repository.saveData();

			JOptionPane.showMessageDialog(this, "Propheta 2.0"
					+ " ativado com sucesso!",
					"Propheta 2.0", JOptionPane.INFORMATION_MESSAGE);

			back();
		}
		else {
			JOptionPane.showMessageDialog(this, "Desculpe. A Licença de Ativação inserida é inválida.",
					"Propheta 2.0", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/*
	 * Avisa a tela anterior para verificar a licença e fecha esta tela.
	 */
	@Override
	public void back() {
		((LicenseViewThowable) parent).licenseVerified();

		// The parent is notified first and this window is closed afterwards. In this class, back
		// is reached from activate only after the key has been stored.
		close();
	}

	/*
	 * Explica como conseguir a licença de ativação do usuário,
	 * exibindo o código do cliente agrupado de 4 em 4 caracteres.
	 */
	public void info(Object source) {
		// A dot is added after every fourth character except the last one. A 10-character code
		// ABCDEFGHIJ shows as ABCD.EFGH.IJ, and an 8-character code ends without a trailing dot.
		String code = "";
		char[] ch = codeOfMachine.toCharArray();
		for(int k = 0; k < ch.length; k++) {
			code += ch[k];

			if(k % 4 == 3 && k < ch.length-1)
				code += '.';
		}
		String message = "<html>"
				+ "<div style='text-align: center; font-family: sans serif;'>"
				+ "Para receber sua Licença de Ativação, envie<br>"
				+ "para o e-mail abaixo seu  nome completo,<br>"
				+ "CPF e o Código do Cliente (copie e cole):<br>"
				+ "<b><i>suporte@loja.example</i></b><br><br>"
				+ "Código do Cliente:<br>"
				+ "<b><i>" + code + "</i></b><br><br>"
				+ "Estando seu pagamento confirmado, receberá a<br>"
				+ "Licença de Ativação no endereço de e-mail<br>"
				+ "cadastrado no ato da compra."
				+ "<br>"
				+ "</div>"
				+ "</html>";
		// A read-only text pane with no background or border renders the HTML like a label, while
		// still letting the user select and copy the code.
		JTextPane label = new JTextPane();
		label.setFont(Constants.TITLE_FONT_NORMAL);
		label.setContentType("text/html");
		label.setText(message);
		label.setBackground(null);
		label.setBorder(null);
		label.setEditable(false);
		// Passing an empty ImageIcon replaces the dialog's standard information icon, so no icon
		// is drawn.
		JOptionPane.showMessageDialog(this, label, "Propheta 2.0"
				, JOptionPane.INFORMATION_MESSAGE, new ImageIcon());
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
		lbProgramName.setBounds(98, 20, 185, 30);
		lbProgramName.setFont(Constants.TITLE_FONT_BIGGER_ITALIC);
		add(lbProgramName);
		/*****************************************/

		/*****************************************
		 * ÍCONE DO TITULO.
		 *****************************************/
		JLabel lbIconTitle = new JLabel();
		lbIconTitle.setBounds(68, 20, 30, 30);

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
		 * SUBTITULO DA TELA ATUAL.
		 *****************************************/
		JLabel lbSubTitle = new JLabel("Insira sua licença de ativação:".toUpperCase(), SwingConstants.CENTER);
		lbSubTitle.setBounds(10, 70, getWidth()-20, 20);
		lbSubTitle.setFont(Constants.TITLE_FONT_SMALLER);
		add(lbSubTitle);
		/*****************************************/

		/*****************************************
		 * CAMPO DE TEXTO: LICENÇA.
		 *****************************************/
		tfLicense = new MyTextField(24);
		// Control widths are derived from the 350-wide frame, leaving a margin on each side.
		tfLicense.setBounds(10, 110, getWidth()-35, 40);
		add(tfLicense);
		/*****************************************/

		/*****************************************
		 * BOTÃO: ATIVAR.
		 *****************************************/
		JButton btActivate = new JButton("Ativar".toUpperCase());
		btActivate.setBounds(10, 160, getWidth()-35, 50);
		btActivate.setFont(Constants.BUTTON_FONT);
		// The button's name equals the activate method's name, and this frame is registered as its
		// listener.
		btActivate.setName("activate");
		btActivate.addActionListener(this);
		add(btActivate);
		/*****************************************/

		/*****************************************
		 * LINK: COMO CONSEGUIR A LICENÇA.
		 *****************************************/
		MyLinkField lfInfo = new MyLinkField("Como conseguir minha licença de ativação?".toUpperCase(), SwingConstants.CENTER);
		int x = 10;
		lfInfo.setBounds(x, 260, getWidth()-(x*2), 20);
		lfInfo.setFont(Constants.TITLE_FONT_TINY_BOLD);
		// The link's name equals the info method's name, and this frame is registered as its
		// listener. Closing this window exits the application while the parent stays hidden.
		lfInfo.setName("info");
		lfInfo.addActionListener(this);
		add(lfInfo);
		/*****************************************/

		/*****************************************
		 * Método para fechar a aplicação.
		 *****************************************/
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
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
