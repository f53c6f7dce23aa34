/*
 * Builds candidate number sets from a base draw and narrows them with a long chain of filters set
 * by this object's fields. generateCombinations runs four splits and returns one sorted group per
 * split. Each split takes a fixed count of numbers from the base result and the rest from the
 * numbers outside it. getCandidates enumerates both parts with the bitmask-based choose and unions
 * every pair. rulesWithIntSet then applies set-based rules and turns the survivors into Draw
 * objects, and rulesWithArray applies digit and per-cell rules to them. Repository supplies the
 * notable sets and most of the bounds.
 */
package br.com.mitenex.ganhefacil.controller;

import br.com.mitenex.ganhefacil.model.BinaryIntSet;
import br.com.mitenex.ganhefacil.model.Draw;
import br.com.mitenex.ganhefacil.model.Interval;
import br.com.mitenex.ganhefacil.util.Constants;
import br.com.mitenex.ganhefacil.util.Filter;
import br.com.mitenex.ganhefacil.util.Repository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fields are read only when rulesWithIntSet runs, so a setter called between generations
 * affects the next call to generateCombinations.
 */
public class CentralController {
	// atributes
	private List<Interval> evenIntervals;
	/**
	 * Each flag chooses the Repository mode for its notable set: INDEX_RESTRICT_INTERVAL when
	 * true, INDEX_DEFAULT_INTERVAL when false.
	 */
	private boolean restrictMultiple3;
	private boolean restrictMultiple4;
	private boolean restrictMultiple5;
	private boolean restrictMultiple6;
	private boolean restrictMultiple7;
	private boolean restrictMultiple8;
	/**
	 * These values are passed straight to Repository.getFilterInterval as the mode for the
	 * matching column set, not mapped through a flag.
	 */
	private int modeColumn1;
	private int modeColumn2;
	private int modeColumn3;
	private int modeColumn4;
	private int modeColumn5;
	/**
	 * Bound for Filter.sumOfNumbersBetweenInterval; the constructor replaces null with the
	 * Repository default.
	 */
	private Interval intervalSum;
	/**
	 * Limit passed to Filter.maxConsecutiveNumber; the no-argument constructor uses 6.
	 */
	private int consecutiveNumbers;
	private boolean restrictLeft;
	private boolean restrictRight;
	private boolean restrictTop;
	private boolean restrictBottom;
	/**
	 * The constructor keeps at most the first 15 entries of each array; empty arrays give empty
	 * sets in the required and forbidden rules.
	 */
	private int[] requiredNumbers;
	private int[] forbiddenNumbers;

