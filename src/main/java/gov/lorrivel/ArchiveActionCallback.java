/*
 * Routes the outcome of an archive dialog back to ArchiveActivity. DrawerController builds one for
 * each archive menu click and passes it to showArchiveDialog as the ActionCallback. Each of the
 * three outcomes closes the dialog through the activity.
 */
package gov.lorrivel;

/**
 * Every outcome dismisses the dialog. Only completion also refreshes the list, after dismissing it.
 */
class ArchiveActionCallback implements ActionCallback {

    final DrawerController owner;
    final ArchiveActivity archiveActivity;

    ArchiveActionCallback(DrawerController drawerController, ArchiveActivity archiveActivity) {
        this.owner = drawerController;
        this.archiveActivity = archiveActivity;
    }

    @Override
    public void onCancel() {
        archiveActivity.dismissArchiveDialog();
    }

    @Override
    public void onDismiss() {
        archiveActivity.dismissArchiveDialog();
    }

    @Override
    public void onComplete() {
        archiveActivity.dismissArchiveDialog();
        archiveActivity.refreshList();
    }
}
