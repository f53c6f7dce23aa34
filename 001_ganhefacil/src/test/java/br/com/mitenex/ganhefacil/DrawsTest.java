/*
 * Covers adding, loading and editing past draws through the ticket and draws screens. The tests
 * check both what the screens show and the lines written to res/draws.csv. Gui.reset runs before
 * each test, so the unreadable or empty draws file that a test writes does not carry over. click
 * is shared with CombinationsTest for pressing ticket buttons by number, and clipped walks a
 * window's components to find text that does not fit.
 */
package br.com.mitenex.ganhefacil;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.mitenex.ganhefacil.model.Draw;
import br.com.mitenex.ganhefacil.util.Repository;
import br.com.mitenex.ganhefacil.view.DrawsView;
import br.com.mitenex.ganhefacil.view.LicenseView;
import br.com.mitenex.ganhefacil.view.Ticket;
import br.com.mitenex.ganhefacil.view.help.ActionTicket;
import br.com.mitenex.ganhefacil.view.help.MyButton;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DrawsTest {

	/**
	 * Fifteen sorted numbers used as the draw to add; their comma-joined form is the line the
	 * tests expect in the file.
	 */
	private static final int[] NUMBERS = { 1, 2, 3, 5, 7, 8, 10, 12, 14, 15, 17, 19, 21, 23, 25 };

	@BeforeEach
	void setUp() throws Exception {
		Gui.reset();
	}

	/**
	 * Buttons sit in a 5 by 5 grid in row order, so number n is at row (n - 1) / 5 and column (n -
	 * 1) % 5; for example, 13 is at row 2, column 2. Clicking a selected number again deselects
	 * it, which the edit test relies on.
	 */
	static void click(Ticket ticket, int... numbers) throws Exception {
		MyButton[][] buttons = Gui.field(ticket, "btNumbers");
		Gui.run(() -> {
			for (int n : numbers)
				buttons[(n - 1) / 5][(n - 1) % 5].doClick();
		});
	}

	private static List<String> lines() throws Exception {
		// The path is relative, so this reads the working copy that Gui.reset fills.
		return Files.readAllLines(Path.of("res/draws.csv"));
	}

	@Test
	void ticketAddsFifteenNumbersAndRefusesFewer() throws Exception {
		// The line count taken before the add shows that a refused submit writes nothing and an
		// accepted one appends one line at index before.
		int before = lines().size();
		Gui.run(() -> new Ticket(new Index.Wrame(), ActionTicket.ADD_DRAW, before + 1));
		Ticket ticket = Gui.frame(Ticket.class);

		click(ticket, 1, 2, 3);
		List<String> messages = Gui.run(() -> ticket.submit(null));
		// Three picks leave twelve to go, and the message must say so.
		assertTrue(messages.get(0).contains("selecione mais 12"), messages.get(0));
		assertEquals(before, lines().size());

		click(ticket, 5, 7, 8, 10, 12, 14, 15, 17, 19, 21, 23, 25);
		messages = Gui.run(() -> ticket.submit(null));
		assertTrue(messages.get(0).contains("adicionado com sucesso"), messages.get(0));
		assertEquals("1,2,3,5,7,8,10,12,14,15,17,19,21,23,25", lines().get(before));
		assertArrayEquals(NUMBERS, Repository.getLastDraw().getResult());
		assertEquals(before + 1, Repository.getAllDraws().size());
	}

	@Test
	void startWithUnreadableDrawsReportsThemAndStillAddsADraw() throws Exception {
		// A three-number line makes the only draw unreadable. Setting the static allDraws to null
		// by reflection makes Index.main load the file again.
		Files.writeString(Path.of("res/draws.csv"), "1,2,3\n");
		Field draws = Repository.class.getDeclaredField("allDraws");
		draws.setAccessible(true);
		// Nothing is loaded yet at a new start.
		draws.set(null, null);
		List<String> messages = Gui.run(() -> Index.main(new String[0]));
		// The bad draw is reported by its number, and start-up still reaches the licence screen.
		assertTrue(messages.get(0).contains("Concurso 1 incorreto"), messages.get(0));
		assertNotNull(Gui.frame(LicenseView.class));

		Gui.run(() -> new Ticket(new Index.Wrame(), ActionTicket.ADD_DRAW, 1));
		Ticket ticket = Gui.frame(Ticket.class);
		click(ticket, NUMBERS);
		messages = Gui.run(() -> ticket.submit(null));
		assertTrue(messages.get(0).contains("adicionado com sucesso"), messages.get(0));
		// The new draw lands on the second line, after the unreadable first line.
		assertEquals("1,2,3,5,7,8,10,12,14,15,17,19,21,23,25", lines().get(1));
	}

	@Test
	void firstDrawIsAddedToAnEmptyFile() throws Exception {
		Files.writeString(Path.of("res/draws.csv"), "");
		Repository.init();
		Gui.run(() -> new Ticket(new Index.Wrame(), ActionTicket.ADD_DRAW, 1));
		Ticket ticket = Gui.frame(Ticket.class);
		click(ticket, NUMBERS);
		assertTrue(Gui.run(() -> ticket.submit(null)).get(0).contains("adicionado com sucesso"));
		// Starting from an empty file, the add leaves exactly one line, with nothing before it.
		assertEquals(List.of("1,2,3,5,7,8,10,12,14,15,17,19,21,23,25"), lines());
	}

	/** Each plain label and button text inside root that is wider than its component's inner width. */
	private static List<String> clipped(java.awt.Container root) {
		List<String> out = new java.util.ArrayList<>();
		for (java.awt.Component c : root.getComponents()) {
			String text = c instanceof JLabel ? ((JLabel) c).getText() : c instanceof MyButton ? ((MyButton) c).getText() : null;
			java.awt.Insets in = c instanceof JComponent ? ((JComponent) c).getInsets() : null;
			// Text starting with <html> is skipped because stringWidth would measure the raw
			// markup, not what is drawn. Any other text fits when its width is at most the
			// component width minus the left and right insets.
			if (text != null && !text.toLowerCase().startsWith("<html>")
					&& c.getFontMetrics(c.getFont()).stringWidth(text) > c.getWidth() - in.left - in.right)
				out.add(text);
			if (c instanceof java.awt.Container)
				out.addAll(clipped((java.awt.Container) c));
		}
		return out;
	}

	@Test
	void ticketTitleAndNumbersFitTheirBoundsInEveryMode() throws Exception {
		for (ActionTicket action : ActionTicket.values()) {
			// EDIT_DRAW gets draw 1, which exists in the data; the other modes get the four-digit
			// number 1234.
			Gui.run(() -> new Ticket(new Index.Wrame(), action, action == ActionTicket.EDIT_DRAW ? 1 : 1234));
			Ticket ticket = Gui.frame(Ticket.class);
			// The action name is the failure message, so a failure names the mode that clipped.
			assertEquals(List.of(), clipped(ticket), action.toString());
			Gui.run(ticket::dispose);
		}
	}

	@Test
	void pastDrawsTableShowsEachDrawWithStatistics() throws Exception {
		Gui.run(() -> new DrawsView(new Index.Wrame()));
		JTable table = Gui.field(Gui.frame(DrawsView.class), "tbData");
		List<Draw> draws = Repository.getAllDraws();
		assertEquals(draws.size(), table.getRowCount());
		Draw second = draws.get(1);
		// Column 0 holds the 1-based draw number and columns 1 to 15 the numbers. Statistics
		// follow: sum in 17, repeated in 18, primes in 20, even in 21 and external in 25.
		assertEquals(2, table.getValueAt(1, 0));
		assertEquals(second.getResult()[14], table.getValueAt(1, 15));
		assertEquals(second.getSum(), table.getValueAt(1, 17));
		assertEquals(second.getRepeated(), table.getValueAt(1, 18));
		// The first draw has no draw before it, so its repeated cell shows "-".
		assertEquals("-", table.getValueAt(0, 18));
		assertEquals(second.getPrimes(), table.getValueAt(1, 20));
		assertEquals(second.getEven(), table.getValueAt(1, 21));
		assertEquals(second.getExternal(), table.getValueAt(1, 25));
	}

	@Test
	void editedDrawIsSavedAndShown() throws Exception {
		Gui.run(() -> new DrawsView(new Index.Wrame()));
		DrawsView view = Gui.frame(DrawsView.class);
		JTable table = Gui.field(view, "tbData");
		// With no row selected, editing shows a message asking for a selection instead of opening
		// a ticket.
		assertTrue(Gui.run(() -> {
			table.clearSelection();
			view.editDraw(null);
		}).get(0).contains("Selecione algum"));

		Gui.run(() -> {
			table.setRowSelectionInterval(0, 0);
			view.editDraw(null);
		});
		Ticket ticket = Gui.frame(Ticket.class);
		assertNotNull(ticket);
		// The first sample draw holds 1 and lacks 6: swap them.
		click(ticket, 1, 6);
		List<String> messages = Gui.run(() -> ticket.submit(null));
		assertTrue(messages.get(0).contains("editado com sucesso"), messages.get(0));
		// Swapping 1 for 6 makes the saved line start at 2. The table updates at once, with column
		// 1 showing 2 and column 5 showing 6.
		assertEquals("2,3,4,5,6,9,11,12,13,15,16,18,19,21,22", lines().get(0));
		assertEquals(2, table.getValueAt(0, 1));
		assertEquals(6, table.getValueAt(0, 5));
	}
}
