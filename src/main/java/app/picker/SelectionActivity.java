/*
 * Shows document records in an expandable grouped list and lets the user check them, with a
 * SelectionPresenter loading the data and calling back through SelectionView. The checked flags
 * live on each DocumentRecord inside the MediaGroup list. inSelectionMode and allSelected decide
 * the toolbar icons and what back, cancel and the action button do. onCreate sets the layout,
 * builds the presenter, looks up the views, starts the first load, binds listeners and runs two
 * empty hooks, in that order. Public static accessors expose private fields and methods to any
 * code that holds an instance.
 */
package app.picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import gov.lorrivel.BaseActivity;
import gov.lorrivel.BrowserListener;
import gov.lorrivel.ChildClickListener;
import gov.lorrivel.DocumentRepository;
import gov.lorrivel.GroupAdapter;
import gov.lorrivel.LoadCallback;
import gov.lorrivel.MediaGroup;
import gov.lorrivel.SelectionPresenter;
import gov.lorrivel.SelectionState;
import gov.lorrivel.SelectionView;

import util.message.MessageUtil;

import ui.list.expandable.group.ExpandableGroupList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.widget.anim.pulse.PulseView;

import model.DocumentRecord;

import browser.FileBrowser;

public class SelectionActivity extends BaseActivity implements View.OnClickListener, SelectionView {
    private TextView countText;
    private ImageView cancelButton;
    private ImageView actionButton;
    private ExpandableGroupList listView;
    private FileBrowser browserView;
    private PulseView pulseView;
    private GroupAdapter adapter;
    /**
     * Becomes true after updateSelectionCount handles a non-zero count, and resetToolbar clears
     * it.
     */
    private boolean inSelectionMode;
    /**
     * Records whether the last count equalled the total across all groups; applySelectAll flips
     * it.
     */
    private boolean allSelected;
    /**
     * Set only through setGroups and null until then, yet the counting and selecting loops iterate
     * it without a null check.
     */
    private List<MediaGroup> groups;
    /**
     * Created empty in onCreate and handed to the presenter by resetSelection.
     */
    public ArrayList<File> files;
    private SelectionPresenter presenter;

    /**
     * Reloads with both flags false, then restores the toolbar and hides the browser view.
     */
    private void resetSelection() {
        presenter.setFiles(files);
        presenter.reload(false, false);
        resetToolbar();
        browserView.setVisibility(View.GONE);
    }

    public static GroupAdapter getAdapter(SelectionActivity selectionActivity) {
        return selectionActivity.adapter;
    }

    public static GroupAdapter setAdapter(SelectionActivity selectionActivity, GroupAdapter groupAdapter) {
        selectionActivity.adapter = groupAdapter;
        return groupAdapter;
    }

    public static List<MediaGroup> setGroups(SelectionActivity selectionActivity, List<MediaGroup> list) {
        selectionActivity.groups = list;
        return list;
    }

    public static void updateBrowserView(SelectionActivity selectionActivity, int checkedCount) {
        selectionActivity.showBrowserViewFor(checkedCount);
    }

    public static void doResetSelection(SelectionActivity selectionActivity) {
        selectionActivity.resetSelection();
    }

    private void showBrowserViewFor(int checkedCount) {
        // No checked document hides the browser view and any other count shows it.
        if (checkedCount == 0) {
            browserView.setVisibility(View.GONE);
        } else {
            browserView.setVisibility(View.VISIBLE);
        }
    }

    public static void resetUiOf(SelectionActivity selectionActivity) {
        selectionActivity.resetUi();
    }

    /**
     * For example, groups with counts 3 and 4 give a total of 7. A num of 7 shows the ka icon and
     * sets allSelected, while a num of 5 shows ni. The cancel icon is swapped only on entering
     * selection mode, and num is passed as the format argument of the count string.
     */
    private void updateSelectionCount(int num) {
        if (!inSelectionMode) {
            cancelButton.setImageResource(R.drawable.lj);
        }
        int count = 0;
        for (MediaGroup group : groups) {
            count += group.getCount();
        }
        if (num == count) {
            actionButton.setImageResource(R.drawable.ka);
        } else {
            actionButton.setImageResource(R.drawable.ni);
        }
        allSelected = num == count;
        countText.setText(getString(R.string.e8, num));
        inSelectionMode = true;
    }

    public static ExpandableGroupList getListView(SelectionActivity selectionActivity) {
        return selectionActivity.listView;
    }

    /**
     * Walks the groups in order and their items in order, skipping null or empty item lists, so
     * the result keeps list order.
     */
    private List<DocumentRecord> collectSelected() {
        List<DocumentRecord> selectedList = new ArrayList<>();
        for (MediaGroup group : groups) {
            List<DocumentRecord> items = group.getItems();
            if (items != null && !items.isEmpty()) {
                for (DocumentRecord doc : items) {
                    if (doc.checked) {
                        selectedList.add(doc);
                    }
                }
            }
        }
        return selectedList;
    }

    public static List<DocumentRecord> collectSelectedOf(SelectionActivity selectionActivity) {
        return selectionActivity.collectSelected();
    }

    private void resetUi() {
        resetToolbar();
        browserView.setVisibility(View.GONE);
    }

    public static List<MediaGroup> getGroups(SelectionActivity selectionActivity) {
        return selectionActivity.groups;
    }

