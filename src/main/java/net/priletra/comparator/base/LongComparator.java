/*
 * Orders two objects by a Long that a subclass extracts from each, returning plus or minus the
 * weight, or 0, so the size of the gap never shows in the result.
 */
package net.priletra.comparator.base;

public abstract class LongComparator 
	extends WeightedComparator {
    public LongComparator(int weight) {
		super(weight);
	}
    
	private int compareValues(Long left, Long right) {
        int result = 0;
        // Null and 0L tie, and with a positive weight null sorts above any negative value.
        if (left == null) {
        	left = 0L;
        }
        if (right == null) {
        	right = 0L;
        }
        if (left > right) {
        	result = getWeight() * 1;
        } else if (left < right) {
        	result = getWeight() * -1;
        }
        return result;
    }

	public abstract Long extract(Object value);
	
	protected Long extractLeft(Object left) {
    	return extract(left);
    }
	
	protected Long extractRight(Object right) {
    	return extract(right);
    }
    
    @Override
    public int compare(Object left, Object right) {
        return compareValues(extractLeft(left), extractRight(right));
    }
}
