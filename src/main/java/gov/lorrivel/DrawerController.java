/*
 * Wires the navigation drawer of a BaseActivity. setUp finds the layout, installs a toggle and
 * binds each menu item's click to onClick, which toggles settings, opens dialogs or starts
 * screens. The drawer opens and closes either through toggleDrawer or through runnables posted on
 * the layout, and each of these paths posts a DrawerStateEvent. The constructor registers a
 * ChargeStateSubscriber on the app's event bus so that toggles made elsewhere update the items,
 * and onDestroy removes it. setUp must run before any click, because onClick relies on menuHelper.
 */
package gov.lorrivel;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import ui.charge.SmartChargeActivity;

import com.mymedia.file.manager.R;

import org.greenrobot.eventbus.EventBus;

import feature.settings.FileSettingsActivity;

import tk.app.common.util.AppContextProvider;

public class DrawerController implements View.OnClickListener {
    /**
     * Null until setUp or a delayed open or close looks it up under id hh; the runnables read it
     * directly.
     */
    DrawerLayout drawerLayout;
    /**
     * Activity whose views are bound here and which starts the delayed screens.
     */
    BaseActivity host;
    /**
     * DrawerToggle resets this to 2 whenever the drawer closes; setCurrentPage changes it.
     */
    int currentPage = 2;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Created at the end of setUp. onClick consults it before anything else, so clicks need setUp
     * to have run.
     */
    private MenuHelper menuHelper;
    /**
     * Created together with the controller so that the constructor can register it.
     */
    private EventSubscriber<ChargeStateEvent> chargeListener = new ChargeStateSubscriber(this);

    public DrawerController(BaseActivity baseActivity) {
        this.host = baseActivity;
        // The check means the same subscriber is never registered a second time.
        if (!AppContextProvider.getEventBus().isRegistered(chargeListener)) {
            AppContextProvider.getEventBus().register(chargeListener);
        }
    }

    /**
     * Posts with a 260 ms delay through AppContextProvider. Both callers first post a zero-delay
     * drawer close, which is therefore queued ahead of the start.
     */
    private void startActivityDelayed(Intent intent) {
        AppContextProvider.postDelayed(new StartActivityRunnable(this, intent), 260L);
    }

    /**
     * Each item is looked up separately and skipped if it is absent from the layout. Every item
     * found gets anti-aliased text and this controller as its click listener, and the three
     * setting items start selected from their stored state.
     */
    private void bindMenuItems() {
        TextView titleItem = (TextView) host.findViewById(R.id.tq);
        if (titleItem != null) {
            titleItem.getPaint().setAntiAlias(true);
            titleItem.setOnClickListener(this);
        }
        TextView smartChargeSwitchItem = (TextView) host.findViewById(R.id.tr);
        if (smartChargeSwitchItem != null) {
            smartChargeSwitchItem.getPaint().setAntiAlias(true);
            smartChargeSwitchItem.setOnClickListener(this);
        }
        TextView notificationsItem = (TextView) host.findViewById(R.id.ts);
        if (notificationsItem != null) {
            notificationsItem.getPaint().setAntiAlias(true);
            notificationsItem.setOnClickListener(this);
            notificationsItem.setSelected(NotificationSetting.getInstance().isEnabled());
        }
        TextView vibrateItem = (TextView) host.findViewById(R.id.tt);
        if (vibrateItem != null) {
            vibrateItem.getPaint().setAntiAlias(true);
            vibrateItem.setOnClickListener(this);
            vibrateItem.setSelected(VibrateSetting.getInstance().isEnabled());
        }
        TextView showHiddenItem = (TextView) host.findViewById(R.id.tu);
        if (showHiddenItem != null) {
            showHiddenItem.getPaint().setAntiAlias(true);
            showHiddenItem.setOnClickListener(this);
            showHiddenItem.setSelected(FileListSettings.getInstance().isShowHidden());
        }
        TextView archiveItem = (TextView) host.findViewById(R.id.tv);
        if (archiveItem != null) {
            archiveItem.getPaint().setAntiAlias(true);
            archiveItem.setOnClickListener(this);
        }
        TextView moreToolsItem = (TextView) host.findViewById(R.id.tw);
        if (moreToolsItem != null) {
            moreToolsItem.getPaint().setAntiAlias(true);
            moreToolsItem.setOnClickListener(this);
        }
        TextView smartChargeItem = (TextView) host.findViewById(R.id.tx);
        if (smartChargeItem != null) {
            smartChargeItem.getPaint().setAntiAlias(true);
            smartChargeItem.setOnClickListener(this);
        }
        TextView settingsItem = (TextView) host.findViewById(R.id.ty);
        if (settingsItem != null) {
            settingsItem.getPaint().setAntiAlias(true);
            settingsItem.setOnClickListener(this);
        }
    }

    /**
     * The drawer close is posted first, then SmartChargeActivity starts 260 ms later.
     */
    private void openSmartChargeScreen() {
        closeDrawerDelayed(0);
        startActivityDelayed(new Intent(host, SmartChargeActivity.class));
    }

