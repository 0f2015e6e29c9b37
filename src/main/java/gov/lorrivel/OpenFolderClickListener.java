/*
 * Opens the folder behind a path from a snackbar action. It dismisses the snackbar, resolves a
 * file path to its parent directory, starts the detail screen there and logs an event.
 */
package gov.lorrivel;

import android.support.design.widget.Snackbar;
import android.view.View;

import java.io.File;

import tk.app.common.util.AppContextProvider;
import ui.detail.page.DetailActivity;

public class OpenFolderClickListener implements View.OnClickListener {

    final zipview.ZipActivity activity;
    final Snackbar snackbar;
    final String path;

    public OpenFolderClickListener(zipview.ZipActivity activity, Snackbar snackbar, String path) {
        this.activity = activity;
        this.snackbar = snackbar;
        this.path = path;
    }

    @Override
    public void onClick(View v) {

        snackbar.dismiss();
        File file = new File(path);
        String openPath;
        // A path that is not an existing regular file, such as a directory or a missing path, is
        // opened as given.
        if (file.isFile()) {
            openPath = file.getParentFile().getPath();
        } else {
            openPath = file.getPath();
        }

        DetailActivity.start(AppContextProvider.getContext(), openPath);

        EventLogger.logEvent("c000_zip_see");
    }

}
