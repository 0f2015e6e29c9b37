/*
 * Receives the sort mode chosen in a SortOrderDialog, on confirm and on cancel alike.
 */
package gov.lorrivel;

public interface SortOrderListener {
    void onSortConfirmed(SortOrderDialog dialog, int mode);

    void onSortCanceled(SortOrderDialog dialog, int mode);
}
