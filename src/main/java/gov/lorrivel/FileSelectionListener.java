/*
 * Both answers receive the dialog so the listener can dismiss it.
 */
package gov.lorrivel;

/**
 * A FileSelectionDialog's answer: the path picked, or cancel.
 */
public interface FileSelectionListener {
    void onCancel(FileSelectionDialog dialog);

    void onSelect(FileSelectionDialog dialog, String path);
}
