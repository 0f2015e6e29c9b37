/*
 * Displays one category of media as expandable groups. Loading and acting on items is done by a
 * presenter created at the end of onCreate. The presenter receives the launch intent and activity
 * results, and calls back setCategory, showItems or showEmpty. Checked items update the title and
 * the bottom bar through setSelectedCount. The static accessors let the separate listener classes
 * reach the current items, the controller, the bar and the adapter.
 */
package ui.files.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.util.ArrayList;

import browser.FileBrowser;
import gov.lorrivel.BackPressListener;
import gov.lorrivel.BaseActivity;
import gov.lorrivel.CacheItem;
import gov.lorrivel.CategoryListAdapter;
import gov.lorrivel.CategoryMap;
import gov.lorrivel.CategoryPresenter;
import gov.lorrivel.ChildClickHandler;
import gov.lorrivel.FileBrowserController;
import gov.lorrivel.GroupClickHandler;
import gov.lorrivel.HostActivityAdapter;
import gov.lorrivel.HostIndexForwarder;
import gov.lorrivel.MediaRepository;
import gov.lorrivel.MenuActions;
import model.MediaItem;

/**
 * One category ("param_category_type": 2 videos, 4 audio, 7 downloads) in groups, with check
 * marks that bring up the operations bar.
 */
public class CategoryActivity extends BaseActivity {
    private FileBrowserController controller;
    private CategoryMap<String, CacheItem> items;
    private CategoryListAdapter adapter;
    private ExpandableListView listView;
    private FileBrowser bottomBar;
    private TextView titleView;
    private View emptyView;
    MenuActions menuActions;
    /**
     * The category title, restored by setSelectedCount when the selection empties. It stays
     * app_name until setCategory runs.
     */
    private int title = R.string.app_name;

    public static CategoryMap<String, CacheItem> getItems(CategoryActivity activity) {
        return activity.items;
    }

    public static FileBrowserController getController(CategoryActivity activity) {
        return activity.controller;
    }

    public static View getBottomBar(CategoryActivity activity) {
        return activity.bottomBar;
    }

    public static CategoryListAdapter getListAdapter(CategoryActivity activity) {
        return activity.adapter;
    }

    /**
     * Returns label unless it is null, in which case fallback is returned.
     */
    public static String getDisplayName(CategoryActivity activity, String label, String fallback) {
        return label != null ? label : fallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_category);
        titleView = findViewById(R.id.media_title);
        emptyView = findViewById(R.id.media_empty);
        listView = findViewById(R.id.media_list);
        adapter = new CategoryListAdapter(this, new HostIndexForwarder(this));
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new GroupClickHandler(this));
        listView.setOnChildClickListener(new ChildClickHandler(this));
        bottomBar = findViewById(R.id.media_bar);
        bottomBar.setListener(new HostActivityAdapter(this));
        menuActions = new MenuActions(this);
        findViewById(R.id.media_back).setOnClickListener(new BackPressListener(this));
        findViewById(R.id.media_select_all).setOnClickListener(new CategorySelectAllClickListener(this));
        // Built once the views, adapter and bar exist, then given the launch intent.
        controller = new CategoryPresenter(this, new MediaRepository(), getSupportLoaderManager());
        controller.handleIntent(getIntent());
    }

    public void setCategory(int category) {
        // Any other value falls back to app_name; for example, 3 gives app_name and 7 gives
        // media_downloads.
        title = category == 2 ? R.string.media_videos : category == 4 ? R.string.media_audio
                : category == 7 ? R.string.media_downloads : R.string.app_name;
        titleView.setText(title);
    }

    public void showItems(CategoryMap<String, CacheItem> map) {
        items = map;
        adapter.setItems(map);
        // Every group is expanded, so all items show without a tap.
        for (int i = 0; i < map.size(); i++) {
            listView.expandGroup(i);
        }
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public void showEmpty() {
        // Set to null so the select-all button does nothing while the list is empty.
        items = null;
        adapter.setItems(null);
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * The title counts the checked items, and the operations bar shows while any is checked.
     */
    public void setSelectedCount(int count) {
        if (count > 0) {
            // For example, count 3 is formatted into media_selected. Count 0 goes back to the
            // category title.
            titleView.setText(getString(R.string.media_selected, count));
        } else {
            titleView.setText(title);
        }
        bottomBar.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public ArrayList<MediaItem> toMediaItems(ArrayList<CacheItem> cacheItems) {
        ArrayList<MediaItem> mediaItems = new ArrayList<>();
        // A null list yields an empty result.
        for (int i = 0; cacheItems != null && i < cacheItems.size(); i++) {
            CacheItem cacheItem = cacheItems.get(i);
            MediaItem item = new MediaItem();
            // The cache item's name holds the id as decimal text; a null name gives id 0.
            item.id = cacheItem.name != null ? Long.parseLong(cacheItem.name) : 0;
            item.path = cacheItem.path;
            item.title = cacheItem.title;
            item.size = cacheItem.size;
            item.date = cacheItem.dateModified;
            item.mimeType = cacheItem.mimeType;
            mediaItems.add(item);
        }
        return mediaItems;
    }

    @Override
    public void onBackPressed() {
        // While items are checked, back clears the selection instead of leaving the screen.
        if (adapter.getCheckedCount() > 0) {
            menuActions.onClearSelection();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the controller, whatever its request code.
        controller.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The controller is released before super.onDestroy.
        controller.release();
        super.onDestroy();
    }
}
