/*
 * Chains comparators so that later ones only break ties left by earlier ones. An empty chain
 * reports every pair as equal.
 */
package net.priletra.comparator.composite;

import net.priletra.comparator.OrderedComparator;

import java.util.ArrayList;
import java.util.List;

public class CompositeComparator 
	implements 
		OrderedComparator {
	public List comparators = new ArrayList();
    
	public CompositeComparator() {
    }

    public CompositeComparator(List list) {
        comparators.clear();
        comparators.addAll(list);
    }

    public CompositeComparator(OrderedComparator ... comparators) {
        super();
        for (OrderedComparator comparator : comparators) {
        	add(comparator);
        }
    }
    
	/**
	 * A comparator already present by equals is skipped, so the varargs constructor drops
	 * duplicates, while the List constructor copies its input without this check.
	 */
	public void add(OrderedComparator comparator) {
		if (!comparators.contains(comparator)) {
			comparators.add(comparator);
		}
    }
	
    @Override
    public int compare(Object left, Object right) {
        /* First comparator wins */
        int result;
        // Elements are read as OrderedComparator, so a List passed to the constructor must hold
        // only those.
        for (OrderedComparator comparator : (List<OrderedComparator>) comparators) {
            result = comparator.compare(left, right);
            if (result != 0) {
            	return result;
            }
        }
        return 0;
    }
}