	// constructors
	public CentralController() {
		// getInterval is static, which is what lets it be called inside this(...) before the
		// object exists. The empty list makes the main constructor add the default even-number
		// interval.
		this(new ArrayList<Interval>(), false, false, false, false, false, false, Constants.INDEX_DEFAULT_INTERVAL,
				Constants.INDEX_DEFAULT_INTERVAL, Constants.INDEX_DEFAULT_INTERVAL, Constants.INDEX_DEFAULT_INTERVAL,
				Constants.INDEX_DEFAULT_INTERVAL,
				getInterval(Constants.INDEX_INTERVAL_OF_SUM, Constants.INDEX_DEFAULT_INTERVAL), 6, false, false, false,
				false, new int[0], new int[0]);
	}
	/**
	 * evenIntervals, requiredNumbers and forbiddenNumbers must not be null, because isEmpty and
	 * length are read on them directly.
	 */
	public CentralController(List<Interval> evenIntervals, boolean restrictMultiple3, boolean restrictMultiple4,
			boolean restrictMultiple5, boolean restrictMultiple6, boolean restrictMultiple7, boolean restrictMultiple8,
			int modeColumn1, int modeColumn2, int modeColumn3, int modeColumn4, int modeColumn5, Interval intervalSum,
			int consecutiveNumbers, boolean restrictLeft, boolean restrictRight, boolean restrictTop,
			boolean restrictBottom, int[] requiredNumbers, int[] forbiddenNumbers) {
		super();
		this.evenIntervals = evenIntervals;
		this.restrictMultiple3 = restrictMultiple3;
		this.restrictMultiple4 = restrictMultiple4;
		this.restrictMultiple5 = restrictMultiple5;
		this.restrictMultiple6 = restrictMultiple6;
		this.restrictMultiple7 = restrictMultiple7;
		this.restrictMultiple8 = restrictMultiple8;
		this.modeColumn1 = modeColumn1;
		this.modeColumn2 = modeColumn2;
		this.modeColumn3 = modeColumn3;
		this.modeColumn4 = modeColumn4;
		this.modeColumn5 = modeColumn5;
		// A null sum interval falls back to the Repository default, so rulesWithIntSet always
		// receives a bound here.
		this.intervalSum = intervalSum != null ? intervalSum
				: getInterval(Constants.INDEX_INTERVAL_OF_SUM, Constants.INDEX_DEFAULT_INTERVAL);
		this.consecutiveNumbers = consecutiveNumbers;
		this.restrictLeft = restrictLeft;
		this.restrictRight = restrictRight;
		this.restrictTop = restrictTop;
		this.restrictBottom = restrictBottom;
		
		// The default interval is added to the caller's own list, not to a copy, so that list is
		// changed too.
		if (this.evenIntervals.isEmpty())
			this.evenIntervals.add(getInterval(Constants.INDEX_EVEN_NUMBERS, Constants.INDEX_DEFAULT_INTERVAL));
		// An array longer than 15 is cut to its first 15 values in a new array. A shorter one is
		// stored as given and stays shared with the caller.
		if(requiredNumbers.length > 15)
		{
			this.requiredNumbers = new int[15];
			for (int k = 0; k < this.requiredNumbers.length; k++)
				this.requiredNumbers[k] = requiredNumbers[k];
		}else {
			this.requiredNumbers = requiredNumbers;
		}
		// Same 15-entry cap as for the required numbers.
		if(forbiddenNumbers.length > 15)
		{
			this.forbiddenNumbers = new int[15];
			for (int k = 0; k < this.forbiddenNumbers.length; k++)
				this.forbiddenNumbers[k] = forbiddenNumbers[k];
		}else {
			this.forbiddenNumbers = forbiddenNumbers;
		}
	}

	// generate combinations
	public Draw[][] generateCombinations(Draw base) { // (10, 5), (9, 6), (8, 7), (7, 8)
		// Every split adds up to 15 picked numbers (10+5, 9+6, 8+7, 7+8). The printed lengths are
		// the survivor counts after both filter chains.
		Draw[] comb10x5 = this.generateCombination(base, 10, 5);
		System.out.println(comb10x5.length);
		Draw[] comb9x6 = this.generateCombination(base, 9, 6);
		System.out.println(comb9x6.length);
		Draw[] comb8x7 = this.generateCombination(base, 8, 7);
		System.out.println(comb8x7.length);
		Draw[] comb7x8 = this.generateCombination(base, 7, 8);
		System.out.println(comb7x8.length);
		// Group order is fixed: index 0 is the 10/5 split and index 3 the 7/8 split.
		Draw[][] comb = { comb10x5, comb9x6, comb8x7, comb7x8 };
		 
		// Arrays.sort on an Object array uses the Draw natural ordering, so Draw must be
		// Comparable or a ClassCastException is thrown.
		for (Draw[] group : comb) {
			Arrays.sort(group);
		}
		return comb;
	}

	/**
	 * The set-based rules must run first, because only they convert BinaryIntSet candidates into
	 * the Draw array that rulesWithArray expects.
	 */
	private Draw[] generateCombination(Draw base, int baseCount, int otherCount) {
		BinaryIntSet[] candidates = getCandidates(base, baseCount, otherCount);
		Draw[] rest = this.rulesWithIntSet(candidates);
		return this.rulesWithArray(rest);
	}

