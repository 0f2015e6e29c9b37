/*
 * Stacks one ListView per launch in a single container. launch builds an intent from a list of
 * files and starts this screen, and each intent, on create or through onNewIntent, adds a page on
 * top. Back posts a ClosePageEvent that CloseEventSubscriber handles for this activity.
 * onContainerEmptied and onContainerMissing let helper classes close the screen.
 */
package ui.browse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import gov.lorrivel.AdClickListener;
import gov.lorrivel.BaseActivity;
import gov.lorrivel.ClosePageEvent;
import gov.lorrivel.CloseEventSubscriber;
import tk.app.common.util.AppContextProvider;

/**
 * Pages of files stacked in one container: each launch, and each folder opened in a page when
 * browsing is recursive, puts a page on top; back or a ClosePageEvent takes the top one off, and
 * the screen closes with its last page.
 */
public class BrowseActivity extends BaseActivity {

	private static final String EXTRA_PACKAGE = "package_name";
	private static final String EXTRA_FILES = "files";
	private static final String EXTRA_RECURSIVE = "recursive";
	private static final String EXTRA_POSITION = "position";

	private ViewGroup container;
	private CloseEventSubscriber closeSubscriber;

	/**
	 * Each element becomes String.valueOf(element), so File objects give their paths and a null
	 * gives "null".
	 */
	public static void launch(String packageName, List files, boolean recursive, int position) {
		ArrayList<String> paths = new ArrayList<String>();
		for (Object file : files) {
			paths.add(String.valueOf(file));
		}
		Context context = AppContextProvider.getContext();
		Intent intent = new Intent(context, BrowseActivity.class);
		// Needed because the context is the application context, not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_PACKAGE, packageName);
		intent.putStringArrayListExtra(EXTRA_FILES, paths);
		intent.putExtra(EXTRA_RECURSIVE, recursive);
		intent.putExtra(EXTRA_POSITION, position);
		context.startActivity(intent);
	}

	/**
	 * Static accessors give package helpers the container and the ways to close this screen.
	 */
	public static ViewGroup getContainer(BrowseActivity activity) {
		return activity.container;
	}

	public static void onContainerEmptied(BrowseActivity activity) {
		activity.finish();
	}

	public static void onContainerMissing(BrowseActivity activity) {
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clean_browse);
		container = (ViewGroup) findViewById(R.id.browse_container);
		findViewById(R.id.browse_refresh).setOnClickListener(new AdClickListener(this));
		// A separate subscriber object is registered, and unregistered in onDestroy, so the bus
		// holds it, not this activity.
		closeSubscriber = new CloseEventSubscriber(this);
		AppContextProvider.getEventBus().register(closeSubscriber);
		addPage(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		addPage(intent);
	}

	@Override
	protected void onDestroy() {
		AppContextProvider.getEventBus().unregister(closeSubscriber);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super is never called, so back never finishes the screen directly; it goes through the
		// same ClosePageEvent path as other close requests.
		AppContextProvider.post(new ClosePageEvent());
	}

	private void addPage(Intent intent) {
		// A missing files extra gives an empty page, not a crash.
		List<String> paths = intent.getStringArrayListExtra(EXTRA_FILES);
		addPage(intent.getStringExtra(EXTRA_PACKAGE), paths != null ? paths : new ArrayList<String>(),
				intent.getBooleanExtra(EXTRA_RECURSIVE, false), intent.getIntExtra(EXTRA_POSITION, 0));
	}

	void addPage(String title, List<String> paths, boolean recursive, int position) {
		ListView page = new ListView(this);
		page.setBackgroundColor(Color.WHITE);
		TextView header = new TextView(this);
		header.setText(title);
		header.setPadding(24, 24, 24, 24);
		// Not selectable and taking row 0, which pushes every file down one position.
		page.addHeaderView(header, null, false);
		List<String> names = new ArrayList<String>();
		for (String path : paths) {
			// Rows show only the last path segment; the full paths go to the click listener.
			names.add(new File(path).getName());
		}
		page.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		// Offset by one for the header: position 0 selects row 1, the first file.
		page.setSelection(position + 1);
		page.setOnItemClickListener(new FolderPageClickListener(this, paths, recursive));
		// Added last, so the newest page draws over the ones beneath.
		container.addView(page);
	}
}
