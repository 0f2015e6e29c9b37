/*
 * Shows a storage summary page: used and free space from StatFs, a segmented usage bar, and
 * category tiles whose counts and sizes come from six loaders. onCreate builds the loader
 * callbacks, onActivityCreated starts them with initLoader, and refreshStorageInfo recomputes
 * space and restarts them with restartLoader. The callbacks write byte totals into package fields
 * such as imageBytes and row counts into tile views found in onCreateView. Refreshes run in
 * onResume and then every 30 seconds through RefreshTask while the page is visible, and they stop
 * on pause or when the page is hidden. EventBus events update the scan banner.
 */
package gov.lorrivel;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.LoaderManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.SortListener;
import tk.app.common.util.AppContextProvider;

public class StorageFragment extends BaseFragment implements View.OnKeyListener {
    static final String[] DOCUMENT_PROJECTION;
    static final String[] IMAGE_PROJECTION;

    private TextView fileCountText;
    private TextView volumeSizeText;
    /**
     * Created in onCreate and nulled in onDestroy. The loader ids are image 0, video 1, camera 2,
     * audio 3, document 4 and archive 6, the same in initLoader and restartLoader.
     */
    private LoaderManager.LoaderCallbacks<Cursor> imageCallbacks;
    private LoaderManager.LoaderCallbacks<Cursor> videoCallbacks;
    private LoaderManager.LoaderCallbacks<Cursor> archiveCallbacks;
    private LoaderManager.LoaderCallbacks<Cursor> audioCallbacks;
    private LoaderManager.LoaderCallbacks<List<Long>> cameraCallbacks;
    private LoaderManager.LoaderCallbacks<Cursor> documentCallbacks;
    /**
     * Created lazily by ManageClickListener. It is set to null after dismissal in onStop, onPause,
     * onDestroy and on back, so the next click then builds a new dialog.
     */
    ManageDialog manageDialog;

    /**
     * All five projections hold the single column _size, which is why the callbacks sum
     * getLong(0); adding columns in front would shift that index.
     */
    static
    {
        IMAGE_PROJECTION = new String[]{"_size"};
        VIDEO_PROJECTION = new String[]{"_size"};
        AUDIO_PROJECTION = new String[]{"_size"};
        DOCUMENT_PROJECTION = new String[]{"_size"};
        SIZE_PROJECTION = new String[]{"_size"};
    }

    private TextView freeText;
    private TextView externalTab;
    private ValueAnimator countAnimator;
    private LinearLayout progressContainer;
    /**
     * Total minus available bytes from the latest refreshStorageInfo. It stays zero until the
     * first refresh, and onCreateView hands this value to the bar.
     */
    private long usedBytes;
    private TextView modeButton;
    /**
     * videoBytes, audioBytes, imageBytes and documentBytes are written by the loader callbacks,
     * each as the sum of _size over its cursor.
     */
    long videoBytes;
    long audioBytes;
    private TextView usedText;
    private long totalBytes;
    long imageBytes;
    private TextView internalTab;
    /**
     * Starts true from the constructor. It chooses the mode button's text and icon in onCreateView
     * and decides which tab refreshTabs selects.
     */
    boolean internalStorage;
    long archiveBytes;
    long cameraBytes;
    /**
     * Set once the scan size animation starts or settings open; while it is true, a MediaScanEvent
     * no longer starts the animation.
     */
    boolean alertShown;
    static final String[] VIDEO_PROJECTION;
    long documentBytes;
    static final String[] AUDIO_PROJECTION;
    static final String[] SIZE_PROJECTION;
    private boolean multipleVolumes;
    /**
     * Found in onCreateView. refreshStorageInfo sets its total and used values, and the loader
     * callbacks add colored segments to it.
     */
    SortListener storageBar;
    /**
     * Banner text changed by the count animation and by DeleteEvent; clicking it opens settings.
     */
    TextView scanStatusText;
    TextView imageCountText;
    TextView videoCountText;
    TextView cameraCountText;
    TextView audioCountText;
    TextView documentCountText;
    TextView archiveCountText;

    public StorageFragment() {
        internalStorage = true;
        multipleVolumes = false;
        alertShown = false;

        // The RefreshTask is built once here, so scheduleRefresh and cancelRefresh post and remove
        // the same Runnable instance.
        refreshTask = new RefreshTask(this);
    }

