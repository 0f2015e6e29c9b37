/*
 * Unlike ConfirmationListener, these methods receive only the dialog and no forAll flag.
 */
package gov.lorrivel;

/**
 * The two buttons of a ConfirmDialog; the listener decides when it closes.
 */
public interface DialogActionListener {
    void onConfirm(ConfirmDialog dialog);

    void onCancel(ConfirmDialog dialog);
}
