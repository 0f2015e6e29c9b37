/*
 * Lists the clean manager's result groups as checkable rows and keeps the status line in step with
 * scanning and cleaning. It registers as the manager's single path listener and on the event bus
 * for ScanDoneEvent and CleanCompleteEvent. showResults redraws the list whenever either event
 * arrives. Row clicks change the selection in the manager and update the size shown.
 */
package result;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import gov.lorrivel.BaseActivity;
import gov.lorrivel.CleanCompleteEvent;
import gov.lorrivel.CleanDataProvider;
import gov.lorrivel.CleanFacade;
import gov.lorrivel.CleanManager;
import gov.lorrivel.CleanSizeType;
import gov.lorrivel.GroupItem;
import gov.lorrivel.ScanDoneEvent;
import gov.lorrivel.ScanPathListener;
import gov.lorrivel.SizeFormatter;
import tk.app.common.util.AppContextProvider;

/**
 * The junk the scan found, one checkable row per item, and a button that cleans the checked
 * ones. Opened with no results and no scan running, it starts a scan.
 */
public class ResultActivity extends BaseActivity implements ScanPathListener, AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Package-visible, with status, so ShowScanPathRunnable can read the scan state and write the
	 * line.
	 */
	CleanManager manager;
	TextView status;
	private ListView list;
	private Button cleanButton;
	/**
	 * Row positions index into this list; showResults replaces it with the manager's current
	 * results.
	 */
	private List<GroupItem> items = new ArrayList<GroupItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clean_result);
		status = (TextView) findViewById(R.id.clean_status);
		list = (ListView) findViewById(R.id.clean_list);
		cleanButton = (Button) findViewById(R.id.clean_button);
		list.setOnItemClickListener(this);
		cleanButton.setOnClickListener(this);

		manager = CleanDataProvider.getInstance(this).getCleanManager();
		// The manager has one listener slot, so a newer screen replaces this one; onDestroy clears
		// it only while it is still this.
		manager.listener = this;
		AppContextProvider.getEventBus().register(this);
		// An existing result or a running scan is shown as is, not rescanned.
		if (!manager.isScanning() && manager.getResultItems().isEmpty()) {
			CleanFacade.getInstance(this).rescanAll();
		}
		showResults(false, manager.isScanning());
	}

	@Override
	protected void onDestroy() {
		AppContextProvider.getEventBus().unregister(this);
		if (manager.listener == this) {
			manager.listener = null;
		}
		super.onDestroy();
	}

	private void showResults(boolean cleaned, boolean scanning) {
		items = manager.getResultItems();
		List<String> rows = new ArrayList<String>();
		for (GroupItem item : items) {
			rows.add(getString(item.getCategory().getTitleRes()) + ": " + item.getTitle() + " (" + SizeFormatter.formatSize(item.getSize()) + ")");
		}
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, rows));
		for (int i = 0; i < items.size(); i++) {
			// Any group not wholly unselected shows as checked, partial selections included.
			list.setItemChecked(i, !items.get(i).isNoneSelected());
		}
		cleanButton.setEnabled(!scanning);
		if (scanning) {
			status.setText(getString(R.string.clean_scanning, "…"));
		} else {
			// Selected size comes from CleanSizeType.getSize(true), so it tracks manager.select
			// and refreshStatus.
			String selected = SizeFormatter.formatSize(CleanSizeType.getSize(true));
			status.setText(cleaned ? getString(R.string.clean_done, selected) : getString(R.string.clean_result, manager.getScannedCount(), selected));
		}
	}

	@Override
	public void onScanPath(String path) {
		// Called during scanning, not necessarily on the main thread; posting through the view
		// moves the update there.
		status.post(new ShowScanPathRunnable(this, path));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView flips the row's checked state before calling this listener, so isItemChecked
		// already holds the new choice.
		manager.select(items.get(position), list.isItemChecked(position));
		manager.refreshStatus();
		status.setText(getString(R.string.clean_result, manager.getScannedCount(), SizeFormatter.formatSize(CleanSizeType.getSize(true))));
	}

	@Override
	public void onClick(View v) {
		// Disabled until showResults re-enables it after CleanCompleteEvent, so a second clean
		// can't start meanwhile.
		cleanButton.setEnabled(false);
		manager.startClean();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ScanDoneEvent event) {
		// Posted while the manager still counts itself scanning.
		showResults(false, false);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CleanCompleteEvent event) {
		showResults(true, false);
	}
}
