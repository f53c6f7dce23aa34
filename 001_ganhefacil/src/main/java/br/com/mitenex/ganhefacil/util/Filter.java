/*
 * The rules that narrow the candidate combinations. Each rule reads the first total candidates,
 * moves the ones that pass to the front of the array with Helpers.swap and returns how many
 * passed, so the next rule reads only those.
 */
package br.com.mitenex.ganhefacil.util;

import br.com.mitenex.ganhefacil.model.BinaryIntSet;
import br.com.mitenex.ganhefacil.model.Draw;
import br.com.mitenex.ganhefacil.model.Interval;

import java.util.Arrays;
import java.util.List;

public class Filter {

	private static boolean between(int value, Interval interval) {
		return value >= interval.getMin() && value <= interval.getMax();
	}

	// Rules on BinaryIntSet

	/**
	 * Keeps a candidate when the count of its numbers in set lies within the interval.
	 */
	public static int minMaxIntersection(BinaryIntSet[] candidates, int total, BinaryIntSet set, Interval interval) {
		int kept = 0;
		for (int k = 0; k < total; k++) {
			if (between(candidates[k].intersection(set).size(), interval))
				Helpers.swap(candidates, kept++, k);
		}
		return kept;
	}

	/**
	 * Keeps a candidate when the count of its numbers in set lies within any of the intervals.
	 */
	public static int minMaxIntersection(BinaryIntSet[] candidates, int total, BinaryIntSet set,
			List<Interval> intervals) {
		int kept = 0;
		for (int k = 0; k < total; k++) {
			int count = candidates[k].intersection(set).size();
			for (Interval interval : intervals) {
				if (between(count, interval)) {
					Helpers.swap(candidates, kept++, k);
					break;
				}
			}
		}
		return kept;
	}

	/**
	 * Keeps a candidate that holds the whole of at most max of the sets.
	 */
	public static int maximumSimultaneousSets(BinaryIntSet[] candidates, int total, int max, BinaryIntSet... sets) {
		int kept = 0;
		for (int k = 0; k < total; k++) {
			int whole = 0;
			for (BinaryIntSet set : sets) {
				if (candidates[k].contains(set))
					whole++;
			}
			if (whole <= max)
				Helpers.swap(candidates, kept++, k);
		}
		return kept;
	}

	public static int sumOfNumbersBetweenInterval(BinaryIntSet[] candidates, int total, Interval interval) {
		int kept = 0;
		for (int k = 0; k < total; k++) {
			if (between(candidates[k].sum(), interval))
				Helpers.swap(candidates, kept++, k);
		}
		return kept;
	}

	/**
	 * Keeps a candidate whose longest run of consecutive numbers is at most limit.
	 */
	public static int maxConsecutiveNumber(BinaryIntSet[] candidates, int total, int limit) {
		int kept = 0;
		for (int k = 0; k < total; k++) {
			int longest = 0;
			int run = 0;
			for (int bits = candidates[k].getData(); bits != 0; bits >>>= 1) {
				run = (bits & 1) == 1 ? run + 1 : 0;
				longest = Math.max(longest, run);
			}
			if (longest <= limit)
				Helpers.swap(candidates, kept++, k);
		}
		return kept;
	}

	/**
	 * Drops a candidate that equals a past draw.
	 */
	public static int removePreviousResults(BinaryIntSet[] candidates, int total) {
		int kept = 0;
		for (int k = 0; k < total; k++) {
			if (!Repository.checksums.contains(calcularChecksum(candidates[k].array())))
				Helpers.swap(candidates, kept++, k);
		}
		return kept;
	}

	/**
	 * One bit per number, so the order does not matter and each set of numbers has its own value.
	 */
	public static long calcularChecksum(int[] numbers) {
		long checksum = 0;
		for (int number : numbers)
			checksum |= 1L << number;
		return checksum;
	}

	public static List<BinaryIntSet> filterStep1(List<BinaryIntSet> list) {
		return list;
	}

	public static List<BinaryIntSet> filterStep2(List<BinaryIntSet> list) {
		return list;
	}

	// Rules on Draw

	public static int maxTotalOfDigitsBetweenInterval(Draw[] candidates, int total, Interval interval) {
		int kept = 0;
		for (int k = 0; k < total; k++) {
			int digits = 0;
			for (int number : candidates[k].getResult())
				digits += Helpers.numberOfDigits(number);
			if (between(digits, interval))
				Helpers.swap(candidates, kept++, k);
		}
		return kept;
	}

	public static int sumOfDigitsBetweenInterval(Draw[] candidates, int total, Interval interval) {
		int kept = 0;
		for (int k = 0; k < total; k++) {
			int sum = 0;
			for (int number : candidates[k].getResult())
				sum += Helpers.sumOfDigits(number);
			if (between(sum, interval))
				Helpers.swap(candidates, kept++, k);
		}
		return kept;
	}

	/**
	 * Keeps a candidate whose index-th smallest number (1-based) lies within the interval.
	 */
	public static int intervalOfNumberIndexed(Draw[] candidates, int total, int index, Interval interval) {
		int kept = 0;
		for (int k = 0; k < total; k++) {
			int[] sorted = candidates[k].getResult().clone();
			Arrays.sort(sorted);
			if (between(sorted[index - 1], interval))
				Helpers.swap(candidates, kept++, k);
		}
		return kept;
	}
}
