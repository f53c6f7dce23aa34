package br.com.mitenex.ganhefacil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.mitenex.ganhefacil.util.Helpers;
import br.com.mitenex.ganhefacil.util.Repository;
import br.com.mitenex.ganhefacil.view.Home;
import br.com.mitenex.ganhefacil.view.LicenseView;
import br.com.mitenex.ganhefacil.view.help.MyTextField;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LicenseTest {

	@BeforeEach
	void setUp() throws Exception {
		Gui.reset();
	}

	@Test
	void homeAsksForLicenceRefusesWrongOrEmptyKeysAndShowsTheClientCode() throws Exception {
		Gui.run(Home::new);
		LicenseView view = Gui.frame(LicenseView.class);
		assertNotNull(view);
		assertNull(Gui.frame(Home.class));

		MyTextField field = Gui.field(view, "tfLicense");
		for (String key : new String[] { "AAAA.BBBB.CCCC.DDDD.EEEE.FFFF", "" }) {
			List<String> messages = Gui.run(() -> {
				field.setText(key);
				view.activate(null);
			});
			assertEquals(1, messages.size());
			assertTrue(messages.get(0).contains("inválida"), messages.get(0));
		}
		assertNull(Repository.getData("licenca"));
		assertNull(Gui.frame(Home.class));
		// How to get a key: the client code is shown in groups of four.
		String code = Helpers.getUserCode().replaceAll("(.{4})(?=.)", "$1.");
		assertTrue(Gui.run(() -> view.info(null)).get(0).contains(code), code);
	}
}
