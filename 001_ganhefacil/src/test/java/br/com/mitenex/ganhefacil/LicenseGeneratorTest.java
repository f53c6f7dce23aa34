/*
 * Drives the licence generator screen. A code typed into tfCode becomes a key, which the screen
 * shows dotted every four characters and appends, encrypted, to res/generated.txt. Gui.reset
 * deletes that record file before each test, so the tests can count its lines or check that it was
 * never created. Each test reads the outcome from the dialog messages that Gui.run collects.
 */
package br.com.mitenex.ganhefacil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.mitenex.ganhefacil.license.view.HomeLicense;
import br.com.mitenex.ganhefacil.util.Helpers;
import br.com.mitenex.ganhefacil.view.help.MyTextField;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LicenseGeneratorTest {

	private HomeLicense generator;

	@BeforeEach
	void setUp() throws Exception {
		Gui.reset();
		Gui.run(() -> generator = new HomeLicense());
	}

	private List<String> generate(String code) throws Exception {
		MyTextField field = Gui.field(generator, "tfCode");
		return Gui.run(() -> {
			field.setText(code);
			generator.generateKey(null);
		});
	}

	@Test
	void sixteenCharacterCodeGivesDottedLicenceAndRecord() throws Exception {
		// Outer spaces and dots in the code are ignored: the key shown must equal the one
		// generated from the bare sixteen letters.
		List<String> messages = generate(" abcd.efgh.ijkl.mnop ");
		assertTrue(messages.get(0).contains("sucesso"), messages.get(0));
		String license = Helpers.generateLicense("abcdefghijklmnop");
		assertEquals(24, license.length());
		// The lookbehind \G.{4} splits after every four characters, so the 24-character key
		// becomes six groups joined by dots, for example abcd.efgh.
		String dotted = String.join(".", license.split("(?<=\\G.{4})"));
		assertTrue(Gui.text(generator).contains(dotted), dotted);
		List<String> records = Files.readAllLines(Path.of("res/generated.txt"));
		assertEquals(1, records.size());
		// The single record decrypts to text holding both the dotted code and the dotted key.
		String record = Helpers.decrypt(records.get(0));
		assertTrue(record.contains("abcd.efgh.ijkl.mnop") && record.contains(dotted), record);
	}

	@Test
	void emptyAndWrongLengthCodesAreRefused() throws Exception {
		// " .. " is empty once spaces and dots are dropped, and the second code has only 15
		// letters. Neither one writes a record.
		assertTrue(generate(" .. ").get(0).contains("Digite um código"));
		assertTrue(generate("abcd.efgh.ijkl.mno").get(0).contains("tamanho 15"));
		assertFalse(Files.exists(Path.of("res/generated.txt")));
	}
}
