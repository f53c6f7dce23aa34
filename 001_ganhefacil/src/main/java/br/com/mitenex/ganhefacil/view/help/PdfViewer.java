/*
 * Opens a PDF in a new window built with the ICEpdf Swing viewer; MyFrame.help uses it as its
 * fallback. Each call creates its own controller and frame.
 */
package br.com.mitenex.ganhefacil.view.help;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.icepdf.ri.common.MyAnnotationCallback;
import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.SwingViewBuilder;

public class PdfViewer {
	public static void show(String filePath) {
		SwingController controller = new SwingController();
		SwingViewBuilder factory = new SwingViewBuilder(controller);
		JPanel viewerComponentPanel = factory.buildViewerPanel();

		// add annotation callback.
		controller.getDocumentViewController().
		setAnnotationCallback(
				new MyAnnotationCallback(controller.getDocumentViewController()));
		
		// Closing the frame disposes it, and then the controller with its document.
		JFrame frame = new JFrame("Ajuda do Propheta 2.0");
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				controller.dispose();
			}
		});
		frame.getContentPane().add(viewerComponentPanel);
		controller.openDocument(filePath);
		frame.pack();
		frame.setIconImage(new ImageIcon("img/icon.png").getImage());
		frame.setVisible(true);
	}
}
