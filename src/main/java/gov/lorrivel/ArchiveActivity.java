/*
 * Implementers supply the show and dismiss pairs for the dialogs. The archive dialog defaults
 * reuse the confirm pair, and refreshList posts a RefreshEvent on the default bus instead of
 * reloading anything itself.
 */
package gov.lorrivel;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen that shows the confirm, move and copy dialogs. The drawer's archive item runs through
 * the confirm dialog: its callback hides it again and, on completion, reloads the file list.
 */
public interface ArchiveActivity {
    void showConfirmDialog(ActionCallback callback);

    void dismissConfirmDialog();

    void showMoveDialog(ActionCallback callback);

    void dismissMoveDialog();

    void showCopyDialog(ActionCallback callback);

    void dismissCopyDialog();

    void openFeaturePage();

    boolean areNotificationsEnabled();

    /**
     * Override this to give the archive item its own dialog instead of the confirm dialog.
     */
    default void showArchiveDialog(ActionCallback callback) {
        showConfirmDialog(callback);
    }

    default void dismissArchiveDialog() {
        dismissConfirmDialog();
    }

    default void refreshList() {
        EventBus.getDefault().post(new RefreshEvent());
    }
}
