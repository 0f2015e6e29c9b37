/*
 * Shows a text file in pages. onCreate reads the path extra, builds the adapter on the items list,
 * attaches it to a RecyclerView and asks the loader for the first page. Later pages are requested
 * with the same source, either by scrolling to the end or by the load button, and ListLoadCallback
 * receives every result. The static getters and setter give those listeners, which live in another
 * package, access to the activity's fields.
 */
package app.ui.book.pages;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mymedia.file.manager.R;

import java.util.ArrayList;

import gov.lorrivel.BaseActivity;
import gov.lorrivel.CloseClickListener;
import gov.lorrivel.ListLoadCallback;
import gov.lorrivel.PageAdapter;
import gov.lorrivel.PageLoader;
import gov.lorrivel.PagingScrollListener;
import gov.lorrivel.ZipInfoDialog;

/**
 * A text file shown page by page: the next page is appended when the list is scrolled to its end.
 */
public class PageListActivity extends BaseActivity {

    /**
     * The file to show; the documents list opens its text previews with this extra.
     */
    public static final String EXTRA_PATH = "target_doc_path";

    /**
     * The one list the adapter is built on, exposed through getItems to the listeners outside this
     * package.
     */
    final ArrayList<String> items = new ArrayList<String>();
    final PageLoader loader = new PageLoader();
    PageAdapter adapter;
    View loadButton;
    ZipInfoDialog infoDialog;
    String source;

    public static ArrayList<String> getItems(PageListActivity activity) {
        return activity.items;
    }

    public static PageAdapter getAdapter(PageListActivity activity) {
        return activity.adapter;
    }

    public static View getLoadButton(PageListActivity activity) {
        return activity.loadButton;
    }

    public static ZipInfoDialog getInfoDialog(PageListActivity activity) {
        return activity.infoDialog;
    }

    public static void setInfoDialog(PageListActivity activity, ZipInfoDialog dialog) {
        activity.infoDialog = dialog;
    }

    public static PageLoader getLoader(PageListActivity activity) {
        return activity.loader;
    }

    public static String getSource(PageListActivity activity) {
        return activity.source;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_list);
        // Read before the first loadMore below; if the extra is missing, source stays null and
        // that null is what the loader gets on every call.
        source = getIntent().getStringExtra(EXTRA_PATH);

        adapter = new PageAdapter(items);
        RecyclerView list = (RecyclerView) findViewById(R.id.page_items);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new PagingScrollListener(this));
        findViewById(R.id.page_close).setOnClickListener(new CloseClickListener(this));
        loadButton = findViewById(R.id.page_load);
        loadButton.setOnClickListener(new LoadMoreClickListener(this));

        // The listener is set before the first loadMore, so the first page's result already has a
        // receiver.
        loader.setListener(new ListLoadCallback(this));
        loader.loadMore(source);
    }
}
