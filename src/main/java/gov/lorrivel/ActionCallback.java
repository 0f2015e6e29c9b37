/*
 * The three outcomes a dialog reports back: cancel, dismiss and complete.
 */
package gov.lorrivel;

/**
 * Outcome of a confirm, move or copy dialog of the home screen.
 */
public interface ActionCallback {
    void onCancel();

    void onDismiss();

    void onComplete();
}
