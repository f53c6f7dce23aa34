package br.com.mitenex.ganhefacil;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.mitenex.ganhefacil.view.AboutView;
import br.com.mitenex.ganhefacil.view.TermsOfUseView;

import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;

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
	void aboutOpensTheTermsOfUse() throws Exception {
		Gui.run(() -> new AboutView(new Index.Wrame()));
		AboutView about = Gui.frame(AboutView.class);
		Gui.run(() -> about.terms(null));
		TermsOfUseView terms = Gui.frame(TermsOfUseView.class);
		assertNotNull(terms);
		String shown = Gui.text(terms);
		for (String line : Files.readAllLines(Path.of("res/terms.txt")))
			assertTrue(shown.contains(line.substring(0, 20)), line);
	}
}
