/*
 * Shared constants: fonts of the screens, the three interval modes, the indexes of the notable
 * sets and of the filter intervals in Repository, the analytics rows and the confirmation mails.
 */
package br.com.mitenex.ganhefacil.util;

import java.awt.Font;

/**
 * The index groups overlap. Notable-set indexes 0 to 29 also serve as the first filter-interval
 * rows, and the filter-interval indexes carry on from 30, which is the value of
 * NUMBER_OF_NOTABLE_SETS. Renumbering one group therefore shifts the other.
 */
public class Constants {
	// Fonts
	public static final Font TITLE_FONT = new Font("SansSerif", Font.BOLD, 18);
	/**
	 * Every font uses the SansSerif family, a logical font name that Java maps to a real face on
	 * each platform. They differ only in style and point size, which runs from 22 down to 8.
	 */
	public static final Font TITLE_FONT_BIGGER = new Font("SansSerif", Font.BOLD, 22);
	/**
	 * Font.BOLD | Font.ITALIC sets both style bits, so the face is bold and italic at once.
	 */
	public static final Font TITLE_FONT_BIGGER_ITALIC = new Font("SansSerif", Font.BOLD | Font.ITALIC, 20);
	public static final Font TITLE_FONT_NOT_SO_BIG_ITALIC = new Font("SansSerif", Font.BOLD | Font.ITALIC, 16);
	public static final Font TITLE_FONT_SMALLER = new Font("SansSerif", Font.BOLD, 14);
	public static final Font TITLE_FONT_NORMAL = new Font("SansSerif", Font.PLAIN, 12);
	public static final Font TITLE_FONT_NORMAL_BOLD = new Font("SansSerif", Font.BOLD, 12);
	public static final Font TITLE_FONT_TINY = new Font("SansSerif", Font.PLAIN, 10);
	public static final Font TITLE_FONT_TINY_BOLD = new Font("SansSerif", Font.BOLD, 10);
	public static final Font TITLE_FONT_MICROSCOPIC = new Font("SansSerif", Font.PLAIN, 8);
	/**
	 * Button fonts are all bold, at 14, 12 and 10 points, the same sizes as the bold title fonts.
	 */
	public static final Font BUTTON_FONT = new Font("SansSerif", Font.BOLD, 14);
	public static final Font BUTTON_FONT_SMALLER = new Font("SansSerif", Font.BOLD, 12);
	public static final Font BUTTON_FONT_TINY = new Font("SansSerif", Font.BOLD, 10);

	// Interval modes (one slot each in a Repository filter-interval row)
	public static final int INDEX_DEFAULT_INTERVAL = 0;
	/**
	 * The modes are kept at 0, 1 and 2 with no gap so that they can index a three-slot array
	 * directly. A fourth mode would need the value 3 and a larger array.
	 */
	public static final int INDEX_RESTRICT_INTERVAL = 1;
	public static final int INDEX_RELAXED_INTERVAL = 2;

	// Notable sets (also the first rows of the filter intervals)
	public static final int INDEX_EXTERNAL_NUMBERS = 0;
	/**
	 * Indexes run from 0 to 29 without gaps, so NUMBER_OF_NOTABLE_SETS can size an array with
	 * exactly one slot per set.
	 */
	public static final int INDEX_INTERNAL_NUMBERS = 1;
	public static final int INDEX_PRIME_NUMBERS = 2;
	public static final int INDEX_EVEN_NUMBERS = 3;
	public static final int INDEX_ODD_NUMBERS = 4;
	public static final int INDEX_MULTIPLE_3 = 5;
	public static final int INDEX_MULTIPLE_4 = 6;
	public static final int INDEX_MULTIPLE_5 = 7;
	public static final int INDEX_MULTIPLE_6 = 8;
	public static final int INDEX_MULTIPLE_7 = 9;
	public static final int INDEX_MULTIPLE_8 = 10;
	public static final int INDEX_FIBONACCI_NUMBERS = 11;
	public static final int INDEX_LINE_1 = 12;
	public static final int INDEX_LINE_2 = 13;
	public static final int INDEX_LINE_3 = 14;
	public static final int INDEX_LINE_4 = 15;
	public static final int INDEX_LINE_5 = 16;
	/**
	 * The four most-present sets take indexes 17 to 20, one for each size: 5, 10, 15 and 20.
	 */
	public static final int INDEX_5_MOST_PRESENT = 17;
	public static final int INDEX_10_MOST_PRESENT = 18;
	public static final int INDEX_15_MOST_PRESENT = 19;
	public static final int INDEX_20_MOST_PRESENT = 20;
	public static final int INDEX_COLUMN_1 = 21;
	public static final int INDEX_COLUMN_2 = 22;
	public static final int INDEX_COLUMN_3 = 23;
	public static final int INDEX_COLUMN_4 = 24;
	public static final int INDEX_COLUMN_5 = 25;
	public static final int INDEX_LEFT_PART = 26;
	public static final int INDEX_RIGHT_PART = 27;
	public static final int INDEX_TOP_PART = 28;
	public static final int INDEX_BOTTOM_PART = 29;
	/**
	 * This is the last notable-set index plus one (29 + 1), so it is also the first index free for
	 * the filter intervals that follow.
	 */
	public static final int NUMBER_OF_NOTABLE_SETS = 30;

	// Filter intervals that have no notable set
	public static final int INDEX_INTERVAL_OF_SUM = 30;
	/**
	 * Cells 1 to 15 take indexes 31 to 45, so cell n is INDEX_INTERVAL_CELL_1 + n - 1; for
	 * example, cell 15 is 31 + 14 = 45.
	 */
	public static final int INDEX_INTERVAL_CELL_1 = 31;
	public static final int INDEX_INTERVAL_CELL_2 = 32;
	public static final int INDEX_INTERVAL_CELL_3 = 33;
	public static final int INDEX_INTERVAL_CELL_4 = 34;
	public static final int INDEX_INTERVAL_CELL_5 = 35;
	public static final int INDEX_INTERVAL_CELL_6 = 36;
	public static final int INDEX_INTERVAL_CELL_7 = 37;
	public static final int INDEX_INTERVAL_CELL_8 = 38;
	public static final int INDEX_INTERVAL_CELL_9 = 39;
	public static final int INDEX_INTERVAL_CELL_10 = 40;
	public static final int INDEX_INTERVAL_CELL_11 = 41;
	public static final int INDEX_INTERVAL_CELL_12 = 42;
	public static final int INDEX_INTERVAL_CELL_13 = 43;
	public static final int INDEX_INTERVAL_CELL_14 = 44;
	public static final int INDEX_INTERVAL_CELL_15 = 45;
	public static final int INDEX_INTERVAL_NUMBER_OF_DIGITS = 46;
	public static final int INDEX_INTERVAL_SUM_OF_DIGITS = 47;
	/**
	 * This counts every filter-interval row, notable sets included: 30 notable rows, plus sum, 15
	 * cells, number of digits and sum of digits, gives 30 + 1 + 15 + 1 + 1 = 48.
	 */
	public static final int NUMBER_OF_FILTER_INTERVALS = 48;

	// Analytics rows
	public static final int INDEX_COUNT_NUMBER = 0;
	public static final int INDEX_MOST_COMMON_NUMBER = 1;
	/**
	 * There are two analytics rows, at indexes 0 and 1.
	 */
	public static final int NUMBER_OF_ANALITICS = 2;

	// Recipients of the licence notice mail
	public static final String[] CONFIRMATION_MAILS = { "licenca@localhost" };
}
