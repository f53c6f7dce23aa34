/*
 * Drives the combination flow end to end through the Swing screens. Each test picks a base (the
 * last draw, or fifteen numbers clicked on a ticket), may change the restrictions screen, asks for
 * generation and reads the resulting groups of draws by reflection. setUp calls Gui.reset before
 * every test, so each one starts from fresh copies of the data files with no windows open.
 * checkCommonRules asserts what every generation must hold, and each test then checks the effect
 * of the settings it changed.
 */
package br.com.mitenex.ganhefacil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.mitenex.ganhefacil.model.Draw;
import br.com.mitenex.ganhefacil.util.Repository;
import br.com.mitenex.ganhefacil.view.ChooseMethodView;
import br.com.mitenex.ganhefacil.view.ChooseVariationView;
import br.com.mitenex.ganhefacil.view.CombinationsView;
import br.com.mitenex.ganhefacil.view.RestrictionsView;
import br.com.mitenex.ganhefacil.view.Ticket;
import br.com.mitenex.ganhefacil.view.help.MyButton;
import br.com.mitenex.ganhefacil.view.help.MyRadioButton;
import br.com.mitenex.ganhefacil.view.help.slider.MySlider;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.IntPredicate;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CombinationsTest {

	@BeforeEach
	void setUp() throws Exception {
		Gui.reset();
	}

	/**
	 * Opens the method screen and follows one of its two paths to the restrictions screen. The
	 * user path clicks 1 to 15 on the ticket before submitting, so those numbers become the base.
	 * Gui.frame gives null if a screen is not showing, which makes the later field reads fail.
	 */
	private static RestrictionsView restrictions(boolean basedOnLastDraw) throws Exception {
		Gui.run(() -> new ChooseMethodView(new Index.Wrame()));
		ChooseMethodView method = Gui.frame(ChooseMethodView.class);
		if (basedOnLastDraw) {
			Gui.run(() -> method.basedPrevious(null));
		} else {
			Gui.run(() -> method.basedUser(null));
			Ticket ticket = Gui.frame(Ticket.class);
			DrawsTest.click(ticket, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15);
			Gui.run(() -> ticket.submit(null));
		}
		return Gui.frame(RestrictionsView.class);
	}

	/**
	 * Pressing next opens the variations screen, whose private combinations field holds one array
	 * of draws per group.
	 */
	private static Draw[][] generate(RestrictionsView view) throws Exception {
		Gui.run(() -> view.next(null));
		ChooseVariationView variations = Gui.frame(ChooseVariationView.class);
		assertNotNull(variations);
		return Gui.field(variations, "combinations");
	}

	private static long count(int[] numbers, IntPredicate rule) {
		return Arrays.stream(numbers).filter(rule).count();
	}

	/**
	 * Walks 1 to 25, adding one to the run for each number present and resetting to 0 for each one
	 * absent. For {3,4,5,9} the runs reach 1, 2, 3, drop to 0, then reach 1 at 9, so the result is
	 * 3.
	 */
	private static int longestRun(int[] numbers) {
		int longest = 0, run = 0;
		for (int n = 1; n <= 25; n++) {
			int k = n;
			run = Arrays.stream(numbers).anyMatch(x -> x == k) ? run + 1 : 0;
			longest = Math.max(longest, run);
		}
		return longest;
	}

	/** Checks the rules every generation keeps, whatever was set, and that group g takes 10 - g numbers of the base. */
	private static int checkCommonRules(Draw[][] groups, int[] base) {
		// Past draws are compared as sorted strings, so the order of numbers within a draw does
		// not matter.
		Set<String> past = Repository.getAllDraws().stream().map(d -> Arrays.toString(sorted(d.getResult())))
				.collect(Collectors.toSet());
		int total = 0;
		for (int g = 0; g < groups.length; g++) {
			for (Draw d : groups[g]) {
				int[] n = d.getResult();
				// Fifteen distinct values means no number repeats within a combination.
				assertEquals(15, Arrays.stream(n).distinct().count());
				assertEquals(10 - g, count(n, x -> Arrays.stream(base).anyMatch(b -> b == x)));
				assertFalse(past.contains(Arrays.toString(sorted(n))), Arrays.toString(n));
				int sum = Arrays.stream(n).sum();
				// The sum bounds 166 to 222 and the count of one to four numbers from 1, 6, 11,
				// 16, 21 (remainder 1 mod 5) must hold in every test, including the ones that
				// change other restrictions.
				assertTrue(sum >= 166 && sum <= 222, "sum " + sum);
				assertTrue(count(n, x -> x % 5 == 1) >= 1 && count(n, x -> x % 5 == 1) <= 4);
				total++;
			}
		}
		return total;
	}

	private static int[] sorted(int[] n) {
		int[] copy = n.clone();
		Arrays.sort(copy);
		return copy;
	}

	@Test
	void lastDrawWithChangedRestrictions() throws Exception {
		// The assertions below expect this setup to allow exactly 7 or 8 even numbers, 4 to 6
		// multiples of 3 and runs of at most 4.
		RestrictionsView view = restrictions(true);
		JCheckBox[] even = Gui.field(view, "cbEven");
		JCheckBox multiple3 = Gui.field(view, "cbMultiple3");
		MyRadioButton[] consecutive = Gui.field(view, "rbtConsecutive");
		MySlider sum = Gui.field(view, "slSum");
		Gui.run(() -> {
			even[2].setSelected(true);
			even[3].setSelected(true);
			multiple3.setSelected(true);
			consecutive[1].setSelected(true);
			// Lowering the upper thumb to 200 narrows the sum bound, so every combination must sum
			// to at most 200.
			sum.setHigher(200);
		});
		Draw[][] groups = generate(view);
		assertTrue(checkCommonRules(groups, Repository.getLastDraw().getResult()) > 0);
		for (Draw[] group : groups) {
			for (Draw d : group) {
				int[] n = d.getResult();
				long evens = count(n, x -> x % 2 == 0);
				assertTrue(evens == 7 || evens == 8, "evens " + evens);
				long multiples = count(n, x -> x % 3 == 0);
				assertTrue(multiples >= 4 && multiples <= 6, "multiples of 3 " + multiples);
				assertTrue(longestRun(n) <= 4);
				assertTrue(Arrays.stream(n).sum() <= 200);
			}
		}
	}

	@Test
	void chosenRepetitionsAreListedAndTheHunchIsPickedFromThem() throws Exception {
		Draw[][] groups = generate(restrictions(true));
		ChooseVariationView variations = Gui.frame(ChooseVariationView.class);
		JRadioButton[] repetitions = Gui.field(variations, "rbtVariations");
		Gui.run(() -> {
			// Selecting option index 2 lists groups[2]. The fifteen numbers start at table column
			// 1, so the last number of a draw is in column 15.
			repetitions[2].setSelected(true);
			variations.generate(null);
		});
		CombinationsView view = Gui.frame(CombinationsView.class);
		JTable table = Gui.field(view, "tbData");
		JButton toggle = Gui.field(view, "btHunch");
		assertEquals(groups[2].length, table.getRowCount());
		assertEquals(groups[2][0].getResult()[14], table.getValueAt(0, 15));
		assertEquals("PALPITE", toggle.getText());

		// Each call to hunch toggles between a subset picked from the listed group and the full
		// list. The button text switches between PALPITE and TODAS to show which one is displayed.
		Gui.run(() -> view.hunch(null));
		assertEquals("TODAS", toggle.getText());
		Set<String> all = Arrays.stream(groups[2]).map(d -> Arrays.toString(d.getResult())).collect(Collectors.toSet());
		// The hunch must be non-empty and smaller than the group, and every row of it must be one
		// of the group's draws.
		assertTrue(table.getRowCount() > 0 && table.getRowCount() < groups[2].length);
		for (int r = 0; r < table.getRowCount(); r++) {
			int[] row = new int[15];
			for (int c = 0; c < 15; c++)
				row[c] = (Integer) table.getValueAt(r, c + 1);
			assertTrue(all.contains(Arrays.toString(row)), Arrays.toString(row));
		}
		Gui.run(() -> view.hunch(null));
		assertEquals(groups[2].length, table.getRowCount());
	}

	@Test
	void fifteenNumbersThePlayerPicks() throws Exception {
		// Uses the ticket path, so the base is 1 to 15 instead of the last draw.
		RestrictionsView view = restrictions(false);
		assertTrue(checkCommonRules(generate(view), new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 }) > 0);
	}

	@Test
	void requiredAndForbiddenNumbersReachTheCombinations() throws Exception {
		RestrictionsView view = restrictions(true);
		Gui.run(() -> view.required(null));
		Ticket required = Gui.frame(Ticket.class);
		DrawsTest.click(required, 2, 13);
		// Required numbers 2 and 13 are submitted first, and the screen must report success.
		List<String> messages = Gui.run(() -> required.submit(null));
		assertTrue(messages.get(0).contains("sucesso"), messages.get(0));

		Gui.run(() -> view.forbidden(null));
		Ticket forbidden = Gui.frame(Ticket.class);
		MyButton[][] buttons = Gui.field(forbidden, "btNumbers");
		// 2 and 13 are required, so they stay disabled here; an eleventh forbidden number is refused.
		assertFalse(buttons[0][1].isEnabled());
		DrawsTest.click(forbidden, 1, 6, 7, 10, 15, 16, 17, 19, 21, 22, 23);
		assertEquals(10, Arrays.stream(buttons).flatMap(Arrays::stream).filter(MyButton::isSelected).count());
		// The first click selected 1, 6, 7, 10, 15, 16, 17, 19, 21 and 22 (23 was the refused
		// one). Clicking the first eight again deselects them, so only 21 and 22 remain forbidden.
		DrawsTest.click(forbidden, 1, 6, 7, 10, 15, 16, 17, 19);
		Gui.run(() -> forbidden.submit(null));
		// The restrictions screen then lists the required numbers as 2,13.
		assertTrue(Gui.text(view).contains("2,13."));

		Draw[][] groups = generate(view);
		assertTrue(checkCommonRules(groups, Repository.getLastDraw().getResult()) > 0);
		for (Draw[] group : groups) {
			for (Draw d : group) {
				int[] n = d.getResult();
				// Both required numbers appear in every combination, and neither remaining
				// forbidden number does.
				assertEquals(2, count(n, x -> x == 2 || x == 13));
				assertEquals(0, count(n, x -> x == 21 || x == 22));
			}
		}
	}
}
