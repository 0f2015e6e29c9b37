/*
 * Receives the positive or negative choice made in a FileNameDialog.
 */
package gov.lorrivel;

public interface FileNameListener {
    void onPositiveAction(FileNameDialog dialog);

    void onNegativeAction(FileNameDialog dialog);
}
