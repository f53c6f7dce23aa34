/*
 * Keeps the program's shared static state: the past draws, per-number frequency analytics, a set
 * of checksums of past results, fixed number sets, filter intervals and a key-value store saved to
 * an encrypted file. init runs the loaders in the order their data depends on. loadData comes
 * first, then the draws, then the analytics built from those draws. Next come the notable sets,
 * which need the frequency ranking and end by calling calcStats on every draw, and last the filter
 * intervals. The getters hand out the internal arrays, list and map themselves, so every caller
 * shares and can change the same objects.
 */
package br.com.mitenex.ganhefacil.util;

import br.com.mitenex.ganhefacil.model.BinaryIntSet;
import br.com.mitenex.ganhefacil.model.Draw;
import br.com.mitenex.ganhefacil.model.EncryptionException;
import br.com.mitenex.ganhefacil.model.Interval;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.InputMismatchException;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

public class Repository {

	/**
	 * Pairs a number from 1 to 25 with its count of appearances, so the numbers can be ranked by
	 * how often they were drawn.
	 */
	private static class NumberFrequencyPair implements Comparable<NumberFrequencyPair> {

		int number;
		int frequency;

		public NumberFrequencyPair(int number, int frequency) {
			super();
			this.number = number;
			this.frequency = frequency;
		}

		// Descending order of frequency
		@Override
		public int compareTo(final NumberFrequencyPair other) {
			// The arguments are swapped to get descending order: frequencies 7 and 3 put the 7
			// first. Ties return 0, and Arrays.sort on objects is stable, so numbers with equal
			// counts keep their ascending order.
			return Integer.compare(other.frequency, this.frequency);
		}

		@Override
		public String toString() {
			return number + " - " + frequency;
		}

	}

	/**
	 * Stays null until loadAllDraws succeeds, and isLoaded tests exactly this.
	 */
	private static List<Draw> allDraws = null;
	private static BinaryIntSet notableSets[] = null;
	private static Interval filterIntervals[][] = null;
	/**
	 * Each row is picked by a Constants index and holds 25 slots, slot i standing for number i +
	 * 1.
	 */
	private static int analitics[][] = null;
	public static HashSet<Long> checksums = null;
	private static Map<String, String> data = null;

