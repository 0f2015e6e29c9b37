package gov.lorrivel;

import android.content.Intent;
import android.widget.Toast;

import com.mymedia.file.manager.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter that turns page, menu and back events into calls on a PanelView and tracks the current
 * path. Every view call first checks for a view, because onDestroy nulls both the view and the
 * context provider; after that, the view-facing methods do nothing. Title events reach currentPath
 * only between onNewIntent, which registers the subscriber, and onDestroy, which removes it.
 */
public class MainPresenterImpl implements MainPresenter {
    /**
     * Written by TitleEventSubscriber and read by getCurrentPath; null until a title arrives.
     */
    String currentPath;
    /**
     * Last selected page, stored only while a view is attached.
     */
    private int page = 0;
    /**
     * Copies TitleEvent titles into currentPath. Registered in onNewIntent and removed in
     * onDestroy.
     */
    private EventSubscriber<TitleEvent> titleListener = new TitleEventSubscriber(this);
    /**
     * Time of the last press that showed the exit toast. It starts at 0, so the first confirmed
     * press always only warns.
     */
    private long lastBackPressTime;
    private ContextProvider contextProvider;
    private PanelView view;

    public MainPresenterImpl(PanelView panelView, ContextProvider contextProvider) {
        this.view = panelView;
        this.contextProvider = contextProvider;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPageSelected(int page) {
        if (view != null) {
            this.page = page;
            view.setTitleIndex(this.page);
        }
    }

    @Override
    public void onShowMenu() {
        if (view != null) {
            view.showDrawerPage(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The subscriber must not already be registered: EventBus rejects a second registration of
        // the same object with an exception.
        EventBus.getDefault().register(titleListener);
    }

    @Override
    public void onBackPressed(boolean confirm) {
        // When confirm is false, the press is ignored entirely.
        if (view != null && confirm) {
            // A second press within two seconds exits
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(contextProvider.getContext(), R.string.i5, Toast.LENGTH_SHORT).show();
                return;
            }
            // Example: presses at 10.0 s and 11.5 s are 1500 ms apart, which is not over 2000, so
            // the second press exits. A gap of exactly 2000 ms also exits.
            view.onExitConfirmed();
        }
    }

    @Override
    public String getCurrentPath() {
        return currentPath;
    }

    @Override
    public void onMoreClick() {
        if (view != null) {
            view.showMorePopup();
        }
    }

    @Override
    public void onNewFolderClick() {
        if (view != null) {
            view.showNewFolderDialog();
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onAddClick() {
        if (view != null) {
            view.showAddHint();
        }
    }

    @Override
    public void onDestroy() {
        // The guard means destroying without an earlier onNewIntent never tries to unregister a
        // subscriber that was not registered.
        if (EventBus.getDefault().isRegistered(titleListener)) {
            EventBus.getDefault().unregister(titleListener);
        }
        this.view = null;
        this.contextProvider = null;
    }

    @Override
    public void onSortClick() {
        if (view != null) {
            view.showSortDialog();
        }
    }
}
