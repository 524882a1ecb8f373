/*
 * Orders two objects by a String that a subclass extracts, reading null as the empty string, so
 * with a positive weight null sorts before any non-empty string.
 */
package net.priletra.comparator.composite;

import net.priletra.comparator.base.WeightedComparator;

public abstract class StringComparator 
	extends WeightedComparator {
    public StringComparator(int weight) {
		super(weight);
	}
    
	private int compareStrings(String left, String right) {
        if (left == null) {
        	left = "";
        }
        if (right == null) {
        	right = "";
        }
        // The compareTo magnitude is kept and scaled: "b" against "a" gives 1 times the weight, so
        // -1 with weight -1.
        return left.compareTo(right) * getWeight();
    }

	public abstract String extract(Object value);
	
	protected String extractLeft(Object left) {
    	return extract(left);
    }
	
	protected String extractRight(Object right) {
    	return extract(right);
    }
    
    @Override
    public int compare(Object left, Object right) {
        return compareStrings(extractLeft(left), extractRight(right));
    }
}
