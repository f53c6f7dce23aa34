/*
 * Holds one numbered draw, its result combination and a link to the draw before it, and derives
 * statistics for it on demand. calcStats loads the result into the BinaryIntSet and fills every
 * statistic field; until it runs, the getters return zeros and the set is empty. The repeated
 * count intersects this draw's set with the previous draw's set, so calcStats must already have
 * run on the previous draw. Ordering and equality use the draw number first and then the set
 * contents.
 */
package br.com.mitenex.ganhefacil.model;

import br.com.mitenex.ganhefacil.util.Constants;
import br.com.mitenex.ganhefacil.util.Repository;

import java.util.Arrays;

public class Draw implements Comparable<Draw>{

	// >> Variables
	private BinaryIntSet binaryIntSet;
//	>> stats
	//number of the draw
	private int number;
	//it's the combination of numbers >> 1, 2, 3, 4, 5 ...
	private int[] result;
	//sum of all numbers of the combination
	private int sum;
	//qtd of numbers that repeated
	private int repeated;
	//qtd of primes
	private int primes;
	//qtd of even or odd
	private int even;
	private int odd;
	//qtd of internal and external
	private int internal;
	private int external;
	
	/**
	 * Used for the repeated statistic and printed by toString; null for the first draw.
	 */
	private Draw previousDraw;
	
	// >> Constructor
	public Draw(int number, int[] result, Draw previousDraw){
		// The result array reference is stored as given, and all statistics stay at zero until
		// calcStats runs.
		this.number = number;
		this.result = result;
		this.previousDraw = previousDraw;
		this.binaryIntSet = new BinaryIntSet();
	}
	
	// >> Stats Calculation
	public void calcStats(){
		//initializing binaryIntSet
		binaryIntSet.clear();
		// Rebuilding from a cleared set lets calcStats be called again after setResult; any value
		// outside 1..25 makes addAll throw.
		binaryIntSet.addAll(result);
		//internal variables
		repeated = previousDraw==null? 0 : binaryIntSet.intersection(previousDraw.binaryIntSet).size();
		// Each count is the size of the intersection with one of the notable sets from Repository,
		// i.e. how many result values fall in that group.
		internal = binaryIntSet.intersection(Repository.getNotableSet(Constants.INDEX_INTERNAL_NUMBERS)).size();
		external = binaryIntSet.intersection(Repository.getNotableSet(Constants.INDEX_EXTERNAL_NUMBERS)).size();
		primes = binaryIntSet.intersection(Repository.getNotableSet(Constants.INDEX_PRIME_NUMBERS)).size();
		odd = 0;
		even = 0;
		sum = 0;
		// Sum and parity come from the raw array, so a value repeated in result counts twice here
		// but once in the set-based counts.
		for(int k=0; k<result.length; k++){
			sum += result[k];
			if(result[k]%2==0) even++;
			else odd++;
		}
	}
	
	// >> Getters and Setters
	public Draw getPrevious() {
		return previousDraw;
	}
	public BinaryIntSet getBinaryIntSet() {
		return binaryIntSet;
	}
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public int[] getResult() {
		return result;
	}
	public void setResult(int[] result) {
		this.result = result;
	}
	public int getSum() {
		return sum;
	}
	public int getRepeated() {
		return repeated;
	}
	public int getPrimes() {
		return primes;
	}
	public int getEven() {
		return even;
	}
	public int getOdd() {
		return odd;
	}
	public int getInternal() {
		return internal;
	}
	public int getExternal() {
		return external;
	}

	// >> Methods
	//equals
	@Override
	public boolean equals(Object obj) {
		if(obj == null) return false;
		if(!(obj instanceof Draw)) return false;
		Draw d = (Draw) obj;
		
		if(this.compareTo(d) == 0) return true;
		return false;
	}
	
	// Equal draws share their number and set, so both make up the hash.
	@Override
	public int hashCode() {
		return 31 * number + binaryIntSet.hashCode();
	}
	
	//comparable
	@Override
	public int compareTo(Draw d) {
		// Null sorts after any draw; otherwise draws are ordered by number, with
		// BinaryIntSet.compareTo breaking ties, which compares real contents only after calcStats
		// has filled the sets.
		if(d == null) return -1;
		
		if(this.number != d.number) return this.number - d.number;
		
		return binaryIntSet.compareTo(d.binaryIntSet);
	}
	
	//toString
	@Override
	public String toString() {
		// Only the previous draw's raw result is printed, so the output does not walk back through
		// the whole chain of draws.
		return "Draw [number=" + number + ", result=" + Arrays.toString(result) + ", sum=" + sum + ", repeated="
				+ repeated + ", primes=" + primes + ", even=" + even + ", odd=" + odd + ", internal=" + internal
				+ ", external=" + external + ", previousDraw="+(previousDraw==null?"NULL":Arrays.toString(previousDraw.result))+"]";
	}
}
