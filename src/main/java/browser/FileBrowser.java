/*
 * Acts on whatever the host has selected when a button is clicked, and ignores every click until a
 * host is set and has files. Clicks are told apart by the view ids of the bar's own layout. More
 * builds a new popup on each tap and keeps it, so that detaching the bar can close it. The static
 * methods let the dismiss, deselect and info listeners reach the host and the popup.
 */
package browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.mymedia.file.manager.R;

import java.io.File;
import java.util.ArrayList;

import gov.lorrivel.ConfirmDialog;
import gov.lorrivel.DeleteSelectionListener;
import gov.lorrivel.DeselectClickListener;
import gov.lorrivel.DialogDismissListener;
import gov.lorrivel.DismissableMenu;
import gov.lorrivel.DismissablePopup;
import gov.lorrivel.FileHost;
import gov.lorrivel.FileInfoDialog;
import gov.lorrivel.FileOperationManager;
import gov.lorrivel.InfoClickListener;
import gov.lorrivel.MenuDismissListener;
import gov.lorrivel.MenuDismisser;
import gov.lorrivel.MorePopupDismisser;
import gov.lorrivel.PassThroughTouchListener;
import gov.lorrivel.PopupDismisser;

/**
 * The bar of operations on the host's selected files: copy and cut into the clipboard, delete
 * after a confirmation, and a More popup with the info of the first file and Deselect. The bar
 * hides itself once copy or cut is done.
 */
public class FileBrowser extends LinearLayout implements View.OnClickListener, DismissableMenu {
    private FileHost host;
    /**
     * The last More popup shown; it is closed and cleared in onDetachedFromWindow.
     */
    private DismissablePopup popup;
    private final MenuDismisser menuDismisser = new MenuDismissListener(this);
    private final PopupDismisser popupDismisser = new MorePopupDismisser(this);

    public FileBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.browser_bar);
        inflate(context, R.layout.browser_bar, this);
        findViewById(R.id.browser_copy).setOnClickListener(this);
        findViewById(R.id.browser_cut).setOnClickListener(this);
        findViewById(R.id.browser_delete).setOnClickListener(this);
        findViewById(R.id.browser_more).setOnClickListener(this);
    }

    public void setListener(FileHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // One guard for every action: no host, a null list or an empty selection makes the click
        // do nothing.
        if (host == null || host.getFiles() == null || host.getFiles().isEmpty()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.browser_copy) {
            FileOperationManager.getInstance().setCopiedFiles(host.getFiles());
            // Copy leaves the host's list untouched and dismisses through the two-argument call,
            // while cut uses the one-argument call.
            menuDismisser.onMenuDismissed(this, true);
        } else if (id == R.id.browser_cut) {
            FileOperationManager.getInstance().setCutFiles(host.getFiles());
            // Cut refreshes the host after the files are marked and before the bar is dismissed.
            host.refresh();
            menuDismisser.onMenuDismissed(this);
        } else if (id == R.id.browser_delete) {
            // Delete here only shows the confirmation, with DeleteSelectionListener as its
            // listener.
            new ConfirmDialog(host.getActivity(), new DeleteSelectionListener(this)).show();
        } else if (id == R.id.browser_more) {
            // Inflated without a parent, because the popup window becomes its container.
            View content = inflate(getContext(), R.layout.browser_popup, null);
            content.findViewById(R.id.browser_info).setOnClickListener(new InfoClickListener(this));
            content.findViewById(R.id.browser_deselect).setOnClickListener(new DeselectClickListener(this));
            BrowserMorePopup window = new BrowserMorePopup(content);
            window.setTouchInterceptor(new PassThroughTouchListener(this));
            // Anchored at the bottom end of the window, with a y offset equal to the bar's height
            // that lifts it above the bottom edge.
            window.showAtLocation(this, Gravity.BOTTOM | Gravity.END, 0, getHeight());
            popup = window;
        }
    }

    /**
     * Hides the bar.
     */
    @Override
    public void dismiss() {
        // GONE rather than INVISIBLE, so the bar also gives up its space in the layout.
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closes a popup that is still stored before the bar leaves the window, then clears it so
        // it is not closed twice.
        if (popup != null) {
            popupDismisser.onPopupDismissed(popup);
            popup = null;
        }
        super.onDetachedFromWindow();
    }

    public static FileHost getHost(FileBrowser bar) {
        return bar.host;
    }

    /**
     * Deselect: the host clears its selection.
     */
    public static void deselect(FileBrowser bar) {
        if (bar.host != null) {
            bar.host.clearSelection();
        }
    }

    /**
     * Info: the details of the first selected file.
     */
    public static void showInfo(FileBrowser bar) {
        // A null host or an empty selection shows nothing, and with several files only the first
        // is described.
        ArrayList<File> files = bar.host != null ? bar.host.getFiles() : null;
        if (files != null && !files.isEmpty()) {
            new FileInfoDialog(bar.host.getActivity(), files.get(0), new DialogDismissListener(bar)).show();
        }
    }

    public static DismissablePopup getPopup(FileBrowser bar) {
        return bar.popup;
    }

    public static void setPopup(FileBrowser bar, DismissablePopup popup) {
        bar.popup = popup;
    }
}