	// rules
	public Draw[] rulesWithArray(Draw[] candidates) {
		// Each Filter call is given the count still valid and returns a new count. The digit rules
		// run first, then cells 1 through 15, each with its own Repository interval. Only the
		// first total entries are kept at the end, so every call works on what the previous one
		// left.
		int total = candidates.length;
		// Digits
		total = Filter.maxTotalOfDigitsBetweenInterval(candidates, total,
				getInterval(Constants.INDEX_INTERVAL_NUMBER_OF_DIGITS, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.sumOfDigitsBetweenInterval(candidates, total,
				getInterval(Constants.INDEX_INTERVAL_SUM_OF_DIGITS, Constants.INDEX_DEFAULT_INTERVAL));
	    // Cells
		total = Filter.intervalOfNumberIndexed(candidates, total, 1,
				getInterval(Constants.INDEX_INTERVAL_CELL_1, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.intervalOfNumberIndexed(candidates, total, 2,
				getInterval(Constants.INDEX_INTERVAL_CELL_2, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.intervalOfNumberIndexed(candidates, total, 3,
				getInterval(Constants.INDEX_INTERVAL_CELL_3, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.intervalOfNumberIndexed(candidates, total, 4,
				getInterval(Constants.INDEX_INTERVAL_CELL_4, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.intervalOfNumberIndexed(candidates, total, 5,
				getInterval(Constants.INDEX_INTERVAL_CELL_5, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.intervalOfNumberIndexed(candidates, total, 6,
				getInterval(Constants.INDEX_INTERVAL_CELL_6, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.intervalOfNumberIndexed(candidates, total, 7,
				getInterval(Constants.INDEX_INTERVAL_CELL_7, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.intervalOfNumberIndexed(candidates, total, 8,
				getInterval(Constants.INDEX_INTERVAL_CELL_8, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.intervalOfNumberIndexed(candidates, total, 9,
				getInterval(Constants.INDEX_INTERVAL_CELL_9, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.intervalOfNumberIndexed(candidates, total, 10,
				getInterval(Constants.INDEX_INTERVAL_CELL_10, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.intervalOfNumberIndexed(candidates, total, 11,
				getInterval(Constants.INDEX_INTERVAL_CELL_11, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.intervalOfNumberIndexed(candidates, total, 12,
				getInterval(Constants.INDEX_INTERVAL_CELL_12, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.intervalOfNumberIndexed(candidates, total, 13,
				getInterval(Constants.INDEX_INTERVAL_CELL_13, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.intervalOfNumberIndexed(candidates, total, 14,
				getInterval(Constants.INDEX_INTERVAL_CELL_14, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.intervalOfNumberIndexed(candidates, total, 15,
				getInterval(Constants.INDEX_INTERVAL_CELL_15, Constants.INDEX_DEFAULT_INTERVAL));
		// copy
		Draw[] comb = new Draw[total];
		// Survivors are copied into an exactly sized array, and entries past total are dropped.
		for (int k = 0; k < total; k++)
			comb[k] = candidates[k];
		// return
		return comb;
	}

	/**
	 * Two notable-set rules take their bound from instance fields: the even-number list and the
	 * column modes. Others use a flag to choose between restrict and default modes, and the rest
	 * always use the default mode.
	 */
	public Draw[] rulesWithIntSet(BinaryIntSet[] candidates) {
		// As in rulesWithArray, total shrinks through every call and only the first total
		// candidates are read by later steps and by the final copy.
		int total = candidates.length;
		// even numbers
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_EVEN_NUMBERS), this.evenIntervals);
		// multiples of NUMBER
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_MULTIPLE_3),
				getInterval(Constants.INDEX_MULTIPLE_3,
						this.restrictMultiple3 ? Constants.INDEX_RESTRICT_INTERVAL : Constants.INDEX_DEFAULT_INTERVAL));
		// The multiple-of-4 to multiple-of-8 rules follow the same pattern as multiple-of-3, each
		// reading its own restrict flag.
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_MULTIPLE_4),
				getInterval(Constants.INDEX_MULTIPLE_4,
						this.restrictMultiple4 ? Constants.INDEX_RESTRICT_INTERVAL : Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_MULTIPLE_5),
				getInterval(Constants.INDEX_MULTIPLE_5,
						this.restrictMultiple5 ? Constants.INDEX_RESTRICT_INTERVAL : Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_MULTIPLE_6),
				getInterval(Constants.INDEX_MULTIPLE_6,
						this.restrictMultiple6 ? Constants.INDEX_RESTRICT_INTERVAL : Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_MULTIPLE_7),
				getInterval(Constants.INDEX_MULTIPLE_7,
						this.restrictMultiple7 ? Constants.INDEX_RESTRICT_INTERVAL : Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_MULTIPLE_8),
				getInterval(Constants.INDEX_MULTIPLE_8,
						this.restrictMultiple8 ? Constants.INDEX_RESTRICT_INTERVAL : Constants.INDEX_DEFAULT_INTERVAL));
		// primes
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_PRIME_NUMBERS),
				getInterval(Constants.INDEX_PRIME_NUMBERS, Constants.INDEX_DEFAULT_INTERVAL));
		// fibonacci
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_FIBONACCI_NUMBERS),
				getInterval(Constants.INDEX_FIBONACCI_NUMBERS, Constants.INDEX_DEFAULT_INTERVAL));
		// lines
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_LINE_1),
				getInterval(Constants.INDEX_LINE_1, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_LINE_2),
				getInterval(Constants.INDEX_LINE_2, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_LINE_3),
				getInterval(Constants.INDEX_LINE_3, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_LINE_4),
				getInterval(Constants.INDEX_LINE_4, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_LINE_5),
				getInterval(Constants.INDEX_LINE_5, Constants.INDEX_DEFAULT_INTERVAL));
		// most presents
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_5_MOST_PRESENT),
				getInterval(Constants.INDEX_5_MOST_PRESENT, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_10_MOST_PRESENT),
				getInterval(Constants.INDEX_10_MOST_PRESENT, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_15_MOST_PRESENT),
				getInterval(Constants.INDEX_15_MOST_PRESENT, Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_20_MOST_PRESENT),
				getInterval(Constants.INDEX_20_MOST_PRESENT, Constants.INDEX_DEFAULT_INTERVAL));
		// columns
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_COLUMN_1),
				getInterval(Constants.INDEX_COLUMN_1, this.modeColumn1));
		// Unlike the flag-driven rules, each column passes its stored mode integer directly to
		// Repository.
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_COLUMN_2),
				getInterval(Constants.INDEX_COLUMN_2, this.modeColumn2));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_COLUMN_3),
				getInterval(Constants.INDEX_COLUMN_3, this.modeColumn3));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_COLUMN_4),
				getInterval(Constants.INDEX_COLUMN_4, this.modeColumn4));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_COLUMN_5),
				getInterval(Constants.INDEX_COLUMN_5, this.modeColumn5));
		// maximum simultaneous
		total = Filter.maximumSimultaneousSets(candidates, total, 1, getNotableSet(Constants.INDEX_COLUMN_1),
				getNotableSet(Constants.INDEX_COLUMN_2), getNotableSet(Constants.INDEX_COLUMN_3),
				getNotableSet(Constants.INDEX_COLUMN_4), getNotableSet(Constants.INDEX_COLUMN_5));
		// sum of numbers
		total = Filter.sumOfNumbersBetweenInterval(candidates, total, this.intervalSum);
		// maximum of consecutive numbers
		total = Filter.maxConsecutiveNumber(candidates, total, this.consecutiveNumbers);
		// left, right, top, bottom
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_LEFT_PART),
				getInterval(Constants.INDEX_LEFT_PART,
						this.restrictLeft ? Constants.INDEX_RESTRICT_INTERVAL : Constants.INDEX_DEFAULT_INTERVAL));
		// The left, right, top and bottom parts switch mode through their own flags, just as the
		// multiples rules do.
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_RIGHT_PART),
				getInterval(Constants.INDEX_RIGHT_PART,
						this.restrictRight ? Constants.INDEX_RESTRICT_INTERVAL : Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_TOP_PART),
				getInterval(Constants.INDEX_TOP_PART,
						this.restrictTop ? Constants.INDEX_RESTRICT_INTERVAL : Constants.INDEX_DEFAULT_INTERVAL));
		total = Filter.minMaxIntersection(candidates, total, getNotableSet(Constants.INDEX_BOTTOM_PART),
				getInterval(Constants.INDEX_BOTTOM_PART,
						this.restrictBottom ? Constants.INDEX_RESTRICT_INTERVAL : Constants.INDEX_DEFAULT_INTERVAL));
		// required numbers
		total = Filter.minMaxIntersection(candidates, total, new BinaryIntSet().addAll(this.requiredNumbers), new Interval(this.requiredNumbers.length));
		// forbidden numbers
		total = Filter.minMaxIntersection(candidates, total, new BinaryIntSet().addAll(this.forbiddenNumbers), new Interval(0));
		// remove previous results
		total = Filter.removePreviousResults(candidates, total);
		// copy
		Draw[] rest = new Draw[total];
		// Each surviving set becomes a new Draw built from its array() form, with 0 and null as
		// the other constructor arguments.
		for (int k = 0; k < total; k++)
			rest[k] = new Draw(0, candidates[k].array(), null);
		// return
		return rest;
	}

	/**
	 * input1 holds the base result and input2 every possible value except those, so the two picked
	 * parts never overlap. For example, if the base holds 15 of 25 values, the 10/5 split picks
	 * from 3003 and 252 subsets before filterStep1 and filterStep2 trim them.
	 */
	public BinaryIntSet[] getCandidates(Draw base, int baseCount, int otherCount) {
		BinaryIntSet input1 = new BinaryIntSet();
		BinaryIntSet input2 = new BinaryIntSet();
		input1.addAll(base.getResult());
		input2.addAllPosible();
		input2.removeAll(base.getResult());
		// get combinations
		List<BinaryIntSet> list1 = this.choose(input1, baseCount);
		// Choosing from the non-base values supplies the otherCount numbers that complete each
		// candidate.
		List<BinaryIntSet> list2 = this.choose(input2, otherCount);
		// filter
		list1 = Filter.filterStep1(list1); // filter to set1
		// The array is sized from the lists after filtering, so the nested loop fills exactly
		// list1.size() × list2.size() slots.
		list2 = Filter.filterStep2(list2); // filter to set2
		// to candidate set
		BinaryIntSet[] candidates = new BinaryIntSet[list1.size() * list2.size()];
		int k = 0;
		// Every base-part subset is combined with every other-part subset, in list order.
		for (BinaryIntSet i : list1)
			for (BinaryIntSet j : list2)
				candidates[k++] = i.union(j);
		// return
		return candidates;
	}

	/**
	 * Returns every subset of exactly size elements from set. A set with fewer than size elements
	 * yields just the whole set, and size 0 or an empty set yields one empty set. For example, a
	 * set of three values with size 2 gives three results.
	 */
	public List<BinaryIntSet> choose(BinaryIntSet set, int size) {
		List<BinaryIntSet> result = new ArrayList<>();
		// remaining starts as set.size() - 1, the count of set bits after the first one met, which
		// the recursion lowers at each set bit.
		this.choose(set, new BinaryIntSet(), 1, size, set.size() - 1, result);
		return result;
	}

	/**
	 * Walks bit positions from 1 up to 1 << 24, deciding for each set bit whether to skip it or
	 * add it to current. At a set bit, remaining is the number of set bits still ahead of it.
	 */
	private void choose(BinaryIntSet set, BinaryIntSet current, int bit, int size, int remaining,
			List<BinaryIntSet> result) {
		// evito fazer combinações desnecessárias
		if (bit == BinaryIntSet.NEXT_BINARY_POSITION_INVALID) {
			// Reaching 1 << 25 means all 25 positions were decided. The pruning below ensures
			// current has exactly size elements here whenever the set held at least that many.
			result.add(current);
		} else if ((set.getData() & bit) == 0) {
			// A bit not in the set cannot be chosen, so the walk moves on without using up
			// remaining.
			this.choose(set, current, bit << 1, size, remaining, result);
		} else {
			// The skip branch runs only if enough set bits remain to still reach size. It takes a
			// copy because the include branch below mutates current, and that would otherwise
			// alter a set already stored in result.
			if (current.size() + remaining >= size)
				this.choose(set, current.copy(), bit << 1, size, remaining - 1, result);
			// Including is allowed only while current is short of size. At the last set bit with
			// one slot left, only this branch runs.
			if (current.size() < size) {
				current.addByBinaryPosition(bit);
				this.choose(set, current, bit << 1, size, remaining - 1, result);
			}
		}
	}
	
	/**
	 * Prints null to standard error as NULL, an empty array as [], and for example {1, 2, 3} as [
	 * 1, 2, 3 ].
	 */
	public static void print(int[] v) {
		if (v == null)
			System.err.println("NULL");
		else if (v.length == 0)
			System.out.println("[]");
		else {
			System.out.print("[ ");
			System.out.print(v[0]);
			for (int k = 1; k < v.length; k++) {
				System.out.print(", " + v[k]);
			}
			System.out.println(" ]");
		}
	}
	
	/**
	 * Thin static delegate so the filter chains and the constructor's this(...) call can read
	 * Repository without an instance.
	 */
	private static BinaryIntSet getNotableSet(int index)
	{
		return Repository.getNotableSet(index);
	}
	/**
	 * Static for the same reason as getNotableSet: the no-argument constructor calls it inside
	 * this(...).
	 */
	private static Interval getInterval(int index, int mode) {
		return Repository.getFilterInterval(index, mode);
	}

	//getters and setters
		public List<Interval> getEvenIntervals() {
			return evenIntervals;
		}
		/**
		 * Unlike the constructor, this setter adds no default interval when the list is empty.
		 */
		public void setEvenIntervals(List<Interval> evenIntervals) {
			this.evenIntervals = evenIntervals;
		}
		public boolean isRestrictMultiple3() {
			return restrictMultiple3;
		}
		public void setRestrictMultiple3(boolean restrictMultiple3) {
			this.restrictMultiple3 = restrictMultiple3;
		}
		public boolean isRestrictMultiple4() {
			return restrictMultiple4;
		}
		public void setRestrictMultiple4(boolean restrictMultiple4) {
			this.restrictMultiple4 = restrictMultiple4;
		}
		public boolean isRestrictMultiple5() {
			return restrictMultiple5;
		}
		public void setRestrictMultiple5(boolean restrictMultiple5) {
			this.restrictMultiple5 = restrictMultiple5;
		}
		public boolean isRestrictMultiple6() {
			return restrictMultiple6;
		}
		public void setRestrictMultiple6(boolean restrictMultiple6) {
			this.restrictMultiple6 = restrictMultiple6;
		}
		public boolean isRestrictMultiple7() {
			return restrictMultiple7;
		}
		public void setRestrictMultiple7(boolean restrictMultiple7) {
			this.restrictMultiple7 = restrictMultiple7;
		}
		public boolean isRestrictMultiple8() {
			return restrictMultiple8;
		}
		public void setRestrictMultiple8(boolean restrictMultiple8) {
			this.restrictMultiple8 = restrictMultiple8;
		}
		public int getModeColumn1() {
			return modeColumn1;
		}
		public void setModeColumn1(int modeColumn1) {
			this.modeColumn1 = modeColumn1;
		}
		public int getModeColumn2() {
			return modeColumn2;
		}
		public void setModeColumn2(int modeColumn2) {
			this.modeColumn2 = modeColumn2;
		}
		public int getModeColumn3() {
			return modeColumn3;
		}
		public void setModeColumn3(int modeColumn3) {
			this.modeColumn3 = modeColumn3;
		}
		public int getModeColumn4() {
			return modeColumn4;
		}
		public void setModeColumn4(int modeColumn4) {
			this.modeColumn4 = modeColumn4;
		}
		public int getModeColumn5() {
			return modeColumn5;
		}
		public void setModeColumn5(int modeColumn5) {
			this.modeColumn5 = modeColumn5;
		}
		public Interval getIntervalSum() {
			return intervalSum;
		}
		/**
		 * Unlike the constructor, null is stored as given here and reaches
		 * Filter.sumOfNumbersBetweenInterval unchanged.
		 */
		public void setIntervalSum(Interval intervalSum) {
			this.intervalSum = intervalSum;
		}
		public int getConsecutiveNumbers() {
			return consecutiveNumbers;
		}
		public void setConsecutiveNumbers(int consecutiveNumbers) {
			this.consecutiveNumbers = consecutiveNumbers;
		}
		public boolean isRestrictLeft() {
			return restrictLeft;
		}
		public void setRestrictLeft(boolean restrictLeft) {
			this.restrictLeft = restrictLeft;
		}
		public boolean isRestrictRight() {
			return restrictRight;
		}
		public void setRestrictRight(boolean restrictRight) {
			this.restrictRight = restrictRight;
		}
		public boolean isRestrictTop() {
			return restrictTop;
		}
		public void setRestrictTop(boolean restrictTop) {
			this.restrictTop = restrictTop;
		}
		public boolean isRestrictBottom() {
			return restrictBottom;
		}
		public void setRestrictBottom(boolean restrictBottom) {
			this.restrictBottom = restrictBottom;
		}
		/**
		 * Returns the stored array itself, so changes made by the caller alter the required
		 * numbers.
		 */
		public int[] getRequiredNumbers() {
			return requiredNumbers;
		}
		/**
		 * Stores the array as given, without the 15-entry cap the constructor applies.
		 */
		public void setRequiredNumbers(int[] requiredNumbers) {
			this.requiredNumbers = requiredNumbers;
		}
		public int[] getForbiddenNumbers() {
			return forbiddenNumbers;
		}
		/**
		 * The forbidden numbers are stored without a cap as well.
		 */
		public void setForbiddenNumbers(int[] forbiddenNumbers) {
			this.forbiddenNumbers = forbiddenNumbers;
		}
	
}
