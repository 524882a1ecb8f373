/*
 * Names the four file attributes a listing can be sorted by.
 */
package net.priletra.a.a.sort;

public enum SortField {
    FILE_NAME,
    FILE_DATE,
    FILE_TYPE,
    FILE_SIZE,
}
