/*
 * Chooses the viewer from the FileType alone. IMAGE wraps the path in a one-item MediaItem list
 * and opens the photo viewer at index 0. DOCUMENT starts DocPreviewActivity with the path under
 * the target_doc_path extra. Every other type, not only video and music, goes to
 * FileUtils.openFile.
 */
package gov.lorrivel;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import gallery.PhotoViewer;
import filetype.FileType;
import model.MediaItem;
import reader.document.ui.preview.DocPreviewActivity;

/**
 * Opens a file in the viewer for its kind: pictures in the photo viewer, documents in the text
 * preview, video and music in an outside player.
 */
public class CategoryLauncher {

    public static void launch(Activity activity, FileType type, String path) {
        if (type == FileType.IMAGE) {
            MediaItem item = new MediaItem();
            item.path = path;
            ArrayList<MediaItem> items = new ArrayList<>();
            items.add(item);
            PhotoViewer.open(activity, items, 0);
        } else if (type == FileType.DOCUMENT) {
            activity.startActivity(new Intent(activity, DocPreviewActivity.class).putExtra("target_doc_path", path));
        } else {
            FileUtils.openFile(activity, new java.io.File(path));
        }
    }
}
