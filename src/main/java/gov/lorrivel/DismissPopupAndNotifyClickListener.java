package gov.lorrivel;

import android.view.View;
import android.widget.PopupWindow;

import app.filebrowser.HomeActivity;

public class DismissPopupAndNotifyClickListener implements View.OnClickListener {

    final HomeActivity owner;
    final PopupWindow popup;

    public DismissPopupAndNotifyClickListener(HomeActivity homeActivity, PopupWindow popupWindow) {
        this.owner = homeActivity;
        this.popup = popupWindow;
    }

    /**
     * Dismisses the popup first. Then calls the presenter's onNewFolderClick only if HomeActivity
     * currently has a presenter.
     */
    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (HomeActivity.getPresenter(owner) != null) {
            HomeActivity.getPresenter(owner).onNewFolderClick();
        }
    }
}
