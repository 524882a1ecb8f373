/*
 * Orders two objects by an Integer that a subclass pulls from each through extract, returning plus
 * or minus the weight, or 0 on a tie. A null value counts as 0.
 */
package net.priletra.comparator.base;

public abstract class IntegerComparator 
	extends WeightedComparator {
    public IntegerComparator(int weight) {
		super(weight);
	}
    
	private int compareValues(Integer left, Integer right) {
        int result = 0;
        if (left == null) {
        	left = 0;
        }
        if (right == null) {
        	right = 0;
        }
        // With weight 2, values 5 and 3 give 2, while weight -1 reverses the order.
        if (left > right) {
        	result = getWeight() * 1;
        } else if (left < right) {
        	result = getWeight() * -1;
        }
        return result;
    }

	public abstract Integer extract(Object value);
	
	protected Integer extractLeft(Object left) {
    	return extract(left);
    }
	
	protected Integer extractRight(Object right) {
    	return extract(right);
    }
    
    @Override
    public int compare(Object left, Object right) {
        return compareValues(extractLeft(left), extractRight(right));
    }
}
