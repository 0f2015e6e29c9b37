/*
 * Adapts the category activity to the FileHost interface, so file operations can read the selected
 * files and reset the screen afterwards.
 */
package gov.lorrivel;

import android.app.Activity;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import ui.files.category.CategoryActivity;

public class HostActivityAdapter implements FileHost{
    final CategoryActivity activity;
    ArrayList<File> files;

    public HostActivityAdapter(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList<File> getFiles() {
        files = CategoryActivity.getController(activity).getSelectedFiles();
        return files;
    }

    /**
     * Reloads the listing by re-handling the activity's current intent, then zeroes the selected
     * count and hides the bottom bar.
     */
    @Override
    public void refresh() {
        CategoryActivity.getController(activity).handleIntent(activity.getIntent());
        activity.setSelectedCount(0);
        CategoryActivity.getBottomBar(activity).setVisibility(View.GONE);
    }

    /**
     * Same reset as refresh, but without reloading.
     */
    @Override
    public void clearSelection() {
        activity.setSelectedCount(0);
        CategoryActivity.getBottomBar(activity).setVisibility(View.GONE);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