    /**
     * A count of zero leaves selection mode and restores the default toolbar; any other count goes
     * to updateSelectionCount.
     */
    private void onSelectionCountChanged(int num) {
        if (num == 0) {
            inSelectionMode = false;
            resetToolbar();
        } else {
            updateSelectionCount(num);
        }
    }

    public static void onSelectionCountChangedOf(SelectionActivity selectionActivity, int num) {
        selectionActivity.onSelectionCountChanged(num);
    }

    /**
     * The flag is set from the argument after the loop. A true argument clears every check and
     * leaves allSelected false.
     */
    private void applySelectAll(boolean wasAllSelected) {
        if (wasAllSelected) {
            deselectAll();
        } else {
            selectAll();
        }
        allSelected = !wasAllSelected;
    }

    public static SelectionPresenter getPresenter(SelectionActivity selectionActivity) {
        return selectionActivity.presenter;
    }

    /**
     * Groups with a count of 0 are skipped. Any group with a non-zero count must return a non-null
     * item list here, because it is not null-checked as in collectSelected.
     */
    private void deselectAll() {
        for (MediaGroup group : groups) {
            if (group.getCount() != 0) {
                group.selectionState = SelectionState.NONE_SELECTED;
                for (DocumentRecord doc : group.getItems()) {
                    doc.checked = false;
                }
            }
        }
        // refreshSelection runs before notifyDataSetChanged, so the redraw sees the updated group
        // states.
        adapter.refreshSelection();
        adapter.notifyDataSetChanged();
    }

    public void closeActivity() {
        finish();
    }


    @Override
    public void setLoading(boolean isLoading) {
        // INVISIBLE keeps the list's space in the layout while the pulse animation runs.
        if (isLoading) {
            pulseView.start();
            listView.setVisibility(View.INVISIBLE);
        } else {
            pulseView.stop();
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestLoad(boolean load, boolean force) {
        presenter.load(load, force);
    }

    public void onInitHook() {

    }

    /**
     * Needs initViews to have run, since every view wired here comes from it.
     */
    public void bindListeners() {
        browserView.setListener(new BrowserListener(this));
        countText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        listView.setOnChildClickListener(new ChildClickListener(this));
    }

    @Override
    protected void onPresenterStop() {
        if (presenter != null) {
            presenter.onStop();
        }
    }

    protected void selectAll() {
        for (MediaGroup group : groups) {
            if (group.getCount() != 0) {
                group.selectionState = SelectionState.ALL_SELECTED;
                for (DocumentRecord doc : group.getItems()) {
                    doc.checked = true;
                }
            }
        }
        adapter.refreshSelection();
        adapter.notifyDataSetChanged();
    }

    public void loadFiles() {
        // The callback is set before the load so that this first load reaches it.
        presenter.setCallback(new LoadCallback(this));
        presenter.load(true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Inside selection mode, back clears all checks instead of leaving the activity.
        if (inSelectionMode) {
            resetToolbar();
            deselectAll();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (!clickGuard.isDoubleClick(v.getId())) {
            switch (v.getId()) {
                // The count text closes the activity only outside selection mode. The cancel
                // button clears the selection when in selection mode and closes otherwise. The
                // action button toggles select-all only in selection mode.
                case R.id.f9:
                    if (!inSelectionMode) {
                        closeActivity();
                    }
                    break;
                case R.id.ih:
                    if (inSelectionMode) {
                        resetToolbar();
                        deselectAll();
                    } else {
                        closeActivity();
                    }
                    break;
                case R.id.j4:
                    if (inSelectionMode) {
                        applySelectAll(allSelected);
                    } else {
                        MessageUtil.show(this, 5);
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
        setContentView(R.layout.ac);
        files = new ArrayList<>();
        // The presenter is built before initViews, and initViews must run before loadFiles and
        // bindListeners, because both use the views it looks up.
        presenter = new SelectionPresenter(this, new DocumentRepository());
        presenter.onNewIntent(getIntent());
        initViews();
        loadFiles();
        bindListeners();
        onSetupHook();
        onInitHook();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        // The cleanup hook runs after the presenter is destroyed and before super.onDestroy.
        onCleanup();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stopping here and starting in onResume keeps the presenter running only while the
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
    }

    public void onCleanup() {
    }

    @Override
    public void showBrowserView() {
        browserView.setVisibility(View.VISIBLE);
    }

    public void initViews() {
        countText = (TextView) findViewById(R.id.f9);
        cancelButton = (ImageView) findViewById(R.id.ih);
        actionButton = (ImageView) findViewById(R.id.j4);
        listView = (ExpandableGroupList) findViewById(R.id.ff);
        browserView = (FileBrowser) findViewById(R.id.gq);
        pulseView = (PulseView) findViewById(R.id.gr);
        // Starts in the loading state, with the list hidden until setLoading(false) is called.
        setLoading(true);
        countText.setText(R.string.fj);
    }

    public void onSetupHook() {
    }

    /**
     * Leaves the checked flags untouched; callers that must also clear them pair this with
     * deselectAll.
     */
    public void resetToolbar() {
        countText.setText(R.string.fj);
        cancelButton.setImageResource(R.drawable.aa);
        actionButton.setImageResource(R.drawable.au);
        inSelectionMode = false;
    }


}
