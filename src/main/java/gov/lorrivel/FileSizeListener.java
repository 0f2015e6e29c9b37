/*
 * Callbacks for the details and close views of a FileSizeDialog.
 */
package gov.lorrivel;

public interface FileSizeListener {
    void onDetailsClicked(FileSizeDialog dialog);

    void onCloseClicked(FileSizeDialog dialog);
}
