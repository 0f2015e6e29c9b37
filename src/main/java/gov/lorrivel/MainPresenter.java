package gov.lorrivel;

import android.content.Intent;

/**
 * Callbacks the home screen forwards to its presenter. MainPresenterImpl relays them to a
 * PanelView.
 */
public interface MainPresenter {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed(boolean confirm);

    void onCreate();

    void onDestroy();

    void onDetach();

    String getTag();

    void onNewIntent(Intent intent);

    void onPause();

    void onProgress(int i);

    void onRefresh();

    void onResume();

    void onShowMenu();

    void onStart();

    void onStop();
}
