/*
 * Pairs each sort field with an order, giving eight fixed modes that FileSorter maps to its
 * prebuilt comparators.
 */
package net.priletra.a.a.sort;

public enum SortMode {
    NAME_SORT_ASC(SortField.FILE_NAME, SortOrder.ASC),
    NAME_SORT_DESC(SortField.FILE_NAME, SortOrder.DESC),
    DATE_SORT_ASC(SortField.FILE_DATE, SortOrder.ASC),
    DATE_SORT_DESC(SortField.FILE_DATE, SortOrder.DESC),
    TYPE_SORT_ASC(SortField.FILE_TYPE, SortOrder.ASC),
    TYPE_SORT_DESC(SortField.FILE_TYPE, SortOrder.DESC),
    SIZE_SORT_ASC(SortField.FILE_SIZE, SortOrder.ASC),
    SIZE_SORT_DESC(SortField.FILE_SIZE, SortOrder.DESC),
    ;

    /**
     * Set once by the constructor and only read through the getters; FileSorter's switch uses the
     * constant itself, not these fields.
     */
    private SortField field;
    private SortOrder order;

    private SortMode(SortField field, SortOrder order) {
        this.field = field;
        this.order = order;
    }

    public SortField getField() {
        return field;
    }

    public SortOrder getOrder() {
        return order;
    }

}
