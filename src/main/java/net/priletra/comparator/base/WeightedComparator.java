/*
 * Base for comparators whose sign is multiplied by an int weight, so a negative weight reverses
 * the order.
 */
package net.priletra.comparator.base;

import net.priletra.comparator.OrderedComparator;

public abstract class WeightedComparator 
	implements
		OrderedComparator {
    private int weight = 1;
    
    public WeightedComparator(int weight) {
        this.weight = weight;
    }
    
    protected int getWeight() {
		return weight;
	}
}
