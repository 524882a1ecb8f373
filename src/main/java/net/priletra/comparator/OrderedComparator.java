/*
 * Raw-typed Comparator marker shared by the weighted and composite comparators.
 */
package net.priletra.comparator;

import java.util.Comparator;

public interface OrderedComparator extends Comparator {
}
