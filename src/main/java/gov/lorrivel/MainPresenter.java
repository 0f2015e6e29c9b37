package gov.lorrivel;

import android.content.Intent;

/**
 * Presenter contract that listeners reach through HomeActivity.getPresenter. It covers lifecycle
 * hooks, back presses, page changes and toolbar clicks, plus getCurrentPath.
 */
public interface MainPresenter {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed(boolean confirm);

    void onCreate();

    void onDestroy();

    void onSortClick();

    String getCurrentPath();

    void onNewIntent(Intent intent);

    void onMoreClick();

    void onPageSelected(int page);

    void onAddClick();

    void onNewFolderClick();

    void onShowMenu();

    void onStart();

    void onStop();
}
