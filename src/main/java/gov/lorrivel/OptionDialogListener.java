package gov.lorrivel;

import app.filebrowser.HomeActivity;

import org.greenrobot.eventbus.EventBus;

public class OptionDialogListener implements SortOrderListener {

    final HomeActivity owner;

    public OptionDialogListener(HomeActivity homeActivity) {
        this.owner = homeActivity;
    }

    /**
     * Confirm sorts ascending by the checked field: 0 name, 1 date, 2 size, 3 type, as HomeActivity
     * preselects. Any other index keeps the current comparator but still refreshes and dismisses.
     */
    @Override
    public void onSortConfirmed(SortOrderDialog sortOrderDialog, int mode) {
        switch (mode) {
            case 0:
                FileOperationManager.getInstance().setSortComparator(FileUtils.SORT_NAME_ASC);
                break;
            case 1:
                FileOperationManager.getInstance().setSortComparator(FileUtils.SORT_TIME_ASC);
                break;
            case 2:
                FileOperationManager.getInstance().setSortComparator(FileUtils.SORT_SIZE_ASC);
                break;
            case 3:
                FileOperationManager.getInstance().setSortComparator(FileUtils.SORT_TYPE_ASC);
                break;
        }
        // Posted after the comparator is set, so subscribers reload with the new order.
        EventBus.getDefault().post(new RefreshEvent());
        sortOrderDialog.dismiss();
    }

    /**
     * For the same indexes 0 to 3, cancel sorts descending by the same field, then refreshes and
     * dismisses the same way.
     */
    @Override
    public void onSortCanceled(SortOrderDialog sortOrderDialog, int mode) {
        switch (mode) {
            case 0:
                FileOperationManager.getInstance().setSortComparator(FileUtils.SORT_NAME_DESC);
                break;
            case 1:
                FileOperationManager.getInstance().setSortComparator(FileUtils.SORT_TIME_DESC);
                break;
            case 2:
                FileOperationManager.getInstance().setSortComparator(FileUtils.SORT_SIZE_DESC);
                break;
            case 3:
                FileOperationManager.getInstance().setSortComparator(FileUtils.SORT_TYPE_DESC);
                break;
        }
        EventBus.getDefault().post(new RefreshEvent());
        sortOrderDialog.dismiss();
    }
}
