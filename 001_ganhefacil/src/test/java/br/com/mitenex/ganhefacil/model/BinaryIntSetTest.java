/*
 * Checks BinaryIntSet as a sorted set of the numbers 1 to 25. It covers ordering on construction,
 * set algebra, comparison, the range and repeat rules of add, and behaviour as a hash key and
 * under removeIf. Draw's equality is checked alongside, since both types serve as HashSet keys.
 */
package br.com.mitenex.ganhefacil.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.InputMismatchException;
import java.util.List;

import org.junit.jupiter.api.Test;

class BinaryIntSetTest {

	@Test
	void setOperationsKeepSizeAndOrder() {
		BinaryIntSet a = new BinaryIntSet(25, 3, 1, 7);
		BinaryIntSet b = new BinaryIntSet(3, 7, 9);
		assertArrayEquals(new int[] { 1, 3, 7, 25 }, a.array());
		// 1 + 3 + 7 + 25 = 36. The union of {1,3,7,25} and {3,7,9} is {1,3,7,9,25}, which is five
		// numbers.
		assertEquals(36, a.sum());
		assertEquals(List.of(3, 7), a.intersection(b).toList());
		assertEquals(2, a.intersection(b).size());
		assertEquals(5, a.union(b).size());
		assertTrue(a.contains(new BinaryIntSet(1, 25)));
		assertFalse(a.contains(b));
		// This returns true because 3 was removed, even though 4 was absent.
		assertTrue(a.removeAll(new int[] { 3, 4 }));
		assertArrayEquals(new int[] { 1, 7, 25 }, a.array());
		// Size first, then the set holding the lowest differing number.
		assertTrue(new BinaryIntSet(1, 3).compareTo(new BinaryIntSet(2, 3)) < 0);
		// {9,25} has two numbers against three, so it sorts first despite its larger values.
		assertTrue(new BinaryIntSet(9, 25).compareTo(new BinaryIntSet(1, 2, 3)) < 0);
		assertEquals(new BinaryIntSet(2, 3), new BinaryIntSet(3, 2));
	}

	@Test
	void addRefusesNumbersOutsideOneToTwentyFiveAndRepeats() {
		BinaryIntSet set = new BinaryIntSet(5);
		assertFalse(set.add(5));
		assertEquals(1, set.size());
		assertThrows(InputMismatchException.class, () -> set.add(0));
		assertThrows(InputMismatchException.class, () -> set.add(26));
		BinaryIntSet full = new BinaryIntSet();
		full.addAllPosible();
		// Adding to the full set throws instead of returning false as the repeat of 5 did, and
		// failed adds leave the size unchanged.
		assertThrows(InputMismatchException.class, () -> full.add(1));
		assertEquals(1, set.size());
	}

	@Test
	void equalSetsAndDrawsAreOneHashKeyAndIteratorRemovalReachesTheSet() {
		assertEquals(1, new HashSet<>(List.of(new BinaryIntSet(2, 3), new BinaryIntSet(3, 2))).size());
		int[] result = { 1, 2 };
		assertEquals(1, new HashSet<>(List.of(new Draw(4, result, null), new Draw(4, result, null))).size());
		BinaryIntSet set = new BinaryIntSet(1, 2, 3, 4);
		assertTrue(set.removeIf(n -> n % 2 == 0));
		assertEquals(List.of(1, 3), set.toList());
		assertEquals(2, set.size());
	}
}