	/**
	 * The order matters: loadAnalitics reads allDraws, and loadNotableSets reads the ranking that
	 * loadAnalitics writes. If loading the draws fails, a dialog shows the error and the remaining
	 * loaders still run.
	 */
	public static void init() {
		loadData();
		try {
			loadAllDraws();
		} catch (NumberFormatException | InputMismatchException | IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Erro ao carregar concursos anteriores.\n\n" + e.getMessage(),
					"Propheta 2.0", JOptionPane.INFORMATION_MESSAGE);
		}
		loadAnalitics();
		loadNotableSets();
		loadFilterIntervals();
	}

	/**
	 * Counts how many times each number appears across all results and stores one checksum per
	 * result. It then writes the numbers, most frequent first, into the most-common row. For
	 * example, if 13 has the highest count, analitics[INDEX_MOST_COMMON_NUMBER][0] becomes 13.
	 */
	private static void loadAnalitics() {
		analitics = new int[Constants.NUMBER_OF_ANALITICS][25];
		// Draws that failed to load count as none. The set is sized to the draw count, but results
		// with equal checksums collapse into one entry.
		final List<Draw> draws = isLoaded() ? allDraws : new ArrayList<Draw>();
		checksums = new HashSet<>(draws.size());

		for (final Draw draw : draws) {
			for (final int number : draw.getResult()) {
				// A result number outside 1..25 would index outside the row and throw
				// ArrayIndexOutOfBoundsException.
				analitics[Constants.INDEX_COUNT_NUMBER][number - 1]++;
			}

			checksums.add(Filter.calcularChecksum(draw.getResult()));
		}

		NumberFrequencyPair[] numberFrequencyPairs = new NumberFrequencyPair[25];
		for (int i = 0; i < 25; i++) {
			numberFrequencyPairs[i] = new NumberFrequencyPair(i + 1, analitics[Constants.INDEX_COUNT_NUMBER][i]);
		}
		Arrays.sort(numberFrequencyPairs);

		for (int i = 0; i < 25; i++) {
			analitics[Constants.INDEX_MOST_COMMON_NUMBER][i] = numberFrequencyPairs[i].number;
		}
	}

	/**
	 * Reads the file line by line, decrypts each line and splits it on the separator. Only lines
	 * that give exactly two parts are kept, so a value containing the separator, or a line ending
	 * right after it (split drops trailing empty strings), is skipped. The literal text "null"
	 * becomes a Java null, and a key repeated later in the file overwrites the earlier one. If
	 * decryption fails, the stack trace is printed and the undecrypted line is still split.
	 */
	public static void loadData() {
		data = new HashMap<>();
		final List<String> lines = Helpers.readFile("res/data.txt");

		for (String line : lines) {
			try {
				line = Helpers.decrypt(line);
			} catch (EncryptionException e) {
				e.printStackTrace();
			}
			String aux[] = line.split("##==##");
			if (aux.length == 2) {
				data.put(aux[0], aux[1].equals("null") ? null : aux[1]);
			}
		}

		// Comparing sizes shows whether a required key had to be added, so the file is rewritten
		// only in that case.
		int before = data.size();

		// Variáveis necessárias:
		if (!data.containsKey("licenca")) {
			data.put("licenca", null);
		}
		if (!data.containsKey("user_code")) {
			data.put("user_code", Helpers.getUserCode());
		}
		if (!data.containsKey("mails_sended")) {
			data.put("mails_sended", "0");
		}

		// Salvar possíveis alterações no arquivo:
		if (data.size() > before) {
			saveData();
		}
	}

	/**
	 * Builds one encrypted line per entry and writes the whole text to the same file that loadData
	 * reads. Null values are written as "null", so they read back as null. Line order follows
	 * HashMap iteration and is not fixed. If encryption fails, that line is written unencrypted,
	 * and a write failure is only printed.
	 */
	public static void saveData() {
		String text = "";
		for (String key : data.keySet()) {
			String value = data.get(key);

			if (value == null) {
				value = "null";
			}

			String line = key + "##==##" + value;
			try {
				line = Helpers.encrypt(line);
			} catch (EncryptionException e) {
				e.printStackTrace();
			}
			text += line + "\n";
		}

		try {
			Helpers.writeInFile("res/data.txt", text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getData(String key) {
		return data.get(key);
	}

	/**
	 * The parameter hides the field, hence the qualified Repository.data. This changes memory
	 * only, so saveData must be called to keep the change, and the previous value or null is
	 * returned.
	 */
	public static String setData(String key, String data) {
		return Repository.data.put(key, data);
	}

	/**
	 * Returns the live map, so any change made through it affects getData and the next saveData.
	 */
	public static Map<String, String> getAllData() {
		return data;
	}

	/**
	 * Fills the sets indexed by Constants. The fixed sets treat 1..25 as a 5x5 grid: lines are
	 * runs of five consecutive numbers, and columns step by five. The most-present sets come from
	 * the current frequency ranking, so this needs loadAnalitics first. Draw statistics are
	 * computed at the end, once every set exists.
	 */
	public static void loadNotableSets() {
		notableSets = new BinaryIntSet[Constants.NUMBER_OF_NOTABLE_SETS];

		notableSets[Constants.INDEX_EXTERNAL_NUMBERS] = new BinaryIntSet(1, 2, 3, 4, 5, 6, 10, 11, 15, 16, 20, 21, 22,
				23, 24, 25);
		notableSets[Constants.INDEX_INTERNAL_NUMBERS] = new BinaryIntSet(7, 8, 9, 12, 13, 14, 17, 18, 19);
		notableSets[Constants.INDEX_PRIME_NUMBERS] = new BinaryIntSet(1, 2, 3, 5, 7, 11, 13, 17, 19, 23);
		notableSets[Constants.INDEX_EVEN_NUMBERS] = new BinaryIntSet(2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24);
		notableSets[Constants.INDEX_ODD_NUMBERS] = new BinaryIntSet(1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25);
		notableSets[Constants.INDEX_MULTIPLE_3] = new BinaryIntSet(3, 6, 9, 12, 15, 18, 21, 24);
		notableSets[Constants.INDEX_MULTIPLE_4] = new BinaryIntSet(4, 8, 12, 16, 20, 24);
		notableSets[Constants.INDEX_MULTIPLE_5] = new BinaryIntSet(5, 10, 15, 20, 25);
		notableSets[Constants.INDEX_MULTIPLE_6] = new BinaryIntSet(6, 12, 18, 24);
		notableSets[Constants.INDEX_MULTIPLE_7] = new BinaryIntSet(7, 14, 21);
		notableSets[Constants.INDEX_MULTIPLE_8] = new BinaryIntSet(8, 16, 24);
		notableSets[Constants.INDEX_FIBONACCI_NUMBERS] = new BinaryIntSet(1, 2, 3, 5, 8, 13, 21);

		notableSets[Constants.INDEX_LINE_1] = new BinaryIntSet(1, 2, 3, 4, 5);
		notableSets[Constants.INDEX_LINE_2] = new BinaryIntSet(6, 7, 8, 9, 10);
		notableSets[Constants.INDEX_LINE_3] = new BinaryIntSet(11, 12, 13, 14, 15);
		notableSets[Constants.INDEX_LINE_4] = new BinaryIntSet(16, 17, 18, 19, 20);
		notableSets[Constants.INDEX_LINE_5] = new BinaryIntSet(21, 22, 23, 24, 25);

		// Each of these takes a prefix of the ranking, so the 5 most-present numbers are always a
		// subset of the 10 most-present, and so on.
		notableSets[Constants.INDEX_5_MOST_PRESENT] = new BinaryIntSet(getMostCommonNumbers(5));
		notableSets[Constants.INDEX_10_MOST_PRESENT] = new BinaryIntSet(getMostCommonNumbers(10));
		notableSets[Constants.INDEX_15_MOST_PRESENT] = new BinaryIntSet(getMostCommonNumbers(15));
		notableSets[Constants.INDEX_20_MOST_PRESENT] = new BinaryIntSet(getMostCommonNumbers(20));

		notableSets[Constants.INDEX_COLUMN_1] = new BinaryIntSet(1, 6, 11, 16, 21);
		notableSets[Constants.INDEX_COLUMN_2] = new BinaryIntSet(2, 7, 12, 17, 22);
		notableSets[Constants.INDEX_COLUMN_3] = new BinaryIntSet(3, 8, 13, 18, 23);
		notableSets[Constants.INDEX_COLUMN_4] = new BinaryIntSet(4, 9, 14, 19, 24);
		notableSets[Constants.INDEX_COLUMN_5] = new BinaryIntSet(5, 10, 15, 20, 25);

		notableSets[Constants.INDEX_LEFT_PART] = new BinaryIntSet(1, 2, 6, 7, 11, 12, 16, 17, 21, 22);
		notableSets[Constants.INDEX_RIGHT_PART] = new BinaryIntSet(4, 5, 9, 10, 14, 15, 19, 20, 24, 25);

		notableSets[Constants.INDEX_TOP_PART] = new BinaryIntSet(1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
		notableSets[Constants.INDEX_BOTTOM_PART] = new BinaryIntSet(16, 17, 18, 19, 20, 21, 22, 23, 24, 25);

		// Loops over every draw, and over none when the draws failed to load.
		for (Draw draw : isLoaded() ? allDraws : new ArrayList<Draw>()) {
			draw.calcStats();
		}
	}

	/**
	 * Copies the first count entries of the frequency ranking; a count above 25 would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static int[] getMostCommonNumbers(final int count) {
		int slicedArray[] = new int[count];
		for (int i = 0; i < count; i++) {
			slicedArray[i] = analitics[Constants.INDEX_MOST_COMMON_NUMBER][i];
		}
		return slicedArray;
	}

	public static void loadFilterIntervals() {
		// Rows use the same Constants indexes as the notable sets, plus extra ones such as
		// INDEX_INTERVAL_OF_SUM. Each row has three slots selected by the INDEX_*_INTERVAL
		// constants.
		filterIntervals = new Interval[Constants.NUMBER_OF_FILTER_INTERVALS][];
		for (int k = 0; k < filterIntervals.length; k++) {
			filterIntervals[k] = new Interval[3];
		}

		// Slots not assigned below stay null. For example, the even-numbers row has only a default
		// interval, so asking for another mode returns null.
		filterIntervals[Constants.INDEX_EVEN_NUMBERS][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(6, 9);

		filterIntervals[Constants.INDEX_MULTIPLE_3][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(3, 7);
		filterIntervals[Constants.INDEX_MULTIPLE_3][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(4, 6);
		filterIntervals[Constants.INDEX_MULTIPLE_4][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(2, 5);
		filterIntervals[Constants.INDEX_MULTIPLE_4][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(3, 5);
		filterIntervals[Constants.INDEX_MULTIPLE_5][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(2, 4);
		filterIntervals[Constants.INDEX_MULTIPLE_5][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(2, 3);
		filterIntervals[Constants.INDEX_MULTIPLE_6][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(1, 4);
		filterIntervals[Constants.INDEX_MULTIPLE_6][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(2, 3);
		filterIntervals[Constants.INDEX_MULTIPLE_7][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(1, 3);
		filterIntervals[Constants.INDEX_MULTIPLE_7][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(1, 2);
		filterIntervals[Constants.INDEX_MULTIPLE_8][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(1, 3);
		filterIntervals[Constants.INDEX_MULTIPLE_8][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(1, 2);

		filterIntervals[Constants.INDEX_PRIME_NUMBERS][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(5, 7);
		filterIntervals[Constants.INDEX_FIBONACCI_NUMBERS][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(3, 6);

		filterIntervals[Constants.INDEX_LINE_1][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(2, 4);
		filterIntervals[Constants.INDEX_LINE_2][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(2, 4);
		filterIntervals[Constants.INDEX_LINE_3][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(2, 4);
		filterIntervals[Constants.INDEX_LINE_4][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(2, 4);
		filterIntervals[Constants.INDEX_LINE_5][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(2, 4);

		filterIntervals[Constants.INDEX_5_MOST_PRESENT][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(2, 4);
		filterIntervals[Constants.INDEX_10_MOST_PRESENT][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(5, 8);
		filterIntervals[Constants.INDEX_15_MOST_PRESENT][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(8, 11);
		filterIntervals[Constants.INDEX_20_MOST_PRESENT][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(11, 13);

		filterIntervals[Constants.INDEX_COLUMN_1][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(1, 4);
		filterIntervals[Constants.INDEX_COLUMN_1][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(2, 4);
		filterIntervals[Constants.INDEX_COLUMN_1][Constants.INDEX_RELAXED_INTERVAL] = new Interval(1, 5);
		filterIntervals[Constants.INDEX_COLUMN_2][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(1, 4);
		filterIntervals[Constants.INDEX_COLUMN_2][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(2, 4);
		filterIntervals[Constants.INDEX_COLUMN_2][Constants.INDEX_RELAXED_INTERVAL] = new Interval(1, 5);
		filterIntervals[Constants.INDEX_COLUMN_3][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(1, 4);
		filterIntervals[Constants.INDEX_COLUMN_3][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(2, 4);
		filterIntervals[Constants.INDEX_COLUMN_3][Constants.INDEX_RELAXED_INTERVAL] = new Interval(1, 5);
		filterIntervals[Constants.INDEX_COLUMN_4][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(1, 4);
		filterIntervals[Constants.INDEX_COLUMN_4][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(2, 4);
		filterIntervals[Constants.INDEX_COLUMN_4][Constants.INDEX_RELAXED_INTERVAL] = new Interval(1, 5);
		filterIntervals[Constants.INDEX_COLUMN_5][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(1, 4);
		filterIntervals[Constants.INDEX_COLUMN_5][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(2, 4);
		filterIntervals[Constants.INDEX_COLUMN_5][Constants.INDEX_RELAXED_INTERVAL] = new Interval(1, 5);

		filterIntervals[Constants.INDEX_INTERVAL_OF_SUM][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(166, 222);
		// The restricted sum range is the default range narrowed by one at each end.
		filterIntervals[Constants.INDEX_INTERVAL_OF_SUM][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(167, 221);

		filterIntervals[Constants.INDEX_INTERVAL_CELL_1][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(1, 3);
		filterIntervals[Constants.INDEX_INTERVAL_CELL_2][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(2, 5);
		filterIntervals[Constants.INDEX_INTERVAL_CELL_3][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(3, 8);
		filterIntervals[Constants.INDEX_INTERVAL_CELL_4][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(4, 9);
		filterIntervals[Constants.INDEX_INTERVAL_CELL_5][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(5, 11);
		filterIntervals[Constants.INDEX_INTERVAL_CELL_6][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(7, 13);
		filterIntervals[Constants.INDEX_INTERVAL_CELL_7][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(8, 14);
		filterIntervals[Constants.INDEX_INTERVAL_CELL_8][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(10, 16);
		filterIntervals[Constants.INDEX_INTERVAL_CELL_9][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(11, 18);
		filterIntervals[Constants.INDEX_INTERVAL_CELL_10][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(13, 19);
		filterIntervals[Constants.INDEX_INTERVAL_CELL_11][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(15, 21);
		filterIntervals[Constants.INDEX_INTERVAL_CELL_12][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(17, 22);
		filterIntervals[Constants.INDEX_INTERVAL_CELL_13][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(19, 23);
		filterIntervals[Constants.INDEX_INTERVAL_CELL_14][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(21, 24);
		filterIntervals[Constants.INDEX_INTERVAL_CELL_15][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(23, 25);
		filterIntervals[Constants.INDEX_INTERVAL_NUMBER_OF_DIGITS][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(23,
				26);
		filterIntervals[Constants.INDEX_INTERVAL_SUM_OF_DIGITS][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(70, 82);

		filterIntervals[Constants.INDEX_LEFT_PART][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(4, 8);
		filterIntervals[Constants.INDEX_LEFT_PART][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(5, 7);

		filterIntervals[Constants.INDEX_RIGHT_PART][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(4, 8);
		filterIntervals[Constants.INDEX_RIGHT_PART][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(5, 7);

		filterIntervals[Constants.INDEX_TOP_PART][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(4, 8);
		filterIntervals[Constants.INDEX_TOP_PART][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(5, 7);

		filterIntervals[Constants.INDEX_BOTTOM_PART][Constants.INDEX_DEFAULT_INTERVAL] = new Interval(4, 8);
		filterIntervals[Constants.INDEX_BOTTOM_PART][Constants.INDEX_RESTRICT_INTERVAL] = new Interval(5, 7);
	}

	public static BinaryIntSet[] getAllNotableSets() {
		return notableSets;
	}

	/**
	 * Returns null for an index outside the array instead of throwing.
	 */
	public static BinaryIntSet getNotableSet(final int index) {
		if (index >= 0 && index < notableSets.length) {
			return notableSets[index];
		} else {
			return null;
		}
	}

	public static Interval[][] getAllFilterIntervals() {
		return filterIntervals;
	}

	public static Interval[] getFilterIntervals(final int index) {
		if (index >= 0 && index < filterIntervals.length) {
			return filterIntervals[index];
		} else {
			return null;
		}
	}

	/**
	 * Mode must be 0 to 2, matching the three slots per row. A valid pair can still return null
	 * when that slot was never assigned.
	 */
	public static Interval getFilterInterval(final int index, final int mode) {
		if (index >= 0 && index < filterIntervals.length && mode >= 0 && mode <= 2) {
			return filterIntervals[index][mode];
		} else {
			return null;
		}
	}

	public static void loadAllDraws() throws NumberFormatException, InputMismatchException, IOException {
		allDraws = Helpers.getAllDraws();
	}

	public static List<Draw> getAllDraws() {
		return allDraws;
	}

	/**
	 * True as soon as the list exists, even if it holds no draws.
	 */
	public static boolean isLoaded() {
		if (allDraws != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the element at the end of the list as the last draw, or null when there is none.
	 */
	public static Draw getLastDraw() {
		if (isLoaded() && !allDraws.isEmpty()) {
			return allDraws.get(allDraws.size() - 1);
		} else {
			return null;
		}
	}

}
