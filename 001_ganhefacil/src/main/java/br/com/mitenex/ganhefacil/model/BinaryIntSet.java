/*
 * Set of integers from 1 to 25 stored as bits of one int, value v at bit v-1, with a separate
 * element count kept alongside. The Set methods, the int[] helpers and the bit-level helpers all
 * read or write that pair, data and size. Methods that assign data directly (setData,
 * intersection, union) recount size through Helpers, while add and remove adjust it by one.
 * Iteration and array conversion build a fresh ascending list from the bits, and ordering compares
 * sets by size first and then by their lowest differing member.
 */
package br.com.mitenex.ganhefacil.model;

import br.com.mitenex.ganhefacil.util.Helpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.InputMismatchException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BinaryIntSet implements Set<Integer>, Serializable, Comparable<BinaryIntSet>{

	private static final long serialVersionUID = 1L;
	
	//code conventions and performance
	public static final int MAX_SIZE = 25;
	public static final int MAX_VALUE_ALLOWED = 25;
	public static final int MIN_VALUE_ALLOWED = 1;
	/**
	 * Equals 1 << 25, the first bit past value 25; loops walk k = 1, 2, 4, ... while k is below
	 * it, visiting exactly the 25 value bits.
	 */
	public static final int NEXT_BINARY_POSITION_INVALID = 1 << 25;
	/**
	 * Bit v-1 set means v is present; only setData can write bits from 25 upward.
	 */
	private int data;
	
	/**
	 * Count of members; add and remove change it by one, and direct writes to data recount it from
	 * the bits.
	 */
	private int size = 0;
		
	public BinaryIntSet(){
		data = 0x0;
	}
	
	/**
	 * Each number goes through add, so duplicates collapse and a value outside 1..25 throws
	 * InputMismatchException.
	 */
	public BinaryIntSet(int... numbers) {
		data = 0x0;
		for(int i : numbers) add(i);
	}
	
	//equals
	@Override
	public boolean equals(Object obj) {
		// Equality delegates to compareTo, which returns 0 whenever the bit patterns are
		// identical.
		if(obj == null) return false;
		if(!(obj instanceof BinaryIntSet)) return false;
		if(this.compareTo((BinaryIntSet)obj) == 0) return true;
		return false;
	}
	
	// Equal sets hold the same bits, so the bits serve as the hash.
	@Override
	public int hashCode() {
		return data;
	}
	
	//comparable method
	@Override
	public int compareTo(BinaryIntSet o) {
		// Null sorts after any set. Smaller sets come first; for equal sizes the lowest value held
		// by only one of the sets decides, and the set holding it comes first. E.g. {1,3} vs
		// {2,3}: at bit 1, a=1 and b=0, so the result is -1 and {1,3} sorts first.
		if(o == null) return -1;
		if(this.data == o.data) return 0;
		
		if(this.size != o.size) return this.size-o.size;
		else{
			for(int k=1; k<NEXT_BINARY_POSITION_INVALID; k<<=1) {
				int a = this.data & k;
				int b = o.data & k;
				if(a != b) return b-a; //tanto dois nulos são iguais a 0 e entrariam no primeiro IF
			}
		}
		return 0;
	}
	
	//set
	@Override
	public boolean add(Integer e) {
		//restrictions
		if(this.size == MAX_SIZE) throw new InputMismatchException("Overloaded set. The set already contains the maximum allowed number of elements.");
		// The full-set check runs before the range and duplicate checks, so on a set of 25 members
		// every call throws, even for a value already present. Validation happens before the bit
		// is set, so a failed call leaves the set unchanged.
		if(e < MIN_VALUE_ALLOWED) throw new InputMismatchException("Minimum value allowed is "+MIN_VALUE_ALLOWED+".");
		if(e > MAX_VALUE_ALLOWED) throw new InputMismatchException("Maximum allowed value is "+MAX_VALUE_ALLOWED+".");
		//add to set
		if(this.contains(e)) return false; //element isn't added becaouse this class doesn't allow repetition
		this.data = this.data | toBinaryPosition(e);
		this.size++;
		
		return true;
	}
	
	//performance
	public boolean addByBinaryPosition(Integer e) {
		//restrictions
		if(this.size == MAX_SIZE) throw new InputMismatchException("Overloaded set. The set already contains the maximum allowed number of elements.");
		// Takes the bit mask itself rather than the value: passing 4 adds the value 3. The mask
		// must be positive and below 1 << 25; any overlap with existing bits counts as a
		// duplicate, and size grows by one per successful call.
		if(e < MIN_VALUE_ALLOWED) throw new InputMismatchException("Minimum value allowed is "+MIN_VALUE_ALLOWED+".");
		if(e >= NEXT_BINARY_POSITION_INVALID) throw new InputMismatchException("Maximum allowed value is "+MAX_VALUE_ALLOWED+".");
		//add to set
		if((this.data & e) > 0) return false; //representa 1 no meio da string, ou seja, representa um número positivo
		this.data = this.data | e;
		this.size++;
		
		return true;
	}
	//performance
	public void addAllPosible(){
		// Sets all 25 value bits at once, the same state as adding 1 through 25 one by one.
		this.size = MAX_SIZE;
		this.data = 0x01FFFFFF;
	}
	
	//utilitary
	public BinaryIntSet addAll(int[] c) {
		// Each int is boxed and passed to add, so a bad value throws after the earlier ones are
		// already in; returns this so calls can be chained.
		for (Integer i : c) add(i); //boxing e unboxing
		return this;
	}
	
	/**
	 * Reports a change by comparing the size before and after the loop.
	 */
	@Override
	public boolean addAll(Collection<? extends Integer> c) {
		int beforeAdd = this.size;
		for (Integer i : c) add(i);
		if(this.size != beforeAdd) return true;
		return false;
	}

	@Override
	public void clear() {
		size = 0;
		data = 0x0;
	}

	/**
	 * Anything that is not an Integer in 1..25 is treated as absent, so out-of-range values return
	 * false here instead of throwing as add does.
	 */
	@Override
	public boolean contains(Object o) {
		if(o == null) return false;
		if(!(o instanceof Integer)) return false;
		
		Integer i = (Integer) o;
		
		if(i < MIN_VALUE_ALLOWED || i > MAX_VALUE_ALLOWED) return false;
		
		if((toBinaryPosition(i) & data) == 0) return false; //bit isn't found
		
		return true;
	}
	
	@Override
	public boolean containsAll(Collection<?> c) {
		for(Object o : c) if(!contains(o)) return false;
		return true;
	}

	@Override
	public boolean isEmpty() {
		if(size == 0) return true;
		return false;
	}

	/**
	 * Iterates over a fresh ascending list built by toList; removing through this iterator also
	 * removes the element from the set.
	 */
	@Override //ArrayList com iterator melhor q Set
	public Iterator<Integer> iterator() {
		List<Integer> l = toList();
		final Iterator<Integer> it = l.iterator();
		return new Iterator<Integer>() {
			private Integer last;
			public boolean hasNext() { return it.hasNext(); }
			public Integer next() { return last = it.next(); }
			public void remove() { it.remove(); BinaryIntSet.this.remove(last); }
		};
	}

	/**
	 * contains runs first, so the cast below only happens for an Integer in range that is present.
	 */
	@Override
	public boolean remove(Object o) {
		if(!contains(o)) return false;
		
		Integer i = (Integer) o;
		
		int binary = toBinaryPosition(i);
		this.data = this.data & ~binary;
		this.size--;
		
		return true;
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		int beforeRemove = this.size;
		for(Object o : c) remove(o);
		if(this.size != beforeRemove) return true;
		return false;
	}
	
	//utilitary
	public boolean removeAll(int[] c) {
		// The Object loop variable boxes each int to an Integer, which contains and remove
		// require.
		int beforeRemove = this.size;
		for(Object o : c) remove(o);
		if(this.size != beforeRemove) return true;
		return false;
	}
	
	/**
	 * Walks bit k and value i together and clears each present value that c does not contain;
	 * c.contains is asked with boxed Integers.
	 */
	@Override
	public boolean retainAll(Collection<?> c) {
		int beforeRemove = this.size;
		int i = MIN_VALUE_ALLOWED;
		for(int k=MIN_VALUE_ALLOWED; k<NEXT_BINARY_POSITION_INVALID; k<<=1, i++){
			if(c.contains(i)) continue;
			//only elements present in the set change its size
			if((this.data & k) == 0) continue;
			this.data = this.data & ~k;
			this.size--;
		}
		if(this.size != beforeRemove) return true;
		return false;
	}

	public int size() {
		return size;
	}

	@Override
	public Object[] toArray() {
		return toList().toArray();
	}

	/**
	 * Follows List.toArray(T[]): the given array is filled when it is large enough, otherwise a
	 * new array of the same type is returned.
	 */
	@Override
	public <T> T[] toArray(T[] a) {
		return toList().toArray(a);
	}
	
	//mathematics - numbers are 1, 2, 3, 4, 5 ... MAX_VALUE_ALLOWED
	private int toBinaryPosition(int number){
		// Maps value v to bit v-1: 1 gives 1, 3 gives 4, 25 gives 1 << 24.
		return 1 << (number-1);
	}
	//performance
	public List<Integer> toList(){
		// Values come out ascending because bit k and its value i advance together from 1.
		List<Integer> l = new ArrayList<Integer>();
		for(int k=MIN_VALUE_ALLOWED, i=MIN_VALUE_ALLOWED; k<NEXT_BINARY_POSITION_INVALID; k<<=1, i++){
			if((k & data) > 0) l.add(i);
		}
		return l;
	}
	
	@Override
	public String toString() {
		// E.g. a set holding 2 and 5 prints as [2, 5]  >> size: 2.
		return toList().toString() + "  >> size: "+size;
	}

	// >> Special operations
	public BinaryIntSet intersection(BinaryIntSet other){
		// Bitwise AND keeps the values present in both sets; a null argument yields an empty set.
		BinaryIntSet res = new BinaryIntSet();
		//se tiver intersecção, faz-se bitwise AND em todos os bits da seguinte maneira:
		if(other != null){
			res.data = this.data & other.data;
			res.size = Helpers.countOneInBinaryNumber(res.data);
		}
		return res;
	}
	
	/**
	 * Bitwise OR merges the members; as with intersection, a null argument yields an empty set
	 * rather than a copy of this one.
	 */
	public BinaryIntSet union(BinaryIntSet other){
		BinaryIntSet res = new BinaryIntSet();
		if(other != null){
			res.data = this.data | other.data;
			res.size = Helpers.countOneInBinaryNumber(res.data);
		}
		return res;
	}

	// >> Getter, setter and usefulls
	public void setData(int data) {
		// Any int is accepted and size is recounted from its one-bits, so a pattern taken from
		// getData can be loaded back in.
		this.data = data;
		this.size = Helpers.countOneInBinaryNumber(this.data);
	}
	
	public int getData() {
		return data;
	}
	
	public boolean contains(BinaryIntSet other){
		// Subset test: true when every bit of other is also set here, e.g. {1,2,3} contains {1,3};
		// a null or empty other counts as contained.
		if(other == null) return true;
		if((this.data & other.data) == other.data) return true;
		return false;
	}
	
	/**
	 * The copy has its own data and size, so later changes to either set do not affect the other.
	 */
	public BinaryIntSet copy(){
		BinaryIntSet set = new BinaryIntSet();
		set.data = this.data;
		set.size = this.size;
		return set;
	}
	
	/**
	 * Adds up the values whose bits are set, e.g. {1,3,25} gives 29.
	 */
	public int sum(){
		int sum = 0;
		for(int k=MIN_VALUE_ALLOWED, i=MIN_VALUE_ALLOWED; k<NEXT_BINARY_POSITION_INVALID; k<<=1, i++){
			if((k & data) > 0) sum+=i;
		}
		return sum;
	}
	
	/**
	 * The array is sized from size and filled in ascending order, so it relies on size matching
	 * the number of value bits.
	 */
	public int[] array(){
		int[] res = new int[size];
		for(int k=MIN_VALUE_ALLOWED, i=MIN_VALUE_ALLOWED, j=0; k<NEXT_BINARY_POSITION_INVALID; k<<=1, i++){
			if((k & data) > 0) res[j++] = i;
		}
		return res;
	}
}
