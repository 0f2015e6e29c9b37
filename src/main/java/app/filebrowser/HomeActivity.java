/*
 * Runs the main file-browser screen: a toolbar with home, add and more buttons, a tabbed
 * ViewPager, and a side drawer, with every user action handed to a MainPresenter. The presenter
 * calls back through the PanelView methods to open the copy, move, confirm, new-folder and sort
 * dialogs, the more popup or a drawer page. initContent builds the views, presenter, stats
 * tracker, update checker and drawer. onCreate handles the first-launch flag, the interstitial ad
 * and, on newer Android, the storage permission request. The presenter is started in onResume and
 * stopped in onPause, and torn down in onDestroy with the drawer, page listener and ad.
 */
package app.filebrowser;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import feature.launch.FeatureActivity;

import com.mopub.mobileads.MoPubInterstitial;
import com.mymedia.file.manager.R;

import gov.lorrivel.ActionCallback;
import gov.lorrivel.ActionDialog;
import gov.lorrivel.ActionListener;
import gov.lorrivel.AdLoader;
import gov.lorrivel.ArchiveActivity;
import gov.lorrivel.BaseActivity;
import gov.lorrivel.BaseMainActivity;
import gov.lorrivel.BooleanSubscriber;
import gov.lorrivel.ColorUtils;
import gov.lorrivel.ConfigHolder;
import gov.lorrivel.ConfirmDialog;
import gov.lorrivel.ConfirmDialogListener;
import gov.lorrivel.CopyDialog;
import gov.lorrivel.DecryptedStrings;
import gov.lorrivel.DefaultContextProvider;
import gov.lorrivel.DismissPopupAndNotifyClickListener;
import gov.lorrivel.DismissPopupAndUpdateClickListener;
import gov.lorrivel.DrawerController;
import gov.lorrivel.FileOperationManager;
import gov.lorrivel.FileUtils;
import gov.lorrivel.MainPagerAdapter;
import gov.lorrivel.MainPresenter;
import gov.lorrivel.MainPresenterImpl;
import gov.lorrivel.MoveDialog;
import gov.lorrivel.NameInputDialog;
import gov.lorrivel.NoopTouchListener;
import gov.lorrivel.OptionDialogListener;
import gov.lorrivel.PanelView;
import gov.lorrivel.PermissionHelper;
import gov.lorrivel.Prefs;
import gov.lorrivel.SelectionListenerAdapter;
import gov.lorrivel.SortOrderDialog;
import gov.lorrivel.StatsSource;
import gov.lorrivel.StatsTracker;
import gov.lorrivel.ToastUtil;
import gov.lorrivel.UpdateChecker;

import util.message.MessageUtil;

import java.io.File;
import java.util.Comparator;

