/*
 * Presenter contract covering teardown, activity result and intent handling, finishing the host,
 * and bulk selection plus reading of the selected files.
 */
package gov.lorrivel;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

/**
 * Operations the category screen drives. CategoryPresenter implements them.
 */
public interface FileBrowserController {
    void release();
    void handleActivityResult(int requestCode, int resultCode, Intent data);
    void handleIntent(Intent intent);
    void finishHost(boolean showMessage);
    void deselectAll();
    void selectAll();
    ArrayList<File> getSelectedFiles();
}
