/*
 * Exercises the Filter rules on candidate arrays. Each rule reads only the first total entries,
 * moves those that pass to the front and returns how many passed, so the count can serve as the
 * next call's total. Only the front is checked here. Repository.checksums is static shared state,
 * and one test replaces it.
 */
package br.com.mitenex.ganhefacil.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import br.com.mitenex.ganhefacil.model.BinaryIntSet;
import br.com.mitenex.ganhefacil.model.Draw;
import br.com.mitenex.ganhefacil.model.Interval;

import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class FilterTest {

	private static final BinaryIntSet EVEN = new BinaryIntSet(2, 4, 6, 8, 10);

	@Test
	void setRulesKeepPassingCandidatesInFrontAndOnlyReadTheValidOnes() {
		BinaryIntSet two = new BinaryIntSet(2, 4, 5);
		BinaryIntSet none = new BinaryIntSet(1, 3, 5);
		BinaryIntSet three = new BinaryIntSet(2, 4, 6);
		BinaryIntSet[] c = { none, two, three };
		// Bounds are inclusive.
		assertEquals(2, Filter.minMaxIntersection(c, 3, EVEN, new Interval(2, 3)));
		assertSame(two, c[0]);
		assertSame(three, c[1]);
		// Only the first total are read: "none" now lies past them.
		assertEquals(1, Filter.minMaxIntersection(c, 2, EVEN, new Interval(3)));
		assertSame(three, c[0]);

		BinaryIntSet[] d = { none, two, three };
		// With a list, fitting any one interval is enough: none passes on 0 and three passes on 3,
		// while two's 2 fits neither.
		assertEquals(2, Filter.minMaxIntersection(d, 3, EVEN, List.of(new Interval(0), new Interval(3, 5))));
		assertEquals(new HashSet<>(List.of(none, three)), new HashSet<>(List.of(d[0], d[1])));
	}

	@Test
	void wholeSetsConsecutiveRunsAndSums() {
		BinaryIntSet col1 = new BinaryIntSet(1, 6);
		BinaryIntSet col2 = new BinaryIntSet(2, 7);
		BinaryIntSet both = new BinaryIntSet(1, 2, 6, 7);
		BinaryIntSet one = new BinaryIntSet(1, 6, 7);
		BinaryIntSet[] c = { both, one };
		// both holds col1 and col2, which is two whole sets and over the limit of 1. one lacks 2,
		// so it holds only col1.
		assertEquals(1, Filter.maximumSimultaneousSets(c, 2, 1, col1, col2));
		assertSame(one, c[0]);

		BinaryIntSet run3 = new BinaryIntSet(1, 2, 3, 5, 24, 25);
		BinaryIntSet run4 = new BinaryIntSet(22, 23, 24, 25);
		BinaryIntSet[] r = { run4, run3 };
		// run3's longest run is 1,2,3 and run4's is 22 to 25. With a limit of 3 only run3 passes;
		// with a limit of 4 both do.
		assertEquals(1, Filter.maxConsecutiveNumber(r, 2, 3));
		assertSame(run3, r[0]);
		assertEquals(2, Filter.maxConsecutiveNumber(new BinaryIntSet[] { run4, run3 }, 2, 4));

		// The sums are 60 for run3 and 94 for run4, so only run3 fits.
		assertEquals(1, Filter.sumOfNumbersBetweenInterval(new BinaryIntSet[] { run3, run4 }, 2, new Interval(60, 93)));
	}

	@Test
	void checksumIgnoresOrderAndPastResultsAreDropped() {
		assertEquals(Filter.calcularChecksum(new int[] { 3, 1, 25 }), Filter.calcularChecksum(new int[] { 25, 3, 1 }));
		assertNotEquals(Filter.calcularChecksum(new int[] { 1, 2, 3 }), Filter.calcularChecksum(new int[] { 1, 2, 4 }));

		Repository.checksums = new HashSet<>(List.of(Filter.calcularChecksum(new int[] { 5, 1, 9 })));
		BinaryIntSet past = new BinaryIntSet(1, 5, 9);
		BinaryIntSet fresh = new BinaryIntSet(1, 5, 10);
		BinaryIntSet[] c = { past, fresh };
		// past is {5,1,9} in another order, so its checksum is the stored one.
		assertEquals(1, Filter.removePreviousResults(c, 2));
		assertSame(fresh, c[0]);
	}

	@Test
	void digitAndIndexedNumberRules() {
		// 1..9 have 9 digits summing 45; 10..15 have 12 digits summing 6 + 15.
		Draw low = new Draw(0, new int[] { 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1 }, null);
		Draw high = new Draw(0, new int[] { 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25 }, null);
		Draw[] c = { high, low };
		// high has fifteen two-digit numbers, which is 30 digits, so only low's 21 passes. high's
		// digit sum is 81, so it misses 66 as well.
		assertEquals(1, Filter.maxTotalOfDigitsBetweenInterval(c, 2, new Interval(21)));
		assertSame(low, c[0]);
		assertEquals(1, Filter.sumOfDigitsBetweenInterval(new Draw[] { high, low }, 2, new Interval(66)));
		// The index counts from the smallest number, whatever the order of the result.
		Draw[] d = { high, low };
		assertEquals(1, Filter.intervalOfNumberIndexed(d, 2, 1, new Interval(1, 3)));
		assertSame(low, d[0]);
		// Index 15 is the largest number: 15 for low and 25 for high.
		assertEquals(1, Filter.intervalOfNumberIndexed(new Draw[] { low, high }, 2, 15, new Interval(25)));
	}
}
