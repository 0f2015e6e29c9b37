/*
 * Callbacks a toggle panel uses to show and hide itself, supply a message id, report sharing and
 * set checked state.
 */
package gov.lorrivel;

public interface PanelCallbacks {

    void showPanel();

    void hidePanel();

    int getMessageId();

    void onShared();

    void setChecked(boolean checked);
}
