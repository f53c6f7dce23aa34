/*
 * Drives the licence window through the Gui helper. Each test starts from Gui.reset(), opens Home,
 * and expects a LicenseView in its place rather than the Home frame. The first test feeds keys
 * through the field and the activate action, then reads the strings that Gui.run hands back as the
 * messages shown. The second test sends real key events to the field and checks how it groups the
 * typed characters in fours with dots. The field and the frames are looked up by name and class
 * through Gui.
 */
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

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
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
		// A well-formed but wrong key and an empty key take the same path: exactly one message,
		// which calls the key invalid.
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
		// The regex adds a dot after each group of four that is followed by more text, so
		// "ABCDEFGHI" becomes "ABCD.EFGH.I" with no trailing dot.
		assertTrue(Gui.run(() -> view.info(null)).get(0).contains(code), code);
	}

	/** Presses, types and releases one key on the field, as the keyboard does. */
	private static void key(MyTextField field, int code, char c) {
		KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		manager.redispatchEvent(field, new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, code, c));
		// KEY_TYPED must carry VK_UNDEFINED as its key code, or the KeyEvent constructor throws
		// IllegalArgumentException. redispatchEvent hands each event straight to the field, so the
		// field need not own the focus.
		manager.redispatchEvent(field, new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
		manager.redispatchEvent(field, new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, code, c));
	}

	@Test
	void licenceFieldTypesAtTheCaretOverTheSelectionAndDeletesCleanly() throws Exception {
		Gui.run(Home::new);
		MyTextField field = Gui.field(Gui.frame(LicenseView.class), "tfLicense");
		Gui.run(() -> {
			for (char c : "ABCDEFGH".toCharArray())
				key(field, KeyEvent.getExtendedKeyCodeForChar(c), c);
			// Eight typed letters make two groups. Inserting X at position 2 gives the letters
			// ABXCDEFGH, which regroup as the assertion shows.
			field.setCaretPosition(2);
			key(field, KeyEvent.VK_X, 'X');
		});
		assertEquals("ABXC.DEFG.H", field.getText());
		Gui.run(() -> {
			// Z replaces the selected AB, giving ZXCD.EFGH. Delete at position 0 then removes Z,
			// and the seven letters left regroup to XCDE.FGH.
			field.select(0, 2);
			key(field, KeyEvent.VK_Z, 'Z');
			field.setCaretPosition(0);
			key(field, KeyEvent.VK_DELETE, (char) KeyEvent.VK_DELETE);
		});
		assertEquals("XCDE.FGH", field.getText());
	}
}
