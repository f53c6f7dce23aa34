/*
 * Tests Repository against res/data.txt and res/draws.csv, which it rewrites in place relative to
 * the working directory. Each test starts from Gui.reset(). It covers the key-value data file,
 * saved encrypted and loaded back, and the draws file, from which init derives the last draw, past
 * checksums and the most frequent numbers. It also covers how malformed draw lines are reported,
 * how bad new draws are refused, and the bounds kept for each filter row and mode.
 */
package br.com.mitenex.ganhefacil.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.mitenex.ganhefacil.Gui;
import br.com.mitenex.ganhefacil.model.Draw;
import br.com.mitenex.ganhefacil.model.Interval;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.InputMismatchException;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RepositoryTest {

	private static final Path DATA = Path.of("res/data.txt");
	private static final Path DRAWS = Path.of("res/draws.csv");

	@BeforeEach
	void setUp() throws Exception {
		Gui.reset();
	}

	@Test
	void dataIsSavedEncryptedAndReadBackWithNulls() throws Exception {
		// The shipped file is empty, so loading it added and saved the three required keys.
		List<String> lines = Files.readAllLines(DATA);
		assertEquals(3, lines.size());
		// Kept to check that the stored code survives the save and the reload unchanged.
		String userCode = Repository.getData("user_code");

		Repository.setData("licenca", "ABCD");
		Repository.setData("mails_sended", null);
		Repository.saveData();
		assertFalse(Files.readString(DATA).contains("ABCD"));
		// A line without the separator is skipped.
		Files.writeString(DATA, Helpers.encrypt("licenca") + "\n", StandardOpenOption.APPEND);
		// The snapshot includes the line without a separator, so matching bytes after loading show
		// the file was not rewritten.
		byte[] saved = Files.readAllBytes(DATA);

		Repository.loadData();
		assertEquals("ABCD", Repository.getData("licenca"));
		assertNull(Repository.getData("mails_sended"));
		assertEquals(userCode, Repository.getData("user_code"));
		// The skipped line adds no fourth key.
		assertEquals(3, Repository.getAllData().size());
		// Nothing was missing, so the file is left as it was.
		assertArrayEquals(saved, Files.readAllBytes(DATA));
	}

	@Test
	void drawsGiveRankingChecksumsAndStatistics() throws Exception {
		// 1..10 appear twice, 11..20 once, 21..25 never.
		Files.writeString(DRAWS, "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15\n15,14,13,12,11,10,9,8,7,6,5,4,3,2,1\n"
				+ "1,2,3,4,5,6,7,8,9,10,16,17,18,19,20\n");
		Repository.init();
		Draw last = Repository.getLastDraw();
		// Three lines give draw number 3. It shares 1 to 10 with the draw before it, hence 10
		// repeated.
		assertEquals(3, last.getNumber());
		assertEquals(10, last.getRepeated());
		// The first two lines hold the same numbers in a different order, so their checksums
		// coincide and only two remain.
		assertEquals(2, Repository.checksums.size());
		assertTrue(Repository.checksums.contains(Filter.calcularChecksum(last.getResult())));
		// Equal counts keep ascending order.
		assertEquals(List.of(1, 2, 3, 4, 5), Repository.getNotableSet(Constants.INDEX_5_MOST_PRESENT).toList());
		// 1 to 10 come first with two appearances each, then 11 to 15 in ascending order among the
		// numbers seen once.
		assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15),
				Repository.getNotableSet(Constants.INDEX_15_MOST_PRESENT).toList());
	}

	@Test
	void badDrawLinesAreReportedAndBadDrawsAreNotAppended() throws Exception {
		String before = Files.readString(DRAWS);
		Files.writeString(DRAWS, before + "1,2,3,4,5,6,7,8,9,10,11,12,13,14\n");
		List<String> messages = Gui.run(Repository::init);
		// The message names the appended line as draw 11, so the file as reset holds ten draws. A
		// line of 14 numbers is reported as a message.
		assertTrue(messages.get(0).contains("Concurso 11 incorreto"), messages.get(0));

		Files.writeString(DRAWS, "1,2,3,4,5,6,7,8,9,10,11,12,13,14,x\n");
		// A non-numeric entry makes getAllDraws throw, and the exception message names the bad
		// text.
		assertTrue(assertThrows(NumberFormatException.class, Helpers::getAllDraws).getMessage().contains("x não é"));

		Files.writeString(DRAWS, before);
		int[] twice = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 14 };
		int[] outside = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 26 };
		for (int[] numbers : new int[][] { twice, outside })
			assertThrows(InputMismatchException.class, () -> Helpers.addNewDrawInFile(new Draw(11, numbers, null)));
		assertEquals(before, Files.readString(DRAWS));
	}

	@Test
	void everyFilterRowKeepsItsOwnBounds() {
		assertBounds(6, 9, Constants.INDEX_EVEN_NUMBERS, Constants.INDEX_DEFAULT_INTERVAL);
		assertNull(Repository.getFilterInterval(Constants.INDEX_EVEN_NUMBERS, Constants.INDEX_RESTRICT_INTERVAL));
		assertBounds(1, 5, Constants.INDEX_COLUMN_5, Constants.INDEX_RELAXED_INTERVAL);
		assertBounds(5, 7, Constants.INDEX_BOTTOM_PART, Constants.INDEX_RESTRICT_INTERVAL);
		assertBounds(167, 221, Constants.INDEX_INTERVAL_OF_SUM, Constants.INDEX_RESTRICT_INTERVAL);
		assertBounds(1, 3, Constants.INDEX_INTERVAL_CELL_1, Constants.INDEX_DEFAULT_INTERVAL);
		assertBounds(23, 25, Constants.INDEX_INTERVAL_CELL_15, Constants.INDEX_DEFAULT_INTERVAL);
		assertBounds(23, 26, Constants.INDEX_INTERVAL_NUMBER_OF_DIGITS, Constants.INDEX_DEFAULT_INTERVAL);
		assertBounds(70, 82, Constants.INDEX_INTERVAL_SUM_OF_DIGITS, Constants.INDEX_DEFAULT_INTERVAL);
		// An unknown mode such as 3 gives null rather than an error.
		assertNull(Repository.getFilterInterval(Constants.INDEX_INTERVAL_OF_SUM, 3));
	}

	/**
	 * Comparing both bounds as one string reports min and max together when they differ.
	 */
	private static void assertBounds(int min, int max, int index, int mode) {
		Interval interval = Repository.getFilterInterval(index, mode);
		assertEquals(min + ".." + max, interval.getMin() + ".." + interval.getMax());
	}
}
