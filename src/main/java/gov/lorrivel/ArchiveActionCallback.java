package gov.lorrivel;

/**
 * Every outcome hides the progress. Only completion also refreshes the list, after hiding it.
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
        archiveActivity.hideProgress();
    }

    @Override
    public void onDismiss() {
        archiveActivity.hideProgress();
    }

    @Override
    public void onComplete() {
        archiveActivity.hideProgress();
        archiveActivity.refreshList();
    }
}
