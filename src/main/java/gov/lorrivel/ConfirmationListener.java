/*
 * Both methods receive the dialog that fired, so the implementer can close it or read its state
 * before acting on the choice.
 */
package gov.lorrivel;

/**
 * The two buttons of a ConfirmationDialog, with the state of its "same for all" box.
 */
public interface ConfirmationListener {
    void onConfirm(ConfirmationDialog dialog, boolean forAll);

    void onCancel(ConfirmationDialog dialog, boolean forAll);
}
