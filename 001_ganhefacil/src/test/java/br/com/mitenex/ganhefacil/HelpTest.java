/*
 * Checks the help and about screens. Help must open the PDF in a viewer window, found by its
 * title, without showing any dialog. Every font on the PDF's first page must be embedded. The
 * about screen must open the terms view showing each line of res/terms.txt.
 */
package br.com.mitenex.ganhefacil;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.mitenex.ganhefacil.view.AboutView;
import br.com.mitenex.ganhefacil.view.TermsOfUseView;

import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;

import org.icepdf.core.pobjects.Document;
import org.icepdf.core.pobjects.Name;
import org.icepdf.core.pobjects.Page;
import org.icepdf.core.pobjects.Resources;
import org.icepdf.core.pobjects.fonts.Font;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HelpTest {

	@BeforeEach
	void setUp() throws Exception {
		Gui.reset();
	}

	@Test
	void helpShowsThePdfInTheViewer() throws Exception {
		Index.Wrame frame = new Index.Wrame();
		// A document that cannot be opened shows an error dialog instead.
		assertTrue(Gui.run(() -> frame.help(null)).isEmpty());
		// The viewer appears after help returns, so frames are polled every 100 ms, up to 100
		// times (about ten seconds), for one whose title starts with Ajuda.
		Frame viewer = null;
		for (int i = 0; i < 100 && viewer == null; i++) {
			Thread.sleep(100);
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && f.getTitle().startsWith("Ajuda"))
					viewer = f;
		}
		assertNotNull(viewer);
	}

	@Test
	void helpPdfEmbedsTheFontsTheViewerDraws() throws Exception {
		// A font the viewer has to substitute is drawn as unreadable glyphs.
		Document document = new Document();
		document.setFile("res/help.pdf");
		Page page = document.getPageTree().getPage(0);
		// The page must be initialised before its resources are read, and each font before it is
		// asked whether it is substituted.
		page.init();
		Resources resources = page.getResources();
		assertFalse(resources.getFonts().isEmpty());
		for (Object name : resources.getFonts().keySet()) {
			Font font = resources.getFont((Name) name);
			font.init();
			// The font's base name is the failure message, so a failure names the substituted
			// font.
			assertFalse(font.isFontSubstitution(), font.getBaseFont());
		}
	}

	@Test
	void aboutOpensTheTermsOfUse() throws Exception {
		Gui.run(() -> new AboutView(new Index.Wrame()));
		AboutView about = Gui.frame(AboutView.class);
		Gui.run(() -> about.terms(null));
		TermsOfUseView terms = Gui.frame(TermsOfUseView.class);
		assertNotNull(terms);
		String shown = Gui.text(terms);
		// Each terms line is matched by its first 20 characters, so every line of the file must be
		// at least 20 characters long or substring throws.
		for (String line : Files.readAllLines(Path.of("res/terms.txt")))
			assertTrue(shown.contains(line.substring(0, 20)), line);
	}
}