    private LoaderManager.LoaderCallbacks<Cursor> createImageCallbacks() {
        return new ImageSizeCallbacks(this);
    }

    private LoaderManager.LoaderCallbacks<Cursor> createVideoCallbacks() {
        return new VideoSizeCallbacks(this);
    }

    private LoaderManager.LoaderCallbacks<Cursor> createAudioCallbacks() {
        return new AudioSizeCallbacks(this);
    }

    private LoaderManager.LoaderCallbacks<List<Long>> createCameraCallbacks() {
        return new CameraSizeCallbacks(this);
    }

    private LoaderManager.LoaderCallbacks<Cursor> createDocumentCallbacks() {
        return new DocumentSizeCallbacks(this);
    }

    private LoaderManager.LoaderCallbacks<Cursor> createArchiveCallbacks() {
        return new ArchiveCountCallbacks(this);
    }

    /**
     * Adds the second value, the file count, of each existing path's stats. Paths with null stats,
     * or an array of any other length, add nothing.
     */
    private void updateFileCount() {
        int fileCount = 0;
        // Paths come from FileUtils.getStoragePaths; a path that does not exist is skipped before
        // its stats are read.
        for (String path : FileUtils.getStoragePaths()) {
            File file = new File(path);
            if (file.exists()) {
                int[] stats = FileUtils.getPathStats(file);
                if ((stats != null) && (stats.length == 2)) {
                    // Example: stats {a, 12} for one path and {b, 30} for another give a count of
                    // 42.
                    fileCount += stats[1];
                }
            }
        }
        if (fileCountText != null) {
            fileCountText.setText(String.valueOf(fileCount));
        }
    }

    /**
     * Sums getTotalSize over every volume StorageManager returns and shows the raw long, not a
     * formatted size. For example, volumes of 1,000 and 500 show 1500, and no volumes show 0.
     */
    private void updateVolumeSizes() {
        long size = 0;

        for (StorageVolume volume : StorageManager.getInstance().getVolumes()) {
            size += volume.getTotalSize();
        }

        if (volumeSizeText != null) {
            volumeSizeText.setText(String.valueOf(size));
        }
    }

    /**
     * Marks exactly one of the two tabs selected according to internalStorage, then reloads all
     * storage figures.
     */
    final void refreshTabs() {
        if (internalTab != null) {
            internalTab.setSelected(internalStorage);
        }
        if (externalTab != null) {
            externalTab.setSelected(!internalStorage);
        }
        refreshStorageInfo();
    }

    private Runnable refreshTask;

    /**
     * Posts refreshTask 30 seconds ahead. RefreshTask calls this again after each refresh, so the
     * cycle continues until cancelRefresh.
     */
    final void scheduleRefresh() {
        AppContextProvider.postDelayed(refreshTask, 30000L);
    }

    private void cancelRefresh() {
        AppContextProvider.removeCallbacks(refreshTask);
    }

