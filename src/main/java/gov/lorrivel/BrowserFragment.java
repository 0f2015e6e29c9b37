package gov.lorrivel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.list.base.view.ListViewBase;

import browser.FileBrowser;

/**
 * Shows one directory as a list or a grid, with a breadcrumb bar. Decisions go to the controller
 * created in onCreate, so it exists before any view is built.
 */
public class BrowserFragment extends BaseFragment implements View.OnKeyListener, BrowserView {
	private FileBrowser selectionBar;
	BrowserController controller;
	ImageView viewToggle;
	ListViewBase breadcrumbs;
	ListView listView;
	private GridView gridView;
	private FileListAdapter listAdapter;
	private FileGridAdapter gridAdapter;
	private ImageView storageIcon;
	SelectionListener listener;
	private LinearLayout pasteBar;

	/**
	 * Turns the given file's path into breadcrumb segments. The first root from
	 * controller.getStorageRoots() found inside the path is replaced by a display name. Internal
	 * storage gets the string resource; any other root gets its folder name. Example: with root
	 * /storage/sdcard1, the path /storage/sdcard1/Music becomes "sdcard1/Music", which splits into
	 * ["sdcard1", "Music"].
	 */
	private void showPath(File dir) {
		if (controller == null) return;

		String absolutePath = null;
		ArrayList<File> files = controller.getStorageRoots();

		if (files != null && files.size() > 0) {
			int size = files.size();

			// Replace the first matching root with its display name
			int i = 0;
			while (i < size) {
				absolutePath = dir.getAbsolutePath();
				String rootPath = files.get(i).getAbsolutePath();
				// Any occurrence inside the path counts as a match, not only a prefix.
				if (absolutePath.indexOf(rootPath) != -1) {
					boolean isInternal = FileUtils.isInternalStorage(getActivity(), rootPath);
					absolutePath = absolutePath.replace(rootPath, isInternal ? getString(R.string.ih) : new File(files.get(i).getAbsolutePath()).getName());
					break;
				}
				i++;
			}
			// The loop ended without a break, so no root matched. The empty path then splits into
			// a single empty segment.
			if (i == size) {
				absolutePath = "";
			}
		} else {
			absolutePath = "";
		}
		String[] segments = absolutePath.split(File.separator);
		breadcrumbs.setVisibility(View.VISIBLE);
		breadcrumbs.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.d8, R.id.qw, segments));
		// Posted so the scroll runs after the new adapter has been handed to the bar.
		breadcrumbs.post(new ScrollRunnable(this));
		// The icon image is chosen only when the icon comes back from the hidden state that
		// updateFiles sets for a null root. While it is already visible, it keeps its current
		// image.
		if (storageIcon.getVisibility() == View.INVISIBLE) {
			storageIcon.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(absolutePath)) {
				boolean isInternal = FileUtils.isInternalStorage(getActivity(), dir.getAbsolutePath());
				storageIcon.setImageResource(isInternal ? R.drawable.n0 : R.drawable.n1);
			}
		}
	}

	@Override
	public void onDestroy() {
		if (controller != null) controller.release();
		// The listener is dropped so later button clicks cannot reach the host.
		listener = null;
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.cn, container, false);
		// The root view must hold focus for onKey to receive the Back key.
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		rootView.setOnKeyListener(this);
		viewToggle = (ImageView) rootView.findViewById(R.id.ov);
		if (viewToggle != null) {
			viewToggle.setOnClickListener(new ViewModeToggleListener(this));
		}

		storageIcon = (ImageView) rootView.findViewById(R.id.ot);
		if (storageIcon != null) {
			String currentPath = null;
			// onCreate has already run, so the icon can reflect the path restored from the
			// arguments.
			if (controller != null) currentPath = controller.getCurrentPath();
			if (!TextUtils.isEmpty(currentPath)) {
				boolean isInternal = FileUtils.isInternalStorage(getActivity(), currentPath);
				storageIcon.setImageResource(isInternal ? R.drawable.n0 : R.drawable.n1);
			}
		}

		breadcrumbs = (ListViewBase) rootView.findViewById(R.id.ou);
		breadcrumbs.setOnItemClickListener(new PathClickListener(this));
		listView = (ListView) rootView.findViewById(R.id.ow);
		listView.setOnItemClickListener(new ListClickListener(this));
		listView.setAdapter(listAdapter);
		gridView = (GridView) rootView.findViewById(R.id.ox);
		gridView.setOnItemClickListener(new GridClickListener(this));
		gridView.setAdapter(gridAdapter);
		selectionBar = (FileBrowser) rootView.findViewById(R.id.ie);
		selectionBar.setListener(new SelectionCallbacks(this));
		pasteBar = (LinearLayout) rootView.findViewById(R.id.oy);
		if (pasteBar != null) {
			TextView cancelButton = (TextView) pasteBar.findViewById(R.id.oz);
			if (cancelButton != null) {
				cancelButton.getPaint().setAntiAlias(true);
				cancelButton.setOnClickListener(new PasteCancelClickListener(this));
			}

			TextView pasteButton = (TextView) pasteBar.findViewById(R.id.p0);
			if (pasteButton != null) {
				pasteButton.getPaint().setAntiAlias(true);
				pasteButton.setOnClickListener(new PasteClickListener(this));
			}
		}

		return rootView;
	}

	@Override
	public void showDialog(long size) {
		new FileSizeDialog(getActivity(), size, new DialogCallbacks(this)).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both adapters take the controller, so it is created and restored from the fragment
		// arguments first.
		this.controller = new FileBrowserPresenter(this, new ActivityHostAdapter(this));
		controller.restoreState(getArguments());
		this.listAdapter = new FileListAdapter(getActivity(), controller);
		this.gridAdapter = new FileGridAdapter(getActivity(), controller);
	}

	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void updateFiles(List<File> files, File root) {
		// A null list empties both adapters and leaves the breadcrumbs as they are. A null root
		// hides the breadcrumbs and the storage icon.
		if (files != null) {
			listAdapter.setFiles(files);
			gridAdapter.setFiles(files);
			if (root == null) {
				breadcrumbs.setVisibility(View.INVISIBLE);
				storageIcon.setVisibility(View.INVISIBLE);
			} else {
				showPath(root);
			}
		} else {
			listAdapter.clear();
			gridAdapter.clear();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Reloads only once the views exist, because view callbacks such as updateFiles
		// dereference them.
		if (controller != null) controller.reload();
		listView.setAdapter(listAdapter);
		gridView.setAdapter(gridAdapter);
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Back is consumed on key-down, and only when the controller handles it, so the host's
		// onKeyDown (HomeActivity's exit rule) sees only the presses the page leaves to it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && controller.handleBack()){
                return true;
            }
		}
		
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (controller != null) controller.pause();
	}

	@Override
	public void updateMode() {
		if (controller != null) {
			// Mode 0 hides both bars, 1 shows the selection bar and 2 shows the paste bar. Any
			// other value leaves the bars unchanged.
			switch (controller.getMode()) {
			case 0:
				selectionBar.setVisibility(View.GONE);
				pasteBar.setVisibility(View.GONE);
				break;
				
			case 1:
				selectionBar.setVisibility(View.VISIBLE);
				pasteBar.setVisibility(View.GONE);
				break;

			case 2:
				selectionBar.setVisibility(View.GONE);
				pasteBar.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	@Override
	public void notifyDataChanged() {
		listAdapter.notifyDataSetChanged();
		gridAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (controller != null) controller.resume();
	}

	@Override
	public void showGridView() {
		// Does nothing before the views exist. The toggle's selected state marks grid mode, and
		// ViewModeToggleListener reads it back.
		if (gridView != null && listView != null && viewToggle != null) {
			gridView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			viewToggle.setSelected(true);
		}
	}

	@Override
	public void showListView() {
		if (gridView != null && listView != null && viewToggle != null) {
			gridView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			viewToggle.setSelected(false);
		}
	}

}
