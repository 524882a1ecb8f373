/*
 * Direction of a sort, ascending or descending, carried by each SortMode.
 */
package net.priletra.a.a.sort;

public enum SortOrder {
    ASC,
    DESC,
}