import legal.privacy.ui.page.PrivacyActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseMainActivity implements View.OnClickListener, ArchiveActivity, PanelView {

    /**
     * Each of the three ActionDialog fields is created by its show method and set back to null by
     * its dismiss method. While a dialog is held, a later show call reuses it and ignores the new
     * callback. Only after a dismiss does the next show build a dialog with the callback passed at
     * that time.
     */
    private ActionDialog copyDialog;
    private ActionDialog moveDialog;
    /**
     * Set in initContent, and most callers check it for null before use.
     */
    private MainPresenter presenter;
    private ImageView homeButton, addButton, moreButton;
    private ImageView headerIcon;
    private ViewPager pager;
    private ActionDialog confirmDialog;
    private DrawerController menuController;
    private TabLayout tabLayout;
    private MainPagerAdapter pagerAdapter;

    /**
     * Holds the ad last returned by AdLoader.load, from either onCreate or loadInterstitial;
     * onDestroy destroys whichever one is held.
     */
    MoPubInterstitial interstitialAd;

    private UpdateChecker updateChecker;

    /**
     * Kept in a field so onDestroy can remove this same instance from the pager.
     */
    private ViewPager.OnPageChangeListener pageListener;

    private StatsTracker statsTracker;

    private PermissionHelper permissionHelper;

    private void openPrivacyPage() {
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    /**
     * Static accessor that exposes the private presenter to any code holding a HomeActivity; it
     * returns null before initContent has run.
     */
    public static MainPresenter getPresenter(HomeActivity homeActivity) {
        return homeActivity.presenter;
    }

    /**
     * The controller is bound to the activity passed on the first call; later calls reuse it and
     * only repeat setUp.
     */
    private void startMenu(BaseActivity activity) {
        if (menuController == null) {
            menuController = new DrawerController(activity);
        }
        menuController.setUp();
    }

    /**
     * Each lookup that returns null is left unwired rather than failing. The adapter and page
     * listener exist only when the pager is found, and tabs are linked only when both the tab
     * layout and the pager exist.
     */
    private void initViews() {
        homeButton = (ImageView) findViewById(R.id.tj);
        if (homeButton != null) {
            homeButton.setOnClickListener(this);
        }
        headerIcon = (ImageView) findViewById(R.id.tk);
        addButton = (ImageView) findViewById(R.id.tl);
        if (addButton != null) {
            addButton.setOnClickListener(this);
        }
        moreButton = (ImageView) findViewById(R.id.tm);
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }

        pager = (ViewPager) findViewById(R.id.to);
        if (pager != null) {
            pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
            pager.setAdapter(pagerAdapter);
            pageListener = new SelectionListenerAdapter(this);
            pager.addOnPageChangeListener(pageListener);
        }

        tabLayout = (TabLayout) findViewById(R.id.tp);
        if (tabLayout != null && pager != null) {
            // setupWithViewPager builds the tabs from the adapter's pages and keeps tab selection
            // and page position in step.
            tabLayout.setupWithViewPager(pager);
        }
    }

    @Override
    public void dismissConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    public void showConfirmDialog(ActionCallback callback) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setCallback(callback);
        }
        confirmDialog.show();
    }

    public void loadInterstitial(ActionListener listener) {
        // Replaces interstitialAd with a newly loaded ad and passes the listener through to
        // AdLoader.
        interstitialAd = AdLoader.load(this, DecryptedStrings.encodedString38, "YOUR_MOPUB_AD_UNIT_ID", listener);
    }

    @Override
    public void onExitConfirmed() {
        // Calls the parent's back handling directly, skipping this class's override, which would
        // only close the drawer or ask the presenter again.
        super.onBackPressed();
    }

    @Override
    public void showNewFolderDialog() {
        // A new dialog is built on every call, seeded with the presenter's current path.
        new NameInputDialog(this, presenter.getCurrentPath(), new ConfirmDialogListener(this)).show();
    }

    @Override
    protected void onPresenterStop() {
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void openFeaturePage() {
        startActivity(new Intent(this, FeatureActivity.class));
    }

    @Override
    public void showDrawerPage(int index) {
        // Does nothing until startMenu has created the controller; otherwise it selects the page
        // first and then opens the drawer with no delay.
        if (menuController != null) {
            menuController.setCurrentPage(index);
            menuController.openDrawerDelayed(0);
        }
    }

    @Override
    public void showMoveDialog(ActionCallback callback) {
        if (moveDialog == null) {
            moveDialog = new MoveDialog(this);
            moveDialog.setCallback(callback);
        }
        moveDialog.show();
    }

    @Override
    public void showMorePopup() {
        // A new view and PopupWindow are built on every call. The true argument makes the popup
        // focusable, so it takes key and touch focus while shown.
        View popupView = getLayoutInflater().inflate(R.layout.eg, null);
        TextView newFolderOption = (TextView) popupView.findViewById(R.id.uu);
        TextView sortOption = (TextView) popupView.findViewById(R.id.uv);
        int popupWidth = (int) getResources().getDimension(R.dimen.hd);
        PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new NoopTouchListener(this));
        popupWindow.setBackgroundDrawable(ColorUtils.getColorDrawable(this, R.color.pr));
        int xOffset = (int) getResources().getDimension(R.dimen.hb);
        int yOffset = (int) getResources().getDimension(R.dimen.hc);
        // Align the popup's right edge with the more button
        popupWindow.showAsDropDown(moreButton, moreButton.getWidth() - popupWidth - xOffset, yOffset);
        // The options are wired after showing, and each listener is given the popup window.
        if (newFolderOption != null) {
            newFolderOption.getPaint().setAntiAlias(true);
            newFolderOption.setOnClickListener(new DismissPopupAndNotifyClickListener(this, popupWindow));
        }
        if (sortOption != null) {
            sortOption.getPaint().setAntiAlias(true);
            sortOption.setOnClickListener(new DismissPopupAndUpdateClickListener(this, popupWindow));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the presenter exists.
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Relies on initContent having created menuController through startMenu. An open drawer
        // takes the back press; otherwise the presenter decides, with true passed through.
        if (menuController.isDrawerOpen()) {
            menuController.closeDrawerDelayed(0);
        } else {
            if (presenter != null) {
                presenter.onBackPressed(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that clickGuard reports as a repeat on the same view id are dropped before the
        // switch.
        if (!clickGuard.isDoubleClick(v.getId())) {
            switch (v.getId()) {
                // These three ids are the buttons wired in initViews.
                case R.id.tj:
                    if (presenter != null) {
                        presenter.onShowMenu();
                    }
                    break;
                case R.id.tl:
                    if (presenter != null) {
                        presenter.onAddClick();
                    }
                    break;
                case R.id.tm:
                    if (presenter != null) {
                        presenter.onMoreClick();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The interstitial is skipped on the very first launch
        if (Prefs.getBoolean(DecryptedStrings.encodedString37, true)) {
            // A missing flag reads as true. Writing false here means every later onCreate takes
            // the else branch and loads the ad with no listener.
            Prefs.putBoolean(DecryptedStrings.encodedString37, false);
        } else {
            interstitialAd = AdLoader.load(this, DecryptedStrings.encodedString38, "YOUR_MOPUB_AD_UNIT_ID", null);
        }
        // Runtime permissions exist from API 23, so older versions skip the request. The result is
        // delivered to a BooleanSubscriber built with this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionHelper = new PermissionHelper(this);
            permissionHelper.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new BooleanSubscriber(this));
            permissionHelper.setDebug(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter, drawer, page listener and ad are released before super.onDestroy.
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (menuController != null) {
            menuController.onDestroy();
        }
        if (pager != null && pageListener != null) {
            pager.removeOnPageChangeListener(pageListener);
            pageListener = null;
        }
        if (interstitialAd != null) {
            // Any exception from destroy is caught, so super.onDestroy still runs; in that case
            // the field stays set.
            try {
                interstitialAd.destroy();
                interstitialAd = null;
            } catch (Exception e) {

            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This mirrors onBackPressed for the back key and consumes it, so that onKeyUp does not
        // run onBackPressed for the same press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (menuController.isDrawerOpen()) {
                menuController.closeDrawerDelayed(0);
            } else {
                if (presenter != null) {
                    presenter.onBackPressed(true);
                }
            }
        }
        // Returns true for every back key event and leaves all other keys to the parent.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfigHolder configHolder) {
        // Delivered on the main thread because it touches the drawer views. If the controller
        // already exists, only setUp reruns. The listener waits for the interstitial.
        startMenu(this);
        loadInterstitial(ConfigHolder.getListener(configHolder));
    }

    @Override
    protected void onPause() {
        // Pairs with presenter.onStart in onResume, so the presenter is started only while the
        // activity is resumed.
        if (presenter != null) {
            presenter.onStop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onStart();
        }
        // The update dialog is requested on every resume once initContent has created the checker.
        if (updateChecker != null) {
            updateChecker.showUpdateDialog();
        }
        // statsTracker is not null-checked, so onResume relies on initContent having already run.
        statsTracker.update();
    }

    @Override
    public void showAddHint() {
        MessageUtil.show(this, 0);
    }

    @Override
    public void dismissMoveDialog() {
        if (moveDialog != null) {
            moveDialog.dismiss();
            moveDialog = null;
        }
    }

    @Override
    public void setTitleIndex(int index) {
        // Index 1 shows the more button and its label; index 0 and any other index leave them
        // GONE. The home button and header icon are made visible in every case.
        int moreVisibility = View.GONE;
        switch (index) {
            case 0:
                break;
            case 1:
                moreVisibility = View.VISIBLE;
                break;
            default:
        }
        if (homeButton != null) {
            homeButton.setVisibility(View.VISIBLE);
        }
        if (headerIcon != null) {
            headerIcon.setVisibility(View.VISIBLE);
        }
        if (moreButton != null) {
            moreButton.setVisibility(moreVisibility);
            // The label is looked up on every call without a null check, so the layout must
            // contain it whenever the more button exists.
            findViewById(R.id.home_more_label).setVisibility(moreVisibility);
        }

    }

    @Override
    public void showCopyDialog(ActionCallback callback) {
        if (copyDialog == null) {
            copyDialog = new CopyDialog(this);
            copyDialog.setCallback(callback);
        }
        copyDialog.show();
    }

    @Override
    protected void initContent() {
        // Any non-empty action other than ACTION_AGREE opens the privacy page, while a null or
        // empty action skips it. A launcher start carries Intent.ACTION_MAIN, which is non-empty
        // and not ACTION_AGREE, so it opens the page.
        setContentView(R.layout.ai);
        String action = getIntent().getAction();
        if (!TextUtils.isEmpty(action)) {
            if (!action.equals(PrivacyActivity.ACTION_AGREE)) {
                openPrivacyPage();
            }
        }

        // Views are looked up before the presenter is built, so the presenter and the launch
        // intent it receives meet existing views.
        initViews();

        presenter = new MainPresenterImpl(this, new DefaultContextProvider());
        presenter.onNewIntent(getIntent());

        statsTracker = new StatsTracker(this, new StatsSource());

        updateChecker = new UpdateChecker(this);

        startMenu(this);
    }

    @Override
    public void showSortDialog() {
        // The comparator is matched by reference with ==, so only the FileUtils constants are
        // recognized; any other comparator, or null, falls through to 0 like name. Ascending and
        // descending share one index (name 0, date 1, size 2, type 3), so the dialog receives the
        // sort key but not its direction.
        Comparator<File> sortComparator = FileOperationManager.getInstance().getSortComparator();
        // Map the active comparator pair to the dialog's option index
        int currentType = 0;
        if (sortComparator == FileUtils.NAME_ASC
                || sortComparator == FileUtils.NAME_DESC) {
            currentType = 0;
        } else if (sortComparator == FileUtils.TYPE_ASC
                || sortComparator == FileUtils.TYPE_DESC) {
            currentType = 3;
        } else if (sortComparator == FileUtils.SIZE_ASC
                || sortComparator == FileUtils.SIZE_DESC) {
            currentType = 2;
        } else if (sortComparator == FileUtils.DATE_ASC
                || sortComparator == FileUtils.DATE_DESC) {
            currentType = 1;
        }
        new SortOrderDialog(this, currentType, new OptionDialogListener(this)).show();
    }

    @Override
    public boolean areNotificationsEnabled() {
        return ToastUtil.areNotificationsEnabled(this);
    }

    @Override
    public void dismissCopyDialog() {
        if (copyDialog != null) {
            copyDialog.dismiss();
            copyDialog = null;
        }
    }
}
