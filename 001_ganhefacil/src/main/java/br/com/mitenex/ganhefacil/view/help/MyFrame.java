/*
 * Base window for the screens: a centered, non-resizable frame with null layout, the program icon,
 * an options menu and an optional parent. Menu items and subclass buttons carry names that match
 * the public one-argument methods here, such as help, about, exit and back. Every action event is
 * passed to Helpers.actionPerformedByReflection together with this frame. Navigation hides the
 * parent when a child opens, and back shows the parent and disposes the child. Closing the window
 * takes the same path.
 */
package br.com.mitenex.ganhefacil.view.help;

import br.com.mitenex.ganhefacil.util.Helpers;
import br.com.mitenex.ganhefacil.view.AboutView;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public abstract class MyFrame extends JFrame implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Null for a top-level window, in which case back only disposes this frame.
	 */
	protected MyFrame parent;
	
	public MyFrame(String title, int width, int height) {
		this(title, width, height, null);
	}

	public MyFrame(String title, int width, int height, MyFrame parent) {
		super(title);
		this.parent = parent;

		// Tamanho inicial
		setSize(width, height);

		// Posição é o centro da tela
		setLocationRelativeTo(null);

		// With no layout manager, every component a subclass adds needs explicit bounds.
		setLayout(null);

		// Ao fechar a Janela
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Logo do programa
		setIconImage(new ImageIcon("img/icon.png").getImage());

		// Não deixa redimensionar a tela
		setResizable(false);

		// Barra de menu
		JMenuBar menuBar = new JMenuBar();
		JMenu optionMenu = new JMenu("Opções");
		
		JMenuItem helpItem = new JMenuItem("Ajuda");
		helpItem.setName("help");
		helpItem.addActionListener(this);
		optionMenu.add(helpItem);

		JMenuItem aboutItem = new JMenuItem("Sobre o Propheta 2.0");
		aboutItem.setName("about");
		aboutItem.addActionListener(this);
		optionMenu.add(aboutItem);

		JMenuItem exitItem = new JMenuItem("Sair");
		exitItem.setName("exit");
		exitItem.addActionListener(this);
		optionMenu.add(exitItem);
		menuBar.add(optionMenu);
		setJMenuBar(menuBar);

		//Quando clicar em fechar
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// This follows the later DO_NOTHING_ON_CLOSE setting, so the close box runs back instead
		// of ending the program.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent windowEvent){
				back();
			}
		});
	}

	/**
	 * Início dos componentes da tela
	 */
	public abstract void init();
	
	/**
	 * Tries the system PDF handler first. It falls back to the built-in viewer when the desktop
	 * API is missing or opening fails, and shows an error dialog only if the fallback also throws.
	 */
	public void help(Object source) {
		try {
			try {
				if(Desktop.isDesktopSupported())
					Desktop.getDesktop().open(new File("res/help.pdf"));
				else 
					PdfViewer.show("res/help.pdf");
			} catch (Exception e) {
				e.printStackTrace();
				PdfViewer.show("res/help.pdf");
			} 
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this, "Erro ao abrir documento de ajuda",
					"Propheta 2.0", JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	public void about(Object source) {
		new AboutView(this);
	}
	
	/**
	 * Disposes this frame and then ends the whole program with status 0.
	 */
	public void exit(Object source) {
		dispose();
		System.out.println("Exit");
		System.exit(0);
	}
	
	public void display() {
		setVisible(true);
	}
	
	public void occult() {
		setVisible(false);
	}
	
	public void close() {
		dispose();
	}
	
	public void back() {
		back(null);
	}
	
	/**
	 * The parent is shown before this frame is disposed. The argument is ignored, so the same
	 * method serves as a button handler and as the window-closing action.
	 */
	public void back(Object source) {
		if(parent != null)
			parent.display();
		close();
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		Helpers.actionPerformedByReflection(event, this);
	}
}