    /**
     * Does nothing until the layout is known. Otherwise it flips the start drawer and posts the
     * new open state.
     */
    final void toggleDrawer() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
                EventBus.getDefault().post(new DrawerStateEvent(false));
                return;
            }
            drawerLayout.openDrawer(Gravity.START);
            EventBus.getDefault().post(new DrawerStateEvent(true));
        }
    }

    /**
     * Same sequence as openSmartChargeScreen, but for FileSettingsActivity.
     */
    private void openSettingsScreen() {
        closeDrawerDelayed(0);
        startActivityDelayed(
                new Intent(host, FileSettingsActivity.class));
    }

    public void setUp() {
        // Looked up first, because the toggle and the drawer listener are both attached to it.
        drawerLayout = (DrawerLayout) host.findViewById(R.id.hh);
        ActionBar actionBar = host.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // Passes no toolbar and 0 for both description resources; the navigation-click listener
        // set next routes clicks to toggleDrawer.
        drawerToggle = new DrawerToggle(this, host, drawerLayout, null, 0, 0);
        drawerToggle.setToolbarNavigationClickListener(new DrawerToggleClickListener(this));
        drawerToggle.setDrawerIndicatorEnabled(false);
        // The toggle becomes the drawer listener, so every close resets currentPage to 2.
        drawerLayout.setDrawerListener(drawerToggle);
        bindMenuItems();
        menuHelper = new MenuHelper();
    }

    /**
     * If setUp has not run, the layout is looked up under id hh. The open runs after delayMillis
     * on the layout's message queue.
     */
    public void openDrawerDelayed(int delayMillis) {
        if (drawerLayout == null) {
            drawerLayout = (DrawerLayout) host.findViewById(R.id.hh);
        }
        drawerLayout.postDelayed(new OpenDrawerRunnable(this), delayMillis);
    }

    public void setCurrentPage(int page) {
        this.currentPage = page;
    }

    @Override
    public void onClick(View view) {
        // Repeated clicks on the same id, as judged by MenuHelper, are ignored.
        if (!menuHelper.isRepeatClick(view.getId())) {
            switch (view.getId()) {
                case R.id.tr:
                    // Shows a new SmartChargeDialog for the host.
                    new SmartChargeDialog(this.host).show();
                    PreferenceStore.getInstance(AppContextProvider.getAppContext()).getBoolean("key_smart_charge_enable", false);
                    return;
                case R.id.ts:
                    // toggle returns the new state, which sets both the selected look and which of
                    // the two toasts appears. The next two cases follow the same pattern.
                    boolean notificationsOn = NotificationSetting.getInstance().toggle();
                    view.setSelected(notificationsOn);
                    ToastUtil.show(AppContextProvider.getContext(), notificationsOn ? R.string.ku : R.string.kt);
                    return;
                case R.id.tt:
                    boolean vibrateOn = VibrateSetting.getInstance().toggle();
                    view.setSelected(vibrateOn);
                    ToastUtil.show(AppContextProvider.getContext(), vibrateOn ? R.string.kl : R.string.kk);
                    return;
                case R.id.tu:
                    // The same pattern applies to the hidden-files setting.
                    boolean showHidden = FileListSettings.getInstance().toggleShowHidden();
                    view.setSelected(showHidden);
                    ToastUtil.show(AppContextProvider.getContext(), showHidden ? R.string.kj : R.string.ki);
                    return;
                case R.id.tv:
                    // The host must be an ArchiveActivity here, or the cast throws
                    // ClassCastException. The click is tracked before the dialog opens.
                    ArchiveActivity archiveActivity = (ArchiveActivity) host;
                    AnalyticsTracker.getInstance().trackArchiveClick();
                    archiveActivity.showArchiveDialog(new ArchiveActionCallback(this, archiveActivity));
                    return;
                // Clicks on tq and tw, which bindMenuItems also wires, land here and do nothing.
                default:
                    return;
                case R.id.tx:
                    openSmartChargeScreen();
                    return;
                case R.id.ty:
                    openSettingsScreen();
                    return;
            }
        }
    }

    /**
     * Uses the same lookup as openDrawerDelayed, then posts a CloseDrawerRunnable. A delay of 0
     * still runs it later from the queue, not during this call.
     */
    public void closeDrawerDelayed(int delayMillis) {
        if (drawerLayout == null) {
            drawerLayout = (DrawerLayout) host.findViewById(R.id.hh);
        }
        drawerLayout.postDelayed(new CloseDrawerRunnable(this), delayMillis);
    }

    /**
     * Called when the host is destroyed: the charge-state subscriber stops holding it.
     */
    public void onDestroy() {
        AppContextProvider.getEventBus().unregister(chargeListener);
    }

    public boolean isDrawerOpen() {
        // Returns false while no layout has been found.
        return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START);
    }
}