    final void refreshStorageInfo() {
        // StatFs is built fresh on each call, so the figures match the external storage directory
        // at that moment.
        StatFs stats = new StatFs(Environment.getExternalStorageDirectory().getPath());
        totalBytes = ColorUtils.getTotalBytes(stats);
        long available = ColorUtils.getAvailableBytes(stats);
        // Example: a total of 64,000 and 24,000 available give usedBytes 40,000, and the free
        // label shows 24,000 formatted.
        usedBytes = totalBytes - available;

        if (storageBar != null) {
            storageBar.setTotal(totalBytes);
            storageBar.setUsed(ColorUtils.getColor(getContext(), R.color.j8), usedBytes);
        }

        if (usedText != null) {
            String size = SizeFormatter.formatSize(usedBytes);
            String text = getString(R.string.ib, size);

            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Colors the last size.length() characters, which is the size only when string ib ends
            // with it. For example, text "Used 3 GB" with size "3 GB" spans characters 5 to 9.
            builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(getContext(), R.color.j_)), text.length() - size.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            usedText.setText(builder);
        }
        if (freeText != null) {
            String size = SizeFormatter.formatSize(totalBytes - usedBytes);
            String text = getString(R.string.ia, size);

            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Colors free space the same way with string ia, under the same rule that the size
            // comes last.
            builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(getContext(), R.color.j_)), text.length() - size.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            freeText.setText(builder);
        }

        // restartLoader drops any running load and queries again, so each refresh reruns all six
        // queries and their onLoadFinished callbacks.
        getLoaderManager().restartLoader(0, null, imageCallbacks);
        getLoaderManager().restartLoader(1, null, videoCallbacks);
        getLoaderManager().restartLoader(2, null, cameraCallbacks);
        getLoaderManager().restartLoader(3, null, audioCallbacks);
        getLoaderManager().restartLoader(4, null, documentCallbacks);
        getLoaderManager().restartLoader(6, null, archiveCallbacks);

        // File count and volume sizes are computed directly on the calling thread, not through
        // loaders.
        updateFileCount();
        updateVolumeSizes();
    }

    @Override
    public void onDestroy() {
        // Destroys loaders 0 to 4, then drops the fragment's references to all six callback
        // objects.
        getLoaderManager().destroyLoader(0);
        getLoaderManager().destroyLoader(1);
        getLoaderManager().destroyLoader(2);
        getLoaderManager().destroyLoader(3);
        getLoaderManager().destroyLoader(4);

        cameraCallbacks = null;
        audioCallbacks = null;
        documentCallbacks = null;
        imageCallbacks = null;
        videoCallbacks = null;
        archiveCallbacks = null;

        // Cancels the count animation and removes its listeners, so no CountAnimatorListener
        // writes to the banner after destruction.
        if (countAnimator != null) {
            countAnimator.cancel();
            countAnimator.removeAllUpdateListeners();
            countAnimator.removeAllListeners();
            countAnimator = null;
        }

        if (manageDialog != null) {
            manageDialog.dismiss();
            manageDialog = null;
        }

        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cm, container, false);
        FrameLayout child;

        // Focus in touch mode and requestFocus let the root view receive key events, so onKey can
        // close the manage dialog on back.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(this);

        // Each tile below follows one pattern: anti-alias its title, attach its click listener,
        // and keep its count view in a field that a loader callback or updater writes. A missing
        // tile leaves that field null, which the shown loader callbacks check.
        child = (FrameLayout) view.findViewById(R.id.nv);
        if (child != null) {
            TextView textView = (TextView) child.findViewById(R.id.nw);
            if (textView != null) {
                textView.getPaint().setAntiAlias(true);
            }
            child.setOnClickListener(new OpenImagesClickListener(this));

            imageCountText = (TextView) child.findViewById(R.id.nx);
            if (imageCountText != null) {
                imageCountText.getPaint().setAntiAlias(true);
            }
        }
        child = (FrameLayout) view.findViewById(R.id.ny);
        if (child != null) {
            TextView textView = (TextView) child.findViewById(R.id.nz);
            if (textView != null) {
                textView.getPaint().setAntiAlias(true);
            }
            child.setOnClickListener(new OpenVideosClickListener(this));

            videoCountText = (TextView) child.findViewById(R.id.o0);
            if (videoCountText != null) {
                videoCountText.getPaint().setAntiAlias(true);
            }
        }

        child = (FrameLayout) view.findViewById(R.id.o1);
        if (child != null) {
            TextView textView = (TextView) child.findViewById(R.id.o2);
            if (textView != null) {
                textView.getPaint().setAntiAlias(true);
            }
            child.setOnClickListener(new OpenFileBrowserClickListener(this));

            cameraCountText = (TextView) child.findViewById(R.id.o3);
            if (cameraCountText != null) {
                cameraCountText.getPaint().setAntiAlias(true);
            }
        }
        child = (FrameLayout) view.findViewById(R.id.o4);
        if (child != null) {
            TextView textView = (TextView) child.findViewById(R.id.o5);
            if (textView != null) {
                textView.getPaint().setAntiAlias(true);
            }
            child.setOnClickListener(new OpenAudioClickListener(this));

            audioCountText = (TextView) child.findViewById(R.id.o6);
            if (audioCountText != null) {
                audioCountText.getPaint().setAntiAlias(true);
            }
        }

        child = (FrameLayout) view.findViewById(R.id.o7);
        if (child != null) {
            TextView textView = (TextView) child.findViewById(R.id.o8);
            if (textView != null) {
                textView.getPaint().setAntiAlias(true);
            }
            child.setOnClickListener(new OpenDocumentsClickListener(this));

            documentCountText = (TextView) child.findViewById(R.id.o9);
            if (documentCountText != null) {
                documentCountText.getPaint().setAntiAlias(true);
            }
        }
        child = (FrameLayout) view.findViewById(R.id.o_);
        if (child != null) {
            TextView textView = (TextView) child.findViewById(R.id.oa);
            if (textView != null) {
                textView.getPaint().setAntiAlias(true);
            }
            child.setOnClickListener(new OpenArchivesClickListener(this));

            archiveCountText = (TextView) child.findViewById(R.id.ob);
            if (archiveCountText != null) {
                archiveCountText.getPaint().setAntiAlias(true);
            }
        }

        child = (FrameLayout) view.findViewById(R.id.oc);
        if (child != null) {
            TextView textView = (TextView) child.findViewById(R.id.od);
            if (textView != null) {
                textView.getPaint().setAntiAlias(true);
            }
            child.setOnClickListener(new OpenDownloadsClickListener(this));

            // This tile's count view shows the total from updateFileCount.
            fileCountText = (TextView) child.findViewById(R.id.oe);
            if (fileCountText != null) {
                fileCountText.getPaint().setAntiAlias(true);
            }
        }
        child = (FrameLayout) view.findViewById(R.id.of);
        if (child != null) {
            TextView textView = (TextView) child.findViewById(R.id.og);
            if (textView != null) {
                textView.getPaint().setAntiAlias(true);
            }
            child.setOnClickListener(new OpenResultClickListener(this));

            // This tile's view shows the summed volume size from updateVolumeSizes.
            volumeSizeText = (TextView) child.findViewById(R.id.oh);
            if (volumeSizeText != null) {
                volumeSizeText.getPaint().setAntiAlias(true);
            }
        }

        // The manage tile only opens the dialog; it has no count view.
        child = (FrameLayout) view.findViewById(R.id.oi);
        if (child != null) {
            child.setOnClickListener(new ManageClickListener(this));
        }
        modeButton = (TextView) view.findViewById(R.id.ol);
        if (modeButton != null) {
            modeButton.getPaint().setAntiAlias(true);

            // The mode button's text and icon follow internalStorage as it stands when the view is
            // built.
            if (internalStorage) {
                modeButton.setText(R.string.i_);
                modeButton.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(getContext(), R.drawable.n0), null, null, null);
            } else {
                modeButton.setText(R.string.id);
                modeButton.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(getContext(), R.drawable.n1), null, null, null);
            }

        }

        usedText = (TextView) view.findViewById(R.id.om);
        if (usedText != null) {
            usedText.getPaint().setAntiAlias(true);
        }
        freeText = (TextView) view.findViewById(R.id.on);
        if (freeText != null) {
            freeText.getPaint().setAntiAlias(true);
        }

        // Starts with the stored totals, zero on first creation, until refreshStorageInfo runs in
        // onResume.
        storageBar = (SortListener) view.findViewById(R.id.or);
        if (storageBar != null) {
            storageBar.setTotal(totalBytes);
            storageBar.setUsed(ColorUtils.getColor(getContext(), R.color.j8), usedBytes);
        }
        progressContainer = (LinearLayout) view.findViewById(R.id.oo);

        if (progressContainer != null) {
            // hidden regardless of the number of volumes
            progressContainer.setVisibility(View.GONE);
        }
        // The two tabs start in opposite selection states.
        internalTab = (TextView) view.findViewById(R.id.op);
        if (internalTab != null) {
            internalTab.getPaint().setAntiAlias(true);
            internalTab.setOnClickListener(new InternalTabClickListener(this));
            internalTab.setSelected(internalStorage);
        }
        externalTab = (TextView) view.findViewById(R.id.oq);
        if (externalTab != null) {
            externalTab.getPaint().setAntiAlias(true);
            externalTab.setOnClickListener(new ExternalTabClickListener(this));
            externalTab.setSelected(!internalStorage);
        }

        scanStatusText = (TextView) view.findViewById(R.id.os);
        // Anti-aliasing is turned off for the banner, unlike every other text view here.
        scanStatusText.getPaint().setAntiAlias(false);

        // Clicking the banner opens settings and sets alertShown, which keeps the scan animation
        // from starting.
        scanStatusText.setOnClickListener(new OpenSettingsListener(this));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callbacks must exist before onActivityCreated passes them to initLoader and
        // refreshStorageInfo passes them to restartLoader.
        imageCallbacks = createImageCallbacks();
        videoCallbacks = createVideoCallbacks();
        cameraCallbacks = createCameraCallbacks();
        audioCallbacks = createAudioCallbacks();
        documentCallbacks = createDocumentCallbacks();
        archiveCallbacks = createArchiveCallbacks();

        // More than one volume sets multipleVolumes; a single volume leaves it false.
        if (FileUtils.getStorageVolumes(getContext()).length > 1) {
            multipleVolumes = true;
        }
        // Registration lets the @Subscribe methods below receive events on the main thread.
        EventBus.getDefault().register(this);
        // The junk scan runs while the storage page shows its banner.
        CleanFacade.getInstance(getContext()).rescanAll();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Dismisses and drops the dialog, so returning to the page starts without it.
        if (manageDialog != null) {
            manageDialog.dismiss();
            manageDialog = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initLoader reuses an existing loader with the same id, and otherwise creates one through
        // the callbacks' onCreateLoader.
        getLoaderManager().initLoader(0, null, imageCallbacks);
        getLoaderManager().initLoader(1, null, videoCallbacks);
        getLoaderManager().initLoader(2, null, cameraCallbacks);
        getLoaderManager().initLoader(3, null, audioCallbacks);
        getLoaderManager().initLoader(4, null, documentCallbacks);
        getLoaderManager().initLoader(6, null, archiveCallbacks);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible starts the 30-second cycle; becoming hidden removes any pending
        // RefreshTask.
        if (isVisibleToUser) {
            scheduleRefresh();
        } else {
            cancelRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProgressEvent progress) {
        // Shares documentCountText with DocumentSizeCallbacks, so whichever writes last is shown,
        // here progress.count.
        documentCountText.setText(String.valueOf(progress.count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MediaScanEvent event) {
        // Acts only while a scan is running. The value from CleanSizeType.getSize(true) is
        // compared with 100 MiB, which is 104,857,600 bytes.
        boolean scanning = MediaScanEvent.isScanning();

        long size = CleanSizeType.getSize(true);
        if (scanning) {
            // animate only once, and only for more than 100 MB
            if (size > (100 * 1024 * 1024) && !alertShown) {
                alertShown = true;

                // strings[0] is the number the animation runs to from 0, and strings[1] is the
                // part CountAnimatorListener appends to each frame.
                final String[] strings = SizeFormatter.formatSizeParts(size);
                float count = Float.parseFloat(strings[0]);
                countAnimator = ValueAnimator.ofFloat(0, count);
                countAnimator.addUpdateListener(new CountAnimatorListener(this, strings));
                // The duration is 60 ms per unit of the number, capped at 3000 ms. For example,
                // 25.0 gives 1500 ms, and 80.0 would give 4800, cut to 3000.
                long millis = (long) (60.0F * count);
                if (millis > 3000L) {
                    millis = 3000L;
                }
                countAnimator.setDuration(millis);
                countAnimator.start();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CleanSizeMetric metric) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteEvent deleteEvent) {
        // Only the DELETE_ING event changes the banner, to string hk; other delete events leave it
        // as it is.
        if (DeleteEvent.DELETE_ING.equals(deleteEvent)){

            if (scanStatusText != null) {
                scanStatusText.setText(R.string.hk);
             }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes back only on key down and only while a dialog is open. Otherwise it returns
        // false, so the back press goes on to other handlers.
        boolean result = false;
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (manageDialog != null) {
                manageDialog.dismiss();
                manageDialog = null;
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh cycle and closes the dialog; onResume restarts the cycle.
        cancelRefresh();
        if (manageDialog != null) {
            manageDialog.dismiss();
            manageDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes at once, then schedules the next refresh only if the fragment is visible,
        // matching setUserVisibleHint.
        refreshStorageInfo();

        if(isVisible()){
            scheduleRefresh();
        }
    }
}
