/*
 * Swing window that turns a 16-character client code into a dotted license string, stores a record
 * of it encrypted in a file and shows it on screen. init builds the fixed-position form and must
 * run before generateKey, because generateKey reads tfCode and writes lbGeneretadKey, both created
 * there. generateKey normalizes the typed code and asks Helpers for the license, which it then
 * groups in blocks of four. It wraps code and license in a MyMail whose data is encrypted and
 * appended to res/generated.txt, then displays the license through toUpperHTML.
 */
package br.com.mitenex.ganhefacil.license.view;

import br.com.mitenex.ganhefacil.model.EncryptionException;
import br.com.mitenex.ganhefacil.util.Constants;
import br.com.mitenex.ganhefacil.util.Helpers;
import br.com.mitenex.ganhefacil.util.mail.MyMail;
import br.com.mitenex.ganhefacil.view.help.MyFrame;
import br.com.mitenex.ganhefacil.view.help.MyTextField;

import java.awt.Color;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;

public class HomeLicense extends MyFrame {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Input field for the client code, created in init and read by generateKey.
	 */
	private MyTextField tfCode;
	/**
	 * Read-only HTML pane showing a placeholder at first and then the latest license, formatted by
	 * toUpperHTML.
	 */
	private JTextPane lbGeneretadKey;

	/**
	 * init sizes every component from getWidth(), so it runs only after the superclass constructor
	 * has received the title and dimensions.
	 */
	public HomeLicense(){
		super("Propheta License Generator 1.0", 400, 350);
		init();
	}
	
//	/generateKey
	public void generateKey(Object source){
		// Spaces are removed first and then dots, so input typed with or without the dotted
		// grouping gives the same code; for example " abcd.efgh " becomes "abcdefgh".
		String digitedCode = tfCode.getText().trim().replace(" ", "");
		String code = digitedCode.replace(".", "");
		
		// An empty code, including one made only of spaces and dots, shows a hint and generates
		// nothing.
		if(code.isEmpty()) JOptionPane.showMessageDialog(this, "Digite um código do cliente para gerar uma licença.", "Propheta License Generator 1.0", JOptionPane.INFORMATION_MESSAGE);
		else{
			// Only an exact length of 16 is accepted; any other length is reported back with the
			// count measured after stripping spaces and dots.
			if(code.length() == 16){
				String license = Helpers.generateLicense(code);
				
				//insere um ponto a cada 4 caracteres
				char[] aux = license.toCharArray();
				// One dot per full group of four except after the last group: a 16-character
				// license gets 16 + 15/4 = 19 slots, giving the shape XXXX.XXXX.XXXX.XXXX.
				char[] ch = new char[aux.length + (aux.length-1)/4];
				int i = 0;
				for(int k=0; k<aux.length; k++){
					ch[i++] = aux[k];
					// The i<ch.length guard drops the dot that would follow the final group when
					// the length is a multiple of four; for 16 characters, k=15 leaves i at 19, so
					// no trailing dot is written.
					if(k%4==3 && i<ch.length) ch[i++] = '.';
				}
				license = new String(ch);
				
				// MyMail groups the code and the license in blocks of four itself, so both go in
				// without dots.
				MyMail mail = new MyMail(code, license.replace(".", ""));
				String data = mail.getData();
				try {
					// Each record is encrypted on its own and appended as a single line, so the
					// file grows by one line per generated license.
					Helpers.appendInFile("res/generated.txt", Helpers.encrypt(data) + "\n");
				} catch (IOException e) { e.printStackTrace(); JOptionPane.showMessageDialog(this, "Erro ao escrever no arquivo de licenças.", "Propheta License Generator 1.0", JOptionPane.INFORMATION_MESSAGE);
				} catch (EncryptionException e) { e.printStackTrace(); }
				
				JOptionPane.showMessageDialog(this, "Licença gerada com sucesso.", "Propheta License Generator 1.0", JOptionPane.INFORMATION_MESSAGE);
				
				
				//mostrar código gerado
				lbGeneretadKey.setText(toUpperHTML(license));
			}
			else JOptionPane.showMessageDialog(this, 
					"<html><center>O código do cliente deve ter tamanho igual a 16. <br>O código que você digitou tem tamanho "+code.length()+".</center></html>"
					, "Propheta License Generator 1.0", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Places every component at absolute coordinates down the frame, each spanning the frame width
	 * minus a 10-pixel margin on both sides; the button is named after generateKey and the frame
	 * itself is registered as its action listener.
	 */
	@Override
	public void init(){
		JLabel lbProgramName = new JLabel("Propheta License Generator 1.0".toUpperCase(), JLabel.CENTER);
		lbProgramName.setBounds(10, 30, getWidth()-20, 30);
		lbProgramName.setFont(Constants.TITLE_FONT_NOT_SO_BIG_ITALIC);
		add(lbProgramName);
		
		setIconImage(new ImageIcon("img/key_icon.png").getImage());
		
		String auxText = "<html><center>Digite o código do cliente para gerar a licença de ativação:</center></html>";
		JLabel lbSubTitle = new JLabel(auxText.toUpperCase(), JLabel.CENTER);
		lbSubTitle.setBounds(10, 70, getWidth()-20, 40);
		lbSubTitle.setFont(Constants.TITLE_FONT_SMALLER);
		add(lbSubTitle);
		
		tfCode = new MyTextField(16);
		tfCode.setBounds(10, 120, getWidth()-20, 40);
		add(tfCode);
		
		JButton btGenerateKey = new JButton("Gerar Licença".toUpperCase());
		btGenerateKey.setBounds(10, 170, getWidth()-20, 50);
		btGenerateKey.setFont(Constants.BUTTON_FONT);
		btGenerateKey.setName("generateKey");
		btGenerateKey.addActionListener(this);
		add(btGenerateKey);
		
		JLabel lbAux = new JLabel("Licença gerada:".toUpperCase(), JLabel.CENTER);
		lbAux.setBounds(10, 230, getWidth()-20, 40);
		lbAux.setFont(Constants.TITLE_FONT_SMALLER);
		add(lbAux);
		
		lbGeneretadKey = new JTextPane();
		lbGeneretadKey.setContentType("text/html");
		// Starts with a placeholder in the same upper-case HTML style the generated license will
		// use.
		lbGeneretadKey.setText(toUpperHTML("Nenhuma licença gerada ainda"));
		lbGeneretadKey.setEditable(false);
		lbGeneretadKey.setBounds(10, 265, getWidth()-20, 30);
		lbGeneretadKey.setFont(Constants.TITLE_FONT_NORMAL_BOLD);
		lbGeneretadKey.setOpaque(true);
		lbGeneretadKey.setBackground(new Color(250, 250, 250));
		lbGeneretadKey.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		add(lbGeneretadKey);
		
		setJMenuBar(null);
		
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		// Called last, after all components are added and the close behavior is set, so closing
		// this window ends the application.
		display();
	}
	
	//utilitário
	private String toUpperHTML(String text){
		// Upper-cases the text and wraps it in centered bold italic HTML for the text/html pane;
		// for example ab.cd is shown as bold italic AB.CD.
		return new StringBuilder("<html><div style='font-family: sans serif;'><center><b><i>")
				.append(text.toUpperCase()).append("</i></b></center></div></html>").toString();
	}
	
}
